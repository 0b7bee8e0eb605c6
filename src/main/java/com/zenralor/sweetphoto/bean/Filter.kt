/*
 * Describes one photo filter, stored by Room in the NEW_FILTER table and filled by Gson from
 * online JSON through the SerializedName keys, while the Ignore fields hold runtime state only.
 * When an online list is merged with stored data, onCompareLocal runs on the online instance with
 * its local match. It first copies the local user and runtime state across, then reports whether
 * the server-side fields are unchanged. cloneType tags copies of one filter shown in different
 * lists, and equals and onSortCompare both depend on it.
 */
package com.zenralor.sweetphoto.bean

import android.text.TextUtils
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.beauty.prefs.AppSettings
import com.elrovio.beautyfilter.NewBeautyFilterManager
import com.elrovio.util.common.OnlineCompareEntity
import com.elrovio.util.nullToDefault
import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.Serializable

/**
 * 新的滤镜实体
 */
@Entity(tableName = "NEW_FILTER")
class Filter() : OnlineCompareEntity<Filter>, Serializable, Cloneable {

    companion object {
        const val CLONE_INVALID = 0

        const val CLONE_RECOMMEND = 1

        const val CLONE_COLLECTED = 2

        /**
         * Each source filter is shallow-cloned and tagged with cloneType, so a copy is unequal to
         * the same filter under another tag. For example, id 7 tagged CLONE_COLLECTED does not
         * equal id 7 tagged CLONE_INVALID.
         */
        fun copyAll(source: List<Filter>, cloneType: Int): List<Filter> {
            return arrayListOf<Filter>().apply {
                source.forEach {
                    add(it.copy(cloneType))
                }
            }
        }
    }

    /**
     * configPath is derived from materialPath, so "a/b" gives "a/b/filterConfig.plist".
     */
    constructor(filterId: Int, materialPath: String?) : this() {
        this.filterId = filterId
        this.materialPath = materialPath
        this.configPath = "${materialPath}/filterConfig.plist"
    }

    constructor(filterId: Int, materialPath: String?, filterNewName: String?, themeColor: Int) : this() {
        this.filterId = filterId
        this.materialPath = materialPath
        this.configPath = "${materialPath}/filterConfig.plist"
        this.filterNewName = filterNewName
        this.themeColor = themeColor
    }

    /**
     * Room primary key, read from the JSON key "m_id".
     */
    @PrimaryKey
    @ColumnInfo(name = "FilterId")
    @SerializedName("m_id")
    var filterId: Int = 0

    @ColumnInfo(name = "CollectedState")
    var collectedState = 0

    @ColumnInfo(name = "CollectedTime")
    var collectedTime = 0L

    // 是否下载
    @ColumnInfo(name = "DownloadState")
    var downloadState = 0

    @ColumnInfo(name = "FilterThumbnail")
    @SerializedName("image")
    var filterThumbnail: String? = null

    @ColumnInfo(name = "FilterNewName")
    @SerializedName("name")
    var filterNewName: String? = null

    @ColumnInfo(name = "FilterOldName")
    @SerializedName("old_name")
    var filterOldName: String? = null

    @ColumnInfo(name = "FilterShopThumbnail")
    @SerializedName("inner_image")
    var filterShopThumbnail: String? = null

    @ColumnInfo(name = "IsFilterRecommend")
    @SerializedName("recommend")
    var filterRecommend = 0

    @ColumnInfo(name = "GroupId")
    var groupId = 0

    @ColumnInfo(name = "FilterFileUrl")
    @SerializedName(value = "config_file")
    var filterFileUrl: String? = null

    @ColumnInfo(name = "FilterSort")
    var filterSort = 0

    @ColumnInfo(name = "DisplayInList")
    @SerializedName("list_display")
    var displayInList = 0

    @ColumnInfo(name = "InternalState")
    var internalState = 0

    @ColumnInfo(name = "FilterDefaultAlpha")
    var filterDefaultAlpha = 0

