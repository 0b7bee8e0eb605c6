package com.zenralor.arrayone.serviceone.migrate.internal.storage.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

/**
 * Brings an older analytics database to the columns of the current schema (version 14, as
 * AnalyticsDatabaseHelper creates it): each column a table lacks is added. A table that is missing
 * altogether throws, and AnalyticsDatabaseHelper.onUpgrade then rebuilds the whole schema.
 */
final class SchemaUpgrade {

    /** Table, then its columns as "name definition" (definitions an ALTER TABLE accepts). */
    private static final String[][] COLUMNS = {
            {"t_session", "session_id TEXT", "start_time INTEGER", "end_time INTEGER DEFAULT NULL",
                    "state INTEGER DEFAULT 0", "app_version TEXT", "network TEXT", "ab_codes TEXT"},
            {"t_event", "session_id TEXT", "event_id TEXT", "start_time INTEGER", "end_time INTEGER",
                    "duration DOUBLE DEFAULT 0", "event_type TEXT NOT NULL DEFAULT '1'"},
            {"t_launch", "start_time INTEGER", "end_time INTEGER", "session_id TEXT",
                    "duration DOUBLE DEFAULT 0", "source TEXT"},
            {"t_param", "param_name TEXT", "param_value TEXT", "event_id TEXT", "event_minor_id INTEGER"},
            {"t_page", "session_id TEXT", "page_id TEXT", "start_time INTEGER", "end_time INTEGER DEFAULT NULL"},
            {"t_wifi", "session_id TEXT", "name TEXT DEFAULT NULL", "time INTEGER DEFAULT NULL"},
    };

    private SchemaUpgrade() {
    }

    static void addMissingColumns(SQLiteDatabase database) {
        for (String[] table : COLUMNS) {
            Set<String> existing = columnsOf(database, table[0]);
            if (existing.isEmpty()) {
                throw new IllegalStateException("Table " + table[0] + " is missing");
            }
            for (int i = 1; i < table.length; i++) {
                String column = table[i].substring(0, table[i].indexOf(' '));
                if (!existing.contains(column)) {
                    database.execSQL("ALTER TABLE " + table[0] + " ADD COLUMN " + table[i]);
                }
            }
        }
    }

    private static Set<String> columnsOf(SQLiteDatabase database, String table) {
        Set<String> columns = new HashSet<>();
        Cursor cursor = database.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}
