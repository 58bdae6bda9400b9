/*
 * Declares the Retrofit calls for the unit slot config and the four promotion variants. Every
 * promotion call takes the same request body and query map and differs only in path, so a caller
 * picks the variant by choosing the method.
 */
package com.lannevel.adx.sdk.base;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The adx server's unit slot config and promotion (ad request) endpoints; the test and ctest
 * promotion endpoints are the debug and "ctest" dsp variants.
 */
public interface CtestInterface {
    @GET("slot_config")
    Call<ResponseBody> getAdSlotConfig(@QueryMap HashMap<String, String> params);

    /**
     * The RequestBody is posted as given, with the query map appended to the URL.
     */
    @POST("promotion")
    Call<ResponseBody> getAdPromotion(@Body RequestBody body, @QueryMap HashMap<String, String> query);

    @POST("promotion_test")
    Call<ResponseBody> getAdPromotionTest(@Body RequestBody body, @QueryMap HashMap<String, String> query);

    @POST("ctest_promotion")
    Call<ResponseBody> getCtestPromotion(@Body RequestBody body, @QueryMap HashMap<String, String> query);

    @POST("ctest_promotion_dev")
    Call<ResponseBody> getCtestPromotionDev(@Body RequestBody body, @QueryMap HashMap<String, String> query);
}
