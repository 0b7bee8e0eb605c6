/*
 * Writes an edited selfie to disk and remembers the effect settings it was saved with. Each save
 * also stores the unedited bitmap: once to the original-image path when the data asks for it,
 * otherwise to the backup path. isSameParams() compares new settings with the remembered ones, so
 * a caller can tell whether the edits changed since the last save.
 */
package com.elrovio.camera.beauty;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.quarerio.cameraselfie.telriren.sweetcamera.util.BitmapSaveUtils;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.elrovio.comic.entity.WaterEntity;
import com.elrovio.statistics.FaceStatistics;
import com.elrovio.util.BitmapSaver;

/**
 * 编辑保存类
 */
public class PhotoSaver {

    /**
     * A clone taken in setParams() or after a successful save, and null until one of those runs.
     */
    private SelfieEffectProcessor.EffectState lastParams;
    /**
     * Becomes true only when the original was written successfully. A failed write is retried on
     * the next save.
     */
    private boolean savedOriginal;

    /**
     * 记录效果参数
     *
     * @param params 参数
     */
    public void setParams(SelfieEffectProcessor.EffectState params) {
        // A null argument keeps the previous settings.
        if (params != null) {
            this.lastParams = params.clone();
        }
    }

    /**
     * 检测上次保存的参数与此次参数是否一致
     *
     * @param params 参数
     * @return true表示一致
     */
    public boolean isSameParams(SelfieEffectProcessor.EffectState params) {
        // Effect, filter, skin and watermark must all match. A null on either side counts as
        // different.
        if (params != null && lastParams != null && lastParams.isSameEffect(params)
                && lastParams.isSameFilter(params) && lastParams.isSameSkin(params)
                && WaterEntity.isSame(lastParams.getWaterEntity(), params.getWaterEntity())) {
            return true;
        }
        return false;
    }

    /**
     * 保存照片
     */
    public boolean savePhoto(Bitmap originalBitmap, Bitmap bitmap, @NonNull SelfiePhotoData data, SelfieEffectProcessor.EffectState lastParam) {
        // The original-image path is used only for camera shots that request it, and only until
        // one write succeeds. Later saves on this instance overwrite the backup path instead.
        if (data.ismNeedSaveOriginal() && !data.ismFromAlbum() && !savedOriginal) {
            data.setmSaveOriginalPath(PathUtil.createOrgImagePath());
            savedOriginal = BitmapSaver.saveJpegRecorded(originalBitmap, 0, data.getmSaveOriginalPath());
            //缓存原始图片的地址
            data.setBackUpPath(data.getmSaveOriginalPath());
        } else {
            String backUpImagePath = PathUtil.getBackupImagePath();
            BitmapSaveUtils.saveBitmap(originalBitmap, backUpImagePath, false);
            data.setBackUpPath(backUpImagePath);
        }
        data.setmSavePath(PathUtil.createSaveImagePath());
        // The return value depends only on this write. Failures when storing the original or the
        // backup are not reported.
        boolean b = BitmapSaver.saveBitmap(bitmap, 0, data.getmSavePath(), Bitmap.CompressFormat.JPEG, true);
        if (b) {
            FaceStatistics.detectFaceInfo(bitmap);
            // The remembered settings change only on success, and a null lastParam leaves them as
            // they were.
            if (lastParam != null) {
                lastParams = lastParam.clone();
            }
            return true;
        } else {
            return false;
        }
    }


}
