package com.lannevel.union.sdk.O00000o0;

import android.view.ViewGroup;

import com.lannevel.union.sdk.Illuded.Exoticity_2;
import com.ptg.adsdk.lib.interf.PtgSplashAd;

/**
 * mep: shows the loaded ads.
 */
public final class Balls {

    // Shows the splash in the group; Waddlingly has set its listeners.
    public static void Myxopod(PtgSplashAd splashAd, ViewGroup group, Exoticity_2 adInfo) {
        if (group == null || splashAd == null) {
            return;
        }
        splashAd.show(group);
    }
}
