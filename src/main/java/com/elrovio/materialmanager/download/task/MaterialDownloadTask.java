/*
 * Downloads a material archive from its file URL, unzips it into the AR file folder and deletes
 * the archive. Completion is reported only if the unzipped folder named by the material number
 * exists and its version, when one is recorded, is allowed by config; every other outcome is
 * forwarded to listeners as a failure with its own message.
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

public class MaterialDownloadTask extends ListenableDownloadTask {
    private ArMaterial material;

    public MaterialDownloadTask(ArMaterial material) {
        super(material.getFileUrl(), ArMaterialUtils.getArRootDir(AppContext.getContext()) + File.separator + material.getNumber());

        this.material = material;
    }

    @Override
    public void onFinish(DownloadTask task, String relativePath) {
        String folderPath = ArMaterialUtils.getArFileDir(AppContext.getContext());
        boolean result = MaterialUtils.unzipFile(relativePath, folderPath);
        // The archive is removed even when unzipping failed; a failed delete is only logged.
        if (!new File(relativePath).delete()) {
            Debug.warn("zip文件删除失败:" + relativePath);
        }

        if (result) {
            File folderFile = new File(folderPath + material.getNumber());
            if (folderFile.exists()) {
                String version = ArMaterialUtils.readArVersion(folderPath + material.getNumber());
                // A null version skips the config check, so a folder without a readable version is
                // accepted.
                if(version != null && !ArMaterialUtils.isAllowedByConfig(version)){
                    super.onFail(task, new DownloadException("非版本可用"));
                }else{
                    super.onFinish(task, relativePath);
                }
            } else {
                super.onFail(task, new DownloadException("文件不存在"));
            }
        } else {
            super.onFail(task, new DownloadException("未解压成功"));
        }
    }
}
