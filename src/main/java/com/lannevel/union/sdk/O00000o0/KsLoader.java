/*
 * Loads "ks" splash and full-screen ads through KsLoadManager, taking each load's AdInfo from the
 * slot first. The splash goes to the caller wrapped together with that info. The full-screen ad
 * first gets an interaction listener that reports its show and close, and is then passed to
 * Loads.fullScreenLoaded. Failures of either kind go to Loads with the source "ks".
 */
package com.lannevel.union.sdk.O00000o0;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.union.sdk.Exoticity.LoadStrategy;
import com.lannevel.union.sdk.Illuded.AdInfo;
import com.lannevel.union.sdk.Illuded.FullScreenRequest;
import com.lannevel.union.sdk.Illuded.UnionSplashAdImpl;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.Wider.UnionReporter;

import java.util.List;

/**
 * ks: loads splash and full-screen ads.
 */
public final class KsLoader {

    // Splash (this network's load takes no timeout); the UnionSplashAdImpl sets the ad's listener when it
    // renders.
    public static void loadSplash(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final LoadStrategy strategy, String sourceSdk, boolean cacheEnabled) {
        final AdInfo info = Loads.adInfo(slot, "ks");
        KsLoadManager.load(slot.getUnitId(), KsSplashScreenAd.class, 1, new KsLoadManager.LoadListener<KsSplashScreenAd>() {
            @Override
            public void onLoad(List<KsSplashScreenAd> ads) {
                // The wrapper gets the ad and the info together through its constructor, whereas
                // the other loaders set them on the wrapper after building it.
                listener.onLoad(new UnionSplashAdImpl(ads.get(0), info));
            }

            @Override
            public void onError(int code, String msg) {
                // The failure is reported and offered to the strategy; the caller's listener gets
                // it only if the strategy takes no further step.
                Loads.splashFailed(slot, "ks", code, msg, strategy, listener);
            }
        });
    }

    // Full-screen video.
    public static void loadFullScreen(final UnionAdSlot slot, final FullScreenRequest request) {
        final AdInfo info = Loads.adInfo(slot, "ks");
        KsLoadManager.load(slot.getUnitId(), KsFullScreenVideoAd.class, 1, new KsLoadManager.LoadListener<KsFullScreenVideoAd>() {
            @Override
            public void onLoad(List<KsFullScreenVideoAd> ads) {
                // Set before Loads.fullScreenLoaded hands the ad out, so a show that follows at
                // once is still reported. Show is reported when the video starts playing and close
                // when the page is dismissed; neither event reaches the caller from here.
                ads.get(0).setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onVideoPlayStart() {
                        UnionReporter.reportShow(info);
                    }

                    @Override
                    public void onPageDismiss() {
                        UnionReporter.reportClose(info);
                    }
                });
                Loads.fullScreenLoaded(ads.get(0), info, request);
            }

            @Override
            public void onError(int code, String msg) {
                // With a strategy that still has networks left, this failure leads to the next
                // load instead of to the request's listener.
                Loads.fullScreenFailed(slot, "ks", code, msg, request);
            }
        });
    }
}
