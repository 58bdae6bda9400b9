/*
 * Stand-in for the Sigmob ad SDK's ad loading, written from the library's callers only. A run
 * registers the ads the network has for a placement id (WindSplashAD). load serves up to count of
 * the registered ads of the asked type for the placement id, each once, on the main looper; with
 * none it answers the network's "no ad" error.
 */
package com.sigmob.windad;

import com.lannevel.stubs.NetworkAds;

import java.util.List;

public class WindAdLoader {
    public static final int NO_AD = 600100;
    private static final NetworkAds ADS = new NetworkAds();

    public interface LoadListener<T> {
        void onLoad(List<T> ads);

        void onError(WindAdError error);
    }

    public static void register(String placementId, Object ad) {
        ADS.add(placementId, ad);
    }

    public static void clear() {
        ADS.clear();
    }

    public static <T> void load(String placementId, Class<? extends T> type, int count, LoadListener<T> listener) {
        ADS.load(placementId, type, count, listener::onLoad, () -> listener.onError(new WindAdError(NO_AD, "no ad")));
    }
}
