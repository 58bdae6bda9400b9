/*
 * Turns union ad events into LiquidAdTracker posts, one event name per public method. Most build
 * their field map from an AdInfo through fields, which copies its non-null strings and the slot
 * id. reportVideoPause adds the play time. reportError builds its map from the slot, sdk, code and
 * message instead. Every call builds a fresh map, so calls share no state.
 */
package com.lannevel.union.sdk.Wider;

import com.lannevel.adx.sdk.tracker.LiquidAdTracker;
import com.lannevel.union.sdk.Illuded.AdInfo;
import com.lannevel.union.sdk.UnionAdSlot;

import java.util.HashMap;
import java.util.Map;

/**
 * Union-side event reports: each call posts one event with the ad info's fields to the adx
 * server's report endpoint, fire and forget. A null ad info posts the event alone.
 */
public final class UnionReporter {

    // before show or render
    public static void reportRender(AdInfo info) {
        report("union_render", info);
    }

    // shown
    public static void reportShow(AdInfo info) {
        report("union_show", info);
    }

    // clicked
    public static void reportClick(AdInfo info) {
        report("union_click", info);
    }

    // closed or ended
    public static void reportClose(AdInfo info) {
        report("union_close", info);
    }

    // closed, for a mediated (gm) splash
    public static void reportGmClose(AdInfo info) {
        report("union_gm_close", info);
    }

    // skipped
    public static void reportSkip(AdInfo info) {
        report("union_skip", info);
    }

    // download started
    public static void reportDownloadStart(AdInfo info) {
        report("union_download_start", info);
    }

    // download finished
    public static void reportDownloadFinish(AdInfo info) {
        report("union_download_finish", info);
    }

    // video played to the end
    public static void reportVideoComplete(AdInfo info) {
        report("union_video_complete", info);
    }

    // task reward completed
    public static void reportTaskReward(AdInfo info) {
        report("union_task_reward", info);
    }

    // video paused after playMs of play
    public static void reportVideoPause(AdInfo info, long playMs) {
        Map<String, String> fields = fields(info);
        // play_ms is added after the info fields as decimal text; for example, 3500 becomes
        // "3500".
        fields.put("play_ms", String.valueOf(playMs));
        LiquidAdTracker.post("union_video_pause", fields);
    }

    // a network's error for the slot
    public static void reportError(UnionAdSlot slot, String sdk, int code, String msg) {
        // Starts from an empty map, since fields(null) copies nothing.
        Map<String, String> fields = fields(null);
        if (slot != null) {
            // Without a slot, slot_id is simply absent from the post.
            fields.put("slot_id", String.valueOf(slot.getSlotId()));
        }
        // Null sdk and msg become empty strings, so these keys are always present, unlike the info
        // fields.
        fields.put("sdk", sdk == null ? "" : sdk);
        // Decimal text; for example, -1 becomes "-1".
        fields.put("code", String.valueOf(code));
        fields.put("msg", msg == null ? "" : msg);
        LiquidAdTracker.post("union_error", fields);
    }

    private static void report(String event, AdInfo info) {
        LiquidAdTracker.post(event, fields(info));
    }

    /**
     * Only non-null values are copied, so an AdInfo with just requestId and source set gives a
     * two-entry map; slot_id is added whenever adSlot is set.
     */
    private static Map<String, String> fields(AdInfo info) {
        Map<String, String> fields = new HashMap<>();
        if (info != null) {
            put(fields, "request_id", info.requestId);
            put(fields, "unit_id", info.unitId);
            put(fields, "source", info.source);
            put(fields, "cpm", info.cpm);
            put(fields, "wf_sort", info.wfSort);
            put(fields, "pkg", info.packageName);
            put(fields, "title", info.title);
            if (info.adSlot != null) {
                fields.put("slot_id", String.valueOf(info.adSlot.getSlotId()));
            }
        }
        return fields;
    }

    /**
     * Skips nulls so no key maps to null; empty strings are still copied.
     */
    private static void put(Map<String, String> fields, String key, String value) {
        if (value != null) {
            fields.put(key, value);
        }
    }
}
