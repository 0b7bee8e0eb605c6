/*
 * Implements ComponentContainer's get and getSet on top of the provider lookups that subclasses
 * supply. get returns null when no provider exists, while getSet calls its provider without that
 * check.
 */
package remote.di;

import androidx.annotation.RestrictTo;

import support.function.Supplier;

import java.util.Set;

/**
 * 基础组件容器
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
abstract class BaseContainer implements ComponentContainer {
    @Override
    public <T> T get(Class<T> anInterface) {
        Supplier<T> provider = this.getProvider(anInterface);
        return provider == null ? null : provider.get();
    }

    @Override
    public <T> Set<T> getSet(Class<T> anInterface) {
        Supplier<Set<T>> provider = this.getSetProvider(anInterface);
        return (Set) provider.get();
    }
}
