/*
 * Forwards page events to AnalyticsAgent2 and turns a set of source feature names into one sorted,
 * comma-separated string, which reportFeatureSources stores in SharedStringMap under the
 * source-feature-content key.
 */
package com.elrovio.statistics;

import android.text.TextUtils;

import com.zenralor.arrayone.serviceone.spm.PageEventListener;
import com.zenralor.arrayone.serviceone.spm.util.SharedStringMap;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;

public class SourceFeatureReporter implements PageEventListener {
    @Override
    public void onPageEvent(String eventCode, Map<String, String> params) {
        AnalyticsAgent2.logEventMap(eventCode, params);
    }


    /**
     * 汇总来源功能值
     */
    public static String joinSources(HashSet<String> sources) {
        StringBuilder sb = new StringBuilder();
        if (sources == null || sources.isEmpty()) {
            return "";
        }
        // Sorting gives an order independent of hash-set iteration; for {"b","a"} the loop builds
        // "a,b," and the substring drops the trailing comma to give "a,b".
        LinkedList<String> sortList = new LinkedList<>(sources);
        Collections.sort(sortList);
        for (String str : sortList) {
            sb.append(str);
            sb.append(",");
        }
        String resultStr = sb.toString();
        return resultStr.substring(0, resultStr.length() - 1);
    }

    /**
     * 上报源功能内容
     */
    public static void reportFeatureSources(HashSet<String> sources) {
        String resultStr = joinSources(sources);
        // A null or empty set yields "", so nothing is written and any value stored earlier stays.
        if (!TextUtils.isEmpty(resultStr)) {
            SharedStringMap.put(SourceKeys.sourceFeatureContent, resultStr);
        }
    }
}
