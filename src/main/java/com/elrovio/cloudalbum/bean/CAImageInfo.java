package com.elrovio.cloudalbum.bean;

import com.elrovio.album.provider.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * An album image with what the album screens add to the media-store fields: the date (as the
 * media store gives it), the file size, whether it is a GIF and the record of the app's edit.
 * Two infos are equal when they point at the same file.
 */
public class CAImageInfo extends ImageInfo {
    private long imageDate;
    private int fileSize;
    private boolean gif;
    private String imageEditRecord;

    public long getImageDate() {
        return imageDate;
    }

    public void setImageDate(long imageDate) {
        this.imageDate = imageDate;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isGif() {
        return gif;
    }

    public void setGif(boolean gif) {
        this.gif = gif;
    }

    public String getImageEditRecord() {
        return imageEditRecord;
    }

    public void setImageEditRecord(String imageEditRecord) {
        this.imageEditRecord = imageEditRecord;
    }

    /**
     * The media-store images as album infos, in the same order; the modify date (seconds, as
     * text) becomes the image date. Null gives an empty list.
     */
    public static List<CAImageInfo> transform(List<? extends ImageInfo> infos) {
        List<CAImageInfo> result = new ArrayList<>();
        if (infos == null) {
            return result;
        }
        for (ImageInfo info : infos) {
            CAImageInfo item = new CAImageInfo();
            item.setImageUri(info.getImageUri());
            item.setImagePath(info.getImagePath());
            item.setImageId(info.getImageId());
            item.setModifyDate(info.getModifyDate());
            item.setWidth(info.getWidth());
            item.setHeight(info.getHeight());
            try {
                item.setImageDate(Long.parseLong(info.getModifyDate()));
            } catch (NumberFormatException | NullPointerException e) {
                item.setImageDate(0);
            }
            result.add(item);
        }
        return result;
    }

    /** True when both lists hold equal images in the same order (both null counts as same). */
    public static boolean isSame(List<CAImageInfo> first, List<CAImageInfo> second) {
        if (first == second) {
            return true;
        }
        if (first == null || second == null || first.size() != second.size()) {
            return false;
        }
        for (int i = 0; i < first.size(); i++) {
            CAImageInfo a = first.get(i);
            CAImageInfo b = second.get(i);
            if (a == null ? b != null : !a.equals(b)) {
                return false;
            }
        }
        return true;
    }
}
