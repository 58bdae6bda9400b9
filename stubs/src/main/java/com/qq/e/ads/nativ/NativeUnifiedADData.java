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
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;
import java.util.Map;

public class NativeUnifiedADData {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable videoEnd = this::completeVideo;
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
    private boolean exposed;
    private boolean videoMute;
    private boolean videoStarted;
    private boolean videoCompleted;
    private long playedMs;
    private long playingSince = -1;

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
    public void setVideoDurationMs(long videoDurationMs) { this.videoDurationMs = videoDurationMs; }
    public boolean isValid() { return valid; }
    public void setValid(boolean valid) { this.valid = valid; }
    public void setNativeAdEventListener(NativeADEventListener listener) { this.eventListener = listener; }
    public void setVideoMute(boolean mute) { this.videoMute = mute; }
    public boolean isVideoMute() { return videoMute; }
    public boolean isPlaying() { return playingSince >= 0; }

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
        View.OnClickListener click = v -> {
            if (eventListener != null) {
                eventListener.onADClicked();
            }
        };
        setOnClick(clickViews, click);
        setOnClick(creativeViews, click);
        whenShown(container, () -> {
            if (exposed) {
                return;
            }
            exposed = true;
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
            listener.onVideoInit();
            listener.onVideoLoading();
            listener.onVideoLoaded((int) videoDurationMs);
            listener.onVideoReady();
        }
        if (option != null && option.getAutoPlayPolicy() == VideoOption.AutoPlayPolicy.ALWAYS) {
            whenShown(mediaView, this::startVideo);
        }
    }

    public void startVideo() {
        if (!valid || videoCompleted || playingSince >= 0) {
            return;
        }
        boolean resumed = videoStarted;
        videoStarted = true;
        playingSince = SystemClock.uptimeMillis();
        if (videoDurationMs > 0) {
            handler.postDelayed(videoEnd, Math.max(0, videoDurationMs - playedMs));
        }
        if (mediaListener != null) {
            if (resumed) {
                mediaListener.onVideoResume();
            } else {
                mediaListener.onVideoStart();
            }
        }
    }

    public void resumeVideo() {
        startVideo();
    }

    public void pauseVideo() {
        if (playingSince < 0) {
            return;
        }
        playedMs += SystemClock.uptimeMillis() - playingSince;
        playingSince = -1;
        handler.removeCallbacks(videoEnd);
        if (mediaListener != null) {
            mediaListener.onVideoPause();
        }
    }

    private void completeVideo() {
        playingSince = -1;
        videoCompleted = true;
        if (mediaListener != null) {
            mediaListener.onVideoCompleted();
        }
    }

    /** Nothing of the stand-in stops while the activity is paused, so there is nothing to resume. */
    public void resume() {
    }

    public void destroy() {
        valid = false;
        playingSince = -1;
        handler.removeCallbacks(videoEnd);
        eventListener = null;
        mediaListener = null;
    }

    /** Runs action once, when view is first attached to a window (at once if it already is). */
    private static void whenShown(View view, Runnable action) {
        if (view == null) {
            return;
        }
        if (view.isAttachedToWindow()) {
            action.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                action.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private static void setOnClick(List<View> views, View.OnClickListener listener) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }
}
