package com.telriren.easyfoto.doodle

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * 涂鸦笔的透明度、粗细与橡皮擦模式（页面内共享）。
 * 透明度和粗细以 0..100 的进度表示，粗细按 DoodleBounds 映射为画笔尺寸。
 */
class DoodleAlphaViewModel(application: Application) : AndroidViewModel(application) {

    private val alpha = DEFAULT_ALPHA
    private val paintSize = DEFAULT_PAINT_SIZE
    private var eraserMode = false

    fun getAlpha(): Int = alpha

    fun getPaintSize(): Int = paintSize

    fun setEraserMode(eraser: Boolean) {
        eraserMode = eraser
    }

    /**
     * 画笔尺寸范围（相对画布）。
     */
    object DoodleBounds {
        fun getMinPenSize(): Float = 0.2f

        fun getMaxPenSize(): Float = 1.0f

        /** 进度（0..100）对应的画笔尺寸：0 为最小，100 为最大。 */
        fun toPenSize(progress: Int): Float =
            getMinPenSize() + (getMaxPenSize() - getMinPenSize()) * progress / MAX_PROGRESS.toFloat()
    }

    companion object {
        const val MIN_PROGRESS = 0
        const val MAX_PROGRESS = 100
        const val DEFAULT_ALPHA = 100
        const val DEFAULT_PAINT_SIZE = 50

        @JvmStatic
        fun maxProgress(): Int = MAX_PROGRESS

        @JvmStatic
        fun minProgress(): Int = MIN_PROGRESS
    }
}
