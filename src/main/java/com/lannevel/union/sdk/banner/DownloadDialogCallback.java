/*
 * Buttons of the download confirmation dialog opened by a title tap: confirming replays a click on
 * the action area, which the ad was registered to handle, and then tells any custom item listener;
 * cancelling only tells that listener.
 */
package com.lannevel.union.sdk.banner;

import com.lannevel.union.sdk.ui.UnionSDKDialog;

final class DownloadDialogCallback implements UnionSDKDialog.OnDownloadDialogBtnClickListener {
    final LayoutTitleClickListener listener;
    DownloadDialogCallback(LayoutTitleClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onDownload() {
        listener.wrapper.ttViewHolder.layoutAction.performClick();
        if (listener.wrapper.customItemClickListener != null) {
            listener.wrapper.customItemClickListener.onDownload();
        }
    }

    @Override
    public void onCancel() {
        if (listener.wrapper.customItemClickListener != null) {
            listener.wrapper.customItemClickListener.onCancel();
        }
    }
}