    /**
     * Kotlin's Transient marks the JVM field transient, so Java serialization and Gson's default
     * exclusion skip it, yet Room still keeps the column; -1 is its starting value.
     */
    @ColumnInfo(name = "AlphaInCamera")
    @Transient
    var alphaInCamera = -1

    @ColumnInfo(name = "NeedNewMode")
    var needNewMode = 0

    @ColumnInfo(name = "NeedBodyMask")
    var needBodyMask = 0

    @ColumnInfo(name = "NeedHairMode")
    var needHairMask = 0

    @ColumnInfo(name = "tag")
    @SerializedName(value = "tag")
    var tag = 0

    /**
     * Ignore fields are not stored by Room; onCompareLocal carries them over from the local
     * entity.
     */
    @Ignore
    var isDeleteState = false

    @Ignore
    var cloneType = CLONE_INVALID

    @ColumnInfo(name = "ShowState")
    var needShow = 0

    @Ignore
    var downloadProgress = 0

    @Ignore
    var materialPath: String? = null

    @Ignore
    var configPath: String? = null

    @Ignore
    var isUnZipping = false

    @Ignore
    var lookName: String? = null

    @Ignore
    var userAlpha = -1

    @Ignore
    var alphaInBeauty = -1

    @Ignore
    var themeColor = 0

    /**
     * Id -17111 returns lookName, or "Preset" when that is empty. Otherwise the old name is used
     * only when useNewName is false and filterOldName is non-empty; in every other case
     * filterNewName is returned.
     */
    fun getFilterName(useNewName: Boolean = true): String? {
        return if (filterId == -17111) {
            if (TextUtils.isEmpty(lookName)) "Preset" else lookName
        } else {
            if (!useNewName && !filterOldName.isNullOrEmpty()) {// 新老开关，是老名称
                filterOldName
            } else {
                filterNewName
            }
        }
    }

    /**
     * 切换相机 或 进入美妆重置透明度值
     *
     * @param isResetInCamera 是否来自相机
     */
    fun resetAlpha(isResetInCamera: Boolean) {
        // In the camera branch userAlpha is always overwritten, even with -1. In the other branch
        // it changes only when isDownloaded() is true.
        if (isResetInCamera) {
            // 若来自相机，美妆透明度等于相机默认透明度
            userAlpha = alphaInCamera

        } else {
            // 若来自美妆时刻，美妆透明度等于滤镜默认透明度
            if (isDownloaded()) userAlpha = filterDefaultAlpha
        }
    }

    /**
     * 判断滤镜是否已经下载
     */
    fun isDownloaded(): Boolean {
        // Ids 0 and -17111 count as downloaded whatever their state fields hold, as does any
        // internal filter (internalState 1).
        return filterId == 0 || filterId == -17111 || internalState == 1 || downloadState == 1
    }

    /**
     * 判断滤镜是否正在下载
     */
    fun isDownloading(): Boolean {
        // A positive progress counts only until downloadState becomes 1, so a finished download is
        // not reported as in progress.
        return downloadProgress > 0 && downloadState != 1
    }

    /**
     * 是否为热门滤镜
     */
    fun isHot(): Boolean {
        // tag 3 makes both isHot and isNew true; 1 is new only and 2 is hot only.
        return tag == 2 || tag == 3
    }

    /**
     * 是否为新滤镜
     */
    fun isNew(): Boolean {
        return tag == 1 || tag == 3
    }

    fun isMakeupFilter(): Boolean {
        return false
    }

    fun isPresetFilter(): Boolean {
        return filterId == -17111
    }

    fun isOriginalFilter(): Boolean {
        return filterId == 0
    }

    fun getFilterStatisticId(): String {
        return if (filterId == -17111) {
            "Preset"

        } else {
            filterId.toString()
        }
    }

    fun alphaToString(): String {
        return "defaultAlpha = $filterDefaultAlpha, userAlpha = $userAlpha, alphaInCamera = $alphaInCamera, alphaInBeauty = $alphaInBeauty"
    }

    /**
     * Object.clone gives a shallow field copy; implementing Cloneable is what keeps it from
     * throwing.
     */
    override fun clone(): Any {
        return super.clone()
    }

