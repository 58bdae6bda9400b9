/*
 * A plain mutable holder with one getter and one setter per field, and no checks on ids, ranges or
 * formats. Unset fields keep Java defaults: 0, false or null. The exceptions are unitId, cpm and
 * rpm, which start as "". The class has no equals or hashCode, so two slots compare by identity.
 */
package com.lannevel.adx.sdk;

/**
 * One ad request's slot: what the caller sets is copied onto each bid it gets back (and reported
 * with it). String values the request sends as query fields start as "".
 */
public class LiquidAdSlot {
    /**
     * ExampleActivity sets this and unitId to the same number.
     */
    private long slotId;
    private String unitId = "";
    private boolean plugin;
    private String appInfo;
    private String webInfo;
    private String source;
    private int orientation;
    /**
     * cpm and rpm are kept as strings; nothing here parses or checks them.
     */
    private String cpm = "";
    private String rpm = "";
    private String wf_sort;
    private String wf_switch;
    private long valid_time;
    private long startFetchTime;
    private int req_count;
    private int rty_cn;
    private boolean is_force;

    public long getSlotId() {
        return slotId;
    }

    public void setSlotId(long slotId) {
        this.slotId = slotId;
    }

    public String getUnitId() {
        return unitId;
    }

    /**
     * Accepts null, which replaces the "" default, so a caller may get null back from getUnitId.
     */
    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public boolean isPlugin() {
        return plugin;
    }

    public void setPlugin(boolean plugin) {
        this.plugin = plugin;
    }

    public String getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    public String getWebInfo() {
        return webInfo;
    }

    public void setWebInfo(String webInfo) {
        this.webInfo = webInfo;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public String getCpm() {
        return cpm;
    }

    public void setCpm(String cpm) {
        this.cpm = cpm;
    }

    public String getRpm() {
        return rpm;
    }

    public void setRpm(String rpm) {
        this.rpm = rpm;
    }

    public String getWf_sort() {
        return wf_sort;
    }

    public void setWf_sort(String wf_sort) {
        this.wf_sort = wf_sort;
    }

    public String getWf_switch() {
        return wf_switch;
    }

    public void setWf_switch(String wf_switch) {
        this.wf_switch = wf_switch;
    }

    public long getValid_time() {
        return valid_time;
    }

    public void setValid_time(long valid_time) {
        this.valid_time = valid_time;
    }

    public long getStartFetchTime() {
        return startFetchTime;
    }

    public void setStartFetchTime(long startFetchTime) {
        this.startFetchTime = startFetchTime;
    }

    public int getReq_count() {
        return req_count;
    }

    public void setReq_count(int req_count) {
        this.req_count = req_count;
    }

    public int getRty_cn() {
        return rty_cn;
    }

    public void setRty_cn(int rty_cn) {
        this.rty_cn = rty_cn;
    }

    public boolean isIs_force() {
        return is_force;
    }

    public void setIs_force(boolean is_force) {
        this.is_force = is_force;
    }
}
