/*
 * Opens a social app's page through a view intent restricted to that app's package. The URI comes
 * from a string resource. Each method returns true only when the package is installed and
 * startActivity does not throw.
 */
package com.elrovio.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * Facebook和Twitter应用唤醒相关
 */

public class SocialAppLauncher {

    /**
     * The package check comes first, so nothing is launched when the app is absent.
     */
    public static boolean openFacebook(Context context) {

        if (AppTools.isPackageInstalled(context, "com.facebook.katana")) {
            Uri uri = Uri.parse(context.getString(R.string.facebook_app_attention_url));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Setting the package restricts the intent to that one app instead of any handler for
            // the URI.
            intent.setPackage("com.facebook.katana");
            try {

                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                return false;
            }

        }
        return false;
    }

    /**
     * Same flow as openFacebook, with a different package and URL resource.
     */
    public static boolean openTwitter(Context context) {
        if (AppTools.isPackageInstalled(context, "com.twitter.android")) {
            Uri uri = Uri.parse(context.getString(R.string.twitter_app_attention_url));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.twitter.android");
            try {

                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                return false;
            }

        }
        return false;
    }
}
