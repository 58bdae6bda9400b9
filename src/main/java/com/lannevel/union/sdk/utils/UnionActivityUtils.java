/*
 * Keeps a list of weak references ordered by each activity's latest create, start or resume. The
 * lifecycle callbacks reorder the list and the two getters search it from the end. register must
 * have run for the getters to return anything; before that they return null. Weak references let
 * an activity be collected even if onActivityDestroyed never reaches it, and cleared entries are
 * pruned on the next update. Reads and writes go through synchronized methods on the singleton, so
 * the getters may be called off the main thread.
 */
package com.lannevel.union.sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the app's activities through lifecycle callbacks, registered once at init. The newest
 * created, started or resumed activity is the current one; finishing and destroyed activities are
 * skipped. Ad screens (the adx reward screens and the ad networks' own activities) can be skipped
 * too, for dialogs that must not open on top of an ad.
 */
public final class UnionActivityUtils implements Application.ActivityLifecycleCallbacks {
    /**
     * One shared instance, so register and every getter use the same list.
     */
    private static final UnionActivityUtils INSTANCE = new UnionActivityUtils();
    /**
     * Matched as class-name prefixes ending in a dot, so only classes inside these packages count
     * as ad screens.
     */
    private static final String[] AD_PACKAGES = {"com.lannevel.adx.sdk.ad.video.", "com.baidu.", "com.bytedance.",
            "com.kwad.", "com.qq.e.", "com.sigmob.", "com.noah.", "com.ptg."};

    /** Newest last. */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private UnionActivityUtils() {
    }

    public static UnionActivityUtils getInstance() {
        return INSTANCE;
    }

    /** Registers the callbacks on the application; calling it again does not register twice. */
    public void register(Application application) {
        // Unregistering first makes repeated calls leave a single registration, since the
        // callbacks would otherwise run once per registration.
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    public Activity getCurrentActivity() {
        return find(false);
    }

    public Activity getCurrentNotAdActivity() {
        return find(true);
    }

    /**
     * Walks from newest to oldest and returns the first live activity, skipping ad screens when
     * asked; null when none qualifies.
     */
    private synchronized Activity find(boolean skipAds) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                continue;
            }
            if (skipAds && isAdActivity(activity)) {
                continue;
            }
            return activity;
        }
        return null;
    }

    private static boolean isAdActivity(Activity activity) {
        String name = activity.getClass().getName();
        for (String prefix : AD_PACKAGES) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** Removes the activity (and cleared references) and, unless destroyed, puts it last. */
    private synchronized void update(Activity activity, boolean destroyed) {
        // Iterates backwards so that remove(i) only shifts entries already visited. It also drops
        // every cleared reference and any duplicate of this activity, so each activity appears at
        // most once.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a == null || a == activity) {
                activities.remove(i);
            }
        }
        // A destroyed activity is only removed; any other event moves it to the end, making it the
        // newest.
        if (!destroyed) {
            activities.add(new WeakReference<>(activity));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        update(activity, false);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        update(activity, false);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        update(activity, false);
    }

    /**
     * Pause and stop leave the order unchanged, so a paused activity stays current until another
     * one is created, started or resumed, or until it is destroyed or finishes.
     */
    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        update(activity, true);
    }
}
