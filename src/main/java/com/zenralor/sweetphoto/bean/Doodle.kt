/*
 * Describes a doodle material that is both a Room row in DOODLE_MATERIAL and a Gson-mapped server
 * record, and decides where its files live and whether it must be downloaded. When a fresh server
 * list arrives, onCompareLocal carries the local-only state (download, built-in, collect, display,
 * clone type and placeholder colour) from the stored row onto the server object, then reports
 * whether the remaining fields still match. Copies made with copy are tagged by cloneType, which
 * equals and onSortCompare check together with doodleId, so one doodle can appear as separate
 * recommended and collected entries.
 */
package com.zenralor.sweetphoto.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.elrovio.util.common.OnlineCompareEntity
import com.google.gson.annotations.SerializedName
import com.renvozo.library.util.io.FileUtils
import com.telriren.easyfoto.doodle.DoodleConfig
import java.io.File
import java.io.Serializable
import java.util.Random
import kotlin.jvm.Transient

/**
 *
 * @description 涂鸦素材数据bean
 *
 */
@Entity(tableName = "DOODLE_MATERIAL")
class Doodle: DownloadableMaterial(), OnlineCompareEntity<Doodle>, Serializable, Cloneable{
    /**
     * 涂鸦ID
     * 内部状态为1保存的涂鸦文件夹为 doodle/分类id/涂鸦ID
     * 其它一般情况为 DoodleConfig.getDoodleRootPath() + 涂鸦ID
     */
    @PrimaryKey
    @ColumnInfo(name = "DoodleId")
    @SerializedName("m_id")
    var doodleId: Int = 0
    /**
     * 素材金额类型
     */
    @ColumnInfo(name = "PaidState")
    @SerializedName("paid_type")
    var paidState: Int = 0
    /**
     * 素材推荐状态
     */
    @ColumnInfo(name = "DoodleRecommendState")
    @SerializedName("recommend")
    var recommendState: Int = 0
    /**
     * 涂鸦封面
     */
    @ColumnInfo(name = "DoodleThumbnail")
    @SerializedName("icon")
    var doodleThumbnail: String? = null
    /**
     * 涂鸦文件下载地址
     */
    @SerializedName("file")
    @ColumnInfo(name = "DoodleFile")
    var doodleFile: String? = null
    /**
     * 涂鸦标签
     */
    @SerializedName("tag")
    @ColumnInfo(name = "DoodleTag")
    var doodleTag: Int = 0
    /**
     * 当前这份素材 具体数据
     */
    @Ignore
    @Transient
    var param: DoodleParam? = null

    /**
     * 1:当前素材在列表中展示 0:不展示
     */
    @ColumnInfo(name = "ListDisplay")
    @SerializedName("list_display")
    var listDisplay: Int = 0
    /**
     * 是否可以修改色值
     */
    @ColumnInfo(name = "CanEditColor")
    @SerializedName("color_switch")
    var canEditColor: Int = 0
    /**
     * 分类ID
     */
    @ColumnInfo(name = "CategoryId")
    var categoryId: Int = 0
    @ColumnInfo(name = "DoodleCollectState")
    var collectState: Int = 0 // 收藏状态
    @ColumnInfo(name = "DoodleCollectTime")
    var collectTime: Long = 0 // 收藏时的时间戳
    @ColumnInfo(name = "DoodleSort")
    var doodleSort: Int = 0 //排序
    @ColumnInfo(name = "DoodleAmount")
    @SerializedName("amount")
    var doodleAmount: Int = 0 //下载量
    /**
     * Maps the server field single_purchase_product_id to the ProductId column; onCompareLocal
     * compares it against the stored row.
     */
    @ColumnInfo(name = "ProductId")
    @SerializedName("single_purchase_product_id")
    var doodleGoodId: String? = null
    /**
     * 素材是否显示
     * 1：显示，0：不显示
     */
    @ColumnInfo(name = "NeedShow")
    var needShow = 0
    /**
     * 下载方式
     */
    @ColumnInfo(name = "DownloadType")
    @SerializedName("download_type")
    var downloadType : Int = 1
    /**
     * 是否有效
     */
    @ColumnInfo(name = "isAvailable")
    @SerializedName("is_available")
    var available: Int = 1
    /**
     * 当前对象属于哪种复制类型 CLONE_COLLECTED 从用户收藏过来的素材 CLONE_RECOMMEND 从推荐过来的素材
     */
    @Ignore
    @Transient
    var cloneType: Int = CLONE_INVALID

    /**
     * 占位背景色，为0时随机生成
     */
    @Ignore
    @Transient
    var placeHolderColor: Int = 0

    /**
     * 画笔粗细配置
     *
     * @param minBrushSize 画笔粗细的最小值
     * @param maxBrushSize 画笔粗细的最大值
     */
    class DoodleParam(var minBrushSize: Float, var maxBrushSize: Float) : Serializable

    /**
     * Maps alpha linearly onto the brush range from param: with min 2, max 10 and alpha 0.5 the
     * result is 2 + 8 × 0.5 = 6. Without param, alpha is returned unchanged.
     */
    fun getPenSize(alpha: Float): Float {
        val doodleParam = param
        var penSize = alpha
        if (doodleParam != null) {
            val distance: Float = doodleParam.maxBrushSize - doodleParam.minBrushSize
            val widthDistance: Float = distance * penSize
            penSize = doodleParam.minBrushSize + widthDistance
        }
        return penSize
    }

