/*
 * Stand-in for the GDT ad SDK's self-rendered native ad, written from the library's callers only.
 * It holds the data it was made with. bindAdToView reports the exposure once, when the container is
 * first attached to a window, and a click whenever a bound view is clicked; setAppStatus reports
 * the status change. bindMediaView prepares the video, which startVideo/pauseVideo/resumeVideo
 * drive (with the ALWAYS policy it also starts when the media view is shown) and which completes
 * after its duration. destroy() makes the ad invalid and silent.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.lannevel.stubs.StandInBinding;
import com.lannevel.stubs.StandInVideo;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;
import java.util.Map;

public class NativeUnifiedADData {
    private String title;
    private String desc;
    private String iconUrl;
    private String imgUrl;
    private List<String> imgList;
    private int adPatternType;
    private boolean appAd;
    private int appStatus;
    private int progress;
    private String ctaText;
    private AppMiitInfo appMiitInfo;
    private Map<String, Object> extraInfo;
    private long videoDurationMs;
    private boolean valid = true;
    private NativeADEventListener eventListener;
    private NativeADMediaListener mediaListener;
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

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public List<String> getImgList() { return imgList; }
    public void setImgList(List<String> imgList) { this.imgList = imgList; }
    /** 2 is video, 3 a group of images. */
    public int getAdPatternType() { return adPatternType; }
    public void setAdPatternType(int adPatternType) { this.adPatternType = adPatternType; }
    public boolean isAppAd() { return appAd; }
    public void setAppAd(boolean appAd) { this.appAd = appAd; }
    /** 0 not installed, 1 installed, 4 downloading, 8 downloaded, 16 download failed, 32 paused. */
    public int getAppStatus() { return appStatus; }
    /** Download progress in percent. */
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public String getCTAText() { return ctaText; }
    public void setCTAText(String ctaText) { this.ctaText = ctaText; }
    public AppMiitInfo getAppMiitInfo() { return appMiitInfo; }
    public void setAppMiitInfo(AppMiitInfo appMiitInfo) { this.appMiitInfo = appMiitInfo; }
    public Map<String, Object> getExtraInfo() { return extraInfo; }
    public void setExtraInfo(Map<String, Object> extraInfo) { this.extraInfo = extraInfo; }
    public void setVideoDurationMs(long videoDurationMs) {
        this.videoDurationMs = videoDurationMs;
        video.setDurationMs(videoDurationMs);
    }
    public boolean isValid() { return valid; }
    public void setValid(boolean valid) { this.valid = valid; }
    public void setNativeAdEventListener(NativeADEventListener listener) { this.eventListener = listener; }
    public void setVideoMute(boolean mute) { this.videoMute = mute; }
    public boolean isVideoMute() { return videoMute; }
    public boolean isPlaying() { return video.isPlaying(); }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
        if (eventListener != null) {
            eventListener.onADStatusChanged();
        }
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        bindAdToView(context, container, logoParams, clickViews, null);
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews, List<View> creativeViews) {
        // The context and logoParams are unused, so no ad logo is added to the container, unlike
        // the SDK, which places its logo with those params.
        binding.bind(container, clickViews, creativeViews, v -> {
            if (eventListener != null) {
                eventListener.onADClicked();
            }
        }, () -> {
            if (eventListener != null) {
                eventListener.onADExposed();
            }
        });
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        this.mediaListener = listener;
        if (option != null) {
            videoMute = option.isAutoPlayMuted();
        }
        if (listener != null) {
            // All four fire at once, inside bindMediaView. The SDK reports them as the video
            // actually loads.
            listener.onVideoInit();
            listener.onVideoLoading();
            listener.onVideoLoaded((int) videoDurationMs);
            listener.onVideoReady();
        }
        if (option != null && option.getAutoPlayPolicy() == VideoOption.AutoPlayPolicy.ALWAYS) {
            StandInBinding.whenShown(mediaView, this::startVideo);
        }
    }

    public void startVideo() {
        if (valid) {
            video.play();
        }
    }

    public void resumeVideo() {
        startVideo();
    }

    public void pauseVideo() {
        video.pause();
    }

    /** Nothing of the stand-in stops while the activity is paused, so there is nothing to resume. */
    public void resume() {
    }

    public void destroy() {
        valid = false;
        video.stop();
        eventListener = null;
        mediaListener = null;
    }
}
