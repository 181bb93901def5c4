/*
 * Runs after the detail card's close slide: once the card has reached its off-screen position, the
 * detail row slides back to translationX 0 over 300 ms.
 */
package com.lannevel.union.sdk.banner;

import android.animation.Animator;

final class CloseCardAnimatorListener implements Animator.AnimatorListener {
    final CloseCardClickListener listener;
    CloseCardAnimatorListener(CloseCardClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        float translationX = listener.wrapper.viewHolder.rl_ad_detail_card.getTranslationX();
        // Cancelling the close animation also ends it, so only a card that actually stopped at
        // -1000 sends the detail row back.
        if (translationX == -1000) {
            listener.wrapper.viewHolder.ll_ad_detail.animate().translationX(0).setDuration(300).start();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
