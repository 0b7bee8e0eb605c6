/*
 * Keeps a second event database in its own file with its own lazily created instance, reusing the
 * parent's schema and upgrade logic. When TeemoContext enables external storage, the context is
 * wrapped in CustomPathDbContext before the helper sees it.
 */
package com.zenralor.arrayone.serviceone.sdk.db;

import android.content.Context;

import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;

public class TestDatabase extends EventDatabase {

    protected TestDatabase(Context context, String dbName) {
        super(wrapContext(context), dbName);
    }

    private static TestDatabase testInstance = null;
    protected static final String testDatabaseName = "teemoTest.db";

    /**
     * Hides rather than overrides the parent's static getInstance, so EventDatabase.getInstance
     * still returns the default database.
     */
    static synchronized EventDatabase getInstance(Context context) {
        if (testInstance == null) {
            testInstance = new TestDatabase(context, testDatabaseName);
        }
        return testInstance;
    }

    private static Context wrapContext(Context context) {
        if (context == null) {
            return null;
        }

        if (TeemoContext.isExternalStorageEnabled()) {
            Logger2.debug(logTag, "new CustomPathDataBaseContext");
            return new CustomPathDbContext(context);
        } else {
            return context;
        }
    }

    @Override
    protected String getHelperName() {
        return "EventDatabaseTestHelper";
    }
}
