/*
 * Wraps one data object with the per-row state that the adapter and holders read: view type,
 * holder class, the selected, selectable, pinned and disabled flags, and a string-keyed extras map
 * created on first use. The adapter finds rows for a given data object through equals on getData,
 * but locates an item in its list by the item's own identity, since equals is not overridden here.
 */
package com.elrovio.widget.recycler;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class BaseItem<E> {
    /**
     * Stays 0 until set; the adapter uses it to choose the holder class.
     */
    private int viewType;
    private boolean selected;
    private boolean selectable;
    private boolean pinned = false;
    /** A disabled item is still shown, but its holder draws it as unavailable. */
    private boolean disabled;
    protected E data;
    /**
     * Stays null until the first putExtra, so an item without extras carries no map.
     */
    private java.util.Map<String, Object> extras;
    private Class<? extends BaseViewHolder> viewHolderClass;

    public BaseItem(E data) {
        this.data = data;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Class<? extends BaseViewHolder> getViewHolderClass() {
        return viewHolderClass;
    }

    public int getViewType() {
        return viewType;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    @NonNull
    @Override
    public String toString() {
        // Delegates to the data, so the data must be non-null when this is called.
        return data.toString();
    }

    public E getData() {
        return data;
    }

    public E getEntity() {
        return data;
    }

    public void setViewHolderClass(Class<? extends BaseViewHolder> viewHolderClass) {
        this.viewHolderClass = viewHolderClass;
    }

    public void putExtra(String key, Object extra) {
        if (extras == null) {
            extras = new HashMap<>(4);
        }
        extras.put(key, extra);

    }

    /**
     * Returns null both for a key that was never stored and for a key stored with a null value.
     */
    public Object getExtra(String key) {
        if (null == extras) {
            return null;
        }
        return extras.get(key);
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }
}
