/*
 * Matches an id when the wrapped list holds an equal string, as List.indexOf compares with equals.
 */
package com.telriren.transition.filter;

import java.util.List;

/**
 * 列表过滤器
 */

public class ListFilter extends Filter2<List<String>>{

    public ListFilter(List<String> filters) {
        super(filters);
    }

    @Override
    public boolean matches(String id) {
        return value.indexOf(id)>=0;
    }
}
