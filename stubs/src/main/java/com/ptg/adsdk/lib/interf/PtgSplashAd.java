/*
 * Stand-in for the PTG ad SDK's splash ad, written from the library's callers only. It remembers
 * its interaction and download listeners. show puts its splash view, made once, into the group:
 * when first attached to a window it reports the show and starts the display time, a click on it
 * is reported, and its skip control reports the skip and the end of the display time the close.
 */
package com.ptg.adsdk.lib.interf;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PtgSplashAd {

    public interface AdInteractionListener {
        void onAdShow(PtgSplashAd ad);

        void onAdClick(PtgSplashAd ad);

        void onAdClose(PtgSplashAd ad);

        void onAdSkip(PtgSplashAd ad);

        void onRenderSuccess(PtgSplashAd ad);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeOver = () -> finish(false);
    private long showTimeMs = 5000;
    private View splashView;
    private boolean shown;
    private boolean finished;
    private boolean ready = true;
    private AdInteractionListener interactionListener;
    private PtgAppDownloadListener downloadListener;

    public boolean isReady() { return ready; }
    public void setReady(boolean ready) { this.ready = ready; }
    public void setSplashInteractionListener(AdInteractionListener listener) { this.interactionListener = listener; }
    public AdInteractionListener getSplashInteractionListener() { return interactionListener; }
    public void setDownloadListener(PtgAppDownloadListener listener) { this.downloadListener = listener; }
    public PtgAppDownloadListener getDownloadListener() { return downloadListener; }
    public void setShowTimeMs(long showTimeMs) { this.showTimeMs = showTimeMs; }

    public void show(ViewGroup group) {
        if (splashView == null) {
            FrameLayout view = new FrameLayout(group.getContext());
            view.setOnClickListener(v -> {
                if (interactionListener != null) {
                    interactionListener.onAdClick(this);
                }
            });
            TextView skip = new TextView(group.getContext());
            skip.setText("Skip");
            skip.setOnClickListener(v -> finish(true));
            view.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (shown) {
                        return;
                    }
                    shown = true;
                    if (interactionListener != null) {
                        interactionListener.onAdShow(PtgSplashAd.this);
                    }
                    handler.postDelayed(timeOver, showTimeMs);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            splashView = view;
        }
        if (splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        group.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void finish(boolean skipped) {
        if (finished) {
            return;
        }
        finished = true;
        handler.removeCallbacks(timeOver);
        if (interactionListener == null) {
            return;
        }
        if (skipped) {
            interactionListener.onAdSkip(this);
        } else {
            interactionListener.onAdClose(this);
        }
    }
}
