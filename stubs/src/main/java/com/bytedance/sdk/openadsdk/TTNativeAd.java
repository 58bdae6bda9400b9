/*
 * Stand-in for the CSJ/TT ad SDK's base native ad, written from the library's callers only. The
 * feed and draw ads extend it; it holds their interaction listener type.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTNativeAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
