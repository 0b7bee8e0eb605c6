/*
 * Caches FilterGroup entities keyed by groupId, without a typed dao of its own.
 */
package com.renvozo.room.daowrapper

import app.database.dao.BaseDao
import com.zenralor.sweetphoto.bean.FilterGroup

class PlaceholderDaoWrapper(
    sessionType: Int,
    insertStrategy: Int,
    repository: BaseDao<FilterGroup, Int>
) : AbstractCacheWrapper<FilterGroup, Int>(
    sessionType,
    insertStrategy,
    repository
) {

    override fun getKey(group: FilterGroup?): Int {
        // A null group falls back to key 0, the same key as groupId 0.
        return group?.groupId ?: 0
    }

    // Always a new, empty list.
    fun lockCache(): List<FilterGroup> {
        return ArrayList()
    }
}
