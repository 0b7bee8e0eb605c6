package com.elrovio.util;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.elrovio.statistics.AnalyticsAgent2;
import com.renvozo.mtlab.mtaibeautysdk.api.BeautyUploader;
import com.renvozo.mtlab.mtaibeautysdk.callback.GaldaRixCallback;
import com.renvozo.mtlab.mtaibeautysdk.callback.ResultCallback;

/**
 * The app's side of the cloud AI beauty: sends one picture through the beauty SDK's uploader and
 * keeps the timings of the last request for the debug panel.
 */
public class GaldaRixHelper {

    private static BeautyUploader uploader;
    private static BeautyRequestInfo requestInfo;

    /** What the last request took, shown by the selfie beauty panel's debug text. */
    public static class BeautyRequestInfo {
        public String gid;
        public Point originSize;
        public Point compressSize;
        public Point cropSize;
        public long compressInfoTime;
        public long transformTime;
        public long fetchTime;
        public long downloadTime;
        public long sdkTime;
        public long responseTime;
        public long durationTime;
    }

    /**
     * Uploads the bitmap and asks for its beauty strategy; the answer (the JSON of the processed
     * media) or the error code reaches the callback. source: 1 without selfie data, 3 from a
     * selfie; beautyType: 0 none, 1 front camera, 2 back camera.
     */
    public static synchronized void requestBeautyStrategy(String imagePath, Bitmap bitmap, final GaldaRixCallback callback,
                                                          int source, int beautyType) {
        final BeautyRequestInfo info = new BeautyRequestInfo();
        info.gid = AnalyticsAgent2.getDeviceId();
        info.originSize = new Point(bitmap.getWidth(), bitmap.getHeight());
        info.compressSize = new Point(bitmap.getWidth(), bitmap.getHeight());
        requestInfo = info;
        final long start = System.currentTimeMillis();
        uploader = new BeautyUploader.BeautyUploaderBuilder()
                .setSessionId(info.gid)
                .setTimestamp(start)
                .setImage(bitmap)
                .setCacheKey(imagePath)
                .setBeta(AppTools.isTestMode())
                .setEffectType(beautyType)
                .setExtraParams("{\"source\":" + source + "}")
                .setCallback(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        info.fetchTime = System.currentTimeMillis() - start;
                        callback.onResponse(result);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        callback.onFailure(code, message);
                    }
                })
                .build();
    }

    public static BeautyRequestInfo getRequestInfo() {
        return requestInfo;
    }

    /** Cancels the request under way; its callback may still arrive and is then ignored by the caller. */
    public static synchronized void cancelRequests() {
        if (uploader != null) {
            uploader.cancel();
            uploader = null;
        }
    }
}
