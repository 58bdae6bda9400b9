/*
 * Keeps the application context in a single instance set by init, and registers activity tracking
 * when that context is an Application. getAppId looks up a network's app id through AdConfig using
 * this context.
 */
package com.lannevel.union.sdk;

import android.app.Application;
import android.content.Context;

import com.lannevel.adx.sdk.base.AdConfig;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

/**
 * The union layer's start: holds the application context and tracks the app's activities. The
 * networks' app ids come from the adx config (so AdTool.init and a config request come first).
 */
public final class AdUnionTool {
    /**
     * volatile so an instance set by init on one thread is seen by getAdTool on another.
     */
    private static volatile AdUnionTool adUnionTool;
    private final Context context;

    private AdUnionTool(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        // Every init call replaces the instance and registers activity tracking again.
        adUnionTool = new AdUnionTool(app);
        // An application context that is not an Application, as some test contexts are, gets no
        // activity tracking.
        if (app instanceof Application) {
            UnionActivityUtils.getInstance().register((Application) app);
        }
    }

    /**
     * Null before init.
     */
    public static AdUnionTool getAdTool() {
        return adUnionTool;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The app id the adx config gives for the network ("gdt", "tt", "ks", ...), stored by the adx
     * client as a JSON array of {"id", "app_id"}; "" when there is none.
     */
    public String getAppId(String network) {
        // A null network returns "" without looking anything up.
        return network == null ? "" : AdConfig.getMediaId(context, network);
    }
}
