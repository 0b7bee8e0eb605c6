package com.renvozo.shortcut;

import android.content.Context;

import com.renvozo.shortcut.builder.DefaultShortcutBuilder;
import com.renvozo.shortcut.builder.ShortcutFactory;
import com.renvozo.shortcut.core.ShortcutProvider;
import com.renvozo.shortcut.launcher.LauncherHelper;

/**
 * Entry of the shortcut library: a fresh shortcut builder per shortcut, and the launcher facts.
 */
public class ShortcutManagers implements ShortcutProvider {
    private static final ShortcutManagers INSTANCE = new ShortcutManagers();
    private LauncherHelper launcherHelper;

    public static ShortcutManagers getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized LauncherHelper getLauncherHelper(Context context) {
        if (launcherHelper == null) {
            launcherHelper = new LauncherHelper(context);
        }
        return launcherHelper;
    }

    @Override
    public ShortcutFactory getShortcutFactory(Context context) {
        return new DefaultShortcutBuilder(context);
    }

    @Override
    public synchronized void release() {
        launcherHelper = null;
    }
}
