package com.telriren.filters.data;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks for the int codes of the filter data: FilterType (the basic types 1 to 3 and the special
 * ones that FilterTypeUtils tells apart) and a FilterState's mode.
 */
public final class FilterDef {

    private FilterDef() {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({1, 2, 3, 4, 5, 6, 7, 8, 9, 16, 17, 18})
    public @interface FilterType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }
}
