/*
 * Reveals a hidden info block from below: it is scheduled 3 s after exposure in scene 3, waits
 * another 500 ms, then makes the block visible and slides it up over 400 ms from one full height
 * below into place.
 */
package com.lannevel.union.sdk.banner;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

final class SlideInRunnable implements Runnable {
    final DrawVideoAdWrapper wrapper;
    final RelativeLayout layout;
    SlideInRunnable(DrawVideoAdWrapper wrapper, RelativeLayout adInfoContainer) {
        this.wrapper = wrapper;
        this.layout = adInfoContainer;
    }

    @Override
    public void run() {
        if (layout != null) {
            // The four pairs are from-X, to-X, from-Y and to-Y, each relative to the view's own
            // size, so only Y moves, from 1.0 to 0.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(400);
            layout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layout.setVisibility(View.VISIBLE);
                    layout.startAnimation(animation);
                }
            }, 500);

        }
    }
}
