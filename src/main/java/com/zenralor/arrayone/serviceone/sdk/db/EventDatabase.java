/*
 * Owns the SQLite file holding analytics events and sessions through a lazily created shared
 * instance. Its inner SQLiteOpenHelper builds the schema on first open, steps it up one version at
 * a time, or drops and rebuilds it on downgrade. The first call to getWritableDatabase or
 * getReadableDatabase triggers onCreate, onUpgrade or onDowngrade, so schema work runs on
 * whichever thread first opens the file. The static dump methods log every row of either table,
 * and the private EventRecord holds old rows while the version 2 migration rewrites them.
 */
package com.zenralor.arrayone.serviceone.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenralor.arrayone.serviceone.sdk.log.Logger2;

import java.util.ArrayList;
import java.util.List;

class EventDatabase {

    /**
     * Names used by the schema, dump and migration SQL; several queries here and in EventStore
     * also spell 'events' and 'sessions' literally, so renaming a table means changing those
     * strings too.
     */
    public interface TableNames {
        String eventsTable = "events";
        String sessionsTable = "sessions";
    }

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing files, which walks each step
     * from the stored version up to this one, so a new value needs a matching branch there.
     */
    private static final int databaseVersion = 5;

    /**
     * Static and written by every constructor, so it holds the tag of whichever instance, this
     * class or TestDatabase, was built last; it stays null until the first constructor runs.
     */
    protected static String logTag;
    protected static final String databaseName = "teemoNew.db";
    protected EventDatabase(Context context, String dbName) {
        this.openHelper = new OpenHelper(context, dbName, null, databaseVersion);
        // getHelperName is overridable, so a subclass picks its tag here during construction; an
        // override must not depend on subclass fields, which are not yet set at this point.
        logTag = getHelperName();
    }

    /**
     * Opening may run onCreate, onUpgrade or onDowngrade first; the helper caches the open
     * database, so repeated calls return the same connection until it is closed.
     */
    SQLiteDatabase getWritableDatabase() {
        return this.openHelper.getWritableDatabase();
    }

    SQLiteDatabase getReadableDatabase() {
        return this.openHelper.getReadableDatabase();
    }

    private final OpenHelper openHelper;

    private static EventDatabase instance = null;

