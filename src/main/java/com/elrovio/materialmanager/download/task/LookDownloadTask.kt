/*
 * Completes a Look download, saved in the Look material directory under the URL's last path
 * segment, by unpacking it to the path LookMakeupParser builds for the material.
 */
package com.elrovio.materialmanager.download.task

import com.elrovio.materialmanager.DownloadTask
import com.elrovio.materialmanager.download.DownloadException
import com.telriren.twocamera.onefoto.armaterial.LookMakeupParser
import com.zenralor.sweetphoto.bean.LookMaterial
import app.material.MaterialUtils
import java.io.File

/**
 * Look 素材下载
 *
 */
class LookDownloadTask(
    private val lookMaterial: LookMaterial
) : ListenableDownloadTask(
    lookMaterial.url,
    LookMakeupParser.getLookMaterialDir() + File(lookMaterial.url).name
) {
    override fun onFinish(downloadTask: DownloadTask?, path: String?) {
        val srcFile = File(path)
        // A missing download fails at once with no unpacking, and this task, not the given
        // downloadTask, is passed to onFail.
        if (!srcFile.exists()) {
            super.onFail(this, DownloadException("文件不存在"))
            return
        }
        val unZipSuccess = MaterialUtils.unzipFile(path, LookMakeupParser.buildLookPath(lookMaterial))
        com.renvozo.library.k.g.FileUtils.mkdirs(srcFile)
        // Only unzipFile's result picks onFinish or onFail.
        if (unZipSuccess) {
            super.onFinish(downloadTask, path)
        } else {
            super.onFail(this, DownloadException("未解压成功"))
        }
    }

}
