/*
 * Fetches this device's level from a remote config endpoint. It stores the level in AppSettings,
 * passes it to MTHWBusinessConfig as the equipment type, and logs it as an analytics event. A
 * pending reset flag skips the request and stores level 1 instead. getConfigUrl chooses the
 * endpoint from legacy mode and the pre-release environment flag. isLowResolutionDevice is a
 * separate static check based on memory and screen size.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.util;

import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.AppTools;
import com.elrovio.util.RequestHelper;
import com.google.gson.annotations.SerializedName;
import com.renvozo.grace.http.GraceHttpClient;
import com.renvozo.grace.http.GraceHttpRequest;
import com.renvozo.grace.http.f.StringCallback;
import com.renvozo.hwbusinesskit.core.MTHWBusinessConfig;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.k.h.NetworkUtils;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.browone.utils.GsonUtils;
import com.zenralor.sweetphoto.plusone.util.PreReleaseConfig;

import app.beauty.prefs.AppSettings;
import com.renvozo.global.billing.util.AppContext;

import java.util.List;
import java.util.Map;

public class DeviceLevelConfig {

    public static final int PRODUCT_ID = 6603;

    public static final String BETA_PRE_CONFIG_URL = "https://betapre.api.config-one.example/extra/config?soft_id=YOUR_SOFT_ID&api_ver=1";

    public static final String BETA_CONFIG_URL = "https://beta.api.config-one.example/extra/config?soft_id=YOUR_SOFT_ID&api_ver=1";

    public static final String PRE_CONFIG_URL = "https://pre.api.config-two.example/extra/config?soft_id=YOUR_SOFT_ID&api_ver=1";

    /**
     * Appended to AppTools.getApiBaseUrl only in the non-legacy, non-formal case of getConfigUrl.
     */
    public static final String CONFIG_PATH = "/extra/config?soft_id=YOUR_SOFT_ID&api_ver=1";

    /**
     * The expected reply is {"code", "msg", "data": {"device": {...}}}, and only data.device is
     * read.
     */
    private static final class ConfigResponse {
        @SerializedName("code")
        public int code;

        @SerializedName("msg")
        public String msg;

        @SerializedName("data")
        public DeviceInfo data;

        private static final class DeviceInfo {
            /**
             * Maps keys to integer values; fetchDeviceLevel uses only the "level" entry.
             */
            @SerializedName("device")
            public Map<String, Integer> devices;
        }
    }


    /**
     * Picks one of three hard-coded URLs for legacy mode (formal or not) and for the formal
     * non-legacy case. Only the non-legacy, non-formal case builds the URL from the configured API
     * base URL plus CONFIG_PATH.
     */
    private String getConfigUrl() {
        String domain = "";
        if (AppTools.isLegacyMode()) {
            if (PreReleaseConfig.isFormalEnvironment()) {
                domain = "https://betapre.api.config-three.example/extra/config?soft_id=YOUR_SOFT_ID&api_ver=1";
            } else {
                domain = "https://beta.api.config-three.example/extra/config?soft_id=YOUR_SOFT_ID&api_ver=1";
            }
        } else {
            if (PreReleaseConfig.isFormalEnvironment()) {
                domain = "https://pre.api.config-three.example/extra/config?soft_id=YOUR_SOFT_ID&api_ver=1";
            } else {
                domain = AppTools.getApiBaseUrl(AppContext.getContext()) + CONFIG_PATH;
            }
        }
        Debug.debug("Domain: " + domain);
        return domain;
    }


    /**
     * True when DeviceUtils.getTotalMemoryMb() is at most 1024 and either DeviceUtils.getScreenMinSide() or DeviceUtils.getScreenMaxSide() is at most 480. For example,
     * 1024 with 720 and 480 gives true, while 1025 gives false.
     */
    public static boolean isLowResolutionDevice() {
      return (DeviceUtils.getTotalMemoryMb() <= 1024L && (DeviceUtils.getScreenMinSide() <= 480 || DeviceUtils.getScreenMaxSide() <= 480));
    }

    /**
     * 从服务器获取设备等级并保存
     */
    public void fetchDeviceLevel() {
        // Every step needs the application context, so nothing runs before it is available.
        if (AppContext.getContext() == null) {
            return;
        }

        // The reset path writes level 1 and clears the flag, so the next call goes to the network.
        // It returns without making a request.
        if (AppSettings.needResetOnlineData(AppContext.getContext())) {
            int level = 1;
            AppSettings.setOnlineDeviceLevel(AppContext.getContext(), level);
            AppSettings.setNeedResetOnlineData(AppContext.getContext(), false);
            Debug.debug("DeviceLevel", "setOnlineDeviceLevel level = " + level);
            AnalyticsAgent2.logEventWithParam("device_model", "level", String.valueOf(level));
            MTHWBusinessConfig.setEquipmentType(1);
            return;
        }

        // When offline, the call returns and the stored level keeps its previous value.
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            return;
        }
        final GraceHttpRequest request = new GraceHttpRequest("GET", getConfigUrl(), RequestHelper.getHeadersWithAuth());
        try {
            // The request runs asynchronously, so the stored level changes only later, in
            // onResponse.
            GraceHttpClient.getInstance().executeAsync(request, new StringCallback() {
                @Override
                public void onResponse(int responseCode, Map<String, List<String>> headerFields, String responseString) {
                    ConfigResponse response = (ConfigResponse) GsonUtils.fromJson4(responseString, ConfigResponse.class);
                    // A reply that doesn't parse or lacks data.device leaves the stored level as
                    // it was.
                    if (response == null || response.data == null || response.data.devices == null) {
                        return;
                    }
                    for (String key : response.data.devices.keySet()) {
                        if ("level".equals(key)) {
                            // Example: {"device":{"level":3}} stores 3, sets equipment type 3 and
                            // logs "3"; other keys are ignored.
                            int level = response.data.devices.get(key);
                            AppSettings.setOnlineDeviceLevel(AppContext.getContext(), level);
                            MTHWBusinessConfig.setEquipmentType(level);
                            Debug.debug("DeviceLevel", "setOnlineDeviceLevel level = " + level);
                            AnalyticsAgent2.logEventWithParam("device_model", "level", String.valueOf(level));
                        }
                    }

                }

                @Override
                public void onFailure(GraceHttpRequest request, Exception e) {
                }
            });
        } catch (Exception e) {
            Debug.error(e);
        }

    }

    public static boolean alwaysEnabled() {
        return true;
    }

    public static boolean alwaysDisabled() {
        return false;
    }
}
