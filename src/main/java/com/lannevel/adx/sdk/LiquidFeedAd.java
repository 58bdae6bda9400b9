/*
 * A read-only view of one feed bid, plus registerInteraction. That method ties the caller's own
 * card views to show and click tracking.
 */
package com.lannevel.adx.sdk;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface LiquidFeedAd {
    String getImageUrl();

    Bitmap getLogo();

    String getTitle();

    String getDescreption();

    /**
     * The bid's type; 5 is a download ad.
     */
    int getType();

    /**
     * The bid's ad system; a "__sdk__" value (e.g. "__sdk__tt") marks a placeholder telling the
     * caller to load that network instead.
     */
    String getAdSystem();

    /**
     * container decides when the show is reported and clickView takes the clicks; they may be the
     * same view.
     */
    void registerInteraction(ViewGroup container, ViewGroup clickView, IYoFeedInteractionListener listener);

    void setDownloadListener(AppDownloadListener listener);

    interface FeedAdListener {
        void onLoad(List<LiquidFeedAd> ads);

        void onError(int code, String message);
    }

    interface IYoFeedInteractionListener {
        void onAdClicked(View view);

        void onAdShow(View view);

        void onAdClosed();
    }

    /**
     * AdxFeedAd only ever calls onDownloadStart, and only when a download bid (type 5) is clicked.
     */
    interface AppDownloadListener {
        void onDownloadStart();

        void onDownloadEnd();

        void onProgressUpdate(long progress);

        void onInstallFinish();

        void onInstallStart();
    }
}
