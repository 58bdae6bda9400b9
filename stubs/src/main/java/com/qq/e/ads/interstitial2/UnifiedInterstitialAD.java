/*
 * Stand-in for the GDT ad SDK's full-screen (interstitial) ad, written from the library's callers
 * only. showFullScreenAD plays it through at once: the listener hears the exposure, then the close.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

public class UnifiedInterstitialAD {

    public interface ADListener {
        void onADExposure();

        void onADClosed();
    }

    private ADListener listener;

    public void setListener(ADListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored. The SDK reports the close only when the user dismisses the ad.
     */
    public void showFullScreenAD(Activity activity) {
        if (listener != null) {
            listener.onADExposure();
            listener.onADClosed();
        }
    }
}
