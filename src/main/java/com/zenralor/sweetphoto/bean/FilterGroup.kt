/*
 * Describes a filter group that is stored as a Room row in FILTER_GROUP_INFO and also filled by
 * Gson from server JSON. Fields marked @Transient are kept by Room but skipped by Gson, while
 * @Ignore fields live only in memory. Identity and ordering rest on groupId alone. When server and
 * stored lists are diffed, onCompareLocal carries the local-only state across and reports whether
 * the synced fields differ. computeLocalState derives the group's download state from its
 * filterList.
 */
package com.zenralor.sweetphoto.bean

import android.graphics.Color
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.elrovio.materialmanager.download.request.FilterRequest
import com.elrovio.util.common.DiffableItem
import com.elrovio.util.valueOrDefault
import com.google.gson.annotations.SerializedName

@Entity(tableName = "FILTER_GROUP_INFO")
open class FilterGroup : DiffableItem<FilterGroup> {

    /**
     * 滤镜组ID
     */
    @ColumnInfo(name = "GroupId")
    @SerializedName("m_id")
    @PrimaryKey
    var groupId: Int = 0

    /**
     * 滤镜数量
     */
    @ColumnInfo(name = "FilterCount")
    @SerializedName("count")
    var filterCount: Int = 0

    /**
     * 滤镜组名字
     */
    @ColumnInfo(name = "GroupName")
    @SerializedName("title")
    var groupName: String? = null

    /**
     * 滤镜组描述
     */
    @ColumnInfo(name = "GroupDesc")
    @SerializedName("desc")
    var groupDesc: String? = null

    /**
     * 是否付费
     */
    @ColumnInfo(name = "GroupPaidState")
    @SerializedName("is_paid")
    var paidState: Int = 0

    /**
     * 滤镜组缩略图url
     */
    @ColumnInfo(name = "GroupThumbnail")
    @SerializedName("icon")
    var thumbnail: String? = null

    @ColumnInfo(name = "GroupPaidInfo")
    @SerializedName("product_id")
    var productId: String? = null

    /**
     * 排序优先级
     */
    @ColumnInfo(name = "GroupSort")
    @Transient
    var sort: Int = 0

    /**
     * 标签
     */
    @ColumnInfo(name = "GroupTag")
    @SerializedName("tag")
    var tag: Int = 0

    /**
     * 是否是内置滤镜
     */
    @ColumnInfo(name = "InternalState")
    @SerializedName("is_inside")
    var internalState: Int = 0

    /**
     * 价格
     */
    @ColumnInfo(name = "GroupPrice")
    @Transient
    var price: String? = null

    /**
     * 滤镜组分类
     */
    @ColumnInfo(name = "CategoryId")
    @Transient
    var categoryId: Int = 0

    /**
     * 滤镜列表
     */
    @SerializedName("filter_list")
    @Ignore
    var filterList: List<Filter>? = null

    /**
     * UI颜色
     */
    @ColumnInfo(name = "GroupColor")
    @SerializedName("ui_color")
    var color: String? = null

    /**
     * 分组本地下载状态
     */
    @Ignore
    @Transient
    var localState: Int = 0

    /**
     * The same download state under the name the filter manager sets (-1: downloading).
     */
    var state: Int
        get() = localState
        set(value) {
            // The setter writes through to localState, so state and localState always hold one
            // value.
            localState = value
        }

    /**
     * 最近使用标识
     */
    @Ignore
    @Transient
    var selected: Boolean = false

    /**
     * 是否可用
     */
    @ColumnInfo(name = "isAvailable")
    @SerializedName("is_available")
    var available: Int = 1

    /**
     * 下载类型
     */
    @ColumnInfo(name = "DownloadType")
    @SerializedName("download_type")
    var downloadType: Int = 1

    /**
     * Equality uses only groupId, and hashCode returns that same id, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is FilterGroup && this.groupId == other.groupId
    }

    override fun hashCode(): Int {
        return groupId
    }

    /**
     * For example, groupId 12 with categoryId 3 prints "12->3".
     */
    override fun toString(): String {
        return "$groupId->$categoryId"
    }

    /**
     * Groups sort by ascending groupId. Because equality is also by groupId, unequal groups always
     * have different ids and never compare as 0.
     */
    override fun onSortCompare(nextEntity: FilterGroup): Int {
        if (this == nextEntity) {
            return 0
        }

        return if (this.groupId < nextEntity.groupId) {
            -1
        } else {
            1
        }
    }

    /**
     * If parseColor throws for the stored color string, the exception is swallowed and Color.BLUE
     * is returned.
     */
    fun getColorValue(): Int {
        var value = Color.BLUE
        try {
            value = Color.parseColor(color)
        } catch (ex: Exception) {

        }

        return value
    }

    /**
     * Returns true for every group, unlike StickerCategory, which keeps locked entries.
     */
    override fun isNeedRemove(): Boolean {
        return true
    }

    /**
     * Counts filters whose downloadState is 1. The first filter that is neither downloaded nor
     * idle makes this return -1 at once. Otherwise the result is -2 when every filter is
     * downloaded and -3 when any is not. For example, 3 downloaded out of 3 gives -2, 2 out of 3
     * gives -3, and an empty list gives -2 because 0 equals size 0.
     */
    fun computeLocalState(): Int {
        var downloadCount = 0
        filterList?.run {
            for (item in this) {
                // 1: 已下载
                if (item.downloadState == 1) {
                    downloadCount++
                } else if (FilterRequest.isMaterialBusy(item)) {
                    // -1: 下载中
                    localState = -1
                    // This return skips the rest of the list, so localState is set to -1 here as
                    // well.
                    return -1
                }
            }
        }

        // -2: 全部已下载, -3: 未全部下载
        localState = if (downloadCount == filterList?.size.valueOrDefault(-1)) {
            -2
        } else {
            -3
        }

        return localState
    }

    /**
     * localState and selected are taken from the stored entity before any comparison, so they
     * survive whatever the result. The result is the AND of the listed field comparisons; groupId,
     * downloadType and price are not compared.
     */
    override fun onCompareLocal(localEntity: FilterGroup): Boolean {
        this.localState = localEntity.localState
        this.selected = localEntity.selected

        var isEquals = filterCount == localEntity.filterCount
        isEquals = isEquals and (internalState == localEntity.internalState)
        isEquals = isEquals and (groupName == localEntity.groupName)
        isEquals = isEquals and (groupDesc == localEntity.groupDesc)
        isEquals = isEquals and (thumbnail == localEntity.thumbnail)
        isEquals = isEquals and (productId == localEntity.productId)
        isEquals = isEquals and (sort == localEntity.sort)
        isEquals = isEquals and (tag == localEntity.tag)
        isEquals = isEquals and (color == localEntity.color)
        isEquals = isEquals and (sort == localEntity.sort)
        isEquals = isEquals and (available == localEntity.available)
        isEquals = isEquals and (categoryId == localEntity.categoryId)

        // 付费状态 2 以本地为准
        val isAdFree = localEntity.paidState == 2

        if (isAdFree) {
            this.paidState = 2
        } else {
            isEquals = isEquals and (paidState == localEntity.paidState)
        }

        return isEquals
    }
}