    fun copy(type: Int = CLONE_INVALID): Filter {
        return this.clone().let {
            (it as Filter).also { filter -> filter.cloneType = type }
        }
    }

    /**
     * Only filterId and cloneType decide equality, so two instances with different names but the
     * same id and tag are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Filter) {
            other.filterId == this.filterId && other.cloneType == this.cloneType
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun toString(): String {
        return "$filterId"
    }

    /**
     * Returns true when the online entry matches the local one. On a mismatch, the caller's local
     * copy is out of date.
     */
    override fun onCompareLocal(localEntity: Filter): Boolean {

        // With the filter source setting on, nothing is copied and the entry is always treated as
        // matching.
        if (AppSettings.isFilterSourceOn()) return true

        this.collectedState = localEntity.collectedState
        this.collectedTime = localEntity.collectedTime
        this.downloadState = localEntity.downloadState
        this.filterDefaultAlpha = localEntity.filterDefaultAlpha
        this.alphaInCamera = localEntity.alphaInCamera
        this.alphaInBeauty = localEntity.alphaInBeauty
        this.userAlpha = localEntity.userAlpha
        this.needNewMode = localEntity.needNewMode
        this.needBodyMask = localEntity.needBodyMask
        this.needHairMask = localEntity.needHairMask
        this.isDeleteState = localEntity.isDeleteState
        this.cloneType = localEntity.cloneType
        this.needShow = localEntity.needShow
        this.downloadProgress = localEntity.downloadProgress
        this.materialPath = localEntity.materialPath
        this.configPath = localEntity.configPath
        this.isUnZipping = localEntity.isUnZipping
        this.lookName = localEntity.lookName

        // The non-short-circuit and evaluates every comparison. Any differing server field, such
        // as a changed filterSort, makes the result false.
        return ((filterThumbnail == localEntity.filterThumbnail)
                and (filterNewName == localEntity.filterNewName)
                and (filterOldName == localEntity.filterOldName)
                and (filterShopThumbnail == localEntity.filterShopThumbnail)
                and (filterRecommend == localEntity.filterRecommend)
                and (groupId == localEntity.groupId)
                and (filterSort == localEntity.filterSort)
                and (displayInList == localEntity.displayInList)
                and (internalState == localEntity.internalState)
                and (tag == localEntity.tag))
                .let {
                    // An internal filter keeps its local file URL, so its result depends only on
                    // the field comparison above.
                    if (internalState == 1) {
                        this.filterFileUrl = localEntity.filterFileUrl
                        it
                    } else {
                        // A changed URL means the downloaded material no longer applies. The
                        // material path is marked for deletion at JVM exit, and downloadState
                        // drops to 0 so isDownloaded() reports false, unless the id is 0 or
                        // -17111.
                        val compareUrl = this.filterFileUrl == localEntity.filterFileUrl
                        if (!compareUrl) {
                            materialPath?.run {
                                File(this).deleteOnExit()
                            }
                            this.downloadState = 0
                        }
                        compareUrl and it
                    }
                }
    }

    /**
     * Sorts by ascending filterId. Equal ids with different cloneType return 1 rather than 0,
     * because equals also checks the tag.
     */
    override fun onSortCompare(nextEntity: Filter): Int {
        return if (this.equals(nextEntity)) {
            0
        } else {
            if (this.filterId < nextEntity.filterId) -1 else 1
        }
    }

    /**
     * Always allows removal. For a non-internal filter with a non-empty material path, that path
     * is first scheduled for deletion at JVM exit.
     */
    override fun isNeedRemove(): Boolean {
        if (internalState != 1) materialPath?.run { if (isNotEmpty()) File(this).deleteOnExit() }
        return true
    }

    fun getFilterStatisticCategoryId(): String {
        // Looks up the group through NewBeautyFilterManager. A missing group or category gives
        // null, which is passed to nullToDefault with "null".
        return NewBeautyFilterManager.getInstance().getFilterGroup(groupId)?.categoryId?.toString().nullToDefault("null")
    }

    fun isFoodFilter(): Boolean {
        // 目前只有美食一个二级标签，写死id = 5025
        return groupId == 5025
    }

}
