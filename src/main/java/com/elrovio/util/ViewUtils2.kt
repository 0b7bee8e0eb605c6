/*
 * Extension helpers for Android views, strings and collections that fall back to defaults instead
 * of throwing. The string parsers return 1 or white on bad input, and the notnull overloads
 * substitute a default for null. The show and dismiss animations share the view's
 * ViewPropertyAnimator, so each detaches the previous listener and cancels before starting, which
 * keeps an earlier end callback from hiding a view that is being shown again. The RecyclerView
 * walkers grade each attached child 0, 1 or 2 by how much of it lies inside the list bounds, and
 * pass that grade with its holder to a callback.
 */
package com.elrovio.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.elrovio.util.common.BaseCallback2
import com.elrovio.widget.recycler.BaseViewHolder
import com.renvozo.library.util.Debug.Debug

/**
 * Divides the part before ":" by the part after it, so "16:9" gives about 1.778. A missing second
 * part or non-numeric text throws, is caught, and leaves 1. A zero second part gives infinity,
 * because float division does not throw.
 */
fun String.toAspectRatio(): Float {
    val values = this.split(":")
    var result = 1f
    try {
        if (values.size == 2) {
        }
        result = values[0].toFloat() / values[1].toFloat()
    } catch (e: Exception) {
    }
    return result
}

/**
 * Adds a leading "#" when it is absent, so "ff0000" and "#ff0000" parse the same. Malformed input
 * makes parseColor throw, and white is returned.
 */
fun String.toColor(): Int {
    var result = Color.WHITE
    try {
        result = if (this[0] == '#')
            Color.parseColor(this)
        else
            Color.parseColor("#${this}")
    } catch (e: Exception) {
    }
    return result
}

/**
 * Each notnull overload returns the receiver, or the given default when the receiver is null.
 */
fun String?.notnull(default: String = "") = this ?: default

fun Int?.notnull(default: Int = 0) = this ?: default

fun Long?.notnull(default: Long = 0) = this ?: default

fun Boolean?.notnull(default: Boolean = false) = this ?: default

fun View.gone() {
    this.visibility = View.GONE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

/**
 * Both INVISIBLE and GONE count as not visible.
 */
val View.isVisible: Boolean
    get() = this.visibility == View.VISIBLE

fun View.translateYShow(translateY: Float) {
    // The listener is cleared before cancel so that a running dismiss's end callback cannot set
    // the view GONE.
    this.animate().setListener(null).cancel()
    this.visible()
    // Jumps to the offset and then slides back to 0. This also undoes the offset that
    // translateYDismiss leaves behind.
    this.translationY = translateY
    this.animate().translationY(0f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // The animator is reused for the view's later animations, so the listener is
                    // cleared here to stop it firing again.
                    this@translateYShow.animate().setListener(null)
                }
            }).start()
}

fun View.translateYDismiss(translateY: Float) {
    // Views that are INVISIBLE or GONE are left as they are, and no animation starts.
    if (!this.isVisible) {
        return
    }
    this.animate().setListener(null).cancel()
    this.visible()
    this.animate().translationY(translateY)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    this@translateYDismiss.animate().setListener(null)
                    this@translateYDismiss.gone()
                }
            }).start()
}

fun View.alphaShow(duration: Long = 200, runnable: Runnable? = null) {
    this.animate().setListener(null).cancel()
    this.visible()
    this.animate().alpha(1f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    animation?.removeAllListeners()
                    runnable?.run()
                }
            })
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(duration).start()
}

/**
 * The view keeps alpha 0 after being set GONE, so a later alphaShow is needed to fade it back in.
 */
fun View.alphaDismiss(duration: Long = 200) {
    this.animate().setListener(null).cancel()
    // This check runs after cancel, so any running animation stops even when the view is already
    // GONE. An INVISIBLE view is made visible and faded out.
    if (this.visibility == View.GONE) {
        return
    }
    this.visible()
    this.animate().alpha(0f)
            .setDuration(duration)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    this@alphaDismiss.gone()
                }
            }).start()
}

/**
 * 打印 ，可识别自定义指定print类型，默认为 DebugLevel info
 * @param tag String? 自定义指定tag，为空时使用Debug.b
 * @param debugLevel Debug.DebugLevel 日志输出类型
 */
fun String.print(tag: String? = null, debugLevel: Debug.DebugLevel = Debug.DebugLevel.INFO) {
    // Any level not matched below, INFO included, logs through Debug.info.
    when (debugLevel) {
        Debug.DebugLevel.ERROR -> Debug.error(tag ?: Debug.defaultTag, this)
        Debug.DebugLevel.WARNING -> Debug.warn(tag ?: Debug.defaultTag, this)
        Debug.DebugLevel.DEBUG -> Debug.debug(tag ?: Debug.defaultTag, this)
        Debug.DebugLevel.VERBOSE -> Debug.verbose(tag ?: Debug.defaultTag, this)
        else -> Debug.info(tag ?: Debug.defaultTag, this)
    }
}


