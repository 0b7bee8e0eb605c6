package com.elrovio.util;

/**
 * Default bodies of optional callback methods, for implementers that leave them to the default
 * (for example a ListMerger.MergeCallback that handles its lists in onMerged): nothing is done.
 */
public final class AspectStubs {

    private AspectStubs() {
    }

    public static void traceExit(Object callback, Object... args) {
    }
}
