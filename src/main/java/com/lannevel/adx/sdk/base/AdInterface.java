/*
 * Declares the Retrofit calls on the adx server; each GET sends its map as query parameters, and
 * the report POST sends its map as form fields.
 */
package com.lannevel.adx.sdk.base;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The adx server's config, sdk-init, app-control and report endpoints.
 */
public interface AdInterface {
    /**
     * Paths are relative, so they resolve against the base URL given to Retrofit in HttpHelper.
     */
    @GET("config")
    Call<ResponseBody> getHxjsAdConfig(@QueryMap Map<String, String> params);

    @GET("sdk_init")
    Call<ResponseBody> getHxjsSdkInit(@QueryMap Map<String, String> params);

    @GET("app_control")
    Call<ResponseBody> getAdOpenControl(@QueryMap Map<String, String> params);

    /**
     * One tracking report; its "event" field names it.
     */
    @FormUrlEncoded
    @POST("report")
    Call<ResponseBody> report(@FieldMap Map<String, String> fields);
}