/**
 * @description shape bg背景 颜色
 */
fun View.setShapeBgColor(color: Int) {
    (this.background as GradientDrawable?)?.setColor(color)
}

/**
 * @description shape 描边 颜色
 */
fun View.setShapeStrokeColor(width: Int, color: Int) {
    (this.background as GradientDrawable?)?.setStroke(width, color)
}

/**
 * Lists the corners clockwise from top-left as x,y pairs, so RectF(0,0,10,5) gives
 * [0,0,10,0,10,5,0,5].
 */
fun RectF.rectFToArray(): FloatArray {
    val array = FloatArray(8) { i ->
        0f
    }
    array[0] = left
    array[1] = top
    array[2] = right
    array[3] = top
    array[4] = right
    array[5] = bottom
    array[6] = left
    array[7] = bottom
    return array
}

/**
 * Returns false when either side is null, even when both are. Only values are compared, index by
 * index, and keys are ignored, so {1:5} equals {2:5}.
 */
fun SparseIntArray?.contentEquals(other: SparseIntArray?): Boolean {
    if (this == null || other == null || this.size() != other.size()) {
        return false
    }
    for (i in 0 until this.size()) {
        if (this.valueAt(i) != other.valueAt(i)) {
            return false
        }
    }
    return true
}

/**
 * Returns true when at least one value is nonzero. A null or empty array gives false.
 */
fun SparseIntArray?.valueNotZero(): Boolean {
    if (this == null) {
        return false
    }
    for (i in 0 until this.size()) {
        if (this.valueAt(i) != 0) {
            return true
        }
    }
    return false
}

/**
 * Values come out in ascending key order. If an exception occurs, the list is emptied rather than
 * returned partly filled.
 */
fun <T> SparseArray<T>.values(): ArrayList<T> {
    val array = ArrayList<T>()
    try {
        for (i in 0 until this.size()) {
            array.add(this.valueAt(i))
        }
    } catch (e: Exception) {
        array.clear()
    }
    return array
}

/**
 * 遍历可视区域的viewholder, 区分完全显示的viewholder
 * @param horizon Boolean 是否存在水平滑动
 * @param callback2 BaseCallback2<Int,RecyclerView.ViewHolder>  0不可见  1部分可见  2 完全可见
 */
fun RecyclerView.traverseShowViewHolder(horizon: Boolean, callback2: BaseCallback2<Int, RecyclerView.ViewHolder>) {
    // Child edges are relative to the RecyclerView, and padding is ignored. For example, with
    // height 1000 a child spanning -50 to 150 gets 1, one spanning 1000 to 1200 gets 0, and one
    // spanning 0 to 1000 gets 2.
    for (i in 0 until this.childCount) {
        this.getChildAt(i)?.let { view ->
            val complete = if (horizon) {
                if (view.right <= 0 || view.left >= width) {
                    0
                } else if (view.left < 0 || view.right > width) {
                    1
                } else {
                    2
                }
            } else {
                if (view.bottom <= 0 || view.top >= height) {
                    0
                } else if (view.top < 0 || view.bottom > height) {
                    1
                } else {
                    2
                }
            }
            callback2.run {
                onCallback(complete, this@traverseShowViewHolder.getChildViewHolder(view))
            }
        }
    }
}

/**
 * Grades children the same way as traverseShowViewHolder. Every child's holder must be a
 * BaseViewHolder, because the as cast throws for any other class. T is not checked.
 */
fun <T> RecyclerView.traverseShowBaseViewHolder(horizon: Boolean, callback2: BaseCallback2<Int, BaseViewHolder<T>>) {
    for (i in 0 until this.childCount) {
        this.getChildAt(i)?.let { view ->
            val complete = if (horizon) {
                if (view.right <= 0 || view.left >= width) {
                    0
                } else if (view.left < 0 || view.right > width) {
                    1
                } else {
                    2
                }
            } else {
                if (view.bottom <= 0 || view.top >= height) {
                    0
                } else if (view.top < 0 || view.bottom > height) {
                    1
                } else {
                    2
                }
            }
            callback2.run {
                (this@traverseShowBaseViewHolder.getChildViewHolder(view) as BaseViewHolder<T>?)?.let { onCallback(complete, it) }
            }
        }
    }
}

fun RecyclerView.smoothScrollToPositionDelay(position: Int, delayMills: Long) {
    // A zero or negative delay scrolls at once on the calling thread. A positive delay posts the
    // scroll to the main thread.
    if (delayMills > 0) {
        MainThreadHelper.postDelayedToMain(Runnable {
            smoothScrollToPosition(position)
        }, delayMills)
    } else {
        smoothScrollToPosition(position)
    }
}
