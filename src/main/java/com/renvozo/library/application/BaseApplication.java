package com.renvozo.library.application;

import android.app.Application;
import android.content.Context;

import com.renvozo.global.billing.util.AppContext;

/**
 * Base class of the app's Application: keeps the process-wide Application reference that the
 * library code reads through {@link #getApplication()}.
 */
public class BaseApplication extends Application {

    private static Application sApplication;

    public static Application getApplication() {
        return sApplication;
    }

    public static void setApplication(Application application) {
        sApplication = application;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        setApplication(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setApplication(this);
        AppContext.setApplication(this);
    }
}