    /**
     * 获取当前素材 内部所保存的Path
     */
    val doodlePath: String
        get() {
            // Built-in material (internalState 1) resolves to a relative path such as doodle/3/17
            // for category 3 and id 17. Other material uses the download root plus the id, with no
            // trailing separator, unlike getDownloadPath.
            return if (internalState == 1) { // 内置素材
                "doodle/" + categoryId + "/" + doodleId
            } else { // 其他情况使用下载目录
                DoodleConfig.getDoodleRootPath() + doodleId
            }
        }

    /**
     * True while the download has not finished (downloadState other than 1) but some progress has
     * been recorded.
     */
    val isDownloading: Boolean
        get() = (downloadState != 1) && (downloadProgress > 0)


    override fun getMaterialId(): Int {
        return doodleId
    }

    /**
     * Built-in material never needs downloading, even when downloadState is not 1.
     */
    fun needDownload(): Boolean {
        return (downloadState != 1) && (internalState != 1)
    }

    override fun getFileUrl(): String? {
        return doodleFile
    }

    override fun getDownloadPath(): String {
        return DoodleConfig.getDoodleRootPath() + doodleId + File.separator
    }

    /**
     * The colour is picked once from index 0 to 4 of the sticker colour table and then cached.
     * Later calls return the same value until placeHolderColor is reset to 0.
     */
    fun getRandomBgColor(): Int {
        if (placeHolderColor == 0) {
            val random = Random().nextInt(5)
            placeHolderColor = StickerGroup.getBgColors()[random]
        }
        return placeHolderColor
    }

    @Throws(CloneNotSupportedException::class)
    fun copy(cloneType: Int = CLONE_INVALID): Doodle {
        val doodle = clone() as Doodle
        doodle.cloneType = cloneType
        return doodle
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun equals(other: Any?): Boolean {
        return if(other == null || other !is Doodle) {
            false
        } else doodleId == other.doodleId && cloneType == other.cloneType
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    /**
     * The local-only fields are copied before anything else, so the internalState check and
     * doodlePath below reflect the stored row rather than the server record.
     */
    override fun onCompareLocal(localEntity: Doodle): Boolean {
        //使用本地信息覆盖原数据

        //--下载完成标识符
        downloadState = localEntity.downloadState
        //--下载过程标识符
        downloadProgress = localEntity.downloadProgress
        //--本地资源标识
        internalState = localEntity.internalState
        //--收藏状态
        collectState = localEntity.collectState
        //--收藏时间
        collectTime = localEntity.collectTime
        //--是否显示
        needShow = localEntity.needShow
        //--复制更新类型
        cloneType = localEntity.cloneType
        //--占位背景色
        placeHolderColor = localEntity.placeHolderColor
        // 比较线上与本地数据是否一致
        var needChange = (recommendState == localEntity.recommendState) and //是否推荐
                (doodleThumbnail == localEntity.doodleThumbnail) and //图片址
                (categoryId == localEntity.categoryId) and
                (doodleSort == localEntity.doodleSort) and
                (available == localEntity.available) and
                (doodleAmount == localEntity.doodleAmount) and
                (doodleTag == localEntity.doodleTag) and
                (doodleGoodId == localEntity.doodleGoodId)

        // 内置素材无需更新下载地址
        if (internalState != 1) {
            // A changed file URL makes the downloaded files stale. The folder is deleted and
            // downloadState is reset to 0, so needDownload reports true again.
            val doodleFileChange = doodleFile != localEntity.doodleFile // 下载地址是否变更
            if (doodleFileChange) {
                FileUtils.deleteDirectory(doodlePath)
                downloadState = 0
            }
            // The result is true only when every field compared above matches and, for
            // non-built-in material, the file URL is unchanged. The non-short-circuit and
            // evaluates each comparison.
            needChange = needChange and !doodleFileChange
        } else {
            // For built-in material the server URL is replaced by the stored one, and the URL
            // takes no part in the result.
            doodleFile = localEntity.doodleFile // 沿用本地的下载地址
        }
        return needChange
    }

    override fun onSortCompare(nextEntity: Doodle): Int {
       // Equal entries give 0; otherwise entries are ordered by doodleId ascending. Entries with
       // the same id but a different cloneType give 1.
       return if(equals(nextEntity)) 0 else if(doodleId < nextEntity.doodleId) -1 else 1
    }

    override fun isNeedRemove(): Boolean {
        // Files of non-built-in material are only scheduled for deletion when the JVM exits. The
        // method returns true in every case.
        if (internalState != 1) // 非内置素材在退出时删除文件
            File(doodlePath).deleteOnExit()
        return true
    }

    override fun toString(): String {
        return "$doodleId-->$paidState"
    }

    companion object {
        const val CLONE_INVALID = 0 //默认:当前对象拷贝类型无效
        const val CLONE_RECOMMEND = 1 //当前对象是从推荐位置克隆而来
        const val CLONE_COLLECTED = 2 //当前对象是从收藏位置克隆而来
    }
}
