package com.zenralor.sweetphoto.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the share-link upload: the address of the shared pictures' page.
 */
public class ShareLinkBean extends BaseBean {
    @SerializedName("url")
    public String url;
}
