/*
 * Stand-in for the Noah ad SDK's native (SDK-rendered) ad, written from the library's callers
 * only. getView returns the ad's view, made once.
 */
package com.noah.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAd {
    private boolean valid = true;
    private View view;

    public boolean isValid() { return valid; }
    public void setValid(boolean valid) { this.valid = valid; }

    public View getView(Context context) {
        if (view == null) {
            view = new FrameLayout(context);
        }
        return view;
    }
}
