package com.renvozo.library.util.resource;

/**
 * The library's resource helpers under another package name; all of them are
 * {@link com.elrovio.util.ResourceUtils}'s.
 */
public class ResourceUtils extends com.elrovio.util.ResourceUtils {
}
