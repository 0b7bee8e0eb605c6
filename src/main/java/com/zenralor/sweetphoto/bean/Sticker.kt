/*
 * Describes a sticker that Room stores in the STICKER_MATERIAL table and Gson reads from server
 * JSON. The sticker resolves its image either to a bundled asset path or to a download folder
 * named after its group. Copies tagged with a clone type let the same sticker appear as separate
 * entries. onCompareLocal merges the saved local state into a freshly fetched sticker and reports
 * whether the server data changed.
 */
package com.zenralor.sweetphoto.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.elrovio.util.common.OnlineCompareEntity
import com.google.gson.annotations.SerializedName
import com.renvozo.library.util.io.FileUtils
import com.telriren.easyfoto.sticker.StickerConfig
import java.io.File
import java.io.Serializable

/**
 * Description sticker通用类
 */
@Entity(tableName = "STICKER_MATERIAL")
class Sticker : DecorateMaterial(), OnlineCompareEntity<Sticker>, Serializable, Cloneable {

    /**
     * Tags given to copies through copy(); equals treats the same stickerId with different tags as
     * different stickers.
     */
    companion object {
        const val CLONE_RECOMMEND: Int = 1
        const val CLONE_HISTORY: Int = 2
        const val CLONE_INVALID: Int = 0
    }

    @ColumnInfo(name = "StickerId")
    @PrimaryKey
    @SerializedName("m_id")
    var stickerId: Int = 0

    @ColumnInfo(name = "StickerRecommendState")
    @SerializedName("recommend")
    var stickerRecommendState: Int = 0  //推荐状态

    @ColumnInfo(name = "GroupId")
    var groupId: Int = 0    //分类ID

    @ColumnInfo(name = "stickerThumbnail")
    @SerializedName("icon")
    var stickerThumbnail: String? = null    //预览图url

    @ColumnInfo(name = "StickerFile")
    @SerializedName("file")
    var stickerFile: String? = null    //文件url

    @ColumnInfo(name = "StickerSort")
    var stickerSort: Int = 0    //分类内排序

    @ColumnInfo(name = "ContainInHistory")
    var containInHistory: Int = 0

    @ColumnInfo(name = "HistoryTime")
    var historyTime: Long = 0L

    /**
     * Not stored in the table, so a sticker loaded from the database starts as CLONE_INVALID.
     */
    @Ignore
    var cloneType: Int = CLONE_INVALID

    @ColumnInfo(name = "DownloadFromRecommend")
    var downloadFromRecommend: Int = 0

    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * The copy is shallow, so its fields keep the same values as the source; only cloneType is
     * set.
     */
    fun copy(type: Int = CLONE_INVALID): Sticker {
        return (clone() as Sticker).apply { cloneType = type }
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Sticker) {
            other.stickerId == stickerId && other.cloneType == cloneType
        } else {
            false
        }
    }

    override fun getMaterialId(): Int {
        return stickerId
    }

    override fun getFileUrl(): String? {
        return stickerFile
    }

    override fun getDownloadPath(): String {
        return StickerConfig.Companion.getStickerDownloadDir() + groupId + File.separator
    }

    fun getStickerPath(isNeedPrefix: Boolean = true): String {
        val path = if (internalState == 1) {
            val assetPath = "sticker/$groupId/$stickerId.png"
            if (isNeedPrefix) {
                "file:///android_asset/$assetPath"
            } else {
                assetPath
            }
        } else {
            getDownloadPath() + stickerId + ".png"
        }
        return path
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    /**
     * True once progress has started but downloadState has not yet reached 1.
     */
    fun isDownloading(): Boolean {
        return downloadState != 1 && downloadProgress > 0
    }

    /**
     * Bundled stickers keep their files. Other stickers only have their file scheduled for
     * deletion when the JVM exits. Removal is always allowed.
     */
    override fun isNeedRemove(): Boolean {
        //内置素材不处理文件
        if (internalState != 1) {
            File(getStickerPath()).deleteOnExit()
        }
        return true
    }

    fun needDownload(): Boolean {
        return downloadState != 1 && internalState != 1
    }

    override fun toString(): String {
        return stickerId.toString()
    }

    /**
     * Local download, history and clone fields overwrite this fetched sticker's values first, so
     * the saved progress survives the merge.
     */
    override fun onCompareLocal(localEntity: Sticker): Boolean {
        downloadState = localEntity.downloadState
        internalState = localEntity.internalState
        downloadProgress = localEntity.downloadProgress
        containInHistory = localEntity.containInHistory
        historyTime = localEntity.historyTime
        cloneType = localEntity.cloneType
        downloadFromRecommend = localEntity.downloadFromRecommend
        // The listed server fields must all match the local copy for the sticker to count as
        // unchanged.
        var isSame = true and (stickerThumbnail == localEntity.stickerThumbnail).and(stickerRecommendState == localEntity.stickerRecommendState)
            .and(groupId == localEntity.groupId)
            .and(stickerSort == localEntity.stickerSort)
        //内置文件，就不比较了
        if (internalState != 1) {
            //文件地址变化了，认为需要重新下载
            val isDiffResource: Boolean = this.stickerFile != localEntity.stickerFile
            isSame = isSame and !isDiffResource
            // A changed file URL deletes the old image and resets downloadState to 0, so
            // needDownload() returns true again.
            if (isDiffResource) {
                FileUtils.deleteFile(getStickerPath())
                downloadState = 0
            }
        } else {
            // A bundled sticker keeps its local file URL, and its URL is never compared.
            this.stickerFile = localEntity.stickerFile
        }
        return isSame
    }

    /**
     * Stickers that are equal give 0; otherwise the lower stickerId sorts first. The same id with
     * a different cloneType gives 1 in either direction.
     */
    override fun onSortCompare(nextEntity: Sticker): Int {
        val result = if (this == nextEntity) {
            0
        } else {
            if (this.stickerId < nextEntity.stickerId) {
                -1
            } else {
                1
            }
        }
        return result
    }
}
