/*
 * Stores in private shared preferences when subscription info was last refreshed, and reports
 * whether over 24 hours have passed since then; callers use one lazily created instance.
 */
package com.zenralor.col.gplaysubs.utils

import android.content.Context
import android.content.SharedPreferences
import com.zenralor.col.ColSdk as IPStore

class SubsInfoCache {
    private val spName = "subs_info"
    private val keyUpdateTime = "subs_update_time"
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, which fits in an Int.
     */
    private val timeOut = 24 * 1000 * 60 * 60 //24h

    private var sharedPrefs: SharedPreferences = IPStore.getInstance().application.getSharedPreferences(
        spName,
        Context.MODE_PRIVATE)

    fun updateSubsInfoTime(time: Long) {
        val ed = sharedPrefs.edit()
        ed.putLong(keyUpdateTime, time)
        ed.apply()
    }

    fun isSubsInfoTimeOut(): Boolean {
        // With no stored time, the default 0 makes the difference huge, so a cache that was never
        // updated counts as timed out.
        val updateTime = sharedPrefs.getLong(keyUpdateTime, 0L)
        val cur = System.currentTimeMillis()
        // The check is strictly greater, so exactly 24h after an update is not yet stale.
        return (cur - updateTime) > timeOut
    }

    companion object {
        private var instance: SubsInfoCache? = null

        fun getInstance(): SubsInfoCache {
            if (instance == null) {
                synchronized(SubsInfoCache.javaClass) {
                    if (instance == null) {
                        instance = SubsInfoCache()
                    }
                }
            }
            return instance!!
        }
    }
}
