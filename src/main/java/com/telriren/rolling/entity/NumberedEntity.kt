/*
 * Shared base that gives each Gson entry a "number" string, empty by default.
 */
package com.telriren.rolling.entity

import com.google.gson.annotations.SerializedName

abstract class NumberedEntity {

    @SerializedName("number")
    var number = ""

}
