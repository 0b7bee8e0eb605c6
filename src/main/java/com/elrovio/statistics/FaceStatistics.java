/*
 * Runs face detection on a photo and logs the first detected face's estimated age, gender and race
 * as analytics events. detectFaceInfo copies a Bitmap into a NativeBitmap, hands it to
 * reportPhotoFaceInfo and then recycles it. reportPhotoFaceInfo detects faces and calls
 * reportEthnicity for the same face. reportUserProperties logs age and gender for an already
 * detected face under a separate event.
 */
package com.elrovio.statistics;

import android.graphics.Bitmap;

import androidx.annotation.WorkerThread;

import com.quarerio.cameraselfie.telriren.sweetcamera.face.FaceDetector;
import com.quarerio.cameraselfie.telriren.sweetcamera.face.FaceUtil;
import com.renvozo.core.types.NativeBitmap;
import com.renvozo.library.k.e.BitmapUtils;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFace;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;

import java.util.HashMap;
import java.util.Map;

public class FaceStatistics {

    /**
     * Skips bitmaps that BitmapUtils.isAvailable rejects. The native copy is recycled as soon as reporting returns, so
     * reportPhotoFaceInfo must finish with it before returning.
     */
    public static void detectFaceInfo(Bitmap bitmap) {
        if (!BitmapUtils.isAvailable(bitmap)) {
            return;
        }
        NativeBitmap nativeBitmap = NativeBitmap.createBitmap(bitmap);
        reportPhotoFaceInfo(nativeBitmap);
        nativeBitmap.recycle();
    }

    /**
     * Gender code 0 is logged as female (女) and any other code as male (男); the keys are age (年龄)
     * and gender (性别).
     */
    @WorkerThread
    public static void reportUserProperties(MTFace face) {
        if (face == null) {
            return;
        }
        int age = FaceUtil.getAge(face);

        int gender = FaceUtil.getGender(face);
        Map<String, String> params = new HashMap<>(3);
        params.put("年龄", "" + age);
        if (gender == 0) {
            params.put("性别", "女");
        } else {
            params.put("性别", "男");
        }
        AnalyticsAgent2.logEvent("selfie_userproperties", params);
    }

    /**
     * Returns without logging on a null, recycled or zero-sized bitmap, or when no face is found.
     * Only faces[0] is reported, even when several faces are detected.
     */
    @WorkerThread
    public static void reportPhotoFaceInfo(NativeBitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() ||
                bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return;
        }
        MTFaceResult faceResult = FaceDetector.getInstance().detectFace(bitmap);
        if (faceResult == null || faceResult.faces == null || faceResult.faces.length <= 0) {
            return;
        }
        MTFace firstFace = faceResult.faces[0];
        AnalyticsAgent2.logEventWithParam("userinform_photoage", "data", "" + FaceUtil.getAge(firstFace));
        // Here code 1 maps to male and every other code to female, so unlike reportUserProperties
        // a code of 2 is logged as female.
        if (FaceUtil.getGender(firstFace) == 1) {
            AnalyticsAgent2.logEventWithParam("userinform_photogender", "data", "男");
        } else {
            AnalyticsAgent2.logEventWithParam("userinform_photogender", "data", "女");
        }

        reportEthnicity(faceResult.faces[0]);
    }

    /**
     * Race codes 0 to 5 each map to a fixed label under the key data; any other code, negatives
     * included, is logged as 未知 (unknown).
     */
    private static void reportEthnicity(MTFace face) {
        if (face == null) {
            return;
        }
        int race = FaceUtil.getRace(face);
        Map<String, String> params = new HashMap<>(3);

        if (race == 0) {
            params.put("data", "白种人");
        } else if (race == 1) {
            params.put("data", "黄种人");
        } else if (race == 2) {
            params.put("data", "黑种人");
        } else if (race == 3) {
            params.put("data", "印度北部");
        } else if (race == 4) {
            params.put("data", "印度南部");
        } else if (race == 5) {
            params.put("data", "东南亚");
        } else {
            params.put("data", "未知");
        }

        AnalyticsAgent2.logEvent("userinform_ethnicity", params);
    }
}
