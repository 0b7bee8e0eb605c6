/*
 * Builds app_start and app_end events with Event2's builder and stores them through EventStore,
 * returning the inserted row ID. A last launch time is kept in memory and in storage.
 * recordAppStart reports the previous value as last_upload_time and then replaces it with the new
 * start time. recordAppEnd measures the event's duration from that stored time, so an end is
 * measured against the most recent recorded start. An app_start's launch source is either passed
 * in or derived from a query string through LaunchSource.
 */
package com.zenralor.arrayone.serviceone.onecore.provider;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.db.EventStore;
import com.zenralor.arrayone.serviceone.sdk.device.StringUtils;
import com.zenralor.arrayone.serviceone.sdk.event.Event2;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.zenralor.arrayone.serviceone.sdk.storage.StorageKeys;

import java.util.Map;

/**
 * Tracker for application launch and exit (app_start & app_end).
 */
public class AppLaunchTracker implements LaunchEventSink {

    /**
     * Preference flag that is read as true when absent and set to false after the first read.
     */
    private static final String FIRST_LAUNCH_KEY = "ApkFirstLaunch";
    private static final String LOG_TAG = "LaunchCollector";

    /**
     * -1 marks the value as not yet loaded, and any other value is treated as cached.
     */
    private long lastStartTime = -1;

    /**
     * Loads lazily from storage, falling back to the "LastLaunchStartTime" preference when storage
     * gives 0. If both are absent the result is 0. Because 0 is not -1, storage is not read again,
     * and a time of 0 stays cached until setLastLaunchTime runs.
     */
    private long getLastLaunchTime() {
        if (lastStartTime == -1) {
            lastStartTime = TeemoContext.getInstance().getStorage().get(StorageKeys.LAST_LAUNCH_TIME);
            if (lastStartTime == 0) {
                // Fall back to the value kept in shared preferences.
                lastStartTime = TeemoContext.getInstance().getStorage().getPreferences()
                        .getLong("LastLaunchStartTime", 0);
            }
        }
        return lastStartTime;
    }

    /**
     * Returns true only on the first call ever: that call writes false back asynchronously with
     * apply(), and every later call reads false.
     */
    private boolean isFirstLaunch() {
        SharedPreferences preferences = TeemoContext.getInstance().getStorage().getPreferences();
        boolean result = preferences.getBoolean(FIRST_LAUNCH_KEY, true);
        if (result) {
            preferences.edit().putBoolean(FIRST_LAUNCH_KEY, false).apply();
        }
        return result;
    }

    /**
     * Updates both the in-memory cache and storage, but not the shared preferences used as a
     * fallback.
     */
    private void setLastLaunchTime(long time) {
        lastStartTime = time;
        TeemoContext.getInstance().getStorage().put(StorageKeys.LAST_LAUNCH_TIME, time);
    }

    @NonNull
    private String buildLaunchSource(String jsonSource) {
        if (TextUtils.isEmpty(jsonSource)) {
            return "";
        }
        Map<String, String> map = StringUtils.parseQuery(jsonSource);
        if (map.size() == 0) {
            return "";
        }
        String dataPath = map.get("data");
        if (!TextUtils.isEmpty(dataPath)) {
            String source = LaunchSource.fromUri(Uri.parse(dataPath));
            if (!TextUtils.isEmpty(source)) {
                return source;
            }
        }

        String action = map.get("action");
        if (TextUtils.isEmpty(action)) {
            return "";
        }
        String category = map.get("categories");
        boolean isLauncher = Intent.ACTION_MAIN.equals(action) &&
                category != null && category.contains(Intent.CATEGORY_LAUNCHER);
        if (isLauncher) return "";

        boolean isMainAction = Intent.ACTION_MAIN.equals(action);
        if (!isMainAction) return "";

        return "";
    }

    @Override
    public long recordAppEnd(boolean cold, long time, String extraInfo, ContentValues values) {
        // Duration is this time minus the last launch time. For example, a start at 1000 and an
        // end at 4000 give a duration of 3000. If no start was ever recorded, the last time is 0
        // and the duration equals the end time.
        Event2 event = new Event2.EventBuilder()
                .setName("app_end")
                .setDuration(time - getLastLaunchTime())
                .setTime(time)
                .setType(1)
                .setSource(1)
                .setParams(values)
                .addParam("end_type", "0")
                .build();
        TeemoContext context = TeemoContext.getInstance();
        // Returns -1 without inserting when the TeemoContext or its Android Context is missing.
        if (context != null && context.getContext() != null) {
            return EventStore.insertEvent(context.getContext(), event);
        }
        return -1;
    }

