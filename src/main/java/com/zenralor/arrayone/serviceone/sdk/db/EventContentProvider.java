package com.zenralor.arrayone.serviceone.sdk.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenralor.arrayone.serviceone.sdk.content.Provider;
import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.db.util.ColumnFilter;
import com.zenralor.arrayone.serviceone.sdk.firebase.ExecutorProvider;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;

import java.util.HashMap;
import java.util.Set;

public class EventContentProvider extends ContentProvider {
    private static final String LOG_TAG = "EventContentProvider";
    public static final String AUTHORITY_SUFFIX = ".analytics.FirebaseEventDbProvider";
    public static final String EVENTS_PATH = "events";
    public static final String EVENT_ID_PATH = "events/#";
    public static final String EVENT_PARAMS_PATH = "eventsparams";
    public static final String GLOBAL_PARAMS_PATH = "appglobalparams";
    public static final String GEO_LOCATION_PATH = "geolocationinfo";
    public static final String SESSIONS_PATH = "sessionsf";

    public static final int MAX_QUERY_LIMIT = 64;
    private static final int MATCH_EVENTS = 1;
    private static final int MATCH_EVENT_ID = 2;
    private static final int MATCH_EVENT_PARAMS = 3;
    private static final int MATCH_GLOBAL_PARAMS = 4;
    private static final int MATCH_SESSIONS = 5;
    private static final int MATCH_GEO_LOCATION = 6;
    private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private final HashMap<String,String> eventColumnMap = new HashMap<>();
    private final HashMap<String,String> sessionColumnMap = new HashMap<>();
    public static volatile EventContentProvider instance;
    public volatile Provider contentRegistry;
    private EventDatabase dbHelper;
    private EventDatabase secondaryDbHelper;
    private GlobalParams globalParams = new GlobalParams();
    private ContentValuesWriter geoLocationProvider = new ContentValuesWriter();
    public void refreshDatabaseHelper(){
        if(TeemoContext.isExternalStorageEnabled()){
            {
                if(secondaryDbHelper == null)
                {
                    secondaryDbHelper = TestDatabase.getInstance(getContext());
                    if(secondaryDbHelper != null)
                    {
                        ContentValues values = new ContentValues();
                        values.put("session_value","");
                        secondaryDbHelper.getReadableDatabase().insert(
                                "sessions",null, values);
                    }
                }
            }
        }
        else {
            secondaryDbHelper = null;
        }
    }
    @Nullable
    @Override
    public Bundle call(
            @NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        TeemoContext context = TeemoContext.getInstance();
        if (context == null) {
            return null;
        }
        return context.callBundleHandler(context, method, arg, extras);
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String s, @Nullable String[] strings) {
        int match = uriMatcher.match(uri);
        if(match == MATCH_SESSIONS || match == MATCH_GEO_LOCATION)
        {
            throw new UnsupportedOperationException("Teemo does not support delete for "+uri);
        }
        else if(match == MATCH_GLOBAL_PARAMS)
        {
            synchronized (this) {
                int rowAffected = globalParams.removeAll(strings);
                DeviceInfoStore.saveParam("global_params",globalParams.toString());
                return rowAffected;
            }
        }
        if(dbHelper == null)
            return 0;
        synchronized (EventContentProvider.class) {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            int result = database.delete("events", s, strings);
            database.execSQL(ReduceSessionQuery);
            return result;
        }
    }
    // Removes sessions no event refers to, except the most recent one.
    private static final String ReduceSessionQuery = "delete FROM sessions WHERE session_id IN" +
            "  (SELECT session_id FROM sessions WHERE session_id NOT IN" +
            " (SELECT distinct session_id FROM events WHERE session_id NOT NULL )" +
            " ORDER BY session_id DESC limit -1 offset 1 );";

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        switch (uriMatcher.match(uri))
        {
            case MATCH_EVENTS:
                return "vnd.android.cursor.dir/events";
            case MATCH_EVENT_ID:
            case MATCH_EVENT_PARAMS:
                return "vnd.android.cursor.item/events";
            case MATCH_GLOBAL_PARAMS:
                return "vnd.android.cursor.item/appglobalparam";
            case MATCH_SESSIONS:
                return "vnd.android.cursor.item/sessions";
            case MATCH_GEO_LOCATION:
                return "vnd.android.cursor.item/geolocationinfo";
            default:
                throw new IllegalArgumentException("Invalid URI: " + uri);
        }
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        if(contentValues == null)
            return null;
        int match = uriMatcher.match(uri);
        if(match == MATCH_SESSIONS)
        {
            synchronized (EventContentProvider.class) {
                if(dbHelper == null)
                    return null;
                SQLiteDatabase database = dbHelper.getWritableDatabase();
                ColumnFilter.filter(sessionColumnMap, contentValues);
                long result = database.insert("sessions", null, contentValues);
                if(secondaryDbHelper != null){
                    SQLiteDatabase db = secondaryDbHelper.getWritableDatabase();
                    db.insert("sessions", null, contentValues);
                }
                return (result > 0) ? ContentUris.withAppendedId(uri, result) : null;
            }
        }
        else if(match == MATCH_GLOBAL_PARAMS)
        {
            throw new UnsupportedOperationException("Teemo does not support insert for "+uri);
        }
        else if(match == MATCH_GEO_LOCATION)
        {
            throw new UnsupportedOperationException("Teemo does not support insert for "+uri);
        }
        int eventType = contentValues.getAsInteger("event_type");
        if(eventType >0)
        {
            if(!contentValues.keySet().contains("device_info"))
            {
                contentValues.put("device_info", getDeviceInfo());
            }
        }
        synchronized (EventContentProvider.class) {
            if(dbHelper == null)
                return null;
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            ColumnFilter.filter(eventColumnMap, contentValues);
            long sessionId = DatabaseUtils.longForQuery(database,
                    "select session_id from sessions order by session_id desc limit 1", null);
            contentValues.put("session_id", sessionId);
            contentValues.put("event_log_id", EventStore.getElapsedTime());
            String geoLocationInfo = geoLocationProvider.getLocationInfo();
            contentValues.put("geo_location_info", geoLocationInfo);
            long result = database.insert("events", null, contentValues);
            if(secondaryDbHelper != null){
                SQLiteDatabase db = secondaryDbHelper.getWritableDatabase();
                db.insert("events", null, contentValues);
            }
            return (result > 0) ? ContentUris.withAppendedId(uri, result) : null;
        }
    }

    @Override
    public boolean onCreate() {
        instance = this;
        final Context context = getContext();
        String packageName = getContext().getPackageName();
        String auth = packageName + AUTHORITY_SUFFIX;
        uriMatcher.addURI(auth,EVENTS_PATH,MATCH_EVENTS);
        uriMatcher.addURI(auth,EVENT_ID_PATH,MATCH_EVENT_ID);
        uriMatcher.addURI(auth,EVENT_PARAMS_PATH,MATCH_EVENT_PARAMS);
        uriMatcher.addURI(auth,GLOBAL_PARAMS_PATH,MATCH_GLOBAL_PARAMS);
        uriMatcher.addURI(auth,GEO_LOCATION_PATH,MATCH_GEO_LOCATION);
        uriMatcher.addURI(auth,SESSIONS_PATH,MATCH_SESSIONS);
        eventColumnMap.put("_id","_id");
        eventColumnMap.put("event_id","event_id");
        eventColumnMap.put("event_type","event_type");
        eventColumnMap.put("event_source","event_source");
        eventColumnMap.put("time", "time");
        eventColumnMap.put("duration", "duration");
        eventColumnMap.put("params", "params");
        eventColumnMap.put("device_info","device_info");
        eventColumnMap.put("session_id","session_id");
        eventColumnMap.put("event_persistent","event_persistent");
        eventColumnMap.put("event_log_id","event_log_id");
        eventColumnMap.put("switch_state","switch_state");
        eventColumnMap.put("permission_state","permission_state");
        eventColumnMap.put("bssid","bssid");
        eventColumnMap.put("geo_location_info","geo_location_info");
        eventColumnMap.put("event_priority","event_priority");
        sessionColumnMap.put("session_id","session_id");
        sessionColumnMap.put("session_value","session_value");
        ExecutorProvider.execute3(new Runnable() {
            @Override
            public void run() {
                synchronized (EventContentProvider.class) {
                    try {
                        dbHelper = createDatabaseHelper(context);
                        ContentValues values = new ContentValues();
                        values.put("session_value","");
                        dbHelper.getReadableDatabase().insert(
                                "sessions",null, values);
                        refreshDatabaseHelper();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return true;
    }

    @Nullable
    @Override
    public Cursor query(
            @NonNull Uri uri,
            @Nullable String[] projection,
            @Nullable String selection,
            @Nullable String[] selectionArgs,
            @Nullable String sortOrder) {
        switch (uriMatcher.match(uri)) {
            case MATCH_EVENTS:
                int limit = getIntQueryParam(uri, "limit", MAX_QUERY_LIMIT);
                return queryEvents(selection, selectionArgs, sortOrder, limit);

            case MATCH_EVENT_ID:
                selection = "_id=" + parseCallId(uri);
                return queryEvents(selection, null, sortOrder, -1);

            default:
                throw new IllegalArgumentException(
                        "Teemo does not support URL " + uri);
        }
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues,
                      @Nullable String s, @Nullable String[] strings) {
        int match = uriMatcher.match(uri);
        if(match == MATCH_SESSIONS)
        {
            if(dbHelper == null)
                return 1;
            synchronized (EventContentProvider.class) {
                SQLiteDatabase database = dbHelper.getWritableDatabase();
                ColumnFilter.filter(sessionColumnMap, contentValues);
                if(secondaryDbHelper != null)
                {
                    secondaryDbHelper.getWritableDatabase().update("sessions",
                            contentValues, s, strings);
                }
                return database.update("sessions",
                        contentValues, s, strings);
            }
        }
        else if(match == MATCH_EVENT_PARAMS)
        {
            Set<String> keys =contentValues.keySet();
            int result = 0;
            if(keys == null)
            {
                return result;
            }
            synchronized (this) {
                for(String key: keys)
                {
                    result++;
                    DeviceInfoStore.saveParam(key, contentValues.getAsString(key));
                }
            }
            return result;
        }
        else if(match == MATCH_GLOBAL_PARAMS)
        {
            synchronized (this) {
                int result = globalParams.putAll(contentValues);
                DeviceInfoStore.saveParam("global_params",globalParams.toString());
                return result;
            }
        }
        else if(match == MATCH_GEO_LOCATION)
        {
            geoLocationProvider.applyValues(contentValues);
            return 1;
        }
        if(dbHelper == null)
            return 1;
        synchronized (EventContentProvider.class) {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            ColumnFilter.filter(eventColumnMap, contentValues);
            if(secondaryDbHelper != null){
                SQLiteDatabase db = secondaryDbHelper.getWritableDatabase();
                db.update("events",
                        contentValues, s, strings);
            }
            return database.update("events",
                    contentValues, s, strings);
        }
    }

    protected EventDatabase createDatabaseHelper(Context context) {
        return EventDatabase.getInstance(context);
    }

    private Cursor queryEvents(@Nullable String selection, @Nullable String[] selectionArgs,
                               @Nullable String sortOrder, int limit) {
        synchronized (EventContentProvider.class) {
            if(dbHelper == null)
                return null;
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT * FROM ");
            sb.append("events");
            sb.append(" LEFT JOIN ");
            sb.append("sessions");
            sb.append(" ON ");
            sb.append("events").append('.').append("session_id");
            sb.append('=');
            sb.append("sessions").append('.').append("session_id");
            if (selection != null && selection.length() > 0) {
                sb.append(" WHERE ");
                sb.append(selection);
            }
            if (sortOrder != null && sortOrder.length() > 0) {
                sb.append(" ORDER BY ");
                sb.append(sortOrder);
            }
            if (limit > 0) {
                sb.append(" LIMIT ");
                sb.append(limit);
            }
            sb.append(";");
            String query = sb.toString();
            Cursor rawCursor = db.rawQuery(query, selectionArgs);
            return rawCursor;
        }
    }
    private long parseCallId(Uri uri) {
        String callId = uri.getPathSegments().get(1);
        try {
            return Long.parseLong(callId);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Invalid call id in uri: " + uri, e);
        }
    }
    protected static int storeParam(String fullKey, String parsedValue) {
        EventContentProvider implementation = EventContentProvider.instance;
        if (implementation == null) {
            return -1;
        }
        synchronized (implementation) {
            DeviceInfoStore.saveParam(fullKey,parsedValue);
            return 1;
        }
    }
    /**
     * Returns an integer with the provided query parameter key, or default if not found. If the
     * value found is not a valid integer an exception is thrown.
     */
    private int getIntQueryParam(Uri uri, String key, int defaultValue) {
        String limit = uri.getQueryParameter(key);
        if (limit == null) {
            return defaultValue;
        }

        try {
            return Integer.parseInt(limit);
        } catch (NumberFormatException e) {
            String error =
                    "Integer required for " + key + " parameter but value '" + limit + "' was found instead.";
            throw new IllegalArgumentException(error, e);
        }
    }

    @NonNull
    private String buildIdSelection(Uri uri) {
        return "(_id=" + parseCallId(uri) + ")";
    }

    protected static int putGlobalParam(String key, String value) {
        EventContentProvider implementation = EventContentProvider.instance;
        if (implementation == null) {
            return -1;
        }
        synchronized (implementation) {
            int num = implementation.globalParams.put(key, value);
            DeviceInfoStore.saveParam("global_params",implementation.globalParams.toString());
            return num;
        }
    }
    public String getDeviceInfo() {

        long start = System.currentTimeMillis();
        String deviceInfo;
        synchronized (this) {
            deviceInfo = DeviceInfoStore.buildDeviceInfo(getContext());
        }
        Logger2.timing(LOG_TAG, "TimeElapsed(%s):%sms", "getEventDeviceInfo",
                (System.currentTimeMillis() - start));
        return deviceInfo;
    }
}
