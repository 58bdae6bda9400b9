/*
 * Stand-in for the KS ad SDK's draw (full-screen vertical video) ad, written from the library's
 * callers only. Its draw view is made once: when attached to a window it reports the exposure (the
 * first time) and plays, when detached it pauses, a click on it is reported, and the video ends
 * after its duration.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.lannevel.stubs.StandInBinding;
import com.lannevel.stubs.StandInVideo;

public class KsDrawAd {

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayEnd();

        /**
         * Never called in this stub, whose video playback cannot fail.
         */
        void onVideoPlayError();

        void onVideoPlayResume();
    }

    private AdInteractionListener interactionListener;
    private View drawView;
    private final StandInVideo video = new StandInVideo(new StandInVideo.Events() {
        @Override
        public void started(boolean resumed) {
            if (interactionListener == null) {
                return;
            }
            if (resumed) {
                interactionListener.onVideoPlayResume();
            } else {
                interactionListener.onVideoPlayStart();
            }
        }

        @Override
        public void paused(long playedMs, long durationMs) {
            if (interactionListener != null) {
                interactionListener.onVideoPlayPause();
            }
        }

        @Override
        public void completed(long durationMs) {
            if (interactionListener != null) {
                interactionListener.onVideoPlayEnd();
            }
        }
    });

    public void setVideoDurationMs(long videoDurationMs) { video.setDurationMs(videoDurationMs); }
    public void setAdInteractionListener(AdInteractionListener listener) { this.interactionListener = listener; }
    public boolean isPlaying() { return video.isPlaying(); }

    public View getDrawView(Context context) {
        if (drawView == null) {
            // An empty frame that draws nothing, where the KS SDK's draw view shows the ad's
            // video; only the timing of playback is imitated.
            drawView = new FrameLayout(context);
            drawView.setOnClickListener(v -> {
                if (interactionListener != null) {
                    interactionListener.onAdClicked();
                }
            });
            StandInBinding.whenShown(drawView, () -> {
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
            });
            StandInBinding.whileShown(drawView, video::play, video::pause);
        }
        return drawView;
    }
}
