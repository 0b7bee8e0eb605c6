// Stand-in for the Giphy SDK (not served by any registry): one rendition and its URL.
package com.giphy.sdk.core.models;

public class Image {
    private final String gifUrl;

    public Image(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    @Override
    public String toString() {
        return "Image{gifUrl=" + gifUrl + "}";
    }
}
