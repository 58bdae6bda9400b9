/*
 * Stand-in for the PTG ad SDK's splash ad, written from the library's callers only. It remembers
 * its interaction and download listeners. show puts its splash view
 * (com.lannevel.stubs.StandInSplash), made once, into the group: when first attached to a window it
 * reports the show and starts the display time, a click on it is reported, and its skip control
 * reports the skip and the end of the display time the close.
 */
package com.ptg.adsdk.lib.interf;

import android.view.ViewGroup;

import com.lannevel.stubs.StandInSplash;

public class PtgSplashAd {

    public interface AdInteractionListener {
        void onAdShow(PtgSplashAd ad);

        void onAdClick(PtgSplashAd ad);

        void onAdClose(PtgSplashAd ad);

        void onAdSkip(PtgSplashAd ad);

        void onRenderSuccess(PtgSplashAd ad);
    }

    private boolean ready = true;
    private AdInteractionListener interactionListener;
    private PtgAppDownloadListener downloadListener;
    private final StandInSplash splash = new StandInSplash(new StandInSplash.Events() {
        @Override
        public void shown() {
            if (interactionListener != null) {
                interactionListener.onAdShow(PtgSplashAd.this);
            }
        }

        @Override
        public void clicked() {
            if (interactionListener != null) {
                interactionListener.onAdClick(PtgSplashAd.this);
            }
        }

        @Override
        public void ended(boolean skipped) {
            if (interactionListener == null) {
                return;
            }
            if (skipped) {
                interactionListener.onAdSkip(PtgSplashAd.this);
            } else {
                interactionListener.onAdClose(PtgSplashAd.this);
            }
        }
    });

    public boolean isReady() { return ready; }
    public void setReady(boolean ready) { this.ready = ready; }
    public void setSplashInteractionListener(AdInteractionListener listener) { this.interactionListener = listener; }
    public AdInteractionListener getSplashInteractionListener() { return interactionListener; }
    public void setDownloadListener(PtgAppDownloadListener listener) { this.downloadListener = listener; }
    public PtgAppDownloadListener getDownloadListener() { return downloadListener; }
    public void setShowTimeMs(long showTimeMs) { splash.setShowTimeMs(showTimeMs); }

    public void show(ViewGroup group) {
        splash.show(group);
    }
}
