/*
 * Wraps a Supplier so its value is computed at most once, on the first get, and then shared by all
 * later calls from any thread.
 */
package remote.di;

import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import support.function.Supplier;

/**
 * 双重检查
 *
 * @param <T> 泛型类
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DoubleCheckProvider<T> implements Supplier<T> {

    /**
     * A private sentinel rather than null marks the value as not yet computed, so a null result is
     * cached too.
     */
    private static final Object UNINITIALIZED = new Object();

    private volatile Supplier<T> provider;
    /**
     * 存储的数据
     */
    private volatile Object instance = UNINITIALIZED;


    public DoubleCheckProvider(T instance) {
        this.instance = instance;
    }

    @VisibleForTesting
    boolean isInitialized() {
        return instance != UNINITIALIZED;
    }

    @Override
    public T get() {
        T result = (T) instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = (T) instance;
                if (result == UNINITIALIZED) {
                    instance = result = provider.get();
                    // Drops the supplier once its value is stored, so the supplier and whatever it
                    // captures can be freed.
                    provider = null;
                }
            }
        }
        return result;
    }

    public DoubleCheckProvider(Supplier<T> provider) {
        this.provider = provider;
    }
}
