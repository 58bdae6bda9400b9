/*
 * Stand-in for the Noah ad SDK's ad loading, written from the library's callers only. A run
 * registers the ads the network has for a slot key (SplashAd). load serves up to count of the
 * registered ads of the asked type for the slot key, each once, on the main looper; with none it
 * answers the network's "no ad" error.
 */
package com.noah.api;

import com.lannevel.stubs.NetworkAds;

import java.util.List;

public class NoahAdLoader {
    public static final int NO_AD = 1001;
    private static final NetworkAds ADS = new NetworkAds();

    public interface LoadListener<T> {
        void onLoad(List<T> ads);

        void onError(int code, String message);
    }

    public static void register(String slotKey, Object ad) {
        ADS.add(slotKey, ad);
    }

    public static void clear() {
        ADS.clear();
    }

    public static <T> void load(String slotKey, Class<? extends T> type, int count, LoadListener<T> listener) {
        ADS.load(slotKey, type, count, listener::onLoad, () -> listener.onError(NO_AD, "no ad"));
    }
}
