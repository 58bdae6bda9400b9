/*
 * Starts a VideoDownloader into the video cache folder for any source that is still a remote URL.
 */
package com.lannevel.adx.sdk.utils;
import com.lannevel.adx.sdk.ad.video.VideoDownloader;

/**
 * The video preloader.
 */
public final class VideoPreloader {
    private static final VideoPreloader instance = new VideoPreloader();

    public static VideoPreloader getInstance() {
        return instance;
    }

    /**
     * Takes what the cache lookup gives: a URL not yet cached is downloaded into the cache; a
     * cached file needs nothing.
     */
    public void preload(String source) {
        // A cached source that VideoCache.resolve returned is an absolute path, so it fails this
        // check and null is ignored too. Each matching call starts a new downloader.
        if (source != null && (source.startsWith("http://") || source.startsWith("https://"))) {
            new VideoDownloader(VideoCache.getInstance().getCacheDir(), source).start();
        }
    }
}
