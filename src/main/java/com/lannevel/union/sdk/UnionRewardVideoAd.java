package com.lannevel.union.sdk;

/**
 * @Description: 激励视频广告
 */
public interface UnionRewardVideoAd {
}
