/*
 * Runs an information-feed ad waterfall for one slot by trying an ordered list of sources one at a
 * time. Each loadNextAd call takes the head of adList, copies its position, valid time and cpm
 * onto the shared adSlot, removes it, and hands the slot to the installer picked by the source id.
 * That step runs as a task on a pool from ExecutorServiceFactory, and this object is passed along
 * as the WaterfallListener. loadSdkAd instead loads one named SDK directly, leaving the list alone
 * and passing null as the listener. isExhausted reports when no sources remain, and the other
 * callbacks do nothing.
 */
package com.lannevel.union.sdk.waterfall;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.installer.ApkInstaller;
import com.lannevel.union.sdk.installer.GdtInstaller;
import com.lannevel.union.sdk.installer.KsInstaller;
import com.lannevel.union.sdk.installer.NoahInstaller;
import com.lannevel.union.sdk.installer.SspInstaller;
import com.lannevel.union.sdk.utils.ExecutorServiceFactory;

import java.util.List;

/**
 * @Description: 信息流瀑布流
 */
public final class FeedWaterfallAd implements WaterfallListener {
    private Handler mainHandler;

    /**
     * Shared by every step: each call overwrites its ad count, unit id and usually its app id
     * before an installer receives it.
     */
    UnionAdSlot adSlot;
    UnionFeedAd.UnionFeedAdListener listener;
    /**
     * Used from the front and changed in place by remove(0), so the list the caller passed in
     * shrinks with each waterfall step.
     */
    List<AdSetting.Data.As.Wf.So> adList;
    /**
     * Starts as true and is passed to every installer call in loadNextAd except
     * GdtInstaller.loadSingleImageFeedAd, which takes no such argument.
     */
    boolean enableFallback;

    /**
     * Keeps the given references as they are, with no copies, so adList stays shared with the
     * caller.
     */
    public FeedWaterfallAd(UnionAdSlot adSlot, List<AdSetting.Data.As.Wf.So> adList, UnionFeedAd.UnionFeedAdListener adListener) {
        this.adSlot = adSlot;
        this.listener = adListener;
        this.adList = adList;
        this.enableFallback = true;

        mainHandler = new Handler(Looper.getMainLooper());

    }

    /**
     * The load, reward, skip and close callbacks are empty here; the feed listener goes to each
     * installer as a separate argument.
     */
    @Override
    public final void onAdLoaded(Object ad) {

    }

    @Override
    public final void onRewardVerify(List<String> ticketIds, UnionRewardVideoAd reference) {

    }

    @Override
    public final void loadNextAd(final String extra) {
        // Uses the same condition as isExhausted, so calling this with no sources left returns
        // quietly and no listener is told.
        if (adSlot == null || listener == null || adList == null || adList.size() == 0) {
            return;
        }
        // 按广告位串行请求下一个瀑布流来源
        ExecutorServiceFactory.getThreadPool(adSlot.getSlotId(), 1).submit(new Runnable() {
            @Override
            public void run() {
                BLogger.d("UAD_FEED_LOG", "信息流瀑布流串行请求列表长度： " + adList.size());
                // Reads element 0 before the removal below; with sources [gdt pos 1, tt pos 2],
                // the first call loads gdt with wf_sort "1" and leaves [tt].
                final String id = adList.get(0).getId();
                final String si = adList.get(0).getSi();
                BLogger.d("UAD_FEED_LOG", "瀑布流信息流广告位 " + adSlot.getSlotId() + " 用 " + id + " 补余");
                adSlot.setAdCount(1);
                // Concatenating with an empty string turns pos into text, so pos 3 becomes "3".
                adSlot.setWf_sort("" + adList.get(0).getPos());
                // loadSdkAd never resets wf_sort, wf_switch, valid time or cpm, so these values
                // stay on the shared slot after a waterfall step.
                adSlot.setWf_switch("1");
                adSlot.setValid_time(adList.get(0).getVt());
                adSlot.setCpm(adList.get(0).getCpm());
                // The source is dropped before it is tried, so this object never retries it; the
                // next loadNextAd moves on to the following entry.
                adList.remove(0);

                // Set for every id, even one that matches no branch below; in that case nothing is
                // loaded and no callback is made from here.
                adSlot.setUnitId(si);
                if ("gdt".equals(id)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                    // Slot type 1 picks the single-image loader, and any other value picks the
                    // general feed loader.
                    if (adSlot.getSlotType()==1){
                        GdtInstaller.loadSingleImageFeedAd(adSlot, listener, FeedWaterfallAd.this, extra);
                    }else{
                        GdtInstaller.loadFeedAd(adSlot, listener, FeedWaterfallAd.this, extra, enableFallback);
                    }
                } else if ("tt".equals(id)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("tt"));
                    // The tt, ks and noah branches pass an empty extra, not the caller's value.
                    ApkInstaller.loadFeedAd(adSlot, listener, FeedWaterfallAd.this, "", enableFallback);
                } else if ("ks".equals(id)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ks"));
                    KsInstaller.loadFeedAd(adSlot, listener, FeedWaterfallAd.this, "", enableFallback);
                }else if("ssp".equals(id)){
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ssp"));
                    if(adSlot.getSlotType()== 1){
                        SspInstaller.loadSingleImageFeedAd(adSlot, listener, FeedWaterfallAd.this, extra, enableFallback);
                    }else{
                        SspInstaller.loadFeedAd(adSlot, listener, FeedWaterfallAd.this, extra, enableFallback);
                    }
                }else if("noah".equals(id)){
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("noah"));
                    NoahInstaller.loadFeedAd(adSlot, listener, FeedWaterfallAd.this, "", enableFallback);
                }
            }
        });
    }

    /**
     * Loads one SDK named by sdkId on the calling thread, leaving adList untouched. It looks the
     * unit id up through the adx manager and passes null as the waterfall listener and true for
     * fallback. Any sdkId other than "__sdk__gdt" or "__sdk__ssp", including null, ends up in the
     * tt branch.
     */
    @Override
    public final void loadSdkAd(String sdkId, final String extra) {
        if (adSlot == null || listener == null) {
            return;
        }
        BLogger.d("UAD_FEED_LOG", "信息流广告位 " + adSlot.getSlotId() + " 用 " + sdkId + " 补余");
        adSlot.setAdCount(1);
        if ("__sdk__gdt".equals(sdkId)) {
            adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "gdt"));
            if(adSlot.getSlotType()== 1){
                GdtInstaller.loadSingleImageFeedAd(adSlot, listener, null, "");
            }else{
                GdtInstaller.loadFeedAd(adSlot, listener, null, "", true);
            }
        } else if ("__sdk__ssp".equals(sdkId)) {
            // This branch and the tt branch do not set the app id, so the slot keeps whatever app
            // id was set last.
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "ssp"));
            if (adSlot.getSlotType()== 1){
                SspInstaller.loadSingleImageFeedAd(adSlot, listener, null,"", true);
            }else{
                SspInstaller.loadFeedAd(adSlot, listener, null,"", true);
            }
        } else {
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "tt"));
            ApkInstaller.loadFeedAd(adSlot, listener, null, extra, true);
        }
    }

    /**
     * True once every source has been removed, or if the constructor got a null slot, listener or
     * list.
     */
    @Override
    public final boolean isExhausted() {
        return adSlot == null || listener == null || adList == null || adList.size() == 0;
    }

    @Override
    public final boolean onAdError(int slotType, String error) {
        // Returns false for every slot type and error.
        return false;
    }

    @Override
    public final void onAdSkip() {

    }

    @Override
    public final void onAdClose(String source) {

    }

}
