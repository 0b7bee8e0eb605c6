package com.telriren.iconsticker.patchedworld.imageware.image_process.types;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The files of a procedure's directory that are kept as cache; a sweep of the directory spares them.
 */
public final class CacheIndex {

    private static final Set<String> CACHED = Collections.synchronizedSet(new HashSet<>());

    private CacheIndex() {
    }

    public static boolean isCached(String path) {
        return path != null && CACHED.contains(path);
    }
}
