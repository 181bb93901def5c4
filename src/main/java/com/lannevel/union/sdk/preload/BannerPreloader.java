/*
 * Preloads draw video ads per slot. preloadDrawAdWf copies the slot's waterfall entries from the
 * ADX manager and starts a DrawWaterfall. The waterfall takes entries from the head of that copy
 * and hands the slot to the installer that matches each entry's id. Installers call back on the
 * waterfall, which stores a loaded ad in the singleton's pool under the slot id; getDrawAd takes
 * it out. Both pool methods synchronize on the singleton, so a store and a take never interleave.
 */
package com.lannevel.union.sdk.preload;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.installer.ApkInstaller;
import com.lannevel.union.sdk.installer.GdtInstaller;
import com.lannevel.union.sdk.installer.KsInstaller;
import com.lannevel.union.sdk.installer.SspInstaller;
import com.lannevel.union.sdk.waterfall.WaterfallListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: Draw 视频广告预加载，按广告位瀑布流依次请求，每个广告位缓存最先填充的一条
 */
public final class BannerPreloader {
    private static final BannerPreloader instance = new BannerPreloader();
    /**
     * Maps a slot id to the one ad waiting for it; it is read and written only inside the
     * synchronized keep and getDrawAd.
     */
    private final Map<String, UnionDrawVideoAd> pool = new HashMap<>();

    private BannerPreloader() {
    }

    public static BannerPreloader getInstance() {
        return instance;
    }

    public void preloadDrawAdWf(UnionAdSlot adSlot) {
        // loadNextAd removes entries from this list, so working on a copy leaves the manager's
        // list as it was for later preloads; the empty extra is not read by loadNextAd.
        List<AdSetting.Data.As.Wf.So> adList = new ArrayList<>(AdTool.getAdTool().getAdxManager().getWfList(adSlot.getSlotId()));
        new DrawWaterfall(adSlot, adList).loadNextAd("");
    }

    /**
     * Takes the slot's preloaded ad out of the pool, null when there is none.
     */
    public synchronized UnionDrawVideoAd getDrawAd(String slotId) {
        // Because the ad is removed, each stored ad is handed out once; a second call for the same
        // slot returns null until another fill.
        return pool.remove(slotId);
    }

    private synchronized void keep(String slotId, UnionDrawVideoAd ad) {
        pool.put(slotId, ad);
    }

    private final class DrawWaterfall implements WaterfallListener {
        private final UnionAdSlot adSlot;
        private final List<AdSetting.Data.As.Wf.So> adList;

        DrawWaterfall(UnionAdSlot adSlot, List<AdSetting.Data.As.Wf.So> adList) {
            this.adSlot = adSlot;
            this.adList = adList;
        }

        @Override
        public void onAdLoaded(Object ad) {
            // The cast throws if an installer passes anything but a UnionDrawVideoAd. Nothing here
            // advances the waterfall, so a fill ends this preload.
            keep(adSlot.getSlotId(), (UnionDrawVideoAd) ad);
        }

        @Override
        public void loadNextAd(String extra) {
            // Each call consumes the head entry. With entries gdt then tt, the first call requests
            // gdt, the second requests tt, and a third returns here at once.
            if (isExhausted()) {
                return;
            }
            AdSetting.Data.As.Wf.So so = adList.remove(0);
            String id = so.getId();
            BLogger.d("UAD_DRAW_LOG", "Draw 预加载广告位 " + adSlot.getSlotId() + " 用 " + id);
            // The caller's slot object is shared across attempts and rewritten from each entry
            // before the request, so the fields set here always describe the current entry; the
            // app id is looked up per network id.
            adSlot.setAdCount(1);
            adSlot.setWf_sort("" + so.getPos());
            adSlot.setWf_switch("1");
            adSlot.setValid_time(so.getVt());
            adSlot.setCpm(so.getCpm());
            adSlot.setUnitId(so.getSi());
            adSlot.setAppId(AdUnionTool.getAdTool().getAppId(id));
            // An id other than tt, gdt, ks or ssp starts no request.
            if ("tt".equals(id)) {
                ApkInstaller.loadDrawAd(adSlot, this);
            } else if ("gdt".equals(id)) {
                GdtInstaller.loadDrawAd(adSlot, this);
            } else if ("ks".equals(id)) {
                KsInstaller.loadDrawAd(adSlot, this);
            } else if ("ssp".equals(id)) {
                SspInstaller.loadDrawAd(adSlot, this);
            }
        }

        @Override
        public boolean isExhausted() {
            return adList.isEmpty();
        }

        /**
         * Preloading shows nothing, so these callbacks do nothing, and onAdError returns false.
         */
        @Override
        public void loadSdkAd(String sdkId, String extra) {
        }

        @Override
        public void onRewardVerify(List<String> ticketIds, UnionRewardVideoAd reference) {
        }

        @Override
        public boolean onAdError(int slotType, String error) {
            return false;
        }

        @Override
        public void onAdSkip() {
        }

        @Override
        public void onAdClose(String source) {
        }
    }
}
