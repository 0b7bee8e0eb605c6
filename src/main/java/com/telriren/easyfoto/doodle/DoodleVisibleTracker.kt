/*
 * Sends a beauty_doodle_imp analytics event for doodle grid items when the MaterialVisibleTracker
 * base calls onCallback with index 2 for a DoodleViewHolder. markShown decides for each doodleId
 * whether an event is due. The event is built and logged on TaskExecutor and carries the doodle id
 * and, when the fragment has one, its category id.
 */
package com.telriren.easyfoto.doodle

import android.util.SparseIntArray
import androidx.recyclerview.widget.RecyclerView
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.MaterialVisibleTracker
import com.elrovio.util.TaskExecutor
import com.zenralor.sweetphoto.bean.Doodle

class DoodleVisibleTracker(
    private val fragment: DoodlePagerFragment,
    array: SparseIntArray,
) : MaterialVisibleTracker(array) {

    /**
     * Scroll checks run only while the owning fragment is visible.
     */
    override fun isScrollCheck(): Boolean = fragment.isSupportVisible()

    override fun onCallback(index: Int?, viewHolder: RecyclerView.ViewHolder?) {
        if (viewHolder !is DoodleViewHolder) {
            return
        }
        if (index == null || index != 2) {
            return
        }

        val tag = viewHolder.item
        val material: Doodle = tag?.data ?: return
        val doodleId = material.doodleId
        val needReport = markShown(doodleId)
        if (needReport) {
            TaskExecutor.postFast("MaterialVisibleTracker") {
                val args = HashMap<String, String>()
                fragment.doodleCategory?.let {
                    val categoryId = it.categoryId
                    args["涂鸦笔分类ID"] = categoryId.toString()
                }
                args["涂鸦笔素材ID"] = doodleId.toString()
                AnalyticsAgent2.logEvent("beauty_doodle_imp", args)
            }
        }
    }
}
