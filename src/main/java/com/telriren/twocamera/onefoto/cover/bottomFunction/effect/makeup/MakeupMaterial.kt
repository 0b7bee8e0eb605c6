/*
 * Holds one makeup material as a single record that serves as the JSON model (SerializedName
 * keys), the Room row of MAKEUP_MATERIAL (ColumnInfo names) and the MakeupEntity the makeup UI
 * reads. Fields marked Ignore are screen-only state and are neither stored nor read back by Room.
 * When a fresh online list is merged with stored rows, onCompareLocal reports whether the row
 * changed and carries local-only state (row id, download flag, built-in flag, slider default) onto
 * the incoming copy. Identity in equals, hashCode and onSortCompare rests only on onlineId.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import android.util.SparseIntArray

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.elrovio.camera.param.MakeupParam
import com.elrovio.util.common.DiffableItem
import com.google.gson.annotations.SerializedName

/**
 * 美妆的素材
 */
@Entity(tableName = "MAKEUP_MATERIAL")
class MakeupMaterial : DiffableItem<MakeupMaterial>, MakeupEntity {

    /**
     * Id 线上ID
     */
    @SerializedName(value = "m_id")
    @ColumnInfo(name = "onlineId")
    override var onlineId: String = ""

    /**
     * 美妆组的标记
     */
    @ColumnInfo(name = "groupId")
    var groupId: String = ""

    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var entityId: Int = 0

    /**
     * 美妆的配置信息的样式
     */
    @SerializedName(value = "style_config")
    @ColumnInfo(name = "styleConfig")
    var styleConfig: String? = null

    /**
     * Has no SerializedName, so it is never set from JSON; 1 means the material counts as enabled,
     * which also drives isNeedRemove.
     */
    @ColumnInfo(name = "isInside")
    var isInside: Int = 0

    /**
     * 名字
     */
    @SerializedName(value = "name")
    @ColumnInfo(name = "name")
    var name: String? = null

    /**
     * 匹配的机型
     */
    @SerializedName(value = "apply_model")
    @ColumnInfo(name = "applyModel")
    var applyModel: List<Int>? = null

    /**
     * 1是默认
     */
    @SerializedName(value = "default")
    @ColumnInfo(name = "default")
    override var defaultValue: Int = 0

    /**
     * 图标
     */
    @SerializedName(value = "icon")
    @ColumnInfo(name = "icon")
    var icon: String? = null

    /**
     * bundle 配置的网址。
     */
    @SerializedName(value = "config_file")
    @ColumnInfo(name = "url")
    var configUrl: String? = null

    /**
     * 美妆的color，用于美妆的色号
     */
    @SerializedName(value = "color")
    @ColumnInfo(name = "color")
    var color: String? = null

    /**
     * 是否是付费素材。
     * 0是免费素材，1是付费素材
     */
    @SerializedName(value = "paid_type")
    @ColumnInfo(name = "paidType")
    var paidType: Int = 0

    /**
     * 标签的类型
     */
    @SerializedName(value = "tag")
    @ColumnInfo(name = "tag")
    var tag: Int = 0

    /**
     * slider alpha value
     */
    @SerializedName(value = "slider_degree")
    @ColumnInfo(name = "defaultAlpha")
    var defaultAlpha: Int = 0

    /**
     * 美妆的类型，1 为单效果
     */
    @SerializedName(value = "config_type")
    @ColumnInfo(name = "configType")
    var configType: Int = 2

    /**
     * 素材的下载类型
     */
    @SerializedName(value = "download_type")
    @ColumnInfo(name = "downloadType")
    var downloadType: Int = 1

    /**
     * 是否为已经下载的
     */
    @ColumnInfo(name = "isDownloaded")
    var isDownloaded: Int = 0

    /**
     * 控制该条数据是否能够使用
     */
    @SerializedName(value = "is_available")
    @ColumnInfo(name = "isAvailable")
    var isAvailable: Int = 1

    /**
     * Returned by getStrength.
     */
    @SerializedName(value = "sort")
    @ColumnInfo(name = "sort")
    var sort: Int = 0

