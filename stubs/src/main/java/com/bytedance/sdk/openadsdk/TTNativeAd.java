/*
 * Stand-in for the CSJ/TT ad SDK's base native ad, written from the library's callers only. The
 * feed and draw ads extend it; it holds their interaction listener type.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

import java.util.List;

public class TTNativeAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    /** Runs action once, when view is first attached to a window (at once if it already is). */
    static void whenShown(View view, Runnable action) {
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
    static void whileShown(View view, Runnable onShow, Runnable onHide) {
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

    static void setOnClick(List<View> views, View.OnClickListener listener) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }
}
