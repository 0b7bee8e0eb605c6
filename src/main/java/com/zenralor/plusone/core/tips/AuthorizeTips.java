package com.zenralor.plusone.core.tips;

import android.app.Activity;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/** Short tip shown over the activity that asked for an authorization. */
public final class AuthorizeTips {
    private static WeakReference<Activity> sActivity = new WeakReference<>(null);

    private AuthorizeTips() {
    }

    public static void attach(Activity activity) {
        sActivity = new WeakReference<>(activity);
    }

    public static void show(int stringRes) {
        Activity activity = sActivity.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> Toast.makeText(activity, stringRes, Toast.LENGTH_SHORT).show());
    }

    public static void detach() {
        sActivity = new WeakReference<>(null);
    }
}
