/*
 * Base class for a tappable icon whose bounds come from its drawable resource. Its touch area is
 * enlarged around those bounds, and subclasses override the down and move handlers.
 */
package com.telriren.easyfoto

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import com.elrovio.util.ResourcesUtils

/**
 * ClassName: IconObj
 *
 */
abstract class IconObj(val iconType: Int, private val imageRes: Int) {
    val iconOptMatrix = Matrix()
    val iconArea = RectF()
    private val iconHotArea = RectF()

    annotation class IconType {
        companion object{
            const val TYPE_NONE = -1
            const val TYPE_ONE = 1
            const val TYPE_TWO = 2
            const val TYPE_THREE = 3
            const val TYPE_FOUR = 4
            const val TYPE_FIVE = 5
        }
    }

    /**
     * The bitmap is loaded here only to size iconArea at the origin; iconImage below loads it
     * again on every access.
     */
    init {
        val iconImage = ResourcesUtils.getBitmapFromDrawable(imageRes)
        iconArea.set(0f ,0f ,iconImage.width.toFloat(),iconImage.height.toFloat())
    }

    val iconImage: Bitmap
        get() = ResourcesUtils.getBitmapFromDrawable(imageRes)

    fun getIconHotArea(): RectF {
        // Built once, while the hot area is still empty: iconArea is scaled 1.5x about its center,
        // so 0,0,40,40 becomes -10,-10,50,50.
        if (iconHotArea.isEmpty) {
            val matrix = Matrix()
            matrix.postScale(1.5f, 1.5f, iconArea.centerX(), iconArea.centerY())
            matrix.mapRect(iconHotArea, iconArea)
        }
        return iconHotArea
    }

    /**
     * 点击事件
     */
    open fun doActionOnDown(mapX: Float, mapY: Float){}


    /**
     * 滑动事件
     */
    open fun doActionOnMove(mapX: Float, mapY: Float){}
}
