/*
 * Drives the load strategies against network loaders whose ads are registered per unit id. In
 * SplashWaterfall, the adx config's slot-1001 entries are tried in pos order, and loadBackup picks
 * a network's unit from the unit slot config. FullScreenBackup walks the fs_backup list named by a
 * key and uses each network's "fs" unit. FeedFallback moves a failed tt feed to gdt and a failed
 * gdt feed to tt. Listeners record loads as "splash", "feed" or "fs" lines and failures as "error
 * <code>". Each test registers only the ads it wants found, so every other load fails with that
 * network's NO_AD.
 */
package com.lannevel.union.loaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.base.AdUnitSlotConfig;
import com.lannevel.union.UnionTestBase;
import com.lannevel.union.sdk.Exoticity.FeedFallback;
import com.lannevel.union.sdk.Exoticity.FullScreenBackup;
import com.lannevel.union.sdk.Exoticity.SplashWaterfall;
import com.lannevel.union.sdk.Illuded.FullScreenRequest;
import com.lannevel.union.sdk.Illuded.UnionSplashAdImpl;
import com.lannevel.union.sdk.O00000o0.FullScreenAd;
import com.lannevel.union.sdk.O00000o0.GdtLoader;
import com.lannevel.union.sdk.O00000o0.TtLoader;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.qq.e.ads.GDTAdLoader;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.splash.SplashAD;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The strategies over the network loaders and stand-ins, with the adx config (waterfall of slot
 * 1001: gdt g1, then tt t1) and the unit slot config (units and full-screen backups) set on the
 * adx manager as the adx client stores them.
 */
@RunWith(RobolectricTestRunner.class)
public class StrategiesTest extends UnionTestBase {
    /**
     * Loaded splash ads in load order, for the tests to render and inspect.
     */
    private final List<Object> ads = new ArrayList<>();
    private FullScreenRequest request;
    /**
     * slot(1) builds a slot of id 1001 with slot type 1, the id both configs use.
     */
    private final UnionAdSlot slot = slot(1);

    private final UnionSplashAd.UnionSplashAdListener splashListener = new UnionSplashAd.UnionSplashAdListener() {
        @Override
        public void onLoad(UnionSplashAd ad) {
            events.add("splash " + ad.source());
            ads.add(ad);
        }

        @Override
        public void onError(int code, String msg) {
            events.add("error " + code);
        }
    };

    private final UnionFeedAd.UnionFeedAdListener feedListener = new UnionFeedAd.UnionFeedAdListener() {
        @Override
        public void onLoad(List<UnionFeedAd> list) {
            for (UnionFeedAd ad : list) {
                events.add("feed " + ad.source());
            }
        }

        @Override
        public void onError(int code, String msg) {
            events.add("error " + code);
        }
    };

    private final UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener = ad -> {
        // The cast holds for the full-screen ads this test loads. The unit id shows which backup
        // unit served the ad.
        events.add("fs " + ((FullScreenAd) ad).source() + " " + ((FullScreenAd) ad).getAdInfo().unitId);
    };

    /**
     * Full-screen failures come only through this listener, as error codes.
     */
    private final UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener = (code, msg) -> events.add("error " + code);

