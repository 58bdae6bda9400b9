/*
 * Answers the card's text, image URL and logo straight from the bid, returning null where the bid
 * lacks native content or an asset. registerInteraction attaches show tracking to the container
 * and click handling to clickView.
 */
package com.lannevel.adx.sdk.O00000Oo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewGroup;

import com.lannevel.adx.sdk.LiquidFeedAd;
import com.lannevel.adx.sdk.entity.AdItem;
import com.lannevel.adx.sdk.tracker.LiquidAdTracker;

/**
 * A feed ad made from one bid; the caller builds the card and registers it.
 */
public final class AdxFeedAd implements LiquidFeedAd {
    private final AdItem.Bid bid;
    private Bitmap logo;
    private AppDownloadListener downloadListener;

    public AdxFeedAd(AdItem.Bid bid) {
        this.bid = bid;
    }

    @Override
    public String getImageUrl() {
        AdItem.Asset asset = AdActions.asset(bid);
        return asset != null ? asset.getImageUrl() : null;
    }

    /**
     * The bid's logo image, decoded once; null when it has none.
     */
    @Override
    public Bitmap getLogo() {
        // Decoding is retried on each call while logo is still null. That happens after bad
        // Base64, or when BitmapFactory cannot decode the bytes and returns null.
        if (logo == null && bid.getAdmnative() != null && !TextUtils.isEmpty(bid.getAdmnative().getLogo())) {
            try {
                // Invalid Base64 throws IllegalArgumentException, which is caught so that the ad
                // simply has no logo.
                byte[] data = Base64.decode(bid.getAdmnative().getLogo(), Base64.DEFAULT);
                logo = BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (IllegalArgumentException e) {
            }
        }
        return logo;
    }

    @Override
    public String getTitle() {
        return bid.getAdmnative() != null ? bid.getAdmnative().getTitle() : null;
    }

    @Override
    public String getDescreption() {
        return bid.getAdmnative() != null ? bid.getAdmnative().getDesc() : null;
    }

    @Override
    public int getType() {
        return bid.getType();
    }

    @Override
    public String getAdSystem() {
        return bid.getAdSystem();
    }

    /**
     * Exposure when the container is shown; a click on clickView opens the ad.
     */
    @Override
    public void registerInteraction(final ViewGroup container, ViewGroup clickView, final IYoFeedInteractionListener listener) {
        // Show tracking waits for the container's first attach and fires only once.
        AdActions.onShown(container, () -> {
            LiquidAdTracker.show(bid);
            if (listener != null) {
                listener.onAdShow(container);
            }
        });
        // Replaces any click listener that clickView already had.
        clickView.setOnClickListener(v -> {
            AdActions.click(bid);
            // onDownloadStart is reported at click time, not from any real download progress.
            if (bid.getType() == 5 && downloadListener != null) {
                downloadListener.onDownloadStart();
            }
            if (listener != null) {
                listener.onAdClicked(v);
            }
        });
    }

    @Override
    public void setDownloadListener(AppDownloadListener listener) {
        // The listener is read at click time, so it can be set after registerInteraction.
        this.downloadListener = listener;
    }
}
