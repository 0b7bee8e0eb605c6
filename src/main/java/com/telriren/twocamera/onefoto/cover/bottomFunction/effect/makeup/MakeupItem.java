package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup;

import com.elrovio.camera.param.MakeupParam;

import java.util.ArrayList;

/**
 * A makeup material as the makeup panel and the renderer read it (com.elrovio.camera.makeup.MakeupEntity).
 */
public interface MakeupItem {

    boolean isVisible();

    boolean isHidden();

    String getIconPathValue();

    int getValueAtKey(int subType);

    boolean isFavoriteFlag();

    boolean isDownloadableFlag();

    boolean isNewFlag();

    boolean isCustomFlag();

    boolean isPaidFlag();

    String getOnlineIdValue();

    String getDisplayNameValue();

    void reset();

    int getProgress();

    int getOrder();

    int getDefaultValue();

    int getStrength();

    int getSubType();

    boolean isEditable();

    String getImagePath();

    boolean isPreset();

    ArrayList<MakeupParam> getParamList();

    boolean isEnabled();

    int getCategory();

    void setSelected(boolean selected);

    void setLevel(int level);

    void setPosition(int position, int value);

    void setIndex(int index);

    String getTitle();

    String getThumbPath();
}
