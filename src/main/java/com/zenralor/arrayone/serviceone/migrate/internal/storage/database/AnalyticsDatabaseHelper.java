/*
 * SQLite store for analytics records at schema version 14, with tables for sessions, events, event
 * params, launches, pages, wifi, event types and monitor events. Triggers tie the tables together:
 * deleting a session removes its events, launches, pages and wifi rows, and deleting an event
 * removes its params. Upgrades run versioned migration steps in one transaction, while downgrades
 * drop every table and rebuild. loadSessionBatch gathers finished sessions and their dependent
 * rows into an UploadPayload, and deleteSessions then removes those sessions so the triggers clear
 * the rest.
 */
package com.zenralor.arrayone.serviceone.migrate.internal.storage.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.annotation.VisibleForTesting;

import com.zenralor.arrayone.serviceone.migrate.config.PlatformConstants;
import com.zenralor.arrayone.serviceone.migrate.config.UploadConfig;
import com.zenralor.arrayone.serviceone.migrate.model.EventEntity;
import com.zenralor.arrayone.serviceone.migrate.model.EventParam;
import com.zenralor.arrayone.serviceone.migrate.model.LaunchEntity;
import com.zenralor.arrayone.serviceone.migrate.model.PageEntity;
import com.zenralor.arrayone.serviceone.migrate.model.SessionEntity;
import com.zenralor.arrayone.serviceone.migrate.model.SessionWithPages;
import com.zenralor.arrayone.serviceone.migrate.model.UploadPayload;
import com.zenralor.arrayone.serviceone.migrate.model.WifiEntity;

import java.util.ArrayList;
import java.util.Collection;

