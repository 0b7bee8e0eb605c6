package com.renvozo.library.util.app;

/**
 * The library's app-info helpers under another package name; all of them are
 * {@link com.renvozo.library.common.app.AppInfoUtils}'s.
 */
public class AppInfoUtils extends com.renvozo.library.common.app.AppInfoUtils {
}
