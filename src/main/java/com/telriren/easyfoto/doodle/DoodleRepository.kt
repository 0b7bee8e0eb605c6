/*
 * Gives the whole app one entry point for reading and writing doodles and doodle categories. Each
 * call goes straight to one of two DAO objects obtained from DatabaseManager: category calls to
 * the category DAO, doodle calls to the doodle DAO. Both DAOs are fetched lazily on first use and
 * then reused for every later call, so neither is requested until a repository method touches it.
 */
package com.telriren.easyfoto.doodle

import com.renvozo.room.database.DatabaseManager
import com.zenralor.sweetphoto.bean.Doodle
import com.zenralor.sweetphoto.bean.DoodleCategory

/**
 *
 * @Description
 * <p>
 * 涂鸦仓库类，用于管理涂鸦数据的增删改查操作。
 * 使用单例模式确保全局只有一个实例，并通过DAO包装器提供对涂鸦和涂鸦分类数据的访问。
 * 主要功能包括：
 * <ul>
 *   <li>涂鸦分类的增删改查</li>
 *   <li>涂鸦数据的增删改查</li>
 * </ul>
 *
 */
object DoodleRepository {

    // 涂鸦数据库访问对象（懒加载）
    private val doodleDaoLazy by lazy { DatabaseManager.getDoodleLegacyDao() }

    // 涂鸦分类数据库访问对象（懒加载）
    private val doodleCategoryDaoLazy by lazy { DatabaseManager.getSweetDao() }

    // 获取涂鸦分类DAO实例
    private fun getDoodleCategoryDao() = doodleCategoryDaoLazy

    // 获取涂鸦DAO实例
    private fun getDoodleDao() = doodleDaoLazy

    /**
     * 获取所有涂鸦分类
     * @return 涂鸦分类列表
     */
    fun getAllCategory(): MutableList<DoodleCategory> = this.getDoodleCategoryDao().loadAll()

    /**
     * 插入涂鸦分类实体列表
     * @param entities 要插入的涂鸦分类实体列表
     */
    fun insertDoodleCategory(entities: List<DoodleCategory>) = this.getDoodleCategoryDao().notifyBatchUpdating(entities)

    /**
     * 插入涂鸦实体列表
     * @param entities 要插入的涂鸦实体列表
     */
    fun insertDoodle(entities: List<Doodle>) = this.getDoodleDao().notifyBatchUpdating(entities)

    /**
     * 更新涂鸦分类实体列表
     * @param entities 要更新的涂鸦分类实体列表
     */
    fun updateDoodleCategory(entities: List<DoodleCategory>) = this.getDoodleCategoryDao().replaceAll(entities)

    /**
     * 更新涂鸦实体列表
     * @param entities 要更新的涂鸦实体列表
     */
    fun updateDoodle(entities: List<Doodle>) = this.getDoodleDao().replaceAll(entities)

    /**
     * 删除涂鸦分类实体列表
     * @param entities 要删除的涂鸦分类实体列表
     */
    fun deleteDoodleCategory(entities: List<DoodleCategory>) = this.getDoodleCategoryDao().deleteAll(entities)

    /**
     * Looks the category up by its key and returns null when the DAO finds nothing for that id.
     */
    fun getSingleCategory(categoryId: Int): DoodleCategory? = this.getDoodleCategoryDao().getByKey(categoryId)

    fun updateSingleCategory(categoryInfo: DoodleCategory) = this.getDoodleCategoryDao().putToCache(categoryInfo)

    fun insertSingleCategory(categoryInfo: DoodleCategory) = this.getDoodleCategoryDao().notifyDeleting(categoryInfo)

    /**
     * Loads every stored doodle through the doodle DAO, mirroring getAllCategory for categories.
     */
    fun getAllDoodle(): MutableList<Doodle> = this.getDoodleDao().loadAll()

    fun deleteDoodle(entities: List<Doodle>) = this.getDoodleDao().deleteAll(entities)

    /**
     * The id is passed to the doodle DAO as the lookup key, despite the parameter's name; null
     * comes back when no doodle matches.
     */
    fun getSingleDoodle(filterId: Int): Doodle? = this.getDoodleDao().getByKey(filterId)

    fun insertSingleDoodle(doodle: Doodle) = this.getDoodleDao().notifyDeleting(doodle)

    fun updateSingleDoodle(doodle: Doodle) = this.getDoodleDao().putToCache(doodle)

}
