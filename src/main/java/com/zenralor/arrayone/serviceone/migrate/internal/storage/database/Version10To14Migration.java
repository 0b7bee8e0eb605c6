package com.zenralor.arrayone.serviceone.migrate.internal.storage.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Steps from version 9 to 10, 10 to 11 and 13 to 14: the columns of the current schema that the database lacks are added.
 */
@SchemaVersion(from = 9, modified = 14)
final class Version10To14Migration {

    private Version10To14Migration() {
    }

    static void upgradeTo10(SQLiteDatabase database) {
        SchemaUpgrade.addMissingColumns(database);
    }

    static void upgradeTo11(SQLiteDatabase database) {
        SchemaUpgrade.addMissingColumns(database);
    }

    static void upgradeTo14(SQLiteDatabase database) {
        SchemaUpgrade.addMissingColumns(database);
    }
}
