/*
 * Close-button handler that slides the detail card 1000 px left over 300 ms and hands the end of
 * that slide to CloseCardAnimatorListener.
 */
package com.lannevel.union.sdk.banner;

import android.view.View;

final class CloseCardClickListener implements View.OnClickListener {
    final DrawVideoAdWrapper wrapper;
    CloseCardClickListener(DrawVideoAdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(View view) {
        wrapper.viewHolder.rl_ad_detail_card.animate().translationX(-1000).setDuration(300).setListener(new CloseCardAnimatorListener(this)).start();
    }
}
