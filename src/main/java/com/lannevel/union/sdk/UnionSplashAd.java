/*
 * A loaded splash ad exposing its AdInfo, plus the listener that receives a single ad or an error
 * code and message.
 */
package com.lannevel.union.sdk;

import com.lannevel.union.sdk.banner.AdInfo;

/**
 * @Description: 开屏广告
 */
public interface UnionSplashAd {
    AdInfo getAdInfo();

    interface UnionSplashAdListener {
        void onAdLoad(UnionSplashAd ad);

        void onError(int code, String msg);
    }
}
