/*
 * Video callbacks for the detail-card TTDrawFeedAd layout. Each is forwarded to the wrapper's
 * video listener when one is set; load and progress are only forwarded, while errors, pauses and
 * completion are also reported. Start and continue set playStartTime, so a pause reports the
 * length of the segment just played and then zeroes it. No countdown runs here.
 */
package com.lannevel.union.sdk.banner;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.lannevel.union.sdk.report.AdEventReporter;

final class TtFeedVideoListener implements TTFeedAd.VideoAdListener {
    final DrawVideoAdWrapper wrapper;
    TtFeedVideoListener(DrawVideoAdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onVideoLoad(TTFeedAd ad) {
        if (wrapper.videoListener != null) {
            wrapper.videoListener.onVideoLoad();
        }
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
        if (wrapper.videoListener != null) {
            wrapper.videoListener.onVideoError(errorCode, extraCode);
        }
        // The message is both codes joined, so 12 and 3 give "123", sent with the fixed code
        // 60009.
        AdEventReporter.onVideoError(wrapper.adInfo.adUnitId, "", 60009, "" + errorCode + "" + extraCode);
    }

    @Override
    public void onVideoAdStartPlay(TTFeedAd ad) {
        wrapper.playStartTime = System.currentTimeMillis();
        if (wrapper.videoListener != null) {
            wrapper.videoListener.onVideoAdStartPlay();
        }
    }

    @Override
    public void onVideoAdPaused(TTFeedAd ad) {

        // A start 8 s before the pause reports 8000 ms.
        AdEventReporter.onVideoPause(wrapper.adInfo, System.currentTimeMillis() - wrapper.playStartTime);
        wrapper.playStartTime = 0;
        if (wrapper.videoListener != null) {
            wrapper.videoListener.onVideoAdPaused();
        }
    }

    @Override
    public void onVideoAdContinuePlay(TTFeedAd ad) {
        wrapper.playStartTime = System.currentTimeMillis();
        if (wrapper.videoListener != null) {
            wrapper.videoListener.onVideoAdContinuePlay();
        }
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
        if (wrapper.videoListener != null) {
            wrapper.videoListener.onProgressUpdate(current, duration);
        }
    }

    @Override
    public void onVideoAdComplete(TTFeedAd ad) {
        AdEventReporter.onVideoComplete(wrapper.adInfo);
        if (wrapper.videoListener != null) {
            wrapper.videoListener.onVideoAdComplete();
        }
    }
}
