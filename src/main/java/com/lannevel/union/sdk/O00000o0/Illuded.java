package com.lannevel.union.sdk.O00000o0;

import android.view.ViewGroup;

import com.lannevel.union.sdk.Exoticity.Myxopod_2;
import com.lannevel.union.sdk.Illuded.Balls;
import com.lannevel.union.sdk.Illuded.Exoticity_2;
import com.lannevel.union.sdk.Illuded.Threadbare;
import com.lannevel.union.sdk.Illuded.Waddlingly;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.qq.e.ads.GDTAdLoader;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * gdt: loads splash, feed and full-screen ads, and shows the loaded splash.
 */
public final class Illuded {

    // Shows the splash in the group; its listener, set at load, reports show and click.
    public static void Myxopod(ViewGroup group, SplashAD splashAD, Exoticity_2 adInfo) {
        if (group == null || splashAD == null) {
            return;
        }
        splashAD.showAd(group);
    }

    // Splash. The SplashAD's listener forwards show, click and close to the Waddlingly's
    // InteractionListener as they happen.
    public static void Myxopod(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final Myxopod_2 strategy, String sourceSdk, long timeout, boolean cacheEnabled) {
        final Exoticity_2 info = Loads.adInfo(slot, "gdt");
        GDTAdLoader.load(slot.getUnitId(), SplashAD.class, 1, new GDTAdLoader.LoadListener<SplashAD>() {
            @Override
            public void onLoad(List<SplashAD> ads) {
                final Waddlingly splash = new Waddlingly("gdt");
                splash.setSplashAd(ads.get(0));
                splash.setAdInfo(info);
                ads.get(0).setListener(new SplashADListener() {
                    @Override
                    public void onADExposure() {
                        Loads.splashShown(splash, info);
                    }

                    @Override
                    public void onADClicked() {
                        Loads.splashClicked(splash, info);
                    }

                    @Override
                    public void onADDismissed() {
                        Loads.splashTimeOver(splash, info);
                    }
                });
                listener.onLoad(splash);
            }

            @Override
            public void onNoAD(AdError error) {
                Loads.splashFailed(slot, "gdt", error.getErrorCode(), error.getErrorMsg(), strategy, listener);
            }
        });
    }

    // Express feed ads (slot type 1).
    public static void Myxopod(final UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener listener, final Myxopod_2 strategy, String sourceSdk, boolean expressMode) {
        final Exoticity_2 info = Loads.adInfo(slot, "gdt");
        GDTAdLoader.load(slot.getUnitId(), NativeExpressADView.class, Loads.count(slot), new GDTAdLoader.LoadListener<NativeExpressADView>() {
            @Override
            public void onLoad(List<NativeExpressADView> ads) {
                List<UnionFeedAd> feedAds = new ArrayList<>();
                for (NativeExpressADView ad : ads) {
                    Threadbare feedAd = new Threadbare(ad);
                    feedAd.setAdInfo(info);
                    feedAds.add(feedAd);
                }
                listener.onLoad(feedAds);
            }

            @Override
            public void onNoAD(AdError error) {
                Loads.feedFailed(slot, "gdt", error.getErrorCode(), error.getErrorMsg(), strategy, listener);
            }
        });
    }

    // Self-rendered (unified) feed ads.
    public static void Exoticity(final UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener listener, final Myxopod_2 strategy, String sourceSdk, boolean expressMode) {
        final Exoticity_2 info = Loads.adInfo(slot, "gdt");
        GDTAdLoader.load(slot.getUnitId(), NativeUnifiedADData.class, Loads.count(slot), new GDTAdLoader.LoadListener<NativeUnifiedADData>() {
            @Override
            public void onLoad(List<NativeUnifiedADData> ads) {
                List<UnionFeedAd> feedAds = new ArrayList<>();
                for (NativeUnifiedADData ad : ads) {
                    Threadbare feedAd = new Threadbare(ad, slot);
                    feedAd.setAdInfo(info);
                    feedAds.add(feedAd);
                }
                listener.onLoad(feedAds);
            }

            @Override
            public void onNoAD(AdError error) {
                Loads.feedFailed(slot, "gdt", error.getErrorCode(), error.getErrorMsg(), strategy, listener);
            }
        });
    }

    // Full-screen video.
    public static void Axioms(final UnionAdSlot slot, final Balls balls) {
        final Exoticity_2 info = Loads.adInfo(slot, "gdt");
        GDTAdLoader.load(slot.getUnitId(), UnifiedInterstitialAD.class, 1, new GDTAdLoader.LoadListener<UnifiedInterstitialAD>() {
            @Override
            public void onLoad(List<UnifiedInterstitialAD> ads) {
                ads.get(0).setListener(new UnifiedInterstitialAD.ADListener() {
                    @Override
                    public void onADExposure() {
                        com.lannevel.union.sdk.Wider.Myxopod_2.Axioms(info);
                    }

                    @Override
                    public void onADClosed() {
                        com.lannevel.union.sdk.Wider.Myxopod_2.Postclavicle(info);
                    }
                });
                Loads.fullScreenLoaded(ads.get(0), info, balls);
            }

            @Override
            public void onNoAD(AdError error) {
                Loads.fullScreenFailed(slot, "gdt", error.getErrorCode(), error.getErrorMsg(), balls);
            }
        });
    }
}
