/*
 * One-shot fallback for feed ads. loadNext marks the strategy as used and calls loadBackup with
 * the other network. loadBackup writes the ad count, unit id and, for gdt, the app id onto the
 * shared slot, then starts that network's feed loader. Every loader gets null in place of a
 * strategy, so a failed retry never comes back here. handleError always returns false, and the
 * other interface methods do nothing.
 */
package com.lannevel.union.sdk.Exoticity;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.O00000o0.GdtLoader;
import com.lannevel.union.sdk.O00000o0.SspLoader;
import com.lannevel.union.sdk.O00000o0.TtLoader;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.util.List;

/**
 * Feed-ad fallback that switches to a different SDK after a failure.
 */
public final class FeedFallback implements LoadStrategy {
    /**
     * The slot is shared with the caller and changed in place by each backup load.
     */
    private UnionAdSlot adSlot;
    private UnionFeedAd.UnionFeedAdListener listener;
    private boolean loaded;

    public FeedFallback(UnionAdSlot unionAdSlot, UnionFeedAd.UnionFeedAdListener unionFeedAdListener) {
        this.adSlot = unionAdSlot;
        this.listener = unionFeedAdListener;
    }

    // Falls back once to the other SDK than the one that failed.
    @Override
    public final void loadNext(String sourceSdk) {
        // loaded is set before the retry, so isExhausted() reports true from the first failure on,
        // whatever the retry's outcome.
        this.loaded = true;
        // "tt" in any case switches to gdt. Any other source, including null, switches to tt.
        loadBackup("tt".equalsIgnoreCase(sourceSdk) ? "__sdk__gdt" : "__sdk__tt", sourceSdk);
    }

    @Override
    public final void loadNextInOrder(String sourceSdk) {
    }

    @Override
    public final void onAdLoaded(Object ad) {
    }

    @Override
    public final void Myxopod(List<String> list, UnionRewardVideoAd unionRewardVideoAd) {
    }

    @Override
    public final void loadBackup(String sdk, String sourceSdk) {
        if (this.adSlot == null || this.listener == null) {
            return;
        }
        // The ad count is forced to 1 on every backup load, whatever the caller asked for.
        this.adSlot.setAdCount(1);
        if ("__sdk__gdt".equals(sdk)) {
            // Needs AdUnionTool to be initialized, because getAdTool() is null before init.
            this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(this.adSlot.getSlotId(), "gdt"));
            // Slot type 1 uses one gdt entry point and every other type uses the other.
            if (this.adSlot.getSlotType() == 1) {
                // Here the source SDK is passed as "", unlike the other branches.
                GdtLoader.loadExpressFeed(this.adSlot, this.listener, null, "", false);
            } else {
                GdtLoader.loadNativeFeed(this.adSlot, this.listener, null, "", false);
            }
        } else if ("__sdk__ssp".equals(sdk)) {
            // loadNext never picks "__sdk__ssp", so only a direct loadBackup call reaches this
            // branch, and it leaves the app id unchanged.
            this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(this.adSlot.getSlotId(), "ssp"));
            SspLoader.loadFeed(this.adSlot, this.listener, null, sourceSdk, false);
        } else {
            // Every other value, null included, loads tt with the slot's current app id.
            this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(this.adSlot.getSlotId(), "tt"));
            TtLoader.loadFeed(this.adSlot, this.listener, null, sourceSdk, false);
        }
    }

    @Override
    public final void Exoticity() {
    }

    @Override
    public final boolean isExhausted() {
        return this.loaded;
    }

    @Override
    public final boolean handleError(int code, String message) {
        // Errors are never consumed here, so the caller always handles them itself.
        return false;
    }
}
