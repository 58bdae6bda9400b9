/*
 * Stand-in for the Sigmob ad SDK's splash ad, written from the library's callers only. The library
 * itself only asks whether it is ready.
 */
package com.sigmob.windad.Splash;

public class WindSplashAD {
    private boolean ready = true;

    public boolean isReady() { return ready; }
    public void setReady(boolean ready) { this.ready = ready; }
}
