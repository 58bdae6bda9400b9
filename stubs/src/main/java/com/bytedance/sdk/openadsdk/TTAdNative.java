/*
 * Stand-in for the CSJ/TT ad SDK's ad loader, written from the library's callers only. A run
 * registers the ads the network has for a code id: CSJSplashAd (with a MediationManager for a
 * mediated, gm, splash), TTFeedAd, TTNativeExpressAd, TTFullScreenVideoAd. load serves up to count
 * of the registered ads of the asked type for the code id, each once, on the main looper; with none
 * it answers the network's "no ad" error.
 */
package com.bytedance.sdk.openadsdk;

import com.lannevel.stubs.NetworkAds;

import java.util.List;

public class TTAdNative {
    public static final int NO_AD = 20001;
    private static final NetworkAds ADS = new NetworkAds();

    public interface LoadListener<T> {
        void onLoad(List<T> ads);

        void onError(int code, String message);
    }

    public static void register(String codeId, Object ad) {
        ADS.add(codeId, ad);
    }

    public static void clear() {
        ADS.clear();
    }

    /**
     * This is static here, while the SDK's TTAdNative comes from its ad manager with a load method
     * per ad type.
     */
    public static <T> void load(String codeId, Class<? extends T> type, int count, LoadListener<T> listener) {
        ADS.load(codeId, type, count, listener::onLoad, () -> listener.onError(NO_AD, "no ad"));
    }
}
