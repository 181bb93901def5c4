/*
 * Loads ks ads through a new KsAdLoader built from the slot's app id, with no context passed. Feed
 * and splash results and errors pass through Installers with AdInfo tagged "ks". Every draw ad is
 * wrapped with the slot's scene and given to the waterfall. Video duration is recorded as 0 for
 * each ks ad.
 */
package com.lannevel.union.sdk.installer;

import com.kwad.sdk.api.KsAd;
import com.kwad.sdk.api.KsAdLoader;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.DrawVideoAdWrapper;
import com.lannevel.union.sdk.waterfall.WaterfallListener;

import java.util.List;

/**
 * @Description: 快手（ks）广告加载
 */
public final class KsInstaller {
    private KsInstaller() {
    }

    public static void loadFeedAd(final UnionAdSlot adSlot, final UnionFeedAd.UnionFeedAdListener listener, final WaterfallListener waterfall, final String extra, final boolean enableFallback) {
        // Asks for the slot's adCount ads; fallback on error follows enableFallback.
        new KsAdLoader(adSlot.getAppId()).loadFeedAd(adSlot.getUnitId(), adSlot.getAdCount(), new KsAdLoader.Listener<KsAd>() {
            @Override
            public void onLoad(List<KsAd> ads) {
                Installers.onFeedLoad(ads, ad -> Installers.adInfo(adSlot, "ks", ad.getId(), ad.getTitle(), 0), listener, waterfall);
            }

            @Override
            public void onError(int code, String msg) {
                Installers.onFeedError(code, msg, listener, waterfall, extra, enableFallback);
            }
        });
    }

    public static void loadSplashAd(final UnionAdSlot adSlot, final UnionSplashAd.UnionSplashAdListener listener, final WaterfallListener waterfall, final String extra, final boolean enableFallback) {
        // Has no timeout parameter: unlike the other splash loads, this request gets only the unit
        // id and the listener.
        new KsAdLoader(adSlot.getAppId()).loadSplashAd(adSlot.getUnitId(), new KsAdLoader.Listener<KsAd>() {
            @Override
            public void onLoad(List<KsAd> ads) {
                // Only the first ad becomes the splash ad.
                KsAd ad = ads.get(0);
                Installers.onSplashLoad(ad, Installers.adInfo(adSlot, "ks", ad.getId(), ad.getTitle(), 0), listener, waterfall);
            }

            @Override
            public void onError(int code, String msg) {
                Installers.onSplashError(code, msg, listener, waterfall, extra, enableFallback);
            }
        });
    }

    public static void loadDrawAd(final UnionAdSlot adSlot, final WaterfallListener waterfall) {
        new KsAdLoader(adSlot.getAppId()).loadDrawAd(adSlot.getUnitId(), adSlot.getAdCount(), new KsAdLoader.Listener<KsDrawAd>() {
            @Override
            public void onLoad(List<KsDrawAd> ads) {
                for (KsDrawAd ad : ads) {
                    // Like gdt, passes the slot's scene to the wrapper.
                    waterfall.onAdLoaded(new DrawVideoAdWrapper(ad, Installers.adInfo(adSlot, "ks", ad.getId(), ad.getTitle(), 0), adSlot.getScene(), adSlot));
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Errors move the waterfall on unless it is exhausted.
                Installers.onDrawError(waterfall);
            }
        });
    }
}
