/*
 * Each method hands its arguments to one of three DAO wrappers obtained from DatabaseManager and
 * returns the wrapper's result unchanged. Each wrapper is fetched on first use rather than when
 * the object loads, so DatabaseManager only needs to supply it by the time a method runs. The
 * object keeps no state other than those three cached DAO references, so calls may come in any
 * order.
 */
package com.telriren.easyfoto.sticker

import com.renvozo.room.daowrapper.StickerCategoryDaoWrapper
import com.renvozo.room.daowrapper.StickerDaoWrapper
import com.renvozo.room.daowrapper.StickerGroupDaoWrapper
import com.renvozo.room.database.DatabaseManager
import com.zenralor.sweetphoto.bean.Sticker
import com.zenralor.sweetphoto.bean.StickerCategory
import com.zenralor.sweetphoto.bean.StickerGroup

/**
 * Sticker、StickerCategory、StickerGroup的Dao对象的静态代理
 * 请尽量把所有关于Sticker、StickerCategory、StickerGroup的数据库操作放到这个仓库下
 */
object StickerRepository {
    /**
     * Kotlin's default lazy is synchronized, so each DAO is requested from DatabaseManager at most
     * once, even under concurrent first access. If that request throws, the next access tries
     * again.
     */
    private val stickerDaoDelegate = lazy { DatabaseManager.getStickerDao() }
    private val stickerCategoryDaoDelegate = lazy { DatabaseManager.getStickerCategoryDao() }
    private val stickerGroupDaoDelegate = lazy { DatabaseManager.getStickerGroupDao() }

    /**
     * Declared as getters rather than stored vals, so each read goes through its lazy delegate and
     * creates the DAO only when a method first needs it.
     */
    private val stickerCategoryDao: StickerCategoryDaoWrapper get() = stickerCategoryDaoDelegate.value
    private val stickerDao: StickerDaoWrapper get() = stickerDaoDelegate.value
    private val stickerGroupDao: StickerGroupDaoWrapper get() = stickerGroupDaoDelegate.value

    fun getAllCategoryInfo(): List<StickerCategory> = stickerCategoryDao.loadAll()

    /**
     * Calls only the category DAO; no group or sticker DAO call is made here.
     */
    fun deleteStickerCategoryInfos(entities: List<StickerCategory>) {
        stickerCategoryDao.deleteAll(entities)
    }

    fun getAllStickerGroupInfo(): List<StickerGroup> = stickerGroupDao.loadAll()

    fun insertSticker(entities: List<Sticker>) {
        stickerDao.insertAll(entities)
    }

    fun insertStickerCategoryInfos(entities: List<StickerCategory>) {
        stickerCategoryDao.insertAll(entities)
    }

    fun insertStickerGroupInfos(entities: List<StickerGroup>) {
        stickerGroupDao.insertAll(entities)
    }

    fun updateSticker(entities: List<Sticker>) {
        stickerDao.updateAll(entities)
    }

    fun updateStickerCategoryInfos(entities: List<StickerCategory>) {
        stickerCategoryDao.updateAll(entities)
    }

    fun updateStickerGroupInfos(entities: List<StickerGroup>) {
        stickerGroupDao.updateAll(entities)
    }

    /**
     * Null from the wrapper's load is passed straight through, so callers must handle a missing
     * categoryId.
     */
    fun getSingleCategoryInfo(categoryId: Int): StickerCategory? = stickerCategoryDao.load(categoryId)

    fun updateSingleCategoryInfo(categoryInfo: StickerCategory) {
        stickerCategoryDao.update(categoryInfo)
    }

    fun deleteStickerGroupInfos(entities: List<StickerGroup>) {
        stickerGroupDao.deleteAll(entities)
    }

    fun insertSingleCategoryInfo(categoryInfo: StickerCategory) {
        stickerCategoryDao.insert(categoryInfo)
    }

    fun getSingleGroupInfo(groupId: Int): StickerGroup? = stickerGroupDao.load(groupId)

    /**
     * filterId is passed as the lookup key to stickerDao.load, and a null result is returned as
     * is.
     */
    fun getSingleSticker(filterId: Int): Sticker? = stickerDao.load(filterId)

    fun insertSingleGroupInfo(groupInfo: StickerGroup) {
        stickerGroupDao.insert(groupInfo)
    }

    fun updateSingleGroupInfo(groupInfo: StickerGroup) {
        stickerGroupDao.update(groupInfo)
    }

    fun deleteSticker(entities: List<Sticker>) {
        stickerDao.deleteAll(entities)
    }

    /**
     * Returns exactly what stickerDao.loadAll gives, with no filtering or sorting applied here.
     */
    fun getAllSticker(): List<Sticker> = stickerDao.loadAll()

    fun insertSingleSticker(sticker: Sticker) {
        stickerDao.insert(sticker)
    }

    fun updateSingleSticker(sticker: Sticker) {
        stickerDao.update(sticker)
    }
}
