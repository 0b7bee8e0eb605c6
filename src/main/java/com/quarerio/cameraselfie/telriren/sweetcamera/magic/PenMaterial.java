/*
 * Holds one pen's settings: an id, an icon resource, an array type, two material paths and a
 * double-config flag, plus the key strings and type codes used with them. Equality and hashing
 * both come from the id parsed as an int, so two pens with the same numeric id are equal whatever
 * else differs.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.magic;

public class PenMaterial {


    public PenMaterial() {
    }

    public void setDoubleConfig(boolean doubleConfig) {
        this.doubleConfig = doubleConfig;
    }

    public static final String KEY_ID = "id";
    public static final String KEY_THUMB = "thumb";
    public static final String KEY_TYPE = "type";
    public static final String KEY_MATERIAL_PATH = "materialPath";
    public static final String KEY_COLOR_MATERIAL_PATH = "colorMaterialPath";
    public static final String KEY_IS_DOUBLE_CONFIG = "isDoubleConfig";

    /**
     * 画笔
     */
    public static final int TYPE_0 = 0;
    /**
     * 动漫魔法笔
     */
    public static final int TYPE_1 = 1;
    /**
     * 颜色魔法笔
     */
    public static final int TYPE_2 = 2;
    /**
     * 橡皮
     */
    public static final int TYPE_3 = 3;
    private String id;
    private int resId;
    private int arrayType;
    private String materialPath;
    private String colorMaterialPath;
    private boolean doubleConfig;

    public String getId() {
        return id;
    }


    public String getColorMaterialPath() {
        return colorMaterialPath;
    }

    public int getResId() {
        return resId;
    }

    public int getArrayType() {
        return arrayType;
    }

    @Override
    public boolean equals(Object obj) {

        // Because hashCode parses id, ids "7" and "007" compare equal, and a null id or one that
        // is not a decimal int throws NumberFormatException here and in hash-based collections.
        return obj != null && (obj instanceof PenMaterial) && hashCode() == obj.hashCode();
    }

    public boolean isDoubleConfig() {
        return doubleConfig;
    }

    @Override
    public int hashCode() {
        return Integer.parseInt(id);
    }

    public PenMaterial(String id) {
        this.id = id;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setColorMaterialPath(String colorMaterialPath) {
        this.colorMaterialPath = colorMaterialPath;
    }

    public String getMaterialPath() {
        return materialPath;
    }

    public void setArrayType(int arrayType) {
        this.arrayType = arrayType;
    }

    public void setMaterialPath(String materialPath) {
        this.materialPath = materialPath;
    }
}
