/*
 * Stand-in for the CSJ/TT ad SDK's dislike dialog, written from the library's callers only.
 * showDislikeDialog lists the reasons in a dialog: onShow when shown, onSelected when one is
 * picked, onCancel when it is cancelled.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.List;

public class TTAdDislike {

    public interface DislikeInteractionCallback {
        void onCancel();

        void onSelected(int position, String value, boolean enforce);

        void onShow();
    }

    private final Activity activity;
    private final List<String> reasons;
    private DislikeInteractionCallback callback;

    /**
     * The dialog is built directly from the reasons here, while in the SDK it comes from the ad's
     * getDislikeDialog.
     */
    public TTAdDislike(Activity activity, List<String> reasons) {
        this.activity = activity;
        this.reasons = reasons;
    }

    public void setDislikeInteractionCallback(DislikeInteractionCallback callback) {
        this.callback = callback;
    }

    public void showDislikeDialog() {
        String[] items = reasons == null ? new String[0] : reasons.toArray(new String[0]);
        new AlertDialog.Builder(activity).setItems(items, (dialog, which) -> {
            if (callback != null) {
                callback.onSelected(which, items[which], false);
            }
        }).setOnCancelListener(dialog -> {
            if (callback != null) {
                callback.onCancel();
            }
        }).show();
        if (callback != null) {
            callback.onShow();
        }
    }
}
