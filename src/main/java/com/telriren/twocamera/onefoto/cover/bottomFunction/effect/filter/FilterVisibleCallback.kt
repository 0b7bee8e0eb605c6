/*
 * Turns view holder callbacks into analytics events. A callback is reported only when its code is
 * 2, its item data is a Filter and the view model accepts that filter id. A posted task then
 * builds the event parameters from the id and group and logs them under a name chosen by selfie
 * mode.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.common.BaseCallback2
import com.elrovio.util.TaskExecutor
import com.elrovio.widget.recycler.BaseViewHolder
import com.zenralor.sweetphoto.bean.Filter

// Reports an impression event when a filter item becomes visible.
class FilterVisibleCallback(private val fragment: NormalFilterFragment) :
    BaseCallback2<Int, BaseViewHolder<Any>> {
    override fun onCallback(integer: Int, viewHolder: BaseViewHolder<Any>) {
        // Any other callback code is ignored.
        if (integer == 2) {
            val data: Any? = viewHolder.item?.data

            if (data is Filter) {
                val filterData: Filter = data
                // If the view model returns false for this id, nothing is posted or logged.
                val isVisibleFilter: Boolean =
                    fragment.viewModel().shouldTrackExposure(filterData.filterId)

                if (!isVisibleFilter) return
                // The map is built and logged inside the posted task, not during the callback
                // itself.
                TaskExecutor.postFast("filter visibleCallback", Runnable {
                    val map: MutableMap<String, String> =
                        HashMap<String, String>()
                    // Id -17111 is reported as "preset" instead of its number.
                    if (filterData.filterId == -17111) {
                        map.put("特效ID", "preset")
                    } else {
                        map.put(
                            "特效ID",
                            filterData.filterId.toString()
                        )
                    }
                    // For ids 0 and -17111 the group is sent as the literal text "null", so id 0
                    // with group 5 still reports "null".
                    if (filterData.filterId == 0 || filterData.filterId == -17111) {
                        map.put("滤镜分类", "null")
                    } else {
                        map.put(
                            "滤镜分类",
                            filterData.groupId.toString()
                        )
                    }
                    // The mode is read when the task runs, so it may differ from the mode at
                    // callback time.
                    if (fragment.viewModel().isSelfieMode) {
                        AnalyticsAgent2.logEvent(
                            "selfie_filter_imp",
                            map
                        )
                    } else {
                        AnalyticsAgent2.logEvent(
                            "beauty_filter_imp",
                            map
                        )
                    }
                })
            }
        }
    }
}
