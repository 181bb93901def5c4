/*
 * Video callbacks for the express ad: each is forwarded to the wrapper's video listener when one
 * is set, and start, pause, error and completion also feed the reporter. playStartTime marks the
 * start of the current play segment, so a pause reports only the time since the last start or
 * resume. No countdown runs for express ads.
 */
package com.lannevel.union.sdk.banner;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.union.sdk.report.AdEventReporter;

final class TtExpressVideoListener implements TTNativeExpressAd.ExpressVideoAdListener {
    final DrawVideoAdWrapper wrapper;
    TtExpressVideoListener(DrawVideoAdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onVideoAdStartPlay() {
        wrapper.playStartTime = System.currentTimeMillis();
        if (wrapper.videoListener != null) {
            wrapper.videoListener.onVideoAdStartPlay();
        }
    }

    @Override
    public void onVideoAdPaused() {
        // Play time for this segment: a start 8 s before the pause reports 8000 ms, and the mark
        // is then zeroed.
        AdEventReporter.onVideoPause(wrapper.adInfo, System.currentTimeMillis() - wrapper.playStartTime);
        wrapper.playStartTime = 0;
        if (wrapper.videoListener != null) {
            wrapper.videoListener.onVideoAdPaused();
        }
    }

    @Override
    public void onVideoAdContinuePlay() {
        wrapper.playStartTime = System.currentTimeMillis();
        if (wrapper.videoListener != null) {
            wrapper.videoListener.onVideoAdContinuePlay();
        }
    }

    @Override
    public void onProgressUpdate(long currentTime, long duration) {
        if (wrapper.videoListener != null) {
            wrapper.videoListener.onProgressUpdate(currentTime, duration);
        }
    }

    @Override
    public void onVideoLoad() {
        if (wrapper.videoListener != null) {
            wrapper.videoListener.onVideoLoad();
        }
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
        if (wrapper.videoListener != null) {
            wrapper.videoListener.onVideoError(errorCode, extraCode);
        }
        // The message joins both codes with no separator, so 12 and 3 give "123"; every video
        // error report in these files uses the fixed code 60009.
        AdEventReporter.onVideoError(wrapper.adInfo.adUnitId, "", 60009, "" + errorCode + "" + extraCode);
    }

    @Override
    public void onClickRetry() {
    }

    @Override
    public void onVideoAdComplete() {
        AdEventReporter.onVideoComplete(wrapper.adInfo);
        if (wrapper.videoListener != null) {
            wrapper.videoListener.onVideoAdComplete();
        }
    }
}
