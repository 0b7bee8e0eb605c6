/*
 * One filter category, read from JSON through Gson and also stored as a Room row. Identity is the
 * categoryId alone: equals, hashCode, toString and onSortCompare all use it. onCompareLocal
 * instead checks name and sort to see whether a stored row differs. The two Transient fields are
 * skipped by Gson but still persisted by Room, while the filter groups come only from JSON.
 */
package com.elrovio.beautyfilter

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.elrovio.util.ViewUtils2
import com.elrovio.util.common.DiffableItem
import com.google.gson.annotations.SerializedName
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.component.PageConfig
import com.zenralor.sweetphoto.bean.FilterGroup

@Entity(tableName = "FILTER_CATEGORY_INFO")
class FilterCategoryInfo : DiffableItem<FilterCategoryInfo>, PageConfig {
    @SerializedName("m_id")
    @ColumnInfo(name = "CategoryId")
    @PrimaryKey
    @JvmField
    var categoryId = 0

    @SerializedName("name")
    @ColumnInfo(name = "CategoryName")
    @JvmField
    var categoryName: String? = null

    /**
     * Ignore keeps the group list out of the table, so rows loaded from the database have it null
     * until it is set.
     */
    @Ignore
    @SerializedName("filter_pack_list")
    private var filterPackList: List<FilterGroup>? = null

    /**
     * Transient makes Gson skip this field, so a freshly parsed category keeps sort 0 until it is
     * set locally.
     */
    @Transient
    @ColumnInfo(name = "CategorySort")
    private var categorySort = 0

    @Transient
    @ColumnInfo(name = "LockLocalState")
    private var lockLocalState = 0 //0 不显示只在实体保留， 1：显示

    /** The category's place in the list (stored as CategorySort). */
    var sort: Int
        get() = categorySort
        set(value) { categorySort = value }

    /** The category's filter groups (filter_pack_list). */
    var groups: List<FilterGroup>?
        get() = filterPackList
        set(value) { filterPackList = value }


    fun setCategoryId(categoryId: Int) {
        this.categoryId = categoryId
    }

    fun setCategorySort(categorySort: Int) {
        this.categorySort = categorySort
    }

    fun getCategoryId(): Int {
        return categoryId
    }

    fun getCategoryName(): String? {
        return categoryName
    }

    fun getCategorySort(): Int {
        return categorySort
    }



    override fun equals(other: Any?): Boolean {
        return other is FilterCategoryInfo && other.categoryId == categoryId
    }

    fun getFilterPackList(): List<FilterGroup>? {
        return filterPackList
    }

    fun getLockLocalState(): Int {
        return lockLocalState
    }

    override fun hashCode(): Int {
        return categoryId
    }

    /**
     * Any value other than 1 asks for removal, so 0 and unknown values such as 2 both return true.
     */
    override fun isNeedRemove(): Boolean {
        return lockLocalState != 1
    }

    override fun toString(): String {
        return categoryId.toString()
    }

    fun setCategoryName(categoryName: String?) {
        this.categoryName = categoryName
    }

    override val pageTitle: String
        get() = ViewUtils2.getOrDefault(categoryName, "")

    fun setLockLocalState(lockLocalState: Int) {
        this.lockLocalState = lockLocalState
    }

    fun setFilterPackList(filterPackList: List<FilterGroup>?) {
        this.filterPackList = filterPackList
    }

    /**
     * Orders by ascending id: 3 against 7 gives -1, 7 against 3 gives 1, and equal ids give 0.
     */
    override fun onSortCompare(nextEntity: FilterCategoryInfo): Int {
        if (equals(nextEntity)) {
            return 0
        }
        return if (categoryId < nextEntity.categoryId) -1 else 1
    }

    override val pageSize: Int
        get() = categoryId

    /**
     * Both sides of the non-short-circuit and are evaluated, and the result is true only when name
     * and sort both match.
     */
    override fun onCompareLocal(localEntity: FilterCategoryInfo): Boolean {
        return (categoryName == localEntity.categoryName) and (categorySort == localEntity.categorySort)
    }
}
