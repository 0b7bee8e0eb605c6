/*
 * Null-tolerant helpers for collections, maps and arrays. Emptiness checks treat null as empty,
 * while the index checks and the membership test return false for a null container. Each method is
 * static and independent, and none changes its argument.
 */
package com.elrovio.camera.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 *
 * 该类用于Collection{Map,List}判断是否为空,保证不出现空指针错误
 *
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /**将Map中的Values转化为List集合的方式*/
    public static <K, V> List<V> valuesToList(Map<K, V> maps) {
        if (maps == null || maps.isEmpty()) {
            return new ArrayList<V>();
        }
        Collection<V> values = maps.values();
        // Copies the values into a new list, so later changes to the map do not show through; the
        // order follows the map's own iteration order.
        return new ArrayList<V>(values);
    }

    public static boolean isEmpty(Map collection) {
        return collection == null || collection.isEmpty();
    }
    /**判断两个集合是否相等*/
    public static boolean isEqual(List list1, List list2) {
        // Two nulls count as unequal here, unlike Objects.equals, so isEqual(null, null) is false.
        if (list1 == null || list2 == null) {
            return false;
        }
        if (list1.size() != list2.size()) {
            return false;
        }
        for (int i = 0; i < list1.size(); i++) {
            // Objects.equals lets null elements match each other, so [null, 1] equals [null, 1].
            if (!Objects.equals(list1.get(i), list2.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**通过下标判断集合中的值是否在范围内*/
    public static boolean isValidIndex(int[] strings, int ind) {
        // ind > -1 admits index 0, so for a 3-element array only 0, 1 and 2 pass.
        return strings != null && ind > -1 && ind < strings.length;
    }

    /**通过下标判断集合中的值是否在范围内，使用List模式*/
    public static boolean isValidIndex(List strings, int ind) {
        return strings != null && ind > -1 && ind < strings.size();
    }

    /**通过下标判断集合中的值是否在范围内，使用String模式*/
    public static boolean isValidIndex(String[] strings, int ind) {
        return strings != null && ind > -1 && ind < strings.length;
    }

    /**判断集合中，是否包含某个指定的元素*/
    public static boolean contains(int[] values, int next) {
        if (values == null) {
            return false;
        }
        for (int i : values) {
            if (next == i) {
                return true;
            }
        }
        return false;
    }
}
