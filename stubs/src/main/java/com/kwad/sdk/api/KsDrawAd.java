/*
 * Stand-in for the KS ad SDK's draw (full-screen vertical video) ad, written from the library's
 * callers only. Its draw view is made once: when attached to a window it reports the exposure (the
 * first time) and plays, when detached it pauses, a click on it is reported, and the video ends
 * after its duration.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

public class KsDrawAd {

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayEnd();

        void onVideoPlayError();

        void onVideoPlayResume();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable videoEnd = this::endVideo;
    private long videoDurationMs;
    private AdInteractionListener interactionListener;
    private View drawView;
    private boolean exposed;
    private boolean videoStarted;
    private boolean videoEnded;
    private long playedMs;
    private long playingSince = -1;

    public void setVideoDurationMs(long videoDurationMs) { this.videoDurationMs = videoDurationMs; }
    public void setAdInteractionListener(AdInteractionListener listener) { this.interactionListener = listener; }
    public boolean isPlaying() { return playingSince >= 0; }

    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = new FrameLayout(context);
            drawView.setOnClickListener(v -> {
                if (interactionListener != null) {
                    interactionListener.onAdClicked();
                }
            });
            drawView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!exposed) {
                        exposed = true;
                        if (interactionListener != null) {
                            interactionListener.onAdShow();
                        }
                    }
                    playVideo();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    pauseVideo();
                }
            });
        }
        return drawView;
    }

    private void playVideo() {
        if (videoEnded || playingSince >= 0) {
            return;
        }
        boolean resumed = videoStarted;
        videoStarted = true;
        playingSince = SystemClock.uptimeMillis();
        if (videoDurationMs > 0) {
            handler.postDelayed(videoEnd, Math.max(0, videoDurationMs - playedMs));
        }
        if (interactionListener != null) {
            if (resumed) {
                interactionListener.onVideoPlayResume();
            } else {
                interactionListener.onVideoPlayStart();
            }
        }
    }

    private void pauseVideo() {
        if (playingSince < 0) {
            return;
        }
        playedMs += SystemClock.uptimeMillis() - playingSince;
        playingSince = -1;
        handler.removeCallbacks(videoEnd);
        if (interactionListener != null) {
            interactionListener.onVideoPlayPause();
        }
    }

    private void endVideo() {
        playingSince = -1;
        videoEnded = true;
        if (interactionListener != null) {
            interactionListener.onVideoPlayEnd();
        }
    }
}
