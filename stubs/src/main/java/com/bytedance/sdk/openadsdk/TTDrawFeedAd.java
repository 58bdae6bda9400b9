/*
 * Stand-in for the CSJ/TT ad SDK's draw (full-screen vertical video) feed ad, written from the
 * library's callers only. It is a TTFeedAd whose video can be marked interruptible and which can
 * be destroyed.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTDrawFeedAd extends TTFeedAd {
    private boolean canInterruptVideoPlay;

    public TTDrawFeedAd(Context context) {
        super(context);
    }

    /**
     * The flag is only stored here, while in the SDK it lets a tap pause the video.
     */
    public void setCanInterruptVideoPlay(boolean canInterrupt) { this.canInterruptVideoPlay = canInterrupt; }
    public boolean isCanInterruptVideoPlay() { return canInterruptVideoPlay; }

    public void destroy() {
        stopVideo();
    }
}
