package com.lannevel.union.sdk.O00000o0;

import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;

/**
 * gdt: shows the loaded ads.
 */
public final class Illuded {

    // Shows the splash in the group; its listener, set at load, reports show and click.
    public static void Myxopod(ViewGroup group, SplashAD splashAD, com.lannevel.union.sdk.Illuded.Exoticity_2 adInfo) {
        if (group == null || splashAD == null) {
            return;
        }
        splashAD.showAd(group);
    }
}
