/*
 * Stand-in for the Sigmob ad SDK's splash ad, written from the library's callers only. show puts
 * the ad's splash view, made once, into the group.
 */
package com.sigmob.windad.Splash;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class WindSplashAD {
    private boolean ready = true;
    private View splashView;

    public boolean isReady() { return ready; }
    public void setReady(boolean ready) { this.ready = ready; }

    public void show(ViewGroup group) {
        if (splashView == null) {
            splashView = new FrameLayout(group.getContext());
        }
        if (splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        group.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
