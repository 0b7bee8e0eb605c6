/*
 * Completes a decorate material download. A .zip is unpacked into a folder named by the material
 * id under the doodle material directory, and the archive is then deleted; any other file only has
 * to exist. The outcome goes to the base task's onFinish or onFail.
 */
package com.elrovio.materialmanager.download.task

import com.elrovio.materialmanager.DownloadTask
import com.elrovio.materialmanager.download.DownloadException
import com.renvozo.library.util.Debug.Debug
import com.telriren.easyfoto.doodle.DoodleConfig
import com.zenralor.sweetphoto.bean.DownloadableMaterial
import app.material.MaterialUtils
import java.io.File

/**
 * 装饰资源下载
 */
class DecorateMaterialDownloadTask(
    private val decorateMaterial: DownloadableMaterial,
    targetPath: String
) : ListenableDownloadTask(decorateMaterial.getFileUrl(), targetPath) {

    override fun onFinish(downloadTask: DownloadTask?, path: String) {
        val isZip = filePath.endsWith(".zip")
        val localMaterialDir = File(DoodleConfig.getMaterialDir() + decorateMaterial.getMaterialId())
        if (isZip) {
            // isUnZipping is true only around the unzip call and is reset before any outcome is
            // reported.
            decorateMaterial.isUnZipping = true
            if (!localMaterialDir.exists()) {
                localMaterialDir.mkdir()
            }
            val unZipSuccess = MaterialUtils.unzipFile(path, localMaterialDir.path)
            decorateMaterial.isUnZipping = false
            // The archive is deleted whether or not unzipping worked; a failed delete is only
            // logged.
            val zipFileRemoveSuccess = File(path).delete()
            if (!zipFileRemoveSuccess) {
                Debug.warn("yyp", "zip文件删除失败:$path")
            }
            if (!unZipSuccess) {
                super.onFail(downloadTask, DownloadException("未解压成功"))
            } else {
                // A successful unzip still fails if the folder is empty, or if it cannot be listed
                // and listFiles returns null.
                val files = localMaterialDir.listFiles()
                if (!files.isNullOrEmpty()) {
                    super.onFinish(downloadTask, path)
                } else {
                    super.onFail(downloadTask, DownloadException("未解压成功"))
                }
            }
        } else {
            val localMaterial = File(filePath)
            if (localMaterial.exists()) {
                super.onFinish(downloadTask, path)
            } else {
                super.onFail(downloadTask, DownloadException("未解压成功"))
            }
        }

    }

}
