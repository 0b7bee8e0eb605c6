/*
 * Completes a makeup style material download. The source URL is configUrl, or styleConfig when
 * configUrl is null, or an empty string when both are null. The file is saved in the makeup style
 * material directory under that URL's last path segment.
 */
package com.elrovio.materialmanager.download.task

import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil
import com.elrovio.materialmanager.DownloadTask
import com.elrovio.materialmanager.download.DownloadException
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupMaterial
import app.material.MaterialUtils
import java.io.File

/**
 * 妆容素材下载
 *
 */
class MakeupMaterialDownloadTask(
    val makeupMaterial: MakeupMaterial
) : ListenableDownloadTask(
    makeupMaterial.configUrl ?: makeupMaterial.styleConfig ?: "",
    PathUtil.getMakeupStyleMaterialDir() + File(makeupMaterial.configUrl ?: makeupMaterial.styleConfig ?: "").name
) {

    override fun onFinish(downloadTask: DownloadTask?, path: String?) {
        val srcFile = File(path)
        // A missing file fails before any unpacking, and this task is passed to onFail.
        if (!srcFile.exists()) {
            super.onFail(this, DownloadException("文件不存在"))
            return
        }
        // Unpacked into the style folder keyed by onlineId; only unzipFile's result decides
        // between finish and fail.
        val unZipSuccess = MaterialUtils.unzipFile(path, PathUtil.getMakeupStylePath(makeupMaterial.onlineId))
        // The zip is not deleted here; mkdirs is called on the zip file's own path after
        // unpacking.
        com.renvozo.library.k.g.FileUtils.mkdirs(srcFile)
        if (unZipSuccess) {
            super.onFinish(downloadTask, path)
        } else {
            super.onFail(this, DownloadException("未解压成功"))
        }
    }
}
