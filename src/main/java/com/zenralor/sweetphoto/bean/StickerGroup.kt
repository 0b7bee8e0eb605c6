/*
 * Room entity and Gson model for a sticker material group, keyed by groupId, with its sticker list
 * filled from JSON only. Besides the stored server fields it holds in-memory UI state: a derived
 * group download status, a lazily chosen background color, and delete and download-all flags.
 * updateGroupDownloadState has to run after stickerList changes to refresh the status.
 * onCompareLocal copies the local-only fields from a stored copy before reporting whether the
 * server fields changed.
 */
package com.zenralor.sweetphoto.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.materialmanager.download.request.DecorateRequest
import com.elrovio.util.ViewUtils2
import com.elrovio.util.common.OnlineCompareEntity
import com.google.gson.annotations.SerializedName
import com.telriren.easyfoto.sticker.StickerConfig
import java.io.File
import java.io.Serializable
import java.util.Random
import kotlin.jvm.Transient

@Entity(tableName = "STICKER_MATERIAL_GROUP")
class StickerGroup : OnlineCompareEntity<StickerGroup>, Serializable,
        Cloneable {
    /**
     * 是否可用
     */
    @ColumnInfo(name = "isAvailable")
    @SerializedName("is_available")
    var available: Int = 1

    /**
     * 离线锁状态
     * 0 当获取列表时，直接能获取到的素材
     *
     * 1 初始直接是不在列表中出现，但本地有资源，需要主动锁定的素材（收藏）
     */
    @ColumnInfo(name = "LockLocalState")
    var lockLocalState: Int = 0

    /**
     * 是否需要显示
     * 0 不显示
     *
     * 1 显示
     */
    @ColumnInfo(name = "NeedShow")
    var needShow: Int = 0

    /**
     * 所属类别
     */
    @ColumnInfo(name = "CategoryId")
    var categoryId: Int = 0

    /**
     * 该组
     * 内部
     * 0 外部
     *
     * 1 内部
     * 不需要展开，直接显示全部，并不显示此条目(包含应用场景的全部)
     *
     * 2 内部
     * 不需要展开，直接显示全部，并显示此条目（包含应用场景的某一个）
     *
     * 后台点击进入后台的应用场景
     *
     */
    @ColumnInfo(name = "InternalState")
    @SerializedName("is_inside")
    var internalState: Int = 0

    /**
     * 贴纸素材组id
     */
    @ColumnInfo(name = "GroupId")
    @SerializedName("m_id")
    @PrimaryKey
    var groupId: Int = 0

    /**
     * 贴纸素材组名称
     */
    @ColumnInfo(name = "GroupName")
    @SerializedName("name")
    var groupName: String? = null

    /**
     * 贴纸素材组封面图连接
     */
    @ColumnInfo(name = "GroupCoverImage")
    @SerializedName("cover_icon")
    var groupCoverImage: String? = null

    /**
     * 贴纸素材组场景图连接
     */
    @ColumnInfo(name = "GroupSceneImage")
    @SerializedName("scene_icon")
    var groupSceneImage: String? = null

    /**
     * 贴纸素材组缩略图连接
     */
    @ColumnInfo(name = "GroupThumbnail")
    @SerializedName("icon")
    var groupThumbnail: String? = null

    /**
     * 贴纸素材组排序
     */
    @ColumnInfo(name = "GroupSort")
    var groupSort: Int = 0

    /**
     * 贴纸素材组标签
     * 0：无
     *
     * 1：orange
     *
     * 2：green
     */
    @ColumnInfo(name = "GroupTag")
    @SerializedName("tag")
    var groupTag: Int = 0


    @SerializedName("sticker")
    @Ignore
    var stickerList: ArrayList<Sticker>? = null

    /**
     * 贴纸素材组下载状态
     * 1 全部已下载
     *
     * -1 未全部下载，且最后一个未下载的贴纸处于下载中
     *
     * 0 其他
     */
    @Ignore
    @Transient
    var groupDownloadStatus: Int = 0

    /**
     * 贴纸素材组背景颜色
     */
    @Ignore
    @Transient
    var groupBgColor = 0

    /**
     * 删除状态
     */
    @Ignore
    @Transient
    var isDeleteState = false

    /**
     * 一键下载状态
     */
    @Ignore
    @Transient
    var isDownloadAllState = false

    /**
     * 贴纸衍生下载方式
     * 0:全下
     * 
     * 1:单下
     */
    @ColumnInfo(name = "DownloadType")
    @SerializedName("download_type")
    var downloadType: Int = 1

    /**
     * true  1，已付费或免费
     *
     * false  2，未付费
     */
    @SerializedName("is_paid")
    @ColumnInfo(name = "GroupPaidState")
    var groupPaidState: Int = 0

    /**
     * Only the value 1 counts as paid or free; 0 and 2 both return false.
     */
    fun isPaidMaterial(): Boolean {
        return groupPaidState == 1
    }

    /**
     * @return 获得素材路径
     */
    fun getDownloadPath(): String {
        // Each group gets its own folder named by groupId under the sticker root, ending with a
        // separator so file names can be appended.
        return StickerConfig.Companion.getDownloadRootPath() + groupId + File.separator
    }

    /**
     * Counts downloaded stickers and asks DecorateRequest whether each other sticker is busy. The
     * busy flag is overwritten each time, so only the last sticker that is not downloaded decides.
     * Example: states [1, busy, idle] give 1 of 3 downloaded and a last answer of false, so the
     * status is 0. States [1, idle, busy] give -1, and all stickers at 1 give 1.
     */
    fun updateGroupDownloadState() {
        var isDownloadAll = false
        var isLegalState = false
        var stickerDownloadCount = 0
        stickerList?.forEach {
            if (it.downloadState == 1) {
                stickerDownloadCount++
            } else {
                // 以最后一个未下载贴纸的结果为准
                isLegalState = DecorateRequest.isMaterialBusy(it)
            }

        }
        isDownloadAll = stickerDownloadCount == ViewUtils2.orDefault(stickerList?.size, -1)
        groupDownloadStatus = if (isDownloadAll) {
            1
        } else {
            if (isLegalState) {
                -1
            } else {
                0
            }
        }
    }

    /**
     * Picks a color once and caches it in groupBgColor, where 0 means none has been chosen yet;
     * nextInt(5) draws an index from 0 to 4.
     */
    fun getRandomBgColor(): Int {
        if (groupBgColor == 0) {
            groupBgColor = BG_COLOR[Random().nextInt(5)]
        }
        return groupBgColor
    }

    /**
     * Shallow copy from Object.clone, so the copy shares the same sticker list.
     */
    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }

    /**
     * Equal when groupId matches; hashCode returns the same id so hashed collections agree.
     */
    override fun equals(other: Any?): Boolean {
        return other is StickerGroup && other?.groupId == groupId
    }

    override fun hashCode(): Int {
        return groupId
    }

    override fun toString(): String {
        return groupId.toString()
    }

    /**
     * True for any lock state except 1, the locally locked entry.
     */
    override fun isNeedRemove(): Boolean {
        return lockLocalState != 1
    }

    /**
     * Takes the lock, visibility, UI flags, download status and background color from localEntity,
     * since none of them is read from the server JSON here. The return value then tells whether
     * all the compared server fields match.
     */
    override fun onCompareLocal(localEntity: StickerGroup): Boolean {
        lockLocalState = localEntity.lockLocalState
        needShow = localEntity.needShow
        isDeleteState = localEntity.isDeleteState
        isDownloadAllState = localEntity.isDownloadAllState
        groupDownloadStatus = localEntity.groupDownloadStatus
        groupBgColor = localEntity.groupBgColor

        return (internalState == localEntity.internalState) and (groupName == localEntity.groupName) and
                (groupCoverImage == localEntity.groupCoverImage) and (groupSceneImage == localEntity.groupSceneImage) and
                (groupThumbnail == localEntity.groupThumbnail) and (groupSort == localEntity.groupSort) and
                (groupTag == localEntity.groupTag) and (groupSort == localEntity.groupSort) and
                (available == localEntity.available) and (categoryId == localEntity.categoryId) and (groupPaidState == localEntity.groupPaidState)
    }

    /**
     * Orders groups by ascending groupId; the same id gives 0.
     */
    override fun onSortCompare(nextEntity: StickerGroup): Int {
        return if (equals(nextEntity)) {
            0
        } else {
            if (groupId < nextEntity.groupId) {
                -1
            } else {
                1
            }
        }
    }

    /**
     * Resource ids of the six background colors; getBgColors returns the array itself, so callers
     * can change the shared values.
     */
    companion object {
        private val BG_COLOR = intArrayOf(R.color.color_F7E2D7, R.color.color_D6E9EE, R.color.color_F6E8D7, R.color.color_DFE6E4, R.color.color_E4E1EC, R.color.color_F3E5E9)
        fun getBgColors() : IntArray {
            return BG_COLOR
        }
    }
}
