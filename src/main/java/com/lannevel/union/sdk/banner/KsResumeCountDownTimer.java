package com.lannevel.union.sdk.banner;

import android.os.CountDownTimer;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;

final class KsResumeCountDownTimer extends CountDownTimer {
    final KsDrawInteractionListener listener;
    KsResumeCountDownTimer(KsDrawInteractionListener listener, long millisInFuture) {
        super(millisInFuture, 1000);
        this.listener = listener;
    }

    @Override
    public void onTick(long downTime) {
        try {
            listener.wrapper.remainingTime = listener.wrapper.remainingTime - 1000;
            if (downTime < 0) {
                listener.wrapper.ksViewHolder.ad_video_time.setText("");
            } else {
                listener.wrapper.ksViewHolder.ad_video_time.setText(downTime / 1000 + "");
            }
        } catch (Exception e) {
        }

        BLogger.d("", "downTime=" + downTime);
    }

    @Override
    public void onFinish() {
    }
}
