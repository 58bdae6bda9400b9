/*
 * Turns the promotion reply JSON into plain objects. AdItem holds the reply code, its bids and the
 * backup network list; each Bid holds the creative from the reply plus slot and config values set
 * afterwards; Native and Asset hold the creative's texts and media. Parsing never throws on
 * missing keys: strings default to "", numbers to 0 and the code to -1. Bid, Native and Asset are
 * all Serializable, so a bid and its creative can be put in a Bundle or a stream as one object
 * graph.
 */
package com.lannevel.adx.sdk.entity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The promotion reply:
 * <pre>
 * {"code": 0,
 *  "bid": [{"id": "b1", "ad_system": "adx", "type": 1, "landing_url": "https://...",
 *           "package_name": "com.example.app", "silence": false,
 *           "admnative": {"title": "...", "desc": "...", "logo": "&lt;Base64 image&gt;",
 *                         "assets": [{"image_url": "...", "video_url": "...", "duration": 15}]}}],
 *  "adx_backup": ["__sdk__tt", "__sdk__gdt"]}
 * </pre>
 * type 5 is a download ad (package_name is the app it installs, silence: no launch after the
 * install); an "ad_system" starting with "__sdk__" is a placeholder naming the network to load
 * instead; adx_backup: the networks to try after a reward ad.
 */
public final class AdItem {
    /**
     * -1 when the reply has no "code" key, which keeps it apart from the 0 in the sample reply.
     */
    private int code;
    private final List<Bid> bid = new ArrayList<>();
    private final ArrayList<String> adxBackupList = new ArrayList<>();

    /**
     * Null for a null object (an unparsable body).
     */
    public static AdItem fromJson(JSONObject json) {
        // Only a null object gives null; an object with no keys still gives an AdItem with code -1
        // and empty lists.
        if (json == null) {
            return null;
        }
        AdItem item = new AdItem();
        item.code = json.optInt("code", -1);
        JSONArray bids = json.optJSONArray("bid");
        // A bid element that is not an object still adds a Bid, with every field at its default,
        // because Bid.fromJson accepts null; the bid list therefore keeps the reply's length and
        // order.
        for (int i = 0; bids != null && i < bids.length(); i++) {
            item.bid.add(Bid.fromJson(bids.optJSONObject(i)));
        }
        JSONArray backups = json.optJSONArray("adx_backup");
        // Backup names keep reply order, and a missing "adx_backup" leaves the list empty.
        for (int i = 0; backups != null && i < backups.length(); i++) {
            item.adxBackupList.add(backups.optString(i));
        }
        return item;
    }

    public int getCode() {
        return code;
    }

    /**
     * Both list getters return the item's own lists, so changes a caller makes stay in this item.
     */
    public List<Bid> getBid() {
        return bid;
    }

    public ArrayList<String> getAdxBackupList() {
        return adxBackupList;
    }

    /**
     * fromJson fills the reply's fields, and the rest stay at their defaults until the setters
     * fill them. reportFields sends every field except the creative, type, landing URL, package
     * name, silence, complain URL and form patterns.
     */
    public static final class Bid implements Serializable {
        private String id;
        private String adSystem;
        private int type;
        private String landingUrl;
        private String packageName;
        private boolean silence;
        private Native admnative;
        // Copied from the slot and the config by AdxClient; reported with the bid.
        private long slotId;
        private int process;
        private String unit_id;
        private int scene;
        private String dsp;
        private String appInfo;
        private String webInfo;
        private boolean adShowReadTime;
        private String complainUrl;
        private long effectiveTime;
        private ArrayList<String> formSubmitPatterns;
        private long slotWaitTime;
        private int orientation;
        private String cpm;
        private String rpm;
        private String wf_sort;
        private String wf_switch;
        private long valid_time;
        private long rep_time;
        private int req_count;
        private int rty_cn;
        private boolean is_force;

        public Bid() {
        }

        static Bid fromJson(JSONObject json) {
            Bid bid = new Bid();
            // A null object leaves every field at its Java default: strings null, type 0, silence
            // false.
            if (json != null) {
                bid.id = json.optString("id");
                bid.adSystem = json.optString("ad_system");
                bid.type = json.optInt("type");
                bid.landingUrl = json.optString("landing_url");
                bid.packageName = json.optString("package_name");
                bid.silence = json.optBoolean("silence");
                // admnative stays null when the key is missing or is not an object, so callers of
                // getAdmnative must handle null.
                JSONObject admnative = json.optJSONObject("admnative");
                if (admnative != null) {
                    bid.admnative = new Native(admnative);
                }
            }
            return bid;
        }

