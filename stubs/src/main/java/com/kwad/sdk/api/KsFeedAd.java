/*
 * Stand-in for the KS ad SDK's feed (SDK-rendered) ad, written from the library's callers only. Its
 * feed view is made once: the exposure is reported once when it is first attached to a window, a
 * click on it is reported, and its dislike control reports the dislike.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.lannevel.stubs.StandInBinding;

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

    /** 1 and 8 are video, 3 and 5 a group of images. */
    public int getMaterialType() { return materialType; }
    public void setMaterialType(int materialType) { this.materialType = materialType; }
    /**
     * Only stored: this stub plays no video or sound, so the flag changes nothing.
     */
    public void setVideoSoundEnable(boolean enable) { this.videoSoundEnable = enable; }
    public boolean isVideoSoundEnable() { return videoSoundEnable; }
    public void setAdInteractionListener(AdInteractionListener listener) { this.interactionListener = listener; }

    public View getFeedView(Context context) {
        if (feedView == null) {
            // An empty frame holding only the "×" dislike control, where the KS SDK's feed view
            // shows the rendered ad.
            FrameLayout view = new FrameLayout(context);
            view.setOnClickListener(v -> {
                if (interactionListener != null) {
                    interactionListener.onAdClicked();
                }
            });
            StandInBinding.addCornerControl(view, "×", v -> {
                if (interactionListener != null) {
                    interactionListener.onDislikeClicked();
                }
            });
            StandInBinding.whenShown(view, () -> {
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
            });
            feedView = view;
        }
        return feedView;
    }
}
