/*
 * Fetches one video URL over HTTP into a cache directory on its own thread, started with start().
 * The target name comes from cacheFile, so the same URL always maps to the same file and other
 * code can find it with cacheFile alone. Data streams into a per-thread .part file first and is
 * renamed onto the target only after the whole body has been read, so the target name never holds
 * a half-written video.
 */
package com.lannevel.adx.sdk.ad.video;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Downloads one video into the cache dir, as cacheFile(dir, url); does nothing when it is there
 * already. A failed download leaves no file.
 */
public final class VideoDownloader extends Thread {
    private final File cacheDir;
    private final String videoUrl;

    public VideoDownloader(File cacheDir, String videoUrl) {
        this.cacheDir = cacheDir;
        this.videoUrl = videoUrl;
    }

    /**
     * The cache file of a video URL: the MD5 of the URL, in hex.
     */
    public static File cacheFile(File cacheDir, String videoUrl) {
        try {
            // BigInteger with signum 1 reads the digest as non-negative, and %032x pads it back to
            // 32 hex digits, since a digest starting with a zero byte would otherwise print fewer.
            byte[] md5 = MessageDigest.getInstance("MD5").digest(videoUrl.getBytes(StandardCharsets.UTF_8));
            return new File(cacheDir, String.format("%032x", new BigInteger(1, md5)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void run() {
        File target = cacheFile(cacheDir, videoUrl);
        if (target.exists()) {
            return;
        }
        cacheDir.mkdirs();
        // The thread id keeps two downloaders of the same URL from writing the same .part file.
        File part = new File(cacheDir, target.getName() + "." + getId() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(videoUrl).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            part.renameTo(target);
        } catch (Exception e) {
        } finally {
            // After a successful rename this name no longer exists, so the delete only removes a
            // partial file; it also runs after the early return on a non-200 reply.
            part.delete();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
