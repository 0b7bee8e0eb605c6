package com.renvozo.library.kit.file;

/**
 * The library's file helpers under another package name; all of them are
 * {@link com.renvozo.library.util.io.FileUtils}'s.
 */
public class FileUtils extends com.renvozo.library.util.io.FileUtils {
}
