/*
 * Stores the album grid column count and a layout date as ints in the "MY_PAGE" preference file,
 * through one BeautyPrefs instance that is created on first use and shared by all static
 * accessors. With a null context the setters do nothing and the getters return their defaults.
 */
package com.telriren.overlay;

import android.content.Context;

import com.elrovio.util.common.PrefsBase;

import app.beauty.prefs.BeautyPrefs;

public class AlbumPrefs {

    private static final String PREF_NAME = "MY_PAGE";
    private static final String KEY_COL_COUNT = "ALBUM_COL_COUNT";
    private static final String KEY_LAYOUT_DATE = "ALBUM_LAYOUT_DATE";

    /**
     * Built from the context of the first call and reused for every later call, whatever context
     * those calls pass.
     */
    private static BeautyPrefs prefStore;

    public static void setColumnCount(Context context, int columnCount) {
        if (context == null) {
            return;
        }
        getPrefs(context).putInt(KEY_COL_COUNT, columnCount);
    }


    public static void setLayoutDate(Context context, int layoutDate) {
        if (context == null) {
            return;
        }
        getPrefs(context).putInt(KEY_LAYOUT_DATE, layoutDate);
    }

    private static PrefsBase getPrefs(Context context) {
        if (prefStore == null) {
            prefStore = new BeautyPrefs(context, PREF_NAME);
        }
        return prefStore;
    }

    public static int getColumnCount(Context context) {
        if (context == null) {
            // Three columns is the default both for a null context and for a value never saved.
            return 3;
        }
        return getPrefs(context).getInt(KEY_COL_COUNT, 3);
    }


    public static int getLayoutDate(Context context) {
        if (context == null) {
            return 0;
        }
        return getPrefs(context).getInt(KEY_LAYOUT_DATE, 0);
    }

}
