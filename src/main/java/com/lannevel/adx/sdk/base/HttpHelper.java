/*
 * Holds one process-wide pair of Retrofit services, plus a static builder of promotion request
 * bodies. getInstance compares the stored base URL with AdTool's current one on each call, so
 * callers should fetch the helper through getInstance each time instead of keeping it.
 * getHttpInterface returns an untyped service that the caller casts.
 */
package com.lannevel.adx.sdk.base;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.lannevel.adx.sdk.AdTool;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The Retrofit services over the base URL given to AdTool.init ("adConfig" → AdInterface,
 * "adCtest" → CtestInterface). Callbacks run on the main thread.
 */
public final class HttpHelper {
    private static HttpHelper instance;
    private final String baseUrl;
    private final AdInterface adInterface;
    private final CtestInterface ctestInterface;

    private HttpHelper(String baseUrl) {
        this.baseUrl = baseUrl;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient())
                .callbackExecutor(mainHandler::post)
                .build();
        adInterface = retrofit.create(AdInterface.class);
        ctestInterface = retrofit.create(CtestInterface.class);
    }

    /**
     * Built again when init was given another base URL.
     */
    public static synchronized HttpHelper getInstance() {
        String baseUrl = AdTool.getAdTool().getBaseUrl();
        // The base URL must be non-null, because equals is called on the stored one. A change
        // builds a new client and new services, and instances held elsewhere keep the old URL.
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new HttpHelper(baseUrl);
        }
        return instance;
    }

    public Object getHttpInterface(String name) {
        // Any name other than "adCtest", null included, gives the AdInterface service.
        return "adCtest".equals(name) ? ctestInterface : adInterface;
    }

    /**
     * The promotion request's JSON body: the slot and request kind, and the app and device.
     */
    public static String generateRequestBody(long slotId, int isWf, int reqFrom, boolean isVideo, int isP, String dsp) {
        JSONObject body = new JSONObject();
        try {
            Context context = AdTool.getAdTool().getContext();
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            body.put("slot_id", slotId);
            body.put("is_wf", isWf);
            body.put("req_from", reqFrom);
            body.put("is_video", isVideo);
            body.put("is_plugin", isP);
            body.put("dsp", dsp);
            body.put("package_name", context.getPackageName());
            body.put("os", "android");
            body.put("os_version", Build.VERSION.RELEASE);
            body.put("brand", Build.BRAND);
            body.put("model", Build.MODEL);
            body.put("screen_width", metrics.widthPixels);
            body.put("screen_height", metrics.heightPixels);
        } catch (JSONException e) {
        }
        return body.toString();
    }
}
