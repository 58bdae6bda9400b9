package com.lannevel.union.sdk.O00000o0;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.MediationManager;
import com.lannevel.union.sdk.Illuded.Exoticity_2;

/**
 * gm (mediated tt): takes the mediation's price into the ad info, so the reports that follow
 * carry the price of the ad the mediation picked.
 */
public final class Aesthesodic {

    // Before show.
    public static void Myxopod(MediationManager manager, Exoticity_2 adInfo) {
        takeEcpm(manager, adInfo);
    }

    // At show: the shown ad's price.
    public static void Exoticity(MediationManager manager, Exoticity_2 adInfo) {
        takeEcpm(manager, adInfo);
    }

    private static void takeEcpm(MediationManager manager, Exoticity_2 adInfo) {
        if (manager == null || adInfo == null) {
            return;
        }
        String ecpm = manager.getEcpm();
        if (!TextUtils.isEmpty(ecpm)) {
            adInfo.Slices = ecpm;
        }
    }
}