    @Override
    public long recordAppStart(boolean cold, boolean startSuccess, long time, String extraInfo, String launchSource, ContentValues values) {
        // The && short-circuits, so a warm start never reads or clears the first-launch flag, and
        // only a cold start can use it up.
        boolean isFirst = cold && isFirstLaunch();
        String sourceResult;

        // Only null triggers derivation from extraInfo; an empty non-null launchSource is used as
        // it is.
        if (launchSource == null) {
            sourceResult = buildLaunchSource(extraInfo);
            Logger2.debug(LOG_TAG, "SourceBuild: [%s] to [%s]", extraInfo, sourceResult);
        } else {
            sourceResult = launchSource;
            Logger2.debug(LOG_TAG, "SourceBuild: [%s]", launchSource);
        }

        // launch_type is "0" for cold and "1" for warm. last_upload_time is read here, before
        // setLastLaunchTime, so it carries the previous start time rather than this one.
        Event2 event = new Event2.EventBuilder()
                .setName("app_start")
                .setTime(time).setType(1).setSource(1).setParams(values)
                .addParam("first_start", startSuccess ? "1" : "0")
                .addParam("first_launch", isFirst ? "1" : "0")
                .addParam("launch_type", cold ? "0" : "1")
                .addParam("last_upload_time", String.valueOf(getLastLaunchTime()))
                .addParam("$launch_source", sourceResult)
                .build();

        // This must follow the build above; moving it earlier would make last_upload_time equal
        // this event's own time.
        setLastLaunchTime(time);
        return EventStore.insertEvent(TeemoContext.getInstance().getContext(), event);
    }

    /**
     * Builds the launch source string from the query parameters of a launch uri.
     */
    public static final class LaunchSource {
        static final String EMPTY_VALUE_1 = "";
        static final String EMPTY_VALUE_2 = "";
        private static final char SEPARATOR = (char) 7;
        private static final String CREATIVE_ID_KEY = "creative_id";
        private static final String ORIGIN_APP_KEY_KEY = "origin_app_key";
        private static final String POSITION_ID_KEY = "position_id";
        private static final String SOURCE_TYPE_KEY = "source_type";

        /**
         * A null or empty sourceType becomes "0". The other three values are appended as they are,
         * so a null one turns into the text "null". Four fields are joined with three SEPARATOR
         * characters; for example, ("", "k", "p", "c") gives 0, k, p, c with SEPARATOR between
         * each pair.
         */
        public static String joinSourceFields(String sourceType, String originAppKey, String positionId, String creativeId) {
            StringBuilder builder = new StringBuilder();
            builder.append((sourceType == null || sourceType.length() == 0) ? "0" : sourceType).append(SEPARATOR);
            builder.append(originAppKey).append(SEPARATOR);
            builder.append(positionId).append(SEPARATOR);
            builder.append(creativeId);
            return builder.toString();
        }

        /**
         * Returns null unless the uri is hierarchical and origin_app_key, position_id and
         * creative_id are all non-empty. For example, a uri with
         * "?origin_app_key=k&position_id=p&creative_id=c" and no source_type yields the fields 0,
         * k, p, c.
         */
        public static String fromUri(Uri uri) {
            if (uri != null && uri.isHierarchical()) {
                String sourceType = uri.getQueryParameter(SOURCE_TYPE_KEY);
                String originAppKey = uri.getQueryParameter(ORIGIN_APP_KEY_KEY);
                String positionId = uri.getQueryParameter(POSITION_ID_KEY);
                String creativeId = uri.getQueryParameter(CREATIVE_ID_KEY);
                if (!TextUtils.isEmpty(originAppKey) && !TextUtils.isEmpty(positionId) && !TextUtils.isEmpty(creativeId)) {
                    return joinSourceFields(TextUtils.isEmpty(sourceType) ? "0" : sourceType, originAppKey, positionId, creativeId);
                }
            }
            return null;
        }
    }
}
