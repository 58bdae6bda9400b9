/*
 * Stand-in for the Noah ad SDK's splash ad and its listener, written from the library's callers
 * only. showSplashAd shows its splash view (com.lannevel.stubs.StandInSplash): the listener gets
 * the show when it is first attached to a window, a click on it, the skip from its skip control and
 * the time over at the end of the display time.
 */
package com.noah.api;

import android.view.ViewGroup;

import com.lannevel.stubs.StandInSplash;

public class SplashAd {

    public interface SplashAdListener {
        void onAdShown();

        void onAdClicked();

        void onAdSkip();

        void onAdTimeOver();
    }

    private boolean valid = true;
    private SplashAdListener listener;
    private final StandInSplash splash = new StandInSplash(new StandInSplash.Events() {
        @Override
        public void shown() {
            if (listener != null) {
                listener.onAdShown();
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
                listener.onAdSkip();
            } else {
                listener.onAdTimeOver();
            }
        }
    });

    public boolean isValid() { return valid; }
    public void setValid(boolean valid) { this.valid = valid; }
    public void setListener(SplashAdListener listener) { this.listener = listener; }

    public void showSplashAd(ViewGroup group) {
        splash.show(group);
    }
}
