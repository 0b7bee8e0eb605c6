package com.elrovio.util

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elrovio.util.common.BaseCallback2
import com.renvozo.library.util.Debug.Debug

/**
 * View visibility, null-default and parsing helpers called as ViewUtils2.xxx from Java and
 * Kotlin (the extension functions of ViewUtils2.kt do the view work).
 */
object ViewUtils2 {

    private const val TAG = "ViewUtils2"

    @JvmStatic
    fun show(view: View?) {
        view?.visible()
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.gone()
    }

    @JvmStatic
    fun setVisible(view: View?) = show(view)

    @JvmStatic
    fun setGone(view: View?) = hide(view)

    @JvmStatic
    fun setInvisible(view: View?) {
        view?.invisible()
    }

    @JvmStatic
    fun visible(view: View?) = show(view)

    @JvmStatic
    fun gone(view: View?) = hide(view)

    @JvmStatic
    fun invisible(view: View?) = setInvisible(view)

    @JvmStatic
    fun showView(view: View?) = show(view)

    @JvmStatic
    fun hideView(view: View?) = hide(view)

    /** Hides without layout change (invisible). */
    @JvmStatic
    fun hideQuietly(view: View?) = setInvisible(view)

    @JvmStatic
    fun isVisible(view: View?): Boolean = view != null && view.visibility == View.VISIBLE

    @JvmStatic
    fun isShowing(view: View?): Boolean = view != null && view.isShown

    @JvmStatic
    @JvmOverloads
    fun log(msg: String?, tag: String? = null) {
        Debug.debug(tag ?: TAG, msg ?: "")
    }

    @JvmStatic
    @JvmOverloads
    fun logEvent(msg: String?, tag: String? = null, extra: Any? = null) {
        Debug.debug(tag ?: TAG, if (extra == null) msg ?: "" else "$msg $extra")
    }

    @JvmStatic
    fun <T> valueOrDefault(value: T?, default: T): T = value ?: default

    @JvmStatic
    fun <T> orDefault(value: T?, default: T): T = value ?: default

    @JvmStatic
    fun <T> getOrDefault(value: T?, default: T): T = value ?: default

    @JvmStatic
    fun intOrDefault(value: Int?, default: Int): Int = value ?: default

    @JvmStatic
    fun toInt(value: Int?, default: Int): Int = value ?: default

    @JvmStatic
    fun getColorOrDefault(value: Int?, default: Int): Int = value ?: default

    @JvmStatic
    fun stringOrDefault(value: String?, default: String): String = value ?: default

    @JvmStatic
    fun textOrDefault(value: String?, default: String): String = value ?: default

    @JvmStatic
    fun safeText(value: Any?): String = value?.toString() ?: ""

    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun <T> ensureNotNull(value: T?): T = value ?: throw NullPointerException("value is null")

    /** The values of a map, in its order. */
    @JvmStatic
    fun <K, V> toList(map: Map<K, V>?): List<V> = map?.values?.toList() ?: emptyList()

    @JvmStatic
    fun <K, V> valueList(map: Map<K, V>?): List<V> = toList(map)

    /** The values of a map, or null without a map. */
    @JvmStatic
    fun <K, V> valuesOf(map: Map<K, V>?): List<V>? = map?.values?.toList()

    @JvmStatic
    fun <T> toList(array: SparseArray<T>?): List<T> = array?.values() ?: emptyList()

    @JvmStatic
    fun <T> valueList(array: SparseArray<T>?): List<T> = toList(array)

    @JvmStatic
    fun <T> valuesOf(array: SparseArray<T>?): List<T>? = array?.values()

    /** Colour from "#RRGGBB", "RRGGBB" or "#AARRGGBB"; white when it can't be read. */
    @JvmStatic
    fun parseColor(color: String?): Int = color?.toColor() ?: Color.WHITE

    /** "w:h" as w / h; 1 when it can't be read. */
    @JvmStatic
    fun parseAspectRatio(ratio: String?): Float = ratio?.toAspectRatio() ?: 1f

    @JvmStatic
    fun parseRatio(ratio: String?): Float = parseAspectRatio(ratio)

    /** Colour of a shape background (a solid colour otherwise). */
    @JvmStatic
    fun setBgColor(view: View?, color: Int) {
        val bg = view?.background
        if (bg is GradientDrawable) {
            bg.setColor(color)
        } else {
            view?.setBackgroundColor(color)
        }
    }

    @JvmStatic
    fun setBackgroundColor(view: View?, color: Int) = setBgColor(view, color)

    @JvmStatic
    fun setTint(view: View?, color: Int) {
        view?.backgroundTintList = ColorStateList.valueOf(color)
    }

    /** Outline of a shape background. */
    @JvmStatic
    fun setBorder(view: View?, width: Int, color: Int) {
        (view?.background as? GradientDrawable)?.setStroke(width, color)
    }

    @JvmStatic
    @JvmOverloads
    fun fadeIn(view: View?, duration: Long = 200L) {
        view?.alphaShow(duration)
    }

    @JvmStatic
    @JvmOverloads
    fun fadeOut(view: View?, duration: Long = 200L, end: Runnable? = null) {
        if (view == null) {
            return
        }
        view.animate().alpha(0f).setDuration(duration).withEndAction {
            view.gone()
            end?.run()
        }.start()
    }

    /**
     * Tells the callback, for each attached child, how much of it shows: 0 none, 1 part, 2 all.
     */
    @JvmStatic
    fun dispatchVisibleItems(recyclerView: RecyclerView, horizon: Boolean, callback: BaseCallback2<Int, RecyclerView.ViewHolder>) {
        recyclerView.traverseShowViewHolder(horizon, callback)
    }

    @JvmStatic
    fun reportExposure(recyclerView: RecyclerView, horizon: Boolean, callback: BaseCallback2<Int, RecyclerView.ViewHolder>) =
        dispatchVisibleItems(recyclerView, horizon, callback)

    @JvmStatic
    fun checkChildShowState(recyclerView: RecyclerView, horizon: Boolean, callback: BaseCallback2<Int, RecyclerView.ViewHolder>) =
        dispatchVisibleItems(recyclerView, horizon, callback)
}
