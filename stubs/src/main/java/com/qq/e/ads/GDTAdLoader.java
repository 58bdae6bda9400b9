/*
 * Stand-in for the GDT ad SDK's ad loading (SplashAD, NativeExpressAD, NativeUnifiedAD and
 * UnifiedInterstitialAD loads in one place), written from the library's callers only. A run
 * registers the ads the network has for a position id (SplashAD, NativeExpressADView,
 * NativeUnifiedADData, UnifiedInterstitialAD). load serves up to count of the registered ads of the
 * asked type for the position id, each once, on the main looper; with none it answers the
 * network's "no ad" error.
 */
package com.qq.e.ads;

import com.lannevel.stubs.NetworkAds;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GDTAdLoader {
    public static final int NO_AD = 5004;
    private static final NetworkAds ADS = new NetworkAds();

    public interface LoadListener<T> {
        void onLoad(List<T> ads);

        void onNoAD(AdError error);
    }

    public static void register(String posId, Object ad) {
        ADS.add(posId, ad);
    }

    public static void clear() {
        ADS.clear();
    }

    public static <T> void load(String posId, Class<? extends T> type, int count, LoadListener<T> listener) {
        ADS.load(posId, type, count, listener::onLoad, () -> listener.onNoAD(new AdError(NO_AD, "no ad")));
    }
}
