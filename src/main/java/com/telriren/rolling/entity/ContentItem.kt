/*
 * Content entry mapped by Gson from JSON keys: title, picture, url, summary, and a category id
 * that defaults to 0.
 */
package com.telriren.rolling.entity

import com.google.gson.annotations.SerializedName

class ContentItem : NumberedEntity() {

    @SerializedName("title")
    var title: String? = null

    @SerializedName("picture")
    var picture: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("category_id")
    var categoryId: Int? = 0

    @SerializedName("summary")
    var summary: String? = null

}
