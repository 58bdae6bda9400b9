/*
 * Stand-in for the GDT ad SDK's splash ad, written from the library's callers only. showAd shows
 * its splash view (com.lannevel.stubs.StandInSplash): the listener gets the exposure when it is
 * first attached to a window, a click on it, and the dismissal on skip or at the end of the
 * display time.
 */
package com.qq.e.ads.splash;

import android.view.ViewGroup;

import com.lannevel.stubs.StandInSplash;

public class SplashAD {
    private boolean valid = true;
    private SplashADListener listener;
    private final StandInSplash splash = new StandInSplash(new StandInSplash.Events() {
        @Override
        public void shown() {
            if (listener != null) {
                listener.onADExposure();
            }
        }

        @Override
        public void clicked() {
            if (listener != null) {
                listener.onADClicked();
            }
        }

        @Override
        public void ended(boolean skipped) {
            if (listener != null) {
                listener.onADDismissed();
            }
        }
    });

    public boolean isValid() { return valid; }
    public void setValid(boolean valid) { this.valid = valid; }
    public void setShowTimeMs(long showTimeMs) { splash.setShowTimeMs(showTimeMs); }
    public void setListener(SplashADListener listener) { this.listener = listener; }

    public void showAd(ViewGroup group) {
        splash.show(group);
    }
}
