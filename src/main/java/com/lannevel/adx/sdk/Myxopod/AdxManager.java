/*
 * A single, eagerly created instance holds both configs in volatile fields, so a reply stored on
 * one thread is seen by readers on other threads. Every query checks for null first and falls back
 * to null, false, "" or an empty list.
 */
package com.lannevel.adx.sdk.Myxopod;

import com.lannevel.adx.sdk.base.AdConfig;
import com.lannevel.adx.sdk.base.AdUnitSlotConfig;
import com.lannevel.adx.sdk.entity.AdSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad manager: holds the parsed config and the unit slot config set by
 * AdxClient.requestConfig / requestAdSlotConfig, and answers from them (empty answers before
 * they arrive).
 */
public final class AdxManager {
    private static final AdxManager instance = new AdxManager();
    public volatile AdConfig config;
    public volatile AdUnitSlotConfig unitSlotConfig;

    public static AdxManager getInstance() {
        return instance;
    }

    /**
     * A fresh copy of the slot's waterfall entries (callers consume it), or null for an unknown
     * slot.
     */
    public List<AdSetting.Data.As.Wf.So> getWfSoList(long slotId) {
        // With no config, or with slot 1003 missing from it, the result is null rather than an
        // empty list, so callers must check for null.
        AdSetting.Data.As.Wf slot = config != null ? config.getSlot(slotId) : null;
        return slot != null ? new ArrayList<>(slot.so) : null;
    }

    public boolean isWaterfullEnable() {
        // Reads through setting.data.as, so those levels must exist once config is set.
        return config != null && config.setting.data.as.wf_on;
    }

    public boolean isTaskFeed() {
        return config != null && config.setting.data.as.task_feed;
    }

    public boolean isLogoEnable() {
        return config != null && config.setting.data.as.logo;
    }

    public String getAdUnitId(long slotId, String sdk) {
        // Delegates with the full-screen flag set to false.
        return unitSlotConfig != null ? unitSlotConfig.getAdUnitId(slotId, sdk, false) : "";
    }

    /**
     * The full-screen unit when type is "fs".
     */
    public String getAdUnitId(long slotId, String sdk, String type) {
        // Any type other than exactly "fs", including null, gives the normal unit.
        return unitSlotConfig != null ? unitSlotConfig.getAdUnitId(slotId, sdk, "fs".equals(type)) : "";
    }

    /**
     * A fresh mutable list (callers remove from it), empty when none.
     */
    public List<String> getFullScreenBackupSdkList(String slotKey) {
        return unitSlotConfig != null ? unitSlotConfig.getFullScreenBackupSdkList(slotKey) : new ArrayList<>();
    }
}
