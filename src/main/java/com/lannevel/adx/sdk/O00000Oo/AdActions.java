/*
 * Shared by all the adx ad classes. Each one calls onShown once per view for show tracking and
 * calls click from its click listener, so tracking and landing behave the same for every format.
 */
package com.lannevel.adx.sdk.O00000Oo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.ad.AdxClient;
import com.lannevel.adx.sdk.ad.BidChecks;
import com.lannevel.adx.sdk.entity.AdItem;
import com.lannevel.adx.sdk.tracker.LiquidAdTracker;

/**
 * What every adx ad does when shown and when clicked.
 */
public final class AdActions {
    private AdActions() {
    }

    /**
     * The bid's first asset, or null.
     */
    public static AdItem.Asset asset(AdItem.Bid bid) {
        // Only the first asset is used; hasCreative decides whether there is one to take.
        return BidChecks.hasCreative(bid) ? bid.getAdmnative().getAssets().get(0) : null;
    }

    /**
     * Runs shown once, when the view is first attached to a window (at once if it is already).
     */
    public static void onShown(View view, final Runnable shown) {
        // A view that is already attached will never send an attach event, so the runnable runs at
        // once.
        if (view.isAttachedToWindow()) {
            shown.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removing the listener first makes it one-shot, so a later detach and reattach
                // does not track the show again.
                v.removeOnAttachStateChangeListener(this);
                shown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Tracks the click; a download bid (type 5) is registered for its install; then the landing
     * URL is opened.
     */
    public static void click(AdItem.Bid bid) {
        LiquidAdTracker.click(bid);
        // Download bids are registered under their package name before the landing page opens.
        if (bid.getType() == 5) {
            AdxClient.putInstallBid(bid.getPackageName(), bid);
        }
        // With a null or empty landing URL the click is still tracked, but nothing opens.
        if (!TextUtils.isEmpty(bid.getLandingUrl())) {
            Context context = AdTool.getAdTool().getContext();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bid.getLandingUrl()));
            // The start comes from the application context, not an Activity, so the new-task flag
            // is required.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // A URL that no installed app can handle is dropped silently after the click has
                // been tracked.
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }
}
