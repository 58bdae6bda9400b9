/*
 * Stand-in for the CSJ/TT ad SDK's splash ad, written from the library's callers only. Its splash
 * view (com.lannevel.stubs.StandInSplash) is made once: when first attached to a window it reports
 * the show and starts the display time, a click on it is reported, and its skip control or the end
 * of the display time closes the ad (close type 1 for skip, 2 for time over).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.lannevel.stubs.StandInSplash;

public class CSJSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final Context context;
    private int interactionType;
    private MediationManager mediationManager;
    private SplashAdListener splashAdListener;
    private TTAppDownloadListener downloadListener;
    private final StandInSplash splash = new StandInSplash(new StandInSplash.Events() {
        @Override
        public void shown() {
            if (splashAdListener != null) {
                splashAdListener.onSplashAdShow(CSJSplashAd.this);
            }
        }

        @Override
        public void clicked() {
            if (splashAdListener != null) {
                splashAdListener.onSplashAdClick(CSJSplashAd.this);
            }
        }

        @Override
        public void ended(boolean skipped) {
            if (splashAdListener != null) {
                splashAdListener.onSplashAdClose(CSJSplashAd.this, skipped ? 1 : 2);
            }
        }
    });

    public CSJSplashAd(Context context) {
        this.context = context;
    }

    public int getInteractionType() { return interactionType; }
    public void setInteractionType(int interactionType) { this.interactionType = interactionType; }
    public void setShowTimeMs(long showTimeMs) { splash.setShowTimeMs(showTimeMs); }
    /** Null unless the ad came through mediation. */
    public MediationManager getMediationManager() { return mediationManager; }
    public void setMediationManager(MediationManager manager) { this.mediationManager = manager; }
    public void setSplashAdListener(SplashAdListener listener) { this.splashAdListener = listener; }
    /**
     * The listener is only stored and no download events are sent here, while the SDK reports a
     * download ad's progress to it.
     */
    public void setDownloadListener(TTAppDownloadListener listener) { this.downloadListener = listener; }
    public TTAppDownloadListener getDownloadListener() { return downloadListener; }

    public View getSplashView() {
        return splash.view(context);
    }
}
