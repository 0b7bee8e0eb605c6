/*
 * Holds layout sizes in pixels, converted from dp through DeviceUtils. The sizeNNN fields are
 * computed once when the object is first loaded and can be reassigned later. The other getters are
 * computed again on every read, either from DeviceUtils or from those fields. Changing size152
 * therefore moves bottomMargin, panelHeight and frameOffset together.
 */
package com.telriren.easyfoto

import com.renvozo.library.device.DeviceUtils

object DimenConfig {
    /** The object itself, for Java callers that read DimenConfig.instance. */
    @JvmField
    val instance = this

    /**
     * toInt truncates the converted float toward zero instead of rounding it.
     */
    var size167 = DeviceUtils.dipToPxFloat(167f).toInt()

    @JvmStatic
    var size174 = DeviceUtils.dipToPxFloat(174f).toInt()

    var size152 = DeviceUtils.dipToPxFloat(152f).toInt()

    var size37 = DeviceUtils.dipToPxFloat(37f).toInt()

    @JvmStatic
    var size20 = DeviceUtils.dipToPxFloat(20f).toInt()

    /** 屏幕宽、高（px） */
    @JvmStatic
    val screenWidth: Int get() = DeviceUtils.getScreenMinSide()

    @JvmStatic
    val screenHeight: Int get() = DeviceUtils.getScreenMaxSide()

    /** 画布上方标题栏的高度 */
    @JvmStatic
    val topMargin: Int get() = DeviceUtils.dipToPx(44f)

    /** 底部功能面板的高度，画布下边距 */
    @JvmStatic
    val bottomMargin: Int get() = size152

    /**
     * panelHeight returns the same value as bottomMargin.
     */
    @JvmStatic
    val panelHeight: Int get() = size152

    /** 子功能面板上方浮层（对比、放大镜等）离底部的距离 */
    @JvmStatic
    val frameOffset: Int get() = size152

    /**
     * Reads the same field as getStyle, so both follow any change to size174.
     */
    @JvmStatic
    val layoutBottomSize: Int get() = size174

    @JvmStatic
    val layoutBottomHeight: Int get() = size20

    /** 边框面板：左侧颜色列的宽、高与右侧模板列的高 */
    @JvmStatic
    val studioFrameLeftWidth: Int get() = DeviceUtils.dipToPx(60f)

    @JvmStatic
    val studioFrameLeftHeight: Int get() = DeviceUtils.dipToPx(60f)

    @JvmStatic
    val studioFrameRightHeight: Int get() = DeviceUtils.dipToPx(60f)

    /** AI 美颜面板的高度（px） */
    fun getStyle(): Float = size174.toFloat()
}
