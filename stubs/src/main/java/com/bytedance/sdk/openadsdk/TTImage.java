/*
 * Stand-in for the CSJ/TT ad SDK's ad image, written from the library's callers only. An image is
 * valid when it has a URL.
 */
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private final String imageUrl;

    public TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() { return imageUrl; }

    public boolean isValid() {
        return imageUrl != null && !imageUrl.isEmpty();
    }
}
