/*
 * Stand-in for the Sigmob ad SDK's splash ad and its listener, written from the library's callers
 * only. show shows its splash view (com.lannevel.stubs.StandInSplash): the listener gets the show
 * when it is first attached to a window, a click on it, the skip from its skip control and the
 * close at the end of the display time.
 */
package com.sigmob.windad.Splash;

import android.view.ViewGroup;

import com.lannevel.stubs.StandInSplash;

public class WindSplashAD {

    public interface WindSplashADListener {
        void onSplashAdShow();

        void onSplashAdClick();

        void onSplashAdSkip();

        void onSplashAdClose();
    }

    private boolean ready = true;
    private WindSplashADListener listener;
    private final StandInSplash splash = new StandInSplash(new StandInSplash.Events() {
        @Override
        public void shown() {
            if (listener != null) {
                listener.onSplashAdShow();
            }
        }

        @Override
        public void clicked() {
            if (listener != null) {
                listener.onSplashAdClick();
            }
        }

        @Override
        public void ended(boolean skipped) {
            if (listener == null) {
                return;
            }
            if (skipped) {
                listener.onSplashAdSkip();
            } else {
                listener.onSplashAdClose();
            }
        }
    });

    public boolean isReady() { return ready; }
    public void setReady(boolean ready) { this.ready = ready; }
    public void setListener(WindSplashADListener listener) { this.listener = listener; }

    public void show(ViewGroup group) {
        splash.show(group);
    }
}
