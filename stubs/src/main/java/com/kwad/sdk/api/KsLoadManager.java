/*
 * Stand-in for the KS ad SDK's ad loader, written from the library's callers only. A run registers
 * the ads the network has for a position id (KsSplashScreenAd, KsFullScreenVideoAd). load serves up
 * to count of the registered ads of the asked type for the position id, each once, on the main
 * looper; with none it answers the network's "no ad" error.
 */
package com.kwad.sdk.api;

import com.lannevel.stubs.NetworkAds;

import java.util.List;

public class KsLoadManager {
    public static final int NO_AD = 40003;
    private static final NetworkAds ADS = new NetworkAds();

    public interface LoadListener<T> {
        void onLoad(List<T> ads);

        void onError(int code, String msg);
    }

    /**
     * Only in this stub: the KS SDK loads its ads from its servers, not from registrations.
     */
    public static void register(String posId, Object ad) {
        ADS.add(posId, ad);
    }

    public static void clear() {
        ADS.clear();
    }

    public static <T> void load(String posId, Class<? extends T> type, int count, LoadListener<T> listener) {
        ADS.load(posId, type, count, listener::onLoad, () -> listener.onError(NO_AD, "no ad"));
    }
}
