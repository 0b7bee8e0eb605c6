package com.renvozo.shortcut.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.renvozo.shortcut.core.ShortcutHelper;

/**
 * Asks the home screen to pin the app's own shortcut: its name and icon, opening its launch
 * screen.
 */
public class ShortcutPinner {
    private final Context context;

    public ShortcutPinner(Context context) {
        this.context = context;
    }

    /** True when the request reached the home screen. */
    public boolean pin() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || !ShortcutHelper.isPinShortcutSupported(context)) {
            return false;
        }
        launch.setAction(Intent.ACTION_MAIN);
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(context, context.getPackageName())
                .setShortLabel(label)
                .setLongLabel(label)
                .setIntent(launch);
        if (info.icon != 0) {
            builder.setIcon(IconCompat.createWithResource(context, info.icon));
        }
        return ShortcutHelper.requestPinShortcut(context, builder.build());
    }
}
