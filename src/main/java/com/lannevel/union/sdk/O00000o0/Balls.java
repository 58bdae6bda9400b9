package com.lannevel.union.sdk.O00000o0;

import android.view.ViewGroup;

import com.lannevel.union.sdk.Exoticity.Myxopod_2;
import com.lannevel.union.sdk.Illuded.Exoticity_2;
import com.lannevel.union.sdk.Illuded.Waddlingly;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.ptg.adsdk.lib.interf.PtgAdLoader;
import com.ptg.adsdk.lib.interf.PtgSplashAd;

import java.util.List;

/**
 * mep: loads splash ads and shows them.
 */
public final class Balls {

    // Shows the splash in the group; Waddlingly has set its listeners.
    public static void Myxopod(PtgSplashAd splashAd, ViewGroup group, Exoticity_2 adInfo) {
        if (group == null || splashAd == null) {
            return;
        }
        splashAd.show(group);
    }

    // Splash; the Waddlingly sets the ad's listeners when it renders.
    public static void Myxopod(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final Myxopod_2 strategy, String sourceSdk, long timeout, boolean cacheEnabled) {
        final Exoticity_2 info = Loads.adInfo(slot, "mep");
        PtgAdLoader.load(slot.getUnitId(), PtgSplashAd.class, 1, new PtgAdLoader.LoadListener<PtgSplashAd>() {
            @Override
            public void onLoad(List<PtgSplashAd> ads) {
                Waddlingly splash = new Waddlingly("mep");
                splash.ptgSplashAd = ads.get(0);
                splash.setAdInfo(info);
                listener.onLoad(splash);
            }

            @Override
            public void onError(int code, String message) {
                Loads.splashFailed(slot, "mep", code, message, strategy, listener);
            }
        });
    }
}
