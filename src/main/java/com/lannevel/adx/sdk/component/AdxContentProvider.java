/*
 * Lets a reward ad be parked in, and taken from, the process that hosts this provider, through
 * ContentResolver.call. The static call wraps the resolver so callers get null instead of an
 * exception, and the instance call dispatches on the method name to AdxClient's reward-ad cache. A
 * caller caches first and then takes, passing the ad's uuid as arg on the take. The query, insert,
 * update, delete and type methods return null or 0; only call does any work.
 */
package com.lannevel.adx.sdk.component;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.lannevel.adx.sdk.O00000Oo.AdxRewardVideoAd;
import com.lannevel.adx.sdk.ad.AdxClient;

/**
 * Holds reward ads for multi-process use: "method_cache_reward_video_ad" caches the extras' "ad"
 * in this provider's process, "method_take_reward_video_ad" hands back (as "ad") and drops the
 * ad whose uuid is the arg.
 */
public class AdxContentProvider extends ContentProvider {
    public static final String METHOD_CACHE = "method_cache_reward_video_ad";
    public static final String METHOD_TAKE = "method_take_reward_video_ad";

    /**
     * ContentResolver.call; null when the provider is missing or fails.
     */
    public static Bundle call(ContentResolver resolver, Uri uri, String method, String arg, Bundle extras) {
        try {
            return resolver.call(uri, method, arg, extras);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (METHOD_CACHE.equals(method) && extras != null) {
            // The Bundle arrives from another process; setting the sdk's class loader lets
            // getSerializable rebuild AdxRewardVideoAd with the sdk's classes.
            extras.setClassLoader(AdxRewardVideoAd.class.getClassLoader());
            AdxClient.cacheRewardAd((AdxRewardVideoAd) extras.getSerializable("ad"));
        } else if (METHOD_TAKE.equals(method)) {
            Bundle result = new Bundle();
            // Whatever AdxClient returns for the uuid is put under "ad". Any unknown method, or a
            // cache call without extras, falls through to null.
            result.putSerializable("ad", AdxClient.takeCachedRewardAd(arg));
            return result;
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
