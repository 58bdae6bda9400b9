package com.lannevel.union.sdk.O00000o0;

import android.text.TextUtils;

import com.lannevel.union.sdk.Illuded.Exoticity_2;

import java.util.HashMap;
import java.util.Map;

/**
 * tt: the apps whose download has finished, by package name, with the ad that promoted them,
 * awaiting their install.
 */
public final class Seggar {
    private static final Map<String, Exoticity_2> pendingInstalls = new HashMap<>();

    public static synchronized void Myxopod(String pkgName, Exoticity_2 adInfo) {
        if (!TextUtils.isEmpty(pkgName)) {
            pendingInstalls.put(pkgName, adInfo);
        }
    }
}
