/*
 * Writes the original and the effected photo to storage and remembers the settings of the last
 * successful save, so a caller can use isSameParams to skip saving again when nothing changed.
 */
package com.elrovio.camera.beauty.confirm;

import android.graphics.Bitmap;

import com.quarerio.cameraselfie.telriren.sweetcamera.util.BitmapSaveUtils;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.elrovio.statistics.FaceStatistics;
import com.elrovio.util.BitmapSaver;

public class MovieSaveHelper {
    private MovieBean lastBean;
    /**
     * Once true, this helper no longer writes the original to a new original-image path; later
     * saves go to the backup path instead.
     */
    private boolean originalSaved;

    public MovieSaveHelper() {
    }

    /**
     * Returns false whenever either side is null, so nothing matches before the first successful
     * save. Otherwise level, mode, filter id and filter alpha must all be equal.
     */
    public boolean isSameParams(MovieBean bean) {
        if (lastBean != null && bean != null) {
            return lastBean.getLevel() == bean.getLevel()
                    && lastBean.getMode() == bean.getMode()
                    && bean.getFilterId() == lastBean.getFilterId()
                    && bean.getFilterAlpha() == lastBean.getFilterAlpha();
        }
        return false;
    }

    public boolean saveImages(
            Bitmap inBitmap, Bitmap effectedBitmap, SelfiePhotoData photoData, MovieBean bean) {
        if (bean == null || effectedBitmap == null || effectedBitmap.isRecycled() || photoData == null) {
            return false;
        }
        // Camera shots that need their original get it written to its own path until that
        // succeeds. In every other case, including album photos, the original goes to the backup
        // path.
        if (photoData.ismNeedSaveOriginal() && !photoData.ismFromAlbum() && !originalSaved) {
            photoData.setmSaveOriginalPath(PathUtil.createOrgImagePath());
            originalSaved = BitmapSaver.saveJpegRecorded(inBitmap, 0,
                    photoData.getmSaveOriginalPath());
            photoData.setBackUpPath(photoData.getmSaveOriginalPath());
        } else {//将原图保存下来
            String originalPath = PathUtil.getBackupImagePath();
            BitmapSaveUtils.saveBitmap(inBitmap, originalPath, false);
            photoData.setBackUpPath(originalPath);
        }
        photoData.setmSavePath(PathUtil.createSaveImagePath());
        boolean save = BitmapSaver.saveJpegRecorded(effectedBitmap, 0, photoData.getmSavePath());
        if (save) {
            // A clone is stored so later changes to the caller's bean do not alter what
            // isSameParams compares against.
            lastBean = bean.clone();
            FaceStatistics.detectFaceInfo(effectedBitmap);
        }
        return save;
    }
}
