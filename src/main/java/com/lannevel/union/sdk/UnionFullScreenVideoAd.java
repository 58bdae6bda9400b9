/*
 * Declares the full-screen video ad type, whose listener has only an error callback.
 */
package com.lannevel.union.sdk;

/**
 * One loaded full-screen video ad, whatever network served it.
 */
public interface UnionFullScreenVideoAd {

    interface UnionFullScreenVideoAdListener {
        void onError(int code, String msg);
    }
}
