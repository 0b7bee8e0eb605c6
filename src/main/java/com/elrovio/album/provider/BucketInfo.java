package com.elrovio.album.provider;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个相册文件夹（MediaStore 的 bucket）：封面图、图片数与最多三张预览图
 */
public class BucketInfo implements Serializable {
    private String dirID;
    private String dirName;
    private String picPath;
    private String dirPath;
    private long lastModified;
    private int dirItemNum;
    private final List<String> threePicPath = new ArrayList<>(3);

    public String getDirID() {
        return dirID;
    }

    public void setDirID(String dirID) {
        this.dirID = dirID;
    }

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    /**
     * The cover picture, the bucket's newest image.
     */
    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    /**
     * The folder of the bucket: as set, else the folder that holds the cover picture; null while
     * neither is known.
     */
    public String getDirPath() {
        if (dirPath != null || picPath == null) {
            return dirPath;
        }
        return new File(picPath).getParent();
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public int getDirItemNum() {
        return dirItemNum;
    }

    public void setDirItemNum(int dirItemNum) {
        this.dirItemNum = dirItemNum;
    }

    public void addThreePicPath(String path) {
        if (threePicPath.size() < 3) {
            threePicPath.add(path);
        }
    }

    public List<String> getThreePicPath() {
        return threePicPath;
    }

    /**
     * One bucket per MediaStore bucket id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BucketInfo)) {
            return false;
        }
        String otherId = ((BucketInfo) o).dirID;
        return dirID == null ? otherId == null : dirID.equals(otherId);
    }

    @Override
    public int hashCode() {
        return dirID == null ? 0 : dirID.hashCode();
    }
}
