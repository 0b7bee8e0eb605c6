/*
 * Sends analytics events through AnalyticsAgent2 after copying their params into a new map. The
 * instance methods merge maps, shorten on/off values and check whether an event name is one of
 * three fixed names.
 */
package com.elrovio.statistics

import android.text.TextUtils

class StatisticsHelper {

    companion object {
        /**
         * Logs the event with its params, the on/off values "开启" and "关闭" shortened; null params
         * log the event alone.
         */
        @JvmStatic
        fun logEvent(event: String, params: Map<String, String>?) {
            // A throwaway instance gives the static method access to the private toShortState.
            val helper = StatisticsHelper()
            val map = HashMap<String, String>()
            // Null params leave the map empty, so AnalyticsAgent2 still receives a non-null map.
            params?.forEach { (key, value) -> map[key] = helper.toShortState(value) }
            AnalyticsAgent2.logEvent(event, map)
        }
    }

    fun addAllParams(hashMap: HashMap<String, String>, maps: Map<String, String>) {
        hashMap.putAll(maps)
    }

    fun addAllValues(hashMap: HashMap<String, String>, maps: Map<String, String>) {
        hashMap.putAll(maps)
    }

    fun addAllExtras(hashMap: HashMap<String, String>, maps: Map<String, String>) {
        hashMap.putAll(maps)
    }


    private fun toShortState(state: String): String {
        if ("开启" == state) {
            return "开"
        } else if ("关闭" == state) {
            return "关"
        }
        // Any other value passes through unchanged, so only exact matches are shortened.
        return state
    }

    fun  isSaveEvent(event : String) : Boolean{
        return  !TextUtils.isEmpty(event) && ("selfiesave" == event || "selfietakepic" == event || "beautifysave" == event)
    }
}
