/*
 * Stores launch-ad timing state in its own singleton preferences store. This covers a load
 * timestamp per ad position, one long under KEY_LAST_BACK_TIME, and a day-of-year marker.
 * isAnotherDay compares that marker against today's day of year, so callers pair it with
 * setCurrentDay.
 */
package com.renvozo.hwbusinesskit.core.config;

import com.renvozo.library.application.BaseApplication;

import java.util.Calendar;

/**
 * 管理启动广告相关信息的SharePreference
 */
public class StartUpAdvertConfig extends SPConfig {

    private static volatile StartUpAdvertConfig INSTANCE;
    private static final String HW_LAUNCH_AD_SHARED_PREFERENCES_NAME = "hw_launch_ad_shared_preferences_name";
    private static final String KEY_DO_LOAD_TIME = "KEY_DO_LOAD_TIME";
    private static final String KEY_LAST_BACK_TIME = "KEY_LAST_BACK_TIME";
    private static final String KEY_CURRENT_DAY = "KEY_CURRENT_DAY";

    private StartUpAdvertConfig(String name) {
        super(BaseApplication.getApplication(), name);
    }

    public static StartUpAdvertConfig getInstance() {
        if (INSTANCE == null) {
            synchronized (StartUpAdvertConfig.class) {
                if (INSTANCE == null) {
                    INSTANCE = new StartUpAdvertConfig(HW_LAUNCH_AD_SHARED_PREFERENCES_NAME);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The key is the position prefixed to the constant, so position "p1" reads
     * "p1KEY_DO_LOAD_TIME"; 0 means no time was stored.
     */
    public long getAdDoLoadTime(String adPos) {
        return getLong(adPos + KEY_DO_LOAD_TIME, 0);
    }

    public long getLastBackTime() {
        return getLong(KEY_LAST_BACK_TIME, 0);
    }

    public int getLastCurrentDay() {
        return getInt(KEY_CURRENT_DAY, 0);
    }

    /**
     * Only the day of year is compared, so the same day number in another year counts as the same
     * day. Day of year runs from 1 to 366, so the default of 0 makes this true until setCurrentDay
     * has stored a day.
     */
    public boolean isAnotherDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR) != getLastCurrentDay();
    }


    public void setAdDoLoadTime(String adPos, long time) {
        putValue(adPos + KEY_DO_LOAD_TIME, time);
    }

    /**
     * isAnotherDay compares against Calendar.DAY_OF_YEAR, so the stored day must use that same
     * scale.
     */
    public void setCurrentDay(int day) {
        putValue(KEY_CURRENT_DAY, day);
    }

    public void setLastBackTime(long time) {
        putValue(KEY_LAST_BACK_TIME, time);
    }


}
