/*
 * Turns ssp network loads into the union ad types through BaiduNativeManager. Each method builds
 * an AdInfo for the slot with Loads.adInfo and requests the slot's unit id, so the unit id must be
 * set before the call. On success the result is wrapped and handed on. On error the code and
 * message go to the matching Loads failure helper with the slot and the "ssp" tag. Splash and
 * full-screen ask for one ad and use the first; feed asks for Loads.count(slot) ads.
 */
package com.lannevel.union.sdk.O00000o0;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.SplashAd;
import com.lannevel.union.sdk.Exoticity.LoadStrategy;
import com.lannevel.union.sdk.Illuded.AdInfo;
import com.lannevel.union.sdk.Illuded.FullScreenRequest;
import com.lannevel.union.sdk.Illuded.UnionFeedAdImpl;
import com.lannevel.union.sdk.Illuded.UnionSplashAdImpl;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.Wider.UnionReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * ssp (Baidu): loads splash, feed and full-screen ads.
 */
public final class SspLoader {

    // Splash. The listener set on the network's ad forwards show, click, skip and time over to the
    // UnionSplashAdImpl's InteractionListener as they happen.
    public static void loadSplash(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final LoadStrategy strategy, String sourceSdk, long timeout, boolean cacheEnabled) {
        // Built once per load and captured by every callback below, so the present, click, skip,
        // dismiss, show and close reports all carry the same AdInfo.
        final AdInfo info = Loads.adInfo(slot, "ssp");
        BaiduNativeManager.load(slot.getUnitId(), SplashAd.class, 1, new BaiduNativeManager.LoadListener<SplashAd>() {
            @Override
            public void onLoad(List<SplashAd> ads) {
                final UnionSplashAdImpl splash = new UnionSplashAdImpl("ssp");
                // The wrapper gets the network ad and the AdInfo before any listener is attached,
                // so each forwarding callback can pass both to Loads.
                splash.setBdSplashAd(ads.get(0));
                splash.setAdInfo(info);
                // The listener is attached before the wrapper reaches the app at listener.onLoad,
                // so it is in place before the app can render the splash.
                ads.get(0).setListener(new SplashAd.SplashAdListener() {
                    @Override
                    public void onAdPresent() {
                        Loads.splashShown(splash, info);
                    }

                    @Override
                    public void onAdClick() {
                        Loads.splashClicked(splash, info);
                    }

                    @Override
                    public void onAdSkip() {
                        Loads.splashSkipped(splash, info);
                    }

                    @Override
                    public void onAdDismissed() {
                        // onAdDismissed is the only network callback mapped to the time-over
                        // event.
                        Loads.splashTimeOver(splash, info);
                    }
                });
                listener.onLoad(splash);
            }

            @Override
            public void onError(int code, String message) {
                // What follows a failure is left to Loads.splashFailed; nothing in this class
                // calls listener.onError itself.
                Loads.splashFailed(slot, "ssp", code, message, strategy, listener);
            }
        });
    }

    // Feed ads: express for slot type 1, self-rendered otherwise.
    public static void loadFeed(final UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener listener, final LoadStrategy strategy, String sourceSdk, final boolean expressMode) {
        // Slot type 1 asks for ExpressResponse and any other value for NativeResponse; expressMode
        // only goes to the wrappers and does not pick the class.
        final boolean express = slot.getSlotType() == 1;
        final AdInfo info = Loads.adInfo(slot, "ssp");
        // The listener is typed Object because the class is chosen at run time; each element is
        // cast back below using the same express flag.
        BaiduNativeManager.load(slot.getUnitId(), express ? ExpressResponse.class : NativeResponse.class, Loads.count(slot), new BaiduNativeManager.LoadListener<Object>() {
            @Override
            public void onLoad(List<Object> ads) {
                List<UnionFeedAd> feedAds = new ArrayList<>();
                for (Object ad : ads) {
                    // Every returned ad is wrapped in the network's order; an empty list reaches
                    // listener.onLoad as an empty list.
                    feedAds.add(express ? new UnionFeedAdImpl((ExpressResponse) ad, info, expressMode, slot) : new UnionFeedAdImpl((NativeResponse) ad, info, expressMode, slot));
                }
                listener.onLoad(feedAds);
            }

            @Override
            public void onError(int code, String message) {
                Loads.feedFailed(slot, "ssp", code, message, strategy, listener);
            }
        });
    }

    // Full-screen video.
    public static void loadFullScreen(final UnionAdSlot slot, final FullScreenRequest request) {
        final AdInfo info = Loads.adInfo(slot, "ssp");
        BaiduNativeManager.load(slot.getUnitId(), FullScreenVideoAd.class, 1, new BaiduNativeManager.LoadListener<FullScreenVideoAd>() {
            @Override
            public void onLoad(List<FullScreenVideoAd> ads) {
                // Only show and close are reported from the network's listener, straight to
                // UnionReporter with this load's AdInfo.
                ads.get(0).setListener(new FullScreenVideoAd.FullScreenVideoAdListener() {
                    @Override
                    public void onAdShow() {
                        UnionReporter.reportShow(info);
                    }

                    @Override
                    public void onAdClose() {
                        UnionReporter.reportClose(info);
                    }
                });
                // The listener is set before Loads.fullScreenLoaded hands the ad on, so it is
                // already attached when the ad is passed along.
                Loads.fullScreenLoaded(ads.get(0), info, request);
            }

            @Override
            public void onError(int code, String message) {
                // Unlike splash and feed, no strategy is passed; the FullScreenRequest is what
                // Loads.fullScreenFailed receives.
                Loads.fullScreenFailed(slot, "ssp", code, message, request);
            }
        });
    }
}
