/*
 * Holds the steps the network loaders share: building the AdInfo that a load's ads carry,
 * forwarding a splash's events to reporting and to its UnionSplashAdImpl, and routing a failed or
 * finished load. A failure always goes to UnionReporter first, then to the LoadStrategy. It
 * reaches the caller's listener only when the strategy neither consumes it nor moves on to the
 * next network.
 */
package com.lannevel.union.sdk.O00000o0;

import com.lannevel.union.sdk.Exoticity.LoadStrategy;
import com.lannevel.union.sdk.Illuded.AdInfo;
import com.lannevel.union.sdk.Illuded.FullScreenRequest;
import com.lannevel.union.sdk.Illuded.UnionSplashAdImpl;
import com.lannevel.union.sdk.O00000oO.ShownSplashes;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.Wider.UnionReporter;

import java.util.UUID;

/**
 * What the network loaders share: the ad info of a loaded ad, taken from the slot, and what a
 * failed load does.
 */
final class Loads {

    // Taken when a load starts (the strategies change the slot before each load); one request id
    // for the ads of one load.
    static AdInfo adInfo(UnionAdSlot slot, String source) {
        AdInfo info = new AdInfo();
        info.unitId = slot.getUnitId();
        info.source = source;
        info.cpm = slot.getCpm();
        info.wfSort = slot.getWf_sort();
        // The slot's valid time is in seconds; for example, 30 becomes 30000 ms.
        info.validMillis = slot.getValid_time() * 1000L;
        // A fresh id on every call, so two loads of the same slot never share one.
        info.requestId = UUID.randomUUID().toString();
        info.adSlot = slot;
        return info;
    }

    // A loaded splash's events, as the listener its loader set on the network's ad gets them: each
    // is reported, then passed to the UnionSplashAdImpl's InteractionListener when one is set.
    static void splashShown(UnionSplashAdImpl splash, AdInfo info) {
        UnionReporter.reportShow(info);
        // Only a show adds the request id to ShownSplashes; a click, skip or close does not.
        ShownSplashes.add(info.requestId);
        if (splash.getInteractionListener() != null) {
            splash.getInteractionListener().onAdShow(null);
        }
    }

    static void splashClicked(UnionSplashAdImpl splash, AdInfo info) {
        UnionReporter.reportClick(info);
        if (splash.getInteractionListener() != null) {
            splash.getInteractionListener().onAdClick(null);
        }
    }

    static void splashSkipped(UnionSplashAdImpl splash, AdInfo info) {
        UnionReporter.reportSkip(info);
        if (splash.getInteractionListener() != null) {
            splash.getInteractionListener().onAdSkip();
        }
    }

    /**
     * A close is reported as a close but reaches the caller as onAdTimeOver, so the caller cannot
     * tell the two apart.
     */
    static void splashTimeOver(UnionSplashAdImpl splash, AdInfo info) {
        UnionReporter.reportClose(info);
        if (splash.getInteractionListener() != null) {
            splash.getInteractionListener().onAdTimeOver();
        }
    }

    static int count(UnionAdSlot slot) {
        return Math.max(slot.getAdCount(), 1);
    }

    /**
     * The failure is reported, then the strategy decides: its error hook may consume it; if not and
     * it has entries left, it loads the next network. False when the listener is to get the error.
     */
    private static boolean toStrategy(UnionAdSlot slot, String sdk, int code, String msg, LoadStrategy strategy) {
        // Reported before anything else, so the failure is recorded even when the strategy
        // recovers from it.
        UnionReporter.reportError(slot, sdk, code, msg);
        if (strategy == null) {
            return false;
        }
        // When handleError returns true, the strategy has taken the error: there is no next load
        // and no listener call.
        if (strategy.handleError(code, msg)) {
            return true;
        }
        // A strategy with networks left gets the failed sdk in loadNext. The caller's listener
        // then waits for the outcome of that next load.
        if (!strategy.isExhausted()) {
            strategy.loadNext(sdk);
            return true;
        }
        return false;
    }

    static void splashFailed(UnionAdSlot slot, String sdk, int code, String msg, LoadStrategy strategy, UnionSplashAd.UnionSplashAdListener listener) {
        if (!toStrategy(slot, sdk, code, msg, strategy)) {
            listener.onError(code, msg);
        }
    }

    static void feedFailed(UnionAdSlot slot, String sdk, int code, String msg, LoadStrategy strategy, UnionFeedAd.UnionFeedAdListener listener) {
        if (!toStrategy(slot, sdk, code, msg, strategy)) {
            listener.onError(code, msg);
        }
    }

    static void fullScreenFailed(UnionAdSlot slot, String sdk, int code, String msg, FullScreenRequest request) {
        // With no full-screen listener set, a failure the strategy does not take is only reported.
        if (!toStrategy(slot, sdk, code, msg, request.strategy) && request.fullScreenListener != null) {
            request.fullScreenListener.onError(code, msg);
        }
    }

    // Through the strategy when there is one (FullScreenBackup hands it to the reward listener).
    static void fullScreenLoaded(Object ad, AdInfo info, FullScreenRequest request) {
        FullScreenAd fullScreenAd = new FullScreenAd(ad, info);
        // The strategy comes first: when one is set, the reward listener is not called from here.
        // When neither is set, the loaded ad goes nowhere.
        if (request.strategy != null) {
            request.strategy.onAdLoaded(fullScreenAd);
        } else if (request.rewardListener != null) {
            request.rewardListener.onLoad(fullScreenAd);
        }
    }
}
