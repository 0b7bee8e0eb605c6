/*
 * Reads the current ratio from the adapter's extras and derives the filter label color from it,
 * for filter item holders to share.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import com.elrovio.widget.recycler.BaseViewHolder
import com.fentelio.camera.R

abstract class BaseFilterViewHolder<T>(context: Context, parent: ViewGroup, layoutId: Int) : BaseViewHolder<T>(context, parent, layoutId) {

    companion object {
        const val RATIO_KEY = "ratio"
    }

    /**
     * @return 当前比例，未设置时为 3
     */
    protected fun getRatio(): Int {
        // A missing extra falls back to 3; a stored value that is not an Int fails the cast.
        return (getAdapter().getExtra(RATIO_KEY) ?: 3) as Int
    }

    /**
     * 滤镜 text 颜色
     */
    protected fun getTextColor(): Int {
        return if (getRatio() == 3) {
            Color.WHITE
        } else {
            context.resources.getColor(R.color.color_cc333333)
        }
    }
}
