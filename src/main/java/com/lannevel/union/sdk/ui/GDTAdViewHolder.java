/*
 * Looks up the views of GDT feed cards once from the card's root. The base class finds the title,
 * description, action, ad group and ad container. Each subclass calls super, then adds the views
 * of its own layout. The fields are public for the binding code, and a missing id leaves its field
 * null.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannevel.union.sdk.R;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * Views of a GDT self-rendered feed card. mContainer is the card's NativeAdContainer root, which
 * the ad is bound to. A field is null when the card has no view with its id.
 */
public class GDTAdViewHolder {
    public TextView mTitle;
    public TextView mDescription;
    public TextView mAction;
    public View mAdGroup;
    public NativeAdContainer mContainer;

    /**
     * Package-private, so outside this package only the subclasses can be created; each runs this
     * before its own lookups.
     */
    GDTAdViewHolder(View root) {
        mTitle = root.findViewById(R.id.title);
        mDescription = root.findViewById(R.id.desc);
        mAction = root.findViewById(R.id.action);
        mAdGroup = root.findViewById(R.id.ad_group);
        // If native_ad_container is any view other than a NativeAdContainer, the generic
        // findViewById cast throws ClassCastException.
        mContainer = root.findViewById(R.id.native_ad_container);
    }

    /** union_feed_video_card: the media view is bound by the ad. */
    public static class VideoAdViewHolder extends GDTAdViewHolder {
        public ImageView mIcon;
        public MediaView mVideo;
        public View mAudioBtn;
        public TextView mDeveloperInfo;
        public TextView mVersionInfo;
        public View mPermissionLink;
        public View mPrivacyLink;
        public Button mWatchVideoBtn;

        public VideoAdViewHolder(View root) {
            super(root);
            mIcon = root.findViewById(R.id.ad_icon);
            // Typed MediaView here but plain View in AdViewHolder.VideoAdViewHolder, so
            // union_feed_video_card, used by both, must hold a MediaView under video_root.
            mVideo = root.findViewById(R.id.video_root);
            // audio_btn has no counterpart in the non-GDT video holder.
            mAudioBtn = root.findViewById(R.id.audio_btn);
            mDeveloperInfo = root.findViewById(R.id.developer_info);
            mVersionInfo = root.findViewById(R.id.version_info);
            mPermissionLink = root.findViewById(R.id.permission_link);
            mPrivacyLink = root.findViewById(R.id.privacy_link);
            mWatchVideoBtn = root.findViewById(R.id.watch_video_btn);
        }
    }

    /** union_gdt_task_card: the task feed card. */
    public static class TaskFeedAdViewHolder extends GDTAdViewHolder {
        public ImageView mTaskIcon;
        /**
         * Reads the same ad_flag id that the base AdViewHolder reads as mLogo, also as an
         * ImageView.
         */
        public ImageView mAdFlag;
        public TextView mTaskDuration;
        public TextView mTvCash;
        public View mDescGo;
        public View mTaskActionName;

        public TaskFeedAdViewHolder(View root) {
            super(root);
            mTaskIcon = root.findViewById(R.id.task_icon);
            mAdFlag = root.findViewById(R.id.ad_flag);
            mTaskDuration = root.findViewById(R.id.task_duration);
            // tv_cash and task_duration are TextViews, while desc_go and task_action_name are
            // plain Views of any kind.
            mTvCash = root.findViewById(R.id.tv_cash);
            mDescGo = root.findViewById(R.id.desc_go);
            mTaskActionName = root.findViewById(R.id.task_action_name);
        }
    }

    /** union_feed_card_group: three images in a row. */
    public static class GroupAdViewHolder extends GDTAdViewHolder {
        public ImageView mGroupImage1;
        public ImageView mGroupImage2;
        public ImageView mGroupImage3;

        public GroupAdViewHolder(View root) {
            super(root);
            // Same ids as AdViewHolder.GroupAdViewHolder, so one union_feed_card_group layout
            // serves both holders.
            mGroupImage1 = root.findViewById(R.id.image1);
            mGroupImage2 = root.findViewById(R.id.image2);
            mGroupImage3 = root.findViewById(R.id.image3);
        }
    }

    /** union_feed_card: one large image. */
    public static class LargeAdViewHolder extends GDTAdViewHolder {
        public ImageView mLargeImage;

        public LargeAdViewHolder(View root) {
            super(root);
            // Same image id as AdViewHolder.LargeAdViewHolder, typed ImageView in both.
            mLargeImage = root.findViewById(R.id.image);
        }
    }
}
