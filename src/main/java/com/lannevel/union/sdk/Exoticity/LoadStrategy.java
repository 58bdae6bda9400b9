/*
 * The strategy contract a network loader works against. It has hooks to pick and start the next
 * network after a failure, to take a loaded ad, to load a named backup, and to report whether
 * anything is left and whether an error was handled. Implementations may leave any hook empty.
 */
package com.lannevel.union.sdk.Exoticity;

import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.util.List;

/**
 * Load strategy a loader is given: after a failure it says whether the error is consumed and
 * which network to try next.
 */
public interface LoadStrategy {

    // Loads the next network after sourceSdk failed.
    void loadNext(String sourceSdk);

    /**
     * Loads the next network in list order, with no skipping of the one that just failed.
     */
    void loadNextInOrder(String sourceSdk);

    // An ad was loaded.
    void onAdLoaded(Object ad);

    /**
     * Takes a list of strings and a reward-video ad, and its effect is up to the implementation.
     */
    void Myxopod(List<String> list, UnionRewardVideoAd unionRewardVideoAd);

    // Loads the named backup SDK.
    void loadBackup(String sdk, String sourceSdk);

    /**
     * Takes no arguments, and its effect is up to the implementation.
     */
    void Exoticity();

    // True when nothing is left to try.
    boolean isExhausted();

    // True when the strategy has handled the error itself.
    boolean handleError(int code, String message);
}
