/*
 * Abstract base for downloadable materials: Room stores the download and internal state, while
 * progress and the unzip flag are @Ignore and live only in memory. Subclasses supply the file URL,
 * id and download directory.
 */
package com.zenralor.sweetphoto.bean

import androidx.room.ColumnInfo
import androidx.room.Ignore

abstract class DownloadableMaterial {

    /**
     * 素材下载进度
     */
    @Ignore
    var downloadProgress: Int = 0

    /**
     * 素材下载状态。
     * 默认：0
     *
     * 下载中：-1 ~ 0
     *
     * 已下载：1
     */
    @ColumnInfo(name = "DownloadState")
    var downloadState: Int = 0

    /**
     * 素材内部状态
     */
    @ColumnInfo(name = "InternalState")
    var internalState: Int = 0

    /**
     * 是否正在解压中
     */
    @Ignore
    var isUnZipping: Boolean = false

    abstract fun getFileUrl(): String?

    abstract fun getMaterialId(): Int

    /**
     * 指定的文件下载目录
     */
    abstract fun getDownloadPath(): String

}
