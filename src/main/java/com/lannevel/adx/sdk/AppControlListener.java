/*
 * A callback pair for an app-control request: success carrying isActive, or failure.
 */
package com.lannevel.adx.sdk;

public interface AppControlListener {
    void onSuccess(boolean isActive);

    void onFailed();
}
