package com.lannevel.union.sdk.O00000o0;

import android.view.ViewGroup;

import com.sigmob.windad.Splash.WindSplashAD;

/**
 * smb: shows the loaded ads.
 */
public final class Threadbare {

    // Shows the splash in the group; its listener, set at load, reports show and click.
    public static void Myxopod(WindSplashAD splashAD, ViewGroup group) {
        if (group == null || splashAD == null) {
            return;
        }
        splashAD.show(group);
    }
}
