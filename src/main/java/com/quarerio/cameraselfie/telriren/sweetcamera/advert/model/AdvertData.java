/*
 * Plain data model for the data part of an advert reply, mapped by Gson. It holds a list of
 * ArPopWindowBean entries from the JSON key popupGuide and a string from the key update, each with
 * a getter and a setter.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.advert.model;

import com.quarerio.cameraselfie.telriren.sweetcamera.advert.ArPopWindowBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdvertData {



    @SerializedName("popupGuide")
    List<ArPopWindowBean> popupGuide;

    @SerializedName("update")
    String update;

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getUpdate() {
        return update;
    }


    public List<ArPopWindowBean> getPopupGuide() {
        return popupGuide;
    }

    public void setPopupGuide(List<ArPopWindowBean> popupGuide) {
        this.popupGuide = popupGuide;
    }
}
