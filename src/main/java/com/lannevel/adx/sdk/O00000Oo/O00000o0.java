package com.lannevel.adx.sdk.O00000Oo;

import com.lannevel.adx.sdk.LiquidRewardVideoAd;
import com.lannevel.adx.sdk.entity.AdItem;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

/**
 * A reward video ad: its bid (O000000o) and the backup networks of its reply (O00000Oo); cached
 * and shown by its uuid.
 */
public final class O00000o0 implements LiquidRewardVideoAd, Serializable {
    public AdItem.Bid O000000o;
    public List<String> O00000Oo;
    private final String uuid = UUID.randomUUID().toString();

    @Override
    public String getUuid() {
        return uuid;
    }
}
