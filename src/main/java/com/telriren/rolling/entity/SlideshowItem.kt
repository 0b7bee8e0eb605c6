/*
 * Slideshow entry mapped by Gson: picture, link address, and a link type that defaults to 0.
 */
package com.telriren.rolling.entity

import com.google.gson.annotations.SerializedName

class SlideshowItem : NumberedEntity() {

    @SerializedName("picture")
    var picture: String? = null

    @SerializedName("link_type")
    var linkType = 0

    @SerializedName("link_address")
    var linkAddress: String? = null

}
