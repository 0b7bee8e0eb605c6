/*
 * Process-wide singleton that stores user-property strings in a local SQLite table and runs each
 * insert, delete and query on one background thread. open must run first: until it has created the
 * database and the executor, the other operations do nothing. Because the executor has a single
 * thread, queued operations run in the order they were submitted.
 */
package com.zenralor.arrayone.serviceone.sdk.firebase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Process;

import com.zenralor.arrayone.serviceone.sdk.log.Logger2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UserPropertiesDatabase {

    private static class SingletonHolder {
        private static UserPropertiesDatabase INSTANCE = new UserPropertiesDatabase();
    }

    public static UserPropertiesDatabase getInstance(){
        return SingletonHolder.INSTANCE;
    }
    private UserPropertiesDatabase(){

    }

    private ExecutorService executor;

    private SQLiteDatabase database;

    /**
     * Table and column names shared with UserPropertiesDbHelper's create statement.
     */
    static class Columns {
        static final String TABLE_NAME = "user_properties_tb";
        static final String COLUMN_PROPERTIES = "properties";
    }

    /**
     * Creates the database and executor only once, and later calls keep the first database. The
     * first queued task lowers the worker thread to background priority. Since that same thread
     * runs every later task, all database work runs at that priority.
     */
    void open(Context context){
        if(database == null){
            UserPropertiesDbHelper userPropertiesDbHelper = new UserPropertiesDbHelper(context);
            database = userPropertiesDbHelper.getWritableDatabase();
            executor = Executors.newSingleThreadExecutor();
            //降低工作线程的优先级
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                }
            });
        }
    }

    /**
     * 插入userproperties
     */
    void insertUserProperties(String userProperties){
        // A duplicate value replaces the existing row through the column's unique ON CONFLICT
        // REPLACE rule rather than adding a second row.
        if(database != null) {
            final ContentValues contentValues = new ContentValues();
            contentValues.put(Columns.COLUMN_PROPERTIES, userProperties);
            try {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        database.insert(Columns.TABLE_NAME, null, contentValues);
                    }
                });
            }catch (Exception e){
                Logger2.log("insertUserProperties","相同的UserProperties已经在库中存在");
            }
        }
    }


    /**
     * 清除UserProperties
     */
    void clearUserProperties() {
        if(database != null){
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    database.delete(Columns.TABLE_NAME, null, null);
                }
            });
        }
    }


    /**
     * 查询UserProperties，不在主线程查询，在其它线程查询后回调
     */
    void queryUserProperties(final UserPropertiesDatabase.QueryCallback callback) {
        // The callback runs on the worker thread, not the caller's. It receives an open Cursor and
        // is responsible for closing it.
        if (database != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    Cursor cursor = database.query(UserPropertiesDatabase.Columns.TABLE_NAME, null, null, null, null, null,
                            null);
                    callback.onResult(cursor);
                }
            });
        }
    }

    interface QueryCallback {
        void onResult(Cursor cursor);
    }

}
