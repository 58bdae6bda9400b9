/*
 * Full-screen backup chain. The constructor takes a list of backup SDK tokens from the adx manager
 * for slotKey. Each load pops one token, sets the ad count, unit id and, for gdt or ks, the app id
 * on the shared slot, then posts that network's loader to the main looper. Loaders receive the
 * FullScreenRequest, whose listeners carry the results. isExhausted and handleError test the same
 * condition, so the last error reaches fullScreenListener once the list is empty. onAdLoaded
 * passes loaded ads to rewardListener.
 */
package com.lannevel.union.sdk.Exoticity;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.Illuded.FullScreenRequest;
import com.lannevel.union.sdk.O00000o0.GdtLoader;
import com.lannevel.union.sdk.O00000o0.KsLoader;
import com.lannevel.union.sdk.O00000o0.SspLoader;
import com.lannevel.union.sdk.O00000o0.TtLoader;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.util.List;

/**
 * Full-screen backup strategy. It consumes the backup SDK list fetched for slotKey, one entry per
 * load.
 */
public final class FullScreenBackup implements LoadStrategy {
    /**
     * Package-visible so the posted runnables can read it through FullScreenBackup.this.
     */
    FullScreenRequest request;
    UnionAdSlot adSlot;
    /**
     * Consumed from the front with remove(0) and never refilled. A null list counts as empty.
     */
    private List<String> backupSdks;
    private int count = 0;
    private Handler handler;

