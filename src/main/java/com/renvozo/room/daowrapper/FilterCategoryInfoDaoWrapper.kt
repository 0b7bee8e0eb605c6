/*
 * Caches FilterCategoryInfo entities keyed by their categoryId.
 */
package com.renvozo.room.daowrapper

import app.database.dao.BaseDao
import com.elrovio.beautyfilter.FilterCategoryDao
import com.elrovio.beautyfilter.FilterCategoryInfo

class FilterCategoryInfoDaoWrapper(
    sessionType: Int,
    insertStrategy: Int,
    repository: BaseDao<FilterCategoryInfo, Int>
) : AbstractCacheWrapper<FilterCategoryInfo, Int>(
    sessionType,
    insertStrategy,
    repository
) {

    /**
     * The cast to FilterCategoryDao runs only on the first read, so a mismatched repository fails
     * at that point, not at construction.
     */
    private val daoLazy by lazy { repository as FilterCategoryDao }

    override fun getKey(entity: FilterCategoryInfo): Int {
        return entity.categoryId
    }
}
