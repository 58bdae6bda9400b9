/*
 * Static checks that sort a bid: a placeholder naming another network, a bid with native assets,
 * or one whose first asset can play as video. Each returns false rather than throwing on a null
 * bid.
 */
package com.lannevel.adx.sdk.ad;

import android.text.TextUtils;

import com.lannevel.adx.sdk.entity.AdItem;

/**
 * Checks on a bid.
 */
public final class BidChecks {
    private BidChecks() {
    }

    /**
     * A placeholder: its ad system ("__sdk__tt", "__sdk__gdt", ...) names a network to load
     * instead of an ad of its own.
     */
    public static boolean isPlaceholder(AdItem.Bid bid) {
        // A null ad system counts as not a placeholder.
        return bid != null && bid.getAdSystem() != null && bid.getAdSystem().startsWith("__sdk__");
    }

    /**
     * Has a creative: a native part with at least one asset.
     */
    public static boolean hasCreative(AdItem.Bid bid) {
        return bid != null && bid.getAdmnative() != null && !bid.getAdmnative().getAssets().isEmpty();
    }

    /**
     * Playable as a reward video: its first asset has a video URL.
     */
    public static boolean hasVideo(AdItem.Bid bid) {
        // Because hasCreative runs first, get(0) always has an element; a null or empty URL means
        // no video.
        return hasCreative(bid) && !TextUtils.isEmpty(bid.getAdmnative().getAssets().get(0).getVideoUrl());
    }
}
