/*
 * Tests UnionSplashAdImpl.render and isValid over each network's splash from the stubs. play
 * drives every ad along the same path: render over an old child of group, a click on the ad, then
 * a skip or 6 s of time. It returns the event names the listener appended. Ads are made from
 * constructors taking the network ad, from a type plus a setter or public field, or by the ssp,
 * smb and noah loaders from ads registered in the network stubs under a unit id. Validity is
 * checked against the AdInfo's validMillis, the network ad's own flag and the age limit of a
 * wrapper without AdInfo.
 */
package com.lannevel.union.splashdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.MediationManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.adx.sdk.O00000Oo.AdxSplashAd;
import com.lannevel.union.UnionTestBase;
import com.lannevel.union.sdk.Illuded.UnionSplashAdImpl;
import com.lannevel.union.sdk.O00000o0.NoahLoader;
import com.lannevel.union.sdk.O00000o0.SmbLoader;
import com.lannevel.union.sdk.O00000o0.SspLoader;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.noah.api.NoahAdLoader;
import com.ptg.adsdk.lib.interf.PtgSplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.WindAdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * UnionSplashAdImpl.render puts each network's splash into the group and forwards its callbacks;
 * validity. The wrappers' package is instrumented so that their System.currentTimeMillis follows
 * Robolectric's clock (it does not otherwise).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lannevel.union.sdk.Illuded")
public class SplashTest extends UnionTestBase {
    /**
     * Records names only; the views passed to onAdClick and onAdShow are not checked.
     */
    private final UnionSplashAd.InteractionListener listener = new UnionSplashAd.InteractionListener() {
        public void onAdClick(View view) {
            events.add("click");
        }

        public void onAdShow(View view) {
            events.add("show");
        }

        public void onAdSkip() {
            events.add("skip");
        }

        public void onAdTimeOver() {
            events.add("over");
        }
    };

    /**
     * A type string alone gives no network ad, so callers add one through a setter or a public
     * field before rendering.
     */
    private static UnionSplashAdImpl splash(String type) {
        UnionSplashAdImpl ad = new UnionSplashAdImpl(type);
        ad.setAdInfo(info(type));
        return ad;
    }

    /** Renders into the shown group over an old child, clicks the ad, then skips it or lets its time run out. */
    private List<String> play(UnionSplashAdImpl ad, boolean skip) {
        // events is cleared so that the returned list holds only this ad's callbacks.
        events.clear();
        ad.setInteractionListener(listener);
        // After render this old child must be gone, leaving the splash as the only child.
        group.addView(new View(activity));
        assertTrue(ad.render(group));
        assertEquals(1, group.getChildCount());
        ViewGroup view = (ViewGroup) group.getChildAt(0);
        // The skip control is taken to be the last child of the splash view.
        View skipControl = view.getChildAt(view.getChildCount() - 1);
        (view.hasOnClickListeners() ? view : view.getChildAt(0)).performClick();
        if (skip) {
            skipControl.performClick();
        } else {
            // 6 s lets each splash's countdown run out, which gives over instead of skip.
            idle(6000);
        }
        // A copy is returned because the next play clears events.
        return new ArrayList<>(events);
    }

    @Test
    public void renderShowsEachSplashAndForwardsItsCallbacks() throws Exception {
        // tt reports every close, the skip too, as time over
        assertEquals(List.of("show", "click", "over"), play(new UnionSplashAdImpl(new CSJSplashAd(activity), info("tt")), true));
        CSJSplashAd csj = new CSJSplashAd(activity);
        MediationManager manager = new MediationManager();
        // The ecpm string set on the mediation manager comes back unchanged from getCpm.
        manager.setEcpm("12.5");
        csj.setMediationManager(manager);
        UnionSplashAdImpl gm = splash("gm");
        gm.setGromoreSplashAd(csj);
        assertEquals(List.of("show", "click", "over"), play(gm, false));
        assertEquals("12.5", gm.getCpm());
        // ks, mep and adx each run once skipped and once timed out, with fresh ads in each round.
        for (boolean skip : new boolean[]{true, false}) {
            List<String> expected = List.of("show", "click", skip ? "skip" : "over");
            assertEquals(expected, play(new UnionSplashAdImpl(new KsSplashScreenAd(), info("ks")), skip));
            UnionSplashAdImpl mep = splash("mep");
            mep.ptgSplashAd = new PtgSplashAd();
            assertEquals(expected, play(mep, skip));
            UnionSplashAdImpl adx = splash("adx");
            adx.liquidSplashAd = new AdxSplashAd(bid(""));
            assertEquals(expected, play(adx, skip));
        }
    }