        /**
         * The fields a tracking report carries for this bid.
         */
        public Map<String, String> reportFields() {
            // String.valueOf renders unset strings as "null" and unset numbers as "0". For a
            // default Bid, bid_id is "null", slot_id is "0" and is_force is "false". A new map is
            // built on each call.
            Map<String, String> map = new HashMap<>();
            map.put("bid_id", String.valueOf(id));
            map.put("ad_system", String.valueOf(adSystem));
            map.put("slot_id", String.valueOf(slotId));
            map.put("unit_id", String.valueOf(unit_id));
            map.put("process", String.valueOf(process));
            map.put("scene", String.valueOf(scene));
            map.put("dsp", String.valueOf(dsp));
            map.put("app_info", String.valueOf(appInfo));
            map.put("web_info", String.valueOf(webInfo));
            map.put("orientation", String.valueOf(orientation));
            map.put("cpm", String.valueOf(cpm));
            map.put("rpm", String.valueOf(rpm));
            map.put("wf_sort", String.valueOf(wf_sort));
            map.put("wf_switch", String.valueOf(wf_switch));
            map.put("valid_time", String.valueOf(valid_time));
            map.put("rep_time", String.valueOf(rep_time));
            map.put("req_count", String.valueOf(req_count));
            map.put("rty_cn", String.valueOf(rty_cn));
            map.put("is_force", String.valueOf(is_force));
            map.put("effective_time", String.valueOf(effectiveTime));
            map.put("slot_wait_time", String.valueOf(slotWaitTime));
            map.put("show_read_time", String.valueOf(adShowReadTime));
            return map;
        }

        public String getId() {
            return id;
        }

        public String getAdSystem() {
            return adSystem;
        }

        /**
         * The only setter for a field that fromJson fills; it overwrites the parsed ad_system, and
         * reportFields then reports the new value.
         */
        public void setAdSystem(String adSystem) {
            this.adSystem = adSystem;
        }

        public int getType() {
            return type;
        }

        public String getLandingUrl() {
            return landingUrl;
        }

        public String getPackageName() {
            return packageName;
        }

        public boolean isSilence() {
            return silence;
        }

        public Native getAdmnative() {
            return admnative;
        }

        public void setSlotId(long slotId) {
            this.slotId = slotId;
        }

        public void setProcess(int process) {
            this.process = process;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }

        public void setScene(int scene) {
            this.scene = scene;
        }

        public void setDsp(String dsp) {
            this.dsp = dsp;
        }

        public void setAppInfo(String appInfo) {
            this.appInfo = appInfo;
        }

        public void setWebInfo(String webInfo) {
            this.webInfo = webInfo;
        }

        public void setAdShowReadTime(boolean adShowReadTime) {
            this.adShowReadTime = adShowReadTime;
        }

        public void setComplainUrl(String complainUrl) {
            this.complainUrl = complainUrl;
        }

        public void setEffectiveTime(long effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public void setFormSubmitPatterns(List<String> formSubmitPatterns) {
            // Copying into a new ArrayList keeps the field Serializable whatever List type is
            // passed, and detaches it from later changes to the source list, such as AdConfig's
            // pattern list; null stays null.
            this.formSubmitPatterns = formSubmitPatterns != null ? new ArrayList<>(formSubmitPatterns) : null;
        }

        public void setSlotWaitTime(long slotWaitTime) {
            this.slotWaitTime = slotWaitTime;
        }

        public void setOrientation(int orientation) {
            this.orientation = orientation;
        }

        public void setCpm(String cpm) {
            this.cpm = cpm;
        }

        public void setRpm(String rpm) {
            this.rpm = rpm;
        }

        public void setWf_sort(String wf_sort) {
            this.wf_sort = wf_sort;
        }

        public void setWf_switch(String wf_switch) {
            this.wf_switch = wf_switch;
        }

        public void setValid_time(long valid_time) {
            this.valid_time = valid_time;
        }

        public void setRep_time(long rep_time) {
            this.rep_time = rep_time;
        }

        public void setReq_count(int req_count) {
            this.req_count = req_count;
        }

        public void setRty_cn(int rty_cn) {
            this.rty_cn = rty_cn;
        }

        public void setIs_force(boolean is_force) {
            this.is_force = is_force;
        }
    }

    /**
     * The bid's creative: texts, the adx logo (Base64 image data) and its assets.
     */
    public static final class Native implements Serializable {
        private final String title;
        private final String desc;
        private final String logo;
        private final ArrayList<Asset> assets = new ArrayList<>();

        Native(JSONObject json) {
            // Missing texts and a missing logo become "". The logo text is kept as it arrives,
            // with no Base64 decoding here.
            title = json.optString("title");
            desc = json.optString("desc");
            logo = json.optString("logo");
            // Asset entries that are not objects are skipped, unlike bids, so asset indexes may
            // not match the reply's.
            JSONArray list = json.optJSONArray("assets");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject asset = list.optJSONObject(i);
                if (asset != null) {
                    assets.add(new Asset(asset));
                }
            }
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getLogo() {
            return logo;
        }

        public List<Asset> getAssets() {
            return assets;
        }
    }

    public static final class Asset implements Serializable {
        private final String imageUrl;
        private final String videoUrl;
        private final int duration;

        Asset(JSONObject json) {
            imageUrl = json.optString("image_url");
            videoUrl = json.optString("video_url");
            // A missing duration gives 0, and missing URLs give "".
            duration = json.optInt("duration");
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        /**
         * Seconds.
         */
        public int getDuration() {
            return duration;
        }
    }
}
