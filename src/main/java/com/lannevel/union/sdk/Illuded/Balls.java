package com.lannevel.union.sdk.Illuded;

import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.util.concurrent.atomic.AtomicInteger;

public final class Balls {
    public String placementId;
    public com.lannevel.union.sdk.Exoticity.Myxopod_2 config;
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
    public static Balls create(boolean isReward, UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener,
                               UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener,
                               com.lannevel.union.sdk.Exoticity.Myxopod_2 config, String placementId) {
        Builder builder = new Builder();
        builder.loadCount = new AtomicInteger(0);
        builder.showCount = new AtomicInteger(0);
        builder.rewardListener = rewardListener;
        builder.fullScreenListener = fullScreenListener;
        builder.isReward = isReward;
        builder.config = config;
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
        public com.lannevel.union.sdk.Exoticity.Myxopod_2 config;
        public AtomicInteger loadCount;
        public AtomicInteger showCount;
        public UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener;
        public UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener;

        /**
         * Copies references only. The counters are the builder's AtomicInteger objects, so several
         * builds from one builder share their counts.
         */
        public final Balls build() {
            Balls balls = new Balls();
            balls.loadCount = loadCount;
            balls.showCount = showCount;
            balls.limit = limit;
            balls.rewardListener = rewardListener;
            balls.config = config;
            balls.placementId = placementId;
            balls.isReward = isReward;
            balls.fullScreenListener = fullScreenListener;
            return balls;
        }

    }
}
