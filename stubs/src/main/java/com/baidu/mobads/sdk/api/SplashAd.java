/*
 * Stand-in for the Baidu ad SDK's splash ad and its listener, written from the library's callers
 * only. show() shows its splash view (com.lannevel.stubs.StandInSplash): the listener gets the
 * present when it is first attached to a window, a click on it, the skip from its skip control and
 * the dismissal at the end of the display time.
 */
package com.baidu.mobads.sdk.api;

import android.view.ViewGroup;

import com.lannevel.stubs.StandInSplash;

public class SplashAd {

    public interface SplashAdListener {
        void onAdPresent();

        void onAdClick();

        void onAdSkip();

        void onAdDismissed();
    }

    /**
     * This is true without any load here, while the SDK's isReady is false until the ad has
     * loaded.
     */
    private boolean ready = true;
    private SplashAdListener listener;
    private final StandInSplash splash = new StandInSplash(new StandInSplash.Events() {
        @Override
        public void shown() {
            if (listener != null) {
                listener.onAdPresent();
            }
        }

        @Override
        public void clicked() {
            if (listener != null) {
                listener.onAdClick();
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
                listener.onAdDismissed();
            }
        }
    });

    public boolean isReady() { return ready; }
    public void setReady(boolean ready) { this.ready = ready; }
    public void setListener(SplashAdListener listener) { this.listener = listener; }

    public void show(ViewGroup group) {
        splash.show(group);
    }
}
