package remote.di;

import androidx.annotation.RestrictTo;

import support.function.Supplier;

import java.util.Set;

/**
 * 容器 接口
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ComponentContainer {
    <T> T get(Class<T> anInterface);

    <T> Supplier<Set<T>> getSetProvider(Class<T> anInterface);


    <T> Set<T> getSet(Class<T> anInterface);

    <T> Supplier<T> getProvider(Class<T> anInterface);
}
