/*
 * Builds its view once: an image loaded through Glide and cropped to fill, with a skip control in
 * the top-end corner. On first attach it tracks the show, tells the listener and posts timeOver to
 * the main-thread handler. A skip before the 5 seconds are up removes that post, so onAdTimeOver
 * does not follow.
 */
package com.lannevel.adx.sdk.O00000Oo;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.adx.sdk.entity.AdItem;
import com.lannevel.adx.sdk.tracker.LiquidAdTracker;

/**
 * A splash ad made from one bid: its image with a skip control; shown for SHOW_MS, then
 * onAdTimeOver.
 */
public final class AdxSplashAd implements LiquidSplashAd {
    private static final long SHOW_MS = 5000;
    private final AdItem.Bid bid;
    /**
     * Bound to the main looper, so timeOver always runs on the main thread, whichever thread built
     * the ad.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InteractionListener listener;
    private FrameLayout view;
    /**
     * The listener is read when the timer fires, so a listener set after getView still receives
     * onAdTimeOver.
     */
    private final Runnable timeOver = () -> {
        if (listener != null) {
            listener.onAdTimeOver();
        }
    };

    public AdxSplashAd(AdItem.Bid bid) {
        this.bid = bid;
    }

    @Override
    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView() {
        if (view != null) {
            return view;
        }
        // Needs AdTool to have been initialised, because the views use its application context.
        Context context = AdTool.getAdTool().getContext();
        view = new FrameLayout(context);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        AdItem.Asset asset = AdActions.asset(bid);
        // Without an asset, nothing is loaded and the image stays blank.
        if (asset != null) {
            Glide.with(context).load(asset.getImageUrl()).into(image);
        }
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(0x80000000);
        skip.setPadding(24, 12, 24, 12);
        view.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // Only the image opens the ad; tapping it does not stop the show timer.
        image.setOnClickListener(v -> {
            AdActions.click(bid);
            if (listener != null) {
                listener.onAdClick(v);
            }
        });
        skip.setOnClickListener(v -> {
            handler.removeCallbacks(timeOver);
            if (listener != null) {
                listener.onAdSkip();
            }
        });
        AdActions.onShown(view, () -> {
            LiquidAdTracker.show(bid);
            if (listener != null) {
                listener.onAdShow(view);
            }
            // The timer starts only when the view is shown, so time spent before attachment does
            // not count toward SHOW_MS.
            handler.postDelayed(timeOver, SHOW_MS);
        });
        return view;
    }
}
