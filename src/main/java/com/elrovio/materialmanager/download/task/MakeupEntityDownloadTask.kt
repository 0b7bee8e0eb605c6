package com.elrovio.materialmanager.download.task

import com.elrovio.camera.makeup.MakeupEntity
import com.elrovio.camera.makeup.MakeupUtils
import com.elrovio.materialmanager.DownloadTask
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
        // Once the suit directory is available the task finishes; only a null directory leads to
        // onFail.
        val dir = com.renvozo.library.k.g.FileUtils.mkdirs(MakeupUtils.getSuitPath(makeupEntity))
        if (dir != null) {
            MaterialUtils.unzipFile(path, dir.path)
            com.renvozo.library.k.g.FileUtils.delete(path)
            super.onFinish(downloadTask, path)
        } else {
            super.onFail(this, IllegalArgumentException("文件不存在"))
        }

    }

}
