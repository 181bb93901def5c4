/*
 * Video callbacks for the scene 1-3 TTDrawFeedAd layout: the same forwarding and reporting as
 * TtFeedVideoListener, plus the scene 1 countdown. Start sets the segment mark and, with a
 * positive duration, replaces the shared static timer with a TtFeedCountDownTimer over the full
 * duration. Pause reports the segment time and cancels the timer; continue restarts a timer from
 * the wrapper's remainingTime.
 */
package com.lannevel.union.sdk.banner;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.lannevel.union.sdk.report.AdEventReporter;

final class TtFeedVideoTimerListener implements TTFeedAd.VideoAdListener {
    final DrawVideoAdWrapper wrapper;
    TtFeedVideoTimerListener(DrawVideoAdWrapper wrapper) {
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
        // Both codes are joined into the message, so 12 and 3 give "123".
        AdEventReporter.onVideoError(wrapper.adInfo.adUnitId, "", 60009, "" + errorCode + "" + extraCode);
    }

    @Override
    public void onVideoAdStartPlay(TTFeedAd ad) {
        wrapper.playStartTime = System.currentTimeMillis();
        if (wrapper.videoListener != null) {
            wrapper.videoListener.onVideoAdStartPlay();
        }
        // The countdown needs scene 1 and a positive duration; any timer left in the shared field,
        // possibly by another wrapper, is cancelled first so only one runs.
        if (wrapper.scene == 1 && wrapper.adInfo != null && wrapper.adInfo.videoDuration > 0) {
            if (DrawVideoAdWrapper.videoTimer != null) {
                DrawVideoAdWrapper.videoTimer.cancel();
                DrawVideoAdWrapper.videoTimer = null;
            }
            // The duration is used as milliseconds, so 15000 counts down 15 s.
            wrapper.remainingTime = (long) wrapper.adInfo.videoDuration;
            DrawVideoAdWrapper.videoTimer = new TtFeedCountDownTimer(this, wrapper.remainingTime);
            DrawVideoAdWrapper.videoTimer.start();
        }
    }

    @Override
    public void onVideoAdPaused(TTFeedAd ad) {
        AdEventReporter.onVideoPause(wrapper.adInfo, System.currentTimeMillis() - wrapper.playStartTime);
        wrapper.playStartTime = 0;
        if (wrapper.videoListener != null) {
            wrapper.videoListener.onVideoAdPaused();
        }
        // The timer is cancelled but not cleared, and remainingTime keeps what is left.
        if (DrawVideoAdWrapper.videoTimer != null) {
            DrawVideoAdWrapper.videoTimer.cancel();
        }
    }

    @Override
    public void onVideoAdContinuePlay(TTFeedAd ad) {
        wrapper.playStartTime = System.currentTimeMillis();
        if (wrapper.videoListener != null) {
            wrapper.videoListener.onVideoAdContinuePlay();
        }
        // Restarts only in scene 1 with time left: 15000 paused after 5 ticks resumes at 10000.
        if (wrapper.scene == 1 && wrapper.adInfo != null && wrapper.remainingTime > 0) {
            if (DrawVideoAdWrapper.videoTimer != null) {
                DrawVideoAdWrapper.videoTimer.cancel();
                DrawVideoAdWrapper.videoTimer = null;
            }
            DrawVideoAdWrapper.videoTimer = new TtFeedCountDownTimer(this, wrapper.remainingTime);
            DrawVideoAdWrapper.videoTimer.start();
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
