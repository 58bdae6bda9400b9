/*
 * Stand-in for the Baidu ad SDK's video player view for a native ad, written from the library's
 * callers only. render() starts playing the item, pause() and resume() stop and restart it.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {
    private NativeResponse nativeItem;
    private boolean videoMute;
    private boolean showProgress;
    private boolean playing;

    public XNativeView(Context context) {
        super(context);
    }

    public void setNativeItem(NativeResponse item) { this.nativeItem = item; }
    public void setVideoMute(boolean mute) { this.videoMute = mute; }
    public boolean isVideoMute() { return videoMute; }
    public void setShowProgress(boolean show) { this.showProgress = show; }
    public boolean isPlaying() { return playing; }

    public void render() {
        // This only sets the flag and nothing is drawn or played, unlike the SDK's player.
        playing = nativeItem != null;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = nativeItem != null;
    }
}
