/*
 * Lists the crop aspect-ratio choices, each tying an EditCropView cut mode to a name resource, an
 * icon-font resource, a statistics label and a width:height pair. transToSelectCropEnum maps a
 * ratio to the one that matches after the image is turned a quarter turn, so the selected ratio
 * stays aligned with the turned picture.
 */
package com.telriren.fotoeditor.entity;

import androidx.annotation.StringRes;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telriren.filters.widget.EditCropView;
import com.telriren.fotoeditor.utils.opengl.Rotation;

public enum CropEnum {
    Origin(EditCropView.CutMode.MODE_ORIGINAL,R.string.beauty_heighten_original,R.string.if_ee_crop_origin,"原始",1,1),
    Free(EditCropView.CutMode.MOED_FREE_CUT,R.string.beauty_main_edit_scale_free,R.string.if_ee_crop_free,"自由",0,0),
    CROP_11(EditCropView.CutMode.MOED_1_1,R.string.beauty_main_edit_scale_square,R.string.if_ee_crop_1_1,"1:1",1,1),
    CROP_916(EditCropView.CutMode.MOED_9_16,R.string.beauty_main_edit_scale_9_16,R.string.if_ee_crop_9_16,"9:16",9,16),
    CROP_169(EditCropView.CutMode.MOED_16_9,R.string.beauty_main_edit_scale_16_9,R.string.if_ee_crop_16_9,"16:9",16,9),
    CROP_23(EditCropView.CutMode.MOED_2_3,R.string.beauty_main_edit_scale_2_3,R.string.if_ee_crop_2_3,"2:3",2,3),
    CROP_32(EditCropView.CutMode.MOED_3_2,R.string.beauty_main_edit_scale_3_2,R.string.if_ee_crop_3_2,"3:2",3,2),
    CROP_34(EditCropView.CutMode.MOED_3_4,R.string.beauty_main_edit_scale_3_4,R.string.if_ee_crop_3_4,"3:4",3,4),
    CROP_43(EditCropView.CutMode.MOED_4_3,R.string.beauty_main_edit_scale_4_3,R.string.if_ee_crop_4_3,"4:3",4,3),
    ;
    private EditCropView.CutMode cutMode;
    @StringRes
    private int nameRes;
    @StringRes
    private int iconFontRes;
    private  String statisticName;
    /**
     * These are ratio terms, not pixels: Free uses 0:0 and Origin 1:1.
     */
    private int width;
    private int height;

    CropEnum(EditCropView.CutMode cutMode, int nameRes,int icon,String statisticName,int width,int height) {
        this.cutMode = cutMode;
        this.nameRes = nameRes;
        this.iconFontRes = icon;
        this.statisticName=statisticName;
        this.width=width;
        this.height=height;
    }

    /**
     * Returns the argument unchanged for NORMAL and ROTATION_180. For any other rotation it swaps
     * the portrait and landscape ratios, e.g. CROP_43 (4:3) with ROTATION_90 gives CROP_34 (3:4).
     * Origin, Free and CROP_11 fall out of the switch and come back as given. A null cropEnum
     * throws NullPointerException in the switch whenever rotation is not one of the two unrotated
     * cases.
     */
    public static CropEnum transToSelectCropEnum(Rotation rotation, CropEnum cropEnum) {
        if (rotation == Rotation.NORMAL || rotation == Rotation.ROTATION_180) {
            return cropEnum;
        } else {
            switch (cropEnum) {
                //旋转90/270度时宽高比例互换
                case CROP_43:
                    return CROP_34;
                case CROP_34:
                    return CROP_43;
                case CROP_32:
                    return CROP_23;
                case CROP_23:
                    return CROP_32;
                case CROP_169:
                    return CROP_916;
                case CROP_916:
                    return CROP_169;
            }
        }
        return cropEnum;
    }

    public EditCropView.CutMode getCutMode() {
        return cutMode;
    }

    public int getHeight() {
        return height;
    }

    public int getIconFontRes() {
        return iconFontRes;
    }

    public int getNameRes() {
        return nameRes;
    }

    public String getStatisticName() {
        return statisticName;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Enum constants are single shared instances, so this changes the ratio seen by every holder
     * of the constant for the rest of the process.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
