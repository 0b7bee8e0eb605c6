package com.telriren.easyfoto.effect

import com.quarerio.cameraselfie.telriren.sweetcamera.R

/**
 * 构图页的翻转与旋转按钮（排在裁剪比例之前）。
 */
enum class FlipFixRotateEnum(val iconFontRes: Int, val nameRes: Int, val statisticName: String) {
    Flip(R.string.studio_crop_flip, R.string.studio_crop_flip, "翻转"),
    Rotate(R.string.studio_crop_rotate, R.string.studio_crop_rotate, "旋转")
}
