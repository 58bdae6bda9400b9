/*
 * Static probes that read the device state each time they are called: a process-wide proxy
 * property, a network proxy, the charging state and the display size. Nothing is cached, and only
 * the public configReplied flag holds state between calls.
 */
package com.lannevel.adx.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

/**
 * Device state sent with the config and app-control requests.
 */
public final class DeviceState {
    /**
     * Set once a config request got a reply.
     */
    public static boolean configReplied;

    private DeviceState() {
    }

    /**
     * "np": a proxy is set for the process (the http.proxyHost property).
     */
    public static boolean hasProxyProperty() {
        // isEmpty treats both an unset property (null) and an empty value as no proxy.
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }

    /**
     * "bs": the battery is charging.
     */
    public static boolean isCharging(Context context) {
        // Registering a null receiver returns the sticky battery intent without subscribing, so
        // there is nothing to unregister afterwards.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // EXTRA_PLUGGED is 0 on battery, so any plug type counts as charging, and a missing intent
        // gives false.
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    /**
     * "rp" and "is_wifi_proxy": the active network has an HTTP proxy.
     */
    public static boolean hasNetworkProxy(Context context) {
        // Before API 23 the older static Proxy.getHost lookup is used, and from API 23 on the
        // ConnectivityManager's default proxy is read.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return !TextUtils.isEmpty(android.net.Proxy.getHost(context));
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no default proxy both count as no proxy.
        ProxyInfo proxy = cm != null ? cm.getDefaultProxy() : null;
        return proxy != null && !TextUtils.isEmpty(proxy.getHost());
    }

    /**
     * "ds": the display size in pixels, "width*height".
     */
    public static String displaySize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The metrics follow the current orientation, so the same screen gives "1080*2400" in
        // portrait and "2400*1080" in landscape.
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }
}
