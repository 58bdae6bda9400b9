/*
 * Declares the reward video ad type, whose listener only receives the loaded ad.
 */
package com.lannevel.union.sdk;

/**
 * One loaded reward video ad, whatever network served it.
 */
public interface UnionRewardVideoAd {

    interface UnionRewardVideoAdListener {
        void onLoad(UnionRewardVideoAd ad);
    }
}
