package com.telsatec.fotosweet.sweetselfieplus.screenx.social;

import android.content.Context;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * Addresses of the app's social accounts: the link that opens the platform's app, and the web
 * page used when the app is not installed.
 */
public class SocialUrls {

    public static String getInstagramAppUrl(Context context) {
        return context.getString(R.string.instagram_app_attention_url);
    }

    public static String getInstagramWebUrl(Context context) {
        return context.getString(R.string.instagram_attention_url);
    }

    public static String getFacebookAppUrl(Context context) {
        return context.getString(R.string.facebook_app_attention_url);
    }

    public static String getFacebookWebUrl(Context context) {
        return context.getString(R.string.facebook_attention_url);
    }
}
