/*
 * Appends source to target only when both are non-null and source has elements.
 */
package e.i.u.util;

import java.util.List;

/**
 * @Description 列表工具类
 **/
public class ListUtils {
    public static <T> void addAll(List<T> target, List<T> source) {
        if (source != null && !source.isEmpty() && target != null) {
            target.addAll(source);
        }
    }
}
