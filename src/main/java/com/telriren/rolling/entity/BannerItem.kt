/*
 * Banner entry read by Gson with its picture, link and aspect ratio. adHolder is marked transient,
 * so Gson neither reads nor writes it.
 */
package com.telriren.rolling.entity

import com.google.gson.annotations.SerializedName

class BannerItem : NumberedEntity() {

    @SerializedName("picture")
    var picture: String? = null

    @SerializedName("link_type")
    var linkType: Int? = 0

    @SerializedName("link_address")
    var linkAddress: String? = null

    @SerializedName("aspect_ratio")
    var aspectRatio: String? = null

    /**
     * 非接口属性，用于管理banner广告状态
     */
    @Transient
    var adHolder: AdHolder? = null

}
