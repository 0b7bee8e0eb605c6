/*
 * Keeps one shared instance that finds an Android Context and uses it to load three native
 * libraries. getContext returns a context set by init, or else looks one up by reflection from a
 * static getApplication method on a class named by string, and caches the base context it gets.
 * loadLibrary uses ReLinker when a context is available and System.loadLibrary when it is not, and
 * logs each failure. init stores the caller's context and then loads the libraries while holding
 * the shared lock.
 */
package com.renvozo.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.getkeepsafe.relinker.ReLinker;
import com.renvozo.core.types.NDebug;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/*
    MteApplication
    
    获取application的context：不为空时通过ReLinker加载库，否则通过系统加载.
*/
@Keep
public class MteApplication {

    /**
     * Created on the first getInstance call; newInstance creates mSyncLock in the same step, so
     * the lock exists whenever an instance does.
     */
    private static MteApplication application = null;
    private static Object mSyncLock;
    private Context context = null;
    /**
     * Stays false until loadLibrary runs, so a failed lookup before then is not logged.
     */
    private static boolean needPrintfError = false; // 不轻易打印

    public static MteApplication getInstance() {
        try {
            // This check is not synchronized; newInstance repeats it under the class lock, so only
            // the first caller constructs the instance.
            if (application == null)
                newInstance();
            return application;
        } catch (Throwable e) {
            // Any Throwable during creation is printed and null is returned to the caller instead
            // of being thrown.
            e.printStackTrace();
            return null;
        }
    }

    private static synchronized MteApplication newInstance() {
        if (application == null) {
            application = new MteApplication();
            mSyncLock = new Object();
        }
        return application;
    }

    public Context getContext() {
        // Once a context is found or set by init, the reflective lookup is skipped; while it stays
        // null, every call repeats the lookup.
        if (context == null) {
            try {
                Class<?> baseApplication = Class.forName("com.renvozo.library.application.BaseApplication");
                if (baseApplication != null) {
                    Method getApplication = baseApplication.getMethod("getApplication");
                    if (getApplication != null) {
                        // A null receiver works because getApplication is called as a static
                        // method; a null Application leaves context unset.
                        Application app = (Application) getApplication.invoke(null);
                        if (app != null) {
                            synchronized (mSyncLock) {
                                context = app.getBaseContext();
                            }
                        }
                    }
                }
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                // 无法通过反射获取Application时保持context为空
            }
            if (context == null && needPrintfError) {
                NDebug.e("ERROR: please setContext for MteApplication.");
            }
        }
        return context;
    }
    
    public static void loadLibrary() {
        // Set first so that the getContext call below logs an error when no context can be found,
        // before the code falls back to System.loadLibrary.
        needPrintfError = true;
        // Each of the three loads has its own try, so a failure is logged and the later ones are
        // still attempted, in the order gnustl_shared, c++_shared, mttypes.
        if (MteApplication.getInstance().getContext() != null) {
            try {
                ReLinker.loadLibrary(MteApplication.getInstance().getContext(), "gnustl_shared");
            } catch (Throwable e) {
                NDebug.e("ReLinker load gnustl_shared error");
            }
            try {
                ReLinker.loadLibrary(MteApplication.getInstance().getContext(), "c++_shared");
            } catch (Throwable e) {
                NDebug.e("ReLinker load c++_shared error");
            }
            try {
                ReLinker.loadLibrary(MteApplication.getInstance().getContext(), "mttypes");
            } catch (Throwable e) {
                NDebug.e("ReLinker load mttypes error");
                e.printStackTrace();
            }
        } else {
            try {
                System.loadLibrary("gnustl_shared");
            } catch (Throwable e) {
                NDebug.e("System load gnustl_shared error");
            }
            try {
                System.loadLibrary("c++_shared");
            } catch (Throwable e) {
                NDebug.e("System load c++_shared error");
            }
            try {
                System.loadLibrary("mttypes");
            } catch (Throwable e) {
                NDebug.e("System load mttypes error");
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Stores the given context on the shared instance and then loads the libraries; with a
     * non-null argument, loadLibrary takes the ReLinker branch. Holding mSyncLock orders this
     * write against the one in getContext.
     */
    public void init(Context context) {
        synchronized (mSyncLock) {
            MteApplication.application.context = context;
            loadLibrary();
        }
    }
}
