/*
 * Stand-in for the GDT ad SDK's express (SDK-rendered) ad, which is its own view, written from the
 * library's callers only. destroy() makes it invalid.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    private boolean valid = true;
    private boolean rendered;

    public NativeExpressADView(Context context) {
        super(context);
    }

    public boolean isValid() { return valid; }
    public void setValid(boolean valid) { this.valid = valid; }
    public boolean isRendered() { return rendered; }

    /**
     * Only sets a flag; the SDK renders the ad and reports success or failure.
     */
    public void render() {
        rendered = true;
    }

    public void destroy() {
        valid = false;
    }
}
