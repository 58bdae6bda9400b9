/*
 * Helper of the ad-network stand-ins (it stands in for no SDK type): the ads a run registered with
 * one network, by unit id. A load takes the registered ads of the kind it asks for, each served
 * once, and its reply is posted to the main looper, as a network's reply arrives.
 */
package com.lannevel.stubs;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class NetworkAds {
    private final Map<String, List<Object>> ads = new HashMap<>();

    public synchronized void add(String unitId, Object ad) {
        ads.computeIfAbsent(unitId, k -> new ArrayList<>()).add(ad);
    }

    public synchronized void clear() {
        ads.clear();
    }

    /**
     * Takes up to count of the ads of this type registered for the unit id and posts onLoad with
     * them, or onNone when there is none.
     */
    public <T> void load(String unitId, Class<? extends T> type, int count, Consumer<List<T>> onLoad, Runnable onNone) {
        List<T> ads = take(unitId, type, count);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ads.isEmpty()) {
                onNone.run();
            } else {
                onLoad.accept(ads);
            }
        });
    }

    private synchronized <T> List<T> take(String unitId, Class<? extends T> type, int max) {
        List<T> taken = new ArrayList<>();
        List<Object> list = ads.get(unitId);
        if (list == null) {
            return taken;
        }
        for (Iterator<Object> it = list.iterator(); it.hasNext() && taken.size() < Math.max(max, 1); ) {
            Object ad = it.next();
            if (type.isInstance(ad)) {
                taken.add(type.cast(ad));
                it.remove();
            }
        }
        return taken;
    }
}
