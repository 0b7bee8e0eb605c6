/*
 * Logs the analytics events for a saved selfie, choosing event names by whether the photo came
 * from the album, by the entrance id and by whether the user is new. Camera photos may log filter
 * events and then a take_selfie event, while album photos log a quickbeautify event. New users
 * saving camera photos also get an AR or non-AR event.
 */
package com.elrovio.statistics;

import android.content.Context;

import com.elrovio.camera.fastcapture.SelfiePhotoData;

import com.renvozo.global.billing.util.AppContext;
import app.beauty.prefs.AppSettings;

import java.util.HashMap;
import java.util.Map;

public class SelfieSaveStatistics {
    public static final String EMPTY_VALUE = "";

    public static void logSelfieSave(int entrance_id, SelfiePhotoData data) {
        if (data == null) {
            return;
        }
        Context context = AppContext.getContext();
        // Camera photos only. Filter id 0 logs the no-AR, no-filter event, and unless a look
        // preset filter was used, the filter id and group are logged too.
        if (!data.ismFromAlbum()) {

            if (data.getFilterId() == 0 && !data.ismFromAlbum()) {
                AnalyticsAgent2.logEventWithContextOnly(context, "selfiesave_noARnofilter");
            }
            if (!data.isUseLookPresetFilter()) {
                Map<String, String> params = new HashMap<>(8);
                params.put("特效ID", String.valueOf(data.getFilterId()));
                params.put("滤镜分类", String.valueOf(data.getFilterGroup()));
                AnalyticsAgent2.logEventWithContext(context, "selfiesave_onlyfilter", params);
            }
        }
        if (data.ismFromAlbum()) {
            Map<String, String> params = new HashMap<>(4);
            // The beauty level is reported one higher, so level 0 is sent as 1. filter_id joins
            // the group prefix and the id, so group 5002 with id 9 gives NT9.
            params.put("beautylevel", String.valueOf(data.getmBeautyLevel() + 1));
            String prefix = FilterStatistics.getGroupPrefix(data.getFilterGroup());
            params.put("filter_id", prefix + data.getFilterId());
            // Entrance id 2 selects the share-page event; every other id logs the check event.
            if (entrance_id != 2) {
                StatisticsReporter.logEventWithMap(context, "quickbeautify_check", params);
            } else {
                StatisticsReporter.logEventWithMap(context, "quickbeautify_sharepage", params);
            }
        } else {
            if (entrance_id != 2) {
                HashMap<String, String> stringStringHashMap = SelfieStatisticBean.getSelfieStatisticParams(data.getStatisticBean());
                // Only entrance id 3 reports the quick selfie setting as on. The same map, with
                // this key added, is sent to both check events.
                stringStringHashMap.put("quick_selfie_settings", entrance_id == 3 ? "on" : "off");
                StatisticsReporter.logEventWithMap(context, "take_selfie_check", stringStringHashMap);
                if (AppSettings.isNewUser(context)) {
                    StatisticsReporter.logEventWithMap(context, "new_user_take_selfie_check", stringStringHashMap);
                }
            } else {
                StatisticsReporter.logEventWithMap(context, "take_selfie_sharepage", SelfieStatisticBean.getSelfieStatisticParams(data.getStatisticBean()));
            }
        }

        if (!data.ismFromAlbum() && AppSettings.isNewUser(context)) {
            // An AR material id of -1 or 0 counts as no AR.
            if (data.getmArMaterialId() != -1 && data.getmArMaterialId() != 0) {
                StatisticsReporter.logEvent(context, "new_user_take_ARselfie_check");
            } else {
                StatisticsReporter.logEvent(context, "new_user_take_noARselfie_check");
            }
        }

    }
}
