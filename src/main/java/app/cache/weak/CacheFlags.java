/*
 * Two integer mode constants, zero and one, plus an empty annotation.
 */
package app.cache.weak;

public interface CacheFlags {


    int MODE_NONE = 0;

    int MODE_ALL = 1;

    @interface CacheMarker {
    }

}
