/*
 * One entry point to the category, filter group and filter DAOs obtained from DatabaseManager,
 * with single-item and list methods for each type. Each DAO is fetched lazily on first use.
 * Single-item updates go through the DAO's putToCache, while list updates go through
 * notifyUpdating; neither calls an update method directly.
 */
package com.elrovio.beautyfilter

import com.renvozo.room.database.DatabaseManager
import com.zenralor.sweetphoto.bean.Filter
import com.zenralor.sweetphoto.bean.FilterGroup

class NewFilterRepository {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still fetch the DAO only
     * once.
     */
    private val filterCategoryInfoDao by lazy {
        DatabaseManager.getFilterCategoryInfoDao()
    }

    private val filterGroupInfoDao by lazy {
        DatabaseManager.getFilterGroupDao()
    }

    private val newFilterDao by lazy {
        DatabaseManager.getFilterDao()
    }


    fun getAllCategoryInfo(): List<FilterCategoryInfo> {
        return filterCategoryInfoDao.getAll()
    }

    fun getSingleCategoryInfo(categoryId: Int): FilterCategoryInfo? {
        return filterCategoryInfoDao.getByKey(categoryId)
    }

    fun insertSingleCategoryInfo(categoryInfo: FilterCategoryInfo) {
        filterCategoryInfoDao.insert(categoryInfo)
    }

    /**
     * Delegates to putToCache, unlike insertSingleCategoryInfo, which calls insert.
     */
    fun updateSingleCategoryInfo(categoryInfo: FilterCategoryInfo) {
        filterCategoryInfoDao.putToCache(categoryInfo)
    }

    fun getAllFilterGroupInfo(): List<FilterGroup> {
        return filterGroupInfoDao.getAll()
    }

    fun getSingleGroupInfo(groupId: Int): FilterGroup? {
        return filterGroupInfoDao.getByKey(groupId)
    }

    fun insertSingleGroupInfo(groupInfo: FilterGroup) {
        filterGroupInfoDao.insert(groupInfo)
    }

    fun updateSingleGroupInfo(groupInfo: FilterGroup) {
        filterGroupInfoDao.putToCache(groupInfo)
    }

    fun getAllNewFilter(): List<Filter> {
        return newFilterDao.getAll()
    }

    fun getSingleNewFilter(filterId: Int): Filter? {
        return newFilterDao.getByKey(filterId)
    }

    fun insertSingleNewFilter(filter: Filter) {
        newFilterDao.insert(filter)
    }

    fun updateSingleNewFilter(filter: Filter) {
        newFilterDao.putToCache(filter)
    }

    /**
     * The list variants pass the whole list in one call to the DAO's list overloads.
     */
    fun insertFilterCategoryInfos(entities: List<FilterCategoryInfo>) {
        filterCategoryInfoDao.insert(entities)
    }

    fun deleteFilterCategoryInfos(entities: List<FilterCategoryInfo>) {
        filterCategoryInfoDao.delete(entities)
    }

    /**
     * List updates call notifyUpdating, a different DAO method from the putToCache used for single
     * items.
     */
    fun updateFilterCategoryInfos(entities: List<FilterCategoryInfo>) {
        filterCategoryInfoDao.notifyUpdating(entities)
    }

    fun insertFilterGroupInfos(entities: List<FilterGroup>) {
        filterGroupInfoDao.insert(entities)
    }

    fun deleteFilterGroupInfos(entities: List<FilterGroup>) {
        filterGroupInfoDao.delete(entities)
    }

    fun updateFilterGroupInfos(entities: List<FilterGroup>) {
        filterGroupInfoDao.notifyUpdating(entities)
    }

    fun insertNewFilter(entities: List<Filter>) {
        newFilterDao.insert(entities)
    }

    fun deleteNewFilter(entities: List<Filter>) {
        newFilterDao.delete(entities)
    }

    fun updateNewFilter(entities: List<Filter>) {
        newFilterDao.notifyUpdating(entities)
    }
}
