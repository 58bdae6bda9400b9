/*
 * Each test queues canned replies on the server from AdxTestBase and starts a load through
 * AdxClient. The load's listener appends into the loaded and events lists, and await blocks until
 * the background load has reached the listener before the assertions run. JUnit makes a new
 * instance per test, so both lists start empty each time. bid builds one bid's JSON and bids wraps
 * several into the promotion reply, with "__sdk__tt" as the backup network. Robolectric builds the
 * host activities and drives main-looper time, so show events, countdowns and started intents can
 * be checked synchronously.
 */
package com.lannevel.adx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidAdSlot;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.LiquidFeedAd;
import com.lannevel.adx.sdk.LiquidRewardVideoAd;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.adx.sdk.ad.AdxClient;
import com.lannevel.adx.sdk.ad.video.RewardVideoActivity;
import com.lannevel.adx.sdk.ad.video.RewardVideoLandscapeActivity;
import com.lannevel.adx.sdk.base.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Feed, splash, draw-video and reward-video loads through AdxClient against the stand-in server,
 * and their error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class AdxAdsTest extends AdxTestBase {
    /**
     * Ads in arrival order. Feed and draw listeners add a whole list, splash and reward a single
     * ad.
     */
    private final List<Object> loaded = new ArrayList<>();
    /**
     * Callback names and "error <code>" strings in order; the assertions compare whole lists, so
     * order matters.
     */
    private final List<String> events = new ArrayList<>();

    private String bid(String id, int type, String video) {
        return "{\"id\":\"" + id + "\",\"ad_system\":\"adx\",\"type\":" + type + ",\"landing_url\":\"https://ad.example/" + id
                + "\",\"admnative\":{\"title\":\"T " + id + "\",\"desc\":\"D " + id + "\",\"assets\":[{\"image_url\":\""
                + server.baseUrl() + "i.png\",\"video_url\":\"" + (video == null ? "" : server.baseUrl() + video) + "\",\"duration\":15}]}}";
    }

    private void bids(String... bids) throws Exception {
        // Code 0 with the given bids, and "__sdk__tt" listed under adx_backup.
        reply("promotion", "{\"code\":0,\"bid\":[" + String.join(",", bids) + "],\"adx_backup\":[\"__sdk__tt\"]}");
    }

    /**
     * The same config object is used for every load, whatever slot the load names.
     */
    private static AdConfig config() throws Exception {
        return AdConfig.instance("{\"code\":1,\"data\":{\"as\":{\"sl\":[{\"sid\":1001,\"et\":600}]}}}");
    }

    private void loadFeed() throws Exception {
        // Slot 1001; the feed listener receives a list, so all its ads are added.
        AdxClient.loadFeedAd(slot(1001), config(), new LiquidFeedAd.FeedAdListener() {
            public void onLoad(List<LiquidFeedAd> ads) {
                loaded.addAll(ads);
            }

            public void onError(int code, String message) {
                events.add("error " + code);
            }
        });
    }

    private void loadDraw() throws Exception {
        // Slot 1003; like feed, the draw listener receives a list.
        AdxClient.loadDrawVideoAd(slot(1003), config(), new LiquidDrawVideoAd.DrawVideoAdListener() {
            public void onLoad(List<LiquidDrawVideoAd> ads) {
                loaded.addAll(ads);
            }

            public void onError(int code, String message) {
                events.add("error " + code);
            }
        });
    }

    private void loadSplash() throws Exception {
        // Slot 1002; a splash listener receives one ad.
        AdxClient.loadSplashAd(slot(1002), config(), new LiquidSplashAd.SplashAdListener() {
            public void onLoad(LiquidSplashAd ad) {
                loaded.add(ad);
            }

            public void onError(int code, String message) {
                events.add("error " + code);
            }
        }, 3000);
    }

    private void loadReward(LiquidAdSlot slot) throws Exception {
        AdxClient.loadRewardVideoAd(slot, config(), new LiquidRewardVideoAd.RewardVideoAdListener() {
            public void onLoad(LiquidRewardVideoAd ad) {
                loaded.add(ad);
            }

            public void onError(int code, String message) {
                events.add("error " + code);
            }
        }, false);
    }

    private Activity host(View view) {
        // A plain activity set up through Robolectric. Setting the view as its content attaches
        // the view to a window, and the feed and splash tests rely on that attachment to produce
        // their show event.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(view);
        return activity;
    }

    @Test
    public void feedBidsBecomeAdsThatTrackShowAndClick() throws Exception {
        // Two bids should give two ads in bid order, so index 0 is b1.
        bids(bid("b1", 1, null), bid("b2", 1, null));
        loadFeed();
        await(() -> loaded.size() == 2);
        LiquidFeedAd ad = (LiquidFeedAd) loaded.get(0);
        assertEquals("T b1", ad.getTitle());
        assertEquals("D b1", ad.getDescreption());
        assertEquals(server.baseUrl() + "i.png", ad.getImageUrl());
        String query = received("promotion", null).get(0).query;
        // The promotion request must name the slot and isPlugin=0.
        assertTrue(query.contains("sd_slot_id=1001") && query.contains("isPlugin=0"));
        // One fill report per loaded ad, so two.
        await(() -> received("report", "fill").size() == 2);

        FrameLayout card = new FrameLayout(app);
        ad.registerInteraction(card, card, new LiquidFeedAd.IYoFeedInteractionListener() {
            public void onAdClicked(View view) {
                events.add("click");
            }

            public void onAdShow(View view) {
                events.add("show");
            }

            public void onAdClosed() {
            }
        });
        // Attaching the card records "show" before the click, which is why the expected order is
        // show then click.
        host(card);
        card.performClick();
        assertEquals(List.of("show", "click"), events);
        // The click opens the bid's landing_url as an ACTION_VIEW intent started from the
        // application.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://ad.example/b1", opened.getDataString());
        // One show and one click report reach the server for that single ad.
        await(() -> received("report", "show").size() == 1 && received("report", "click").size() == 1);
    }

    @Test
    public void splashTakesTheFirstBidAndTimesOutAfterShowing() throws Exception {
        // Two bids are served, but the splash takes only the first, so exactly one ad arrives.
        bids(bid("s1", 1, null), bid("s2", 1, null));
        loadSplash();
        await(() -> loaded.size() == 1);
        LiquidSplashAd ad = (LiquidSplashAd) loaded.get(0);
        ad.setInteractionListener(new LiquidSplashAd.InteractionListener() {
            public void onAdClick(View view) {
            }

            public void onAdShow(View view) {
                events.add("show");
            }

            public void onAdSkip() {
            }

            public void onAdTimeOver() {
                events.add("over");
            }
        });
        host(ad.getView());
        // Show fires on attach, before any time has passed.
        assertEquals(List.of("show"), events);
        // Five seconds of main-looper time is enough for the splash to report its time-over after
        // showing.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("show", "over"), events);
    }

    @Test
    public void drawAdsPrefetchTheirVideoAndRender() throws Exception {
        // The video body "VIDEO" is five bytes, so a cached file of length 5 shows the whole file
        // was prefetched.
        reply("v.mp4", "VIDEO");
        bids(bid("d1", 1, "v.mp4"));
        loadDraw();
        await(() -> loaded.size() == 1);
        File cache = new File(app.getCacheDir(), "video_cache");
        // Waits for exactly one file in video_cache before touching the ad, because the prefetch
        // runs in the background.
        await(() -> cache.listFiles() != null && cache.listFiles().length == 1 && cache.listFiles()[0].length() == 5);

        LiquidDrawVideoAd ad = (LiquidDrawVideoAd) loaded.get(0);
        assertEquals("d1", ad.getId());
        // The duration comes straight from the bid's asset, 15.
        assertEquals(15.0, ad.getDuration(), 0);
        ad.setInteractionListener(new LiquidDrawVideoAd.InteractionListener() {
            public void onRenderSuccess(View view, float width, float height) {
                events.add("rendered");
            }

            public void onRenderFail(View view, String message, int code) {
            }

            public void onAdShow(View view, int type) {
            }

            public void onAdClicked(View view, int type) {
            }
        });
        ad.render();
        // No await here: render reports onRenderSuccess before it returns.
        assertEquals(List.of("rendered"), events);
    }

    /**
     * In process and through the content provider (multi-process), the loaded ad is cached, and
     * the screen startRewardVideoActivity opens takes it by its uuid.
     */
    @Test
    public void rewardIsCachedAndTakenByTheRewardScreen() throws Exception {
        reply("v.mp4", "VIDEO");
        bids(bid("r1", 1, "v.mp4"));
        // The same load runs once in process and once in multi-process mode, with AdTool
        // re-initialised for each pass.
        for (boolean multiProcess : new boolean[]{false, true}) {
            AdTool.init(app, server.baseUrl(), KEY, false, multiProcess);
            loaded.clear();
            loadReward(slot(1004));
            await(() -> loaded.size() == 1);
            String uuid = ((LiquidRewardVideoAd) loaded.get(0)).getUuid();

            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // The second argument picks the screen. As asserted below, 1 opens RewardVideoActivity
            // and 0 opens RewardVideoLandscapeActivity.
            AdxClient.startRewardVideoActivity(activity, multiProcess ? 0 : 1, uuid, false);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            Class<? extends Activity> screen = multiProcess ? RewardVideoLandscapeActivity.class : RewardVideoActivity.class;
            assertEquals(screen.getName(), intent.getComponent().getClassName());
            // Setting up the screen with the started intent makes it take the cached ad by uuid.
            // The screen must not finish, and the cache must then be empty for that uuid.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
            assertFalse(controller.get().isFinishing());
            assertNull(AdxClient.takeCachedRewardAd(uuid));
        }
        // Both passes fetch the same v.mp4, so the cache still holds one file.
        await(() -> new File(app.getCacheDir(), "video_cache").list().length == 1);
        // One show report per pass, so two.
        await(() -> received("report", "show").size() == 2);
    }

    @Test
    public void emptyOrUnusableRepliesGivePlaceholdersForFeedAndDrawAndErrorsForSplashAndReward() throws Exception {
        // An empty bid list with no backup network listed.
        reply("promotion", "{\"code\":0,\"bid\":[]}");
        loadFeed();
        loadDraw();
        loadSplash();
        loadReward(slot(1004));
        // The four loads finish in any order, so the wait counts both lists, and the loop below
        // casts by type rather than by position.
        await(() -> loaded.size() == 2 && events.size() == 2);
        for (Object ad : loaded) {
            // Feed and draw each still deliver one placeholder ad, whose ad system is "__sdk__tt".
            assertEquals("__sdk__tt", ad instanceof LiquidFeedAd ? ((LiquidFeedAd) ad).getAdSystem() : ((LiquidDrawVideoAd) ad).getAdSystem());
        }
        // Splash and reward each fail with 60008.
        assertEquals(List.of("error 60008", "error 60008"), events);
        // Each of the four loads sends an error report.
        await(() -> received("report", "error").size() == 4);

        // A placeholder bid is refused by splash.
        reply("promotion", "{\"code\":0,\"bid\":[{\"ad_system\":\"__sdk__gdt\",\"admnative\":{\"assets\":[{}]}}]}");
        loadSplash();
        await(() -> events.size() == 3);
        // The placeholder bid gives the splash error -1.
        assertEquals("error -1", events.get(2));
        // So is a bid with no creative.
        reply("promotion", "{\"code\":0,\"bid\":[{\"ad_system\":\"adx\"}]}");
        loadSplash();
        await(() -> events.size() == 4);
        // A bid without admnative gives the splash error 60009.
        assertEquals("error 60009", events.get(3));

        // A reply that is no JSON gives draw its placeholder.
        reply("promotion", "busy");
        loadDraw();
        // The draw load adds a third ad at index 2, again a "__sdk__tt" placeholder.
        await(() -> loaded.size() == 3);
        assertEquals("__sdk__tt", ((LiquidDrawVideoAd) loaded.get(2)).getAdSystem());
    }

    @Test
    public void transportFailureReachesOnErrorWithoutFallback() throws Exception {
        // With the server stopped and fallback off, feed and splash both fail with -1.
        server.stop();
        AdxClient.useFallbackAd = false;
        try {
            loadFeed();
            loadSplash();
            await(() -> events.size() == 2);
            assertEquals(List.of("error -1", "error -1"), events);
        } finally {
            // useFallbackAd is static and outlives this test, so it is restored even when an
            // assertion fails.
            AdxClient.useFallbackAd = true;
        }
    }
}
