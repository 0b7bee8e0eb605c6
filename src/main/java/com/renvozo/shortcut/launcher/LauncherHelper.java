package com.renvozo.shortcut.launcher;

import android.content.Context;

import com.renvozo.shortcut.core.ShortcutHelper;

/**
 * What the shortcut code needs to know about the home-screen app.
 */
public class LauncherHelper {
    private final Context context;

    public LauncherHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The package of the default home app, "" when there is none. */
    public String getLauncherPackage() {
        return ShortcutHelper.getDefaultLauncherPackage(context);
    }

    public boolean isPinShortcutSupported() {
        return ShortcutHelper.isPinShortcutSupported(context);
    }
}
