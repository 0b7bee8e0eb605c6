package com.telriren.easyfoto.effect

import android.graphics.Color
import com.telriren.iconsticker.patchedworld.template.PuzzleTemplate

/**
 * 边框：选中的边框模板与边框颜色
 */
class FrameResult : EffectResult() {
    /** 选中的边框模板，未选时没有效果 */
    var sticker: PuzzleTemplate? = null

    /** 边框颜色（ARGB） */
    var index: Int = Color.WHITE

    override fun hasEffect(): Boolean = sticker != null
}
