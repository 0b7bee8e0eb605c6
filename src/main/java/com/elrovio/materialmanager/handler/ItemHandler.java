/*
 * Deprecated base for handlers that apply an item at once when it is cached and load it otherwise;
 * subclasses supply the cache check, loading, validation and applying, and because those abstract
 * methods are package-private, subclasses must live in this package.
 */
package com.elrovio.materialmanager.handler;

import android.content.Context;

@Deprecated
public abstract class ItemHandler<T> {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_READY = 2;
    public static final int STATE_FAILED = 3;

    public void handle(Context context, T newItem, boolean isApply) {
        if (isCached(newItem)) {
            applyItem(newItem);
        } else {
            loadItem(context, newItem, isApply);
        }
    }

    abstract boolean isCached(T newItem);

    abstract void loadItem(Context context, T newItem, boolean isApply);

    abstract boolean isValid(T newItem);

    abstract void applyItem(T newItem);

    /**
     * A non-static inner class, so each entry needs an enclosing handler; it ties an item of the
     * handler's type, or a subtype, to a changeable index and a fixed flag.
     */
    public class ItemEntry<Q extends T> {
        private int index;
        private Q item;
        private boolean flag;

        public ItemEntry(int index, Q item, boolean flag) {
            this.index = index;
            this.item = item;
            this.flag = flag;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public boolean isFlag() {
            return flag;
        }

        public Q getItem() {
            return item;
        }

        public void setItem(Q item) {
            this.item = item;
        }
    }
}
