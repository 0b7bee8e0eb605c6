package com.zenralor.arrayone.serviceone.migrate.internal.storage.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Step from version 11 to 12: the columns of the current schema that the database lacks are added.
 */
@SchemaVersion(from = 11, modified = 12)
final class Version12Migration {

    private Version12Migration() {
    }

    static void upgradeTo12(SQLiteDatabase database) {
        SchemaUpgrade.addMissingColumns(database);
    }
}
