/*
 * Stand-in for what the CSJ/TT ad SDK's CSJSplashAd.getMediationManager() returns for an ad served
 * through mediation (the library never names this type), written from the library's callers only.
 */
package com.bytedance.sdk.openadsdk;

public class MediationManager {
    private boolean ready = true;

    public boolean isReady() { return ready; }
    public void setReady(boolean ready) { this.ready = ready; }
}