    @Before
    public void setConfig() throws Exception {
        // The registries are static and keep entries between tests. Clearing them first means only
        // this test's registrations produce ads.
        GDTAdLoader.clear();
        TTAdNative.clear();
        KsLoadManager.clear();
        BaiduNativeManager.clear();
        // Two entries for slot 1001: gdt unit g1 at pos 1 with vt 60 and cpm 30, then tt unit t1
        // at pos 2 with vt 120 and cpm 20.
        config("\"sl\":[{\"sid\":1001,\"so\":[{\"id\":\"gdt\",\"si\":\"g1\",\"pos\":1,\"vt\":60,\"cpm\":\"30\"},"
                + "{\"id\":\"tt\",\"si\":\"t1\",\"pos\":2,\"vt\":120,\"cpm\":\"20\"}]}]");
        // Per-network units for slot 1001 (g9, t9, k9) are used by the backup and fallback paths,
        // and the "fs" units tf and gf by full-screen backups. fs_backup names two lists: "reward"
        // is [tt, gdt] and "lone" is [tt].
        AdTool.getAdTool().getAdxManager().unitSlotConfig = AdUnitSlotConfig.instance("{\"data\":{\"units\":{\"1001\":"
                + "{\"gdt\":\"g9\",\"tt\":\"t9\",\"ks\":\"k9\",\"fs\":{\"tt\":\"tf\",\"gdt\":\"gf\"}}},"
                + "\"fs_backup\":{\"reward\":[\"__sdk__tt\",\"__sdk__gdt\"],\"lone\":[\"__sdk__tt\"]}}}");
    }

    private SplashWaterfall waterfall() {
        return new SplashWaterfall(slot, AdTool.getAdTool().getAdxManager().getWfSoList(1001), splashListener, 3000);
    }

    private FullScreenBackup backups(String slotKey) {
        // The request is built first and linked to the backup afterwards. The loaders get only the
        // slot and the request, so a failed load reaches the backup through request.strategy.
        request = FullScreenRequest.create(true, rewardListener, fullScreenListener, null, "p1");
        FullScreenBackup backup = new FullScreenBackup(slot, request, slotKey);
        request.strategy = backup;
        return backup;
    }

    @Test
    public void waterfallPassesOverNetworkWithoutAdToNextEntrysSplash() {
        // Only t1 has an ad. gdt's g1, the first entry, fails, so the waterfall has to reach the
        // tt entry.
        TTAdNative.register("t1", new CSJSplashAd(activity));
        SplashWaterfall waterfall = waterfall();
        waterfall.loadNext("");
        idle();

        assertEquals(Arrays.asList("splash tt"), events);
        UnionSplashAdImpl splash = (UnionSplashAdImpl) ads.get(0);
        // The ad takes its id, cpm and sort from the tt entry: t1, "20" and pos 2.
        assertEquals("t1", splash.getId());
        assertEquals("20", splash.getCpm());
        assertEquals("2", splash.getWfSort());
        // vt 120 becomes validMillis 120 * 1000 = 120000.
        assertEquals(120000L, splash.getAdInfo().validMillis);
        assertTrue(splash.render(group));
        // render() adds the splash as the group's single child.
        assertEquals(1, group.getChildCount());

        // The waterfall is used up: a further call loads nothing.
        waterfall.loadNext("tt");
        idle();
        assertEquals(1, events.size());
    }

    // Splash backup path: the unit ids come from the unit slot config.
    @Test
    public void backupPathLoadsGdtKsOrTt() {
        GDTAdLoader.register("g9", new SplashAD());
        KsLoadManager.register("k9", new KsSplashScreenAd());
        TTAdNative.register("t9", new CSJSplashAd(activity));
        SplashWaterfall waterfall = new SplashWaterfall(slot, new ArrayList<>(), splashListener, 3000);
        // "__sdk__gdt" loads g9 and "__sdk__ks" loads k9. Any other name, like "__sdk__other",
        // falls to tt and loads t9.
        waterfall.loadBackup("__sdk__gdt", "");
        waterfall.loadBackup("__sdk__ks", "");
        waterfall.loadBackup("__sdk__other", "");
        idle();

        assertEquals(Arrays.asList("splash gdt", "splash ks", "splash tt"), events);
        assertEquals("g9", ((UnionSplashAdImpl) ads.get(0)).getId());
        assertEquals("k9", ((UnionSplashAdImpl) ads.get(1)).getId());

        // The gdt splash's listener, set at load, reaches the UnionSplashAdImpl's InteractionListener.
        events.clear();
        UnionSplashAdImpl gdt = (UnionSplashAdImpl) ads.get(0);
        gdt.setInteractionListener(new UnionSplashAd.InteractionListener() {
            @Override
            public void onAdClick(View view) {
                events.add("click");
            }

            @Override
            public void onAdShow(View view) {
                events.add("show");
            }

            @Override
            public void onAdSkip() {
                events.add("skip");
            }

            @Override
            public void onAdTimeOver() {
                events.add("close");
            }
        });
        gdt.render(group);
        // Clicking the rendered child reports a click, and idle(5000) lets the splash run to its
        // end, reported as the time-over callback.
        group.getChildAt(0).performClick();
        idle(5000);
        assertEquals(Arrays.asList("show", "click", "close"), events);
    }

