/*
 * Returns the host app's package name as reported by the given Context.
 */
package com.lannevel.adx.sdk.base;

import android.content.Context;

public final class GlobalConfig {
    private GlobalConfig() {
    }

    public static String getPackName(Context context) {
        return context.getPackageName();
    }
}
