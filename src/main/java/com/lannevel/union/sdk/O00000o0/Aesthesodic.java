package com.lannevel.union.sdk.O00000o0;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.MediationManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.lannevel.union.sdk.Exoticity.Myxopod_2;
import com.lannevel.union.sdk.Illuded.Exoticity_2;
import com.lannevel.union.sdk.Illuded.Waddlingly;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;

import java.util.List;

/**
 * gm (mediated tt): loads splash ads through the tt loader, and takes the mediation's price into
 * the ad info, so the reports that follow carry the price of the ad the mediation picked.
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

    // Splash; the Waddlingly sets the CSJSplashAd's listener when it renders.
    public static void Myxopod(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final Myxopod_2 strategy, String sourceSdk, long timeout, boolean cacheEnabled) {
        final Exoticity_2 info = Loads.adInfo(slot, "gm");
        TTAdNative.load(slot.getUnitId(), CSJSplashAd.class, 1, new TTAdNative.LoadListener<CSJSplashAd>() {
            @Override
            public void onLoad(List<CSJSplashAd> ads) {
                Waddlingly splash = new Waddlingly("gm");
                splash.setGromoreSplashAd(ads.get(0));
                splash.setAdInfo(info);
                listener.onLoad(splash);
            }

            @Override
            public void onError(int code, String message) {
                Loads.splashFailed(slot, "gm", code, message, strategy, listener);
            }
        });
    }
}
