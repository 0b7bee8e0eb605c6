package com.renvozo.library.storage.file;

/**
 * The library's file helpers under the storage package name; all of them are
 * {@link com.renvozo.library.util.io.FileUtils}'s.
 */
public class FileUtils extends com.renvozo.library.util.io.FileUtils {
}