    /**
     * Synchronized so two threads cannot build two helpers on the same file; only the first
     * caller's context is used and later contexts are ignored.
     */
    static synchronized EventDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new EventDatabase(context, databaseName);
        }
        return instance;
    }

    /**
     * Logs every sessions row as a pipe-separated line; columns are looked up by name, so a table
     * without session_id or session_value makes getColumnIndexOrThrow throw.
     */
    public static void dumpSessions(SQLiteDatabase db) {
        Logger2.info(logTag, "====== sessions ======");
        Logger2.info(logTag, " | session_id | session_value | ");
        Cursor cursor = db.rawQuery("select * from " + TableNames.sessionsTable, null);
        while (cursor.moveToNext()) {
            StringBuilder builder = new StringBuilder();
            builder.append(" | ").append(cursor.getLong(cursor.getColumnIndexOrThrow("session_id"))).append(" | ");
            builder.append(cursor.getString(cursor.getColumnIndexOrThrow("session_value"))).append(" | ");
            Logger2.info(logTag, builder.toString());
        }
        cursor.close();
    }

    /**
     * Same dump for events, printing only the five listed columns even though the query selects
     * all of them.
     */
    public static void dumpEvents(SQLiteDatabase db) {
        Logger2.info(logTag, "====== events ======");
        Logger2.info(logTag, " | _id | event_id | event_type | session_id | params | ");
        Cursor cursor = db.rawQuery("select * from " + TableNames.eventsTable, null);
        while (cursor.moveToNext()) {
            StringBuilder builder = new StringBuilder();
            builder.append(" | ").append(cursor.getLong(cursor.getColumnIndexOrThrow("_id"))).append(" | ");
            builder.append(cursor.getString(cursor.getColumnIndexOrThrow("event_id"))).append(" | ");
            builder.append(cursor.getLong(cursor.getColumnIndexOrThrow("event_type"))).append(" | ");
            builder.append(cursor.getLong(cursor.getColumnIndexOrThrow("session_id"))).append(" | ");
            builder.append(cursor.getString(cursor.getColumnIndexOrThrow("params"))).append(" | ");
            Logger2.info(logTag, builder.toString());
        }
        cursor.close();
    }

    /**
     * Receives the callbacks SQLiteOpenHelper fires when the file is opened at a version other
     * than databaseVersion, or created for the first time.
     */
    private class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory cursorFactory, int databaseVersion) {
            super(context, databaseName, cursorFactory, databaseVersion);
        }

        // Creates the EVENTS table
        private void createEventsTable(SQLiteDatabase db) {
            // Full current schema: every column added by the upgrade steps is already here, so a
            // fresh table needs no ALTERs, and every column is NOT NULL with a default, which lets
            // EventStore omit empty strings.
            StringBuilder builder = new StringBuilder();
            builder.append("CREATE TABLE ").append(TableNames.eventsTable).append(" ( ");
            builder.append("_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
            builder.append("event_id TEXT NOT NULL DEFAULT '', ");
            builder.append("event_type INTEGER NOT NULL DEFAULT 0, ");
            builder.append("event_source TEXT NOT NULL DEFAULT 0, ");
            builder.append("time INTEGER NOT NULL DEFAULT 0, ");
            builder.append("duration INTEGER NOT NULL DEFAULT 0, ");
            builder.append("params TEXT NOT NULL DEFAULT '', ");
            builder.append("device_info TEXT NOT NULL DEFAULT '', ");
            builder.append("session_id INTEGER NOT NULL DEFAULT 0, ");
            builder.append("event_persistent BOOL NOT NULL DEFAULT 0, ");
            builder.append("event_log_id INTEGER NOT NULL DEFAULT 0, ");
            builder.append("switch_state TEXT NOT NULL DEFAULT '', ");
            builder.append("permission_state TEXT NOT NULL DEFAULT '', ");
            // Rows inserted without a bssid read back as 'no_wifi', the same placeholder
            // EventStore uses for an empty bssid.
            builder.append("bssid TEXT NOT NULL DEFAULT 'no_wifi', ");
            builder.append("geo_location_info TEXT NOT NULL DEFAULT '',");
            builder.append("event_priority INTEGER NOT NULL DEFAULT 0 ");
            builder.append(" );");

            db.execSQL(builder.toString());
        }

        //Creates the SESSIONS table
        private void createSessionsTable(SQLiteDatabase db) {
            // Events refer to session_id through their own session_id column, with 0 meaning no
            // session; the link is not declared as a foreign key.
            StringBuilder builder = new StringBuilder();
            builder.append("CREATE TABLE ").append(TableNames.sessionsTable).append("(");
            builder.append("session_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
            builder.append("session_value TEXT NOT NULL DEFAULT ''");
            builder.append(");");

            db.execSQL(builder.toString());
        }

        /**
         * Version 1 to 2 step: adds the columns the old events table lacked, keeps only the newest
         * 500 rows, then replays them in _id order, turning marker rows into sessions rows and
         * tagging each ordinary event with the session seen most recently before it.
         */
        private void migrateEventsToSessions(SQLiteDatabase db) {
            // Stays 0 until the first SESSION_MARKER row, so events older than any marker remain
            // unlinked.
            long sessionId = 0;

            db.execSQL("ALTER TABLE "+TableNames.eventsTable+" ADD COLUMN session_id INTEGER NOT NULL DEFAULT 0;");
            db.execSQL("ALTER TABLE "+TableNames.eventsTable+" ADD COLUMN event_persistent BOOL NOT NULL DEFAULT 0;");
            db.execSQL("ALTER TABLE "+TableNames.eventsTable+" ADD COLUMN event_log_id INTEGER NOT NULL DEFAULT 0;");
            db.execSQL("ALTER TABLE "+TableNames.eventsTable+" ADD COLUMN switch_state TEXT NOT NULL DEFAULT '';");
            db.execSQL("ALTER TABLE "+TableNames.eventsTable+" ADD COLUMN permission_state TEXT NOT NULL DEFAULT '';");
            db.execSQL("ALTER TABLE "+TableNames.eventsTable+" ADD COLUMN bssid TEXT NOT NULL DEFAULT 'no_wifi';");
            // Keeps the last 500 rows by _id: with 1200 rows the offset is 700 and positions 701
            // to 1200 are read; with fewer than 500 the offset is negative, which SQLite treats as
            // 0, so all rows are read.
            Cursor c = db.rawQuery("SELECT * from events ORDER BY _id ASC LIMIT 500 offset (SELECT count(_id) from events)-500", null);
            List<EventRecord> eventRecords = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                eventRecords.add(new EventRecord(c));
            }
            c.close();
            // The table is emptied only after the rows sit in memory; reinsertion assigns new _id
            // values in the same ascending order.
            db.execSQL("DELETE from events");
            for (int i = 0, length = eventRecords.size(); i < length; i++) {
                EventRecord event = eventRecords.get(i);
                // Marker rows are not written back: a SESSION_MARKER carries the session string in
                // event_id and becomes a sessions row whose new id tags the events that follow.
                if (event.eventType == EventRecord.SESSION_MARKER) {
                    String sessionString = event.eventId;
                    ContentValues contentValues = new ContentValues();
                    Logger2.info(logTag, "db session_value:" + sessionString);
                    contentValues.put("session_value", sessionString);
                    sessionId = db.insert(TableNames.sessionsTable, null, contentValues);
                } else if(event.eventType == EventRecord.SESSION_CLEARED_MARKER) {
                    Logger2.info(logTag, "存空session");

                    ContentValues contentValues = new ContentValues();
                    contentValues.put("session_value", "");
                    db.insert(TableNames.sessionsTable, null, contentValues);
                    sessionId = 0;
                }else {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("event_id", event.eventId);
                    contentValues.put("event_type", event.eventType);
                    contentValues.put("event_source", event.eventSource);
                    contentValues.put("time", event.time);
                    contentValues.put("duration", event.duration);
                    contentValues.put("params", event.params);
                    contentValues.put("device_info", event.deviceInfo);
                    contentValues.put("session_id", sessionId);
                    // Old rows had no event_log_id, so each replayed event is stamped with the
                    // current elapsed time from EventStore.
                    contentValues.put("event_log_id", EventStore.getElapsedTime());
                    db.insert(TableNames.eventsTable, null, contentValues);
                }
            }
        }

        /**
         * Version 2 to 3 step; existing rows read back an empty string for this column.
         */
        private void addGeoLocationColumn(SQLiteDatabase db) {
            db.execSQL("ALTER TABLE "+TableNames.eventsTable+" ADD COLUMN geo_location_info TEXT NOT NULL DEFAULT '';");
        }

        /**
         * Version 4 to 5 step; existing events get priority 0.
         */
        private void addPriorityColumn(SQLiteDatabase db) {
            db.execSQL("ALTER TABLE "+TableNames.eventsTable+" ADD COLUMN event_priority INTEGER NOT NULL DEFAULT 0;");
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only for a brand-new file; both tables are built at the current schema, so no
            // upgrade step follows.
            createEventsTable(db);
            createSessionsTable(db);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Table names are read and the cursor closed before any DROP runs; names starting with
            // sqlite_ or android_ belong to SQLite and the Android framework and are kept.
            Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
            List<String> tables = new ArrayList<>();
            while(c.moveToNext()) {
                tables.add(c.getString(0));
            }
            c.close();
            for (String table : tables) {
                if (!table.startsWith("sqlite_") && !table.startsWith("android_")) {
                    db.execSQL("DROP TABLE IF EXISTS " + table);
                    Logger2.info(logTag, "Clear database with:" + table);
                }
            }
            // A downgrade therefore loses all stored events and sessions and ends at the current
            // schema.
            onCreate(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // A file at version 3 is wiped and rebuilt at the current schema instead of being
            // stepped through 4 and 5, so its events and sessions are lost.
            if (oldVersion == 3) {
                db.execSQL("DROP TABLE IF EXISTS events");
                createEventsTable(db);
                db.execSQL("DROP TABLE IF EXISTS sessions");
                createSessionsTable(db);
                return;
            }

            // One step per version, each assuming the schema left by the previous one: from 1 it
            // runs the steps ending at 2, 3, 4 and 5 in order, and the step to 4 changes nothing.
            for (int start = oldVersion; start < newVersion; ++start) {
                int end = start + 1;
                Logger2.info(logTag, "====== upgrade_from_%d_to_%d ======", start, end);

                //start -> end
                if (end == 2) {
                    createSessionsTable(db);
                    // If migration throws, events is recreated empty at the full schema and the
                    // loop stops; returning matters because that table already has
                    // geo_location_info and event_priority, so the later ALTER steps would hit
                    // duplicate columns. The sessions table created just above is kept.
                    try {
                        migrateEventsToSessions(db);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        db.execSQL("DROP TABLE IF EXISTS events");
                        createEventsTable(db);
                        return;
                    }
                } else if (end == 3) {
                    addGeoLocationColumn(db);
                } else if (end == 4) {

                } else if (end == 5) {
                    addPriorityColumn(db);
                }

                Logger2.info(logTag, "====== end of upgrade_from_%d_to_%d ======", start, end);
            }
        }
    }

    /**
     * Log tag read once by the constructor; TestDatabase overrides it.
     */
    protected String getHelperName() {
        return "EventDatabaseHelper";
    }

    /**
     * Just a class for keeping a record in when migrating between versions.
     */
    private static class EventRecord {

        //Constants
        public static final int SESSION_MARKER = -101;
        /**
         * With SESSION_MARKER, an event_type value that flags a version 1 row as a session
         * boundary rather than an event; this one records that the session was cleared.
         */
        public static final int SESSION_CLEARED_MARKER = -102;


        //Instance vars
        private long recordId;
        private String eventId;
        private int eventType;
        private String eventSource;
        private long time;
        private int duration;
        private String params;
        private String deviceInfo;

        //Constructor
        public EventRecord(Cursor cursor) {
            // Reads one version 1 row by column name, so the cursor must include all eight
            // columns; the columns added by the migration are not copied.
            this.recordId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            this.eventId = cursor.getString(cursor.getColumnIndexOrThrow("event_id"));
            this.eventType = cursor.getInt(cursor.getColumnIndexOrThrow("event_type"));
            this.eventSource = cursor.getString(cursor.getColumnIndexOrThrow("event_source"));
            this.time = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
            this.duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
            this.params = cursor.getString(cursor.getColumnIndexOrThrow("params"));
            this.deviceInfo = cursor.getString(cursor.getColumnIndexOrThrow("device_info"));
        }
    }
}
