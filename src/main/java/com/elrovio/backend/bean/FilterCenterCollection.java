package com.elrovio.backend.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The filter center banners and the stamp of their last change.
 */
public class FilterCenterCollection implements Serializable {
    private String update;
    private ArrayList<FilterCenterAd> list;

    public String getUpdate() {
        return update;
    }

    public ArrayList<FilterCenterAd> getList() {
        return list;
    }
}