public class AnalyticsDatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "AnalyticsSdk.db";
    /**
     * An older stored version runs onUpgrade and migrate; a newer one runs onDowngrade, which
     * wipes all tables.
     */
    private static final int DATABASE_VERSION = 14;
    private static final String TAG = "DatabaseHelper";

    public AnalyticsDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Errors from ending the transaction are swallowed, so onUpgrade cannot throw out of its
     * finally block.
     */
    private static void endTransactionSafely(SQLiteDatabase database) {
        try {
            database.endTransaction();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @VisibleForTesting
    void recreateTables() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        createTables(writableDatabase);
    }

    private void createTables(SQLiteDatabase database) {
        // Dropping t_session and t_event also drops the triggers defined on them; this matters
        // because the CREATE TRIGGER statements below lack IF NOT EXISTS and would fail if those
        // triggers still existed.
        database.execSQL("DROP TABLE IF EXISTS t_wifi");
        database.execSQL("DROP TABLE IF EXISTS t_session");
        database.execSQL("DROP TABLE IF EXISTS t_event");
        database.execSQL("DROP TABLE IF EXISTS t_launch");
        database.execSQL("DROP TABLE IF EXISTS t_param");
        database.execSQL("DROP TABLE IF EXISTS t_page");
        database.execSQL("DROP TABLE IF EXISTS t_event_type");
        database.execSQL("DROP TABLE IF EXISTS t_monitor_event");

        // A session counts as finished once end_time is set and is at least start_time; only such
        // sessions are read by loadSessionBatch.
        StringBuilder sessionBuilder = new StringBuilder();
        sessionBuilder.append("CREATE TABLE IF NOT EXISTS t_session(")
                .append("_id INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("session_id TEXT NOT NULL,")
                .append("start_time INTEGER NOT NULL,")
                .append("end_time INTEGER DEFAULT NULL,")
                .append("state INTEGER DEFAULT 0,")
                .append("app_version TEXT,")
                .append("network TEXT,")
                .append("ab_codes TEXT")
                .append(")");

        database.execSQL(sessionBuilder.toString());

        StringBuilder eventBuilder = new StringBuilder();
        // event_type defaults to the text '1', built from PlatformConstants.TYPE_NORMAL.
        eventBuilder.append("CREATE TABLE IF NOT EXISTS t_event(")
                .append("_id INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("session_id TEXT NOT NULL,")
                .append("event_id TEXT NOT NULL,")
                .append("start_time INTEGER NOT NULL,")
                .append("end_time INTEGER NOT NULL,")
                .append("duration DOUBLE DEFAULT 0,")
                .append("event_type TEXT NOT NULL DEFAULT '" + PlatformConstants.TYPE_NORMAL + "'")
                .append(")");
        database.execSQL(eventBuilder.toString());
        StringBuilder launchBuilder = new StringBuilder();
        launchBuilder.append("CREATE TABLE IF NOT EXISTS t_launch(")
                .append("_id INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("start_time INTEGER NOT NULL,")
                .append("end_time INTEGER NOT NULL,")
                .append("session_id TEXT NOT NULL, ")
                .append("duration DOUBLE DEFAULT 0,")
                .append("source TEXT ")
                .append(")");
        database.execSQL(launchBuilder.toString());

        StringBuilder paramBuilder = new StringBuilder();
        // event_minor_id holds the _id of the owning t_event row; the param trigger and
        // loadSessionBatch match it together with event_id.
        paramBuilder.append("CREATE TABLE IF NOT EXISTS t_param(")
                .append("_id INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("param_name TEXT NOT NULL,")
                .append("param_value TEXT NOT NULL,")
                .append("event_id TEXT NOT NULL,")
                .append("event_minor_id INTEGER NOT NULL")
                .append(")");
        database.execSQL(paramBuilder.toString());

        StringBuilder pageBuilder = new StringBuilder();
        pageBuilder.append("CREATE TABLE IF NOT EXISTS t_page(")
                .append("_id INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("session_id TEXT NOT NULL, ")
                .append("page_id TEXT NOT NULL, ")
                .append("start_time INTEGER NOT NULL,")
                .append("end_time INTEGER DEFAULT NULL")
                .append(")");
        database.execSQL(pageBuilder.toString());

        StringBuilder wifiBuilder = new StringBuilder();
        wifiBuilder.append("CREATE TABLE IF NOT EXISTS t_wifi(")
                .append("_id INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("session_id TEXT NOT NULL, ")
                .append("name TEXT DEFAULT NULL, ")
                .append("time INTEGER DEFAULT NULL")
                .append(")");
        database.execSQL(wifiBuilder.toString());

        StringBuilder eventTypeBuilder = new StringBuilder();
        eventTypeBuilder.append("CREATE TABLE IF NOT EXISTS t_event_type(")
                .append("_id INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("event_id TEXT NOT NULL")
                .append(")");
        database.execSQL(eventTypeBuilder.toString());

        StringBuilder monitorBuilder = new StringBuilder();
        // No trigger, and neither loadSessionBatch nor deleteSessions, touches this table.
        monitorBuilder.append("CREATE TABLE IF NOT EXISTS t_monitor_event(")
                .append("_id INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("app_key TEXT NOT NULL,")
                .append("sdk_version TEXT NOT NULL,")
                .append("app_version TEXT NOT NULL,")
                .append("network TEXT NOT NULL,")
                .append("carrier TEXT NOT NULL,")
                .append("device_model TEXT NOT NULL,")
                .append("language TEXT NOT NULL,")
                .append("channel TEXT NOT NULL,")
                .append("imei TEXT NOT NULL,")
                .append("android_id TEXT NOT NULL,")
                .append("iccid TEXT NOT NULL,")
                .append("g_uuid TEXT NOT NULL,")
                .append("mac_addr TEXT NOT NULL,")
                .append("http_code INTEGER,")
                .append("resp_code TEXT,")
                .append("elapse_time DOUBLE,")
                .append("is_connect INTEGER,")
                .append("type INTEGER NOT NULL,")
                .append("event_id TEXT,")
                .append("time DOUBLE,")
                .append("params TEXT,")
                .append("error_code INTEGER NOT NULL DEFAULT '0'")
                .append(")");
        database.execSQL(monitorBuilder.toString());

        StringBuilder eventTriggerBuilder = new StringBuilder();
        // These four session triggers delete a session's events, launches, pages and wifi rows
        // when its t_session row is deleted, so deleteSessions only has to delete from t_session.
        eventTriggerBuilder.append("CREATE TRIGGER trigger_auto_delete_event ")
                .append("AFTER DELETE ON t_session ")
                .append("BEGIN ")
                .append("DELETE FROM t_event WHERE session_id = OLD.session_id;")
                .append(" END");
        database.execSQL(eventTriggerBuilder.toString());

        StringBuilder launchTriggerBuilder = new StringBuilder();
        launchTriggerBuilder.append("CREATE TRIGGER trigger_auto_delete_launch ")
                .append("AFTER DELETE ON t_session ")
                .append("BEGIN ")
                .append("DELETE FROM t_launch WHERE session_id = OLD.session_id;")
                .append(" END");
        database.execSQL(launchTriggerBuilder.toString());

        database.execSQL("CREATE TRIGGER trigger_auto_delete_page AFTER DELETE "
                + "ON t_session BEGIN DELETE FROM t_page WHERE session_id =  OLD.session_id; END");
        database.execSQL("CREATE TRIGGER trigger_auto_delete_wifi AFTER DELETE "
                + "ON t_session BEGIN DELETE FROM t_wifi WHERE session_id =  OLD.session_id; END");

        StringBuilder paramTriggerBuilder = new StringBuilder();
        // Event deletes, including those made by the session trigger, remove the matching params,
        // so deleting a session clears its params as well.
        paramTriggerBuilder.append("CREATE TRIGGER trigger_auto_delete_param ")
                .append("AFTER DELETE ON t_event ")
                .append("BEGIN ")
                .append("DELETE FROM t_param WHERE event_id = OLD.event_id AND event_minor_id = OLD._id;")
                .append(" END");
        database.execSQL(paramTriggerBuilder.toString());
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Errors are swallowed so a failing create does not stop the database from opening, though
        // some tables may then be missing.
        createTablesSafely(database);
    }

    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Every table name is read first and the cursor is closed before anything is dropped, so
        // the schema is not changed while it is being iterated.
        Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);

        ArrayList<String> tables = new ArrayList<>();

        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }

        cursor.close();

        for (String table : tables) {
            // Names beginning with sqlite_ are SQLite's own tables, such as sqlite_sequence
            // created for AUTOINCREMENT, and cannot be dropped.
            if (table.startsWith("sqlite_")) {
                continue;
            }

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("DROP TABLE IF EXISTS ");
            stringBuilder.append(table);
            database.execSQL(stringBuilder.toString());

            Log.d(TAG, "Clear database with:" + table);
        }

        // Dropping every listed table also removes tables this version does not know about; the
        // current schema is then rebuilt empty.
        createTablesSafely(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // All migration steps run in one transaction. If migrate throws, the error is logged, the
        // schema is rebuilt and that rebuild is committed.
        database.beginTransaction();
        try {
            migrate(database, oldVersion, newVersion);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "Migration failed, rebuilding tables", e);
            createTablesSafely(database);
            database.setTransactionSuccessful();
        } finally {
            endTransactionSafely(database);
        }
    }

    private void createTablesSafely(SQLiteDatabase database) {
        try {
            createTables(database);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void migrate(SQLiteDatabase database, int oldVersion, int newVersion) {
        // This guard ends the recursion. Each case applies one version step and calls migrate
        // again with the next version until oldVersion reaches newVersion. An exception in any
        // step leaves migrate and is caught by onUpgrade.
        if (oldVersion >= newVersion) {
            return;
        }
        switch (oldVersion) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                // Versions 1 to 7 are not migrated step by step: the full current schema is
                // recreated, their data is dropped, and no further steps are needed.
                createTablesSafely(database);
                return;
            case 8:
                // Getting from version 8 to 9 takes three separate steps before migration
                // continues from 9.
                Version9And12Migration.upgradeTo9(database);
                Version9Migration.upgradeTo9(database);
                Version9ExtraMigration.upgradeTo9(database);
                try {
                    migrate(database, 9, newVersion);
                    return;
                } catch (Throwable th) {
                    throw th;
                }
            case 9:
                Version10To14Migration.upgradeTo10(database);
                migrate(database, 10, newVersion);
                return;
            case 10:
                Version10To14Migration.upgradeTo11(database);
                migrate(database, 11, newVersion);
                return;
            case 11:
                // Example, 11 to 14: this case runs both to-12 steps, case 12 runs upgradeTo13,
                // case 13 runs upgradeTo14, and then migrate(14, 14) returns at the guard.
                Version12Migration.upgradeTo12(database);
                Version9And12Migration.upgradeTo12(database);
                migrate(database, 12, newVersion);
                return;
            case 12:
                Version13Migration.upgradeTo13(database);
                migrate(database, 13, newVersion);
                return;
            case 13:
                Version10To14Migration.upgradeTo14(database);
                migrate(database, 14, newVersion);
                return;
            // Any other starting version, such as 0 or 14 and above, has no step to apply.
            default:
                return;
        }
    }

    /**
     * Reads everything ready for upload. Only sessions with both times set and end_time at or
     * after start_time qualify. Each dependent query repeats that join condition, so rows
     * belonging to unfinished sessions stay behind for a later batch.
     */
    public UploadPayload loadSessionBatch(UploadConfig config) {
        final SQLiteDatabase db = getWritableDatabase();
        final UploadPayload payload = new UploadPayload();
        final String sessionQuery = "SELECT * FROM t_session " +
                "WHERE session_id IS NOT NULL " +
                "AND start_time IS NOT NULL " +
                "AND end_time IS NOT NULL " +
                "AND end_time >= start_time";
        Cursor cursor = db.rawQuery(sessionQuery, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                SessionEntity sessionEntity = new SessionEntity();
                // Columns are looked up by name, so reads do not depend on the column order
                // returned by SELECT *.
                sessionEntity.sessionId = cursor.getString(cursor.getColumnIndex("session_id"));
                sessionEntity.start_time = cursor.getLong(cursor.getColumnIndex("start_time"));
                sessionEntity.end_time = cursor.getLong(cursor.getColumnIndex("end_time"));
                sessionEntity.appVersion = cursor.getString(cursor.getColumnIndex("app_version"));
                sessionEntity.network = cursor.getString(cursor.getColumnIndex("network"));
                sessionEntity.abCodes = cursor.getString(cursor.getColumnIndex("ab_codes"));
                payload.addSession(sessionEntity);
            }
            cursor.close();
        }

        // Events are joined to qualifying sessions. end_time is not selected, so each EventEntity
        // gets only these six values.
        final String eventQuery = "SELECT events._id, events.event_id, events.session_id, events.start_time, events.duration, events.event_type FROM t_event AS events " +
                "INNER JOIN t_session AS sessions ON events.session_id = sessions.session_id " +
                "WHERE events.event_id IS NOT NULL " +
                "AND events.start_time IS NOT NULL " +
                "AND sessions.start_time IS NOT NULL " +
                "AND sessions.end_time IS NOT NULL " +
                "AND sessions.end_time >= sessions.start_time";

        cursor = db.rawQuery(eventQuery, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                EventEntity eventEntity = new EventEntity();
                eventEntity.rowId = cursor.getLong(cursor.getColumnIndex("_id"));
                eventEntity.eventId = cursor.getString(cursor.getColumnIndex("event_id"));
                eventEntity.sessionId = cursor.getString(cursor.getColumnIndex("session_id"));
                eventEntity.start_time = cursor.getLong(cursor.getColumnIndex("start_time"));
                eventEntity.duration = cursor.getDouble(cursor.getColumnIndex("duration"));
                eventEntity.label = cursor.getString(cursor.getColumnIndex("event_type"));

                // One query runs per event: params are matched on the event's row _id and
                // event_id, the same pair the param trigger uses.
                Cursor paramCursor = db.rawQuery("SELECT * FROM t_param WHERE event_minor_id = ? AND event_id = ?", new String[]{eventEntity.rowId + "", eventEntity.eventId});

                if (paramCursor != null) {
                    while (paramCursor.moveToNext()) {
                        EventParam eventParam = new EventParam();
                        eventParam.key = paramCursor.getString(paramCursor.getColumnIndex("param_name"));
                        eventParam.value = paramCursor.getString(paramCursor.getColumnIndex("param_value"));
                        eventEntity.params.add(eventParam);
                    }
                    paramCursor.close();
                }

                payload.addEvent(eventEntity);
            }
            cursor.close();
        }

        final String launchQuery = "SELECT launches.session_id, launches.start_time, launches.duration, launches.source FROM t_launch AS launches " +
                "INNER JOIN t_session AS sessions ON launches.session_id = sessions.session_id " +
                "WHERE launches.session_id IS NOT NULL " +
                "AND launches.start_time IS NOT NULL " +
                "AND launches.duration > 0 " +
                "AND sessions.start_time IS NOT NULL " +
                "AND sessions.end_time IS NOT NULL " +
                "AND sessions.end_time >= sessions.start_time";
        cursor = db.rawQuery(launchQuery, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                LaunchEntity launchEntity = new LaunchEntity();
                launchEntity.sessionId = cursor.getString(cursor.getColumnIndex("session_id"));
                launchEntity.start_time = cursor.getLong(cursor.getColumnIndex("start_time"));
                launchEntity.duration = cursor.getDouble(cursor.getColumnIndex("duration"));
                launchEntity.source = cursor.getString(cursor.getColumnIndex("source"));
                payload.addLaunch(launchEntity);
            }
            cursor.close();
        }

        // Pages and wifi rows are read per collected session, so only sessions found by the first
        // query get them.
        for (SessionEntity sessionEntity : payload.getSessions()) {
            String pageQuery = "SELECT pages.session_id, pages.page_id, pages.start_time, pages.end_time FROM t_page AS pages " +
                    "INNER JOIN t_session AS sessions ON pages.session_id = sessions.session_id " +
                    "WHERE pages.session_id = ? " +
                    "AND pages.start_time IS NOT NULL " +
                    "AND sessions.start_time IS NOT NULL " +
                    "AND sessions.end_time IS NOT NULL " +
                    "AND sessions.end_time >= sessions.start_time";
            cursor = db.rawQuery(pageQuery, new String[]{sessionEntity.sessionId});

            if (cursor != null) {
                // A SessionWithPages is added for every session whose cursor opened, even if the
                // session has no pages.
                SessionWithPages sessionWithPages = new SessionWithPages();
                sessionWithPages.sessionId = sessionEntity.sessionId;
                while (cursor.moveToNext()) {
                    PageEntity pageEntity = new PageEntity();
                    pageEntity.sessionId = sessionEntity.sessionId;
                    pageEntity.pageId = cursor.getString(cursor.getColumnIndex("page_id"));
                    pageEntity.start_time = cursor.getLong(cursor.getColumnIndex("start_time"));
                    pageEntity.end_time = cursor.getLong(cursor.getColumnIndex("end_time"));
                    sessionWithPages.pages.add(pageEntity);
                }
                payload.addPage(sessionWithPages);
                cursor.close();
            }

            Collection<WifiEntity> entities = loadWifiRecords(db, sessionEntity);
            // loadWifiRecords returns null when a session has no wifi rows, so nothing is added in
            // that case.
            if (entities != null) {
                payload.addWifiEntities(entities);
            }
        }

        return payload;
    }

    private Collection<WifiEntity> loadWifiRecords(SQLiteDatabase db, SessionEntity sessionEntity) {
        String query = "SELECT session_id, name, time FROM t_wifi WHERE session_id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{sessionEntity.sessionId});
        if (cursor != null) {
            Collection<WifiEntity> entities = new ArrayList<WifiEntity>();
            // Column indexes are looked up once, before the loop.
            int nameIndex = cursor.getColumnIndex("name");
            int timeIndex = cursor.getColumnIndex("time");
            while (cursor.moveToNext()) {
                WifiEntity entity = new WifiEntity();
                entity.sessionId = sessionEntity.sessionId;
                entity.name = cursor.getString(nameIndex);
                entity.time = cursor.getLong(timeIndex);
                entities.add(entity);
            }
            cursor.close();
            if (!entities.isEmpty()) {
                return entities;
            }
        }
        return null;
    }

    /**
     * Deletes each session in the payload by session_id, and the triggers then remove its
     * dependent rows. Returns -1 for null input; otherwise it returns the number of delete calls
     * that did not throw, which counts a session even when no row matched.
     */
    public int deleteSessions(UploadPayload oldData) {
        int rowCount = 0;
        if (oldData == null) {
            return -1;
        }
        final SQLiteDatabase db = getWritableDatabase();
        for (SessionEntity sessionEntity : oldData.getSessions()) {
            try {
                db.delete("t_session", "session_id = ?", new String[]{sessionEntity.sessionId});
                rowCount++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rowCount;
    }
}
