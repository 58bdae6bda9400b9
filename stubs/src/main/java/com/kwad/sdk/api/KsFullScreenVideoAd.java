/*
 * Stand-in for the KS ad SDK's full-screen video ad, written from the library's callers only.
 * showFullScreenVideoAd plays it through at once: the listener hears the play start, then the
 * page's dismissal.
 */
package com.kwad.sdk.api;

import android.app.Activity;

public class KsFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onVideoPlayStart();

        void onPageDismiss();
    }

    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Opens no page and ignores activity, where the KS SDK plays the video full screen.
     */
    public void showFullScreenVideoAd(Activity activity) {
        if (listener != null) {
            listener.onVideoPlayStart();
            listener.onPageDismiss();
        }
    }
}
