package com.lannevel.union.sdk.Illuded;

import com.lannevel.union.sdk.UnionAdSlot;

/**
 * What the library knows about one loaded ad: ids, price and waterfall position, the app it
 * promotes, and how long it stays valid.
 */
public final class AdInfo {
    // unit id
    public String unitId;
    // source network id ("gdt", "tt", "ks", ...)
    public String source;
    // package name of the promoted app
    public String packageName;
    // cpm
    public String cpm;
    // waterfall position
    public String wfSort;
    // title
    public String title;
    // app or brand name
    public String appName;
    // request id
    public String requestId;
    // validity in ms; 0 or less means the wrapper's default
    public long validMillis;
    // video duration in ms
    public long videoDuration;
    // task card height in dp; 0 means wrap content
    public int taskCardHeight;
    // promotion type
    public int promotionType;
    // icon URL
    public String iconUrl;
    // the slot the ad was loaded for (error reports name it)
    public UnionAdSlot adSlot;
}
