package com.telriren.easyfoto.sub

import com.elrovio.statistics.AnalyticsAgent2
import com.zenralor.sweetphoto.bean.Filter

/**
 * Logs one beauty_filter_imp event per run.
 */
internal class FilterImpressionTask(private val filter: Filter) : Runnable {
    override fun run() {
        val param = HashMap<String, String>()
        param["特效ID"] = filter.filterId.toString()
        // Filters with these ids have no real group and are reported without a category
        if (filter.filterId == 0 || filter.filterId == -17111
        ) {
            // The category is sent as the literal text "null", not left out.
            param["滤镜分类"] = "null"
        } else {
            param["滤镜分类"] = filter.groupId.toString()
        }
        AnalyticsAgent2.logEvent("beauty_filter_imp", param)
    }
}
