/*
 * Loads gdt ads through a new AdLoader built from the slot's app id alone, with no context passed.
 * Both feed requests, normal and single-image, share one listener that builds AdInfo tagged "gdt"
 * and routes results and errors through Installers. Splash keeps only the first ad. Draw wraps
 * every ad with the slot's scene and passes it to the waterfall.
 */
package com.lannevel.union.sdk.installer;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.DrawVideoAdWrapper;
import com.lannevel.union.sdk.waterfall.WaterfallListener;
import com.qq.e.ads.AdLoader;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

/**
 * @Description: 广点通（gdt）广告加载
 */
public final class GdtInstaller {
    private GdtInstaller() {
    }

    public static void loadFeedAd(UnionAdSlot adSlot, UnionFeedAd.UnionFeedAdListener listener, WaterfallListener waterfall, String extra, boolean enableFallback) {
        // Fallback on error follows the caller's enableFallback.
        new AdLoader(adSlot.getAppId()).loadNativeAd(adSlot.getUnitId(), adSlot.getAdCount(), feedListener(adSlot, listener, waterfall, extra, enableFallback));
    }

    public static void loadSingleImageFeedAd(UnionAdSlot adSlot, UnionFeedAd.UnionFeedAdListener listener, WaterfallListener waterfall, String extra) {
        // Always passes true for enableFallback, so an error moves to the waterfall's next source
        // whenever the waterfall is non-null and not exhausted.
        new AdLoader(adSlot.getAppId()).loadSingleImageAd(adSlot.getUnitId(), adSlot.getAdCount(), feedListener(adSlot, listener, waterfall, extra, true));
    }

    /**
     * Captures the slot and callbacks so both feed variants handle results the same way.
     */
    private static AdLoader.Listener feedListener(final UnionAdSlot adSlot, final UnionFeedAd.UnionFeedAdListener listener, final WaterfallListener waterfall, final String extra, final boolean enableFallback) {
        return new AdLoader.Listener() {
            @Override
            public void onLoad(List<NativeUnifiedADData> ads) {
                // gdt's duration goes into AdInfo unscaled, unlike the tt and ssp loads, which
                // multiply by 1000.
                Installers.onFeedLoad(ads, ad -> Installers.adInfo(adSlot, "gdt", ad.getId(), ad.getTitle(), ad.getVideoDuration()), listener, waterfall);
            }

            @Override
            public void onError(int code, String msg) {
                Installers.onFeedError(code, msg, listener, waterfall, extra, enableFallback);
            }
        };
    }

    public static void loadSplashAd(final UnionAdSlot adSlot, final UnionSplashAd.UnionSplashAdListener listener, final WaterfallListener waterfall, final String extra, long timeout, final boolean enableFallback) {
        new AdLoader(adSlot.getAppId()).loadSplashAd(adSlot.getUnitId(), timeout, new AdLoader.Listener() {
            @Override
            public void onLoad(List<NativeUnifiedADData> ads) {
                // Only the first returned ad becomes the splash ad.
                NativeUnifiedADData ad = ads.get(0);
                Installers.onSplashLoad(ad, Installers.adInfo(adSlot, "gdt", ad.getId(), ad.getTitle(), ad.getVideoDuration()), listener, waterfall);
            }

            @Override
            public void onError(int code, String msg) {
                Installers.onSplashError(code, msg, listener, waterfall, extra, enableFallback);
            }
        });
    }

    public static void loadDrawAd(final UnionAdSlot adSlot, final WaterfallListener waterfall) {
        // Draw ads use loadNativeAd, the same request as the normal feed load.
        new AdLoader(adSlot.getAppId()).loadNativeAd(adSlot.getUnitId(), adSlot.getAdCount(), new AdLoader.Listener() {
            @Override
            public void onLoad(List<NativeUnifiedADData> ads) {
                for (NativeUnifiedADData ad : ads) {
                    // Passes the slot's scene to the wrapper, which the tt and ssp draw loads do
                    // not.
                    waterfall.onAdLoaded(new DrawVideoAdWrapper(ad, Installers.adInfo(adSlot, "gdt", ad.getId(), ad.getTitle(), ad.getVideoDuration()), adSlot.getScene(), adSlot));
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failure moves to the waterfall's next source unless it is exhausted; no
                // fallback flag applies here.
                Installers.onDrawError(waterfall);
            }
        });
    }
}
