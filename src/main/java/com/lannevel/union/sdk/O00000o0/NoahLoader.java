/*
 * Loads "noah" splash ads through NoahAdLoader. The loaded ad is wrapped in a UnionSplashAdImpl
 * with the load's AdInfo. It is also given a listener that sends each event through Loads, which
 * reports the event and then calls the wrapper's InteractionListener if one is set. A failure goes
 * to Loads.splashFailed with the source "noah".
 */
package com.lannevel.union.sdk.O00000o0;

import com.lannevel.union.sdk.Exoticity.LoadStrategy;
import com.lannevel.union.sdk.Illuded.AdInfo;
import com.lannevel.union.sdk.Illuded.UnionSplashAdImpl;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.noah.api.NoahAdLoader;
import com.noah.api.SplashAd;

import java.util.List;

/**
 * noah: loads splash ads.
 */
public final class NoahLoader {

    // Splash. The listener set on the network's ad forwards show, click, skip and time over to the
    // UnionSplashAdImpl's InteractionListener as they happen.
    public static void loadSplash(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final LoadStrategy strategy, String sourceSdk, long timeout, boolean cacheEnabled) {
        final AdInfo info = Loads.adInfo(slot, "noah");
        NoahAdLoader.load(slot.getUnitId(), SplashAd.class, 1, new NoahAdLoader.LoadListener<SplashAd>() {
            @Override
            public void onLoad(List<SplashAd> ads) {
                final UnionSplashAdImpl splash = new UnionSplashAdImpl("noah");
                splash.setNoahSplashAd(ads.get(0));
                splash.setAdInfo(info);
                // Set before the caller gets the splash, so even the first show is caught. The
                // splash and info are captured here, so every event of this ad is reported with
                // this load's request id.
                ads.get(0).setListener(new SplashAd.SplashAdListener() {
                    @Override
                    public void onAdShown() {
                        Loads.splashShown(splash, info);
                    }

                    @Override
                    public void onAdClicked() {
                        Loads.splashClicked(splash, info);
                    }

                    @Override
                    public void onAdSkip() {
                        Loads.splashSkipped(splash, info);
                    }

                    @Override
                    public void onAdTimeOver() {
                        // Time over is reported as a close.
                        Loads.splashTimeOver(splash, info);
                    }
                });
                listener.onLoad(splash);
            }

            @Override
            public void onError(int code, String message) {
                // The strategy gets the first chance at the failure; the caller's listener hears
                // of it only when no next network is tried.
                Loads.splashFailed(slot, "noah", code, message, strategy, listener);
            }
        });
    }
}
