/*
 * Helper of the ad-network stand-ins (it stands in for no SDK type): the splash view that the
 * stand-in splash ads of gdt, Baidu, Sigmob and Noah show. show puts the view, made once, into the
 * group: when first attached to a window it reports the show and starts the display time, a click
 * on it is reported, and its skip control or the end of the display time ends it, once.
 */
package com.lannevel.stubs;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class StandInSplash {

    public interface Events {
        void shown();

        void clicked();

        void ended(boolean skipped);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeOver = () -> end(false);
    private final Events events;
    private long showTimeMs = 5000;
    private View splashView;
    private boolean shown;
    private boolean ended;

    public StandInSplash(Events events) {
        this.events = events;
    }

    public void setShowTimeMs(long showTimeMs) { this.showTimeMs = showTimeMs; }

    public void show(ViewGroup group) {
        if (splashView == null) {
            FrameLayout view = new FrameLayout(group.getContext());
            view.setOnClickListener(v -> events.clicked());
            TextView skip = new TextView(group.getContext());
            skip.setText("Skip");
            skip.setOnClickListener(v -> end(true));
            view.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (shown) {
                        return;
                    }
                    shown = true;
                    events.shown();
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

    private void end(boolean skipped) {
        if (ended) {
            return;
        }
        ended = true;
        handler.removeCallbacks(timeOver);
        events.ended(skipped);
    }
}
