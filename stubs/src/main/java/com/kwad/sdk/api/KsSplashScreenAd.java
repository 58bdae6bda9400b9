/*
 * Stand-in for the KS ad SDK's splash ad, written from the library's callers only. Its view is made
 * once: when first attached to a window it reports the show start and starts the display time, a
 * click on it is reported, its skip control reports the skip, and the end of the display time
 * reports the show end. Each getView call replaces the listener.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable showEnd = () -> finish(false);
    private boolean adEnable = true;
    private long showTimeMs = 5000;
    private SplashScreenAdInteractionListener listener;
    private View view;
    private boolean shown;
    private boolean finished;

    public boolean isAdEnable() { return adEnable; }
    public void setAdEnable(boolean adEnable) { this.adEnable = adEnable; }
    public void setShowTimeMs(long showTimeMs) { this.showTimeMs = showTimeMs; }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        this.listener = listener;
        if (view == null) {
            FrameLayout splash = new FrameLayout(context);
            splash.setOnClickListener(v -> {
                if (this.listener != null) {
                    this.listener.onAdClicked();
                }
            });
            TextView skip = new TextView(context);
            skip.setText("Skip");
            skip.setOnClickListener(v -> finish(true));
            splash.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            KsNativeAd.whenShown(splash, () -> {
                if (shown) {
                    return;
                }
                shown = true;
                if (this.listener != null) {
                    this.listener.onAdShowStart();
                }
                handler.postDelayed(showEnd, showTimeMs);
            });
            view = splash;
        }
        return view;
    }

    private void finish(boolean skipped) {
        if (finished) {
            return;
        }
        finished = true;
        handler.removeCallbacks(showEnd);
        if (listener == null) {
            return;
        }
        if (skipped) {
            listener.onSkippedAd();
        } else {
            listener.onAdShowEnd();
        }
    }
}
