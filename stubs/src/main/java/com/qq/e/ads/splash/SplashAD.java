/*
 * Stand-in for the GDT ad SDK's splash ad, written from the library's callers only. The library
 * itself only asks whether it is still valid.
 */
package com.qq.e.ads.splash;

public class SplashAD {
    private boolean valid = true;

    public boolean isValid() { return valid; }
    public void setValid(boolean valid) { this.valid = valid; }
}
