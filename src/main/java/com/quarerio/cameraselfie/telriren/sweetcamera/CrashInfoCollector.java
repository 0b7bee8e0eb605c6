/*
 * Collects extra state that the crash reporter attaches to each crash report: ad slots whose
 * requests have started but not yet shown, camera and image sizes, the last AR id, and a ring of
 * recent log events. Setters and the global ad listener fill this state during normal use.
 * onCrashHandleStart marks that a crash happened and copies everything into a new map when the
 * crash callback fires.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera;

import android.graphics.Point;
import android.text.TextUtils;

import app.beauty.prefs.AppSettings;

import com.elrovio.util.AppTools;
import com.renvozo.hwbusinesskit.core.HWBusinessSDK;
import com.renvozo.hwbusinesskit.core.bean.AdData;
import com.renvozo.hwbusinesskit.core.listener.GlobalAdListener;
import com.renvozo.library.camera.MTCamera;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CrashInfoCollector extends CrashReport.CrashHandleCallback {
    private static final int MAX_LOG_EVENTS = 10;
    private Map<String, String> extraInfo = new ConcurrentHashMap<>(16);
    /**
     * A size that was never set stays at (0, 0) and is reported like that.
     */
    private Point cameraPreviewSize = new Point();
    private Point cameraTargetSize = new Point();
    private Point beautyMainSize = new Point();
    private String[] logEvents = new String[MAX_LOG_EVENTS];
    private int logIndex;
    private String lastArId;

    private static CrashInfoCollector instance;

    private CrashInfoCollector() {
        HWBusinessSDK.setGlobalAdListener(new GlobalAdListener() {
            @Override
            public void onStartRequest(AdData data) {
                if (data != null) {
                    // Keyed by slot id, so a new request for the same slot overwrites the older
                    // entry; onShowed removes it, which leaves only slots that were still pending
                    // when the crash happened.
                    extraInfo.put(data.getAdSlotId(), data.getPlatform() + "-" + AppTools.getCurrentTimeString());
                }
            }

            @Override
            public void onShowed(AdData data) {
                if (data != null) {
                    extraInfo.remove(data.getAdSlotId());
                }
            }
        });
    }

    public void setCameraTargetSize(MTCamera.t size) {
        if (size != null) {
            cameraTargetSize.set(size.a, size.b);
        }
    }

    @Override
    public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                               String errorMessage, String errorStack) {
        AppSettings.setCrashOccur(true, true);
        // A fresh map is built for each crash, so changes made to the collector afterward do not
        // alter a report that has already been returned.
        Map<String, String> infoMap = new HashMap<>(16);
        infoMap.putAll(extraInfo);
        infoMap.put("cameraPreviewSize", cameraPreviewSize.toString());
        infoMap.put("cameraTargetSize", cameraTargetSize.toString());
        infoMap.put("beautyMainImgSize", beautyMainSize.toString());
        infoMap.put("crashTimeInUTC8", AppTools.getCurrentTimeString());

        for (int i = 0; i < MAX_LOG_EVENTS; i++) {
            String logItem = logEvents[i];
            if (!TextUtils.isEmpty(logItem)) {
                // Keys follow slot positions, not age; only slots that have been written are
                // included.
                infoMap.put("logEvent" + i, logItem);
            }
        }

        if (!TextUtils.isEmpty(lastArId)) {
            infoMap.put("cameraLastUseArId", lastArId);
        }
        return infoMap;
    }

    public static CrashInfoCollector getInstance() {
        if (instance == null) {
            instance = new CrashInfoCollector();
        }
        return instance;
    }

    public void setCameraPreviewSize(MTCamera.t size) {
        if (size != null) {
            cameraPreviewSize.set(size.a, size.b);
        }
    }

    public void setBeautyMainSize(int width, int height) {
        beautyMainSize.set(width, height);
    }

    public void addLogEvent(String event) {
        String timeInfo = AppTools.getCurrentTimeString() + ":" + event;
        // logIndex stays between 0 and 9. Example: after 12 events, slots 0 and 1 hold events 11
        // and 12, and slots 2 to 9 hold events 3 to 10.
        logEvents[logIndex % MAX_LOG_EVENTS] = timeInfo;
        logIndex = (logIndex + 1) % MAX_LOG_EVENTS;
    }

    public void setLastArId(int arId) {
        // A zero or negative id clears the stored value, so it is left out of the next report.
        if (arId <= 0) {
            lastArId = null;
        } else {
            lastArId = AppTools.getCurrentTimeString() + ":" + arId;
        }
    }
}
