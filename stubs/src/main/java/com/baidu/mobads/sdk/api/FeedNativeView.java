/*
 * Stand-in for the Baidu ad SDK's feed template view, written from the library's callers only.
 * setAdData shows the ad's title and a dislike control that calls the ad's dislike listener.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannevel.stubs.StandInBinding;

public class FeedNativeView extends FrameLayout {
    private XAdNativeResponse adData;

    public FeedNativeView(Context context) {
        super(context);
    }

    public void setAdData(XAdNativeResponse response) {
        this.adData = response;
        removeAllViews();
        // Only the title is shown here, while the SDK's template also lays out the ad's images and
        // other data.
        TextView title = new TextView(getContext());
        title.setText(response.getTitle());
        addView(title);
        StandInBinding.addCornerControl(this, "×", v -> {
            if (adData.getAdDislikeListener() != null) {
                adData.getAdDislikeListener().onDislikeClick();
            }
        });
    }
}
