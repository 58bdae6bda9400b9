package com.lannevel.union.sdk.O00000o0;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.union.sdk.Exoticity.Myxopod_2;
import com.lannevel.union.sdk.Illuded.Balls;
import com.lannevel.union.sdk.Illuded.Exoticity_2;
import com.lannevel.union.sdk.Illuded.Waddlingly;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;

import java.util.List;

/**
 * ks: loads splash and full-screen ads.
 */
public final class Anemonin_2 {

    // Splash (this network's load takes no timeout); the Waddlingly sets the ad's listener when it
    // renders.
    public static void Myxopod(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final Myxopod_2 strategy, String sourceSdk, boolean cacheEnabled) {
        final Exoticity_2 info = Loads.adInfo(slot, "ks");
        KsLoadManager.load(slot.getUnitId(), KsSplashScreenAd.class, 1, new KsLoadManager.LoadListener<KsSplashScreenAd>() {
            @Override
            public void onLoad(List<KsSplashScreenAd> ads) {
                listener.onLoad(new Waddlingly(ads.get(0), info));
            }

            @Override
            public void onError(int code, String msg) {
                Loads.splashFailed(slot, "ks", code, msg, strategy, listener);
            }
        });
    }

    // Full-screen video.
    public static void Anemonin(final UnionAdSlot slot, final Balls balls) {
        final Exoticity_2 info = Loads.adInfo(slot, "ks");
        KsLoadManager.load(slot.getUnitId(), KsFullScreenVideoAd.class, 1, new KsLoadManager.LoadListener<KsFullScreenVideoAd>() {
            @Override
            public void onLoad(List<KsFullScreenVideoAd> ads) {
                ads.get(0).setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onVideoPlayStart() {
                        com.lannevel.union.sdk.Wider.Myxopod_2.Axioms(info);
                    }

                    @Override
                    public void onPageDismiss() {
                        com.lannevel.union.sdk.Wider.Myxopod_2.Postclavicle(info);
                    }
                });
                Loads.fullScreenLoaded(ads.get(0), info, balls);
            }

            @Override
            public void onError(int code, String msg) {
                Loads.fullScreenFailed(slot, "ks", code, msg, balls);
            }
        });
    }
}
