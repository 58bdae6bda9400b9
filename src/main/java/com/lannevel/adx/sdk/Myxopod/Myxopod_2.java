package com.lannevel.adx.sdk.Myxopod;

import com.lannevel.adx.sdk.base.AdConfig;
import com.lannevel.adx.sdk.base.AdUnitSlotConfig;
import com.lannevel.adx.sdk.entity.AdSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad manager: holds the parsed config (Myxopod) and the unit slot config (Exoticity) set by
 * Exoticity_2.requestConfig / requestAdSlotConfig, and answers from them (empty answers before
 * they arrive).
 */
public final class Myxopod_2 {
    private static final Myxopod_2 instance = new Myxopod_2();
    public volatile AdConfig Myxopod;
    public volatile AdUnitSlotConfig Exoticity;

    public static Myxopod_2 Myxopod() {
        return instance;
    }

    /**
     * A fresh copy of the slot's waterfall entries (callers consume it), or null for an unknown
     * slot.
     */
    public List<AdSetting.Data.As.Wf.So> getWfSoList(long slotId) {
        AdSetting.Data.As.Wf slot = Myxopod != null ? Myxopod.getSlot(slotId) : null;
        return slot != null ? new ArrayList<>(slot.so) : null;
    }

    public boolean isWaterfullEnable() {
        return Myxopod != null && Myxopod.setting.data.as.wf_on;
    }

    public boolean isTaskFeed() {
        return Myxopod != null && Myxopod.setting.data.as.task_feed;
    }

    public boolean isLogoEnable() {
        return Myxopod != null && Myxopod.setting.data.as.logo;
    }

    public String getAdUnitId(long slotId, String sdk) {
        return Exoticity != null ? Exoticity.getAdUnitId(slotId, sdk, false) : "";
    }

    /**
     * The full-screen unit when type is "fs".
     */
    public String getAdUnitId(long slotId, String sdk, String type) {
        return Exoticity != null ? Exoticity.getAdUnitId(slotId, sdk, "fs".equals(type)) : "";
    }

    /**
     * A fresh mutable list (callers remove from it), empty when none.
     */
    public List<String> getFullScreenBackupSdkList(String slotKey) {
        return Exoticity != null ? Exoticity.getFullScreenBackupSdkList(slotKey) : new ArrayList<>();
    }
}
