// Stand-in for the app-wall ad SDK (not served by any registry): opens an ad's click url in the browser.
package com.ixvevel.sweetselfie.base.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ClickUtils {
    public static void openUrl(Context context, String url, Object campaign) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.d("ClickUtils", "no browser for " + url);
        }
    }
}
