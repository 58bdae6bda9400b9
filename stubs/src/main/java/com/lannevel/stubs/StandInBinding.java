/*
 * Helper of the ad-network stand-ins (it stands in for no SDK type): how a stand-in ad follows the
 * views it is shown in. An ad keeps one; bind reports its exposure once, when the first container it
 * is bound to is attached to a window, and a click whenever a bound view is clicked. The static
 * parts run work when a view is shown or hidden and put a control in the corner of an ad's view.
 */
package com.lannevel.stubs;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

public final class StandInBinding {
    private boolean exposed;

    public void bind(View container, List<View> clickViews, List<View> creativeViews, View.OnClickListener click, Runnable exposure) {
        setOnClick(clickViews, click);
        setOnClick(creativeViews, click);
        whenShown(container, () -> {
            if (!exposed) {
                exposed = true;
                exposure.run();
            }
        });
    }

    /** Runs action once, when view is first attached to a window (at once if it already is). */
    public static void whenShown(View view, Runnable action) {
        if (view == null) {
            return;
        }
        if (view.isAttachedToWindow()) {
            action.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                action.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Calls onShow each time view is attached to a window and onHide each time it is detached. */
    public static void whileShown(View view, Runnable onShow, Runnable onHide) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                onHide.run();
            }
        });
    }

    public static void setOnClick(List<View> views, View.OnClickListener listener) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    /** Adds a text control (a skip or dislike control) to the top end corner of view. */
    public static void addCornerControl(FrameLayout view, String text, View.OnClickListener click) {
        TextView control = new TextView(view.getContext());
        control.setText(text);
        control.setOnClickListener(click);
        view.addView(control, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
