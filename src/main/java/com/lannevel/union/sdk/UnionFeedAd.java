/*
 * A loaded feed ad as the app sees it (its AdInfo), plus the listener that gets every ad from one
 * load as a list, or an error.
 */
package com.lannevel.union.sdk;

import com.lannevel.union.sdk.banner.AdInfo;

import java.util.List;

/**
 * @Description: 信息流广告
 */
public interface UnionFeedAd {
    AdInfo getAdInfo();

    interface UnionFeedAdListener {
        void onAdLoad(List<UnionFeedAd> ads);

        void onError(int code, String msg);
    }
}
