/*
 * Stand-in for the PTG ad SDK's splash ad, written from the library's callers only. It remembers
 * its interaction and download listeners; the library shows it through its own code.
 */
package com.ptg.adsdk.lib.interf;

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

    public boolean isReady() { return ready; }
    public void setReady(boolean ready) { this.ready = ready; }
    public void setSplashInteractionListener(AdInteractionListener listener) { this.interactionListener = listener; }
    public AdInteractionListener getSplashInteractionListener() { return interactionListener; }
    public void setDownloadListener(PtgAppDownloadListener listener) { this.downloadListener = listener; }
    public PtgAppDownloadListener getDownloadListener() { return downloadListener; }
}
