/*
 * Tracks whether the app has returned from the background by counting activities that have started
 * but not yet stopped. It does this through lifecycle callbacks registered on the shared
 * application. A start that finds the count at zero, after at least one stop and with an empty or
 * MAIN intent action, is marked as a hot start when the config enables it. Each stop that brings
 * the count to zero records the time the app went to the background. The flags are plain fields
 * with no locking, and activity lifecycle callbacks run on the main thread.
 */
package com.renvozo.hwbusinesskit.core.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.renvozo.hwbusinesskit.core.MTHWBusinessConfig;
import com.renvozo.hwbusinesskit.core.config.StartUpAdvertConfig;
import com.renvozo.hwbusinesskit.core.utils.TestLog;
import com.renvozo.library.application.BaseApplication;

public class StartupLifecycleManager {
    /**
     * 是否是冷启动
     */
    private boolean mIsColdStartup = true;
    /**
     * 是否是热启动
     */
    private boolean mIsHotStartup = false;
    /**
     * 是否回调过stop回调
     */
    private boolean mIsCallbackStop;
    /**
     * 栈内activity数量
     */
    private int mActivityCount;

    /**
     * Registration happens here and nothing unregisters it, so every instance created keeps
     * receiving callbacks for the life of the application.
     */
    public StartupLifecycleManager() {
        MyActivityLifecycleCallbacks activityLifecycleCallbacks = new MyActivityLifecycleCallbacks();
        BaseApplication.getApplication().registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    /**
     * Reflects only the most recent onActivityStarted, because every later start overwrites the
     * flag, usually with false.
     */
    public boolean isHotStartup() {
        return mIsHotStartup;
    }

    private final class MyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (mIsColdStartup) {
                mIsColdStartup = false;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            TestLog.log("onActivityStarted: " + activity.getClass().getSimpleName());

            String action = activity.getIntent().getAction();
            // A launcher start carries ACTION_MAIN or no action and counts. An activity opened
            // with a VIEW action, for example, does not, so returning that way is never treated as
            // hot.
            boolean isMainLaunch = TextUtils.isEmpty(action) || Intent.ACTION_MAIN.equalsIgnoreCase(action);
            //只有无action或MAIN action的启动，且之前所有activity都已stop，才算从后台回到前台
            boolean isHotStart = mActivityCount == 0 && mIsCallbackStop && isMainLaunch;
            if (isHotStart && MTHWBusinessConfig.isEnableHotStartup()) {
                //应用从后台回到前台，被压入的这个 activity 更新冷热启动状态
                mIsHotStartup = true;

                TestLog.log("热启动");
            } else {
                mIsHotStartup = false;
            }
            // The count is incremented after the check, so the check sees the number of visible
            // activities from before this one started.
            mActivityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            mIsCallbackStop = true;
            mActivityCount--;
            TestLog.log("onActivityStopped: " + activity.getClass().getSimpleName());
            // Zero means every started activity has now stopped.
            if (mActivityCount == 0) {
                TestLog.log("应用回到后台");
                StartUpAdvertConfig.getInstance().setLastBackTime(System.currentTimeMillis());
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // A destroy with the count at zero clears mIsCallbackStop, so the next start after all
            // activities are gone is not counted as hot.
            if (mActivityCount == 0) {
                mIsCallbackStop = false;
                //栈内已经没有activity，下次启动视为冷启动
                mIsColdStartup = true;
            }
        }
    }
}
