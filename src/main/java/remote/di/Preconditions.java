/*
 * Static guards that throw when a condition fails: checkArgument throws IllegalArgumentException,
 * checkState throws IllegalStateException, and checkNotNull throws NullPointerException.
 */
package remote.di;

import androidx.annotation.RestrictTo;

/**
 * 参数校验
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class Preconditions {

    public static void checkArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static void checkState(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * Returns the reference unchanged, so a check and an assignment fit in one expression, as in
     * RemoteApp's constructor.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }
}
