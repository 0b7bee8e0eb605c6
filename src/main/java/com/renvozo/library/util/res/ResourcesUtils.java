package com.renvozo.library.util.res;

/**
 * The resource helpers under the library's package name; all of them are
 * {@link com.elrovio.util.ResourceUtils}'s.
 */
public class ResourcesUtils extends com.elrovio.util.ResourceUtils {
}
