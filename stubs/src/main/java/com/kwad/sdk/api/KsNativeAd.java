/*
 * Stand-in for the KS ad SDK's self-rendered native ad, written from the library's callers only.
 * It holds the data it was made with. registerViewForInteraction reports the exposure once, when
 * the container is first attached to a window, and a click whenever a bound view is clicked.
 * getVideoView is the video player, made once: when attached to a window it reports ready (and
 * plays at once when asked to auto-play), it pauses when detached, startVideo plays or resumes it,
 * and it completes after the video duration.
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lannevel.stubs.StandInBinding;
import com.lannevel.stubs.StandInVideo;

import java.util.List;

public class KsNativeAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public interface VideoPlayListener {
        void onVideoPlayReady();

        void onVideoPlayStart();

        void onVideoPlayComplete();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayPause();

        void onVideoPlayResume();
    }

    private int materialType;
    private List<KsImage> imageList;
    private KsImage videoCoverImage;
    private String appName;
    private String productName;
    private String adSource;
    private String adDescription;
    private int interactionType;
    private String actionDescription;
    private String appIconUrl;
    private String appPackageName;
    private AdInteractionListener interactionListener;
    private VideoPlayListener videoPlayListener;
    private View videoView;
    private boolean videoReady;
    private final StandInBinding binding = new StandInBinding();
    /**
     * Playback here never fails, so onVideoPlayError is never called.
     */
    private final StandInVideo video = new StandInVideo(new StandInVideo.Events() {
        @Override
        public void started(boolean resumed) {
            if (videoPlayListener == null) {
                return;
            }
            if (resumed) {
                videoPlayListener.onVideoPlayResume();
            } else {
                videoPlayListener.onVideoPlayStart();
            }
        }

        @Override
        public void paused(long playedMs, long durationMs) {
            if (videoPlayListener != null) {
                videoPlayListener.onVideoPlayPause();
            }
        }

        @Override
        public void completed(long durationMs) {
            if (videoPlayListener != null) {
                videoPlayListener.onVideoPlayComplete();
            }
        }
    });

    /** 1 and 8 are video, 3 and 5 a group of images. */
    public int getMaterialType() { return materialType; }
    public void setMaterialType(int materialType) { this.materialType = materialType; }
    public List<KsImage> getImageList() { return imageList; }
    public void setImageList(List<KsImage> imageList) { this.imageList = imageList; }
    public KsImage getVideoCoverImage() { return videoCoverImage; }
    public void setVideoCoverImage(KsImage videoCoverImage) { this.videoCoverImage = videoCoverImage; }
    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getAdSource() { return adSource; }
    public void setAdSource(String adSource) { this.adSource = adSource; }
    public String getAdDescription() { return adDescription; }
    public void setAdDescription(String adDescription) { this.adDescription = adDescription; }
    /** 1 is a download ad. */
    public int getInteractionType() { return interactionType; }
    public void setInteractionType(int interactionType) { this.interactionType = interactionType; }
    public String getActionDescription() { return actionDescription; }
    public void setActionDescription(String actionDescription) { this.actionDescription = actionDescription; }
    public String getAppIconUrl() { return appIconUrl; }
    public void setAppIconUrl(String appIconUrl) { this.appIconUrl = appIconUrl; }
    public String getAppPackageName() { return appPackageName; }
    public void setAppPackageName(String appPackageName) { this.appPackageName = appPackageName; }
    public void setVideoDurationMs(long videoDurationMs) { video.setDurationMs(videoDurationMs); }
    public void setVideoPlayListener(VideoPlayListener listener) { this.videoPlayListener = listener; }
    public boolean isPlaying() { return video.isPlaying(); }

    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        this.interactionListener = listener;
        // A click is only reported and activity is ignored: nothing opens, and
        // handleDownloadDialog and the download tips callbacks are never called, where the KS SDK
        // handles the click itself.
        binding.bind(container, clickViews, null, v -> {
            if (interactionListener != null) {
                interactionListener.onAdClicked(v, this);
            }
        }, () -> {
            if (interactionListener != null) {
                interactionListener.onAdShow(this);
            }
        });
    }

    public View getVideoView(Context context, boolean autoPlay) {
        if (videoView == null) {
            // An empty frame that draws no video, where the KS SDK's player shows it; only the
            // timing of playback is imitated.
            videoView = new FrameLayout(context);
            StandInBinding.whileShown(videoView, () -> {
                if (!videoReady) {
                    videoReady = true;
                    if (videoPlayListener != null) {
                        videoPlayListener.onVideoPlayReady();
                    }
                }
                if (autoPlay) {
                    startVideo();
                }
            }, this::pauseVideo);
        }
        return videoView;
    }

    public void startVideo() {
        video.play();
    }

    public void pauseVideo() {
        video.pause();
    }
}
