/*
 * Caches StickerGroup entities keyed by groupId, with the repository also held as a
 * StickerGroupDao for lockCache and clearCache.
 */
package com.renvozo.room.daowrapper

import app.database.dao.BaseDao
import app.database.dao.StickerGroupDao
import com.zenralor.sweetphoto.bean.StickerGroup

class StickerGroupDaoWrapper(
    sessionType: Int,
    insertStrategy: Int,
    repository: BaseDao<StickerGroup, Int>
) : AbstractCacheWrapper<StickerGroup, Int>(
    sessionType,
    insertStrategy,
    repository
) {
    /**
     * This is the same object as the base repository until setDao changes it; the cast throws
     * ClassCastException for any other BaseDao.
     */
    private var dao: StickerGroupDao? = repository as StickerGroupDao

    fun setDao(dao: StickerGroupDao?) {
        this.dao = dao
    }

    fun lockCache(): StickerGroupDao? {
        return dao
    }

    fun clearCache(): List<StickerGroup>? {
        return dao?.getAll()
    }

    override fun getKey(group: StickerGroup?): Int {
        return group?.groupId ?: 0
    }
}
