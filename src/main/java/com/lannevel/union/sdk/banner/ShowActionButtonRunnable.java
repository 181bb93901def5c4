/*
 * Makes the detail-card action button visible; DetailCardAnimatorListener posts it 3 s after the
 * detail animation starts, before it is selected.
 */
package com.lannevel.union.sdk.banner;

import android.view.View;

final class ShowActionButtonRunnable implements Runnable {
    final DetailCardAnimatorListener listener;
    ShowActionButtonRunnable(DetailCardAnimatorListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.wrapper.viewHolder.btn_video_ad_action.setVisibility(View.VISIBLE);
    }
}