    /**
     * Compared in onCompareLocal.
     */
    @SerializedName(value = "status")
    @ColumnInfo(name = "status")
    var status: Int = 1

    /**
     * Screen-only slot index, returned by getOrder.
     */
    @Ignore
    var position: Int = 0

    /**
     * 当前的 progress值
     */
    @Ignore
    var currentAlpha: Int = 0

    /**
     * 最大值
     */
    @Ignore
    var maxAlpha: Int = 100

    /**
     * Per-position slider values that override defaultAlpha in getValueAt; filled by setPosition
     * and emptied by reset.
     */
    @Ignore
    val alphaMap = SparseIntArray()

    /**
     * Read by both isSelected and isVisible; setSelected does not change it.
     */
    @Ignore
    var checked: Boolean = false

    /**
     * True while the material's files are being downloaded; not stored.
     */
    @Ignore
    var isDownloading: Boolean = false

    /**
     * Room is told to ignore this constructor, so it builds rows through the one below.
     */
    @Ignore
    constructor()

    /**
     * styleConfig is not a parameter, so Room fills it through its property after construction.
     */
    constructor(
        entityId: Int,
        onlineId: String,
        isInside: Int,
        groupId: String,
        name: String?,
        applyModel: List<Int>?,
        defaultValue: Int,
        icon: String?,
        configType: Int,
        configUrl: String?,
        color: String?,
        paidType: Int,
        tag: Int,
        defaultAlpha: Int,
        downloadType: Int,
        isDownloaded: Int,
        sort: Int,
        isAvailable: Int,
        status: Int
    ) {
        this.entityId = entityId
        this.onlineId = onlineId
        this.isInside = isInside
        this.groupId = groupId
        this.name = name
        this.applyModel = applyModel
        this.defaultValue = defaultValue
        this.icon = icon
        this.configType = configType
        this.configUrl = configUrl
        this.color = color
        this.paidType = paidType
        this.tag = tag
        this.defaultAlpha = defaultAlpha
        this.downloadType = downloadType
        this.isDownloaded = isDownloaded
        this.sort = sort
        this.isAvailable = isAvailable
        this.status = status
    }

    /**
     * Single-effect materials (configType 1) are the only ones whose stored slider default
     * survives a merge in onCompareLocal.
     */
    fun isSingle(): Boolean {
        return configType == 1
    }

    /**
     * Two materials with the same onlineId are equal even when every other field differs.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        return if (other is MakeupMaterial) {
            onlineId == other.onlineId
        } else {
            super.equals(other)
        }
    }

    /**
     * Kept consistent with equals by hashing only onlineId.
     */
    override fun hashCode(): Int {
        return onlineId.hashCode()
    }

    /**
     * Returns true only when every listed field matches the stored row and, if both applyModel
     * lists are non-null, they have the same size and each remote id appears in the local list; if
     * either list is null, the list check is skipped. For example, remote [3, 5] against local [5,
     * 3] still matches. The side effects run whatever the result.
     */
    override fun onCompareLocal(localEntity: MakeupMaterial): Boolean {
        // Adopts the stored row id before anything else so that a later save overwrites the same
        // row.
        entityId = localEntity.entityId
        var isNew = onlineId == localEntity.onlineId
                && name == localEntity.name
                && icon == localEntity.icon
                && configUrl == localEntity.configUrl
                && defaultAlpha == localEntity.defaultAlpha
                && sort == localEntity.sort
                && groupId == localEntity.groupId
                && isAvailable == localEntity.isAvailable
                && status == localEntity.status
                && downloadType == localEntity.downloadType
                && defaultValue == localEntity.defaultValue
                && paidType == localEntity.paidType
                && configType == localEntity.configType
                && styleConfig == localEntity.styleConfig
                && color == localEntity.color
                && tag == localEntity.tag

        val remoteList: List<Int>? = applyModel
        val localList = localEntity.applyModel
        if (remoteList != null && localList != null) {
            isNew = isNew && remoteList.size == localList.size
            if (isNew) {
                val equalList = remoteList.map { itemId ->
                    var isEqual = false
                    localList.forEach { localItemId ->
                        if (itemId == localItemId) {
                            isEqual = true
                        }
                    }
                    isEqual
                }
                isNew = isNew && !equalList.contains(false)
            }
        }

        // A stored single-effect material that is enabled keeps its local slider default over the
        // server's.
        if (localEntity.isSingle() && localEntity.isEnabled()) {
            defaultAlpha = localEntity.defaultAlpha
        }
        // The download flag stays valid only while the bundle URL is unchanged; a new configUrl
        // leaves the incoming isDownloaded value, which is 0 by default.
        if (configUrl == localEntity.configUrl) {
            isDownloaded = localEntity.isDownloaded
        }
        // A stored enabled material stays enabled and counts as downloaded, which overrides the
        // URL check above.
        if (localEntity.isEnabled()) {
            isInside = 1
            isDownloaded = 1
        }

        return isNew
    }

