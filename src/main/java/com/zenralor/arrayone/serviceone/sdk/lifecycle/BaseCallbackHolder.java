package com.zenralor.arrayone.serviceone.sdk.lifecycle;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holder of listeners of an interface type. Create it as an anonymous subclass
 * ({@code new BaseCallbackHolder<Listener>() {}}) so the type can be read from the subclass, or
 * pass the interface class. The fan-out object calls each listener in turn; a listener that
 * throws is skipped and the others still run. Calls return null/0/false.
 */
public abstract class BaseCallbackHolder<T> implements CallbackHolder<T> {
    private final List<T> listeners = new CopyOnWriteArrayList<>();
    private final Class<T> type;
    private volatile T proxy;

    protected BaseCallbackHolder() {
        this.type = readType();
    }

    protected BaseCallbackHolder(Class<T> type) {
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    private Class<T> readType() {
        Type t = getClass().getGenericSuperclass();
        if (t instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<T>) arg;
            }
            if (arg instanceof ParameterizedType) {
                return (Class<T>) ((ParameterizedType) arg).getRawType();
            }
        }
        throw new IllegalStateException("create BaseCallbackHolder as an anonymous subclass with a type argument");
    }

    @Override
    public void add(T listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void remove(T listener) {
        listeners.remove(listener);
    }

    @Override
    public int size() {
        return listeners.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        if (proxy == null) {
            synchronized (this) {
                if (proxy == null) {
                    InvocationHandler handler = new InvocationHandler() {
                        @Override
                        public Object invoke(Object p, Method method, Object[] args) throws Throwable {
                            if (method.getDeclaringClass() == Object.class) {
                                return method.invoke(BaseCallbackHolder.this, args);
                            }
                            for (T listener : listeners) {
                                try {
                                    method.invoke(listener, args);
                                } catch (InvocationTargetException e) {
                                    // one listener failing does not stop the others
                                }
                            }
                            return defaultValue(method.getReturnType());
                        }
                    };
                    proxy = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
                }
            }
        }
        return proxy;
    }

    static Object defaultValue(Class<?> c) {
        if (!c.isPrimitive() || c == void.class) return null;
        if (c == boolean.class) return false;
        if (c == char.class) return '\0';
        if (c == long.class) return 0L;
        if (c == float.class) return 0f;
        if (c == double.class) return 0d;
        if (c == byte.class) return (byte) 0;
        if (c == short.class) return (short) 0;
        return 0;
    }
}
