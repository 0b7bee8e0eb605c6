package com.renvozo.library.graphics.bitmap;

/**
 * The library's bitmap helpers under another package name; all of them are
 * {@link com.renvozo.library.util.bitmap.BitmapUtils}'s.
 */
public class BitmapUtils extends com.renvozo.library.util.bitmap.BitmapUtils {
}
