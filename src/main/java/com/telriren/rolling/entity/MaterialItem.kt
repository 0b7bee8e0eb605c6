/*
 * Gson-mapped material entry whose paid flags decide isUnlocked.
 */
package com.telriren.rolling.entity

import app.beauty.prefs.AppSettings
import com.google.gson.annotations.SerializedName

class MaterialItem : NumberedEntity() {

    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("is_paid")
    var isPaid: Int = 0

    @SerializedName("paid_type")
    var paidType: Int = 0

    @SerializedName("new_ar")
    var newAr: Int = 0

    /**
     * isPaid 1 unlocks outright. Otherwise paidType must be 1, and either newAr is 1 or
     * AppSettings.isNewUserForSubscribeAr() holds. So isPaid 0 with paidType 0 is always locked.
     */
    fun isUnlocked(): Boolean {
        return if (isPaid == 1) {
            true
        } else {
            1 == paidType && (AppSettings.isNewUserForSubscribeAr() || 1 == newAr)
        }
    }

    @SerializedName("picture")
    var picture: String? = null

    @SerializedName("color")
    var color: String? = null

    @SerializedName("theme_number")
    var themeNumber: String? = null
}
