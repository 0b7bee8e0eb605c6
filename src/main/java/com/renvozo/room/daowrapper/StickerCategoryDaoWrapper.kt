/*
 * Caches StickerCategory entities keyed by categoryId; construction casts repository to
 * StickerCategoryDao and throws ClassCastException if that fails.
 */
package com.renvozo.room.daowrapper

import app.database.dao.BaseDao
import app.database.dao.StickerCategoryDao
import com.zenralor.sweetphoto.bean.StickerCategory

class StickerCategoryDaoWrapper(
    sessionType: Int,
    insertStrategy: Int,
    repository: BaseDao<StickerCategory, Int>
) : AbstractCacheWrapper<StickerCategory, Int>(
    sessionType,
    insertStrategy,
    repository
) {
    private var dao: StickerCategoryDao? = repository as StickerCategoryDao

    /**
     * Passing null makes lockCache and clearCache return null.
     */
    fun setDao(dao: StickerCategoryDao?) {
        this.dao = dao
    }

    fun lockCache(): StickerCategoryDao? {
        return dao
    }

    fun clearCache(): List<StickerCategory>? {
        return dao?.getAll()
    }

    override fun getKey(category: StickerCategory?): Int {
        // Null categories get key 0.
        return category?.categoryId ?: 0
    }
}
