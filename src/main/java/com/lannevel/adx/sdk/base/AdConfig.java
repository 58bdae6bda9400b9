/*
 * Parses the config reply into an AdSetting and answers lookups on it: a slot by id, a slot's
 * effective time, and the show-read-time, complain URL and form pattern values. With "ecp": 1 the
 * data field is a string, which AdSetting reads as an empty data object, so an encrypted reply
 * must be decrypted into the object before instance() is called. getMediaId is static and reads a
 * stored preference instead of the parsed reply, so it works without an instance.
 */
package com.lannevel.adx.sdk.base;

import android.content.Context;

import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.SharedPreferencesHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The config reply (code 1 is success; with "ecp": 1 the data field is the AES text of the data
 * object):
 * <pre>
 * {"code": 1, "ecp": 0, "data": {"as": {
 *   "sl": [{"sid": 1001, "et": 1800, "so": [{"id": "gdt", "si": "8001", "pos": 1, "vt": 1800, "cpm": "12.5"}]}],
 *   "aids": [{"id": "gdt", "app_id": "1101"}],
 *   "sid_n": 1001, "sid_f": 1002,
 *   "wf_on": true, "task_feed": false, "logo": true, "show_read_time": true,
 *   "complain_url": "https://...", "form_submit_patterns": ["..."]}}}
 * </pre>
 * sl: the slots (effective time and waterfall), aids: each network's app id, sid_n/sid_f: the
 * feed and splash slot ids, wf_on: waterfall on, task_feed: gdt task-feed mode, logo: show the adx
 * logo on feed cards.
 */
public final class AdConfig {
    public final AdSetting setting;

    private AdConfig(AdSetting setting) {
        this.setting = setting;
    }

    public static AdConfig instance(String response) throws JSONException {
        return new AdConfig(new AdSetting(new JSONObject(response)));
    }

    /**
     * The app id of a network from the stored "aids" list, or "" when none.
     */
    public static String getMediaId(Context context, String network) {
        try {
            // A missing preference falls back to "[]", giving ""; malformed stored text throws a
            // JSONException, which is caught, so it also gives "". network must be non-null, since
            // equals is called on it.
            JSONArray aids = new JSONArray(SharedPreferencesHelper.getInstance(context).getString("liquid_ad_app_id_config", "[]"));
            for (int i = 0; i < aids.length(); i++) {
                JSONObject aid = aids.optJSONObject(i);
                if (aid != null && network.equals(aid.optString("id"))) {
                    return aid.optString("app_id");
                }
            }
        } catch (JSONException e) {
        }
        return "";
    }

    public AdSetting.Data.As.Wf getSlot(long slotId) {
        // Linear scan in reply order; with duplicate sids the first one wins. Example: 1001 in the
        // sample reply returns the slot whose et is 1800, so getSlotEffectiveTime(1001) is 1800.
        for (AdSetting.Data.As.Wf slot : setting.data.as.sl) {
            if (slot.sid == slotId) {
                return slot;
            }
        }
        return null;
    }

    public boolean isAdShowReadTime() {
        return setting.data.as.show_read_time;
    }

    public String getComplainUrl() {
        return setting.data.as.complain_url;
    }

    /**
     * The slot's effective time in seconds, 0 for an unknown slot.
     */
    public long getSlotEffectiveTime(long slotId) {
        AdSetting.Data.As.Wf slot = getSlot(slotId);
        return slot != null ? slot.et : 0;
    }

    public List<String> getFormSubmitPatterns() {
        return setting.data.as.form_submit_patterns;
    }
}
