/*
 * Loads the ADX's own ssp ads through an AdxAdLoader built per request from the shared context and
 * the slot's app id. Feed, single-image feed, splash and draw requests turn LiquidAd or
 * LiquidDrawVideoAd results into AdInfo tagged "ssp", with getDuration scaled by 1000. Feed and
 * splash go through Installers. Draw ads go to the waterfall one by one, without the slot's scene.
 */
package com.lannevel.union.sdk.installer;

import com.lannevel.adx.sdk.AdxAdLoader;
import com.lannevel.adx.sdk.LiquidAd;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.DrawVideoAdWrapper;
import com.lannevel.union.sdk.waterfall.WaterfallListener;

import java.util.List;

/**
 * @Description: ADX 自有广告（ssp）加载
 */
public final class SspInstaller {
    private SspInstaller() {
    }

    /**
     * AdUnionTool.init must already have stored the context.
     */
    private static AdxAdLoader loader(UnionAdSlot adSlot) {
        return new AdxAdLoader(AdUnionTool.getAdTool().getContext(), adSlot.getAppId());
    }

    public static void loadFeedAd(UnionAdSlot adSlot, UnionFeedAd.UnionFeedAdListener listener, WaterfallListener waterfall, String extra, boolean enableFallback) {
        loader(adSlot).loadFeedAd(adSlot.getUnitId(), adSlot.getAdCount(), feedListener(adSlot, listener, waterfall, extra, enableFallback));
    }

    /**
     * Unlike gdt's single-image load, enableFallback here comes from the caller.
     */
    public static void loadSingleImageFeedAd(UnionAdSlot adSlot, UnionFeedAd.UnionFeedAdListener listener, WaterfallListener waterfall, String extra, boolean enableFallback) {
        loader(adSlot).loadSingleImageAd(adSlot.getUnitId(), adSlot.getAdCount(), feedListener(adSlot, listener, waterfall, extra, enableFallback));
    }

    /**
     * One listener serves both feed variants.
     */
    private static AdxAdLoader.Listener<LiquidAd> feedListener(final UnionAdSlot adSlot, final UnionFeedAd.UnionFeedAdListener listener, final WaterfallListener waterfall, final String extra, final boolean enableFallback) {
        return new AdxAdLoader.Listener<LiquidAd>() {
            @Override
            public void onLoad(List<LiquidAd> ads) {
                // Duration is multiplied by 1000 into milliseconds, so 30 becomes 30000.
                Installers.onFeedLoad(ads, ad -> Installers.adInfo(adSlot, "ssp", ad.getId(), ad.getTitle(), ad.getDuration() * 1000), listener, waterfall);
            }

            @Override
            public void onError(int code, String msg) {
                Installers.onFeedError(code, msg, listener, waterfall, extra, enableFallback);
            }
        };
    }

    public static void loadSplashAd(final UnionAdSlot adSlot, final UnionSplashAd.UnionSplashAdListener listener, final WaterfallListener waterfall, final String extra, long timeout, final boolean enableFallback) {
        loader(adSlot).loadSplashAd(adSlot.getUnitId(), timeout, new AdxAdLoader.Listener<LiquidAd>() {
            @Override
            public void onLoad(List<LiquidAd> ads) {
                // Only the first ad becomes the splash ad.
                LiquidAd ad = ads.get(0);
                Installers.onSplashLoad(ad, Installers.adInfo(adSlot, "ssp", ad.getId(), ad.getTitle(), ad.getDuration() * 1000), listener, waterfall);
            }

            @Override
            public void onError(int code, String msg) {
                Installers.onSplashError(code, msg, listener, waterfall, extra, enableFallback);
            }
        });
    }

    public static void loadDrawAd(final UnionAdSlot adSlot, final WaterfallListener waterfall) {
        // Requests the slot's adCount draw video ads.
        loader(adSlot).loadDrawVideoAd(adSlot.getUnitId(), adSlot.getAdCount(), new AdxAdLoader.Listener<LiquidDrawVideoAd>() {
            @Override
            public void onLoad(List<LiquidDrawVideoAd> ads) {
                for (LiquidDrawVideoAd ad : ads) {
                    // Each ad goes to the waterfall separately, without the scene that the gdt and
                    // ks draw loads pass.
                    waterfall.onAdLoaded(new DrawVideoAdWrapper(ad, Installers.adInfo(adSlot, "ssp", ad.getId(), ad.getTitle(), ad.getDuration() * 1000), adSlot));
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failed draw load moves on unless the waterfall is exhausted.
                Installers.onDrawError(waterfall);
            }
        });
    }
}
