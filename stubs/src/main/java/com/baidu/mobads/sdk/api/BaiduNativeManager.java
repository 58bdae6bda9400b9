/*
 * Stand-in for the Baidu ad SDK's ad loader, written from the library's callers only. A run
 * registers the ads the network has for an ad place id (SplashAd, NativeResponse, ExpressResponse,
 * FullScreenVideoAd). load serves up to count of the registered ads of the asked type for the place
 * id, each once, on the main looper; with none it answers the network's "no ad" error.
 */
package com.baidu.mobads.sdk.api;

import com.lannevel.stubs.NetworkAds;

import java.util.List;

public class BaiduNativeManager {
    public static final int NO_AD = 3040;
    private static final NetworkAds ADS = new NetworkAds();

    public interface LoadListener<T> {
        void onLoad(List<T> ads);

        void onError(int code, String message);
    }

    public static void register(String adPlaceId, Object ad) {
        ADS.add(adPlaceId, ad);
    }

    public static void clear() {
        ADS.clear();
    }

    public static <T> void load(String adPlaceId, Class<? extends T> type, int count, LoadListener<T> listener) {
        ADS.load(adPlaceId, type, count, listener::onLoad, () -> listener.onError(NO_AD, "no ad"));
    }
}
