/*
 * Global static settings: a debug flag, a warning text about the API key, a tag array that starts
 * empty, and the version string.
 */
package com.seltezo.ads;

import androidx.annotation.NonNull;

public class SpotXSettings {

    public static boolean debug = false;

    /**
     *  Warning about the API key in use.
     */
    public static String apiKeyWarning = "You must set a real SpotX API Key before you go to production. \nSee https://developer.spotxchange.com/content/local/docs/sdkDocs/Mobile-CTV/Settings/configuration.md for more info.";

    /**
     * A shared mutable static, and it starts as an empty array, not null.
     */
    public static String[] extraTags = new String[] { };

    /**
     * SDK version string.
     */
    @NonNull
    public static final String VERSION = "4.8.2";
}
