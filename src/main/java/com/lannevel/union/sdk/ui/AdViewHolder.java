/*
 * Looks up the views of a self-rendered feed card once from the card's root and keeps them in
 * public fields for the code that binds ad content. The base class finds the title, description,
 * action and flag views shared by all cards. Each subclass calls super first, then adds the views
 * of its own layout.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/**
 * Views of a self-rendered feed card (union_feed_card, union_feed_card_group, union_feed_video_card,
 * union_feed_video_card_tt). A field is null when the card has no view with its id. The ad logo
 * shares the ad_flag view with the per-network flag.
 */
public class AdViewHolder {
    public TextView mTitle;
    public TextView mDescription;
    public TextView mAction;
    public ImageView mLogo;

    /**
     * Package-private, so outside this package only the subclasses can be created; each runs this
     * before its own lookups.
     */
    AdViewHolder(View root) {
        mTitle = root.findViewById(R.id.title);
        mDescription = root.findViewById(R.id.desc);
        mAction = root.findViewById(R.id.action);
        // mLogo is an ImageView, so ad_flag must be an ImageView in every card using this holder,
        // or the generic findViewById cast throws ClassCastException.
        mLogo = root.findViewById(R.id.ad_flag);
    }

    /** union_feed_card_group: three images in a row. */
    public static class GroupAdViewHolder extends AdViewHolder {
        public ImageView mGroupImage1;
        public ImageView mGroupImage2;
        public ImageView mGroupImage3;

        public GroupAdViewHolder(View root) {
            super(root);
            // Images are bound by position, image1 to image3.
            mGroupImage1 = root.findViewById(R.id.image1);
            mGroupImage2 = root.findViewById(R.id.image2);
            mGroupImage3 = root.findViewById(R.id.image3);
        }
    }

    /** union_feed_card: one large image. */
    public static class LargeAdViewHolder extends AdViewHolder {
        public ImageView mLargeImage;

        public LargeAdViewHolder(View root) {
            super(root);
            // Same id as SmallAdViewHolder reads, but typed ImageView here.
            mLargeImage = root.findViewById(R.id.image);
        }
    }

    /** A card with a small image, bound to the image id. */
    public static class SmallAdViewHolder extends AdViewHolder {
        /**
         * Typed as plain View, so the image id may be any view kind in a small card.
         */
        public View mSmallImage;

        public SmallAdViewHolder(View root) {
            super(root);
            mSmallImage = root.findViewById(R.id.image);
        }
    }

    /** union_feed_video_card and union_feed_video_card_tt: the player goes into mVideo. */
    public static class VideoAdViewHolder extends AdViewHolder {
        public View mVideo;
        public ImageView mIcon;
        public TextView mDeveloperInfo;
        public TextView mVersionInfo;
        public View mFunctionLink;
        public View mPermissionLink;
        public View mPrivacyLink;
        public View mFeedbackBtn;
        public Button mWatchVideoBtn;

        public VideoAdViewHolder(View root) {
            super(root);
            // Kept as a plain View, so the player container under video_root can be any view kind.
            mVideo = root.findViewById(R.id.video_root);
            mIcon = root.findViewById(R.id.ad_icon);
            mDeveloperInfo = root.findViewById(R.id.developer_info);
            mVersionInfo = root.findViewById(R.id.version_info);
            mFunctionLink = root.findViewById(R.id.function_link);
            mPermissionLink = root.findViewById(R.id.permission_link);
            mPrivacyLink = root.findViewById(R.id.privacy_link);
            mFeedbackBtn = root.findViewById(R.id.feedback_btn);
            // watch_video_btn must be a Button under this holder, or the cast throws
            // ClassCastException.
            mWatchVideoBtn = root.findViewById(R.id.watch_video_btn);
        }
    }
}
