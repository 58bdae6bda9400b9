/*
 * Declares the splash ad the loaders hand to the app. It has a getter and setter for each
 * network's splash object, shared AdInfo and waterfall values, and render into a ViewGroup. The
 * ssp loader fills it through setBdSplashAd and setAdInfo; the tt loader passes the ad and info to
 * the constructor.
 */
package com.lannevel.union.sdk;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.union.sdk.Illuded.AdInfo;
import com.qq.e.ads.splash.SplashAD;

/**
 * One loaded splash ad, whatever network served it.
 */
public interface UnionSplashAd {

    SplashAd getBdSplashAd();

    KsSplashScreenAd getKsSplashAd();

    com.noah.api.SplashAd getNoahSplashAd();

    void setNoahSplashAd(com.noah.api.SplashAd ad);

    CSJSplashAd getTTSplashAd();

    void setInteractionListener(InteractionListener listener);

    InteractionListener getInteractionListener();

    void setAdInfo(AdInfo adInfo);

    AdInfo getAdInfo();

    String getId();

    void setBdSplashAd(SplashAd ad);

    SplashAD getSplashAD();

    void setSplashAd(SplashAD ad);

    void setGromoreSplashAd(CSJSplashAd ad);

    CSJSplashAd getGromoreSplashAd();

    void setVivoSplashAdView(View adView);

    View getVivoSplashView();

    String getPkgName();

    String source();

    boolean isValid();

    String getCacheTime();

    String getCpm();

    String getWfSort();

    /**
     * Renders into the given group and returns a boolean result.
     */
    boolean render(ViewGroup group);

    interface UnionSplashAdListener {
        /**
         * Gets exactly one splash per successful load; the ssp and tt loaders wrap only the first
         * ad returned.
         */
        void onLoad(UnionSplashAd ad);

        void onError(int code, String msg);
    }

    interface InteractionListener {
        void onAdClick(View view);

        void onAdShow(View view);

        /**
         * onAdSkip and onAdTimeOver take no view, unlike click and show.
         */
        void onAdSkip();

        void onAdTimeOver();
    }
}
