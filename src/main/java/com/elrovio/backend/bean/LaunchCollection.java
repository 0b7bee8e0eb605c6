package com.elrovio.backend.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The launch ads and the stamp of their last change.
 */
public class LaunchCollection implements Serializable {
    private String update;
    private ArrayList<LaunchAd> list;

    public String getUpdate() {
        return update;
    }

    public ArrayList<LaunchAd> getList() {
        return list;
    }
}
