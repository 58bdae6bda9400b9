/*
 * Stand-in for the KS ad SDK's splash ad, written from the library's callers only. Its view
 * (com.lannevel.stubs.StandInSplash) is made once: when first attached to a window it reports the
 * show start and starts the display time, a click on it is reported, its skip control reports the
 * skip, and the end of the display time reports the show end. Each getView call replaces the
 * listener.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.lannevel.stubs.StandInSplash;

public class KsSplashScreenAd {

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowStart();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    private boolean adEnable = true;
    private SplashScreenAdInteractionListener listener;
    private final StandInSplash splash = new StandInSplash(new StandInSplash.Events() {
        @Override
        public void shown() {
            if (listener != null) {
                listener.onAdShowStart();
            }
        }

        @Override
        public void clicked() {
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void ended(boolean skipped) {
            if (listener == null) {
                return;
            }
            if (skipped) {
                listener.onSkippedAd();
            } else {
                listener.onAdShowEnd();
            }
        }
    });

    public boolean isAdEnable() { return adEnable; }
    public void setAdEnable(boolean adEnable) { this.adEnable = adEnable; }
    public void setShowTimeMs(long showTimeMs) { splash.setShowTimeMs(showTimeMs); }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        this.listener = listener;
        // The view shows no creative, only a Skip control, where the KS SDK's splash shows the ad;
        // onAdShowError and the download tips callbacks are never called.
        return splash.view(context);
    }
}
