/*
 * Maps a video URL to a file in the "video_cache" folder under the app's cache directory. File
 * names come from VideoDownloader.cacheFile, so the lookup here and the downloader agree on where
 * a URL is stored.
 */
package com.lannevel.adx.sdk.utils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.ad.video.VideoDownloader;

import java.io.File;

/**
 * The video cache lookup.
 */
public final class VideoCache {
    private static final VideoCache instance = new VideoCache();

    public static VideoCache getInstance() {
        return instance;
    }

    public File getCacheDir() {
        // Only builds the path, and the folder is not created here.
        return new File(AdTool.getAdTool().getContext().getCacheDir(), "video_cache");
    }

    /**
     * What to play for a video URL: the cached file's path when it is cached, else the URL.
     */
    public String resolve(String videoUrl) {
        File file = VideoDownloader.cacheFile(getCacheDir(), videoUrl);
        // Only whether the file exists is checked, so any file at that path is returned as the
        // cached copy.
        return file.exists() ? file.getAbsolutePath() : videoUrl;
    }
}
