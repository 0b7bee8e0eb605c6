package com.elrovio.album.provider;

import android.net.Uri;

import java.io.Serializable;

/**
 * 相册中的一张图片（MediaStore 的一行）
 */
public class ImageInfo implements Serializable {
    private transient Uri imageUri;
    private String imagePath;
    private String imageId;
    private String modifyDate;
    private int width;
    private int height;

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    /**
     * MediaStore's DATE_MODIFIED, in seconds, as text.
     */
    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Two entries are the same picture when they name the same file.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageInfo)) {
            return false;
        }
        String otherPath = ((ImageInfo) o).imagePath;
        return imagePath == null ? otherPath == null : imagePath.equals(otherPath);
    }

    @Override
    public int hashCode() {
        return imagePath == null ? 0 : imagePath.hashCode();
    }
}
