/*
 * Stand-in for the KS ad SDK's feed (SDK-rendered) ad, written from the library's callers only. Its
 * feed view is made once: the exposure is reported once when it is first attached to a window, a
 * click on it is reported, and its dislike control reports the dislike.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class KsFeedAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    private int materialType;
    private boolean videoSoundEnable = true;
    private AdInteractionListener interactionListener;
    private View feedView;
    private boolean exposed;

    /** 1 and 8 are video, 3 and 5 a group of images. */
    public int getMaterialType() { return materialType; }
    public void setMaterialType(int materialType) { this.materialType = materialType; }
    public void setVideoSoundEnable(boolean enable) { this.videoSoundEnable = enable; }
    public boolean isVideoSoundEnable() { return videoSoundEnable; }
    public void setAdInteractionListener(AdInteractionListener listener) { this.interactionListener = listener; }

    public View getFeedView(Context context) {
        if (feedView == null) {
            FrameLayout view = new FrameLayout(context);
            view.setOnClickListener(v -> {
                if (interactionListener != null) {
                    interactionListener.onAdClicked();
                }
            });
            TextView dislike = new TextView(context);
            dislike.setText("×");
            dislike.setOnClickListener(v -> {
                if (interactionListener != null) {
                    interactionListener.onDislikeClicked();
                }
            });
            view.addView(dislike, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            KsNativeAd.whenShown(view, () -> {
                if (exposed) {
                    return;
                }
                exposed = true;
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
            });
            feedView = view;
        }
        return feedView;
    }
}