    /**
     * gdt's splash is only checked for replacing the group's children; the ads from the three
     * loaders get the full play.
     */
    @Test
    public void renderPutsTheOtherNetworksSplashIntoTheGroup() {
        UnionSplashAdImpl gdt = splash("gdt");
        gdt.setSplashAd(new SplashAD());
        View old = new View(activity);
        group.addView(old);
        assertTrue(gdt.render(group));
        assertEquals(1, group.getChildCount());
        assertNotSame(old, group.getChildAt(0));
        // render returns false with no group, and also for a tt wrapper made from a type alone,
        // which holds no network ad.
        assertFalse(gdt.render(null));
        assertFalse(splash("tt").render(group));

        // ssp, smb and noah splashes as their loaders give them (twice each): the listener each
        // loader sets on the network's ad forwards the callbacks.
        List<UnionSplashAdImpl> loaded = new ArrayList<>();
        UnionSplashAd.UnionSplashAdListener toList = new UnionSplashAd.UnionSplashAdListener() {
            public void onLoad(UnionSplashAd ad) {
                loaded.add((UnionSplashAdImpl) ad);
            }

            public void onError(int code, String msg) {
            }
        };
        UnionAdSlot slot = slot(0);
        // u1 is the id under which each network stub serves its registered ad.
        slot.setUnitId("u1");
        for (int i = 0; i < 2; i++) {
            // The ads are registered anew in each round, because a stub serves each registered ad
            // only once.
            BaiduNativeManager.register("u1", new SplashAd());
            WindAdLoader.register("u1", new WindSplashAD());
            NoahAdLoader.register("u1", new com.noah.api.SplashAd());
            SspLoader.loadSplash(slot, toList, null, "", 3000, false);
            SmbLoader.loadSplash(slot, toList, null, "", 3000, false);
            NoahLoader.loadSplash(slot, toList, null, "", 3000, false);
        }
        // The loaders' answers arrive on the main looper, so nothing is loaded until it runs.
        idle();
        // Three loaders times two rounds gives 6 ads.
        assertEquals(6, loaded.size());
        for (int i = 0; i < 6; i++) {
            // The first three loaded ads are skipped and the other three are left to time out.
            assertEquals(List.of("show", "click", i < 3 ? "skip" : "over"), play(loaded.get(i), i < 3));
        }
    }

    /**
     * A gdt wrapper is valid only while its SplashAD is. ks with validMillis 5000 expires at
     * exactly 5000 ms. A tt wrapper with no AdInfo lasts 600000 ms, which is 10 minutes, and
     * reports its age in whole seconds.
     */
    @Test
    public void validityFollowsAgeThenTheNetwork() {
        UnionSplashAdImpl bare = new UnionSplashAdImpl("tt");
        UnionSplashAdImpl gdt = splash("gdt");
        SplashAD ad = new SplashAD();
        gdt.setSplashAd(ad);
        assertTrue(gdt.isValid());
        ad.setValid(false);
        assertFalse(gdt.isValid());
        UnionSplashAdImpl ks = new UnionSplashAdImpl(new KsSplashScreenAd(), info("ks"));
        ks.getAdInfo().validMillis = 5000;
        idle(4999);
        assertTrue(ks.isValid());
        // 4999 ms reads as 4 s.
        assertEquals("4", bare.getCacheTime());
        idle(1);
        // its own expiry is reached, though the network still reports the ad ready
        assertFalse(ks.isValid());
        idle(594999);
        // 4999 + 1 + 594999 = 599999 ms is still valid; 600000 ms is not.
        assertTrue(bare.isValid());
        idle(1);
        assertFalse(bare.isValid());
    }
}
