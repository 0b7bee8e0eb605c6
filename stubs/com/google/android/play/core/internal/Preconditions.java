// Stand-in for Play Core's com.google.android.play.core.internal.Preconditions (Play Core is not
// served by the registry here); the tree's copy of the Play Core tasks package uses these checks.
package com.google.android.play.core.internal;

public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void checkState(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }
}
