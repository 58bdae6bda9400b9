/*
 * Reads display metrics from the activity's resources, or from the system's when the activity is
 * null. It reports the screen width in dp and the height in px.
 */
package com.lannevel.union.sdk.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Screen sizes, from the activity's display metrics (the system's when there is no activity). */
public final class UIUtils {

    private UIUtils() {
    }

    /** Screen width in dp. */
    public static float getScreenWidthDp(Activity activity) {
        DisplayMetrics metrics = metrics(activity);
        // Pixels divided by density, for example 1080 px at density 3.0 gives 360 dp.
        return metrics.widthPixels / metrics.density;
    }

    /** Screen height in px. */
    public static float getHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    private static DisplayMetrics metrics(Activity activity) {
        return (activity != null ? activity.getResources() : Resources.getSystem()).getDisplayMetrics();
    }
}
