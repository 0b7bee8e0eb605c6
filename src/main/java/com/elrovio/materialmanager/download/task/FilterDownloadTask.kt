/*
 * Completes a filter download. The zip, saved as the filter id plus .zip in the filter directory,
 * is unpacked into a folder named by the filter id and then deleted. isUnZipping is set on the
 * Filter only while unzipping runs, and the base onFinish is called only when the unzip succeeds
 * and the folder exists.
 */
package com.elrovio.materialmanager.download.task

import com.elrovio.beautyfilter.NewFilterConfig
import com.elrovio.materialmanager.DownloadTask
import com.elrovio.materialmanager.download.DownloadException
import com.renvozo.library.util.Debug.Debug
import com.zenralor.sweetphoto.bean.Filter
import app.material.MaterialUtils
import java.io.File

/**
 * 滤镜下载
 */
class FilterDownloadTask (
    private val filter: Filter
) : ListenableDownloadTask(filter.filterFileUrl,
    NewFilterConfig.getFilterDir() + filter.filterId + ".zip"
) {
    override fun onFinish(downloadTask: DownloadTask?, path: String) {
        filter.isUnZipping = true
        //解压
        val dir = File(NewFilterConfig.getFilterDir() + filter.filterId)
        if (!dir.exists()) {
            dir.mkdir()
        }
        val unZipSuccess = MaterialUtils.unzipFile(path, dir.path)
        filter.isUnZipping = false

        // The zip is removed on success and failure alike; a failed delete is only logged.
        val zipFileRemoveSuccess = File(path).delete()
        if (!zipFileRemoveSuccess) {
            Debug.warn("yyp", "zip文件删除失败:$path")
        }

        //校验：解压成功且目录存在

        if (!unZipSuccess) {
            super.onFail(downloadTask, DownloadException("未解压成功"))
        } else {
            val localMaterial =
                File(NewFilterConfig.getFilterDir() + filter.filterId)
            if (localMaterial.exists()) {
                super.onFinish(downloadTask, path)
            } else {
                super.onFail(downloadTask, DownloadException("未解压成功"))
            }
        }
    }

}
