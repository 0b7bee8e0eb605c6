/*
 * Caches Filter entities keyed by filterId through the shared cache wrapper base.
 */
package com.renvozo.room.daowrapper

import app.database.dao.BaseDao
import com.zenralor.sweetphoto.bean.Filter

class FilterDaoWrapper(
    sessionType: Int,
    insertStrategy: Int,
    repository: BaseDao<Filter, Int>
) : AbstractCacheWrapper<Filter, Int>(sessionType, insertStrategy, repository) {
    private var parent: FilterDaoWrapper? = null

    override fun getKey(filter: Filter?): Int {
        // A null filter gets key 0, the same key as a filter whose filterId is 0.
        return filter?.filterId ?: 0
    }

    fun lockCache(): FilterDaoWrapper? {
        return parent
    }
}
