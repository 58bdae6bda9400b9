/*
 * Loads "smb" splash ads through WindAdLoader and shows them in a view group. The load wraps the
 * first WindSplashAD in a UnionSplashAdImpl with the load's AdInfo. It also sets a listener that
 * routes show, click, skip and close through Loads. Showing is a separate, later call made with
 * the held ad.
 */
package com.lannevel.union.sdk.O00000o0;

import android.view.ViewGroup;

import com.lannevel.union.sdk.Exoticity.LoadStrategy;
import com.lannevel.union.sdk.Illuded.AdInfo;
import com.lannevel.union.sdk.Illuded.UnionSplashAdImpl;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdLoader;

import java.util.List;

/**
 * smb: loads splash ads and shows them.
 */
public final class SmbLoader {

    // Shows the splash in the group.
    public static void showSplash(WindSplashAD splashAD, ViewGroup group) {
        // A missing group or ad makes the call do nothing, and no error is reported.
        if (group == null || splashAD == null) {
            return;
        }
        splashAD.show(group);
    }

    // Splash. The listener set on the network's ad forwards show, click, skip and time over to the
    // UnionSplashAdImpl's InteractionListener as they happen.
    public static void loadSplash(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final LoadStrategy strategy, String sourceSdk, long timeout, boolean cacheEnabled) {
        final AdInfo info = Loads.adInfo(slot, "smb");
        WindAdLoader.load(slot.getUnitId(), WindSplashAD.class, 1, new WindAdLoader.LoadListener<WindSplashAD>() {
            @Override
            public void onLoad(List<WindSplashAD> ads) {
                final UnionSplashAdImpl splash = new UnionSplashAdImpl("smb");
                splash.windSplashAd = ads.get(0);
                splash.setAdInfo(info);
                // Set before listener.onLoad hands the splash out, so a show that begins
                // immediately is still reported with this load's request id.
                ads.get(0).setListener(new WindSplashAD.WindSplashADListener() {
                    @Override
                    public void onSplashAdShow() {
                        Loads.splashShown(splash, info);
                    }

                    @Override
                    public void onSplashAdClick() {
                        Loads.splashClicked(splash, info);
                    }

                    @Override
                    public void onSplashAdSkip() {
                        Loads.splashSkipped(splash, info);
                    }

                    @Override
                    public void onSplashAdClose() {
                        // A close goes to splashTimeOver: it is reported as a close and seen by
                        // the caller as onAdTimeOver, so it cannot be told apart from a timed-out
                        // splash.
                        Loads.splashTimeOver(splash, info);
                    }
                });
                listener.onLoad(splash);
            }

            @Override
            public void onError(WindAdError error) {
                // Errors arrive as a WindAdError, so its code and message are split out into the
                // form the other loaders pass to Loads.
                Loads.splashFailed(slot, "smb", error.getErrorCode(), error.getMessage(), strategy, listener);
            }
        });
    }
}
