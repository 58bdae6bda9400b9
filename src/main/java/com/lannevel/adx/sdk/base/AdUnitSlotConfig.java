/*
 * Wraps the decrypted unit slot reply's data object and answers two lookups: a network's unit id
 * for a slot, and the ordered full-screen backup network list for a slot key. A missing data
 * object is replaced by an empty one, so every lookup then gives "" or an empty list instead of
 * throwing.
 */
package com.lannevel.adx.sdk.base;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The unit slot config reply, after decryption ({"code": 0, "data": ...}; the server sends data
 * as AES text):
 * <pre>
 * {"units": {"1001": {"tt": "9001", "gdt": "8001", "ks": "7001", "ssp": "6001",
 *                     "fs": {"tt": "9002", "gdt": "8002"}}},
 *  "fs_backup": {"reward_main": ["__sdk__tt", "__sdk__gdt"]}}
 * </pre>
 * units: each slot's unit id per network, "fs" holding the full-screen units; fs_backup: the
 * full-screen backup networks per slot key, in order.
 */
public final class AdUnitSlotConfig {
    private final JSONObject data;

    private AdUnitSlotConfig(JSONObject data) {
        this.data = data;
    }

    public static AdUnitSlotConfig instance(String response) throws JSONException {
        JSONObject data = new JSONObject(response).optJSONObject("data");
        return new AdUnitSlotConfig(data != null ? data : new JSONObject());
    }

    /**
     * "" when the slot or network has no unit.
     */
    public String getAdUnitId(long slotId, String sdk, boolean fullScreen) {
        JSONObject units = data.optJSONObject("units");
        JSONObject slot = units != null ? units.optJSONObject(String.valueOf(slotId)) : null;
        // Full-screen lookups read only the "fs" object, with no fallback to the slot's plain
        // units: in the sample, (1001, "gdt", false) gives "8001", (1001, "gdt", true) gives
        // "8002" and (1001, "ks", true) gives "".
        if (slot != null && fullScreen) {
            slot = slot.optJSONObject("fs");
        }
        return slot != null ? slot.optString(sdk) : "";
    }

    public List<String> getFullScreenBackupSdkList(String slotKey) {
        List<String> list = new ArrayList<>();
        JSONObject backups = data.optJSONObject("fs_backup");
        JSONArray sdks = backups != null ? backups.optJSONArray(slotKey) : null;
        for (int i = 0; sdks != null && i < sdks.length(); i++) {
            list.add(sdks.optString(i));
        }
        return list;
    }
}
