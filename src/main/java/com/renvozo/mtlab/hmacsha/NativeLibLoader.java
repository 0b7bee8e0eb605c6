/*
 * Holds a static absolute path and loads the native library at that path with System.load.
 */
package com.renvozo.mtlab.hmacsha;

public class NativeLibLoader {
    private static String libraryPath = "";

    /**
     * setLibraryPath must be called first; load uses whatever path is stored at call time.
     */
    public static void load() {
        System.load(libraryPath);
    }

    public static void setLibraryPath(String libraryPath) {
        NativeLibLoader.libraryPath = libraryPath;
    }
}
