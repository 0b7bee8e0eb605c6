/*
 * Passes every broadcast unchanged to the conversion-tracking InstallReceiver and logs any
 * exception, so none escapes onReceive.
 */
package com.telsatec.fotosweet.sweetselfieplus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.ads.conversiontracking.InstallReceiver;
import com.renvozo.library.util.Debug.Debug;

public class OneSweet18Receiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            new InstallReceiver().onReceive(context, intent);
        } catch (Exception e) {
            Debug.error(e);
        }
    }
}