    override fun isApplied() = paidType == 1

    override fun isHidden() = isDownloaded == 1

    override fun isTagged() = tag == 1

    override fun isNew() = downloadType == 2

    override fun isCustom() = isSingle()

    override fun isPreset() = defaultValue == 1

    override fun isBuiltIn() = isPreset()

    override fun isPaid() = isApplied()

    override fun isSelected() = checked

    override fun getMakeupType() = getCategory()

    override fun isVisible(): Boolean {
        return checked
    }

    override fun isEnabled(): Boolean {
        return isInside == 1
    }

    override fun isEditable(): Boolean {
        return false
    }

    /**
     * isEditable always returns false, so the title is always onlineId.
     */
    override fun getTitle(): String {
        return if (isEditable()) {
            "Preset"
        } else {
            onlineId
        }
    }

    /**
     * Example: with defaultAlpha 60 and setPosition(2, 80), index 2 gives 80 and index 3 gives 60;
     * after reset every index gives 60.
     */
    override fun getValueAt(index: Int): Int {
        return alphaMap.get(index, defaultAlpha)
    }

    override fun getParams(): ArrayList<MakeupParam> {
        return ArrayList()
    }

    override fun getIconPath(): String {
        return getMaterialId()
    }

    override fun getSubType(): Int {
        return currentAlpha
    }

    override fun getMaterialId(): String {
        return onlineId
    }

    /**
     * Prefers color, then styleConfig, then white.
     */
    override fun getDisplayName(): String {
        return color ?: styleConfig ?: "#ffffff"
    }

    override fun getImagePath(): String? {
        return icon
    }

    override fun getThumbPath(): String? {
        return name
    }

    override fun getStrength(): Int {
        return sort
    }

    override fun getProgress(): Int {
        return maxAlpha
    }

    /**
     * Derived from groupId through MakeupIdHelper; getMakeupType returns the same value.
     */
    override fun getCategory(): Int {
        return MakeupIdHelper.fromMakeupIdToModule(groupId)
    }

    override fun getOrder(): Int {
        return position
    }

    override fun getDefaultAlphaValue(): Int {
        return defaultAlpha
    }

    /**
     * Covers downloadType 2 and 3, while isNew covers only 2.
     */
    override fun isFavorite(): Boolean {
        return downloadType == 2 || downloadType == 3
    }

    override fun setLevel(value: Int) {
        currentAlpha = value
    }

    override fun setIndex(value: Int) {
        maxAlpha = value
    }

    override fun reset() {
        alphaMap.clear()
    }

    override fun setPosition(position: Int, value: Int) {
        alphaMap.put(position, value)
    }

    override fun isNeedRemove(): Boolean {
        return !isEnabled()
    }

    /**
     * Returns 0 for equal onlineIds and otherwise orders by string comparison of onlineId.
     */
    override fun onSortCompare(nextEntity: MakeupMaterial): Int {
        return if (this == nextEntity) 0 else onlineId.compareTo(nextEntity.onlineId)
    }

    /**
     * Selection state comes only from checked.
     */
    override fun setSelected(selected: Boolean) {
        // ignored.
    }
}
