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
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable videoEnd = this::completeVideo;
    private int interactionType;
    private double videoDuration;
    private List<String> dislikeReasons;
    private boolean canInterruptVideoPlay;
    private ExpressAdInteractionListener interactionListener;
    private ExpressVideoAdListener videoAdListener;
    private TTAppDownloadListener downloadListener;
    private TTAdDislike dislike;
    private View expressView;
    private boolean exposed;
    private boolean destroyed;
    private boolean videoStarted;
    private boolean videoCompleted;
    private long playedMs;
    private long playingSince = -1;

    public TTNativeExpressAd(Context context) {
        this.context = context;
    }

    public int getInteractionType() { return interactionType; }
    public void setInteractionType(int interactionType) { this.interactionType = interactionType; }
    /** In seconds; 0 for an ad without video. */
    public void setVideoDuration(double seconds) { this.videoDuration = seconds; }
    public void setDislikeReasons(List<String> reasons) { this.dislikeReasons = reasons; }
    public void setCanInterruptVideoPlay(boolean canInterrupt) { this.canInterruptVideoPlay = canInterrupt; }
    public boolean isCanInterruptVideoPlay() { return canInterruptVideoPlay; }
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) { this.interactionListener = listener; }
    public void setVideoAdListener(ExpressVideoAdListener listener) { this.videoAdListener = listener; }
    public void setDownloadListener(TTAppDownloadListener listener) { this.downloadListener = listener; }
    public TTAppDownloadListener getDownloadListener() { return downloadListener; }
    public boolean isPlaying() { return playingSince >= 0; }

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
            TextView dislikeControl = new TextView(context);
            dislikeControl.setText("×");
            dislikeControl.setOnClickListener(v -> {
                if (dislike != null) {
                    dislike.showDislikeDialog();
                }
            });
            view.addView(dislikeControl, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            TTNativeAd.whenShown(view, () -> {
                if (exposed) {
                    return;
                }
                exposed = true;
                if (interactionListener != null) {
                    interactionListener.onAdShow(view, interactionType);
                }
            });
            if (videoDuration > 0) {
                TTNativeAd.whileShown(view, this::playVideo, this::pauseVideo);
            }
            expressView = view;
        }
        return expressView;
    }

    public void render() {
        View view = getExpressAdView();
        if (interactionListener != null) {
            interactionListener.onRenderSuccess(view, view.getWidth(), view.getHeight());
        }
    }

    public void destroy() {
        destroyed = true;
        playingSince = -1;
        handler.removeCallbacks(videoEnd);
    }

    private void playVideo() {
        if (destroyed || videoCompleted || playingSince >= 0) {
            return;
        }
        boolean resumed = videoStarted;
        videoStarted = true;
        playingSince = SystemClock.uptimeMillis();
        handler.postDelayed(videoEnd, Math.max(0, (long) (videoDuration * 1000) - playedMs));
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

    private void pauseVideo() {
        if (playingSince < 0) {
            return;
        }
        playedMs += SystemClock.uptimeMillis() - playingSince;
        playingSince = -1;
        handler.removeCallbacks(videoEnd);
        if (videoAdListener != null) {
            videoAdListener.onProgressUpdate(playedMs, (long) (videoDuration * 1000));
            videoAdListener.onVideoAdPaused();
        }
    }

    private void completeVideo() {
        playingSince = -1;
        videoCompleted = true;
        playedMs = (long) (videoDuration * 1000);
        if (videoAdListener != null) {
            videoAdListener.onProgressUpdate(playedMs, playedMs);
            videoAdListener.onVideoAdComplete();
        }
    }
}
