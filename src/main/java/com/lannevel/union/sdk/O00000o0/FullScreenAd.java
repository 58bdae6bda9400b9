/*
 * Wraps one loaded full-screen ad from any of the networks behind UnionRewardVideoAd, so a caller
 * can show it without knowing its type. Loads.fullScreenLoaded builds it from a loader's result
 * together with that load's AdInfo. show then picks the network's own show call by the ad's
 * runtime type.
 */
package com.lannevel.union.sdk.O00000o0;

import android.app.Activity;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.lannevel.union.sdk.Illuded.AdInfo;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * A full-screen video ad loaded from tt, gdt, ssp or ks. The network ad's listener, set at load,
 * reports its show and close.
 */
public final class FullScreenAd implements UnionRewardVideoAd {
    /**
     * Held as Object because the four network classes share no common type; show tells them apart
     * with instanceof.
     */
    private final Object ad;
    private final AdInfo adInfo;

    FullScreenAd(Object ad, AdInfo adInfo) {
        this.ad = ad;
        this.adInfo = adInfo;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public String source() {
        return adInfo.source;
    }

    public void show(Activity activity) {
        // An ad of none of the four types is silently ignored. The FullScreenVideoAd branch shows
        // without the activity, unlike the other three.
        if (ad instanceof TTFullScreenVideoAd) {
            ((TTFullScreenVideoAd) ad).showFullScreenVideoAd(activity);
        } else if (ad instanceof UnifiedInterstitialAD) {
            ((UnifiedInterstitialAD) ad).showFullScreenAD(activity);
        } else if (ad instanceof FullScreenVideoAd) {
            ((FullScreenVideoAd) ad).show();
        } else if (ad instanceof KsFullScreenVideoAd) {
            ((KsFullScreenVideoAd) ad).showFullScreenVideoAd(activity);
        }
    }
}
