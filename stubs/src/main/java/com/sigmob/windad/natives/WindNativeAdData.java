/*
 * Stand-in for the Sigmob ad SDK's self-rendered native ad, written from the library's callers
 * only. It holds the data it was made with. bindViewForInteraction reports the exposure once, when
 * the container is first attached to a window, a click whenever a bound view is clicked, and shows
 * the dislike dialog (set by setDislikeInteractionCallback) when the dislike view is clicked.
 * getAdView() is the video player, made once; bindMediaView attaches the video listener, the video
 * plays when the player or the media container is shown, startVideo/pauseVideo/resumeVideo drive
 * it, and it completes after its duration. destroy() makes the ad silent.
 */
package com.sigmob.windad.natives;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lannevel.stubs.StandInBinding;
import com.lannevel.stubs.StandInVideo;
import com.sigmob.sdk.base.models.SigImage;
import com.sigmob.windad.WindAdError;

import java.util.List;

public class WindNativeAdData {

    public interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindAdError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }

    private final Context context;
    private String title;
    private String desc;
    private String ctaText;
    private String iconUrl;
    private Bitmap adLogo;
    private int adPatternType;
    private List<SigImage> imageList;
    private String videoCoverImageUrl;
    private int interactionType;
    private List<String> dislikeReasons;
    private Activity dislikeActivity;
    private DislikeInteractionCallback dislikeCallback;
    private NativeADMediaListener mediaListener;
    private NativeADEventListener eventListener;
    private List<ImageView> imageViews;
    private View adView;
    private boolean destroyed;
    private boolean videoMute;
    private final StandInBinding binding = new StandInBinding();
    private final StandInVideo video = new StandInVideo(new StandInVideo.Events() {
        @Override
        public void started(boolean resumed) {
            if (mediaListener == null) {
                return;
            }
            if (resumed) {
                mediaListener.onVideoResume();
            } else {
                mediaListener.onVideoStart();
            }
        }

        @Override
        public void paused(long playedMs, long durationMs) {
            if (mediaListener != null) {
                mediaListener.onVideoPause();
            }
        }

        @Override
        public void completed(long durationMs) {
            if (mediaListener != null) {
                mediaListener.onVideoCompleted();
            }
        }
    });

    public WindNativeAdData(Context context) {
        this.context = context;
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getCTAText() { return ctaText; }
    public void setCTAText(String ctaText) { this.ctaText = ctaText; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public Bitmap getAdLogo() { return adLogo; }
    public void setAdLogo(Bitmap adLogo) { this.adLogo = adLogo; }
    /** 1 is video, 3 a group of images. */
    public int getAdPatternType() { return adPatternType; }
    public void setAdPatternType(int adPatternType) { this.adPatternType = adPatternType; }
    public List<SigImage> getImageList() { return imageList; }
    public void setImageList(List<SigImage> imageList) { this.imageList = imageList; }
    public String getVideoCoverImageUrl() { return videoCoverImageUrl; }
    public void setVideoCoverImageUrl(String videoCoverImageUrl) { this.videoCoverImageUrl = videoCoverImageUrl; }
    /** 1 is a download ad. */
    public int getInteractionType() { return interactionType; }
    public void setInteractionType(int interactionType) { this.interactionType = interactionType; }
    public void setDislikeReasons(List<String> reasons) { this.dislikeReasons = reasons; }
    public void setVideoDurationMs(long videoDurationMs) { video.setDurationMs(videoDurationMs); }
    public void setVideoMute(boolean mute) { this.videoMute = mute; }
    public boolean isVideoMute() { return videoMute; }
    public boolean isPlaying() { return video.isPlaying(); }
    /** The image views the ad's images are shown in. */
    public void bindImageViews(List<ImageView> views, int placeholder) { this.imageViews = views; }
    /**
     * bindImageViews ignores its placeholder and puts nothing into the views, unlike the SDK,
     * which shows the ad's images in them.
     */
    public List<ImageView> getImageViews() { return imageViews; }

    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
        this.dislikeActivity = activity;
        this.dislikeCallback = callback;
    }

    public View getAdView() {
        if (adView == null) {
            adView = new FrameLayout(context);
            StandInBinding.whenShown(adView, this::startVideo);
        }
        return adView;
    }

    public void bindMediaView(ViewGroup container, NativeADMediaListener listener) {
        this.mediaListener = listener;
        if (listener != null) {
            // Fires at once, inside bindMediaView. The SDK calls it once the video has loaded.
            listener.onVideoLoad();
        }
        StandInBinding.whenShown(container, this::startVideo);
    }

    public void bindViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, View dislikeView, NativeADEventListener listener) {
        this.eventListener = listener;
        binding.bind(container, clickViews, creativeViews, v -> {
            if (eventListener != null) {
                eventListener.onAdClicked();
            }
        }, () -> {
            if (eventListener != null) {
                eventListener.onAdExposed();
            }
        });
        if (dislikeView != null) {
            dislikeView.setOnClickListener(v -> showDislikeDialog());
        }
    }

    private void showDislikeDialog() {
        if (dislikeActivity == null || destroyed) {
            return;
        }
        String[] reasons = dislikeReasons == null ? new String[0] : dislikeReasons.toArray(new String[0]);
        new AlertDialog.Builder(dislikeActivity).setItems(reasons, (dialog, which) -> {
            if (dislikeCallback != null) {
                dislikeCallback.onSelected(which, reasons[which], false);
            }
        }).setOnCancelListener(dialog -> {
            if (dislikeCallback != null) {
                dislikeCallback.onCancel();
            }
        }).show();
        if (dislikeCallback != null) {
            dislikeCallback.onShow();
        }
    }

    public void startVideo() {
        video.play();
    }

    public void resumeVideo() {
        startVideo();
    }

    public void pauseVideo() {
        video.pause();
    }

    public void destroy() {
        destroyed = true;
        video.stop();
        eventListener = null;
        mediaListener = null;
        dislikeCallback = null;
    }
}
