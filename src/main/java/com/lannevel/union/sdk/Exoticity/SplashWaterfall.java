/*
 * Splash waterfall. The constructor keeps the caller's ordered entries with the listener and
 * timeout. Each loadNext pops the head, copies its pos, vt and cpm onto the shared slot, and posts
 * the matching network's loader to the main thread with the entry's si as unit id. Each loader is
 * passed this, so a failed load can come back to loadNext for the next entry. loadBackup is a
 * separate path using adx-manager unit ids and no strategy. handleError never consumes errors.
 */
package com.lannevel.union.sdk.Exoticity;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.O00000o0.GdtLoader;
import com.lannevel.union.sdk.O00000o0.GmLoader;
import com.lannevel.union.sdk.O00000o0.KsLoader;
import com.lannevel.union.sdk.O00000o0.MepLoader;
import com.lannevel.union.sdk.O00000o0.NoahLoader;
import com.lannevel.union.sdk.O00000o0.SmbLoader;
import com.lannevel.union.sdk.O00000o0.SspLoader;
import com.lannevel.union.sdk.O00000o0.TtLoader;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;

import java.util.List;

/**
 * Splash-ad waterfall. Each call consumes the head of the list given to the constructor, so the
 * caller's list shrinks as entries are tried.
 */
public final class SplashWaterfall implements LoadStrategy {
    UnionAdSlot adSlot;
    UnionSplashAd.UnionSplashAdListener listener;
    private List<AdSetting.Data.As.Wf.So> adList;
    /**
     * Passed to every loader except KsLoader.
     */
    long timeout;
    /**
     * Set true by the constructor and passed unchanged to every loader.
     */
    boolean cacheEnabled;
    private Handler handler;

