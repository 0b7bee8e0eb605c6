package com.zenralor.sweetone.common.util;

import android.content.Context;
import android.os.Build;
import android.os.UserManager;

/** Whether the user storage is unlocked (always true before API 24). */
public final class UserUnlockUtils {
    private UserUnlockUtils() {
    }

    public static boolean isUserUnlocked(Context context) {
        if (Build.VERSION.SDK_INT < 24 || context == null) {
            return true;
        }
        UserManager um = context.getSystemService(UserManager.class);
        return um == null || um.isUserUnlocked();
    }
}
