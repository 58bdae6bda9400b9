/*
 * A process-wide holder that init creates and getAdTool reads. Every later call that needs a
 * context or the server settings goes through it.
 */
package com.lannevel.adx.sdk;

import android.content.Context;
import com.lannevel.adx.sdk.Myxopod.AdxManager;

/**
 * The adx client's start: holds the application context and the settings given at init (the adx
 * server's base URL, ending in "/", and the AES key of its encrypted replies).
 */
public final class AdTool {
    /**
     * volatile so that a holder published by init on one thread is seen fully built on other
     * threads. Calling init again replaces the holder.
     */
    private static volatile AdTool adTool;
    private final Context context;
    private final String baseUrl;
    private final String aesKey;
    private final boolean debug;
    private final boolean multiProcess;

    private AdTool(Context context, String baseUrl, String aesKey, boolean debug, boolean multiProcess) {
        this.context = context;
        this.baseUrl = baseUrl;
        this.aesKey = aesKey;
        this.debug = debug;
        this.multiProcess = multiProcess;
    }

    public static void init(Context context, String baseUrl, String aesKey, boolean debug, boolean supportMultiProcess) {
        // Stores the application context rather than the one passed in, so an Activity given here
        // is not kept alive.
        adTool = new AdTool(context.getApplicationContext(), baseUrl, aesKey, debug, supportMultiProcess);
    }

    /**
     * Null before init.
     */
    public static AdTool getAdTool() {
        return adTool;
    }

    public Context getContext() {
        return context;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getAesKey() {
        return aesKey;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean supportMultiProcess() {
        return multiProcess;
    }

    /**
     * Every AdTool returns the same process-wide manager, so a second init keeps any config that
     * was already loaded.
     */
    public AdxManager getAdxManager() {
        return AdxManager.getInstance();
    }
}
