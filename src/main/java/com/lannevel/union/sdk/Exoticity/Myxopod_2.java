package com.lannevel.union.sdk.Exoticity;

import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.util.List;

/**
 * Load strategy a loader is given: after a failure it says whether the error is consumed and
 * which network to try next.
 */
public interface Myxopod_2 {

    // Loads the next network after sourceSdk failed.
    void Myxopod(String sourceSdk);

    void Exoticity(String sourceSdk);

    // An ad was loaded.
    void Myxopod(Object ad);

    void Myxopod(List<String> list, UnionRewardVideoAd unionRewardVideoAd);

    // Loads the named backup SDK.
    void Myxopod(String sdk, String sourceSdk);

    void Exoticity();

    // True when nothing is left to try.
    boolean Myxopod();

    // True when the strategy has handled the error itself.
    boolean Myxopod(int code, String message);
}
