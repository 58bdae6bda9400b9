/*
 * Helper of the ad-network stand-ins (it stands in for no SDK type): the splash view that the
 * stand-in splash ads of gdt, Baidu, Sigmob, Noah, CSJ/TT, KS and PTG show. The view is made once
 * (show puts it into the group): when first attached to a window it reports the show and starts
 * the display time, a click on it is reported, and its skip control or the end of the display time
 * ends it, once.
 */
package com.lannevel.stubs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
    private boolean ended;

    public StandInSplash(Events events) {
        this.events = events;
    }

    public void setShowTimeMs(long showTimeMs) { this.showTimeMs = showTimeMs; }

    /** The splash view, made once. */
    public View view(Context context) {
        if (splashView == null) {
            FrameLayout view = new FrameLayout(context);
            view.setOnClickListener(v -> events.clicked());
            StandInBinding.addCornerControl(view, "Skip", v -> end(true));
            StandInBinding.whenShown(view, () -> {
                events.shown();
                handler.postDelayed(timeOver, showTimeMs);
            });
            splashView = view;
        }
        return splashView;
    }

    public void show(ViewGroup group) {
        View view = view(group.getContext());
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        group.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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
