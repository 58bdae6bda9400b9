/*
 * A splash ad supplies one view. The listener set on it hears click, show, skip and the end of the
 * display time.
 */
package com.lannevel.adx.sdk;

import android.view.View;

public interface LiquidSplashAd {
    void setInteractionListener(InteractionListener listener);

    View getView();

    interface SplashAdListener {
        void onLoad(LiquidSplashAd ad);

        void onError(int code, String message);
    }

    interface InteractionListener {
        void onAdClick(View view);

        void onAdShow(View view);

        void onAdSkip();

        void onAdTimeOver();
    }
}
