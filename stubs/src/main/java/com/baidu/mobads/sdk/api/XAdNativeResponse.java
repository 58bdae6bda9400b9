/*
 * Stand-in for the Baidu ad SDK's native ad that can fill the SDK's own FeedNativeView template,
 * written from the library's callers only. The dislike listener is called by the template's
 * dislike control.
 */
package com.baidu.mobads.sdk.api;

public class XAdNativeResponse extends NativeResponse {
    private AdDislikeListener dislikeListener;

    public void setAdDislikeListener(AdDislikeListener listener) {
        this.dislikeListener = listener;
    }

    AdDislikeListener getAdDislikeListener() {
        return dislikeListener;
    }
}
