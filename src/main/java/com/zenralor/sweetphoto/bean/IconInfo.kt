/*
 * Holds one thumbnail URL that Gson reads from the JSON "icon" key.
 */
package com.zenralor.sweetphoto.bean

import com.google.gson.annotations.SerializedName

class IconInfo {

    /**
     * 缩略图url
     */
    @SerializedName("icon")
    var icon: String? = null
}
