/*
 * Lists the face beauty and reshaping effects, each with a numeric id, an icon-font resource, a
 * floor..upper value range, an EffectCategory face area, a default alpha and a name resource.
 * EditSnapshot keys each face's items by getId, so ids must stay distinct. The setters change the
 * single shared constant, so any change is seen everywhere in the process.
 */
package com.telriren.fotoeditor.entity;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public enum FaceEffectEnum {
    /**
     * Ranges differ: Smooth tops out at 0.8, while Tone, NoseWing, MouthEnlarge and others run
     * from -1 to 1 and so allow negative values.
     */
    Smooth(10001,R.string.if_smooth ,0F, 0.8F,5,0.4F,R.string.beauty_main_smooth),
    Tone(10002,R.string.if_tones,-1F,1F,5,0.3F,R.string.beauty_main_tones),
    Acne(10003,R.string.if_acne,0F,1F,5,1,R.string.beauty_main_acne),
    FaceFeatures(10004,R.string.if_countouring,0F,1F,5,0.5F,R.string.beauty_main_countouring),
    NoseWing(10005,R.string.if_remold_nose_nosewing,-1F,1F,3,0.3F,R.string.beauty_remold_nosewing),
    EyeEnlarge(10006, R.string.if_eye_enlarge, 0F, 1F,1,0.5F,R.string.enlarge_eyes),
    EyeBright(10007, R.string.if_eye_brightness, 0F, 1F,1,0.5F,R.string.beauty_main_eyes_brighten),
    RemoveEyeDarkCircle(10008, R.string.if_dark_circles, 0F, 1F,1,0.5F,R.string.beauty_main_dark_circles),
    Slim(10009, R.string.if_easy_editor_slim, 0F, 1F,2,0.3F,R.string.slim),
    HeadScale(10010, R.string.if_shrink, 0F, 1F,2,0.3F,R.string.beauty_main_shrink_head),

    MouthEnlarge(10011, R.string.if_easy_editor_mouth_size,-1F, 1F,4,0.3F,R.string.montage_adjust_size),
    TeethWhiten(10012, R.string.if_teeth_whiten, 0F, 1F,4,0.3F,R.string.beauty_main_beauty_teeth),
    /**
     * LipStick through Beard have icon 0 and default alpha 0.
     */
    LipStick(10013, 0, 0F, 1F,4,0F,R.string.lip_stick),

    EyeBrow(10014, 0, 0F, 1F,0,0F,R.string.eye_brow_shape),
    EyeMakeup(10015, 0, 0F, 1F,1,0F,R.string.eye_shadow),
    Blush(10016, 0, 0F, 1F,2,0F,R.string.blush),
    Beard(10017, 0,0F, 1F,6,0F,R.string.beard),

    /**
     * Ids jump from 10017 to 10020.
     */
    NoseHeight(10020, R.string.if_remold_nose_up, -1F, 1, 3,0.1F,R.string.beauty_remold_up),
    HairLine(10021, R.string.if_hair_line, -1f, 1F, 7,0.3F,R.string.hair_line),
    Smile(10022, R.string.if_smile, 0, 1F, 4,0F,R.string.smile),
    MouseLip(10023, R.string.if_remold_mouse_thick, -1F, 1, 4,0F,R.string.beauty_remold_thick),
    EyeBrowHeight(10024, R.string.if_eye_brow_height, -1F, 1, 0,0F,R.string.eye_brow_height),
    EyeBrowRotate(10025, R.string.if_eye_brow_rotate, -1F, 1F, 0,0F,R.string.eye_brow_rotate),
    EyeBrowSize(10026, R.string.if_eye_brow_size, -1F, 1F, 0,0F,R.string.eye_brow_size),
    /**
     * EditSnapshot.resetFaceEffects shares one item of this kind across all faces.
     */
    GaldaRix(10027, R.string.if_ai_beauty, 0, 1F, 5,0,R.string.ai_beauty)
    ;
    private int id; //唯一标识
    private int icon; //图标
    private float floor;
    private float upper;
    private int nameRes;
    /**
     * The values used here run from 0 to 7.
     */
    @EffectCategory
    private int faceArea;//影响区域
    /**
     * Ranges from 0 to 1 across the constants.
     */
    private float defaultAlpha;//默认系数

    /**
     * Leaves nameRes at 0.
     */
    FaceEffectEnum(int id, int icon,float floor,float upper,int faceArea,float defaultAlpha) {
        this.id = id;
        this.icon = icon;
        this.floor=floor;
        this.upper=upper;
        this.faceArea=faceArea;
        this.defaultAlpha=defaultAlpha;
    }
    /**
     * Every constant uses this form, so nameRes is always set.
     */
    FaceEffectEnum(int id, int icon,float floor,float upper,int faceArea,float defaultAlpha,int nameRes) {
        this.id = id;
        this.icon = icon;
        this.floor=floor;
        this.upper=upper;
        this.faceArea=faceArea;
        this.defaultAlpha=defaultAlpha;
        this.nameRes=nameRes;
    }

    public float getDefaultAlpha() {
        return defaultAlpha;
    }

    public int getFaceArea() {
        return faceArea;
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

    public float getUpper() {
        return upper;
    }

    public void setDefaultAlpha(float defaultAlpha) {
        this.defaultAlpha = defaultAlpha;
    }

    public void setFaceArea(int faceArea) {
        this.faceArea = faceArea;
    }

    public void setFloor(float floor) {
        this.floor = floor;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNameRes(int nameRes) {
        this.nameRes = nameRes;
    }

    public void setUpper(float upper) {
        this.upper = upper;
    }
}
