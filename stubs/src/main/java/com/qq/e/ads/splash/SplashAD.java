/*
 * Stand-in for the GDT ad SDK's splash ad, written from the library's callers only. showAd puts
 * the ad's splash view, made once, into the group: when first attached to a window it reports the
 * exposure and starts the display time, a click on it is reported, and its skip control or the end
 * of the display time dismisses it.
 */
package com.qq.e.ads.splash;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SplashAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeOver = this::dismiss;
    private boolean valid = true;
    private long showTimeMs = 5000;
    private View splashView;
    private SplashADListener listener;
    private boolean shown;
    private boolean dismissed;

    public boolean isValid() { return valid; }
    public void setValid(boolean valid) { this.valid = valid; }
    public void setShowTimeMs(long showTimeMs) { this.showTimeMs = showTimeMs; }
    public void setListener(SplashADListener listener) { this.listener = listener; }

    public void showAd(ViewGroup group) {
        if (splashView == null) {
            FrameLayout view = new FrameLayout(group.getContext());
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onADClicked();
                }
            });
            TextView skip = new TextView(group.getContext());
            skip.setText("Skip");
            skip.setOnClickListener(v -> dismiss());
            view.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (shown) {
                        return;
                    }
                    shown = true;
                    if (listener != null) {
                        listener.onADExposure();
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

    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        handler.removeCallbacks(timeOver);
        if (listener != null) {
            listener.onADDismissed();
        }
    }
}
