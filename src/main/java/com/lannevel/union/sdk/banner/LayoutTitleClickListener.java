/*
 * Title tap handler for the scene 1-3 TTDrawFeedAd layout when the interaction type is 4. It
 * builds a download confirmation dialog wired to DownloadDialogCallback and reports the tap, with
 * the interaction type, to any custom item listener. The dialog shows only while the tracked
 * current activity exists and is neither destroyed nor finishing, and the tap is reported even
 * when the dialog stays hidden.
 */
package com.lannevel.union.sdk.banner;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.ui.UnionSDKDialog;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

final class LayoutTitleClickListener implements View.OnClickListener {
    final DrawVideoAdWrapper wrapper;
    final Context context;
    final TTDrawFeedAd feedAd;
    LayoutTitleClickListener(DrawVideoAdWrapper wrapper, Context context, TTDrawFeedAd feedAd) {
        this.wrapper = wrapper;
        this.context = context;
        this.feedAd = feedAd;
    }

    @Override
    public void onClick(View view) {
        BLogger.d("", "gdtAdViewHolder.layoutTitle click");
        Dialog dialog = UnionSDKDialog.showDownloadSureDialog(context,
                new DownloadDialogCallback(this), wrapper.adInfo);
        if (wrapper.customItemClickListener != null) {
            wrapper.customItemClickListener.onTitleClick(feedAd.getInteractionType());
        }
        if (UnionActivityUtils.getInstance().getCurrentActivity() != null && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed() && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing())
            dialog.show();
    }
}
