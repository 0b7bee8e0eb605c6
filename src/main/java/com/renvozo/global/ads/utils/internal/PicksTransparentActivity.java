package com.renvozo.global.ads.utils.internal;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

/**
 * Invisible screen started while the device is locked and an ad's target is queued until unlock:
 * it asks the system to dismiss the keyguard (the queued launch then runs on ACTION_USER_PRESENT)
 * and closes itself.
 */
public class PicksTransparentActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, PicksTransparentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager != null && Build.VERSION.SDK_INT >= 26) {
            keyguardManager.requestDismissKeyguard(this, null);
        }
        finish();
    }
}
