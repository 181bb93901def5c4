/*
 * Pairs a network's raw splash ad object with the AdInfo built for it, so the app reads ad details
 * without handling network types.
 */
package com.lannevel.union.sdk.banner;

import com.lannevel.union.sdk.UnionSplashAd;

/**
 * @Description: 开屏广告，包着网络广告和它的 AdInfo
 */
public final class SplashAdWrapper implements UnionSplashAd {
    final Object ad;
    private final AdInfo adInfo;

    public SplashAdWrapper(Object ad, AdInfo adInfo) {
        this.ad = ad;
        this.adInfo = adInfo;
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }
}
