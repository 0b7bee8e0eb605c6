package com.renvozo.hwbusinesskit.core.bean;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * One ad platform of a slot as the business config names it: its ad ids, show quota and type.
 */
public class Platform implements Cloneable {
    private String platform;
    private String type;
    private ArrayList<String> ad_ids;
    private String test_id;
    private String custom_id;
    private String test_custom_id;
    private int show_times;
    private int maxShowTimes;
    private int number;

    public String getPlatform() {
        return platform;
    }

    public String getType() {
        return type;
    }

    public ArrayList<String> getAd_ids() {
        return ad_ids;
    }

    public void setAd_ids(ArrayList<String> ad_ids) {
        this.ad_ids = ad_ids;
    }

    public String getTest_id() {
        return test_id;
    }

    public String getCustom_id() {
        return custom_id;
    }

    public String getTest_custom_id() {
        return test_custom_id;
    }

    public int getShow_times() {
        return show_times;
    }

    public void setShow_times(int show_times) {
        this.show_times = show_times;
    }

    public int getMaxShowTimes() {
        return maxShowTimes;
    }

    public void setMaxShowTimes(int maxShowTimes) {
        this.maxShowTimes = maxShowTimes;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * The ad id to request. A list of several ids holds one per style ("style" slots) or, in a
     * waterfall or cache-mode (1) slot, one per step; the platform's number picks the step.
     */
    public String getAdIdByStyleAndMode(String style, int mode, boolean waterfall) {
        if (ad_ids == null || ad_ids.isEmpty()) {
            return null;
        }
        int index = 0;
        if (waterfall || mode == 1) {
            index = Math.max(0, Math.min(number, ad_ids.size() - 1));
        } else if (!TextUtils.isEmpty(style)) {
            for (int i = 0; i < ad_ids.size(); i++) {
                if (ad_ids.get(i) != null && ad_ids.get(i).startsWith(style + ":")) {
                    return ad_ids.get(i).substring(style.length() + 1);
                }
            }
        }
        return ad_ids.get(index);
    }

    @Override
    public Platform clone() {
        try {
            Platform platform = (Platform) super.clone();
            if (ad_ids != null) {
                platform.ad_ids = new ArrayList<>(ad_ids);
            }
            return platform;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return platform + "/" + type + " show_times=" + show_times;
    }
}
