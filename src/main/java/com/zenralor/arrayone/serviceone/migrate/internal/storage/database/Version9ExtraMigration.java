package com.zenralor.arrayone.serviceone.migrate.internal.storage.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Extra step from version 8 to 9: the columns of the current schema that the database lacks are added.
 */
@SchemaVersion(from = 8, modified = 9)
final class Version9ExtraMigration {

    private Version9ExtraMigration() {
    }

    static void upgradeTo9(SQLiteDatabase database) {
        SchemaUpgrade.addMissingColumns(database);
    }
}
