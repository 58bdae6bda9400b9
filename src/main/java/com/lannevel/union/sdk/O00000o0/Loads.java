package com.lannevel.union.sdk.O00000o0;

import com.lannevel.union.sdk.Illuded.Balls;
import com.lannevel.union.sdk.Illuded.Exoticity_2;
import com.lannevel.union.sdk.Illuded.Waddlingly;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.Wider.Myxopod_2;

import java.util.UUID;

/**
 * What the network loaders share: the ad info of a loaded ad, taken from the slot, and what a
 * failed load does.
 */
final class Loads {

    // Taken when a load starts (the strategies change the slot before each load); one request id
    // for the ads of one load.
    static Exoticity_2 adInfo(UnionAdSlot slot, String source) {
        Exoticity_2 info = new Exoticity_2();
        info.Illuded = slot.getUnitId();
        info.Exoticity = source;
        info.Slices = slot.getCpm();
        info.Previsibly = slot.getWf_sort();
        info.Ambulanced = slot.getValid_time() * 1000L;
        info.Sacrifical = UUID.randomUUID().toString();
        info.Myxopod = slot;
        return info;
    }

    // A loaded splash's events, as the listener its loader set on the network's ad gets them: each
    // is reported, then passed to the Waddlingly's InteractionListener when one is set.
    static void splashShown(Waddlingly splash, Exoticity_2 info) {
        Myxopod_2.Axioms(info);
        com.lannevel.union.sdk.O00000oO.Axioms.Myxopod(info.Sacrifical);
        if (splash.getInteractionListener() != null) {
            splash.getInteractionListener().onAdShow(null);
        }
    }

    static void splashClicked(Waddlingly splash, Exoticity_2 info) {
        Myxopod_2.Illuded(info);
        if (splash.getInteractionListener() != null) {
            splash.getInteractionListener().onAdClick(null);
        }
    }

    static void splashSkipped(Waddlingly splash, Exoticity_2 info) {
        Myxopod_2.Threadbare(info);
        if (splash.getInteractionListener() != null) {
            splash.getInteractionListener().onAdSkip();
        }
    }

    static void splashTimeOver(Waddlingly splash, Exoticity_2 info) {
        Myxopod_2.Postclavicle(info);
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
    private static boolean toStrategy(UnionAdSlot slot, String sdk, int code, String msg, com.lannevel.union.sdk.Exoticity.Myxopod_2 strategy) {
        Myxopod_2.Myxopod(slot, sdk, code, msg);
        if (strategy == null) {
            return false;
        }
        if (strategy.Myxopod(code, msg)) {
            return true;
        }
        if (!strategy.Myxopod()) {
            strategy.Myxopod(sdk);
            return true;
        }
        return false;
    }

    static void splashFailed(UnionAdSlot slot, String sdk, int code, String msg, com.lannevel.union.sdk.Exoticity.Myxopod_2 strategy, UnionSplashAd.UnionSplashAdListener listener) {
        if (!toStrategy(slot, sdk, code, msg, strategy)) {
            listener.onError(code, msg);
        }
    }

    static void feedFailed(UnionAdSlot slot, String sdk, int code, String msg, com.lannevel.union.sdk.Exoticity.Myxopod_2 strategy, UnionFeedAd.UnionFeedAdListener listener) {
        if (!toStrategy(slot, sdk, code, msg, strategy)) {
            listener.onError(code, msg);
        }
    }

    static void fullScreenFailed(UnionAdSlot slot, String sdk, int code, String msg, Balls balls) {
        if (!toStrategy(slot, sdk, code, msg, balls.config) && balls.fullScreenListener != null) {
            balls.fullScreenListener.onError(code, msg);
        }
    }

    // Through the strategy when there is one (Axioms hands it to the reward listener).
    static void fullScreenLoaded(Object ad, Exoticity_2 info, Balls balls) {
        FullScreenAd fullScreenAd = new FullScreenAd(ad, info);
        if (balls.config != null) {
            balls.config.Myxopod(fullScreenAd);
        } else if (balls.rewardListener != null) {
            balls.rewardListener.onLoad(fullScreenAd);
        }
    }
}
