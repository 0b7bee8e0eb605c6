package com.quarerio.cameraselfie.telriren.sweetcamera.abtest.data.bean;

import java.util.List;

/**
 * One entry of the online dialog configuration: the experiment codes it applies to and the
 * dialog it shows for them.
 */
public class AbTestData {
    private List<Integer> codes;
    private int weight = 100;
    private int maxCount = 1;
    private int dialogType;
    private String title;
    private String message;
    private String buttonText;

    public AbTestData(List<Integer> codes) {
        this.codes = codes;
    }

    public List<Integer> getCodes() {
        return codes;
    }

    public int getWeight() {
        return weight;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getDialogType() {
        return dialogType;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getButtonText() {
        return buttonText;
    }
}
