/*
 * Stand-in for the CSJ/TT ad SDK's splash ad, written from the library's callers only. Its splash
 * view is made once: when first attached to a window it reports the show and starts the display
 * time, a click on it is reported, and its skip control or the end of the display time closes the
 * ad (close type 1 for skip, 2 for time over).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CSJSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeOver = () -> close(2);
    private int interactionType;
    private long showTimeMs = 5000;
    private MediationManager mediationManager;
    private SplashAdListener splashAdListener;
    private TTAppDownloadListener downloadListener;
    private View splashView;
    private boolean shown;
    private boolean closed;

    public CSJSplashAd(Context context) {
        this.context = context;
    }

    public int getInteractionType() { return interactionType; }
    public void setInteractionType(int interactionType) { this.interactionType = interactionType; }
    public void setShowTimeMs(long showTimeMs) { this.showTimeMs = showTimeMs; }
    /** Null unless the ad came through mediation. */
    public MediationManager getMediationManager() { return mediationManager; }
    public void setMediationManager(MediationManager manager) { this.mediationManager = manager; }
    public void setSplashAdListener(SplashAdListener listener) { this.splashAdListener = listener; }
    public void setDownloadListener(TTAppDownloadListener listener) { this.downloadListener = listener; }
    public TTAppDownloadListener getDownloadListener() { return downloadListener; }

    public View getSplashView() {
        if (splashView == null) {
            FrameLayout view = new FrameLayout(context);
            view.setOnClickListener(v -> {
                if (splashAdListener != null) {
                    splashAdListener.onSplashAdClick(this);
                }
            });
            TextView skip = new TextView(context);
            skip.setText("Skip");
            skip.setOnClickListener(v -> close(1));
            view.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            TTNativeAd.whenShown(view, () -> {
                if (shown) {
                    return;
                }
                shown = true;
                if (splashAdListener != null) {
                    splashAdListener.onSplashAdShow(this);
                }
                handler.postDelayed(timeOver, showTimeMs);
            });
            splashView = view;
        }
        return splashView;
    }

    private void close(int closeType) {
        if (closed) {
            return;
        }
        closed = true;
        handler.removeCallbacks(timeOver);
        if (splashAdListener != null) {
            splashAdListener.onSplashAdClose(this, closeType);
        }
    }
}
