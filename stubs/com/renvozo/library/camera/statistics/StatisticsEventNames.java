// Stand-in for the camera SDK's statistics event names (not served by any registry): a readable
// description of each event the camera reports.
package com.renvozo.library.camera.statistics;

import java.util.HashMap;
import java.util.Map;

public class StatisticsEventNames {

    private static final Map<String, String> DESCRIPTIONS = new HashMap<>();

    static {
        DESCRIPTIONS.put("open_camera", "打开相机");
        DESCRIPTIONS.put("quit_camera", "退出相机");
        DESCRIPTIONS.put("switch_camera", "切换摄像头");
        DESCRIPTIONS.put("switch_ratio", "切换比例");
        DESCRIPTIONS.put("take_picture_event", "拍照");
        DESCRIPTIONS.put("capture_event", "拍照");
        DESCRIPTIONS.put("camera_session", "相机会话");
    }

    /** The event's description, or its name when it has none. */
    public static String getDescription(String eventName) {
        String description = DESCRIPTIONS.get(eventName);
        return description == null ? eventName : description;
    }
}
