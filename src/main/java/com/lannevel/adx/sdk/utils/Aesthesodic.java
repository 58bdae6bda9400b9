package com.lannevel.adx.sdk.utils;

/**
 * The video preloader.
 */
public final class Aesthesodic {
    private static final Aesthesodic instance = new Aesthesodic();

    public static Aesthesodic Myxopod() {
        return instance;
    }

    /**
     * Takes what the cache lookup gives: a URL not yet cached is downloaded into the cache; a
     * cached file needs nothing.
     */
    public void Myxopod(String source) {
        if (source != null && (source.startsWith("http://") || source.startsWith("https://"))) {
            new com.lannevel.adx.sdk.ad.video.Myxopod_2(Exoticity_2.Myxopod().getCacheDir(), source).start();
        }
    }
}
