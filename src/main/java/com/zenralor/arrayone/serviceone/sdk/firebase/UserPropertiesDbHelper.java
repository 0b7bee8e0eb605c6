/*
 * Opens the SQLite file holding user properties at schema version 1. On first creation it makes a
 * one-column table whose values are unique, so inserting an existing value replaces that row.
 */
package com.zenralor.arrayone.serviceone.sdk.firebase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UserPropertiesDbHelper extends SQLiteOpenHelper {
    /**
     * 保存gid等user property的数据库
     */
    UserPropertiesDbHelper(Context context){
        super(context,"temmoTofirebase.db",null,1);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table "+UserPropertiesDatabase.Columns.TABLE_NAME
                +"(" + UserPropertiesDatabase.Columns.COLUMN_PROPERTIES + " unique ON CONFLICT REPLACE" + ")";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
