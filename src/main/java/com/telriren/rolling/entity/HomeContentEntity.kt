/*
 * Home configuration parsed by Gson: logo, colours, background image, and the module list that
 * HomeContentRepository prunes and publishes.
 */
package com.telriren.rolling.entity

import com.google.gson.annotations.SerializedName

class HomeContentEntity {

    @SerializedName("logo_new")
    var logoNew: String? = null //logo

    @SerializedName("logo_color")
    var logoColor: String? = null //logo颜色

    @SerializedName("background_image")
    var backgroundImage: String? = null //背景图

    @SerializedName("background_color")
    var backgroundColor: String? = null //背景色

    @SerializedName("modules")
    var modules: MutableList<ContentModule>? = null
}
