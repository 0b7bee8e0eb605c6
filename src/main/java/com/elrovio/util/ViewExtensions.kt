package com.elrovio.util

import android.app.Activity
import android.util.SparseIntArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elrovio.util.common.BaseCallback2
import com.elrovio.widget.recycler.BaseViewHolder
import com.renvozo.library.util.Debug.Debug

// The short names the Kotlin screens use for the helpers of ViewUtils2.kt and ViewUtils.

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** Shows the view (its visibility becomes VISIBLE). */
fun View.visibility() {
    visibility = View.VISIBLE
}

fun View.fadeIn(duration: Long = 200) = alphaShow(duration)

fun View.fadeOut(duration: Long = 200) = alphaDismiss(duration)

fun View.setLeftMargin(margin: Int) = ViewUtils.setLeftMargin(this, margin)

fun View.setTopMargin(margin: Int) = ViewUtils.setTopMargin(this, margin)

fun Int?.orDefault(default: Int = 0): Int = this ?: default

fun Long?.orDefault(default: Long = 0L): Long = this ?: default

fun Float?.orDefault(default: Float = 0f): Float = this ?: default

fun Int?.valueOrDefault(default: Int = 0): Int = this ?: default

fun Int?.or(default: Int): Int = this ?: default

/** The number as a Float, default when null. */
fun Int?.orF(default: Int = 0): Float = (this ?: default).toFloat()

fun Boolean?.orFalse(): Boolean = this ?: false

fun String?.nullToDefault(default: String): String = this ?: default

fun SparseIntArray?.hasNonZeroValue(): Boolean = valueNotZero()

fun String.printLog(tag: String) = Debug.debug(tag, this)

@JvmName("printMessageLog")
fun printLog(message: String, tag: String) = Debug.debug(tag, message)

fun String.logD(tag: String) = Debug.debug(tag, this)

fun String.log(tag: String) = Debug.debug(tag, this)

fun <T> RecyclerView.traverseVisibleHolder(horizon: Boolean, callback2: BaseCallback2<Int, BaseViewHolder<T>>) =
    traverseShowBaseViewHolder(horizon, callback2)

/** The page leaves by sliding down. */
fun Activity.pushDownTransition() = ActivityTransitions.pushDownTransition(this)

/** Short-named show (d) and hide (a) of a view. */
object j0 {
    @JvmStatic
    fun d(view: View?) = ViewUtils.setVisible(view)

    @JvmStatic
    fun a(view: View?) = ViewUtils.setGone(view)
}
