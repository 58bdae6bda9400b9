/*
 * Stand-in for the CSJ/TT ad SDK's self-rendered feed ad, written from the library's callers
 * only. It holds the data it was made with. registerViewForInteraction reports the exposure once,
 * when the container is first attached to a window, a click on a click view as onAdClicked and on
 * a creative view as onAdCreativeClick. getAdView() is the video player, made once: it plays while
 * attached to a window, pauses when detached, and completes after the video duration.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lannevel.stubs.StandInBinding;
import com.lannevel.stubs.StandInVideo;

import java.util.List;

public class TTFeedAd extends TTNativeAd {

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    private final Context context;
    private String title;
    private String description;
    private String buttonText;
    private TTImage icon;
    private List<TTImage> imageList;
    private TTImage videoCoverImage;
    private Bitmap adLogo;
    private int imageMode;
    private int interactionType;
    private ComplianceInfo complianceInfo;
    private List<String> dislikeReasons;
    private double videoDuration;
    private AdInteractionListener interactionListener;
    private VideoAdListener videoAdListener;
    private TTAppDownloadListener downloadListener;
    private View adView;
    private final StandInBinding binding = new StandInBinding();
    private final StandInVideo video = new StandInVideo(new StandInVideo.Events() {
        @Override
        public void started(boolean resumed) {
            if (videoAdListener == null) {
                return;
            }
            if (resumed) {
                videoAdListener.onVideoAdContinuePlay(TTFeedAd.this);
            } else {
                videoAdListener.onVideoLoad(TTFeedAd.this);
                videoAdListener.onVideoAdStartPlay(TTFeedAd.this);
            }
        }

        @Override
        public void paused(long playedMs, long durationMs) {
            if (videoAdListener != null) {
                videoAdListener.onProgressUpdate(playedMs, durationMs);
                videoAdListener.onVideoAdPaused(TTFeedAd.this);
            }
        }

        @Override
        public void completed(long durationMs) {
            if (videoAdListener != null) {
                videoAdListener.onProgressUpdate(durationMs, durationMs);
                videoAdListener.onVideoAdComplete(TTFeedAd.this);
            }
        }
    });

    public TTFeedAd(Context context) {
        this.context = context;
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getButtonText() { return buttonText; }
    public void setButtonText(String buttonText) { this.buttonText = buttonText; }
    public TTImage getIcon() { return icon; }
    public void setIcon(TTImage icon) { this.icon = icon; }
    public List<TTImage> getImageList() { return imageList; }
    public void setImageList(List<TTImage> imageList) { this.imageList = imageList; }
    public TTImage getVideoCoverImage() { return videoCoverImage; }
    public void setVideoCoverImage(TTImage videoCoverImage) { this.videoCoverImage = videoCoverImage; }
    public Bitmap getAdLogo() { return adLogo; }
    public void setAdLogo(Bitmap adLogo) { this.adLogo = adLogo; }
    /** 5, 15 and 166 are video, 4 a group of images. */
    public int getImageMode() { return imageMode; }
    public void setImageMode(int imageMode) { this.imageMode = imageMode; }
    public int getInteractionType() { return interactionType; }
    public void setInteractionType(int interactionType) { this.interactionType = interactionType; }
    public ComplianceInfo getComplianceInfo() { return complianceInfo; }
    public void setComplianceInfo(ComplianceInfo complianceInfo) { this.complianceInfo = complianceInfo; }
    public void setDislikeReasons(List<String> reasons) { this.dislikeReasons = reasons; }
    /** In seconds. */
    public double getVideoDuration() { return videoDuration; }
    public void setVideoDuration(double seconds) {
        this.videoDuration = seconds;
        video.setDurationMs((long) (seconds * 1000));
    }
    public void setVideoAdListener(VideoAdListener listener) { this.videoAdListener = listener; }
    /**
     * The listener is only stored and no download events are sent here, while the SDK reports a
     * download ad's progress to it.
     */
    public void setDownloadListener(TTAppDownloadListener listener) { this.downloadListener = listener; }
    public TTAppDownloadListener getDownloadListener() { return downloadListener; }
    public boolean isPlaying() { return video.isPlaying(); }

    /** Null without an activity to show the dialog in. */
    public TTAdDislike getDislikeDialog(Activity activity) {
        return activity == null ? null : new TTAdDislike(activity, dislikeReasons);
    }

    public View getAdView() {
        if (adView == null) {
            // This is an empty FrameLayout, while the SDK's ad view holds the video player itself.
            adView = new FrameLayout(context);
            StandInBinding.whileShown(adView, video::play, video::pause);
        }
        return adView;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        this.interactionListener = listener;
        binding.bind(container, clickViews, null, v -> {
            if (interactionListener != null) {
                interactionListener.onAdClicked(v, this);
            }
        }, () -> {
            if (interactionListener != null) {
                interactionListener.onAdShow(this);
            }
        });
        StandInBinding.setOnClick(creativeViews, v -> {
            if (interactionListener != null) {
                interactionListener.onAdCreativeClick(v, this);
            }
        });
    }

    /** Stops the video for good; nothing is reported after this. */
    void stopVideo() {
        video.stop();
    }
}
