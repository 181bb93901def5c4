/*
 * Runs a splash ad waterfall for one slot, trying sources from an ordered list one at a time.
 * loadNextAd removes the head of adList on the calling thread and copies its position, valid time
 * and cpm onto the shared adSlot. It then posts the matching installer call, with this object as
 * the WaterfallListener and the stored timeout, to the main thread. loadSdkAd loads one named SDK
 * directly with a null listener and leaves the list alone. isExhausted reports when no sources
 * remain, and the other callbacks do nothing.
 */
package com.lannevel.union.sdk.waterfall;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.installer.ApkInstaller;
import com.lannevel.union.sdk.installer.GdtInstaller;
import com.lannevel.union.sdk.installer.KsInstaller;
import com.lannevel.union.sdk.installer.NoahInstaller;
import com.lannevel.union.sdk.installer.SspInstaller;
import com.lannevel.union.sdk.installer.VvInstaller;

import java.util.List;

/**
 * @Description: 开屏瀑布流
 */
public final class SplashWaterfallAd implements WaterfallListener {
    UnionAdSlot adSlot;
    UnionSplashAd.UnionSplashAdListener listener;
    /**
     * Passed unchanged to every splash loader except KsInstaller.loadSplashAd, which takes no
     * timeout.
     */
    long timeout;
    /**
     * The caller's list itself, not a copy, so each waterfall step shortens it for the caller as
     * well.
     */
    private List<AdSetting.Data.As.Wf.So> adList;
    private Handler mainHandler;
    boolean enableFallback;

    /**
     * enableFallback starts as true and is forwarded by both loadSdkAd and loadNextAd.
     */
    public SplashWaterfallAd(UnionAdSlot adSlot, List<AdSetting.Data.As.Wf.So> adList, UnionSplashAd.UnionSplashAdListener adListener, long timeout) {
        this.adSlot = adSlot;
        this.listener = adListener;
        this.adList = adList;
        this.enableFallback = true;
        this.timeout = timeout;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Runs on the calling thread and does not touch adList. sdkId picks the SDK, and any value
     * other than "__sdk__gdt", "__sdk__ks" or "__sdk__vv", including null, falls to the tt branch.
     * Only the gdt branch sets the app id; the others keep the slot's current one.
     */
    @Override
    public final void loadSdkAd(String sdkId, final String extra) {
        if (adSlot == null || listener == null) {
            return;
        }
        BLogger.d("UAD_LOG", "开屏广告位 " + adSlot.getSlotId() + " 用 " + sdkId + " 补余");
        adSlot.setAdCount(1);
        if ("__sdk__gdt".equals(sdkId)) {
            adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "gdt"));
            GdtInstaller.loadSplashAd(adSlot, listener, null, extra, timeout, enableFallback);
        } else if ("__sdk__ks".equals(sdkId)) {
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "ks"));
            KsInstaller.loadSplashAd(adSlot, listener, null, extra, enableFallback);
        } else if ("__sdk__vv".equals(sdkId)) {
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "vv"));
            VvInstaller.loadSplashAd(adSlot, listener, null, extra, timeout, enableFallback);
        } else {
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "tt"));
            ApkInstaller.loadSplashAd(adSlot, listener, null, extra, timeout, enableFallback);
        }
    }

    @Override
    public final boolean isExhausted() {
        return adSlot == null || listener == null || adList == null || adList.size() == 0;
    }

    @Override
    public final void loadNextAd(final String extra) {
        // Shares isExhausted's condition, so a call with no sources left does nothing and calls no
        // listener.
        if (adSlot == null || listener == null || adList == null || adList.size() == 0) {
            return;
        }
        // These steps run before the post below, so two quick calls in a row each take a different
        // source. With [ks pos 2, tt pos 5], the first call takes ks and wf_sort "2", and the
        // second takes tt and wf_sort "5".
        BLogger.d("UAD_LOG", "开屏瀑布流串行请求列表长度： " + adList.size());
        final String id = adList.get(0).getId();
        final String si = adList.get(0).getSi();
        BLogger.d("UAD_LOG", "瀑布流开屏广告位 " + adSlot.getSlotId() + " 用 " + id + " 补余 unitId=" + si);
        adSlot.setAdCount(1);
        adSlot.setWf_sort("" + adList.get(0).getPos());
        adSlot.setWf_switch("1");
        adSlot.setValid_time(adList.get(0).getVt());
        adSlot.setCpm(adList.get(0).getCpm());
        adList.remove(0);
        // The constructor already sets the handler, so it is only recreated here if the field is
        // somehow null.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // The installer runs later on the main looper, after loadNextAd has returned. Meanwhile
        // the list is already one entry shorter, and the slot's sort, valid time and cpm already
        // describe this source.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The unit id comes from the captured si, not from the list, because the entry was
                // already removed.
                adSlot.setUnitId(si);
                if ("gdt".equals(id)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                    GdtInstaller.loadSplashAd(adSlot, listener, SplashWaterfallAd.this, extra, timeout, enableFallback);
                } else if ("tt".equals(id)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("tt"));
                    ApkInstaller.loadSplashAd(adSlot, listener, SplashWaterfallAd.this, extra, timeout, enableFallback);
                } else if ("vv".equals(id)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("vv"));
                    VvInstaller.loadSplashAd(adSlot, listener, SplashWaterfallAd.this, extra, timeout, enableFallback);
                } else if ("ks".equals(id)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ks"));
                    // KsInstaller.loadSplashAd takes no timeout argument, unlike the other splash
                    // loaders.
                    KsInstaller.loadSplashAd(adSlot, listener, SplashWaterfallAd.this, extra, enableFallback);
                }else if ("noah".equals(id)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("noah"));
                    NoahInstaller.loadSplashAd(adSlot, listener, SplashWaterfallAd.this, extra, timeout, enableFallback);
                }else if("ssp".equals(id)){
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ssp"));
                    // An id that matches none of these branches still sets the unit id, but
                    // nothing is loaded and no callback follows from this object.
                    SspInstaller.loadSplashAd(adSlot, listener, SplashWaterfallAd.this, extra, timeout, enableFallback);
                }
            }
        });
    }

    /**
     * The reward, skip, close and load callbacks are empty here; results go through the splash
     * listener that is passed to each installer.
     */
    @Override
    public final void onRewardVerify(List<String> ticketIds, UnionRewardVideoAd reference) {

    }

    @Override
    public final void onAdSkip() {

    }

    @Override
    public final void onAdClose(String source) {

    }

    @Override
    public final boolean onAdError(int slotType, String id) {
        // Returns false for every slot type and id.
        return false;
    }

    @Override
    public final void onAdLoaded(Object ad) {

    }
}
