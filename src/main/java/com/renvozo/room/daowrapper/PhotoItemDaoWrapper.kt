/*
 * Caches DoodleCategory entities keyed by categoryId, keeping the repository cast to
 * DoodleCategoryDao so setDao can replace it and lockCache and clearCache can read it.
 */
package com.renvozo.room.daowrapper

import app.database.dao.BaseDao
import app.database.dao.DoodleCategoryDao
import com.zenralor.sweetphoto.bean.DoodleCategory

class PhotoItemDaoWrapper(
    sessionType: Int,
    insertStrategy: Int,
    repository: BaseDao<DoodleCategory, Int>
) : AbstractCacheWrapper<DoodleCategory, Int>(
    sessionType,
    insertStrategy,
    repository
) {
    private var dao: DoodleCategoryDao? = repository as DoodleCategoryDao

    fun setDao(dao: DoodleCategoryDao?) {
        this.dao = dao
    }

    fun lockCache(): DoodleCategoryDao? {
        return dao
    }

    fun clearCache(): List<DoodleCategory>? {
        // Returns every category via getAll, or null after setDao(null).
        return dao?.getAll()
    }

    override fun getKey(category: DoodleCategory?): Int {
        return category?.categoryId ?: 0
    }
}
