package com.lannevel.adx.sdk.ad.video;

/**
 * The reward screen in landscape (the manifest fixes its orientation).
 */
public class RewardVideoLandscapeActivity extends RewardVideoActivity {
}
