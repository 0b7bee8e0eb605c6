package com.renvozo.shortcut;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system settings page of this app (permissions, notifications, storage).
 */
public class AppSettingLauncher {
    private static final AppSettingLauncher INSTANCE = new AppSettingLauncher();
    private Activity activity;

    public static AppSettingLauncher getInstance() {
        return INSTANCE;
    }

    public AppSettingLauncher with(Activity activity) {
        this.activity = activity;
        return this;
    }

    /** False when no activity was given or the device has no such settings page. */
    public boolean start() {
        Activity target = activity;
        activity = null;
        if (target == null) {
            return false;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", target.getPackageName(), null));
        try {
            target.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
