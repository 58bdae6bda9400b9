/*
 * Stand-in for the GDT ad SDK's splash ad, written from the library's callers only. showAd puts
 * the ad's splash view, made once, into the group.
 */
package com.qq.e.ads.splash;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SplashAD {
    private boolean valid = true;
    private View splashView;

    public boolean isValid() { return valid; }
    public void setValid(boolean valid) { this.valid = valid; }

    public void showAd(ViewGroup group) {
        if (splashView == null) {
            splashView = new FrameLayout(group.getContext());
        }
        if (splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        group.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
