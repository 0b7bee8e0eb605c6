package com.quarerio.cameraselfie.telriren.sweetcamera.advert;

import java.util.List;

/**
 * A popup that the server sends (AdvertData.popupGuide) for some AR materials: its look (style,
 * title, text, picture or video, button), where its button leads (jumpType 0 none, 1 a link), how
 * often it may show, until when (endTime in seconds, 0 for ever) and from which app version.
 */
public class ArPopWindowBean {
    private int id;
    private int style;
    private String popupTitle;
    private String popupContent;
    private String popupPicture;
    private String popupVideo;
    private String popupHashTag;
    private String popupButtonName;
    private String buttonContent;
    private int jumpType;
    private String jumpUrl;
    private long endTime;
    private int showTimes;
    private int minVersion;
    private List<ArBusinessBean> materialList;

    public int getId() {
        return id;
    }

    public int getStyle() {
        return style;
    }

    public String getPopupTitle() {
        return popupTitle;
    }

    public String getPopupContent() {
        return popupContent;
    }

    public String getPopupPicture() {
        return popupPicture;
    }

    public String getPopupVideo() {
        return popupVideo;
    }

    public String getPopupHashTag() {
        return popupHashTag;
    }

    public String getPopupButtonName() {
        return popupButtonName;
    }

    public String getButtonContent() {
        return buttonContent;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public List<ArBusinessBean> getMaterialList() {
        return materialList;
    }

    /**
     * Whether this popup promotes the AR material with the given number.
     */
    public boolean containsMaterial(int materialNumber) {
        if (materialList != null) {
            for (ArBusinessBean bean : materialList) {
                if (bean != null && bean.getMaterialNumber() == materialNumber) {
                    return true;
                }
            }
        }
        return false;
    }
}
