/*
 * Declares the draw video ad as the app sees it, regardless of network. It has getters for its
 * info and waterfall values, lifecycle calls (render, resume, release, destroy) and three listener
 * types. Those listeners cover item clicks, show and render results, and video playback.
 */
package com.lannevel.union.sdk;

import android.view.View;

import com.lannevel.union.sdk.Illuded.AdInfo;

/**
 * One loaded draw (full-height, in-feed) video ad, whatever network served it.
 */
public interface UnionDrawVideoAd {

    void destroy();

    AdInfo getAdInfo();

    void setAdInfo(AdInfo adInfo);

    /**
     * Cache time, cpm and wf sort are strings, as UnionAdSlot also keeps cpm and wf sort.
     */
    String getCacheTime();

    String getCpm();

    /**
     * The view the app places on screen for this ad.
     */
    View getDrawView();

    String getId();

    int getProType();

    String getSource();

    String getTitle();

    double getVideoDuration();

    String getWfSort();

    boolean isValid();

    void release();

    void render();

    void resume();

    void setCustomItemClickListener(CustomItemClickListener customItemClickListener);

    void setInteractionListener(InteractionListener interactionListener);

    void setVideoListener(VideoListener videoListener);

    String source();

    interface CustomItemClickListener {
        void onCancel();

        void onDownload();

        void onTitleClick(int type);
    }

    interface InteractionListener {
        void onAdShow(View view, int type);

        void onAdClick(View view, int type);

        /**
         * Argument order is view, message, then code, unlike onVideoError, which takes two int
         * codes.
         */
        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    interface VideoListener {
        /**
         * Playback callbacks are separate from InteractionListener, so an app can set either one
         * without the other.
         */
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onVideoAdComplete();

        void onProgressUpdate(long current, long duration);
    }
}
