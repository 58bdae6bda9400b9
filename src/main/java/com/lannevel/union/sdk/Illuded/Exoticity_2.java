package com.lannevel.union.sdk.Illuded;

import com.lannevel.union.sdk.UnionAdSlot;

/**
 * What the library knows about one loaded ad: ids, price and waterfall position, the app it
 * promotes, and how long it stays valid.
 */
public final class Exoticity_2 {
    // unit id
    public String Illuded;
    // source network id ("gdt", "tt", "ks", ...)
    public String Exoticity;
    // package name of the promoted app
    public String Postclavicle;
    // cpm
    public String Slices;
    // waterfall position
    public String Previsibly;
    // title
    public String Aesthesodic;
    // app or brand name
    public String Nomade;
    // request id
    public String Sacrifical;
    // validity in ms; 0 or less means the wrapper's default
    public long Ambulanced;
    // video duration in ms
    public long Colcine;
    // task card height in dp; 0 means wrap content
    public int Fregatae;
    // promotion type
    public int Misunderstands;
    // icon URL
    public String Gewgawed;
    // the slot the ad was loaded for (error reports name it)
    public UnionAdSlot Myxopod;
}
