/*
 * Holds one album bucket's info together with its image list as a plain mutable pair with no
 * checks. The setter only accepts a CopyOnWriteArrayList, but the getter hands it back as a plain
 * List.
 */
package com.telriren.overlay;

import com.elrovio.album.provider.BucketInfo;
import com.elrovio.cloudalbum.bean.CAImageInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AlbumBucket {
    BucketInfo bucketInfo;
    List<CAImageInfo> imageInfos;

    public BucketInfo getBucketInfo() {
        return bucketInfo;
    }

    public List<CAImageInfo> getImageInfos() {
        return imageInfos;
    }

    public void setBucketInfo(BucketInfo bucketInfo) {
        this.bucketInfo = bucketInfo;
    }

    public void setImageInfos(CopyOnWriteArrayList<CAImageInfo> imageInfos) {
        this.imageInfos = imageInfos;
    }

}
