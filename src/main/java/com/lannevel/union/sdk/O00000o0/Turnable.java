package com.lannevel.union.sdk.O00000o0;

import com.lannevel.union.sdk.Exoticity.Myxopod_2;
import com.lannevel.union.sdk.Illuded.Exoticity_2;
import com.lannevel.union.sdk.Illuded.Waddlingly;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.noah.api.NoahAdLoader;
import com.noah.api.SplashAd;

import java.util.List;

/**
 * noah: loads splash ads.
 */
public final class Turnable {

    public static void Myxopod(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final Myxopod_2 strategy, String sourceSdk, long timeout, boolean cacheEnabled) {
        final Exoticity_2 info = Loads.adInfo(slot, "noah");
        NoahAdLoader.load(slot.getUnitId(), SplashAd.class, 1, new NoahAdLoader.LoadListener<SplashAd>() {
            @Override
            public void onLoad(List<SplashAd> ads) {
                Waddlingly splash = new Waddlingly("noah");
                splash.setNoahSplashAd(ads.get(0));
                splash.setAdInfo(info);
                listener.onLoad(splash);
            }

            @Override
            public void onError(int code, String message) {
                Loads.splashFailed(slot, "noah", code, message, strategy, listener);
            }
        });
    }
}
