/*
 * Singleton that decides when camera-roll classification counts should be uploaded and uploads
 * them as one analytics event. Its state lives in a preferences file named by STATISTIC_NAME: the
 * time of the last classification and whether its result was uploaded. needsClassify opens a new
 * 30-day period and clears the upload flag, and uploadClassifyResult sets the flag. After an
 * upload, needsClassify returns false until the period ends.
 */
package com.elrovio.statistics;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.elrovio.util.PermissionUtil;
import com.elrovio.util.common.PrefsBase;
import com.renvozo.room.daowrapper.StringIdWrapper;
import com.zenralor.sweetphoto.bean.ImageClassify;

import com.renvozo.global.billing.util.AppContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageClassifyStatistic {
    private static final String STATISTIC_NAME = "ImageClassifyStatistic";
    private static final String LAST_CLASSIFY_DATE_KEY = "LAST_CLASSIFY_DATE";
    private static final String HAS_UPLOAD_RESULT_KEY = "HAS_UPLOAD_RESULT";
    /**
     * 1000*60*60*24*30 = 2,592,000,000, which exceeds Integer.MAX_VALUE, so the long cast on the
     * first factor keeps the product from overflowing.
     */
    private static final long CLASSIFY_INTERVAL_MS = (long) 1000 * 60 * 60 * 24 * 30;

    private static ImageClassifyStatistic instance;
    private PrefsBase prefs;
    private StringIdWrapper dao;
    private boolean uploadInProgress = false;

    private ImageClassifyStatistic() {
        prefs = new PrefsBase(AppContext.getContext(), STATISTIC_NAME);
    }

    /**
     * Not synchronized; the instance is created on the first call and returned on later calls.
     */
    public static ImageClassifyStatistic getInstance() {
        if (instance == null) {
            instance = new ImageClassifyStatistic();
        }
        return instance;
    }

    public void init(Context context) {

    }

    /**
     * Has side effects. When more than 30 days have passed it stamps now, clears the upload flag
     * and returns true; this always happens on the first run, because the stored date defaults to
     * 0. Within a period it returns true until an upload is recorded. Missing write-storage
     * permission or an upload in progress returns false without touching prefs.
     */
    private boolean needsClassify(Context context) {
        if (PermissionUtil.checkSelfPermission(context,
                                               Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (uploadInProgress) {
            return false;
        }
        long lastClassifyDate = prefs.getLong(LAST_CLASSIFY_DATE_KEY, 0L);
        long now = System.currentTimeMillis();
        if (now - lastClassifyDate > CLASSIFY_INTERVAL_MS) {
            prefs.putLong(LAST_CLASSIFY_DATE_KEY, now);
            prefs.putBoolean(HAS_UPLOAD_RESULT_KEY, false);
            return true;
        }
        boolean hasUpload = prefs.getBoolean(HAS_UPLOAD_RESULT_KEY, false);
        if (!hasUpload) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads indexes 1 to 6, so cnt needs at least 7 elements; index 0 is not reported. Setting the
     * flag afterwards makes needsClassify return false for the rest of the period.
     */
    private void uploadClassifyResult(int[] cnt) {
        Map<String, String> stringStringMap = new HashMap<>(16);
        stringStringMap.put("宠物", "" + cnt[1]);
        stringStringMap.put("建筑风景", "" + cnt[2]);
        stringStringMap.put("食物", "" + cnt[3]);
        stringStringMap.put("自然风景", "" + cnt[4]);
        stringStringMap.put("人像", "" + cnt[5]);
        stringStringMap.put("其他静物", "" + cnt[6]);

        AnalyticsAgent2.logEvent("camera_roll_photodata", stringStringMap);

        prefs.putBoolean(HAS_UPLOAD_RESULT_KEY, true);
    }

    /**
     * Linear search for the first entry whose path equals imagePath exactly. Returns null for an
     * empty list, an empty path or no match.
     */
    private ImageClassify findMatchingItem(List<ImageClassify> classifyList,
                                           String imagePath) {
        if (classifyList == null || classifyList.isEmpty()) {
            return null;
        }
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        for (ImageClassify classify : classifyList) {
            if (imagePath.equals(classify.getPath())) {
                return classify;
            }
        }
        return null;
    }
}
