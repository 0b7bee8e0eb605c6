// Stand-in for the Giphy SDK (not served by any registry): one GIF or sticker with its renditions.
package com.giphy.sdk.core.models;

public class Media {
    private String id;
    private Images images = new Images();

    public Media(String id, Images images) {
        this.id = id;
        this.images = images;
    }

    public String getId() {
        return id;
    }

    public Images getImages() {
        return images;
    }
}
