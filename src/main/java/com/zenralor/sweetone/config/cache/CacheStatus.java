/*
 * Integer status codes 0 through 16, declared as constants of a source-retained annotation that is
 * limited to library code; the annotation adds no behaviour, and STATUS_16 is declared between
 * STATUS_7 and STATUS_8.
 */
package com.zenralor.sweetone.config.cache;

import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 缓存状态
 */
@Retention(RetentionPolicy.SOURCE)
@RestrictTo(RestrictTo.Scope.LIBRARY)
public @interface CacheStatus {
    int STATUS_0 = 0;

    int STATUS_1 = 1;

    int STATUS_2 = 2;

    int STATUS_3 = 3;

    int STATUS_4 = 4;

    int STATUS_5 = 5;

    int STATUS_6 = 6;

    int STATUS_7 = 7;

    int STATUS_16 = 16;

    int STATUS_8 = 8;

    int STATUS_9 = 9;

    int STATUS_10 = 10;

    int STATUS_11 = 11;

    int STATUS_12 = 12;

    int STATUS_13 = 13;

    int STATUS_14 = 14;

    int STATUS_15 = 15;

}
