package com.renvozo.global.ads.imp.base;

import java.lang.reflect.Constructor;

/**
 * Factory for {@link BannerLoader} classes.
 */
public class BannerFactory {
    /**
     * Global instance.
     */
    private static BannerFactory instance = new BannerFactory();

    /**
     * Call this method to instantiate a new Banner.
     *
     * @throws Exception if instantiation fails for any reason
     */
    public static BannerLoader create(final String className) {
        // Failures reach the caller as the original throwable, undeclared and unwrapped.
        return instance.instantiate(className);
    }

    protected BannerLoader instantiate(final String className) {
        try {
            final Class<? extends BannerLoader> clazz =
                    Class.forName(className).asSubclass(BannerLoader.class);
            final Constructor<? extends BannerLoader> constructor = clazz.getDeclaredConstructor();
            // Lets a non-public no-argument constructor be used.
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (final Throwable e) {
            // A class that is not a BannerLoader gives ClassCastException, and an unknown name
            // gives ClassNotFoundException. The null return below is never reached.
            throwSneakyWrapped(e);
        }
        return null;
    }

    private static <T extends Throwable> void throwSneakyWrapped(final Throwable wrapped) throws T {
        // The cast to T is erased, so the throwable leaves unchanged without a checked
        // declaration.
        throw (T) wrapped;
    }
}
