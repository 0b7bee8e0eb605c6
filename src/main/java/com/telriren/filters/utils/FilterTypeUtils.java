/*
 * Sorts integer filter type codes into two fixed groups: nine codes count as special and 1, 2 and
 * 3 as basic, so no code belongs to both and any other code belongs to neither.
 */
package com.telriren.filters.utils;

import com.telriren.filters.data.FilterDef;

/**
 * 滤镜类型相关的一些工具方法
 */
public class FilterTypeUtils {


    public static boolean isSpecialType(@FilterDef.FilterType int filterType) {
        return filterType == 5 || filterType == 4 || filterType == 6
                || filterType == 17 || filterType == 18
                || filterType == 8 || filterType == 7
                || filterType == 9 || filterType == 16;
    }

    public static boolean isBasicType(int filterType) {
        return filterType == 2 || filterType == 3 || filterType == 1;
    }
}
