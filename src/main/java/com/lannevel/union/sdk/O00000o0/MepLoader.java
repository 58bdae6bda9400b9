/*
 * Loads "mep" splash ads through PtgAdLoader and wraps the first one in a UnionSplashAdImpl with
 * the load's AdInfo. Showing is a separate call that puts the held PtgSplashAd into a view group.
 * Unlike the gdt, noah and smb loaders, this one sets no listener on the ad, so the show and click
 * reports depend on the wrapper.
 */
package com.lannevel.union.sdk.O00000o0;

import android.view.ViewGroup;

import com.lannevel.union.sdk.Exoticity.LoadStrategy;
import com.lannevel.union.sdk.Illuded.AdInfo;
import com.lannevel.union.sdk.Illuded.UnionSplashAdImpl;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.ptg.adsdk.lib.interf.PtgAdLoader;
import com.ptg.adsdk.lib.interf.PtgSplashAd;

import java.util.List;

/**
 * mep: loads splash ads and shows them.
 */
public final class MepLoader {

    // Shows the splash in the group; UnionSplashAdImpl has set its listeners.
    public static void showSplash(PtgSplashAd splashAd, ViewGroup group, AdInfo adInfo) {
        // A missing group or ad makes the call do nothing.
        if (group == null || splashAd == null) {
            return;
        }
        splashAd.show(group);
    }

    // Splash; the UnionSplashAdImpl sets the ad's listeners when it renders.
    public static void loadSplash(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final LoadStrategy strategy, String sourceSdk, long timeout, boolean cacheEnabled) {
        final AdInfo info = Loads.adInfo(slot, "mep");
        // Asks for one ad; onLoad uses the first in the list.
        PtgAdLoader.load(slot.getUnitId(), PtgSplashAd.class, 1, new PtgAdLoader.LoadListener<PtgSplashAd>() {
            @Override
            public void onLoad(List<PtgSplashAd> ads) {
                UnionSplashAdImpl splash = new UnionSplashAdImpl("mep");
                splash.ptgSplashAd = ads.get(0);
                splash.setAdInfo(info);
                listener.onLoad(splash);
            }

            @Override
            public void onError(int code, String message) {
                // The failure is reported under "mep" and offered to the strategy before the
                // caller's listener can get it.
                Loads.splashFailed(slot, "mep", code, message, strategy, listener);
            }
        });
    }
}
