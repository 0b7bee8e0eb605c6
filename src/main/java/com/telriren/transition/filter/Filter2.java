/*
 * Base for filters that hold one value; subclasses decide whether an id matches.
 */
package com.telriren.transition.filter;

/**
 *
 * 过滤器
 */

public abstract class Filter2<T> {

    protected T value;

    public Filter2(T value){
        this.value = value;
    }
    public abstract boolean matches(String id);
}
