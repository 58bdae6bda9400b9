/*
 * Loads "gdt" ads through GDTAdLoader and wraps each result as the union type the caller expects:
 * a UnionSplashAdImpl, a list of UnionFeedAdImpl, or a FullScreenAd built through Loads. Every
 * load first takes an AdInfo from the slot with Loads.adInfo, and that same info goes on every
 * wrapped ad and into every report, so the show, click and close of one load share one request id.
 * Failures go to Loads, which reports them and lets the strategy retry elsewhere before the
 * caller's listener hears of them. Showing a splash is a separate, later call made with the
 * SplashAD the wrapper holds.
 */
package com.lannevel.union.sdk.O00000o0;

import android.view.ViewGroup;

import com.lannevel.union.sdk.Exoticity.LoadStrategy;
import com.lannevel.union.sdk.Illuded.AdInfo;
import com.lannevel.union.sdk.Illuded.FullScreenRequest;
import com.lannevel.union.sdk.Illuded.UnionFeedAdImpl;
import com.lannevel.union.sdk.Illuded.UnionSplashAdImpl;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.Wider.UnionReporter;
import com.qq.e.ads.GDTAdLoader;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * gdt: loads splash, feed and full-screen ads, and shows the loaded splash.
 */
public final class GdtLoader {

    // Shows the splash in the group; its listener, set at load, reports show and click.
    public static void showSplash(ViewGroup group, SplashAD splashAD, AdInfo adInfo) {
        // A missing group or ad makes the call do nothing, and no error is reported.
        if (group == null || splashAD == null) {
            return;
        }
        splashAD.showAd(group);
    }

    // Splash. The SplashAD's listener forwards show, click and close to the UnionSplashAdImpl's
    // InteractionListener as they happen.
    public static void loadSplash(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final LoadStrategy strategy, String sourceSdk, long timeout, boolean cacheEnabled) {
        // Taken before the load starts, so the info holds the slot's cpm and waterfall sort as
        // they are now, not as a later strategy step may set them.
        final AdInfo info = Loads.adInfo(slot, "gdt");
        // Asks for exactly one ad; onLoad uses the first in the list.
        GDTAdLoader.load(slot.getUnitId(), SplashAD.class, 1, new GDTAdLoader.LoadListener<SplashAD>() {
            @Override
            public void onLoad(List<SplashAD> ads) {
                final UnionSplashAdImpl splash = new UnionSplashAdImpl("gdt");
                splash.setSplashAd(ads.get(0));
                splash.setAdInfo(info);
                // The listener is set before listener.onLoad hands the splash out, so a show the
                // caller starts right away is already reported. Exposure also records the request
                // id in ShownSplashes, and dismiss is reported as a close and reaches the caller
                // as onAdTimeOver.
                ads.get(0).setListener(new SplashADListener() {
                    @Override
                    public void onADExposure() {
                        Loads.splashShown(splash, info);
                    }

                    @Override
                    public void onADClicked() {
                        Loads.splashClicked(splash, info);
                    }

                    @Override
                    public void onADDismissed() {
                        Loads.splashTimeOver(splash, info);
                    }
                });
                listener.onLoad(splash);
            }

            @Override
            public void onNoAD(AdError error) {
                // The network's code and message pass unchanged to Loads.splashFailed, which
                // decides whether the caller's listener ever sees them.
                Loads.splashFailed(slot, "gdt", error.getErrorCode(), error.getErrorMsg(), strategy, listener);
            }
        });
    }

    // Express feed ads (slot type 1).
    public static void loadExpressFeed(final UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener listener, final LoadStrategy strategy, String sourceSdk, boolean expressMode) {
        final AdInfo info = Loads.adInfo(slot, "gdt");
        // Loads.count asks for at least one ad even when the slot's count is zero or negative; for
        // example, a count of 0 requests 1 and a count of 3 requests 3.
        GDTAdLoader.load(slot.getUnitId(), NativeExpressADView.class, Loads.count(slot), new GDTAdLoader.LoadListener<NativeExpressADView>() {
            @Override
            public void onLoad(List<NativeExpressADView> ads) {
                List<UnionFeedAd> feedAds = new ArrayList<>();
                for (NativeExpressADView ad : ads) {
                    // Express views are wrapped without the slot, while the unified ads below also
                    // get it. All ads of one load share one AdInfo, and so one request id.
                    UnionFeedAdImpl feedAd = new UnionFeedAdImpl(ad);
                    feedAd.setAdInfo(info);
                    feedAds.add(feedAd);
                }
                // Called once with the whole list, not once per ad.
                listener.onLoad(feedAds);
            }

            @Override
            public void onNoAD(AdError error) {
                Loads.feedFailed(slot, "gdt", error.getErrorCode(), error.getErrorMsg(), strategy, listener);
            }
        });
    }

    // Self-rendered (unified) feed ads.
    public static void loadNativeFeed(final UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener listener, final LoadStrategy strategy, String sourceSdk, boolean expressMode) {
        final AdInfo info = Loads.adInfo(slot, "gdt");
        GDTAdLoader.load(slot.getUnitId(), NativeUnifiedADData.class, Loads.count(slot), new GDTAdLoader.LoadListener<NativeUnifiedADData>() {
            @Override
            public void onLoad(List<NativeUnifiedADData> ads) {
                List<UnionFeedAd> feedAds = new ArrayList<>();
                for (NativeUnifiedADData ad : ads) {
                    // Each unified ad is wrapped together with the slot, so the wrapper can read
                    // the slot's settings when it renders.
                    UnionFeedAdImpl feedAd = new UnionFeedAdImpl(ad, slot);
                    feedAd.setAdInfo(info);
                    feedAds.add(feedAd);
                }
                listener.onLoad(feedAds);
            }

            @Override
            public void onNoAD(AdError error) {
                // The same failure path as the express feed: the strategy gets the first chance,
                // and the listener hears of it only if the strategy takes no further step.
                Loads.feedFailed(slot, "gdt", error.getErrorCode(), error.getErrorMsg(), strategy, listener);
            }
        });
    }

    // Full-screen video.
    public static void loadFullScreen(final UnionAdSlot slot, final FullScreenRequest request) {
        final AdInfo info = Loads.adInfo(slot, "gdt");
        GDTAdLoader.load(slot.getUnitId(), UnifiedInterstitialAD.class, 1, new GDTAdLoader.LoadListener<UnifiedInterstitialAD>() {
            @Override
            public void onLoad(List<UnifiedInterstitialAD> ads) {
                // Only exposure and close are reported. This listener forwards nothing to the
                // caller, who learns of the load only through Loads.fullScreenLoaded.
                ads.get(0).setListener(new UnifiedInterstitialAD.ADListener() {
                    @Override
                    public void onADExposure() {
                        UnionReporter.reportShow(info);
                    }

                    @Override
                    public void onADClosed() {
                        UnionReporter.reportClose(info);
                    }
                });
                // Goes to the request's strategy when it has one, and otherwise to its reward
                // listener.
                Loads.fullScreenLoaded(ads.get(0), info, request);
            }

            @Override
            public void onNoAD(AdError error) {
                // The request carries both the strategy and the full-screen listener that may
                // receive this failure.
                Loads.fullScreenFailed(slot, "gdt", error.getErrorCode(), error.getErrorMsg(), request);
            }
        });
    }
}
