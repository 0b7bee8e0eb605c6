/*
 * Classifies a selfie photo by whether its shape matches the screen and whether it is smaller than
 * the save size. Album photos are measured from their file via BitmapBytes.getImageSize; camera
 * photos are judged from the capture ratio code and the photo height.
 */
package com.elrovio.camera.beauty;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.elrovio.util.common.BitmapBytes;
import com.elrovio.util.common.ColorUtils;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.util.Debug.Debug;

public class PhotoJudge {

    private static final String TAG = "JudgeUtil";

    public static JudgeResult judgePhoto(@NonNull SelfiePhotoData selfiePhotoData) {
        JudgeResult result = new JudgeResult();
        // The album branch is taken only when the path is non-empty; an album photo without a path
        // falls through to the camera rules.
        if (selfiePhotoData.ismFromAlbum() && !TextUtils.isEmpty(selfiePhotoData.getmAlbumPhotoPath())) {
            int[] bitmapWidthAndHeightByFile = BitmapBytes.getImageSize(selfiePhotoData.getmAlbumPhotoPath());
            int bitmapWidth = bitmapWidthAndHeightByFile[0];
            int bitmapHeight = bitmapWidthAndHeightByFile[1];
            int screenMinSide = DeviceUtils.getScreenMinSide();
            // Compares height/width with the screen's long side over its short side. For example,
            // 1080x1920 gives 1.777…, the same as a 1080x1920 screen, but a landscape 1920x1080
            // photo gives 0.5625 and does not match.
            float bitmapRatio = (float) bitmapHeight / bitmapWidth;
            float screenRatio = (float) DeviceUtils.getScreenMaxSide() / screenMinSide;
            if (ColorUtils.isEqual(bitmapRatio, screenRatio)) {
                result.matchesScreenRatio = true;
            }
            int max = Math.max(bitmapWidth, bitmapHeight);
            // For example, a longest side of 1600 against a save size of 1920 marks the photo as
            // small.
            if (max < selfiePhotoData.getmImageMaxSize()) {
                result.smallImage = true;
            }
            Debug.debug("yrc", "图片尺寸===" + max + "保存尺寸====selfiePhotoData.mImageMaxSize");
            Debug.debug("yrc", "是不是小图处理===" + result.smallImage);
        } else { //相机图片数据
            // Only ratio code 3 counts as the screen ratio.
            if (selfiePhotoData.mTakePictureRatio == 3) {
                result.matchesScreenRatio = true;
                selfiePhotoData.getScreenOrientation();
            } else {
                result.matchesScreenRatio = false;
            }
            // Camera photos count as small when the save size is at least the photo height, so
            // equal values also count here.
            if (selfiePhotoData.getmImageMaxSize() >= selfiePhotoData.getHeight()) {
                result.smallImage = true;
            }
        }

        return result;
    }

    /**
     * Both flags default to false.
     */
    public static class JudgeResult {
        private boolean matchesScreenRatio;
        private boolean smallImage;

        /**
         * @return 照片拍摄比例是否与屏幕比例相同
         */
        public boolean getMatchesScreenRatio() {
            return matchesScreenRatio;
        }
    }
}
