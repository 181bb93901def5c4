/*
 * Marks the detail-card action button selected; DetailCardAnimatorListener posts it 5 s after the
 * detail animation starts.
 */
package com.lannevel.union.sdk.banner;

final class SelectActionButtonRunnable implements Runnable {
    final DetailCardAnimatorListener listener;
    SelectActionButtonRunnable(DetailCardAnimatorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.wrapper.viewHolder.btn_video_ad_action.setSelected(true);
    }
}
