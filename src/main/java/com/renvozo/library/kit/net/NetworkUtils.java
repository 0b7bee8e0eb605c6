package com.renvozo.library.kit.net;

/**
 * The library's network helpers under another package name; all of them are
 * {@link com.renvozo.library.util.net.NetworkUtils}'s.
 */
public class NetworkUtils extends com.renvozo.library.util.net.NetworkUtils {
}
