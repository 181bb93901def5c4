/*
 * Shared result handling for the network installers. adInfo combines the slot's unit id, cpm,
 * waterfall sort and valid time with the network id, ad id, title and duration. Feed and splash
 * loads wrap their results and notify the app listener before the waterfall. Their errors go to
 * the waterfall's next source when allowed, and reach the listener only when they don't. Draw
 * errors advance the waterfall unless it is exhausted.
 */
package com.lannevel.union.sdk.installer;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.FeedAdWrapper;
import com.lannevel.union.sdk.banner.SplashAdWrapper;
import com.lannevel.union.sdk.waterfall.WaterfallListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * @Description: 各安装器共用的加载结果处理：填充 AdInfo，成功交给监听和瀑布流，失败时按瀑布流补余
 */
final class Installers {
    private Installers() {
    }

    /**
     * Fields that are not passed in, such as appName, iconUrl, apkPath and proType, stay at their
     * defaults.
     */
    static AdInfo adInfo(UnionAdSlot adSlot, String source, String adId, String title, double videoDuration) {
        AdInfo adInfo = new AdInfo();
        adInfo.adUnitId = adSlot.getUnitId();
        adInfo.cpm = adSlot.getCpm();
        adInfo.wfSort = adSlot.getWf_sort();
        adInfo.validDuration = adSlot.getValid_time();
        adInfo.source = source;
        adInfo.adId = adId;
        adInfo.title = title;
        adInfo.videoDuration = videoDuration;
        return adInfo;
    }

    /**
     * The mapper turns each raw ad into its AdInfo. The listener sees the whole wrapped list
     * first, then the waterfall gets the same list if there is one. An empty result still calls
     * onAdLoad, with an empty list.
     */
    static <T> void onFeedLoad(List<T> ads, Function<T, AdInfo> adInfo, UnionFeedAd.UnionFeedAdListener listener, WaterfallListener waterfall) {
        List<UnionFeedAd> feedAds = new ArrayList<>();
        for (T ad : ads) {
            feedAds.add(new FeedAdWrapper(ad, adInfo.apply(ad)));
        }
        listener.onAdLoad(feedAds);
        if (waterfall != null) {
            waterfall.onAdLoaded(feedAds);
        }
    }

    /**
     * A fallback that is taken suppresses the error, so the listener hears of it only when no
     * further source is tried.
     */
    static void onFeedError(int code, String msg, UnionFeedAd.UnionFeedAdListener listener, WaterfallListener waterfall, String extra, boolean enableFallback) {
        if (!fallback(waterfall, extra, enableFallback)) {
            listener.onError(code, msg);
        }
    }

    static void onSplashLoad(Object ad, AdInfo adInfo, UnionSplashAd.UnionSplashAdListener listener, WaterfallListener waterfall) {
        UnionSplashAd splashAd = new SplashAdWrapper(ad, adInfo);
        listener.onAdLoad(splashAd);
        if (waterfall != null) {
            waterfall.onAdLoaded(splashAd);
        }
    }

    static void onSplashError(int code, String msg, UnionSplashAd.UnionSplashAdListener listener, WaterfallListener waterfall, String extra, boolean enableFallback) {
        if (!fallback(waterfall, extra, enableFallback)) {
            listener.onError(code, msg);
        }
    }

    /**
     * Takes no listener: a draw error is only passed on, to the waterfall's next source with an
     * empty extra.
     */
    static void onDrawError(WaterfallListener waterfall) {
        if (!waterfall.isExhausted()) {
            waterfall.loadNextAd("");
        }
    }

    /**
     * True only when a waterfall exists, fallback is enabled and the waterfall is not exhausted.
     * For example, enableFallback false returns false at once and the caller reports the error.
     * The caller's extra is passed on.
     */
    private static boolean fallback(WaterfallListener waterfall, String extra, boolean enableFallback) {
        if (waterfall != null && enableFallback && !waterfall.isExhausted()) {
            waterfall.loadNextAd(extra);
            return true;
        }
        return false;
    }
}
