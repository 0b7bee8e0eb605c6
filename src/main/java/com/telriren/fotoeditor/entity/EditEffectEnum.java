/*
 * Lists the photo adjustment types, each with a numeric id, an icon-font resource, a name resource
 * and a floor..upper range for its value. The short constructor gives the range 0..1. Brighten,
 * Contrast, Saturation and Temperature use -1..1, and only Saturation sets the normal and selected
 * drawable resources.
 */
package com.telriren.fotoeditor.entity;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public enum EditEffectEnum {
    CropRotate( 20009,R.string.if_ee_crop_rotate,R.string.crop_rotate),
    Filter( 20002,R.string.if_camera_filter,R.string.filter),
    Enhance(20001,R.string.if_enhance,R.string.beauty_main_aienhance),
    Blur( 20003,R.string.if_soft_focus,R.string.ee_blur),
    Brighten( 20004,R.string.if_brightness,R.string.beauty_main_brightness,-1,1),
    Contrast( 20005,R.string.if_contrast,R.string.beauty_main_contrast,-1,1),
    Definition( 20006,R.string.if_definition,R.string.beauty_main_definition),
    /**
     * The icon is 0 here; this constant carries drawables instead.
     */
    Saturation(20007,0,R.string.beauty_main_saturation,-1,1,R.drawable.ic_ee_saturation_normal,R.drawable.ic_ee_saturation_select),
    Temperature(20008,R.string.if_temperature,R.string.beauty_main_color_temperature,-1,1),
    ;

    /**
     * EditEffect.getKey builds its key from this id.
     */
    private int id; //唯一标识

    private int icon; //图标

    private float floor;
    private float upper;
    private int nameRes;

    private int normalDrawableRes;//默认图标

    private int selectDrawableRes;//选中图标

    /**
     * Delegates with floor 0 and upper 1; the drawable resources stay 0.
     */
    EditEffectEnum(int id, int icon, int nameRes) {
        this(id, icon, nameRes, 0, 1);
    }

    EditEffectEnum(int id, int icon, int nameRes,float floor,float upper,int normalDrawableRes,int selectDrawableRes) {
        this.id = id;
        this.icon = icon;
        this.floor=floor;
        this.upper=upper;
        this.nameRes = nameRes;
        this.normalDrawableRes=normalDrawableRes;
        this.selectDrawableRes=selectDrawableRes;
    }

    /**
     * Leaves both drawable resources at 0.
     */
    EditEffectEnum(int id, int icon, int nameRes,float floor,float upper) {
        this.id = id;
        this.icon = icon;
        this.floor=floor;
        this.upper=upper;
        this.nameRes = nameRes;
    }

    public float getFloor() {
        return floor;
    }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getNormalDrawableRes() {
        return normalDrawableRes;
    }

    public int getSelectDrawableRes() {
        return selectDrawableRes;
    }

    public float getUpper() {
        return upper;
    }
}
