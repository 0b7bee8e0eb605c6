/*
 * Builds the list of BaseItem wrappers that BaseRecyclerViewAdapter displays. Data enters by one
 * of two paths. add(List) looks up an ItemBinder registered for each element's exact class and
 * lets it set up the item. The overloads that take a holder class give every item that class, a
 * view type derived from it and a selectable flag. Both paths insert at a clamped position or
 * append, and build hands over the accumulated list and starts a fresh one.
 */
package com.elrovio.widget.recycler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class AdapterDataBuilder {
    private List<BaseItem> items = new ArrayList<>();
    /**
     * Keyed by exact runtime class, so an element whose class is a subclass of a registered class
     * finds no binder.
     */
    private HashMap<Class, ItemBinder> binders = new HashMap<>(8);

    public static AdapterDataBuilder create() {
        return new AdapterDataBuilder();
    }

    /**
     * Registering the same class again replaces the earlier binder.
     */
    public <T> AdapterDataBuilder register(Class<T> clz, ItemBinder<T> binder) {
        binders.put(clz, binder);
        return this;
    }

    public <T, E extends Class<? extends BaseViewHolder>> AdapterDataBuilder addSelectable(List<T> datas, E viewHolderPress) {
        return addSelectable(datas, viewHolderPress, -1);
    }

    public <T> AdapterDataBuilder add(List<T> datas) {
        return add(datas, -1);
    }

    public <T, E extends Class<? extends BaseViewHolder>> AdapterDataBuilder addSelectable(List<T> datas, E viewHolderPress, int position) {
        addItems(datas, viewHolderPress, true, position);
        return this;
    }

    /**
     * Every element is wrapped into temps first, so an element with no binder throws before
     * anything is inserted and the list is left as it was. Elements must be non-null, since each
     * one is asked for its class. This path sets no view type or holder class itself; the binder
     * is the only place these items get them.
     */
    public <T> AdapterDataBuilder add(List<T> datas, int position) {
        if (datas == null || datas.size() == 0) {
            return this;
        }
        List<BaseItem> temps = new LinkedList<>();
        for (T d : datas) {
            ItemBinder<T> binder = binders.get(d.getClass());
            if (binder == null) {
                throw new IllegalArgumentException("forget to set " + d.getClass().getSimpleName() + " itemFactory");
            } else {
                BaseItem<T> item = new BaseItem<>(d);
                binder.bind(item, d);
                temps.add(item);
            }
        }
        // -1 means append. A position at or past the end is clamped to the end, so position 10 on
        // a 3-item list inserts at index 3; other negative values are not clamped.
        if (position != -1) {
            if (items.size() <= position) {
                position = items.size();
            }
            items.addAll(position, temps);
        } else {
            items.addAll(temps);
        }
        return this;
    }

    /**
     * Returns the live list and swaps in a new one, so later adds on this builder never change a
     * list that build already returned.
     */
    public List<BaseItem> build() {
        List<BaseItem> datas = items;
        items = new ArrayList<>();
        return datas;
    }

    public <T, E extends Class<? extends BaseViewHolder>> AdapterDataBuilder add(List<T> datas, E viewHolderPress) {
        return add(datas, viewHolderPress, -1);
    }

    public <T, E extends Class<? extends BaseViewHolder>> AdapterDataBuilder add(List<T> datas, E viewHolderPress, int position) {
        addItems(datas, viewHolderPress, false, position);
        return this;
    }

    public <T, E extends Class<? extends BaseViewHolder>> AdapterDataBuilder addItems(List<T> datas, E viewHolderPress) {
        return add(datas, viewHolderPress);
    }

    public <T, E extends Class<? extends BaseViewHolder>> AdapterDataBuilder addEntities(List<T> datas, E viewHolderPress) {
        return add(datas, viewHolderPress);
    }

    public <T> AdapterDataBuilder addEntities(List<T> datas) {
        return add(datas);
    }

    /**
     * Drops what was added so far and starts again with these entities.
     */
    public <T, E extends Class<? extends BaseViewHolder>> AdapterDataBuilder setEntities(List<T> datas, E viewHolderPress) {
        // Clears only the list that build would return next; a list already handed out by build is
        // a different object and keeps its items.
        items.clear();
        return add(datas, viewHolderPress);
    }

    /**
     * A null list returns early and an empty one adds nothing. The holder class must be non-null
     * because its hashCode becomes the view type, which the adapter later maps back to that class
     * when it creates holders.
     */
    private <T, E extends Class<? extends BaseViewHolder>> void addItems(List<T> datas, E viewHolderPress, boolean selectable, int position) {
        if (datas == null) {
            return;
        }
        // This local shadows the field, so the field is reached through this.items below.
        List<BaseItem> items = new LinkedList<>();
        int viewType = viewHolderPress.hashCode();
        for (T data : datas) {
            BaseItem<T> t = new BaseItem<>(data);
            t.setViewType(viewType);
            t.setSelectable(selectable);
            t.setViewHolderClass(viewHolderPress);
            items.add(t);
        }
        if (position != -1) {
            if (this.items.size() <= position) {
                position = this.items.size();
            }
            this.items.addAll(position, items);
        } else {
            this.items.addAll(items);
        }
    }

    public interface ItemBinder<T> {
        void bind(BaseItem<T> item, T data);
    }

    /**
     * Returns the live list, unlike build, so changes made through it show up in the next build.
     */
    public List<BaseItem> getItems() {
        return items;
    }
}
