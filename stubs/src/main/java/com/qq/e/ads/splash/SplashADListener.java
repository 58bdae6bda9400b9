/*
 * Stand-in for the GDT ad SDK's splash ad listener, written from the library's callers only: the
 * exposure, click and dismissal of a shown SplashAD.
 */
package com.qq.e.ads.splash;

public interface SplashADListener {
    void onADExposure();

    void onADClicked();

    void onADDismissed();
}
