// Stand-in for the app-wall ad SDK (not served by any registry): the SDK's campaign database (kept in memory here).
package com.ixvevel.sweetselfie.base.db;

import android.content.Context;

public class DatabaseHelper {
    private static final DatabaseHelper INSTANCE = new DatabaseHelper();

    public static DatabaseHelper getInstance(Context context) {
        return INSTANCE;
    }
}
