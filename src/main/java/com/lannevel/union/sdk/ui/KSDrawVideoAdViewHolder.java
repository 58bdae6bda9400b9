/*
 * Holds only the countdown label of a KS draw-video item, found once by id; it is null if the root
 * has no such view.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/** Views of a KS draw-video item: only the countdown label. */
public class KSDrawVideoAdViewHolder {
    public TextView ad_video_time;

    public KSDrawVideoAdViewHolder(View root) {
        ad_video_time = root.findViewById(R.id.ad_video_time);
    }
}
