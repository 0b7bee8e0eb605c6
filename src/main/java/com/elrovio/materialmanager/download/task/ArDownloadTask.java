/*
 * Downloads the AR background archive from the material's dbg URL, unzips it into the AR
 * background folder and deletes the archive, then renames the extracted entry and reports
 * completion to listeners; a failed unzip is reported as a failure instead.
 */
package com.elrovio.materialmanager.download.task;

import com.renvozo.global.billing.util.AppContext;
import app.material.MaterialUtils;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils;
import com.elrovio.materialmanager.DownloadTask;
import com.elrovio.materialmanager.download.DownloadException;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.sweetphoto.bean.ArMaterial;

import java.io.File;

public class ArDownloadTask extends ListenableDownloadTask {
    private ArMaterial material;

    public ArDownloadTask(ArMaterial material) {
        // Saved in the AR root as "bg" plus the material number, a name apart from the bare number
        // MaterialDownloadTask uses in the same root.
        super(material.getDbgUrl(),
                ArMaterialUtils.getArRootDir(AppContext.getContext()) + File.separator + "bg" + material.getNumber());
        this.material = material;
    }

    @Override
    public void onFinish(DownloadTask task, String relativePath) {
        String folderPath = ArMaterialUtils.getArBgDir(AppContext.getContext());
        boolean result = MaterialUtils.unzipFile(relativePath, folderPath);
        if (!new File(relativePath).delete()) {
            Debug.warn("zip文件删除失败:" + relativePath);
        }

        if (result) {
            File zipgFile = new File(folderPath + material.getDbgNumber());
            if (zipgFile.exists()) {
                String fileName = ArMaterialUtils.getFileNameWithoutExtension(material.getDbgUrl());
                // The entry named by the dbg number takes the URL's file name without extension; a
                // failed rename is only logged, and completion is still reported.
                if (!zipgFile.renameTo(new File(folderPath + fileName))) {
                    Debug.warn("文件重命名删除失败:" + relativePath);
                }
            }

            super.onFinish(task, relativePath);
        } else {
            super.onFail(task, new DownloadException("未解压成功"));
        }
    }
}
