package com.telriren.fotoeditor.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 脸部区域：0 眉毛、1 眼睛、2 脸颊、3 鼻子、4 嘴巴、5 皮肤、6 嘴巴（男性胡子区）、7 额头
 */
@IntDef({EffectCategory.EYE_BROW, EffectCategory.EYE, EffectCategory.CHEEK, EffectCategory.NOSE,
        EffectCategory.MOUTH, EffectCategory.SKIN, EffectCategory.BEARD, EffectCategory.FOREHEAD})
@Retention(RetentionPolicy.SOURCE)
public @interface EffectCategory {
    int EYE_BROW = 0;
    int EYE = 1;
    int CHEEK = 2;
    int NOSE = 3;
    int MOUTH = 4;
    int SKIN = 5;
    int BEARD = 6;
    int FOREHEAD = 7;
}
