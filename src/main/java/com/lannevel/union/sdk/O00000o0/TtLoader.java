/*
 * Loads tt network splash, feed and full-screen ads through TTAdNative. Each load builds AdInfo
 * for the slot and requests by its unit id. Results are wrapped for the app, and failures with
 * code and message go to the Loads helpers. Separately, a static map keyed by package name holds
 * the AdInfo given with it, written only under the class lock.
 */
package com.lannevel.union.sdk.O00000o0;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * tt: loads splash, feed and full-screen ads; records the apps whose download has finished, by
 * package name, with the ad that promoted them.
 */
public final class TtLoader {
    /**
     * A later put for the same package replaces the earlier AdInfo, and a null AdInfo may be
     * stored; HashMap is not thread-safe, so access stays in synchronized static methods.
     */
    private static final Map<String, AdInfo> pendingInstalls = new HashMap<>();

    public static synchronized void putPendingInstall(String pkgName, AdInfo adInfo) {
        // TextUtils.isEmpty is true for both null and "", so neither becomes a key.
        if (!TextUtils.isEmpty(pkgName)) {
            pendingInstalls.put(pkgName, adInfo);
        }
    }

    // Splash; the UnionSplashAdImpl sets the CSJSplashAd's listener when it renders.
    public static void loadSplash(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final LoadStrategy strategy, String sourceSdk, long timeout, boolean cacheEnabled) {
        final AdInfo info = Loads.adInfo(slot, "tt");
        TTAdNative.load(slot.getUnitId(), CSJSplashAd.class, 1, new TTAdNative.LoadListener<CSJSplashAd>() {
            @Override
            public void onLoad(List<CSJSplashAd> ads) {
                // Only the first ad is used; the constructor takes both the network ad and the
                // AdInfo, so no setters follow.
                listener.onLoad(new UnionSplashAdImpl(ads.get(0), info));
            }

            @Override
            public void onError(int code, String message) {
                Loads.splashFailed(slot, "tt", code, message, strategy, listener);
            }
        });
    }

    // Feed ads: express for slot type 1, self-rendered otherwise.
    public static void loadFeed(final UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener listener, final LoadStrategy strategy, String sourceSdk, final boolean expressMode) {
        final AdInfo info = Loads.adInfo(slot, "tt");
        // Slot type 1 loads TTNativeExpressAd; every other slot type falls through to the TTFeedAd
        // load below.
        if (slot.getSlotType() == 1) {
            TTAdNative.load(slot.getUnitId(), TTNativeExpressAd.class, Loads.count(slot), new TTAdNative.LoadListener<TTNativeExpressAd>() {
                @Override
                public void onLoad(List<TTNativeExpressAd> ads) {
                    List<UnionFeedAd> feedAds = new ArrayList<>();
                    for (TTNativeExpressAd ad : ads) {
                        // Express wrappers take expressMode; the self-rendered wrappers below use
                        // the three-argument constructor, which has no such argument.
                        feedAds.add(new UnionFeedAdImpl(ad, info, expressMode, slot));
                    }
                    listener.onLoad(feedAds);
                }

                @Override
                public void onError(int code, String message) {
                    Loads.feedFailed(slot, "tt", code, message, strategy, listener);
                }
            });
            // Without this return both loads would start and the listener could get two onLoad
            // calls for one request.
            return;
        }
        TTAdNative.load(slot.getUnitId(), TTFeedAd.class, Loads.count(slot), new TTAdNative.LoadListener<TTFeedAd>() {
            @Override
            public void onLoad(List<TTFeedAd> ads) {
                List<UnionFeedAd> feedAds = new ArrayList<>();
                for (TTFeedAd ad : ads) {
                    feedAds.add(new UnionFeedAdImpl(ad, info, slot));
                }
                listener.onLoad(feedAds);
            }

            @Override
            public void onError(int code, String message) {
                Loads.feedFailed(slot, "tt", code, message, strategy, listener);
            }
        });
    }

    // Full-screen video.
    public static void loadFullScreen(final UnionAdSlot slot, final FullScreenRequest request) {
        final AdInfo info = Loads.adInfo(slot, "tt");
        TTAdNative.load(slot.getUnitId(), TTFullScreenVideoAd.class, 1, new TTAdNative.LoadListener<TTFullScreenVideoAd>() {
            @Override
            public void onLoad(List<TTFullScreenVideoAd> ads) {
                // Show and close are reported with this load's AdInfo; the listener is attached
                // before Loads.fullScreenLoaded hands the ad on.
                ads.get(0).setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        UnionReporter.reportShow(info);
                    }

                    @Override
                    public void onAdClose() {
                        UnionReporter.reportClose(info);
                    }
                });
                Loads.fullScreenLoaded(ads.get(0), info, request);
            }

            @Override
            public void onError(int code, String message) {
                // The "tt" tag here matches the one given to Loads.adInfo at the top of the
                // method.
                Loads.fullScreenFailed(slot, "tt", code, message, request);
            }
        });
    }
}
