/*
 * Stand-in for the Baidu ad SDK's full-screen video ad, written from the library's callers only.
 * show plays it through at once: the listener hears the show, then the close.
 */
package com.baidu.mobads.sdk.api;

public class FullScreenVideoAd {

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClose();
    }

    private FullScreenVideoAdListener listener;

    public void setListener(FullScreenVideoAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (listener != null) {
            // The SDK closes only when the user leaves the ad.
            listener.onAdShow();
            listener.onAdClose();
        }
    }
}
