/*
 * Gson target for a response carrying an update string plus two TopBannerAd lists, read from list
 * and subscribe_list; a list absent from the JSON stays null.
 */
package com.elrovio.backend.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TopBannerCollection implements Serializable {
    private String update;
    private ArrayList<TopBannerAd> list;

    /**
     * Only readable through its getter; no setter exists for it.
     */
    @SerializedName(value = "subscribe_list")
    private ArrayList<TopBannerAd> subscribeList;

    public ArrayList<TopBannerAd> getList() {
        return list;
    }

    public ArrayList<TopBannerAd> getSubscribeList() {
        return subscribeList;
    }

    public String getUpdate() {
        return update;
    }

    public void setList(ArrayList<TopBannerAd> list) {
        this.list = list;
    }

    public void setUpdate(String update) {
        this.update = update;
    }
}
