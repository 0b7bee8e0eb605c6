package com.zenralor.arrayone.serviceone.migrate.internal.storage.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Step from version 8 to 9 (with Version9Migration and Version9ExtraMigration) and from 11 to 12: the columns of the current schema that the database lacks are added.
 */
@SchemaVersion(from = 8, modified = 12)
final class Version9And12Migration {

    private Version9And12Migration() {
    }

    static void upgradeTo9(SQLiteDatabase database) {
        SchemaUpgrade.addMissingColumns(database);
    }

    static void upgradeTo12(SQLiteDatabase database) {
        SchemaUpgrade.addMissingColumns(database);
    }
}