    // tt's full-screen load (unit t0) fails; the backup list [tt, gdt] skips tt, though its
    // backup unit tf has an ad, and loads gdt.
    @Test
    public void fullScreenBackupSkipsTheSdkThatFailed() {
        TTAdNative.register("tf", new TTFullScreenVideoAd());
        GDTAdLoader.register("gf", new UnifiedInterstitialAD());
        backups("reward");
        slot.setUnitId("t0");
        // t0 has no registered ad, so tt's own load fails and the request falls to its backup
        // list.
        TtLoader.loadFullScreen(slot, request);
        idle();

        assertEquals(Arrays.asList("fs gdt gf"), events);
        // The backup records which network failed first.
        assertEquals("tt", request.failedSdk);
    }

    @Test
    public void feedFallbackLoadsGdtAfterTtAndTtAfterOthers() {
        GDTAdLoader.register("g9", new NativeExpressADView(activity));
        slot.setUnitId("t1");
        // t1 has no feed ad registered, so tt fails and FeedFallback loads gdt with its
        // unit-config unit g9.
        TtLoader.loadFeed(slot, feedListener, new FeedFallback(slot, feedListener), "", false);
        idle();
        assertEquals(Arrays.asList("feed gdt"), events);

        events.clear();
        TTAdNative.register("t9", new TTNativeExpressAd(activity));
        slot.setUnitId("g1");
        // g1 has no ad, so gdt fails and the fallback loads tt with unit t9.
        GdtLoader.loadExpressFeed(slot, feedListener, new FeedFallback(slot, feedListener), "", false);
        idle();
        assertEquals(Arrays.asList("feed tt"), events);
    }

    // A failed SDK at the head is kept when it is the last entry; loadNextInOrder(String) never skips.
    @Test
    public void skipRules() {
        TTAdNative.register("tf", new TTFullScreenVideoAd());
        // The "lone" list is [tt]. tt is named as failed, but as the last entry it is kept and
        // loads tf.
        backups("lone").loadNext("tt");
        idle();
        assertEquals(Arrays.asList("fs tt tf"), events);

        events.clear();
        TTAdNative.register("tf", new TTFullScreenVideoAd());
        // With "reward" = [tt, gdt], loadNextInOrder still starts at tt even though tt is named as
        // failed.
        backups("reward").loadNextInOrder("tt");
        idle();
        assertEquals(Arrays.asList("fs tt tf"), events);
    }

    // Each strategy ends with one error from the last network it tried.
    @Test
    public void exhaustedStrategiesReportTheLastErrorOnce() {
        waterfall().loadNext("");
        idle();
        // Nothing is registered, so gdt then tt fail, and only tt's error, the last tried, is
        // reported.
        assertEquals(Arrays.asList("error " + TTAdNative.NO_AD), events);

        events.clear();
        backups("reward").loadNext("");
        idle();
        // The "reward" list ends with gdt, so gdt's NO_AD is the one error.
        assertEquals(Arrays.asList("error " + GDTAdLoader.NO_AD), events);

        events.clear();
        slot.setUnitId("t1");
        TtLoader.loadFeed(slot, feedListener, new FeedFallback(slot, feedListener), "", false);
        idle();
        // tt fails, the fallback tries gdt, and gdt's error is the one error reported.
        assertEquals(Arrays.asList("error " + GDTAdLoader.NO_AD), events);
    }
}
