/*
 * Runs the whole ad library from one screen. onCreate builds a vertical root layout, starts both
 * the adx and the union tools, then asks for the config. Only the config's success callback starts
 * the four loads, because the feed and splash slot ids come from that reply. Each load ends either
 * in a shown ad or in failed(), and both paths add a name to done. ExampleRun polls done until it
 * holds four names. All output goes through print, which adds a common prefix.
 */
package com.lannevel.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.ConfigBackListener;
import com.lannevel.adx.sdk.LiquidAdSlot;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.LiquidFeedAd;
import com.lannevel.adx.sdk.LiquidRewardVideoAd;
import com.lannevel.adx.sdk.ad.AdxClient;
import com.lannevel.adx.sdk.base.AdConfig;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.Exoticity.SplashWaterfall;
import com.lannevel.union.sdk.Illuded.AdInfo;
import com.lannevel.union.sdk.Illuded.UnionDrawVideoAdImpl;
import com.lannevel.union.sdk.Illuded.UnionFeedAdImpl;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The library as an app uses it: init with the adx server's URL and key (Intent extras "adx_url"
 * and "adx_key"), the config, then an adx feed ad, a splash through the waterfall, an adx draw
 * video and an adx reward video. It prints what it shows and the callbacks it receives.
 */
public class ExampleActivity extends Activity {
    /**
     * Fixed slot ids for the draw and reward loads; unlike the feed and splash slots, these are
     * not taken from the config reply.
     */
    static final long DRAW_SLOT = 1003;
    static final long REWARD_SLOT = 1004;
    // The ads that have been shown or have failed: feed, splash, draw, reward.
    final Set<String> done = new HashSet<>();
    /**
     * Every ad view is appended here as it arrives, so the on-screen order follows which load
     * answers first, not the order the loads were started.
     */
    private LinearLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        setContentView(root);
        // Must run before anything that reads AdTool.getAdTool(), such as config() and AdActions.
        // The extras are null when the Intent lacks them. The two false flags turn off debug and
        // multi-process support.
        AdTool.init(getApplicationContext(), getIntent().getStringExtra("adx_url"), getIntent().getStringExtra("adx_key"), false, false);
        AdUnionTool.init(getApplicationContext());
        AdxClient.setSdkInitListener((appId, appName) -> print("sdk init done: " + appId + " " + appName));
        // If the config fails, nothing is loaded and done stays empty, so ExampleRun waits out its
        // full ten-second limit.
        AdxClient.requestConfig(new ConfigBackListener() {
            public void onSuccess(long feedSlotId, long splashSlotId) {
                print("config: feed slot " + feedSlotId + ", splash slot " + splashSlotId);
                // All four loads start from this one callback; the only state they share is root
                // and done.
                loadFeed(feedSlotId);
                loadSplash(splashSlotId);
                loadDraw();
                loadReward();
            }

            public void onFailed() {
                print("config failed");
            }
        });
    }

    /**
     * Wraps the first returned adx feed ad in the union feed wrapper, tagged as adx with the slot
     * as its unit. It then adds the card, renders it and prints the card's visible texts.
     */
    private void loadFeed(long slotId) {
        AdxClient.loadFeedAd(adxSlot(slotId), config(), new LiquidFeedAd.FeedAdListener() {
            public void onLoad(List<LiquidFeedAd> ads) {
                UnionFeedAdImpl feed = new UnionFeedAdImpl(ads.get(0), adInfo(slotId));
                feed.setInteractionListener(new UnionFeedAd.InteractionListener() {
                    public void onAdClicked() {
                        print("feed: clicked");
                    }

                    public void onAdExposure() {
                        print("feed: exposure");
                    }

                    public void onAdDismiss() {
                        print("feed: dismissed");
                    }
                });
                View card = feed.getFeedAdView();
                // The card must be attached before render() and texts(). isShown() is false for a
                // view that is not attached, so texts() would find nothing.
                root.addView(card);
                feed.render();
                print("feed: \"" + feed.getTitle() + "\", card shows " + texts(card));
                // Reached only on a successful load; the error path marks the ad done through
                // failed().
                done.add("feed");
            }

            public void onError(int code, String message) {
                failed("feed", code, message);
            }
        });
    }

    private void loadSplash(long slotId) {
        // The container is added to root before the waterfall starts, so whichever network wins
        // renders into a view that is already in place.
        FrameLayout group = new FrameLayout(this);
        root.addView(group);
        UnionAdSlot slot = new UnionAdSlot(slotId, 0, 0);
        // getWfSoList returns a fresh copy on each call, so the waterfall may consume it. For a
        // slot that is missing from the config it returns null.
        new SplashWaterfall(slot, AdTool.getAdTool().getAdxManager().getWfSoList(slotId), new UnionSplashAd.UnionSplashAdListener() {
            public void onLoad(UnionSplashAd splash) {
                print("splash: from " + splash.source() + " unit " + splash.getId() + ", waterfall position " + splash.getWfSort() + ", cpm " + splash.getCpm());
                splash.setInteractionListener(new UnionSplashAd.InteractionListener() {
                    public void onAdClick(View view) {
                        print("splash: clicked");
                    }

                    public void onAdShow(View view) {
                        print("splash: shown");
                    }

                    public void onAdSkip() {
                        print("splash: skipped");
                    }

                    public void onAdTimeOver() {
                        print("splash: time over");
                    }
                });
                print("splash: rendered " + splash.render(group));
                done.add("splash");
            }

            public void onError(int code, String msg) {
                failed("splash", code, msg);
            }
        }, 3000).loadNext("");
    }

    /**
     * The draw view reaches root only through onRenderSuccess, so a failed render adds nothing to
     * the screen. done is still set right after render() returns, whatever the outcome.
     */
    private void loadDraw() {
        AdxClient.loadDrawVideoAd(adxSlot(DRAW_SLOT), config(), new LiquidDrawVideoAd.DrawVideoAdListener() {
            public void onLoad(List<LiquidDrawVideoAd> ads) {
                print("draw: \"" + ads.get(0).getTitle() + "\", " + ads.get(0).getDuration() + " s video");
                UnionDrawVideoAdImpl draw = new UnionDrawVideoAdImpl(ads.get(0), adInfo(DRAW_SLOT), new UnionAdSlot(DRAW_SLOT, 0, 0));
                draw.setInteractionListener(new UnionDrawVideoAd.InteractionListener() {
                    public void onAdShow(View view, int type) {
                        print("draw: shown");
                    }

                    public void onAdClick(View view, int type) {
                        print("draw: clicked");
                    }

                    public void onRenderFail(View view, String msg, int code) {
                        print("draw: render failed " + code + " " + msg);
                    }

                    public void onRenderSuccess(View view, float width, float height) {
                        // The rendered view is added here, inside the callback, rather than after
                        // render().
                        root.addView(view);
                        print("draw: rendered " + view.getClass().getSimpleName());
                    }
                });
                draw.render();
                done.add("draw");
            }

            public void onError(int code, String message) {
                failed("draw", code, message);
            }
        });
    }

    /**
     * Marks the reward ad done as soon as its screen has been requested. ExampleRun then picks up
     * that Intent with getNextStartedActivity. The activity passes itself as the context.
     */
    private void loadReward() {
        AdxClient.loadRewardVideoAd(adxSlot(REWARD_SLOT), config(), new LiquidRewardVideoAd.RewardVideoAdListener() {
            public void onLoad(LiquidRewardVideoAd ad) {
                print("reward: loaded, opening the reward screen");
                AdxClient.startRewardVideoActivity(ExampleActivity.this, 1, ad.getUuid(), false);
                done.add("reward");
            }

            public void onError(int code, String message) {
                failed("reward", code, message);
            }
        }, false);
    }

    /**
     * Returns the manager's current config. It is null until the config has arrived, which is why
     * it is only called from inside the config success callback.
     */
    private static AdConfig config() {
        return AdTool.getAdTool().getAdxManager().config;
    }

    private static LiquidAdSlot adxSlot(long slotId) {
        // The unit id is the slot id written as text; for example, slot 1003 gets unit "1003".
        // Every other field keeps its default.
        LiquidAdSlot slot = new LiquidAdSlot();
        slot.setSlotId(slotId);
        slot.setUnitId(String.valueOf(slotId));
        return slot;
    }

    // What the union wrappers know of an adx ad: its source and unit.
    private static AdInfo adInfo(long slotId) {
        AdInfo info = new AdInfo();
        info.source = "adx";
        info.unitId = String.valueOf(slotId);
        return info;
    }

    // The texts of the shown TextViews under a view.
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Checks for a TextView first. A hidden or empty TextView yields nothing. Any other
        // ViewGroup is walked in child order, so the texts come out depth-first, top to bottom.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Treats a failure as done too, so ExampleRun's loop ends whether each ad shows or fails.
     */
    private void failed(String ad, int code, String message) {
        print(ad + ": error " + code + " " + message);
        done.add(ad);
    }

    /**
     * Static so that ExampleRun writes to the same stream with the same prefix.
     */
    static void print(String line) {
        System.out.println("example | " + line);
    }
}
