/*
 * Gson model of a promotion reply; status keeps its default of 0 when the field is missing from
 * the JSON.
 */
package com.elrovio.camera.ardata;

import com.google.gson.annotations.SerializedName;

public class ArPromotionResponse {
    @SerializedName("status")
    private int status = 0;

    public int getStatus() {
        return status;
    }
}
