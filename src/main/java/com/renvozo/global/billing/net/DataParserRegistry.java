/*
 * Lazily creates and caches one parser instance per model class, using the parser classes
 * registered for it.
 */
package com.renvozo.global.billing.net;

import java.util.HashMap;
import java.util.Map;

public class DataParserRegistry {

    private final Map<Class, Class<? extends DataParser>> parserTypes = new HashMap<>();

    private final Map<Class, DataParser> parserInstances = new HashMap<>();

    public <T> void registerParser(Class<T> modelClass,
                                   Class<? extends DataParser> parserClass) {
        parserTypes.put(modelClass, parserClass);
    }

    public <T> void bindParser(Class<T> modelClass,
                                   Class<? extends DataParser> parserClass) {
        // Same as registerParser; once getParser has cached an instance for that class, a later
        // mapping is ignored.
        parserTypes.put(modelClass, parserClass);
    }

    /**
     * Synchronized so concurrent first lookups share one instance; an unmapped class throws
     * NullPointerException.
     */
    public synchronized <T> DataParser getParser(Class<T> modelClass) {
        if (parserInstances.get(modelClass) != null) {
            return parserInstances.get(modelClass);
        }

        Class<? extends DataParser> parserClass = parserTypes.get(modelClass);
        if (parserClass == null) {
            throw new NullPointerException("DataParser of the type corresponding to modelclass is not registered");
        }

        try {
            DataParser dataParser = parserClass.newInstance();
            parserInstances.put(modelClass, dataParser);

            return dataParser;
        } catch (Exception e) {
            throw rethrow(e);
        }
    }

    // 不包装，原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
