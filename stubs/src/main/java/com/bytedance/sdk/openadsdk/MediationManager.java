/*
 * Stand-in for what the CSJ/TT ad SDK's CSJSplashAd.getMediationManager() returns for an ad served
 * through mediation (the library never names this type), written from the library's callers only.
 * It says whether the mediated ad is ready and its price (ecpm), null until the mediation sets it.
 */
package com.bytedance.sdk.openadsdk;

public class MediationManager {
    private boolean ready = true;
    private String ecpm;

    public boolean isReady() { return ready; }
    public void setReady(boolean ready) { this.ready = ready; }
    public String getEcpm() { return ecpm; }
    public void setEcpm(String ecpm) { this.ecpm = ecpm; }
}
