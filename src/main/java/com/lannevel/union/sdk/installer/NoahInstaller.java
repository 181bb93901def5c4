/*
 * Loads noah feed and splash ads through a new NoahAdLoader per request; there is no draw load for
 * this network. Results and errors go through Installers with AdInfo tagged "noah" and a video
 * duration of 0.
 */
package com.lannevel.union.sdk.installer;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.waterfall.WaterfallListener;
import com.noah.sdk.NoahAd;
import com.noah.sdk.NoahAdLoader;

import java.util.List;

/**
 * @Description: noah 广告加载
 */
public final class NoahInstaller {
    private NoahInstaller() {
    }

    public static void loadFeedAd(final UnionAdSlot adSlot, final UnionFeedAd.UnionFeedAdListener listener, final WaterfallListener waterfall, final String extra, final boolean enableFallback) {
        // Requests adCount ads for the unit; on error, the waterfall's next source is tried when
        // enableFallback allows.
        new NoahAdLoader(adSlot.getAppId()).loadFeedAd(adSlot.getUnitId(), adSlot.getAdCount(), new NoahAdLoader.Listener() {
            @Override
            public void onLoad(List<NoahAd> ads) {
                Installers.onFeedLoad(ads, ad -> Installers.adInfo(adSlot, "noah", ad.getId(), ad.getTitle(), 0), listener, waterfall);
            }

            @Override
            public void onError(int code, String msg) {
                Installers.onFeedError(code, msg, listener, waterfall, extra, enableFallback);
            }
        });
    }

    public static void loadSplashAd(final UnionAdSlot adSlot, final UnionSplashAd.UnionSplashAdListener listener, final WaterfallListener waterfall, final String extra, long timeout, final boolean enableFallback) {
        // The timeout is passed through unchanged.
        new NoahAdLoader(adSlot.getAppId()).loadSplashAd(adSlot.getUnitId(), timeout, new NoahAdLoader.Listener() {
            @Override
            public void onLoad(List<NoahAd> ads) {
                // Only the first ad is kept; later ads in the result are dropped.
                NoahAd ad = ads.get(0);
                Installers.onSplashLoad(ad, Installers.adInfo(adSlot, "noah", ad.getId(), ad.getTitle(), 0), listener, waterfall);
            }

            @Override
            public void onError(int code, String msg) {
                Installers.onSplashError(code, msg, listener, waterfall, extra, enableFallback);
            }
        });
    }
}
