/*
 * Builds the download confirmation AlertDialog, with a title, a message formatted with the app
 * name, and download and cancel buttons wired to the caller's listener.
 */
package com.lannevel.union.sdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

/**
 * @Description: 下载确认弹窗
 */
public final class UnionSDKDialog {
    private UnionSDKDialog() {
    }

    /**
     * Builds the dialog on the current activity, else on the given context; the caller shows it.
     */
    public static Dialog showDownloadSureDialog(Context context, final OnDownloadDialogBtnClickListener listener, AdInfo adInfo) {
        Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
        // A resumed activity is preferred because a dialog needs an activity's window token;
        // showing one built on an application context fails.
        Context dialogContext = activity != null ? activity : context;
        String appName = "";
        if (adInfo != null) {
            // Falls back to the title when appName is null or empty; a null AdInfo leaves "" in
            // the message.
            appName = TextUtils.isEmpty(adInfo.appName) ? adInfo.title : adInfo.appName;
        }
        return new AlertDialog.Builder(dialogContext)
                .setTitle(R.string.download_dialog_title)
                .setMessage(dialogContext.getString(R.string.download_dialog_message, appName))
                .setPositiveButton(R.string.download_dialog_download, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is used without a null check, so it must be non-null;
                        // AlertDialog dismisses itself after either button is pressed.
                        listener.onDownload();
                    }
                })
                .setNegativeButton(R.string.download_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .create();
    }

    /**
     * One of these methods runs for each button press.
     */
    public interface OnDownloadDialogBtnClickListener {
        void onDownload();

        void onCancel();
    }
}
