/*
 * Bundles what one full-screen or reward video request needs: placement, load strategy, reward
 * flag, both listener kinds and a load and a show counter. create() fills a Builder with fresh
 * zeroed counters and calls build(), which copies each builder field into a new request by
 * reference. The fields stay public and mutable after building. The builder has no failedSdk
 * field, so callers assign it on the request directly.
 */
package com.lannevel.union.sdk.Illuded;

import com.lannevel.union.sdk.Exoticity.LoadStrategy;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.util.concurrent.atomic.AtomicInteger;

public final class FullScreenRequest {
    public String placementId;
    public LoadStrategy strategy;
    /**
     * Tells which of the two listener fields applies. create() stores both listeners as given, so
     * either may be null.
     */
    public boolean isReward;
    public UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener;
    public UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener;
    // The SDK whose load failed before the strategy's latest backup load.
    public String failedSdk;
    public int limit;
    public AtomicInteger loadCount;
    public AtomicInteger showCount;

    /**
     * Each call gets its own counters starting at 0. limit stays at the builder default of 1.
     */
    public static FullScreenRequest create(boolean isReward, UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener,
                               UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener,
                               LoadStrategy strategy, String placementId) {
        Builder builder = new Builder();
        builder.loadCount = new AtomicInteger(0);
        builder.showCount = new AtomicInteger(0);
        builder.rewardListener = rewardListener;
        builder.fullScreenListener = fullScreenListener;
        builder.isReward = isReward;
        builder.strategy = strategy;
        builder.placementId = placementId;
        return builder.build();
    }

    public static final class Builder {
        /**
         * Default kept when the caller does not set limit, as create() does.
         */
        public int limit = 1;
        public String placementId;
        public boolean isReward;
        public LoadStrategy strategy;
        public AtomicInteger loadCount;
        public AtomicInteger showCount;
        public UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener;
        public UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener;

        /**
         * Copies references only. The counters are the builder's AtomicInteger objects, so several
         * builds from one builder share their counts.
         */
        public final FullScreenRequest build() {
            // No field is checked here, so a null strategy, placementId or listener passes through
            // into the request unchanged.
            FullScreenRequest request = new FullScreenRequest();
            request.loadCount = loadCount;
            request.showCount = showCount;
            request.limit = limit;
            request.rewardListener = rewardListener;
            request.strategy = strategy;
            request.placementId = placementId;
            request.isReward = isReward;
            request.fullScreenListener = fullScreenListener;
            return request;
        }

    }
}
