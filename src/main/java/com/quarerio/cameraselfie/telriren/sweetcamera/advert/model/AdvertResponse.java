/*
 * Top-level advert reply mapped by Gson: an integer status from the key code and an AdvertData
 * payload from the key data. If the JSON omits code, it stays 0.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.advert.model;

import com.google.gson.annotations.SerializedName;

public class AdvertResponse {

    @SerializedName("data")
    AdvertData data;

    public AdvertData getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    @SerializedName("code")
    int code;

    public void setData(AdvertData data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
