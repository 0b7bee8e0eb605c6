/*
 * Writes a confirmed selfie to storage: the unedited segment bitmap goes to an original or backup
 * path, then the edited bitmap goes to a fresh save path, and every path is recorded on the
 * SelfiePhotoData. After a successful save it records the flare parameters, so isSameParams can
 * tell whether another save would repeat the same settings.
 */
package com.telriren.twocamera.onefoto.cover.movieconfirm;

import android.graphics.Bitmap;

import com.quarerio.cameraselfie.telriren.sweetcamera.util.BitmapSaveUtils;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.elrovio.statistics.FaceStatistics;
import com.elrovio.util.BitmapSaver;
import com.telriren.rolling.HomeDeepLinkAnalyze;

public class SelfieSaveHelper {

    private MovieConfirmViewModel.FlareEffect lastSaved;
    /**
     * Becomes true only when the original write succeeds; until then each call that qualifies
     * tries a new original path again.
     */
    private boolean originalSaved;

    public boolean isSameParams(MovieConfirmViewModel.FlareEffect params) {
        // With no previous save, or no params, the answer is false, so the first save is never
        // treated as a repeat.
        if (lastSaved == null || params == null) {
            return false;
        }
        return lastSaved.getFlareAlpha() == params.getFlareAlpha() && lastSaved.getFlareMode() == params.getFlareMode();
    }

    public boolean saveSelfie(Bitmap originSegBitmap, Bitmap bitmap, SelfiePhotoData data, MovieConfirmViewModel.FlareEffect params) {
        if (params == null || bitmap == null || bitmap.isRecycled() || data == null) {
            return false;
        }
        // The original is saved only once; later saves only write a backup copy
        if (data.ismNeedSaveOriginal() && !data.ismFromAlbum() && !originalSaved) {
            data.setmSaveOriginalPath(PathUtil.createOrgImagePath());
            originalSaved = BitmapSaver.saveJpegRecorded(originSegBitmap, 0, data.getmSaveOriginalPath());
            // The original file also serves as the backup, so no second copy of the segment bitmap
            // is written.
            data.setBackUpPath(data.getmSaveOriginalPath());
        } else {
            String saveBackUpPath = PathUtil.getBackupImagePath();
            BitmapSaveUtils.saveBitmap(originSegBitmap, saveBackUpPath,false);
            data.setBackUpPath(saveBackUpPath);
        }
        data.setmSavePath(PathUtil.createSaveImagePath());
        // The flare record and face statistics are updated only when the edited image is written,
        // so a failed write leaves the previous record in place for isSameParams.
        if (BitmapSaver.saveJpegRecorded(bitmap, 0, data.getmSavePath())) {
            lastSaved = params.copy(params.getFlareMode(), params.getFlareAlpha());
            FaceStatistics.detectFaceInfo(bitmap);
            if (data.getFilter() != null) {
                HomeDeepLinkAnalyze.Companion.getInstance().anlayzeEventOnBeautyFuncSave(data.getFilter().getFilterId(),3);
            }
            return true;
        }
        return false;
    }
}
