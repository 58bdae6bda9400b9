/*
 * Stand-in for the CSJ/TT ad SDK's express (SDK-rendered) ad, written from the library's callers
 * only. Its view is made once: render() reports success with it, the exposure is reported once when
 * it is first attached to a window, a click on it is reported, and its dislike control shows the
 * dislike dialog set by setDislikeCallback. An ad with a video duration plays while its view is
 * attached, pauses when detached, and completes after the duration.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.lannevel.stubs.StandInBinding;
import com.lannevel.stubs.StandInVideo;

import java.util.List;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    private final Context context;
    private int interactionType;
    private double videoDuration;
    private List<String> dislikeReasons;
    private boolean canInterruptVideoPlay;
    private ExpressAdInteractionListener interactionListener;
    private ExpressVideoAdListener videoAdListener;
    private TTAppDownloadListener downloadListener;
    private TTAdDislike dislike;
    private View expressView;
    private final StandInVideo video = new StandInVideo(new StandInVideo.Events() {
        @Override
        public void started(boolean resumed) {
            if (videoAdListener == null) {
                return;
            }
            if (resumed) {
                videoAdListener.onVideoAdContinuePlay();
            } else {
                videoAdListener.onVideoLoad();
                videoAdListener.onVideoAdStartPlay();
            }
        }

        @Override
        public void paused(long playedMs, long durationMs) {
            if (videoAdListener != null) {
                videoAdListener.onProgressUpdate(playedMs, durationMs);
                videoAdListener.onVideoAdPaused();
            }
        }

        @Override
        public void completed(long durationMs) {
            if (videoAdListener != null) {
                videoAdListener.onProgressUpdate(durationMs, durationMs);
                videoAdListener.onVideoAdComplete();
            }
        }
    });

    public TTNativeExpressAd(Context context) {
        this.context = context;
    }

    public int getInteractionType() { return interactionType; }
    public void setInteractionType(int interactionType) { this.interactionType = interactionType; }
    /** In seconds; 0 for an ad without video. */
    public void setVideoDuration(double seconds) {
        this.videoDuration = seconds;
        video.setDurationMs((long) (seconds * 1000));
    }
    public void setDislikeReasons(List<String> reasons) { this.dislikeReasons = reasons; }
    /**
     * The flag is only stored here, while in the SDK it lets a tap pause the video.
     */
    public void setCanInterruptVideoPlay(boolean canInterrupt) { this.canInterruptVideoPlay = canInterrupt; }
    public boolean isCanInterruptVideoPlay() { return canInterruptVideoPlay; }
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) { this.interactionListener = listener; }
    public void setVideoAdListener(ExpressVideoAdListener listener) { this.videoAdListener = listener; }
    /**
     * The listener is only stored and no download events are sent here, while the SDK reports a
     * download ad's progress to it.
     */
    public void setDownloadListener(TTAppDownloadListener listener) { this.downloadListener = listener; }
    public TTAppDownloadListener getDownloadListener() { return downloadListener; }
    public boolean isPlaying() { return video.isPlaying(); }

    /** Without an activity there is nothing to show the dialog in, and the control does nothing. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        if (activity == null) {
            dislike = null;
            return;
        }
        dislike = new TTAdDislike(activity, dislikeReasons);
        dislike.setDislikeInteractionCallback(callback);
    }

    public View getExpressAdView() {
        if (expressView == null) {
            FrameLayout view = new FrameLayout(context);
            view.setOnClickListener(v -> {
                if (interactionListener != null) {
                    interactionListener.onAdClicked(v, interactionType);
                }
            });
            StandInBinding.addCornerControl(view, "×", v -> {
                if (dislike != null) {
                    dislike.showDislikeDialog();
                }
            });
            StandInBinding.whenShown(view, () -> {
                if (interactionListener != null) {
                    interactionListener.onAdShow(view, interactionType);
                }
            });
            if (videoDuration > 0) {
                StandInBinding.whileShown(view, video::play, video::pause);
            }
            expressView = view;
        }
        return expressView;
    }

    public void render() {
        View view = getExpressAdView();
        if (interactionListener != null) {
            // Success is reported at once with the view's current size, which is 0 before layout,
            // and onRenderFail is never called, while the SDK renders the ad first and reports
            // either result later.
            interactionListener.onRenderSuccess(view, view.getWidth(), view.getHeight());
        }
    }

    public void destroy() {
        video.stop();
    }
}
