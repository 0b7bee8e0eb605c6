package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup;

import com.elrovio.camera.param.MakeupParam;

import java.util.ArrayList;

/**
 * A makeup material of the makeup panel (MakeupMaterial), also read under the name MakeupWrapper: a {@link MakeupEffect}
 * whose members its callers read as properties.
 */
public interface MakeupEntity extends MakeupEffect {

    boolean isApplied();

    boolean isHidden();

    boolean isTagged();

    boolean isNew();

    boolean isCustom();

    boolean isPreset();

    boolean isVisible();

    boolean isEnabled();

    boolean isEditable();

    boolean isFavorite();

    String getTitle();

    int getValueAt(int index);

    ArrayList<MakeupParam> getParams();

    String getIconPath();

    int getSubType();

    String getMaterialId();

    String getDisplayName();

    String getImagePath();

    String getThumbPath();

    int getStrength();

    int getProgress();

    int getCategory();

    int getOrder();

    int getDefaultAlphaValue();

    void setLevel(int value);

    void setIndex(int value);

    void reset();

    void setPosition(int position, int value);

    void setSelected(boolean selected);
}
