package com.telriren.easyfoto.effect.bodyshape

import androidx.annotation.StringRes
import com.quarerio.cameraselfie.telriren.sweetcamera.R

/**
 * 美体的各项调整：id 为 BodyShapeEffect.entities 的键，nameRes 为名称，iconFontRes 为图标字形
 */
enum class BodyShapeEnum(val id: Int, @StringRes val nameRes: Int, @StringRes val iconFontRes: Int) {
    Slim(1, R.string.studio_body_slim, R.string.if_easy_editor_slim),
    Waist(2, R.string.studio_body_waist, R.string.if_shrink),
    LongLeg(3, R.string.studio_body_long_leg, R.string.if_camera_slim),
}
