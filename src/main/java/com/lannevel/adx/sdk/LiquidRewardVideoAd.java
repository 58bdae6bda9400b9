/*
 * Exposes only the id under which a loaded reward video is kept for its screen.
 */
package com.lannevel.adx.sdk;

/**
 * A loaded reward video; AdxClient.startRewardVideoActivity shows it by its cache id.
 */
public interface LiquidRewardVideoAd {
    String getUuid();

    interface RewardVideoAdListener {
        void onLoad(LiquidRewardVideoAd ad);

        void onError(int code, String message);
    }
}
