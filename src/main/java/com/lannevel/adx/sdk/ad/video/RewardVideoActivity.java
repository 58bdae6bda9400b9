/*
 * Shows a cached reward ad full screen. onCreate takes the ad from the cache by the intent's id,
 * builds a black frame with a video view and a corner close button, reports the show and starts
 * playback. takeAd asks another process through the content provider when multi-process support is
 * on, and otherwise reads the in-process cache. The lifecycle overrides pause, resume and stop the
 * video view, which stays null when onCreate ends early.
 */
package com.lannevel.adx.sdk.ad.video;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.VideoView;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.O00000Oo.AdActions;
import com.lannevel.adx.sdk.O00000Oo.AdxRewardVideoAd;
import com.lannevel.adx.sdk.ad.AdxClient;
import com.lannevel.adx.sdk.component.AdxContentProvider;
import com.lannevel.adx.sdk.tracker.LiquidAdTracker;
import com.lannevel.adx.sdk.utils.VideoCache;

/**
 * The reward screen: takes the cached ad named by "ad_cache_index" and plays its video (the cached
 * copy when there is one); a tap opens the ad, the close control ends the screen. Finishes at
 * once when the ad is gone.
 */
public class RewardVideoActivity extends Activity {
    private AdxRewardVideoAd ad;
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = takeAd(getIntent().getStringExtra("ad_cache_index"));
        // Both checks run before any view is built; finishing here leaves videoView null, so the
        // lifecycle null guards matter.
        if (ad == null || AdActions.asset(ad.bid) == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        ImageButton close = new ImageButton(this);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setBackgroundColor(Color.TRANSPARENT);
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        videoView.setOnClickListener(v -> AdActions.click(ad.bid));
        setContentView(root);
        // The show is reported before playback begins, once for each onCreate that gets this far.
        LiquidAdTracker.show(ad.bid);
        videoView.setVideoPath(VideoCache.getInstance().resolve(AdActions.asset(ad.bid).getVideoUrl()));
        videoView.start();
    }

    private AdxRewardVideoAd takeAd(String cacheId) {
        if (AdTool.getAdTool() != null && AdTool.getAdTool().supportMultiProcess()) {
            Bundle result = AdxContentProvider.call(getContentResolver(), Uri.parse(AdxClient.getAdxProviderUri(this)), AdxContentProvider.METHOD_TAKE, cacheId, null);
            // A null reply from the provider is treated as a missing ad, so onCreate finishes.
            if (result == null) {
                return null;
            }
            // The class loader is set before getSerializable so the ad class can be found when the
            // bundle is unpacked.
            result.setClassLoader(AdxRewardVideoAd.class.getClassLoader());
            return (AdxRewardVideoAd) result.getSerializable("ad");
        }
        return AdxClient.takeCachedRewardAd(cacheId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player before teardown; this is skipped when onCreate finished without
        // building views.
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
