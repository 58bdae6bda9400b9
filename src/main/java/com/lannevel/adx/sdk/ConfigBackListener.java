/*
 * Receives the feed and splash slot ids from a config reply, or is told of failure.
 */
package com.lannevel.adx.sdk;

public interface ConfigBackListener {
    void onSuccess(long feedSlotId, long splashSlotId);

    void onFailed();
}
