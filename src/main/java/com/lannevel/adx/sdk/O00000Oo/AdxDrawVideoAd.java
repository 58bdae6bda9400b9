/*
 * Builds its view lazily, once, and reuses it. getView, render and startVideo all go through that
 * view, so the VideoView exists before playback is set up. Show tracking is tied to the view's
 * first attach and click tracking to a tap anywhere on it. render only checks for a video URL and
 * reports the result; playback starts only when startVideo is called.
 */
package com.lannevel.adx.sdk.O00000Oo;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.entity.AdItem;
import com.lannevel.adx.sdk.tracker.LiquidAdTracker;
import com.lannevel.adx.sdk.utils.VideoCache;

/**
 * A draw (full-screen feed) video ad made from one bid: its video, looping, with its title; it
 * plays the cached copy when there is one.
 */
public final class AdxDrawVideoAd implements LiquidDrawVideoAd {
    private final AdItem.Bid bid;
    private InteractionListener listener;
    private FrameLayout view;
    private VideoView videoView;

    public AdxDrawVideoAd(AdItem.Bid bid) {
        this.bid = bid;
    }

    @Override
    public View getView() {
        if (view != null) {
            return view;
        }
        // Needs AdTool to have been initialised, because the views are built from its application
        // context.
        Context context = AdTool.getAdTool().getContext();
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        // The video fills the frame, and the title is laid over its bottom-start corner.
        view.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        TextView title = new TextView(context);
        title.setText(getTitle());
        title.setTextColor(Color.WHITE);
        // These padding values are raw pixels, not dp.
        title.setPadding(32, 32, 32, 64);
        view.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        view.setOnClickListener(v -> {
            AdActions.click(bid);
            if (listener != null) {
                // The listener is read at click time, so one set after getView still hears clicks.
                listener.onAdClicked(v, bid.getType());
            }
        });
        // The show is tracked once, on the first attach, even if the view is detached and added
        // again.
        AdActions.onShown(view, () -> {
            LiquidAdTracker.show(bid);
            if (listener != null) {
                listener.onAdShow(view, bid.getType());
            }
        });
        return view;
    }

    @Override
    public String getId() {
        return bid.getId();
    }

    @Override
    public String getTitle() {
        // Null when the bid has no native content; the title TextView then shows nothing.
        return bid.getAdmnative() != null ? bid.getAdmnative().getTitle() : null;
    }

    @Override
    public double getDuration() {
        AdItem.Asset asset = AdActions.asset(bid);
        // A bid without a creative reports 0 seconds.
        return asset != null ? asset.getDuration() : 0;
    }

    @Override
    public String getAdSystem() {
        return bid.getAdSystem();
    }

    @Override
    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Render fails for a bid without a video.
     */
    @Override
    public void render() {
        View v = getView();
        // With no listener there is nothing to report, but the view has still been built above.
        if (listener == null) {
            return;
        }
        AdItem.Asset asset = AdActions.asset(bid);
        if (asset == null || TextUtils.isEmpty(asset.getVideoUrl())) {
            // A bid with no asset, or an asset with an empty video URL, fails with code -1.
            listener.onRenderFail(v, "no video", -1);
            return;
        }
        DisplayMetrics metrics = v.getResources().getDisplayMetrics();
        // Reports the display size as the rendered size; for example, a 1080 by 2340 screen gives
        // 1080 and 2340, whatever the view's own layout.
        listener.onRenderSuccess(v, metrics.widthPixels, metrics.heightPixels);
    }

    @Override
    public void startVideo() {
        AdItem.Asset asset = AdActions.asset(bid);
        if (asset == null || TextUtils.isEmpty(asset.getVideoUrl())) {
            return;
        }
        // Makes sure videoView exists even if render was never called.
        getView();
        // Looping is switched on each time the player is prepared, so the clip restarts when it
        // ends.
        videoView.setOnPreparedListener(mp -> mp.setLooping(true));
        videoView.setVideoPath(VideoCache.getInstance().resolve(asset.getVideoUrl()));
        videoView.start();
    }

    @Override
    public void destroy() {
        // Does nothing if getView never ran, because no player was created.
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }
}
