/*
 * Loads "gm" splash ads through TTAdNative and keeps the mediation's current price in the AdInfo.
 * takeEcpm writes the manager's ecpm over the cpm that Loads.adInfo took from the slot, so every
 * report made after the call carries it. The two public entry points do the same work and differ
 * only in when they are called.
 */
package com.lannevel.union.sdk.O00000o0;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.MediationManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.lannevel.union.sdk.Exoticity.LoadStrategy;
import com.lannevel.union.sdk.Illuded.AdInfo;
import com.lannevel.union.sdk.Illuded.UnionSplashAdImpl;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;

import java.util.List;

/**
 * gm (mediated tt): loads splash ads through the tt loader, and takes the mediation's price into
 * the ad info, so the reports that follow carry the price of the ad the mediation picked.
 */
public final class GmLoader {

    // Before show.
    public static void takeEcpmBeforeShow(MediationManager manager, AdInfo adInfo) {
        takeEcpm(manager, adInfo);
    }

    // At show: the shown ad's price.
    public static void takeEcpmAtShow(MediationManager manager, AdInfo adInfo) {
        takeEcpm(manager, adInfo);
    }

    private static void takeEcpm(MediationManager manager, AdInfo adInfo) {
        // With nothing to read from or write to, the info keeps its current cpm.
        if (manager == null || adInfo == null) {
            return;
        }
        String ecpm = manager.getEcpm();
        // A null or empty price leaves the cpm taken from the slot in place.
        if (!TextUtils.isEmpty(ecpm)) {
            adInfo.cpm = ecpm;
        }
    }

    // Splash; the UnionSplashAdImpl sets the CSJSplashAd's listener when it renders.
    public static void loadSplash(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final LoadStrategy strategy, String sourceSdk, long timeout, boolean cacheEnabled) {
        final AdInfo info = Loads.adInfo(slot, "gm");
        // Asks for one ad, and onLoad wraps the first. No listener is set here, so nothing about
        // this ad is reported until the wrapper sets one.
        TTAdNative.load(slot.getUnitId(), CSJSplashAd.class, 1, new TTAdNative.LoadListener<CSJSplashAd>() {
            @Override
            public void onLoad(List<CSJSplashAd> ads) {
                UnionSplashAdImpl splash = new UnionSplashAdImpl("gm");
                splash.setGromoreSplashAd(ads.get(0));
                splash.setAdInfo(info);
                listener.onLoad(splash);
            }

            @Override
            public void onError(int code, String message) {
                // The failure is reported and handed to the strategy under "gm", the same source
                // the AdInfo carries.
                Loads.splashFailed(slot, "gm", code, message, strategy, listener);
            }
        });
    }
}
