/*
 * Turns ad-slot, bid, error, status and OAID events into string maps and sends each one through
 * post. post adds the event name and enqueues the map on the "adConfig" HTTP interface's report
 * call. Bid events start from the map AdItem.Bid.reportFields gives, while the other events build
 * a fresh HashMap. Replies and failures are ignored, so nothing is checked or retried. While
 * AdTool.getAdTool() returns null, every event is dropped rather than queued.
 */
package com.lannevel.adx.sdk.tracker;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidAdSlot;
import com.lannevel.adx.sdk.base.AdInterface;
import com.lannevel.adx.sdk.base.HttpHelper;
import com.lannevel.adx.sdk.entity.AdItem;
import com.lannevel.adx.sdk.tracker.report.util.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tracking: each call posts one report (fire and forget) to the server's report endpoint, its
 * "event" field naming it. Request statuses: 0 sent, 1 success, 2 bad reply, 3 empty data, -1
 * transport failure.
 */
public final class LiquidAdTracker {
    /**
     * Private so the class is only used through its static methods.
     */
    private LiquidAdTracker() {
    }

    public static void realSlot(LiquidAdSlot slot, String dsp) {
        Map<String, String> fields = new HashMap<>();
        fields.put("slot_id", String.valueOf(slot.getSlotId()));
        fields.put("unit_id", String.valueOf(slot.getUnitId()));
        // String.valueOf turns a null dsp into the text "null" instead of throwing, and msg in
        // error and status works the same way.
        fields.put("dsp", String.valueOf(dsp));
        post("real_slot", fields);
    }

    public static void fill(AdItem.Bid bid) {
        post("fill", bid.reportFields());
    }

    public static void show(AdItem.Bid bid) {
        post("show", bid.reportFields());
    }

    public static void click(AdItem.Bid bid) {
        post("click", bid.reportFields());
    }

    public static void error(long slotId, int code, String message) {
        Map<String, String> fields = new HashMap<>();
        fields.put("slot_id", String.valueOf(slotId));
        fields.put("code", String.valueOf(code));
        fields.put("msg", String.valueOf(message));
        post("error", fields);
    }

    public static void config(int status, String message) {
        post("config", status(status, message));
    }

    public static void adSlotConfig(int status, String message) {
        post("ad_slot_config", status(status, message));
    }

    public static void appControl(int status, String message) {
        post("app_control", status(status, message));
    }

    /**
     * Reports the device's OAID as the host app stored it (preference "oaid"; "" when none) with
     * the config request count lc.
     */
    public static void getOaid(int lc) {
        // lc is sent as decimal text, for example 3 becomes "3".
        Map<String, String> fields = new HashMap<>();
        fields.put("lc", String.valueOf(lc));
        fields.put("oaid", SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext()).getString("oaid", ""));
        post("oaid", fields);
    }

    /**
     * from: which install map held the bid ("0" the main one, "1" the other).
     */
    public static void installed(AdItem.Bid bid, boolean success, String from) {
        // success and from are added to the map reportFields returns, and post then adds "event"
        // to that same map before sending it.
        Map<String, String> fields = bid.reportFields();
        fields.put("success", String.valueOf(success));
        fields.put("from", String.valueOf(from));
        post("installed", fields);
    }

    /**
     * Shared by config, adSlotConfig and appControl, so those three events carry only status, msg
     * and event.
     */
    private static Map<String, String> status(int status, String message) {
        Map<String, String> fields = new HashMap<>();
        fields.put("status", String.valueOf(status));
        fields.put("msg", String.valueOf(message));
        return fields;
    }

    // Also used by the union layer's reports.
    public static void post(String event, Map<String, String> fields) {
        // Callers need not check initialization first, because the event is silently skipped while
        // there is no AdTool.
        if (AdTool.getAdTool() == null) {
            return;
        }
        // event is written last, so it replaces any "event" key the caller's map already held.
        fields.put("event", event);
        ((AdInterface) HttpHelper.getInstance().getHttpInterface("adConfig")).report(fields).enqueue(new Callback<ResponseBody>() {
            // Both callbacks are empty, so the reply body is never read and a failed send is
            // simply lost.
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
}
