/*
 * Adapts a Retrofit callback into two string-based outcomes, reading the whole body text before it
 * reports success.
 */
package com.lannevel.adx.sdk.base;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A 2xx reply gives OnSucceed with its body text; an HTTP error gives OnFailed with its code, and
 * a transport failure OnFailed with -1.
 */
public abstract class HttpCallback implements Callback<ResponseBody> {
    public abstract void OnSucceed(String body);

    public abstract void OnFailed(int code, String reason);

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            OnFailed(response.code(), response.message());
            return;
        }
        String body;
        try {
            // string() reads the whole body into memory; a missing body is passed on as "", so
            // OnSucceed never gets null from here.
            body = response.body() != null ? response.body().string() : "";
        } catch (IOException e) {
            OnFailed(-1, String.valueOf(e.getMessage()));
            return;
        }
        OnSucceed(body);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // String.valueOf turns a null message into the text "null" instead of passing null.
        OnFailed(-1, String.valueOf(t.getMessage()));
    }
}
