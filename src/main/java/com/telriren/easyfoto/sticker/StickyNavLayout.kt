package com.telriren.easyfoto.sticker

import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout

/**
 * 贴纸面板：分组标签栏在上、贴纸页在下；面板可被下推收起，expand 把它滑回原位
 */
class StickyNavLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = VERTICAL
    }

    /**
     * Slides the panel back to its full height over the given time.
     */
    fun expand(duration: Long) {
        animate().cancel()
        animate().translationY(0f).setDuration(duration).setInterpolator(DecelerateInterpolator()).start()
    }
}
