/*
 * A plain carrier whose public fields the caller fills in; its uuid is fixed when the object is
 * constructed.
 */
package com.lannevel.adx.sdk.O00000Oo;

import com.lannevel.adx.sdk.LiquidRewardVideoAd;
import com.lannevel.adx.sdk.entity.AdItem;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

/**
 * A reward video ad: its bid and the backup networks of its reply (backupList); cached
 * and shown by its uuid.
 */
public final class AdxRewardVideoAd implements LiquidRewardVideoAd, Serializable {
    public AdItem.Bid bid;
    public List<String> backupList;
    /**
     * Random for each instance, so two ads built from the same bid still get different ids. As an
     * ordinary field, it is kept through serialization.
     */
    private final String uuid = UUID.randomUUID().toString();

    @Override
    public String getUuid() {
        return uuid;
    }
}
