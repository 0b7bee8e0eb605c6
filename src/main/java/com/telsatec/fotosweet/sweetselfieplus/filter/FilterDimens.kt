/*
 * Holds the onboarding card layout's pixel sizes, each converted from dp once when the object
 * first initializes. It also measures how many lines the longest BoardingEnum text wraps to at a
 * fixed width, so callers can size text areas.
 */
package com.telsatec.fotosweet.sweetselfieplus.filter

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import com.elrovio.widget.NotchDetector
import com.renvozo.library.device.DeviceUtils
import com.renvozo.library.base.resources.ResourcesUtils

object FilterDimens {
    //卡片的宽度
    val cardWidth = DeviceUtils.dipToPx(87f)

    //可滑动区域的宽度
    var contentWidth = DeviceUtils.dipToPx(280f)

    //进度指示点的偏移量
    var boardOffset = contentWidth + cardWidth / 2

    // 小间距
    val smallGap = DeviceUtils.dipToPx(58f)
    //圆点
    val dotSize = DeviceUtils.dipToPx(34f)
    //大间距
    val largeOffset = DeviceUtils.dipToPx(39f) + cardWidth / 2
    // 底部距离
    val bottomMargin =
        if (NotchDetector.hasNotch()) DeviceUtils.dipToPx(44f) else DeviceUtils.dipToPx(20f)
    //顶部下间距
    val spacing = DeviceUtils.dipToPx(10f)

    //两边距离页面边界的距离
    val sideMargin = (DeviceUtils.getScreenMinSide() - DeviceUtils.dipToPx(275f)) / 2

    val textSize = DeviceUtils.dipToPxFloatDefault(20f)

    /**
     * Wraps every BoardingEnum entry's content and keeps the largest line count. It returns 0 if
     * the enum has no entries.
     */
    fun getMaxLineCount(): Int {
        var maxCount = 0
        BoardingEnum.values().forEach {
            val count = countLines(it.content)
            if (count > maxCount) {
                maxCount = count
            }
        }
        return maxCount
    }

    private fun countLines(text: String): Int {
        val textPaint = TextPaint().apply {
            // COMPLEX_UNIT_PX returns its input unchanged, so this is simply 15dp in pixels, not
            // the 20dp textSize above.
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                DeviceUtils.dipToPxFloatDefault(15f),
                ResourcesUtils.getDisplayMetrics()
            )
        }
        // This is the same 275dp width that sideMargin subtracts from the screen's shorter side.
        val width = DeviceUtils.dipToPx(275f)
        // A spacing multiplier of 1 and extra spacing of 0 mean the count depends only on how the
        // text wraps at this width.
        val staticLayout =
            StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true)
        return staticLayout.lineCount
    }
}
