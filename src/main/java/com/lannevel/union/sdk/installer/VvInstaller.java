/*
 * Requests one vv splash ad for the slot's app id and unit id with the given timeout, and passes
 * the outcome through the shared Installers helpers. On load it builds the ad info from the ad's
 * id and title under source "vv" and hands it, with the listener and waterfall, to onSplashLoad.
 * On error it forwards the code, message, extra and fallback flag to onSplashError.
 */
package com.lannevel.union.sdk.installer;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.waterfall.WaterfallListener;
import com.vv.sdk.VvAdLoader;
import com.vv.sdk.VvSplashAd;

/**
 * @Description: vv 开屏广告加载
 */
public final class VvInstaller {
    private VvInstaller() {
    }

    public static void loadSplashAd(final UnionAdSlot adSlot, final UnionSplashAd.UnionSplashAdListener listener, final WaterfallListener waterfall, final String extra, long timeout, final boolean enableFallback) {
        new VvAdLoader(adSlot.getAppId()).loadSplashAd(adSlot.getUnitId(), timeout, new VvAdLoader.Listener() {
            @Override
            public void onLoad(VvSplashAd ad) {
                Installers.onSplashLoad(ad, Installers.adInfo(adSlot, "vv", ad.getId(), ad.getTitle(), 0), listener, waterfall);
            }

            @Override
            public void onError(int code, String msg) {
                Installers.onSplashError(code, msg, listener, waterfall, extra, enableFallback);
            }
        });
    }
}
