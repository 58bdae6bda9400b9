/*
 * Stand-in for the Sigmob ad SDK's ad image, written from the library's callers only.
 */
package com.sigmob.sdk.base.models;

public class SigImage {
    private final String imageUrl;

    public SigImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() { return imageUrl; }
}
