package com.elrovio.camera.lookwheel;

import android.text.TextUtils;

import com.elrovio.camera.param.MakeupParam;
import com.renvozo.global.billing.util.AppContext;

import java.io.File;

/**
 * One style of the look wheel: its id, name, colour, thumbnail and material zip, how far its
 * download has gone (0 none, 1..100 downloading, 102 unpacking, 103 ready) and, once parsed, its
 * effects.
 */
public class StyleInfo {

    /** Where style zips are downloaded and unpacked (one folder per style id). */
    public static final String ROOT_PATH = AppContext.getContext().getFilesDir().getAbsolutePath()
            + File.separator + "look_style" + File.separator;

    private final String styleId;
    private final String name;
    private final String color;
    private final int thumbnail;
    private final String onlieEffectUrl;
    private boolean innerStyle;
    private int downloadProgress;
    private EffectBean effectBean;

    public StyleInfo(String styleId, String name, String color, int thumbnail, String onlieEffectUrl) {
        this.styleId = styleId;
        this.name = name;
        this.color = color;
        this.thumbnail = thumbnail;
        this.onlieEffectUrl = onlieEffectUrl;
    }

    public String getStyleId() {
        return styleId;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public int getThumbnail() {
        return thumbnail;
    }

    public String getOnlieEffectUrl() {
        return onlieEffectUrl;
    }

    public boolean isInnerStyle() {
        return innerStyle;
    }

    public void setInnerStyle(boolean innerStyle) {
        this.innerStyle = innerStyle;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    /**
     * Reads the effects of the downloaded style from its folder (ROOT_PATH + id): the strengths
     * plist and, when it names one, the AR makeup plist (a path inside the folder). Without a
     * readable plist the style has no effects.
     */
    public void parseEffect() {
        String folder = ROOT_PATH + styleId;
        StyleEffectDegree degree = StyleEffectDegree.parseEffectDegreePlist(folder);
        if (degree == null) {
            effectBean = null;
            return;
        }
        EffectBean bean = new EffectBean();
        bean.setEffectDegreeBean(degree);
        if (!TextUtils.isEmpty(degree.arPath)) {
            MakeupParam arParam = new MakeupParam();
            arParam.setPlistPath(new File(degree.arPath).isAbsolute() ? degree.arPath
                    : folder + File.separator + degree.arPath);
            arParam.setMakeupType(149);
            bean.setArMakeupParam(arParam);
        }
        effectBean = bean;
    }

    public EffectBean getEffectBean() {
        return effectBean;
    }

}
