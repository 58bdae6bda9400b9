/*
 * Parses the config reply into a fixed tree of public final fields, AdSetting, Data, As, Wf and
 * So, with each level built from its JSON object in its constructor. A missing data or as object
 * is replaced by an empty one, so every field then takes its default: empty lists, false switches,
 * "" for complain_url and 0 for numbers. The field references are final, but the public lists stay
 * mutable.
 */
package com.lannevel.adx.sdk.entity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The parsed config reply: data.as holds the slot list "sl", each slot a Wf (its id "sid", its
 * effective time "et" in seconds, and its waterfall entries "so"), plus the switches read by
 * AdConfig (the reply's format is written out there).
 */
public final class AdSetting {
    public final Data data;

    public AdSetting(JSONObject reply) {
        JSONObject data = reply.optJSONObject("data");
        this.data = new Data(data != null ? data : new JSONObject());
    }

    public static final class Data {
        public final As as;

        Data(JSONObject json) {
            JSONObject as = json.optJSONObject("as");
            this.as = new As(as != null ? as : new JSONObject());
        }

        public static final class As {
            /**
             * Kept in reply order; AdConfig.getSlot scans this list and returns the first matching
             * sid.
             */
            public final List<Wf> sl = new ArrayList<>();
            public final boolean wf_on;
            public final boolean task_feed;
            public final boolean logo;
            public final boolean show_read_time;
            public final String complain_url;
            public final List<String> form_submit_patterns = new ArrayList<>();

            As(JSONObject json) {
                JSONArray slots = json.optJSONArray("sl");
                for (int i = 0; slots != null && i < slots.length(); i++) {
                    sl.add(new Wf(slots.optJSONObject(i)));
                }
                // optBoolean gives false for a missing key, so every switch is off unless the
                // reply sets it.
                wf_on = json.optBoolean("wf_on");
                task_feed = json.optBoolean("task_feed");
                logo = json.optBoolean("logo");
                show_read_time = json.optBoolean("show_read_time");
                // A missing complain_url gives "", never null.
                complain_url = json.optString("complain_url");
                JSONArray patterns = json.optJSONArray("form_submit_patterns");
                for (int i = 0; patterns != null && i < patterns.length(); i++) {
                    form_submit_patterns.add(patterns.optString(i));
                }
            }

            public static final class Wf {
                public final long sid;
                public final long et;
                public final List<So> so = new ArrayList<>();

                Wf(JSONObject json) {
                    // A slot without a sid gets 0, so a lookup of slot id 0 would match it.
                    sid = json.optLong("sid");
                    et = json.optLong("et");
                    JSONArray list = json.optJSONArray("so");
                    // Entries keep reply order; pos is stored on each So, but nothing here sorts
                    // by it.
                    for (int i = 0; list != null && i < list.length(); i++) {
                        so.add(new So(list.optJSONObject(i)));
                    }
                }

                /**
                 * One waterfall entry: the network id ("gdt", "tt", "ks", ...), its unit id, its
                 * position, valid time in seconds and cpm.
                 */
                public static final class So {
                    private final String id;
                    private final String si;
                    private final int pos;
                    private final long vt;
                    private final String cpm;

                    So(JSONObject json) {
                        id = json.optString("id");
                        si = json.optString("si");
                        pos = json.optInt("pos");
                        // Following the sample, vt 1800 is read as a long while cpm "12.5" stays
                        // text, so no number parsing of cpm happens here.
                        vt = json.optLong("vt");
                        cpm = json.optString("cpm");
                    }

                    public String getId() {
                        return id;
                    }

                    public String getSi() {
                        return si;
                    }

                    public int getPos() {
                        return pos;
                    }

                    public long getVt() {
                        return vt;
                    }

                    public String getCpm() {
                        return cpm;
                    }
                }
            }
        }
    }
}
