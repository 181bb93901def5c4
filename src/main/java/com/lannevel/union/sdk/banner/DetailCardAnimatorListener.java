/*
 * Drives the timed reveal after render() starts the detail animation: two delayed tasks show and
 * then select the action button, and the animation's end brings in the detail card.
 */
package com.lannevel.union.sdk.banner;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

final class DetailCardAnimatorListener implements Animator.AnimatorListener {
    final DrawVideoAdWrapper wrapper;
    DetailCardAnimatorListener(DrawVideoAdWrapper wrapper) {
        this.wrapper = wrapper;
    }
    @Override
    public void onAnimationStart(Animator animator) {
        // Both handlers use the calling thread's looper; the button appears 3 s and turns selected
        // 5 s after the start, whatever the animation's length.
        new Handler().postDelayed(new ShowActionButtonRunnable(this), 3000);
        new Handler().postDelayed(new SelectActionButtonRunnable(this), 5000);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // render() hid the card at translationX -1000; here it becomes visible and slides to 0 in
        // 300 ms.
        wrapper.viewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
        wrapper.viewHolder.rl_ad_detail_card.animate().translationX(0).setDuration(300).start();
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
