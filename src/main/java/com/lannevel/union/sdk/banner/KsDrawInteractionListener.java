/*
 * Forwards KsDrawAd events to the wrapper's listeners and the reporter, and in scene 1 runs the
 * shared countdown. A show reports show and exposure and preloads the next draw ad for the slot;
 * clicks are reported too. Play start marks the segment and, with a positive duration, starts a
 * KsPlayCountDownTimer over the full duration; pause reports the segment length and stops the
 * timer; resume restarts it from remainingTime.
 */
package com.lannevel.union.sdk.banner;

import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.preload.BannerPreloader;

final class KsDrawInteractionListener implements KsDrawAd.AdInteractionListener {
    final DrawVideoAdWrapper wrapper;
    KsDrawInteractionListener(DrawVideoAdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onAdShow() {
        if (wrapper.interactionListener != null) {
            wrapper.interactionListener.onAdShow(null, 0);
        }
        AdEventReporter.onAdShow(wrapper.adInfo);
        AdEventReporter.onAdExposure(wrapper.adInfo);
        BannerPreloader.getInstance().preloadDrawAdWf(wrapper.adSlot);
    }

    @Override
    public void onAdClicked() {
        if (wrapper.interactionListener != null) {
            wrapper.interactionListener.onAdClick(null, 0);
        }
        AdEventReporter.onAdClick(wrapper.adInfo);
    }

    @Override
    public void onVideoPlayStart() {
        // Marks the start of a play segment, which the pause report reads.
        wrapper.playStartTime = System.currentTimeMillis();
        if (wrapper.videoListener != null) {
            wrapper.videoListener.onVideoAdStartPlay();
        }
        BLogger.d("", "onVideoPlayStart");
        // Any timer in the shared static field is cancelled first, so only one countdown runs
        // across all wrappers; videoDuration 15000 starts a 15 s countdown.
        if (wrapper.scene == 1 && wrapper.adInfo != null && wrapper.adInfo.videoDuration > 0) {
            if (DrawVideoAdWrapper.videoTimer != null) {
                DrawVideoAdWrapper.videoTimer.cancel();
                DrawVideoAdWrapper.videoTimer = null;
            }
            wrapper.remainingTime = (long) wrapper.adInfo.videoDuration;
            DrawVideoAdWrapper.videoTimer = new KsPlayCountDownTimer(this, wrapper.remainingTime);
            DrawVideoAdWrapper.videoTimer.start();
        }
    }

    @Override
    public void onVideoPlayPause() {
        BLogger.d("", "onVideoPlayPause");
        // Reports play time since the last start or resume, then zeroes the mark.
        AdEventReporter.onVideoPause(wrapper.adInfo, System.currentTimeMillis() - wrapper.playStartTime);
        wrapper.playStartTime = 0;
        if (wrapper.videoListener != null) {
            wrapper.videoListener.onVideoAdPaused();
        }
        // The timer is cancelled but kept, and remainingTime holds the unfinished amount for
        // resume.
        if (DrawVideoAdWrapper.videoTimer != null) {
            DrawVideoAdWrapper.videoTimer.cancel();
        }
    }

    @Override
    public void onVideoPlayResume() {
        BLogger.d("", "onVideoPlayResume");
        wrapper.playStartTime = System.currentTimeMillis();
        if (wrapper.videoListener != null) {
            wrapper.videoListener.onVideoAdContinuePlay();
        }
        // Resumes only in scene 1 with time left: 15000 paused after 5 ticks restarts at 10000.
        if (wrapper.scene == 1 && wrapper.adInfo != null && wrapper.remainingTime > 0) {
            if (DrawVideoAdWrapper.videoTimer != null) {
                DrawVideoAdWrapper.videoTimer.cancel();
                DrawVideoAdWrapper.videoTimer = null;
            }
            DrawVideoAdWrapper.videoTimer = new KsPlayCountDownTimer(this, wrapper.remainingTime);
            DrawVideoAdWrapper.videoTimer.start();
        }
    }

    @Override
    public void onVideoPlayEnd() {
        AdEventReporter.onVideoComplete(wrapper.adInfo);
        if (wrapper.videoListener != null) {
            wrapper.videoListener.onVideoAdComplete();
        }
    }

    @Override
    public void onVideoPlayError() {
        if (wrapper.videoListener != null) {
            // The callback carries no code, so 403 is passed for both values.
            wrapper.videoListener.onVideoError(403, 403);
        }
        // Reported with code 60009 and an empty message.
        AdEventReporter.onVideoError(wrapper.adInfo.adUnitId, "", 60009, "");
    }
}
