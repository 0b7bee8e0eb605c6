/*
 * Turns Event2 objects and session strings into rows, writing and reading through a content
 * provider whose authority is built from the app's package name, while counting reads the
 * EventDatabase singleton directly. Every event insert and update passes through buildValues,
 * which also stamps the switch, permission and bssid values held in static fields set by the
 * setters at the end, so those setters must run before the events they should describe. Insert
 * helpers return the new row id or -1, and counting helpers return the affected rows or 0;
 * provider exceptions are caught rather than rethrown.
 */
package com.zenralor.arrayone.serviceone.sdk.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.device.ConnectivityUtil;
import com.zenralor.arrayone.serviceone.sdk.event.Event2;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;

public final class EventStore {
    private static final String tag = "EventStoreManager";
    /**
     * Last values given to setSwitchAndPermissionState; null or empty leaves the column at its ''
     * default.
     */
    private static String switchState;
    private static String permissionState;
    /**
     * Never empty after setBssid, which maps empty input to 'no_wifi', the same value as the
     * column default.
     */
    private static String bssid = "no_wifi";

    /**
     * Returns the id taken from the second path segment of the result, so .../events/42 gives 42;
     * a null URI, an empty segment or any exception, including a null event id in buildValues or a
     * non-numeric segment, gives -1.
     */
    public static long insertEvent(@NonNull Context context, Event2 event) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            ContentValues values = buildValues(event);
            // Added after buildValues, so updates, which use buildValues alone, never change
            // event_log_id; its unit depends on getElapsedTime.
            putLong(values, "event_log_id", getElapsedTime());
            Uri uri = contentResolver.insert(eventsUri(context), values);
            if (uri != null) {
                String idstr = uri.getPathSegments().get(1);
                return !TextUtils.isEmpty(idstr) ? Long.parseLong(idstr) : -1;
            } else {
                return -1;
            }
        } catch (Exception e) {
            Logger2.error(tag, e.toString());
            e.printStackTrace();
        }
        return -1;
    }

    public static long countEvents(@NonNull Context context, String selection, String[] selectionArgs) {
        // Counts straight from the SQLite file, not through the provider, and closes the shared
        // helper's database afterwards; a null selection counts every row.
        SQLiteDatabase db = EventDatabase.getInstance(context).getReadableDatabase();
        try {
            long count = DatabaseUtils.queryNumEntries(db, "events", selection, selectionArgs);
            return count;
        } finally {
            db.close();
        }
    }

    public static long countAllEvents(@NonNull Context context) {
        return countEvents(context, null, null);
    }

    /**
     * Strings are put only when non-empty so omitted columns take their schema defaults. app_start
     * and app_end get priority 1 and persistent 1, which keeps them out of trimEvents; a null
     * event id throws from equals.
     */
    private static ContentValues buildValues(Event2 event) {
        ContentValues contentValues = new ContentValues();
        putIfNotEmpty(contentValues, "event_id", event.getEventId());
        putInt(contentValues, "event_type", event.getEventType());
        putIfNotEmpty(contentValues, "event_source", event.getEventSource());
        putLong(contentValues, "time", event.getTime());
        putInt(contentValues, "duration", event.getDuration());
        putIfNotEmpty(contentValues, "params", event.getParams());
        putIfNotEmpty(contentValues, "device_info", event.getDeviceInfo());
        int priority = 0;
        if (event.getEventId().equals("app_start") || event.getEventId().equals("app_end")) {
            priority = 1;
        }
        putInt(contentValues, "event_priority", priority);
        int persistent = 0;
        if (event.getEventId().equals("app_start") || event.getEventId().equals("app_end")) {
            persistent = 1;
        }
        putInt(contentValues, "event_persistent", persistent);
        // Null and empty state are both skipped, leaving the column default.
        if (EventStore.switchState != null) {
            putIfNotEmpty(contentValues, "switch_state", EventStore.switchState);
        }

        if (EventStore.permissionState != null) {
            putIfNotEmpty(contentValues, "permission_state", EventStore.permissionState);
        }

        if (EventStore.bssid != null && EventStore.bssid.length() > 0) {
            putIfNotEmpty(contentValues, "bssid", EventStore.bssid);
        }

        return contentValues;
    }

    private static void putIfNotEmpty(ContentValues map, String column, String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }

        map.put(column, str);
    }

    private static void putLong(ContentValues map, String column, long value) {
        map.put(column, value);
    }

    private static void putInt(ContentValues map, String column, int value) {
        map.put(column, value);
    }

    /**
     * All provider URIs share one authority built from the package name, so a provider with that
     * authority must be declared in the host app; the final path segment selects the table or
     * parameter set.
     */
    private static Uri eventsUri(@NonNull Context context) {
        String packageName = context.getPackageName();
        return Uri.parse("content://" + packageName + ".analytics.FirebaseEventDbProvider" + "/events");
    }

    private static Uri geoLocationUri(@NonNull Context context) {
        String packageName = context.getPackageName();
        return Uri.parse("content://" + packageName + ".analytics.FirebaseEventDbProvider" + "/geolocationinfo");
    }

    private static Uri eventParamsUri(@NonNull Context context) {
        String packageName = context.getPackageName();
        return Uri.parse("content://" + packageName + ".analytics.FirebaseEventDbProvider" + "/eventsparams");
    }

    private static Uri appGlobalParamsUri(@NonNull Context context) {
        String packageName = context.getPackageName();
        return Uri.parse("content://" + packageName + ".analytics.FirebaseEventDbProvider" + "/appglobalparams");
    }

    public static String getSwitchState() {
        return switchState;
    }

    /**
     * Negative ids, such as the -1 failure value of insertEvent, are ignored and report 0 rows.
     */
    public static int deleteEvent(@NonNull Context context, long eventId) {
        if (eventId < 0) {
            return 0;
        }
        return deleteEvents(context, "_id=?", new String[]{String.valueOf(eventId)});
    }

    /**
     * Selection is passed to the provider unchanged; trimEvents relies on this to send a full SQL
     * subquery with no arguments.
     */
    public static int deleteEvents(@NonNull Context context, String selection, String[] selectionArgs) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            int rowCount = contentResolver.delete(eventsUri(context), selection, selectionArgs);
            return rowCount;
        } catch (Exception e) {
            Logger2.error(tag, e.toString());
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Rewrites the row with this _id using every value buildValues produces, including the current
     * switch, permission and bssid state.
     */
    public static int updateEvent(@NonNull Context context, long eventId, Event2 event) {
        return updateEvents(context, event, "_id=?", new String[]{String.valueOf(eventId)});
    }

    public static int updateEvents(@NonNull Context context, Event2 event, String selection, String[] selectionArgs) {
        ContentResolver contentResolver = context.getContentResolver();
        // Built outside the try, so an exception here, such as from a null event id, reaches the
        // caller.
        ContentValues contentValues = buildValues(event);
        if(contentValues.size() == 0) {
            Logger2.error(tag, "In update method\uff0cThe contentValues size is zero");
            return 0;
        }
        try {
            return contentResolver.update(eventsUri(context), contentValues, selection, selectionArgs);
        } catch (Exception e) {
            Logger2.error(tag, e.toString());
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Stores one named parameter, with a null value saved as empty text; an empty name does
     * nothing.
     */
    public static void updateEventParam(@NonNull Context context, String name, String value) {
        if (TextUtils.isEmpty(name)) {
            return;
        }

        // When online, EventContentProvider.storeParam is tried first and a result above -1 ends
        // the call; offline, or on -1 or below, the value goes to the eventsparams URI with the
        // name as column key.
        boolean isNetworkConnected = ConnectivityUtil.isConnected(context);
        if (isNetworkConnected) {
            int ret = EventContentProvider.storeParam(name, value);
            if (ret > -1) {
                return;
            }
        }

        ContentValues values = new ContentValues(1);
        values.put(name, value == null ? "" : value);
        ContentResolver contentResolver = context.getContentResolver();
        try {
            contentResolver.update(eventParamsUri(context), values, null, null);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateAppGlobalParams(@NonNull Context context, ContentValues val) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            contentResolver.update(appGlobalParamsUri(context), val, null, null);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * selects goes as selection arguments with a null selection; which keys are removed is decided
     * by the provider.
     */
    public static void deleteAppGlobalParams(@NonNull Context context, String[] selects) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            contentResolver.delete(appGlobalParamsUri(context), null, selects);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The writer fills an empty ContentValues that is then sent to the geolocationinfo URI;
     * exceptions from the writer or the provider are both caught.
     */
    public static void updateGeoLocation(@NonNull Context context, ContentValuesWriter cvWriter) {
        if(cvWriter == null) return;

        ContentResolver contentResolver = context.getContentResolver();
        try {
            ContentValues values = new ContentValues();
            cvWriter.write(values);
            contentResolver.update(geoLocationUri(context), values, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Uri newSessionUri(@NonNull Context context) {
        String packageName = context.getPackageName();
        return Uri.parse("content://" + packageName + ".analytics.FirebaseEventDbProvider" + "/sessionsf");
    }

    /**
     * Same id parsing as insertEvent against the sessionsf path; returns -1 on failure.
     */
    public static long insertSession(@NonNull Context context, String sessionStr) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            ContentValues contentValues = new ContentValues();
            Logger2.info(tag, "\u63d2\u5165session\uff1a" + sessionStr);
            contentValues.put("session_value", sessionStr);
            Uri uri = contentResolver.insert(newSessionUri(context), contentValues);
            if (uri != null) {
                String idstr = uri.getPathSegments().get(1);
                return !TextUtils.isEmpty(idstr) ? Long.parseLong(idstr) : -1;
            } else {
                return -1;
            }
        } catch (Exception e) {
            Logger2.error(tag, e.toString());
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Replaces session_value of the row with this session_id; returns rows changed, or 0 on
     * failure.
     */
    public static int updateSession(@NonNull Context context, long sessionId, String sessionStr) {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        Logger2.info(tag, "\u66f4\u65b0session\uff1a" + sessionStr);
        contentValues.put("session_value", sessionStr);
        try {
            return contentResolver.update(newSessionUri(context), contentValues, "session_id=?", new String[]{String.valueOf(sessionId)});
        } catch (Exception e) {
            Logger2.error(tag, e.toString());
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns null when the provider throws or yields no cursor; a non-null cursor belongs to the
     * caller, who must close it.
     */
    public static Cursor queryEvents(@NonNull Context context, String[] projection, String selection,
                                     String[] selectionArgs, String sortOrder) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(eventsUri(context), projection, selection, selectionArgs, sortOrder);
        } catch (Exception e) {
            Logger2.error(tag, e.getMessage());
        }
        return cursor;
    }

    /**
     * Deletes old non-persistent events once the table exceeds a cap of 30 rows under internal
     * test, else 2000. The offset counts all rows but skips among non-persistent ones newest
     * first: with 2500 rows, 100 persistent, 2000 < 2500 holds, offset is 2500*4/5 = 2000, so the
     * oldest 400 of 2400 non-persistent rows go. At or below the cap nothing is deleted.
     */
    public static int trimEvents(@NonNull Context context) {
        TeemoContext teemoContext = TeemoContext.getInstance();
        String selection = ((teemoContext != null && teemoContext.isInternalTest()) ? 30 : 2000) + " < ";
        selection += "(   SELECT COUNT(_id) FROM ";
        selection += "events";
        selection += ")";
        selection += " AND _id IN (SELECT _id FROM " + "events";
        selection += " WHERE " + "event_persistent" + "=0";
        selection += " ORDER BY _id DESC ";
        // LIMIT -1 means no limit in SQLite, so every row after the offset is selected; the
        // division is integer, so 35 rows give offset 28.
        selection += " LIMIT -1 OFFSET ((SELECT COUNT(_id) FROM ";
        selection += "events";
        selection += ") * 4 / 5))";
        Logger2.debug(tag, selection);

        return deleteEvents(context, selection, (String[]) null);
    }

    /**
     * Source of event_log_id: on API 17 and later it is nanoseconds since boot, below that
     * milliseconds, so values from different API levels are not on one scale.
     */
    public static long getElapsedTime() {
        if(Build.VERSION.SDK_INT >= 17) {
            return SystemClock.elapsedRealtimeNanos();
        } else {
            return SystemClock.elapsedRealtime();
        }
    }
    /**
     * Both values replace the previous ones, null included, and apply only to events built
     * afterwards.
     */
    public static void setSwitchAndPermissionState(String switchState, String permissionState) {
        EventStore.switchState = switchState;
        EventStore.permissionState = permissionState;
    }

    public static void setBssid(String bssid) {
        if(TextUtils.isEmpty(bssid)) {
            EventStore.bssid = "no_wifi";
        } else {
            EventStore.bssid = bssid;
        }
    }
}
