/*
 * Installs itself as the process-wide uncaught exception handler and decides for each crash
 * whether to swallow it, end the process, or pass it to the handler that was installed earlier.
 * register must run on the main thread, because it saves the earlier handler and the main thread
 * id that most filters compare against. uncaughtException first passes the throwable through
 * FingerprintHelper, then tests for known crashes, most of them on background threads and matched
 * by thread name or message text, then for library-init errors off the main thread, and then calls
 * handleFatalCrash. handleFatalCrash uses the activity counts kept by the lifecycle callbacks to
 * tell whether the app was in the background.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera;

import android.app.Activity;
import android.app.Application;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import com.telsatec.fotosweet.sweetselfieplus.FotoTelriRenApp;
import com.getkeepsafe.relinker.MissingLibraryException;
import com.renvozo.crash.fingerprint.FingerprintHelper;
import com.renvozo.library.util.Debug.Debug;

import com.renvozo.global.billing.util.AppContext;

public class CrashHandler implements Thread.UncaughtExceptionHandler, Application.ActivityLifecycleCallbacks {

    private static final String GOOGLE_API_THREAD_NAME="GoogleApiHandler";
    private static final String GOOGLE_CONVERSION_THREAD_NAME = "Google Conversion SDK";

    private volatile static CrashHandler instance;
    /**
     * Earlier handler saved by register; while it is null, crashes that reach the end of
     * uncaughtException are not forwarded anywhere.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Stays 0 until register runs; the filters treat any thread whose id differs from this one as
     * a background thread.
     */
    private long mainThreadId;

    //统计已启动的Activity个数来判断应用处于前台还是后台
    private int  startedActivityCount = 0;
    //记录是否已有Activity进入过resumed状态
    private boolean isResumed = false;


    private static void checkMainThread() {
        // Compares the calling thread's Looper with the main Looper, so a thread without a Looper
        // also fails this check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }

    /**
     * 过滤非主线程上抛出的 MissingLibraryException 与 ExceptionInInitializerError。
     */
    private boolean isIgnorableInitCrash(final Thread thread ,final Throwable throwable) {
        // A null or empty message makes this return false without logging, even for the two
        // matching exception types.
        if (throwable!=null &&!TextUtils.isEmpty(throwable.getMessage())
        ){
            if (throwable instanceof MissingLibraryException && thread.getId()!=mainThreadId){
                return true;
            }else if (throwable instanceof ExceptionInInitializerError &&thread.getId()!=mainThreadId){
                return true;
            }
            // Reached only for non-empty messages that did not match, so the crash is logged here
            // before it moves on to handleFatalCrash.
            Debug.error("dev_a", "crashHandler:" + throwable.getMessage());
        }

        return false;
    }

    /**
     * 命中任一可忽略的崩溃规则时返回 true，所有规则都会被执行。
     */
    private boolean isIgnoredCrash(final Thread thread, final Throwable throwable) {
        // Bitwise | is used instead of || because isCorruptXmlCrash restarts the process as a side
        // effect; with || an earlier match would skip that check.
        return isGoogleApiCrash(thread, throwable)
                | isCorruptXmlCrash(throwable)
                | isGoogleConversionCrash(thread,throwable)
                | isOkHttpCrash(thread,throwable)
                | isSqliteLockCrash(thread,throwable)
                | isCursorWindowCrash(thread,throwable)
                | isFirestoreCrash(thread,throwable)
                ;
    }

    /**
     * Any non-null throwable on a non-main thread whose name contains OkHttp Dispatcher matches,
     * whatever its message is.
     */
    private boolean isOkHttpCrash(final Thread thread, final Throwable throwable) {
        return  throwable!=null
                && thread.getId() != mainThreadId
                && !TextUtils.isEmpty(thread.getName())
                && thread.getName().contains("OkHttp Dispatcher");
    }

    /**
     * 二进制 XML 文件损坏时重启进程
     */
    private boolean isCorruptXmlCrash(final Throwable throwable) {
        final boolean isCorruptXmlCrash = (throwable!=null
                && !TextUtils.isEmpty(throwable.getMessage())
                && throwable.getMessage().contains("Corrupt XML binary file"));
        // The restart happens inside the check itself, and this check does not look at the thread,
        // so a corrupt binary XML error on the main thread also triggers it.
        if(isCorruptXmlCrash) {
            restartApplication();
        }

        return isCorruptXmlCrash;
    }

    private boolean isGoogleConversionCrash(final Thread thread, final Throwable throwable) {
        // The thread name is compared ignoring case, and any non-empty message qualifies.
        return throwable!=null
                && thread.getId() != mainThreadId
                && GOOGLE_CONVERSION_THREAD_NAME.equalsIgnoreCase(thread.getName())
                && !TextUtils.isEmpty(throwable.getMessage())

                ;
    }

    private boolean isGoogleApiCrash(final Thread thread, final Throwable throwable) {
        return  throwable!=null
                && thread.getId() != mainThreadId
                && GOOGLE_API_THREAD_NAME.equals(thread.getName())
                && !TextUtils.isEmpty(throwable.getMessage())
                && throwable.getMessage().contains("Results have already been set");
    }

    private boolean isSqliteLockCrash(final Thread thread, final Throwable throwable) {
        // Matches only when both conditions hold: the throwable is an SQLiteException, and its
        // message is accepted by isDatabaseErrorMessage.
        return throwable!=null
                && thread.getId()!=mainThreadId
              &&!TextUtils.isEmpty(throwable.getMessage())
              && (throwable instanceof SQLiteException)
              &&isDatabaseErrorMessage(throwable.getMessage());
    }

    private boolean isDatabaseErrorMessage(final String errMsg){
        // Substring checks, so a message that contains one of these phrases anywhere inside it
        // still matches.
        return !TextUtils.isEmpty(errMsg)
                &&(errMsg.contains("database is locked")
                        || errMsg.contains("cannot rollback")
                        || errMsg.contains("database or disk is full")

                );
    }

    private boolean isCursorWindowCrash(final Thread thread, final Throwable throwable) {
        // The text must match exactly, including the stated size, so a failure with a different
        // allocation size is not ignored.
        return throwable!=null
                && thread.getId()!=mainThreadId
                &&!TextUtils.isEmpty(throwable.getMessage())
                && throwable.getMessage().contains("Cursor window allocation of 2048 kb failed.");
    }

    private boolean isFirestoreCrash(final Thread thread, final Throwable throwable)
    {
        return throwable!=null
                && thread.getId()!=mainThreadId
                &&!TextUtils.isEmpty(throwable.getMessage())
                && throwable.getMessage().contains("The Cloud Firestore client failed to establish a secure connection.");
    }
    /**
     * Only kills the process when the application is a FotoTelriRenApp. Otherwise nothing
     * happens, and the crash is still treated as ignored.
     */
    private void restartApplication()
    {
        //重启app
        Application app = (Application)AppContext.getContext();
        if(app instanceof FotoTelriRenApp) {
            ((FotoTelriRenApp) app).refreshSessionState();
            Process.killProcess(Process.myPid());
        }
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            //线程锁定
            synchronized (CrashHandler.class) {
                // The second null check under the lock, together with the volatile field, means
                // that threads racing on the first call all get the same instance.
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }

        return instance;
    }

    public void register() {
        checkMainThread();
        // Saved before this object replaces it, so crashes that are not handled here can still be
        // passed on.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Valid only because checkMainThread has already passed; the mainThreadId comparisons in
        // the filters depend on this value.
        mainThreadId = Thread.currentThread().getId();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Goes up on every start and down on every stop, so 0 means that no activity is visible.
        startedActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Set once and never reset, so crashInBack can only become true after some activity has
        // been resumed.
        isResumed = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivityCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // All checks below use the throwable returned by fingerprintUncaught, not the original.
        throwable = FingerprintHelper.fingerprintUncaught(this, throwable);
        // An ignored crash only logs a warning and returns, so the earlier handler never sees it.
        if (isIgnoredCrash(thread, throwable)) {
            Debug.warn("CrashHandler", "catchException:" + throwable.getMessage());
            return;
        } else if (isIgnorableInitCrash(thread, throwable)) {
            return;
        } else {
            if (handleFatalCrash(thread, throwable)) {
                return;
            }
        }

        // Reached only when no rule matched and handleFatalCrash declined the crash.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    private boolean handleFatalCrash(Thread thread, Throwable throwable) {
        // Example: the user opened the app (isResumed is true) and then left it, so its only
        // activity stopped and the count is 0, which makes this true. While any activity is still
        // started, the count is at least 1 and this is false.
        boolean crashInBack = isResumed && startedActivityCount == 0;
        String message = throwable.getMessage();
        boolean hasMTGActivityMsg = message != null && message.contains("MTGActivity");
        boolean hasWebViewMsg = message != null && message.contains("WebView from more than one process");

        boolean hasCoordinatorSavedStateMsg = message != null && message.contains(
                "androidx.coordinatorlayout.widget.CoordinatorLayout$SavedState"
        );
        // Any one condition is enough: a background crash, or a message that mentions one of the
        // three markers above, even while in the foreground.
        if (crashInBack || hasMTGActivityMsg || hasWebViewMsg || hasCoordinatorSavedStateMsg) {
            Debug.debug("dev_b", throwable);
            ((FotoTelriRenApp) AppContext.getApplication()).refreshSessionState();
            Process.killProcess(Process.myPid());
            System.exit(1);
            // A true result tells uncaughtException not to forward the crash to the earlier
            // handler.
            return true;
        }
        return false;
    }
}