    public SplashWaterfall(UnionAdSlot unionAdSlot, List<AdSetting.Data.As.Wf.So> list, UnionSplashAd.UnionSplashAdListener listener, long timeout) {
        this.adSlot = unionAdSlot;
        this.listener = listener;
        this.adList = list;
        this.cacheEnabled = true;
        this.timeout = timeout;
        // Main-looper handler, so loader calls always run on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    // Loads the next waterfall entry on the main thread.
    @Override
    public final void loadNext(final String sourceSdk) {
        // With an empty list this returns without telling the listener, and isExhausted is then
        // true.
        if (this.adSlot == null || this.listener == null || this.adList == null || this.adList.size() == 0) {
            return;
        }
        // Entry 0 is read before remove(0), and every slot field set below comes from it. For
        // example, an entry with pos 3 sets wf_sort to "3".
        final String id = this.adList.get(0).getId();
        final String si = this.adList.get(0).getSi();
        this.adSlot.setAdCount(1);
        this.adSlot.setWf_sort(this.adList.get(0).getPos() + "");
        // The waterfall path always sets wf_switch to "1", while loadBackup leaves whatever value
        // the slot last had.
        this.adSlot.setWf_switch("1");
        // Valid time and cpm come from the same entry that sets wf_sort.
        this.adSlot.setValid_time(this.adList.get(0).getVt());
        this.adSlot.setCpm(this.adList.get(0).getCpm());
        // The entry is removed before posting, so a second call arriving before the runnable runs
        // takes the next entry instead of repeating this one.
        this.adList.remove(0);
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        // id and si are captured before posting, so the runnable uses the removed entry even if
        // adList changes before it runs.
        this.handler.post(new Runnable() {
            public final void run() {
                // The entry's si is used directly as the unit id, with no adx-manager lookup.
                SplashWaterfall.this.adSlot.setUnitId(si);
                // An id not matched below loads nothing and sends no error to the listener from
                // here.
                if ("gdt".equals(id)) {
                    SplashWaterfall.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                    // Passing this lets the loader call back into this strategy after a failure,
                    // which tries the next entry.
                    GdtLoader.loadSplash(SplashWaterfall.this.adSlot, SplashWaterfall.this.listener, SplashWaterfall.this, sourceSdk, SplashWaterfall.this.timeout, SplashWaterfall.this.cacheEnabled);
                } else if ("tt".equals(id)) {
                    SplashWaterfall.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("tt"));
                    TtLoader.loadSplash(SplashWaterfall.this.adSlot, SplashWaterfall.this.listener, SplashWaterfall.this, sourceSdk, SplashWaterfall.this.timeout, SplashWaterfall.this.cacheEnabled);
                } else if ("ks".equals(id)) {
                    SplashWaterfall.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ks"));
                    // This loader takes no timeout argument.
                    KsLoader.loadSplash(SplashWaterfall.this.adSlot, SplashWaterfall.this.listener, SplashWaterfall.this, sourceSdk, SplashWaterfall.this.cacheEnabled);
                } else if ("noah".equals(id)) {
                    // noah, ssp, smb, gm and mep follow the same steps as gdt: the app id comes
                    // from the adx config, then the loader runs with the timeout.
                    SplashWaterfall.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("noah"));
                    NoahLoader.loadSplash(SplashWaterfall.this.adSlot, SplashWaterfall.this.listener, SplashWaterfall.this, sourceSdk, SplashWaterfall.this.timeout, SplashWaterfall.this.cacheEnabled);
                } else if ("ssp".equals(id)) {
                    SplashWaterfall.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ssp"));
                    SspLoader.loadSplash(SplashWaterfall.this.adSlot, SplashWaterfall.this.listener, SplashWaterfall.this, sourceSdk, SplashWaterfall.this.timeout, SplashWaterfall.this.cacheEnabled);
                } else if ("smb".equals(id)) {
                    SplashWaterfall.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("smb"));
                    SmbLoader.loadSplash(SplashWaterfall.this.adSlot, SplashWaterfall.this.listener, SplashWaterfall.this, sourceSdk, SplashWaterfall.this.timeout, SplashWaterfall.this.cacheEnabled);
                } else if ("gm".equals(id)) {
                    SplashWaterfall.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gm"));
                    GmLoader.loadSplash(SplashWaterfall.this.adSlot, SplashWaterfall.this.listener, SplashWaterfall.this, sourceSdk, SplashWaterfall.this.timeout, SplashWaterfall.this.cacheEnabled);
                } else if ("mep".equals(id)) {
                    SplashWaterfall.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("mep"));
                    MepLoader.loadSplash(SplashWaterfall.this.adSlot, SplashWaterfall.this.listener, SplashWaterfall.this, sourceSdk, SplashWaterfall.this.timeout, SplashWaterfall.this.cacheEnabled);
                }
            }
        });
    }

    /**
     * loadNextInOrder, onAdLoaded, Myxopod and Exoticity do nothing for splash ads.
     */
    @Override
    public final void loadNextInOrder(String sourceSdk) {
    }

    @Override
    public final void onAdLoaded(Object ad) {
    }

    @Override
    public final void Myxopod(List<String> list, UnionRewardVideoAd unionRewardVideoAd) {
    }

    // Loads the given backup SDK directly.
    @Override
    public final void loadBackup(String sdk, String sourceSdk) {
        // Backup path: it ignores adList and picks the unit id for the named SDK from the ADX
        // manager.
        if (this.adSlot == null || this.listener == null) {
            return;
        }
        // The ad count is reset to 1, while wf_sort, valid time and cpm keep whatever the
        // waterfall last set.
        this.adSlot.setAdCount(1);
        // Any sdk value other than "__sdk__gdt" or "__sdk__ks", including null, falls through to
        // "tt".
        if ("__sdk__gdt".equals(sdk)) {
            this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(this.adSlot.getSlotId(), "gdt"));
            // null is passed in place of this, so the loader gets no strategy to continue with.
            GdtLoader.loadSplash(this.adSlot, this.listener, null, sourceSdk, this.timeout, this.cacheEnabled);
        } else if ("__sdk__ks".equals(sdk)) {
            // This branch sets no app id, so the slot keeps the app id it last had.
            this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(this.adSlot.getSlotId(), "ks"));
            KsLoader.loadSplash(this.adSlot, this.listener, null, sourceSdk, this.cacheEnabled);
        } else {
            // The tt fallback also sets no app id and passes null as the strategy, so its failure
            // does not continue the waterfall.
            this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(this.adSlot.getSlotId(), "tt"));
            TtLoader.loadSplash(this.adSlot, this.listener, null, sourceSdk, this.timeout, this.cacheEnabled);
        }
    }

    @Override
    public final void Exoticity() {
    }

    // True when no waterfall entries are left to try.
    @Override
    public final boolean isExhausted() {
        // This is also true when the slot or listener is missing, because loadNext(String) would
        // then do nothing.
        return this.adSlot == null || this.listener == null || this.adList == null || this.adList.size() == 0;
    }

    @Override
    public final boolean handleError(int code, String message) {
        // Always false, so errors are never consumed here.
        return false;
    }
}
