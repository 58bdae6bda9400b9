package com.lannevel.adx.sdk.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.AppControlListener;
import com.lannevel.adx.sdk.ConfigBackListener;
import com.lannevel.adx.sdk.LiquidAdSlot;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.LiquidFeedAd;
import com.lannevel.adx.sdk.LiquidRewardVideoAd;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.adx.sdk.Myxopod.AdxManager;
import com.lannevel.adx.sdk.O00000Oo.AdxDrawVideoAd;
import com.lannevel.adx.sdk.O00000Oo.AdxFeedAd;
import com.lannevel.adx.sdk.O00000Oo.AdxRewardVideoAd;
import com.lannevel.adx.sdk.O00000Oo.AdxSplashAd;
import com.lannevel.adx.sdk.ad.video.RewardVideoActivity;
import com.lannevel.adx.sdk.ad.video.RewardVideoLandscapeActivity;
import com.lannevel.adx.sdk.ad.video.VideoDownloader;
import com.lannevel.adx.sdk.base.AdConfig;
import com.lannevel.adx.sdk.base.AdInterface;
import com.lannevel.adx.sdk.base.AdUnitSlotConfig;
import com.lannevel.adx.sdk.base.AesParser;
import com.lannevel.adx.sdk.base.CtestInterface;
import com.lannevel.adx.sdk.base.GlobalConfig;
import com.lannevel.adx.sdk.base.HttpCallback;
import com.lannevel.adx.sdk.base.HttpHelper;
import com.lannevel.adx.sdk.component.AdxContentProvider;
import com.lannevel.adx.sdk.entity.AdItem;
import com.lannevel.adx.sdk.tracker.LiquidAdTracker;
import com.lannevel.adx.sdk.tracker.report.util.SharedPreferencesHelper;
import com.lannevel.adx.sdk.utils.DeviceState;
import com.lannevel.adx.sdk.utils.Log;
import com.lannevel.adx.sdk.utils.ProcessUtils;
import com.lannevel.adx.sdk.utils.VideoCache;
import com.lannevel.adx.sdk.utils.VideoPreloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdxClient {
    public static boolean exoticityEnabled = false;
    public static boolean useFallbackAd = true;
    /**
     * Set once a sdk-init reply has code 0 and ks_sdk_info.is_sdk_init true; after that every init
     * entry point and callback returns early and no retry is scheduled.
     */
    private static volatile boolean sdkInitDone;
    private static volatile SdkInitListener sdkInitListener;
    private static Map<String, AdItem.Bid> installBids = new WeakHashMap<>();
    private static Map<String, AdItem.Bid> installBidsAlt = new WeakHashMap<>();
    private static Map<String, AdxRewardVideoAd> cachedRewardAds;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Runnable scheduledTask;
    /**
     * Uptime in ms when the pending retry fires, or 0 when none is pending; pauseSdkInit reads it
     * to work out how much of the wait is left.
     */
    private static long scheduledAt = 0;
    /**
     * Milliseconds of retry wait kept while paused; resumeSdkInit either posts it again or runs
     * init at once when it is 0.
     */
    private static long remainingDelay = 0;
    private static volatile boolean paused;
    /**
     * Last params given to initSdk; resumeSdkInit replays them, so a resume before any initSdk
     * call does nothing.
     */
    private static Map<String, String> pendingInitParams;

    public static void setSdkInitListener(SdkInitListener listener) {
        sdkInitListener = listener;
    }

    /**
     * Freezes the retry timer without losing its place. Example: a 60 s retry posted at uptime
     * 100000 has scheduledAt 160000; pausing at 130000 keeps remainingDelay 30000. With no pending
     * timer (scheduledAt 0) the remainder is 0, so resume retries at once. After init has
     * succeeded this is a no-op.
     */
    public static void pauseSdkInit() {
        if (!sdkInitDone) {
            paused = true;
            if (scheduledAt > 0) {
                long elapsed = SystemClock.uptimeMillis();
                // Clamped at 0 so a timer that is already due is not stored as a negative delay.
                remainingDelay = Math.max(scheduledAt - elapsed, 0);
            } else {
                remainingDelay = 0;
            }
            // The posted task is removed here; only remainingDelay carries the wait across the
            // pause.
            cancelScheduledInit();
        }
    }

    /**
     * Only acts when paused, not yet done, and initSdk has recorded params; a second resume finds
     * paused false and does nothing.
     */
    public static void resumeSdkInit() {
        if (!sdkInitDone && paused && pendingInitParams != null) {
            // Cleared before initSdk so a scheduleInit reached from this call posts a real timer
            // instead of storing another delay.
            paused = false;
            long delay = remainingDelay > 0 ? remainingDelay : 0;
            remainingDelay = 0;
            if (delay <= 0) {
                initSdk(pendingInitParams);
            } else {
                final Map<String, String> params = pendingInitParams;
                // scheduledAt is set again so a further pause can compute what is left of this
                // shortened wait.
                scheduledAt = SystemClock.uptimeMillis() + delay;
                scheduledTask = () -> runScheduledInit(params);
                mainHandler.postDelayed(scheduledTask, delay);
            }
        }
    }

    private static void runScheduledInit(Map<String, String> params) {
        initSdk(params);
    }

    /**
     * Transport failures are tracked as 60007, and empty or non-zero replies as 60008. When
     * useFallbackAd is true the listener gets a one-item list with a "__sdk__tt" bid instead of
     * onError.
     */
    public static void loadFeedAd(final LiquidAdSlot liquidAdSlot, final AdConfig adConfig, final LiquidFeedAd.FeedAdListener adListener) {
        if (liquidAdSlot == null || adConfig == null) {
            adListener.onError(-1, "信息流广告配置错误");
        } else {
            final String liquidDsp = resolveSource();
            // Slots marked as plugin always report 1; otherwise the current process decides.
            final int isPlugin = liquidAdSlot.isPlugin() ? 1 : isOtherProcess(AdTool.getAdTool().getContext());
            LiquidAdTracker.realSlot(liquidAdSlot, liquidDsp);
            buildPromotionCall(liquidAdSlot, 0, false, isPlugin, liquidDsp).enqueue(new HttpCallback() {
                public final void OnSucceed(String res) {
                    JSONObject jsonObject = null;

                    try {
                        jsonObject = new JSONObject(res);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    AdItem adItem = AdItem.fromJson(jsonObject);
                    int code = 0;
                    if (adItem != null && adItem.getCode() == 0) {
                        List<AdItem.Bid> bidList = adItem.getBid();
                        if (bidList != null && bidList.size() > 0) {
                            List<LiquidFeedAd> adPromotion = new ArrayList<>();
                            Iterator<AdItem.Bid> iterator = bidList.iterator();

                            while (iterator.hasNext()) {
                                AdItem.Bid bid = iterator.next();
                                bid.setSlotId(liquidAdSlot.getSlotId());
                                bid.setProcess(isPlugin);
                                bid.setUnit_id(liquidAdSlot.getUnitId());
                                bid.setScene(0);
                                bid.setDsp(liquidDsp);
                                bid.setAppInfo(liquidAdSlot.getAppInfo());
                                bid.setWebInfo(liquidAdSlot.getWebInfo());
                                bid.setAdShowReadTime(adConfig.isAdShowReadTime());
                                bid.setComplainUrl(adConfig.getComplainUrl());
                                bid.setEffectiveTime(adConfig.getSlotEffectiveTime(liquidAdSlot.getSlotId()));
                                bid.setFormSubmitPatterns(adConfig.getFormSubmitPatterns());
                                adPromotion.add(new AdxFeedAd(bid));
                                // Bids for which BidChecks.isPlaceholder returns true are still
                                // delivered but are not tracked as filled.
                                if (!BidChecks.isPlaceholder(bid)) {
                                    LiquidAdTracker.fill(bid);
                                }
                            }

                            if (adListener != null) {
                                adListener.onLoad(adPromotion);
                            }
                        } else {
                            code = 60008;
                        }
                    } else {
                        code = 60008;
                    }

                    if (code != 0) {
                        LiquidAdTracker.error(liquidAdSlot.getSlotId(), code, "请求Liquid信息流广告报错");
                        if (adListener != null) {
                            if (useFallbackAd) {
                                List<LiquidFeedAd> adPromotion = new ArrayList<>();
                                AdItem.Bid bid = new AdItem.Bid();
                                bid.setAdSystem("__sdk__tt");
                                adPromotion.add(new AdxFeedAd(bid));
                                adListener.onLoad(adPromotion);
                            } else {
                                adListener.onError(code, "请求Liquid信息流广告报错");
                            }
                        }
                    }

                }

                public final void OnFailed(int code, String msg) {
                    LiquidAdTracker.error(liquidAdSlot.getSlotId(), 60007, "请求Liquid信息流广告报错: " + code);
                    if (adListener != null) {
                        if (useFallbackAd) {
                            List<LiquidFeedAd> adPromotion = new ArrayList<>();
                            AdItem.Bid bid = new AdItem.Bid();
                            bid.setAdSystem("__sdk__tt");
                            adPromotion.add(new AdxFeedAd(bid));
                            adListener.onLoad(adPromotion);
                        } else {
                            adListener.onError(code, msg);
                        }
                    }

                }
            });
        }
    }

    /**
     * Splash uses only the first bid and has no fallback: every failure reaches onError.
     */
    public static void loadSplashAd(final LiquidAdSlot liquidAdSlot, final AdConfig adConfig, final LiquidSplashAd.SplashAdListener splashAdListener, final long waitTime) {
        if (liquidAdSlot != null && adConfig != null) {
            final String dsp = resolveSource();
            final int isPlugin = liquidAdSlot.isPlugin() ? 1 : isOtherProcess(AdTool.getAdTool().getContext());
            LiquidAdTracker.realSlot(liquidAdSlot, dsp);
            buildPromotionCall(liquidAdSlot, 2, false, isPlugin, dsp).enqueue(new HttpCallback() {
                public final void OnSucceed(String res) {
                    JSONObject jsonObject = null;

                    try {
                        jsonObject = new JSONObject(res);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    AdItem adItem = AdItem.fromJson(jsonObject);
                    int code = 0;
                    if (adItem != null && adItem.getCode() == 0) {
                        List<AdItem.Bid> bidList = adItem.getBid();
                        if (bidList != null && bidList.size() > 0) {
                            AdItem.Bid bid = bidList.get(0);
                            bid.setSlotWaitTime(waitTime);
                            bid.setSlotId(liquidAdSlot.getSlotId());
                            bid.setProcess(isPlugin);
                            bid.setUnit_id(liquidAdSlot.getUnitId());
                            bid.setScene(2);
                            bid.setDsp(dsp);
                            bid.setAppInfo(liquidAdSlot.getAppInfo());
                            bid.setWebInfo(liquidAdSlot.getWebInfo());
                            bid.setAdShowReadTime(adConfig.isAdShowReadTime());
                            bid.setComplainUrl(adConfig.getComplainUrl());
                            bid.setEffectiveTime(adConfig.getSlotEffectiveTime(liquidAdSlot.getSlotId()));
                            bid.setFormSubmitPatterns(adConfig.getFormSubmitPatterns());
                            // A bid is delivered only when hasCreative passes and isPlaceholder fails; when
                            // isPlaceholder is true, the error text treats it as a placeholder, which
                            // splash refuses. A bid failing both checks is an error 60009.
                            if (BidChecks.hasCreative(bid) && !BidChecks.isPlaceholder(bid)) {
                                if (splashAdListener != null) {
                                    AdxSplashAd liquidSplashAd = new AdxSplashAd(bid);
                                    LiquidAdTracker.fill(bid);
                                    if (splashAdListener != null) {
                                        splashAdListener.onLoad(liquidSplashAd);
                                    }
                                }
                            } else if (BidChecks.isPlaceholder(bid) && splashAdListener != null) {
                                splashAdListener.onError(-1, "Liquid开屏广告不支持占位符逻辑");
                            } else if (!BidChecks.isPlaceholder(bid)) {
                                code = 60009;
                            }
                        } else {
                            code = 60008;
                        }
                    } else {
                        code = 60008;
                    }

                    if (code != 0) {
                        LiquidAdTracker.error(liquidAdSlot.getSlotId(), code, "请求Liquid开屏广告报错");
                        if (splashAdListener != null) {
                            splashAdListener.onError(code, "请求Liquid开屏广告报错");
                        }
                    }

                }

                public final void OnFailed(int code, String msg) {
                    LiquidAdTracker.error(liquidAdSlot.getSlotId(), 60007, "请求Liquid开屏广告报错: " + code);
                    if (splashAdListener != null) {
                        splashAdListener.onError(code, msg);
                    }

                }
            });
        } else {
            splashAdListener.onError(-1, "开屏广告配置错误");
        }

    }

    /**
     * Draw video takes every bid, prefetches video for bids that pass hasCreative, and follows the
     * same fallback rule as feed.
     */
    public static void loadDrawVideoAd(final LiquidAdSlot liquidAdSlot, final AdConfig adConfig, final LiquidDrawVideoAd.DrawVideoAdListener videoAdListener) {
        if (liquidAdSlot != null && adConfig != null) {
            final String dsp = resolveSource();
            final int isPlugin = liquidAdSlot.isPlugin() ? 1 : isOtherProcess(AdTool.getAdTool().getContext());
            LiquidAdTracker.realSlot(liquidAdSlot, dsp);
            buildPromotionCall(liquidAdSlot, 3, true, isPlugin, dsp).enqueue(new HttpCallback() {
                public final void OnSucceed(String res) {
                    try {
                        // A body that is no JSON is an empty reply, as for feed.
                        AdItem adItem = null;
                        try {
                            adItem = AdItem.fromJson(new JSONObject(res));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        int code = 0;
                        if (adItem == null || adItem.getCode() != 0) {
                            code = 60008;
                        } else {
                            List<AdItem.Bid> bidList = adItem.getBid();
                            if (bidList != null && bidList.size() > 0) {
                                List<LiquidDrawVideoAd> adPromotionList = new ArrayList<>();
                                Iterator<AdItem.Bid> iterator = bidList.iterator();

                                while (iterator.hasNext()) {
                                    AdItem.Bid bid = iterator.next();
                                    bid.setSlotId(liquidAdSlot.getSlotId());
                                    bid.setProcess(isPlugin);
                                    bid.setUnit_id(liquidAdSlot.getUnitId());
                                    bid.setScene(3);
                                    bid.setDsp(dsp);
                                    bid.setAppInfo(liquidAdSlot.getAppInfo());
                                    bid.setWebInfo(liquidAdSlot.getWebInfo());
                                    bid.setAdShowReadTime(adConfig.isAdShowReadTime());
                                    bid.setComplainUrl(adConfig.getComplainUrl());
                                    bid.setEffectiveTime(adConfig.getSlotEffectiveTime(liquidAdSlot.getSlotId()));
                                    bid.setFormSubmitPatterns(adConfig.getFormSubmitPatterns());
                                    adPromotionList.add(new AdxDrawVideoAd(bid));
                                    if (!BidChecks.isPlaceholder(bid)) {
                                        LiquidAdTracker.fill(bid);
                                    }

                                    if (BidChecks.hasCreative(bid)) {
                                        File file = new File(AdTool.getAdTool().getContext().getCacheDir(), "video_cache");
                                        // Reads the first asset's video URL; the cache goes under
                                        // the app cache dir in "video_cache".
                                        String videoUrl = bid.getAdmnative().getAssets().get(0).getVideoUrl();
                                        if (!TextUtils.isEmpty(videoUrl)) {
                                            // 后台线程预缓存视频
                                            new VideoDownloader(file, videoUrl).start();
                                        }
                                    }
                                }

                                if (videoAdListener != null) {
                                    videoAdListener.onLoad(adPromotionList);
                                }
                            } else {
                                code = 60008;
                            }
                        }

                        if (code != 0) {
                            LiquidAdTracker.error(liquidAdSlot.getSlotId(), 60008, "请求Liquid视频流广告报错");
                            if (videoAdListener != null) {
                                if (useFallbackAd) {
                                    List<LiquidDrawVideoAd> adPromotionList = new ArrayList<>();
                                    AdItem.Bid bid = new AdItem.Bid();
                                    bid.setAdSystem("__sdk__tt");
                                    adPromotionList.add(new AdxDrawVideoAd(bid));
                                    videoAdListener.onLoad(adPromotionList);
                                } else {
                                    videoAdListener.onError(code, "请求Liquid视频流广告报错");
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                public final void OnFailed(int code, String msg) {
                    LiquidAdTracker.error(liquidAdSlot.getSlotId(), 60007, "请求Liquid视频流广告报错: " + code);
                    if (videoAdListener != null) {
                        if (useFallbackAd) {
                            List<LiquidDrawVideoAd> adPromotionList = new ArrayList<>();
                            AdItem.Bid bid = new AdItem.Bid();
                            bid.setAdSystem("__sdk__tt");
                            adPromotionList.add(new AdxDrawVideoAd(bid));
                            videoAdListener.onLoad(adPromotionList);
                        } else {
                            videoAdListener.onError(code, "请求Liquid视频流广告报错");
                        }
                    }

                }
            });
        } else {
            videoAdListener.onError(-1, "视频流广告配置错误");
        }

    }

    /**
     * isImplicitRequest only suppresses error tracking; the listener still gets onError. No
     * fallback list is used for reward video.
     */
    public static void loadRewardVideoAd(final LiquidAdSlot liquidAdSlot, final AdConfig adConfig, final LiquidRewardVideoAd.RewardVideoAdListener videoAdListener, final boolean isImplicitRequest) {
        if (liquidAdSlot != null && adConfig != null) {
            // A source set on the slot takes priority over the stack-based guess.
            final String dsp = TextUtils.isEmpty(liquidAdSlot.getSource()) ? resolveSource() : liquidAdSlot.getSource();
            final int isPlugin = liquidAdSlot.isPlugin() ? 1 : isOtherProcess(AdTool.getAdTool().getContext());
            LiquidAdTracker.realSlot(liquidAdSlot, dsp);
            buildPromotionCall(liquidAdSlot, 3, true, isPlugin, dsp).enqueue(new HttpCallback() {
                public final void OnSucceed(String res) {
                    JSONObject jsonObject = null;

                    try {
                        jsonObject = new JSONObject(res);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    AdItem adItem = AdItem.fromJson(jsonObject);
                    int code = 0;
                    if (adItem != null && adItem.getCode() == 0) {
                        List<AdItem.Bid> bidList = adItem.getBid();
                        if (bidList != null && bidList.size() > 0) {
                            bidList.toString();
                            AdItem.Bid bid = bidList.get(0);
                            bid.setOrientation(liquidAdSlot.getOrientation());
                            bid.setCpm(liquidAdSlot.getCpm());
                            bid.setRpm(liquidAdSlot.getRpm());
                            bid.setWf_sort(liquidAdSlot.getWf_sort());
                            bid.setWf_switch(liquidAdSlot.getWf_switch());
                            bid.setValid_time(liquidAdSlot.getValid_time());
                            // Time since the slot started fetching, reported with the fill and
                            // then reset to 0.
                            bid.setRep_time(System.currentTimeMillis() - liquidAdSlot.getStartFetchTime());
                            bid.setReq_count(liquidAdSlot.getReq_count());
                            bid.setRty_cn(liquidAdSlot.getRty_cn());
                            bid.setIs_force(liquidAdSlot.isIs_force());
                            bid.setSlotId(liquidAdSlot.getSlotId());
                            bid.setProcess(isPlugin);
                            bid.setUnit_id(liquidAdSlot.getUnitId());
                            bid.setScene(3);
                            bid.setDsp(dsp);
                            bid.setAppInfo(liquidAdSlot.getAppInfo());
                            bid.setWebInfo(liquidAdSlot.getWebInfo());
                            bid.setAdShowReadTime(adConfig.isAdShowReadTime());
                            bid.setComplainUrl(adConfig.getComplainUrl());
                            bid.setEffectiveTime(adConfig.getSlotEffectiveTime(liquidAdSlot.getSlotId()));
                            bid.setFormSubmitPatterns(adConfig.getFormSubmitPatterns());
                            bid.toString();
                            // Placeholder-style bids go to the listener without caching, fill
                            // tracking or video prefetch.
                            if (BidChecks.isPlaceholder(bid)) {
                                if (videoAdListener != null) {
                                    AdxRewardVideoAd rewardVideoAd = new AdxRewardVideoAd();
                                    rewardVideoAd.bid = bid;
                                    rewardVideoAd.backupList = adItem.getAdxBackupList();
                                    videoAdListener.onLoad(rewardVideoAd);
                                }
                            } else if (BidChecks.hasVideo(bid)) {
                                AdxRewardVideoAd rewardVideoAd = new AdxRewardVideoAd();
                                rewardVideoAd.bid = bid;
                                rewardVideoAd.backupList = adItem.getAdxBackupList();
                                // With multi-process support the ad is passed to the content
                                // provider so the playing process can take it from its cache;
                                // otherwise it goes into the in-process cache keyed by uuid.
                                if (AdTool.getAdTool().supportMultiProcess()) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("ad", rewardVideoAd);
                                    AdxContentProvider.call(AdTool.getAdTool().getContext().getContentResolver(), Uri.parse(getAdxProviderUri(AdTool.getAdTool().getContext())), "method_cache_reward_video_ad", null, bundle);
                                } else {
                                    cacheRewardAd(rewardVideoAd);
                                }

                                LiquidAdTracker.fill(bid);
                                bid.setRep_time(0L);
                                if (videoAdListener != null) {
                                    videoAdListener.onLoad(rewardVideoAd);
                                }

                                String videoUrl = bid.getAdmnative().getAssets().get(0).getVideoUrl();
                                VideoPreloader.getInstance().preload(VideoCache.getInstance().resolve(videoUrl));
                            } else {
                                // 60009 means a bid came back but failed both checks.
                                code = 60009;
                            }
                        } else {
                            code = 60008;
                        }
                    } else {
                        code = 60008;
                    }

                    if (code != 0) {
                        if (!isImplicitRequest) {
                            LiquidAdTracker.error(liquidAdSlot.getSlotId(), code, "请求Liquid激励视频广告报错");
                        }

                        if (videoAdListener != null) {
                            videoAdListener.onError(code, "请求Liquid激励视频广告报错");
                        }
                    }

                }

                public final void OnFailed(int code, String msg) {
                    if (!isImplicitRequest) {
                        LiquidAdTracker.error(liquidAdSlot.getSlotId(), 60007, "请求Liquid激励视频广告报错: " + code);
                    }

                    if (videoAdListener != null) {
                        videoAdListener.onError(code, msg);
                    }

                }
            });
        } else {
            videoAdListener.onError(-1, "激励视频广告配置错误");
        }
    }

    public static void startRewardVideoActivity(Activity activity, int orientation, String cacheId, boolean isImplicitRequest) {
        // Orientation 0 opens the landscape activity; anything else opens the portrait one.
        Intent intent = new Intent(activity, orientation == 0 ? RewardVideoLandscapeActivity.class : RewardVideoActivity.class);
        intent.putExtra("ad_cache_index", cacheId);
        // The extra named ad_is_force carries isImplicitRequest.
        intent.putExtra("ad_is_force", isImplicitRequest);
        activity.startActivity(intent);
    }

    /**
     * The map is created lazily on first use; null ads are ignored and a repeated uuid replaces
     * the earlier ad.
     */
    public static void cacheRewardAd(AdxRewardVideoAd ad) {
        if (cachedRewardAds == null) {
            cachedRewardAds = new ConcurrentHashMap<>();
        }

        if (ad != null) {
            cachedRewardAds.put(ad.getUuid(), ad);
        }

    }

    /**
     * Removes as it returns, so each cached ad can be taken once; returns null before anything was
     * cached or for an unknown id.
     */
    public static AdxRewardVideoAd takeCachedRewardAd(String id) {
        return cachedRewardAds != null ? cachedRewardAds.remove(id) : null;
    }

    /**
     * Sends the device and media state to the config endpoint and starts the sdk-init loop with
     * the same params map.
     */
    public static void requestConfig(final ConfigBackListener configBackListener) {
        LiquidAdTracker.config(0, "");
        Map<String, String> params = new HashMap<>();
        params.put("ad_cache_count", String.valueOf(SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext()).getInteger("liquid_ad_count", 0)));
        params.put("np", DeviceState.hasProxyProperty() ? "1" : "0");
        params.put("bs", DeviceState.isCharging(AdTool.getAdTool().getContext()) ? "1" : "0");
        params.put("rp", DeviceState.hasNetworkProxy(AdTool.getAdTool().getContext()) ? "1" : "0");
        params.put("ds", DeviceState.displaySize(AdTool.getAdTool().getContext()));
        String gdtMediaId = AdConfig.getMediaId(AdTool.getAdTool().getContext(), "gdt");
        if (!TextUtils.isEmpty(gdtMediaId)) {
            params.put("gdt_m_id", gdtMediaId);
        }

        String ttMediaId = AdConfig.getMediaId(AdTool.getAdTool().getContext(), "tt");
        if (!TextUtils.isEmpty(ttMediaId)) {
            params.put("tt_m_id", ttMediaId);
        }

        String ksMediaId = AdConfig.getMediaId(AdTool.getAdTool().getContext(), "ks");
        if (!TextUtils.isEmpty(ksMediaId)) {
            params.put("ks_m_id", ksMediaId);
        }

        String ymbMediaId = AdConfig.getMediaId(AdTool.getAdTool().getContext(), "ymb");
        if (!TextUtils.isEmpty(ymbMediaId)) {
            params.put("ymb_m_id", ymbMediaId);
        }

        long agreement_time = SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext()).getLong("agreement_time", 0);
        long local_used_time = SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext()).getLong("local_used_time", 0);
        // Time between the two stored timestamps. Example: agreement_time 5000 and local_used_time
        // 3000 give 2000; sent only when local_used_time is set and the result is positive,
        // otherwise "0".
        long inner_time = agreement_time - local_used_time;
        if (local_used_time != 0 && inner_time > 0) {
            params.put("agreement_time", String.valueOf(inner_time));
        } else {
            params.put("agreement_time", "0");
        }

        if (local_used_time == 0) {
            params.put("local_used_time", "0");
        } else {
            // Elapsed ms since the stored local_used_time, or "0" when it was never stored.
            params.put("local_used_time", "" + (System.currentTimeMillis() - local_used_time));
        }

        // Request counter kept in preferences: the first call sends 1, and each call stores the
        // next value, so the sequence is 1, 2, 3 across launches.
        int lc = SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext()).getInteger("lc", 1);

        // 获取 OAID，传入当前请求次数 lc
        LiquidAdTracker.getOaid(lc);
        params.put("lc", String.valueOf(lc));
        SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext()).putInteger("lc", lc + 1);
        params.put("is_wifi_proxy", "" + DeviceState.hasNetworkProxy(AdTool.getAdTool().getContext()));
        // Comma-joined names from a fixed list that have a launch intent on this device.
        params.put("ira", buildInstalledApps());
        if (AdTool.getAdTool().isDebug()) {
            params.put("epc", "1");
        }

        retrofit2.Call<ResponseBody> call = ((AdInterface) HttpHelper.getInstance().getHttpInterface("adConfig")).getHxjsAdConfig(params);
        // Started before the config call and independently of its result; initSdk returns at once
        // if init has already succeeded.
        initSdk(params);
        call.enqueue(new HttpCallback() {
            @Override
            public final void OnSucceed(String response) {
                if (AdTool.getAdTool().isDebug()) {
                    Toast.makeText(AdTool.getAdTool().getContext(), "config 接口请求成功", Toast.LENGTH_LONG).show();
                }
                try {
                    // Set on any reply the transport calls a success, before the body is parsed.
                    DeviceState.configReplied = true;
                    JSONObject jsonObject = new JSONObject(response);
                    // The raw body, possibly still encrypted, is stored before decryption.
                    SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext()).putString("liquid_ad_config", response);
                    int ecp = jsonObject.optInt("ecp");
                    // Same decrypt-and-rewrap step as sdk init; ecp is set to 0 so the rebuilt
                    // body is marked as plain.
                    if (1 == ecp) {
                        JSONObject js = new JSONObject();
                        JSONObject data = new JSONObject(AesParser.decrypt(jsonObject.optString("data")));
                        js.put("code", jsonObject.optInt("code"));
                        js.put("data", data);
                        js.put("ecp", 0);
                        response = js.toString();
                    }
                    LiquidAdTracker.config(1, response);
                    JSONObject object = new JSONObject(response);
                    // Success here is code 1, unlike the ad slot config below where success is
                    // code 0.
                    if (object.optInt("code") == 1) {
                        String data = object.optString("data");
                        JSONObject data_0 = new JSONObject(data);
                        JSONObject as = data_0.optJSONObject("as");
                        // A missing "as" object makes this throw; the catch below then reports
                        // status 2 and onFailed.
                        JSONArray sl = as.optJSONArray("sl");
                        JSONArray aids = as.optJSONArray("aids");
                        if (aids != null && aids.length() > 0) {
                            String str_aids = aids.toString();
                            SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext()).putString("liquid_ad_app_id_config", str_aids);
                        }

                        // A config without a slot list counts as a failure even with code 1;
                        // AdConfig is replaced and ad_config_callback stored only when sl has
                        // entries.
                        if (sl != null && sl.length() > 0) {
                            AdxManager adManager = AdxManager.getInstance();
                            if (AdTool.getAdTool().getContext() != null && !TextUtils.isEmpty(response)) {
                                adManager.config = AdConfig.instance(response);
                            }
                            SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext()).putString("ad_config_callback", "true");
                            if (configBackListener != null) {
                                // sid_n and sid_f are passed as feed and splash ids; missing keys
                                // give 0.
                                long feed = as.optLong("sid_n");
                                long splash = as.optLong("sid_f");
                                configBackListener.onSuccess(feed, splash);
                            }
                        } else {
                            LiquidAdTracker.config(2, response);
                            if (configBackListener != null) {
                                configBackListener.onFailed();
                            }
                        }
                    } else if (configBackListener != null) {
                        configBackListener.onFailed();
                    }
                } catch (Exception e) {
                    LiquidAdTracker.config(2, response);
                    if (configBackListener != null) {
                        configBackListener.onFailed();
                    }
                }
            }

            @Override
            public final void OnFailed(int code, String reason) {
                LiquidAdTracker.config(-1, reason);
                if (AdTool.getAdTool().isDebug()) {
                    Toast.makeText(AdTool.getAdTool().getContext(), "config 接口请求失败", Toast.LENGTH_LONG).show();
                }
                if (configBackListener != null) {
                    configBackListener.onFailed();
                }
            }
        });
    }

    /**
     * adsdk 初始化接口，内置重试机制，直到 code == 0 且 is_sdk_init == true
     */
    private static void initSdk(final Map<String, String> params) {
        // Repeated requestConfig calls and late timers stop here once init has succeeded.
        if (sdkInitDone) return;
        // Stored before the request so a pause during the call can be resumed with the same
        // params.
        pendingInitParams = params;
        try {
            retrofit2.Call<ResponseBody> sdkInitCall = ((AdInterface) HttpHelper.getInstance()
                    .getHttpInterface("adConfig"))
                    .getHxjsSdkInit(params);

            sdkInitCall.enqueue(new HttpCallback() {
                @Override
                public final void OnSucceed(String response) {
                    // Another call may have succeeded while this one was in flight; a late reply
                    // must not schedule a new retry.
                    if (sdkInitDone) return;
                    // Default retry wait in seconds; also used when parsing fails before the
                    // server interval is read.
                    int interval = 60;
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int ecp = jsonObject.optInt("ecp");
                        // With ecp 1 the data field is an AES string; it is decrypted and rebuilt
                        // as {code, data} so the parsing below sees one shape either way.
                        if (ecp == 1) {
                            JSONObject js = new JSONObject();
                            JSONObject data = new JSONObject(AesParser.decrypt(jsonObject.optString("data")));
                            js.put("code", jsonObject.optInt("code"));
                            js.put("data", data);
                            response = js.toString();
                        }

                        JSONObject obj = new JSONObject(response);
                        int code = obj.optInt("code", -1);
                        JSONObject data = obj.optJSONObject("data");

                        // A reply without a data object retries after 60 s instead of the server
                        // interval, which lives inside data.
                        if (data == null) {
                            scheduleInit(params, 60);
                            return;
                        }

                        // At least 1 s, so a server value of 0 or below cannot post retries back
                        // to back. Example: interval_seconds 0 gives a 1 s wait; a missing field
                        // gives 60.
                        interval = Math.max(data.optInt("interval_seconds", 60), 1);

                        // 检查 is_sdk_init，true 表示初始化成功
                        JSONObject ksSdkInfo = data.optJSONObject("ks_sdk_info");
                        boolean isSdkInit = (ksSdkInfo != null && ksSdkInfo.optBoolean("is_sdk_init", false));

                        // Both the code and the nested flag must agree; code 0 with is_sdk_init
                        // false still retries.
                        if (code == 0 && isSdkInit) {
                            // 成功：回调上层 + 取消重试
                            sdkInitDone = true;
                            // Drops any timer still pending from an earlier overlapping call.
                            cancelScheduledInit();
                            // The listener is read when the reply arrives, so one set after init
                            // has already succeeded is never called.
                            if (sdkInitListener != null && ksSdkInfo != null) {
                                String sdkAppId = ksSdkInfo.optString("sdk_app_id");
                                String sdkAppName = ksSdkInfo.optString("sdk_app_name");
                                sdkInitListener.onSdkInit(sdkAppId, sdkAppName);
                            }
                        } else {
                            scheduleInit(params, interval);
                        }
                    } catch (Exception e) {
                        scheduleInit(params, interval);
                    }
                }

                @Override
                public final void OnFailed(int code, String reason) {
                    if (sdkInitDone) return;
                    scheduleInit(params, 60);
                }
            });
        } catch (Exception e) {
            scheduleInit(params, 60);
        }
    }

    /**
     * 定时重试初始化
     */
    private static void scheduleInit(final Map<String, String> params, int seconds) {
        try {
            cancelScheduledInit();
            // While paused nothing is posted; the full wait is kept and scheduledAt is 0, so
            // resume treats it as a fresh countdown.
            if (paused) {
                // Multiplied as long so large second counts do not overflow int.
                remainingDelay = seconds * 1000L;
                scheduledAt = 0;
                return;
            }
            long delay = seconds * 1000L;
            scheduledAt = SystemClock.uptimeMillis() + delay;
            scheduledTask = () -> retryInit(params);
            // Posted to the main looper, so the retry request is always started from the main
            // thread.
            mainHandler.postDelayed(scheduledTask, delay);
        } catch (Exception e) {
        }
    }

    /**
     * 执行重试
     */
    private static void retryInit(final Map<String, String> params) {
        initSdk(params);
    }

    /**
     * 取消定时重试任务
     */
    private static void cancelScheduledInit() {
        if (scheduledTask != null) {
            mainHandler.removeCallbacks(scheduledTask);
            scheduledTask = null;
        }
        scheduledAt = 0;
    }

    /**
     * Fetches the unit slot config; its data field is always decrypted, with no ecp check.
     */
    public static void requestAdSlotConfig() {
        LiquidAdTracker.adSlotConfig(0, "");
        HashMap<String, String> map = new HashMap<>();
        map.put("package_name", GlobalConfig.getPackName(AdTool.getAdTool().getContext()));
        map.put("sdk_version_name", "5.1.3");
        retrofit2.Call<ResponseBody> call = ((CtestInterface) HttpHelper.getInstance().getHttpInterface("adCtest")).getAdSlotConfig(map);
        call.enqueue(new HttpCallback() {
            @Override
            public final void OnSucceed(String response) {
                if (AdTool.getAdTool().isDebug()) {
                    Toast.makeText(AdTool.getAdTool().getContext(), "adSlotConfig 接口请求成功", Toast.LENGTH_LONG).show();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The body is stored raw, before decryption.
                    SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext()).putString("liquid_ad_unit_config", response);

                    JSONObject js = new JSONObject();
                    js.put("code", jsonObject.optInt("code"));
                    String data = jsonObject.optString("data");
                    // An empty data field or an empty decryption result is tracked as status 3 and
                    // stops here without updating the slot config.
                    if (data == null || data.isEmpty()) {
                        LiquidAdTracker.adSlotConfig(3, response);
                        return;
                    }
                    String decrypted = AesParser.decrypt(data);
                    if (decrypted == null || decrypted.isEmpty()) {
                        LiquidAdTracker.adSlotConfig(3, response);
                        return;
                    }
                    js.put("data", new JSONObject(decrypted));
                    response = js.toString();

                    jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        LiquidAdTracker.adSlotConfig(1, response);
                        AdxManager adManager = AdxManager.getInstance();
                        if (AdTool.getAdTool().getContext() != null && !TextUtils.isEmpty(response)) {
                            adManager.unitSlotConfig = AdUnitSlotConfig.instance(response);
                        }
                    } else {
                        LiquidAdTracker.adSlotConfig(2, response);
                    }
                } catch (Exception e) {
                    LiquidAdTracker.adSlotConfig(2, response);
                }
            }

            @Override
            public final void OnFailed(int code, String reason) {
                LiquidAdTracker.adSlotConfig(-1, reason);
                if (AdTool.getAdTool().isDebug()) {
                    Toast.makeText(AdTool.getAdTool().getContext(), "adSlotConfig 接口请求失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Asks whether pkgName is active; only a successful parse calls onSuccess, and a transport
     * failure or a reply without readable data calls onFailed.
     */
    public static void requestAppControl(String pkgName, final AppControlListener appControlListener) {
        LiquidAdTracker.appControl(0, "");
        Map<String, String> params = new HashMap<>();
        params.put("np", DeviceState.hasProxyProperty() ? "1" : "0");
        params.put("bs", DeviceState.isCharging(AdTool.getAdTool().getContext()) ? "1" : "0");
        params.put("rp", DeviceState.hasNetworkProxy(AdTool.getAdTool().getContext()) ? "1" : "0");
        params.put("ds", DeviceState.displaySize(AdTool.getAdTool().getContext()));
        params.put("is_wifi_proxy", "" + DeviceState.hasNetworkProxy(AdTool.getAdTool().getContext()));
        params.put("active_pkg_name", pkgName);
        retrofit2.Call<ResponseBody> call = ((AdInterface) HttpHelper.getInstance().getHttpInterface("adConfig")).getAdOpenControl(params);
        call.enqueue(new HttpCallback() {
            @Override
            public final void OnSucceed(String response) {
                if (AdTool.getAdTool().isDebug()) {
                    Toast.makeText(AdTool.getAdTool().getContext(), "appControl 接口请求成功", Toast.LENGTH_LONG).show();
                }
                try {
                    JSONObject data_0;
                    JSONObject jsonObject = new JSONObject(response);
                    int ecp = jsonObject.optInt("ecp");
                    if (1 == ecp) {
                        JSONObject js = new JSONObject();
                        JSONObject data = new JSONObject(AesParser.decrypt(jsonObject.optString("data")));
                        js.put("code", jsonObject.optInt("code"));
                        js.put("data", data);
                        js.put("ecp", 0);
                        response = js.toString();
                    }
                    LiquidAdTracker.appControl(1, response);
                    jsonObject = new JSONObject(response);
                    data_0 = jsonObject.optJSONObject("data");
                    if (appControlListener != null) {
                        appControlListener.onSuccess(data_0.optBoolean("isActive"));
                    }
                } catch (Exception e) {
                    if (appControlListener != null) {
                        appControlListener.onFailed();
                    }
                }
            }

            @Override
            public final void OnFailed(int code, String reason) {
                LiquidAdTracker.appControl(-1, reason);
                if (AdTool.getAdTool().isDebug()) {
                    Toast.makeText(AdTool.getAdTool().getContext(), "appControl 接口请求失败", Toast.LENGTH_LONG).show();
                }
                if (appControlListener != null) {
                    appControlListener.onFailed();
                }
            }
        });
    }

    /**
     * Builds the promotion request shared by all ad kinds; reqFrom is 0 for feed, 2 for splash and
     * 3 for draw and reward video.
     */
    private static retrofit2.Call<ResponseBody> buildPromotionCall(LiquidAdSlot liquidAdSlot, int reqFrom, boolean isVideo, int isP, String dsp) {
        // Waterfall is flagged only when this slot has a non-empty waterfall list and waterfall is
        // enabled globally.
        boolean isWaterfullEnableAd = liquidAdSlot != null && AdxManager.getInstance().getWfSoList(liquidAdSlot.getSlotId()) != null && AdxManager.getInstance().getWfSoList(liquidAdSlot.getSlotId()).size() > 0 && AdxManager.getInstance().isWaterfullEnable();
        int isWf = isWaterfullEnableAd ? 1 : 0;
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                HttpHelper.generateRequestBody(liquidAdSlot.getSlotId(), isWf, reqFrom, isVideo, isP, dsp));
        HashMap<String, String> query = new HashMap<>();
        query.put("sd_slot_id", String.valueOf(liquidAdSlot.getSlotId()));
        query.put("req_from", String.valueOf(reqFrom));
        query.put("isPlugin", String.valueOf(isP));
        query.put("dsp", dsp);
        query.put("isWf", String.valueOf(isWf));
        query.put("cpm", liquidAdSlot.getCpm());
        query.put("unit_id", liquidAdSlot.getUnitId());

        retrofit2.Call<ResponseBody> call;
        // Debug builds use test endpoints; a dsp of "ctest" selects the ctest endpoint in either
        // mode.
        if (AdTool.getAdTool().isDebug()) {
            if ("ctest".equals(dsp)) {
                call = ((CtestInterface) HttpHelper.getInstance().getHttpInterface("adCtest")).getCtestPromotionDev(body, query);
            } else {
                call = ((CtestInterface) HttpHelper.getInstance().getHttpInterface("adCtest")).getAdPromotionTest(body, query);
            }
        } else if ("ctest".equals(dsp)) {
            call = ((CtestInterface) HttpHelper.getInstance().getHttpInterface("adCtest")).getCtestPromotion(body, query);
        } else {
            call = ((CtestInterface) HttpHelper.getInstance().getHttpInterface("adCtest")).getAdPromotion(body, query);
        }

        return call;
    }

    public static String getAdxProviderUri(Context context) {
        return context != null ? String.format("content://%1$s.AdxContentProvider", context.getPackageName()) : "";
    }

    /**
     * Returns 1 when the current process name differs from the package name, that is, outside the
     * main process; any exception or a null context gives 0.
     */
    private static int isOtherProcess(Context context) {
        int isPlugin = 0;

        try {
            if (context != null) {
                if (!context.getPackageName().equals(ProcessUtils.getProcessName(android.os.Process.myPid()))) {
                    isPlugin = 1;
                }
            }
        } catch (Exception e) {
        }

        return isPlugin;
    }

    /**
     * 根据调用栈判断请求来源，返回 dsp 字符串
     */
    private static String resolveSource() {
        try {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            if (stackTrace != null) {
                for (int i = 0; i < stackTrace.length; i++) {
                    String className = stackTrace[i].getClassName();
                    if (className == null) {
                        continue;
                    }
                    if (className.contains("TGSDKADLiquid")) {
                        return "ymb";
                    }
                }
            }
        } catch (Exception e) {
        }
        return "adx";
    }

    /**
     * 注册 package -> Bid 映射
     */
    public static void putInstallBid(String packageName, AdItem.Bid bid) {
        if (TextUtils.isEmpty(packageName) || bid == null) {
            return;
        }
        if (installBids == null) {
            installBids = new WeakHashMap<>();
        }
        installBids.put(packageName, bid);
    }

    /**
     * 注册 package -> Bid 映射（备用 map）
     */
    public static void putInstallBidAlt(String packageName, AdItem.Bid bid) {
        if (TextUtils.isEmpty(packageName) || bid == null) {
            return;
        }
        if (installBidsAlt == null) {
            installBidsAlt = new WeakHashMap<>();
        }
        installBidsAlt.put(packageName, bid);
    }

    /**
     * Returns true whenever the map held any entries, even if none matched this package; false
     * only when it was empty.
     */
    public static boolean handleInstalledBid(Context context, String packageName) {
        if (installBids != null && installBids.size() > 0) {
            AdItem.Bid bid = installBids.remove(packageName);
            if (bid != null) {
                boolean isSilence = bid.isSilence();
                // Reported with "0", separating this map from the other one, which reports "1".
                LiquidAdTracker.installed(bid, true, "0");
                if (!isSilence) {
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                    if (intent != null) {
                        // NEW_TASK is needed because the context may not be an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * A virtual install drops every pending entry in the other map without tracking or launching
     * anything.
     */
    public static void onPackageInstalled(Context context, String packageName, boolean isVirtual) {
        if (isVirtual) {
            if (installBidsAlt != null) {
                installBidsAlt.clear();
            }
            return;
        }
        if (installBidsAlt != null && installBidsAlt.size() > 0) {
            AdItem.Bid bid = installBidsAlt.remove(packageName);
            if (bid != null) {
                boolean isSilence = bid.isSilence();
                LiquidAdTracker.installed(bid, true, "1");
                if (!isSilence) {
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                    if (intent != null) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Names come from a fixed encoded list decoded at call time; a name counts only if it has a
     * launch intent. The result is empty when none match or the context is null.
     */
    private static String buildInstalledApps() {
        List<String> installedApps = new ArrayList<>();
        for (String pkgName : Arrays.asList(
                Log.hiddenString("GFktFCrF0skDs+S7+Pte5F8zdu9TLEWcYpVZYYc+Uyw="),
                Log.hiddenString("GM2L39kyn66+v7JTPB5UR3Zlc9Um06nr1YsTzfJpRLU="),
                Log.hiddenString("ifpie2hbYvT22GpZpPViSAAQFnUA/eZJpat3Afg6izg="),
                Log.hiddenString("vuW4ms/qlnI68JrDd/+iqiQY3cj7Y2puj3qolI16fLk="),
                Log.hiddenString("K2m7E4cuxp5U26buNR4TKhnOXE+LgZuwTQXIO/xVdTg="),
                Log.hiddenString("K2m7E4cuxp5U26buNR4TKsjY8yWpKqO6/2hHZC2DqK4="),
                Log.hiddenString("8LxCRtuqIfNtSPqvFs1oea8OMAbTvXupLf0CEf2TtZs="),
                Log.hiddenString("PvOdcq19HLigCCJjYnn5Q2QIVPW4GpJHiiOryPWh42c="),
                Log.hiddenString("8LxCRtuqIfNtSPqvFs1oeawRLYyhYayN6LDmHNw9vAI="),
                Log.hiddenString("8LxCRtuqIfNtSPqvFs1oeb6FdpOGP2vpUQh3O9AuLQUZXj/hNIagYv9VNkIRwlKP"),
                Log.hiddenString("VAiYW0vgQDQidkqWhCxxJ0XTF2xr+tWO74ujZcSVtMQ="),
                Log.hiddenString("PvOdcq19HLigCCJjYnn5Qxw1yGPo+HpCFnb7LH7NT6g="),
                Log.hiddenString("N+yh8xP+Q+DxfCKBLjvDe0Jw5h5pDJ4I+aBZSCxKVyU="))) {
            Context context = AdTool.getAdTool().getContext();
            boolean installed = context != null && !TextUtils.isEmpty(pkgName)
                    && context.getPackageManager() != null
                    && context.getPackageManager().getLaunchIntentForPackage(pkgName) != null;
            if (installed) {
                installedApps.add(pkgName);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < installedApps.size(); i++) {
            if (i > 0) sb.append(",");
            sb.append(installedApps.get(i));
        }
        return sb.toString();
    }

    public interface SdkInitListener {
        void onSdkInit(String sdkAppId, String sdkAppName);
    }
}
