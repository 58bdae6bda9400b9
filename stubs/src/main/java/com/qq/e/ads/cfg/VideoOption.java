/*
 * Stand-in for the GDT ad SDK's video options for a native ad's media view, written from the
 * library's callers only.
 */
package com.qq.e.ads.cfg;

public class VideoOption {

    /** Auto-play policies. */
    public static final class AutoPlayPolicy {
        /**
         * Only ALWAYS is defined, and only it starts the video. A builder left at 0 never
         * auto-plays here, while in the SDK 0 is the WIFI policy.
         */
        public static final int ALWAYS = 1;

        private AutoPlayPolicy() {
        }
    }

    public static class Builder {
        private int autoPlayPolicy;
        private boolean autoPlayMuted;
        private boolean detailPageMuted;
        private boolean needProgressBar;
        private boolean needCoverImage;
        private boolean enableDetailPage;
        private boolean enableUserControl;

        public Builder setAutoPlayPolicy(int policy) { this.autoPlayPolicy = policy; return this; }
        public Builder setAutoPlayMuted(boolean muted) { this.autoPlayMuted = muted; return this; }
        public Builder setDetailPageMuted(boolean muted) { this.detailPageMuted = muted; return this; }
        public Builder setNeedProgressBar(boolean need) { this.needProgressBar = need; return this; }
        public Builder setNeedCoverImage(boolean need) { this.needCoverImage = need; return this; }
        public Builder setEnableDetailPage(boolean enable) { this.enableDetailPage = enable; return this; }
        public Builder setEnableUserControl(boolean enable) { this.enableUserControl = enable; return this; }

        /**
         * Of the options, only the policy and the muted flag are ever read back. Progress bar,
         * cover image, detail page and user control settings change nothing here.
         */
        public VideoOption build() {
            return new VideoOption(this);
        }
    }

    private final int autoPlayPolicy;
    private final boolean autoPlayMuted;
    private final boolean detailPageMuted;
    private final boolean needProgressBar;
    private final boolean needCoverImage;
    private final boolean enableDetailPage;
    private final boolean enableUserControl;

    private VideoOption(Builder builder) {
        this.autoPlayPolicy = builder.autoPlayPolicy;
        this.autoPlayMuted = builder.autoPlayMuted;
        this.detailPageMuted = builder.detailPageMuted;
        this.needProgressBar = builder.needProgressBar;
        this.needCoverImage = builder.needCoverImage;
        this.enableDetailPage = builder.enableDetailPage;
        this.enableUserControl = builder.enableUserControl;
    }

    public int getAutoPlayPolicy() { return autoPlayPolicy; }
    public boolean isAutoPlayMuted() { return autoPlayMuted; }
}
