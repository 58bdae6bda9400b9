package com.lannevel.adx.sdk.utils;

import com.lannevel.adx.sdk.AdTool;

import java.io.File;

/**
 * The video cache lookup.
 */
public final class Exoticity_2 {
    private static final Exoticity_2 instance = new Exoticity_2();

    public static Exoticity_2 Myxopod() {
        return instance;
    }

    public File getCacheDir() {
        return new File(AdTool.getAdTool().getContext().getCacheDir(), "video_cache");
    }

    /**
     * What to play for a video URL: the cached file's path when it is cached, else the URL.
     */
    public String Myxopod(String videoUrl) {
        File file = com.lannevel.adx.sdk.ad.video.Myxopod_2.cacheFile(getCacheDir(), videoUrl);
        return file.exists() ? file.getAbsolutePath() : videoUrl;
    }
}
