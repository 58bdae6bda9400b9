/*
 * Declares the feed ad that each network's result is wrapped in. One getter or setter exists per
 * network object kind, express or self-rendered, next to shared values such as cpm, waterfall sort
 * and material type. UnionFeedAdListener receives a whole list per load. The nested interfaces
 * carry dislike, interaction and task-reward callbacks.
 */
package com.lannevel.union.sdk;

import android.view.View;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsNativeAd;
import com.lannevel.union.sdk.Illuded.AdInfo;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

/**
 * One loaded feed ad, whatever network served it.
 */
public interface UnionFeedAd {

    AdInfo getAdInfo();

    String getCacheTime();

    String getCpm();

    DislikeCallback getDislikeCallback();

    View getFeedAdView();

    /**
     * The network object getters sit side by side; the ssp and tt loaders pick the wrapper
     * constructor by network and slot type.
     */
    NativeExpressADView getGdtExpressFeedAd();

    NativeUnifiedADData getGdtFeedAd();

    InteractionListener getInteractionListener();

    KsFeedAd getKsFeedAd();

    KsNativeAd getKsNativeAd();

    MaterialType getMaterialType();

    com.noah.api.NativeAd getNoahFeedAd();

    String getSource();

    ExpressResponse getSspExpressFeedAd();

    NativeResponse getSspFeedAd();

    TTFeedAd getTTFeedAd();

    TaskRewardListener getTaskRewardListener();

    String getTitle();

    TTNativeExpressAd getTtNativeExpressAd();

    int getType();

    String getWfSort();

    boolean isValid();

    void pause();

    void release();

    void render();

    /**
     * A second render form that takes a minimum time and a task description, beside the plain
     * render.
     */
    void render(int minRenderTime, String taskDesc);

    void resume();

    void setAdInfo(AdInfo info);

    void setClickViews(List<View> views);

    void setDislikeCallback(DislikeCallback callback);

    void setGdtExpressFeedAd(NativeExpressADView nativeExpressADView);

    void setInteractionListener(InteractionListener listener);

    void setKsFeedAd(KsFeedAd ksFeedAd);

    void setKsNativeAd(KsNativeAd ksNativeAd);

    void setSspFeedAd(NativeResponse nativeResponse);

    void setTaskRewardListener(TaskRewardListener listener);

    void setTtNativeExpressAd(TTNativeExpressAd tTNativeExpressAd);

    String source();

    /**
     * UNKNOWN is the value for material that is none of video, group image or single image.
     */
    enum MaterialType {
        VIDEO, GROUP_IMAGE, SINGLE_IMAGE, UNKNOWN
    }

    interface UnionFeedAdListener {
        /**
         * Gets every ad of one load together; the ssp and tt loaders build the list in the
         * network's order and may pass it empty.
         */
        void onLoad(List<UnionFeedAd> ads);

        /**
         * The ssp and tt loaders never call this directly; their errors go through
         * Loads.feedFailed.
         */
        void onError(int code, String msg);
    }

    interface TaskRewardListener {
        void onTaskRewardCompleted(String json);

        void onTaskRewardNotCompleted(String json);
    }

    interface DislikeCallback {
        void onSelected(int position, String value, boolean enforce);

        void onShow();

        void onCancel();
    }

    interface InteractionListener {
        void onAdClicked();

        void onAdExposure();

        void onAdDismiss();
    }
}
