/*
 * The contract for an adx draw video ad. The caller sets the listener, calls render, and adds the
 * view it receives. startVideo begins playback as a separate step, and destroy stops it.
 */
package com.lannevel.adx.sdk;

import android.view.View;

import java.util.List;

public interface LiquidDrawVideoAd {
    View getView();

    String getId();

    String getTitle();

    /**
     * Video length in seconds.
     */
    double getDuration();

    /**
     * As LiquidFeedAd.getAdSystem: a "__sdk__" value marks a placeholder.
     */
    String getAdSystem();

    void setInteractionListener(InteractionListener listener);

    /**
     * Builds the view and reports onRenderSuccess.
     */
    void render();

    void startVideo();

    void destroy();

    interface DrawVideoAdListener {
        void onLoad(List<LiquidDrawVideoAd> ads);

        void onError(int code, String message);
    }

    interface InteractionListener {
        /**
         * AdxDrawVideoAd passes the display's size in pixels here, not the view's measured size.
         */
        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String message, int code);

        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);
    }
}
