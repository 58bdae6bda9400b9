/*
 * Builds a two-button confirm dialog for a download, taking its text from the ad info and routing
 * the user's choice back through a small listener interface. The method returns the Dialog
 * unshown, so the caller decides when to show it and holds it. The host window is chosen through
 * UnionActivityUtils, so its activity tracking must be registered for an activity to be found.
 */
package com.lannevel.union.sdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.lannevel.union.sdk.Illuded.AdInfo;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

/** The confirm dialog shown before a draw-video ad starts an app download. */
public final class UnionSDKDialog {

    /**
     * Callbacks for the user's choice. A button click dismisses rather than cancels an
     * AlertDialog, so the negative button and the cancel listener never both fire for one action.
     */
    public interface OnDownloadDialogBtnClickListener {
        void onCancel();

        void onDownload();
    }

    private UnionSDKDialog() {
    }

    /**
     * Builds (does not show) the dialog. It is built on the current activity when one is alive,
     * since a dialog needs an activity window to show; otherwise on the given context. The title
     * is the app name and the message the ad title, from the ad info when present. Cancelling,
     * by the button or by dismissing, calls onCancel; the download button calls onDownload.
     */
    public static Dialog showDownloadSureDialog(Context context, final OnDownloadDialogBtnClickListener listener, AdInfo adInfo) {
        Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
        // An activity is used only while it is neither finishing nor destroyed, so the dialog is
        // not attached to a window that is going away. Otherwise the caller's context is used as
        // given.
        Context dialogContext = activity != null && !activity.isFinishing() && !activity.isDestroyed() ? activity : context;
        // A null adInfo yields null strings, which TextUtils.isEmpty treats as empty, so the fixed
        // default title and the question-only message are used.
        String appName = adInfo != null ? adInfo.appName : null;
        String title = adInfo != null ? adInfo.title : null;
        return new AlertDialog.Builder(dialogContext)
                .setTitle(TextUtils.isEmpty(appName) ? "下载应用" : appName)
                .setMessage((TextUtils.isEmpty(title) ? "" : title + "\n") + "确认下载该应用？")
                .setNegativeButton("取消", (dialog, which) -> {
                    // The listener may be null; the buttons then only close the dialog.
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .setPositiveButton("下载", (dialog, which) -> {
                    if (listener != null) {
                        listener.onDownload();
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .create();
    }
}
