/*
 * Builds prefixed string identifiers for filters and logs filter download events. Ids start with
 * OL, or with NT for groups treated as internal, followed by a type marker and the numeric id. The
 * three group report methods have empty bodies.
 */
package com.elrovio.statistics;

import com.zenralor.sweetphoto.bean.Filter;
import com.zenralor.sweetphoto.bean.FilterGroup;

import java.util.HashMap;
import java.util.Map;

public class FilterStatistics {
    public static final String OL_PREFIX = "OL";
    public static final String OLF_PREFIX = "OLF";
    public static final String NT_PREFIX = "NT";

    public static void reportFilterGroup(int groupId) {
    }

    public static void reportFilterApply(int groupId) {
    }

    public static void reportFilterRemove(int groupId) {
    }

    /**
     * The theme id always uses OLF whatever the group, so group 12 gives OLF12. Position is left
     * out for downloads from the new-user recommendation.
     */
    public static void reportFilterDownload(int groupId, String position, boolean fromNewUserRecFilter) {
        Map<String, String> params = new HashMap<>(4);
        params.put("filter_theme_id", OLF_PREFIX + groupId);
        if (!fromNewUserRecFilter) {
            params.put("position", position);
        }
        AnalyticsAgent2.logEvent("filter_dl", params);
    }

    /**
     * Internal state 1 yields NTF plus the group id, and any other state yields OLF plus the id. A
     * null group yields an empty string.
     */
    public static String buildFilterId(FilterGroup filterGroup) {
        String value = "";
        if (null == filterGroup) {
            return value;
        }
        int state = filterGroup.getInternalState();
        if (state == 1) {
            value = NT_PREFIX + "F" + filterGroup.getGroupId();
        } else {
            value = OL_PREFIX + "F" + filterGroup.getGroupId();
        }
        return value;
    }

    public static String getGroupPrefix(int groupId) {
        String value = OL_PREFIX;
        // Only these two group ids get the NT prefix; every other id, including 0 and negatives,
        // gets OL.
        if (groupId == 5001 || groupId == 5002) {
            value = NT_PREFIX;
        }
        return value;
    }

    /**
     * The flag picks the request or success event name; filterMark goes under the source key (来源)
     * unchanged, even if it is null.
     */
    public static void reportFilterDownloadState(boolean isDownloadStart, long filterId, String filterMark) {
        Map<String, String> params = new HashMap<>(2);
        params.put("filter_id", String.valueOf(filterId));
        params.put("来源", filterMark);
        AnalyticsAgent2.logEvent(isDownloadStart ?
                                        "filter_download_req" :
                                        "filter_download_suc", params);
    }

    /**
     * Example: group 5001 with filter 7 gives NTPFI7, and group 30 with filter 7 gives OLPFI7. A
     * null filter gives an empty string.
     */
    public static String getFilterCode(Filter filter) {
        if (null == filter) {
            return "";
        }
        String value = getGroupPrefix(filter.getGroupId());
        return value + "PF" + "I" + filter.getFilterId();
    }
}
