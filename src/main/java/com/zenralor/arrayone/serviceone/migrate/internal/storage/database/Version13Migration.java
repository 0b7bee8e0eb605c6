package com.zenralor.arrayone.serviceone.migrate.internal.storage.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Step from version 12 to 13: the columns of the current schema that the database lacks are added.
 */
@SchemaVersion(from = 12, modified = 13)
final class Version13Migration {

    private Version13Migration() {
    }

    static void upgradeTo13(SQLiteDatabase database) {
        SchemaUpgrade.addMissingColumns(database);
    }
}
