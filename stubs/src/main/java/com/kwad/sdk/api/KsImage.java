/*
 * Stand-in for the KS ad SDK's ad image, written from the library's callers only. An image is valid
 * when it has a URL.
 */
package com.kwad.sdk.api;

public class KsImage {
    private final String imageUrl;

    public KsImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() { return imageUrl; }

    public boolean isValid() {
        return imageUrl != null && !imageUrl.isEmpty();
    }
}
