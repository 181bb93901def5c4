/*
 * Loads tt ads through TTAdLoader and also starts the system package installer for a downloaded
 * apk. Each load builds a new loader from the shared context and the slot's app id and requests
 * the slot's unit id. On success every network ad becomes an AdInfo tagged "tt". Feed and splash
 * results and errors go through Installers, while draw ads go straight to the waterfall. install
 * does not depend on the loads and needs only the context stored by AdUnionTool.init.
 */
package com.lannevel.union.sdk.installer;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdLoader;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.DrawVideoAdWrapper;
import com.lannevel.union.sdk.waterfall.WaterfallListener;

import java.io.File;
import java.util.List;

/**
 * @Description: 头条（tt）广告加载，以及下载完成后的 apk 安装
 */
public final class ApkInstaller {
    private static final String TAG = "ApkInstaller";

    private ApkInstaller() {
    }

    /**
     * A new TTAdLoader per request; AdUnionTool.init must already have set the context.
     */
    private static TTAdLoader loader(UnionAdSlot adSlot) {
        return new TTAdLoader(AdUnionTool.getAdTool().getContext(), adSlot.getAppId());
    }

    /**
     * Every loaded feed ad goes to the listener and, if it is non-null, to the waterfall. On
     * error, the waterfall tries its next source when fallback is enabled and a source remains;
     * otherwise the listener gets the error.
     */
    public static void loadFeedAd(final UnionAdSlot adSlot, final UnionFeedAd.UnionFeedAdListener listener, final WaterfallListener waterfall, final String extra, final boolean enableFallback) {
        loader(adSlot).loadFeedAd(adSlot.getUnitId(), adSlot.getAdCount(), new TTAdLoader.Listener<TTFeedAd>() {
            @Override
            public void onLoad(List<TTFeedAd> ads) {
                // tt's video duration is multiplied by 1000 into AdInfo's millisecond field, so 15
                // becomes 15000.
                Installers.onFeedLoad(ads, ad -> Installers.adInfo(adSlot, "tt", ad.getId(), ad.getTitle(), ad.getVideoDuration() * 1000), listener, waterfall);
            }

            @Override
            public void onError(int code, String msg) {
                Installers.onFeedError(code, msg, listener, waterfall, extra, enableFallback);
            }
        });
    }

    public static void loadSplashAd(final UnionAdSlot adSlot, final UnionSplashAd.UnionSplashAdListener listener, final WaterfallListener waterfall, final String extra, long timeout, final boolean enableFallback) {
        // The timeout goes to the loader unchanged.
        loader(adSlot).loadSplashAd(adSlot.getUnitId(), timeout, new TTAdLoader.Listener<TTNativeAd>() {
            @Override
            public void onLoad(List<TTNativeAd> ads) {
                // Only the first ad of the result becomes the splash ad.
                TTNativeAd ad = ads.get(0);
                // Splash AdInfo records a video duration of 0.
                Installers.onSplashLoad(ad, Installers.adInfo(adSlot, "tt", ad.getId(), ad.getTitle(), 0), listener, waterfall);
            }

            @Override
            public void onError(int code, String msg) {
                Installers.onSplashError(code, msg, listener, waterfall, extra, enableFallback);
            }
        });
    }

    /**
     * Slot type 1 loads the template (express) draw ad, any other the self-render one.
     */
    public static void loadDrawAd(final UnionAdSlot adSlot, final WaterfallListener waterfall) {
        if (adSlot.getSlotType() == 1) {
            loader(adSlot).loadExpressDrawFeedAd(adSlot.getUnitId(), adSlot.getAdCount(), new TTAdLoader.Listener<TTNativeExpressAd>() {
                @Override
                public void onLoad(List<TTNativeExpressAd> ads) {
                    // Each ad goes to the waterfall separately and never to an app listener; on
                    // error, onDrawError moves on if the waterfall is not exhausted.
                    for (TTNativeExpressAd ad : ads) {
                        waterfall.onAdLoaded(new DrawVideoAdWrapper(ad, Installers.adInfo(adSlot, "tt", ad.getId(), ad.getTitle(), 0), adSlot));
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    Installers.onDrawError(waterfall);
                }
            });
            // Returning here ensures only one of the two draw requests runs.
            return;
        }
        loader(adSlot).loadDrawFeedAd(adSlot.getUnitId(), adSlot.getAdCount(), new TTAdLoader.Listener<TTDrawFeedAd>() {
            @Override
            public void onLoad(List<TTDrawFeedAd> ads) {
                for (TTDrawFeedAd ad : ads) {
                    // Self-render ads keep their duration scaled by 1000, while express ones
                    // record 0.
                    waterfall.onAdLoaded(new DrawVideoAdWrapper(ad, Installers.adInfo(adSlot, "tt", ad.getId(), ad.getTitle(), ad.getVideoDuration() * 1000), adSlot));
                }
            }

            @Override
            public void onError(int code, String msg) {
                Installers.onDrawError(waterfall);
            }
        });
    }

    /**
     * Starts the system package installer for a downloaded apk.
     */
    public static void install(String path, AdInfo adInfo) {
        // An empty or null path, or a file that does not exist, is only logged and nothing is
        // started.
        if (TextUtils.isEmpty(path)) {
            BLogger.d(TAG, "apk path is empty");
            return;
        }
        File apk = new File(path);
        if (!apk.exists()) {
            BLogger.d(TAG, "apk not found: " + path);
            return;
        }
        BLogger.d(TAG, "install " + path + (adInfo != null ? " for " + adInfo.title : ""));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The MIME type marks the file as an Android package, so the system package installer
        // handles it.
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // Needed because the activity is started from the application context rather than from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdUnionTool.getAdTool().getContext().startActivity(intent);
    }
}
