/*
 * Carries one ad request. Slot id, type and scene are fixed at construction. The other fields are
 * mutable values written before a load and read by the loaders and reporters, such as the unit id,
 * count and waterfall entry. Nothing here is synchronized.
 */
package com.lannevel.union.sdk;

/**
 * What an app asks for: the adx slot id, its type (1 or 0 picks the feed entry point) and the
 * draw-video scene. The strategies fill in the network's app id, unit id and waterfall entry
 * before each load.
 */
public final class UnionAdSlot {
    private final long slotId;
    private final int slotType;
    private final int scene;
    /**
     * Starts at 0, as the other numeric fields do; the string fields start null until set.
     */
    private int adCount;
    private String appId;
    private String unitId;
    private String wf_sort;
    private String wf_switch;
    private long valid_time;
    /**
     * Held as a String; no parsing is done in this class.
     */
    private String cpm;
    // In seconds, despite the name: TaskRewardState multiplies it by 1000.
    private int taskMinRewardViewDurationMs;
    private String taskRewardValue;

    public UnionAdSlot(long slotId, int slotType, int scene) {
        this.slotId = slotId;
        this.slotType = slotType;
        this.scene = scene;
    }

    public long getSlotId() {
        return slotId;
    }

    public int getSlotType() {
        return slotType;
    }

    public int getScene() {
        return scene;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Null until set; the ssp and tt loaders pass it straight to the network load call.
     */
    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getWf_sort() {
        return wf_sort;
    }

    public void setWf_sort(String wf_sort) {
        this.wf_sort = wf_sort;
    }

    public void setWf_switch(String wf_switch) {
        this.wf_switch = wf_switch;
    }

    /**
     * Returns the stored value unchanged; no conversion from seconds is done here.
     */
    public long getValid_time() {
        return valid_time;
    }

    // Seconds, as the waterfall entry gives it.
    public void setValid_time(long valid_time) {
        this.valid_time = valid_time;
    }

    public String getCpm() {
        return cpm;
    }

    public void setCpm(String cpm) {
        this.cpm = cpm;
    }

    /**
     * Returns seconds despite the name; for example, 15 becomes 15000 ms in TaskRewardState.
     */
    public int getTaskMinRewardViewDurationMs() {
        return taskMinRewardViewDurationMs;
    }

    public void setTaskMinRewardViewDurationMs(int taskMinRewardViewDurationMs) {
        this.taskMinRewardViewDurationMs = taskMinRewardViewDurationMs;
    }

    public String getTaskRewardValue() {
        return taskRewardValue;
    }

    public void setTaskRewardValue(String taskRewardValue) {
        this.taskRewardValue = taskRewardValue;
    }
}
