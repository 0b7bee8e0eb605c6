/*
 * Completes a makeup suit download. The zip saved at MakeupUtils.getSuitZipPath is unpacked into
 * the suit directory, which is obtained through FileUtils.mkdirs on MakeupUtils.getSuitPath, and
 * the zip is then removed.
 */
package com.elrovio.materialmanager.download.task

import com.elrovio.camera.makeup.MakeupEntity
import com.elrovio.camera.makeup.MakeupUtils
import com.elrovio.materialmanager.DownloadTask
import com.elrovio.materialmanager.download.DownloadException
import app.material.MaterialUtils

/**
 * 妆容套装下载
 *
 */
class MakeupEntityDownloadTask(
    val makeupEntity: MakeupEntity
) : ListenableDownloadTask(
    makeupEntity.file,
    MakeupUtils.getSuitZipPath(makeupEntity)
) {

    override fun onFinish(downloadTask: DownloadTask?, path: String?) {
        // The task finishes once the archive unpacks into the suit directory; a null directory or
        // a failed unpack leads to onFail.
        val dir = com.renvozo.library.k.g.FileUtils.mkdirs(MakeupUtils.getSuitPath(makeupEntity))
        if (dir != null) {
            val unZipSuccess = MaterialUtils.unzipFile(path, dir.path)
            // The delete runs before the result is reported, whether or not unzipping succeeded.
            com.renvozo.library.k.g.FileUtils.delete(path)
            if (unZipSuccess) {
                super.onFinish(downloadTask, path)
            } else {
                super.onFail(this, DownloadException("未解压成功"))
            }
        } else {
            // A null directory is reported as IllegalArgumentException rather than
            // DownloadException.
            super.onFail(this, IllegalArgumentException("文件不存在"))
        }

    }

}
