/*
 * Holds the application Context in a static field, set by init or setApplication, and serves it
 * through several accessors that all return that same object. Resources, strings, colors and
 * system services are all read through it. init must therefore run before any of them, or they
 * throw NullPointerException.
 */
package com.renvozo.global.billing.util;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

public class AppContext {

    private static Context appContext;
    private static Resources resources;

    public static void init(Context ctx) {
        appContext = ctx.getApplicationContext();
    }

    /**
     * Resources are fetched on the first call and then cached, and a later init with another
     * context does not refresh them.
     */
    public static Resources getResources() {
        if (null == resources) {
            resources = appContext.getResources();
        }
        return resources;
    }


    public static Context getContext() {
        return appContext;
    }

    public static void setApplication(Application application) {
        init(application);
    }

    public static Application getApplication() {
        return (Application) appContext;
    }

    public static Context get() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getApplicationContext() {
        return appContext;
    }

    public static Context getInstance() {
        return appContext;
    }

    public static <T> T getSystemService(String serviceName) {
        return (T) appContext.getSystemService(serviceName);
    }

    public static String getFormattedString(int id, Object... formatArgs) {
        return appContext.getString(id, formatArgs);
    }

    public static String getStringById(int id) {
        return appContext.getString(id);
    }

    public static int getColor(int id) {
        return getResources().getColor(id);
    }
}