    public FullScreenBackup(UnionAdSlot unionAdSlot, FullScreenRequest request, String slotKey) {
        this.adSlot = unionAdSlot;
        this.request = request;
        // AdTool must be initialized before this strategy is built.
        this.backupSdks = AdTool.getAdTool().getAdxManager().getFullScreenBackupSdkList(slotKey);
        // A main-looper handler, so loads always start on the main thread even when a failure
        // arrives on another thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    // Loads the next backup SDK, skipping it if it is the one that just failed.
    @Override
    public final void loadNext(final String failedSdk) {
        // With nothing left this returns silently. The final error is reported through
        // handleError(int, String).
        if (this.request == null || this.adSlot == null || this.request.fullScreenListener == null || this.backupSdks == null || this.backupSdks.size() == 0) {
            return;
        }
        String candidate = this.backupSdks.get(0);
        this.backupSdks.remove(0);
        // If the head is the SDK that just failed and more entries remain, it is dropped as well
        // and the next one is used. For example, [__sdk__tt, __sdk__gdt] after "tt" fails loads
        // gdt and leaves the list empty. A lone [__sdk__tt] after "tt" fails retries tt.
        if (("__sdk__gdt".equalsIgnoreCase(candidate) && "gdt".equals(failedSdk) && this.backupSdks.size() > 0) || ("__sdk__tt".equalsIgnoreCase(candidate) && "tt".equals(failedSdk) && this.backupSdks.size() > 0)) {
            candidate = this.backupSdks.get(0);
            this.backupSdks.remove(0);
        }
        // This is a final copy so the posted runnable can read it.
        final String next = candidate;
        this.count++;
        // The ad count is set back to 1 before every attempt.
        this.adSlot.setAdCount(1);
        // The failed SDK is recorded on request before the next load starts.
        this.request.failedSdk = failedSdk;
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        // Loading is posted to the main looper, so it runs after this method returns.
        this.handler.post(new Runnable() {
            public final void run() {
                // Full-screen unit ids come from the three-argument lookup with "fs". tt and ssp
                // keep whatever app id the slot already has.
                if ("__sdk__tt".equals(next)) {
                    FullScreenBackup.this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(FullScreenBackup.this.adSlot.getSlotId(), "tt", "fs"));
                    TtLoader.loadFullScreen(FullScreenBackup.this.adSlot, FullScreenBackup.this.request);
                } else if ("__sdk__gdt".equals(next)) {
                    // gdt and ks also need their app id from the adx config before loading.
                    FullScreenBackup.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                    FullScreenBackup.this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(FullScreenBackup.this.adSlot.getSlotId(), "gdt", "fs"));
                    GdtLoader.loadFullScreen(FullScreenBackup.this.adSlot, FullScreenBackup.this.request);
                } else if ("__sdk__ssp".equals(next)) {
                    FullScreenBackup.this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(FullScreenBackup.this.adSlot.getSlotId(), "ssp", "fs"));
                    SspLoader.loadFullScreen(FullScreenBackup.this.adSlot, FullScreenBackup.this.request);
                } else if ("__sdk__ks".equals(next)) {
                    FullScreenBackup.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ks"));
                    FullScreenBackup.this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(FullScreenBackup.this.adSlot.getSlotId(), "ks", "fs"));
                    KsLoader.loadFullScreen(FullScreenBackup.this.adSlot, FullScreenBackup.this.request);
                } else {
                    // Any unknown token loads tt, so a misspelled entry still loads something.
                    FullScreenBackup.this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(FullScreenBackup.this.adSlot.getSlotId(), "tt", "fs"));
                    TtLoader.loadFullScreen(FullScreenBackup.this.adSlot, FullScreenBackup.this.request);
                }
            }
        });
    }

    // Loads the next backup SDK in list order.
    @Override
    public final void loadNextInOrder(String sourceSdk) {
        // Unlike loadNext(String), this takes the head as it is and never skips an SDK that just
        // failed.
        if (this.adSlot == null || this.request.fullScreenListener == null || this.backupSdks == null || this.backupSdks.size() == 0) {
            return;
        }
        // Takes the head as it is: [__sdk__gdt, __sdk__ks] loads gdt on the first call, ks on the
        // second, and nothing on the third. request.failedSdk is left unchanged and sourceSdk is
        // unused.
        final String next = this.backupSdks.get(0);
        this.backupSdks.remove(0);
        this.count++;
        this.adSlot.setAdCount(1);
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        this.handler.post(new Runnable() {
            public final void run() {
                if ("__sdk__tt".equals(next)) {
                    FullScreenBackup.this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(FullScreenBackup.this.adSlot.getSlotId(), "tt", "fs"));
                    TtLoader.loadFullScreen(FullScreenBackup.this.adSlot, FullScreenBackup.this.request);
                } else if ("__sdk__gdt".equals(next)) {
                    FullScreenBackup.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                    FullScreenBackup.this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(FullScreenBackup.this.adSlot.getSlotId(), "gdt", "fs"));
                    GdtLoader.loadFullScreen(FullScreenBackup.this.adSlot, FullScreenBackup.this.request);
                } else if ("__sdk__ssp".equals(next)) {
                    FullScreenBackup.this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(FullScreenBackup.this.adSlot.getSlotId(), "ssp", "fs"));
                    SspLoader.loadFullScreen(FullScreenBackup.this.adSlot, FullScreenBackup.this.request);
                } else if ("__sdk__ks".equals(next)) {
                    FullScreenBackup.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ks"));
                    FullScreenBackup.this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(FullScreenBackup.this.adSlot.getSlotId(), "ks", "fs"));
                    KsLoader.loadFullScreen(FullScreenBackup.this.adSlot, FullScreenBackup.this.request);
                } else {
                    FullScreenBackup.this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(FullScreenBackup.this.adSlot.getSlotId(), "tt", "fs"));
                    TtLoader.loadFullScreen(FullScreenBackup.this.adSlot, FullScreenBackup.this.request);
                }
            }
        });
    }

    @Override
    public final void onAdLoaded(Object ad) {
        // With no rewardListener, a loaded ad is passed on to no one.
        if (this.request == null || this.request.rewardListener == null) {
            return;
        }
        // The cast requires ad to be a UnionRewardVideoAd, otherwise it throws ClassCastException.
        this.request.rewardListener.onLoad((UnionRewardVideoAd) ad);
    }

    /**
     * Myxopod, loadBackup and Exoticity do nothing in this strategy.
     */
    @Override
    public final void Myxopod(List<String> list, UnionRewardVideoAd unionRewardVideoAd) {
    }

    @Override
    public final void loadBackup(String sdk, String sourceSdk) {
    }

    @Override
    public final void Exoticity() {
    }

    // True when no backup SDKs are left to try.
    @Override
    public final boolean isExhausted() {
        // This is the exact negation of the keep-going test in handleError(int, String).
        return this.adSlot == null || this.request.fullScreenListener == null || this.backupSdks == null || this.backupSdks.size() == 0;
    }

    // Reports the error only once no backup SDKs are left.
    @Override
    public final boolean handleError(int code, String message) {
        // While backups remain this returns false so the caller tries the next one. Otherwise the
        // error goes to fullScreenListener on every call and true is returned.
        if (this.adSlot != null && this.request.fullScreenListener != null && this.backupSdks != null && this.backupSdks.size() != 0) {
            return false;
        }
        // With no fullScreenListener, the error is dropped but true is still returned.
        if (this.request.fullScreenListener != null) {
            this.request.fullScreenListener.onError(code, message);
        }
        return true;
    }
}
