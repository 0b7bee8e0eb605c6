/*
 * Caches Sticker entities keyed by stickerId, keeping the repository as a StickerDao that setDao
 * may swap or clear.
 */
package com.renvozo.room.daowrapper

import app.database.dao.BaseDao
import app.database.dao.StickerDao
import com.zenralor.sweetphoto.bean.Sticker

class StickerDaoWrapper(
    sessionType: Int,
    insertStrategy: Int,
    repository: BaseDao<Sticker, Int>
) : AbstractCacheWrapper<Sticker, Int>(sessionType, insertStrategy, repository) {
    private var dao: StickerDao? = repository as StickerDao

    fun setDao(dao: StickerDao?) {
        this.dao = dao
    }

    fun lockCache(): StickerDao? {
        return dao
    }

    fun clearCache(): List<Sticker>? {
        // Returns all stickers from the current dao, or null when none is set.
        return dao?.getAll()
    }

    override fun getKey(sticker: Sticker?): Int {
        return sticker?.stickerId ?: 0
    }
}
