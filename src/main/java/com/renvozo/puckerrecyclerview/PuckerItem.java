package com.renvozo.puckerrecyclerview;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * One row of a pucker list. The holder class that shows it is the type argument of the item's
 * class (e.g. {@code class Item extends ChildItem<ItemHolder>}); rows of one holder class share
 * a view type.
 */
public abstract class PuckerItem {

    /** The view type: by default the holder class's hash. */
    public int getItemType() {
        Class<?> holder = getHolderClass();
        return holder == null ? 0 : holder.hashCode();
    }

    /** The holder class named by the item's generic superclass, or null. */
    public Class<?> getHolderClass() {
        Class<?> cls = getClass();
        while (cls != null && cls != Object.class) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
                if (arg instanceof ParameterizedType) {
                    return (Class<?>) ((ParameterizedType) arg).getRawType();
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }

    /** The payloads that turn this row into newItem when rebound in place; null rebinds it whole. */
    public List<Object> getChangePayload(RecyclerItem newItem) {
        return null;
    }
}
