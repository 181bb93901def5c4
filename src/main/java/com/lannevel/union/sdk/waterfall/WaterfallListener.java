/*
 * Lets an installer hand a loaded ad or an error back to the waterfall that started it, and ask it
 * to try the next entry or a named SDK; isExhausted tells whether any entries remain.
 */
package com.lannevel.union.sdk.waterfall;

import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.util.List;

/**
 * @Description: 瀑布流回调，安装器加载成功或失败时回到这里
 */
public interface WaterfallListener {
    void onAdLoaded(Object ad);

    void onRewardVerify(List<String> ticketIds, UnionRewardVideoAd reference);

    void loadNextAd(String extra);

    void loadSdkAd(String sdkId, String extra);

    boolean isExhausted();

    boolean onAdError(int slotType, String error);

    void onAdSkip();

    void onAdClose(String source);
}
