/*
 * Holds one shared string key constant, SHARE_FRAGMENT_SHOW_KEY.
 */
package com.elrovio.camera;

public class ShareFragmentConstants {
    public static final String SHARE_FRAGMENT_SHOW_KEY = "IS_SHARE_FRAGMENT_SHOW";
}
