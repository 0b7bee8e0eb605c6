/*
 * Records which RecyclerView positions have been exposed and triggers dispatch of visible items on
 * each scroll callback and on demand. Each dispatch passes this listener, as its BaseCallback2, to
 * ViewUtils2.dispatchVisibleItems. shouldReport decides whether scroll events dispatch. markShown
 * lets each position report once, until clearVisible resets the record.
 */
package com.elrovio.util

import android.util.SparseIntArray
import androidx.recyclerview.widget.RecyclerView
import com.elrovio.util.common.BaseCallback2

/**
 *
 * description 条目曝光监听
 */
abstract class ItemExposureScrollListener(var visibleArray: SparseIntArray = SparseIntArray()) : RecyclerView.OnScrollListener(), BaseCallback2<Int, RecyclerView.ViewHolder> {

    /**
     * item数据，需要上报时，才进行缓存
     * return true：上报
     */
    abstract fun shouldReport(): Boolean

    fun markShown(position: Int): Boolean {
        // A missing position reads as -1, so the first call stores 1 and returns true and later
        // calls return false. For example, markShown(3) returns true, then false.
        if (visibleArray.get(position, -1) == -1) {
            visibleArray.put(position, 1)
            return true
        }
        return false
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (!shouldReport()) {
            return
        }
        ViewUtils2.dispatchVisibleItems(recyclerView, false, this)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (!shouldReport()) {
            return
        }
        ViewUtils2.dispatchVisibleItems(recyclerView, false, this)
    }

    fun attachTo(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(this)
    }

    /**
     * Unlike the scroll callbacks, this dispatch does not check shouldReport.
     */
    fun reportExposure(recyclerView: RecyclerView){
        ViewUtils2.dispatchVisibleItems(recyclerView, false, this)
    }

    fun clearVisible(){
        visibleArray.clear()
    }

}
