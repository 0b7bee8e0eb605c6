package com.telriren.easyfoto.effect

import androidx.annotation.ColorInt

/**
 * 肤色调整的目标肤色，color 为色块显示的颜色（由浅到深），id 用于统计
 */
enum class SkinColorEnum(val id: Int, @ColorInt val color: Int) {
    Skin1(1, 0xFFFBE3D6.toInt()),
    Skin2(2, 0xFFF3CDB6.toInt()),
    Skin3(3, 0xFFE2B08F.toInt()),
    Skin4(4, 0xFFC68B66.toInt()),
}
