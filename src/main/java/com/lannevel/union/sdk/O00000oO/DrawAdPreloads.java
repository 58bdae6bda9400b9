/*
 * Holds one process-wide DrawAdPreloads, whose map keeps the latest slot recorded for each slot
 * id.
 */
package com.lannevel.union.sdk.O00000oO;

import com.lannevel.union.sdk.UnionAdSlot;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Draw-ad preload requests: each shown draw ad records its slot here, one entry per slot id.
 */
public final class DrawAdPreloads {
    private static final DrawAdPreloads instance = new DrawAdPreloads();
    /**
     * LinkedHashMap keeps the order in which slot ids first arrived; a later put for the same id
     * replaces the slot but keeps its place.
     */
    private final Map<Long, UnionAdSlot> pending = new LinkedHashMap<>();

    public static DrawAdPreloads getInstance() {
        return instance;
    }

    public synchronized void preloadDrawAdWf(UnionAdSlot slot) {
        // Null slots are ignored, and the method is synchronized because the map is shared by
        // every caller of the single instance.
        if (slot != null) {
            pending.put(slot.getSlotId(), slot);
        }
    }
}
