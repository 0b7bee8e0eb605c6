/*
 * Room DAO for the FILTER_CATEGORY_INFO table. It fills in the BaseDao contract keyed by Int and
 * adds single-item and list variants for reading, inserting, updating and deleting
 * FilterCategoryInfo rows. Room generates the implementation from these annotations, so the SQL
 * column names must match the ColumnInfo names on the entity.
 */
package com.elrovio.beautyfilter

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.database.dao.BaseDao

/**
 * 数据库：FILTER_CATEGORY_INFO
 */
@Dao
interface FilterCategoryDao : BaseDao<FilterCategoryInfo, Int> {

    /**
     * No ORDER BY is applied, so the row order is not tied to CategorySort.
     */
    @Query("select * from FILTER_CATEGORY_INFO")
    fun selectAllCategoryInfos(): MutableList<FilterCategoryInfo>?

    @Query("select * from FILTER_CATEGORY_INFO where CategoryId=:key")
    fun selectCategoryInfoById(key: Int?): FilterCategoryInfo?

    @Query("select CategoryId from FILTER_CATEGORY_INFO")
    override fun queryIds(): MutableList<Int>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insertAll(entities: Iterable<FilterCategoryInfo>?)

    /**
     * Update and Delete match rows by the primary key CategoryId, and entities with no matching
     * row are skipped.
     */
    @Update
    override fun updateAll(entities: Iterable<FilterCategoryInfo>?)

    @Delete
    override fun deleteAll(entities: Iterable<FilterCategoryInfo>?)

    @Update
    fun updateCategoryInfo(categoryInfo: FilterCategoryInfo?)

    /**
     * REPLACE overwrites a row with the same CategoryId instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCategoryInfo(categoryInfo: FilterCategoryInfo)

    @Delete
    fun deleteCategoryInfo(categoryInfo: FilterCategoryInfo?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplaceCategoryInfo(categoryInfo: FilterCategoryInfo?)

    @Delete
    fun deleteCategoryInfos(entities: MutableList<FilterCategoryInfo>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCategoryInfos(entities: MutableList<FilterCategoryInfo>)

    @Update
    fun updateCategoryInfos(entities: MutableList<FilterCategoryInfo>)

    @Update
    fun updateCategoryInfoEntity(entity: FilterCategoryInfo)
}
