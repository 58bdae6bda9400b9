package com.lannevel.union.sdk.Exoticity;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.util.List;

/**
 * Full-screen backup strategy. It consumes the backup SDK list fetched for slotKey, one entry per
 * load.
 */
public final class Axioms implements Myxopod_2 {
    com.lannevel.union.sdk.Illuded.Balls balls;
    UnionAdSlot adSlot;
    private List<String> backupSdks;
    private int count = 0;
    private Handler handler;

    public Axioms(UnionAdSlot unionAdSlot, com.lannevel.union.sdk.Illuded.Balls balls, String slotKey) {
        this.adSlot = unionAdSlot;
        this.balls = balls;
        this.backupSdks = AdTool.getAdTool().getAdxManager().getFullScreenBackupSdkList(slotKey);
        this.handler = new Handler(Looper.getMainLooper());
    }

    // Loads the next backup SDK, skipping it if it is the one that just failed.
    @Override
    public final void Myxopod(final String failedSdk) {
        // With nothing left this returns silently. The final error is reported through
        // Myxopod(int, String).
        if (this.balls == null || this.adSlot == null || this.balls.fullScreenListener == null || this.backupSdks == null || this.backupSdks.size() == 0) {
            return;
        }
        Integer.valueOf(this.backupSdks.size());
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
        Long.valueOf(this.adSlot.getSlotId());
        this.adSlot.setAdCount(1);
        // The failed SDK is recorded on balls before the next load starts.
        this.balls.failedSdk = failedSdk;
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        // Loading is posted to the main looper, so it runs after this method returns.
        this.handler.post(new Runnable() {
            public final void run() {
                if ("__sdk__tt".equals(next)) {
                    Axioms.this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(Axioms.this.adSlot.getSlotId(), "tt", "fs"));
                    com.lannevel.union.sdk.O00000o0.Seggar.Axioms(Axioms.this.adSlot, Axioms.this.balls);
                } else if ("__sdk__gdt".equals(next)) {
                    Axioms.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                    Axioms.this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(Axioms.this.adSlot.getSlotId(), "gdt", "fs"));
                    com.lannevel.union.sdk.O00000o0.Illuded.Axioms(Axioms.this.adSlot, Axioms.this.balls);
                } else if ("__sdk__ssp".equals(next)) {
                    Axioms.this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(Axioms.this.adSlot.getSlotId(), "ssp", "fs"));
                    com.lannevel.union.sdk.O00000o0.Postclavicle.Axioms(Axioms.this.adSlot, Axioms.this.balls);
                } else if ("__sdk__ks".equals(next)) {
                    Axioms.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ks"));
                    Axioms.this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(Axioms.this.adSlot.getSlotId(), "ks", "fs"));
                    com.lannevel.union.sdk.O00000o0.Anemonin_2.Anemonin(Axioms.this.adSlot, Axioms.this.balls);
                } else {
                    Axioms.this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(Axioms.this.adSlot.getSlotId(), "tt", "fs"));
                    com.lannevel.union.sdk.O00000o0.Seggar.Axioms(Axioms.this.adSlot, Axioms.this.balls);
                }
            }
        });
    }

    // Loads the next backup SDK in list order.
    @Override
    public final void Exoticity(String sourceSdk) {
        // Unlike Myxopod(String), this takes the head as it is and never skips an SDK that just
        // failed.
        if (this.adSlot == null || this.balls.fullScreenListener == null || this.backupSdks == null || this.backupSdks.size() == 0) {
            return;
        }
        final String next = this.backupSdks.get(0);
        this.backupSdks.remove(0);
        this.count++;
        Long.valueOf(this.adSlot.getSlotId());
        this.adSlot.setAdCount(1);
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        this.handler.post(new Runnable() {
            public final void run() {
                if ("__sdk__tt".equals(next)) {
                    Axioms.this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(Axioms.this.adSlot.getSlotId(), "tt", "fs"));
                    com.lannevel.union.sdk.O00000o0.Seggar.Axioms(Axioms.this.adSlot, Axioms.this.balls);
                } else if ("__sdk__gdt".equals(next)) {
                    Axioms.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                    Axioms.this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(Axioms.this.adSlot.getSlotId(), "gdt", "fs"));
                    com.lannevel.union.sdk.O00000o0.Illuded.Axioms(Axioms.this.adSlot, Axioms.this.balls);
                } else if ("__sdk__ssp".equals(next)) {
                    Axioms.this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(Axioms.this.adSlot.getSlotId(), "ssp", "fs"));
                    com.lannevel.union.sdk.O00000o0.Postclavicle.Axioms(Axioms.this.adSlot, Axioms.this.balls);
                } else if ("__sdk__ks".equals(next)) {
                    Axioms.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ks"));
                    Axioms.this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(Axioms.this.adSlot.getSlotId(), "ks", "fs"));
                    com.lannevel.union.sdk.O00000o0.Anemonin_2.Anemonin(Axioms.this.adSlot, Axioms.this.balls);
                } else {
                    Axioms.this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(Axioms.this.adSlot.getSlotId(), "tt", "fs"));
                    com.lannevel.union.sdk.O00000o0.Seggar.Axioms(Axioms.this.adSlot, Axioms.this.balls);
                }
            }
        });
    }

    @Override
    public final void Myxopod(Object ad) {
        if (this.balls == null || this.balls.rewardListener == null) {
            return;
        }
        // The cast requires ad to be a UnionRewardVideoAd, otherwise it throws ClassCastException.
        this.balls.rewardListener.onLoad((UnionRewardVideoAd) ad);
    }

    @Override
    public final void Myxopod(List<String> list, UnionRewardVideoAd unionRewardVideoAd) {
    }

    @Override
    public final void Myxopod(String sdk, String sourceSdk) {
    }

    @Override
    public final void Exoticity() {
    }

    // True when no backup SDKs are left to try.
    @Override
    public final boolean Myxopod() {
        // This is the exact negation of the keep-going test in Myxopod(int, String).
        return this.adSlot == null || this.balls.fullScreenListener == null || this.backupSdks == null || this.backupSdks.size() == 0;
    }

    // Reports the error only once no backup SDKs are left.
    @Override
    public final boolean Myxopod(int code, String message) {
        // While backups remain this returns false so the caller tries the next one. Otherwise the
        // error goes to fullScreenListener on every call and true is returned.
        if (this.adSlot != null && this.balls.fullScreenListener != null && this.backupSdks != null && this.backupSdks.size() != 0) {
            return false;
        }
        if (this.balls.fullScreenListener != null) {
            this.balls.fullScreenListener.onError(code, message);
        }
        return true;
    }
}
