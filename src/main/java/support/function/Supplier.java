/*
 * Declares a no-argument source of values of type T.
 */
package support.function;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface Supplier<T> {
    T get();
}
