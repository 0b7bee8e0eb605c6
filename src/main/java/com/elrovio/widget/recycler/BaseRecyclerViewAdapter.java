/*
 * Shows a list of BaseItem objects in a RecyclerView. setItems records which holder class serves
 * each view type, then either diffs the old list against the new one by data equality or redraws
 * everything. onCreateViewHolder later builds holders of the recorded class by reflection. Clicks
 * go from a holder into clickListener, which offers the data to a listener registered for its
 * exact class and, when that listener does not consume the click, selects the item if it is
 * selectable. The selection, refresh and pin helpers find rows by equals on the item data and
 * redraw them with a payload, so holders can update in place.
 */
package com.elrovio.widget.recycler;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renvozo.library.util.Debug.Debug;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BaseRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /***
     * 默认局部刷新时的payload
     */
    public static final int DEFAULT_PAYLOAD = 123;
    private Context context;
    private List<? extends BaseItem> items;
    private BaseViewHolder.OnItemPressListener pressListener;
    /**
     * Maps view type to holder class. Entries are only ever added, and the first class recorded
     * for a type stays.
     */
    private SparseArray<Class<? extends BaseViewHolder>> viewHolderClasses = new SparseArray<>();
    /**
     * This one instance is handed to every holder. A registered listener that returns true skips
     * the selection step, and items without data are ignored.
     */
    private BaseViewHolder.OnItemClickListener clickListener = (pos, item) -> {
        if (item == null || item.getData() == null) {
            return false;
        }
        ItemClickListener listener = this.itemClickListeners.get(item.getData().getClass());
        boolean consumed = false;
        if (listener != null) {
            consumed = listener.onItemClick(pos, item.getData());
        }
        if (!consumed && item.isSelectable()) {
            selectItem(item);
        }
        return false;
    };

    /**
     * Each holder receives this forwarder once, at creation, so setItemPressListener can change
     * the target later without touching existing holders.
     */
    private BaseViewHolder.OnItemPressListener pressForwarder = (pressed, pos, item) -> {
        if (pressListener != null) {
            pressListener.onPress(pressed, pos, item);
        }
    };
    private Object tag;
    /**
     * Keyed by exact data class and matched through getData().getClass().
     */
    private HashMap<Class, ItemClickListener> itemClickListeners = new HashMap<>(16);
    private Map<String, Object> extras = new HashMap<>(16);
    private BaseItem selectedItem;
    /**
     * Assigned only in the private selectItem, from indexOf on the list at that moment.
     */
    private int selectedPosition;

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Registration runs before the list is applied, so every view type the new list can ask for
     * already maps to a class when holders are created. A type that is already mapped keeps its
     * earlier class.
     */
    public void setItems(List<? extends BaseItem> items, boolean diff) {
        if (items != null) {
            for (BaseItem item : items) {
                if (viewHolderClasses.get(item.getViewType()) == null) {
                    Class<? extends BaseViewHolder> clz = item.getViewHolderClass();
                    if (viewHolderClasses.get(item.getViewType()) == null) {
                        viewHolderClasses.put(item.getViewType(), clz);
                    }
                }
            }
        }
        applyItems(items, diff);
    }

    public void setItems(List<? extends BaseItem> items) {
        setItems(items, true);
    }

    public List<? extends BaseItem> getItems() {
        return items;
    }

    /**
     * When diff is true, the callback reads the old list through this.items, so the field is
     * replaced only after dispatchUpdatesTo. Rows are matched by equals on their data, and their
     * contents always count as the same, so data-equal rows get no change notice from the diff;
     * use notifyItemsChanged to redraw them. A null list counts as empty.
     */
    public void applyItems(List<? extends BaseItem> items, boolean diff) {
        if (diff) {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return BaseRecyclerViewAdapter.this.items == null ? 0 : BaseRecyclerViewAdapter.this.items
                            .size();
                }

                @Override
                public int getNewListSize() {
                    return items != null ? items.size() : 0;
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    return Objects.equals(BaseRecyclerViewAdapter.this.items.get(oldItemPosition).data, items
                            .get(newItemPosition).data);
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    return true;
                }
            });
            result.dispatchUpdatesTo(this);
        } else {
            notifyDataSetChanged();
        }
        this.items = items;
    }

    /**
     * Redraws only the first item whose data equals the argument, with DEFAULT_PAYLOAD.
     */
    public void refreshItem(Object data) {
        if (items != null && data != null) {
            for (BaseItem item : items) {
                if (data.equals(item.getData())) {
                    notifyItem(item);
                    return;
                }
            }
        }
    }

    /**
     * Pins only the first matching item, then redraws it through refreshItem.
     */
    public void setItemPinned(Object data, boolean pinned) {
        if (items == null || data == null) {
            return;
        }
        for (BaseItem item : items) {
            if (data.equals(item.getData())) {
                item.setPinned(pinned);
                refreshItem(data);
                return;
            }
        }
    }

    /**
     * Null data, or data that no item holds, clears the selection.
     */
    public void selectByData(Object data) {
        if (items == null) {
            return;
        }
        if (data != null) {
            for (BaseItem item : items) {
                if (data.equals(item.getData())) {
                    selectItem(item);
                    return;
                }
            }
            selectItem((BaseItem) null);
        } else {
            selectItem((BaseItem) null);
        }
    }

    public Object getSelectedData() {
        return selectedItem != null ? selectedItem.getData() : null;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Selecting the item that is already selected does nothing. Otherwise the old item is
     * unselected and redrawn before the new one is selected and redrawn, so both rows update.
     * selectedPosition becomes -1 when item is null, provided the list holds no null entry.
     */
    private void selectItem(BaseItem item) {
        if (item == selectedItem) {
            return;
        }
        if (selectedItem != null) {
            selectedItem.setSelected(false);
            notifyItem(selectedItem);
        }
        if (item != null) {
            item.setSelected(true);
            notifyItem(item);
        }
        selectedItem = item;
        selectedPosition = items.indexOf(item);
    }

    /**
     * Positions out of range and null entries clear the selection.
     */
    public void selectItem(int position) {
        if (items == null) {
            return;
        }
        if (position >= 0 && position < items.size()) {
            BaseItem item = items.get(position);
            if (item != null) {
                selectItem(item);
            } else {
                selectItem((BaseItem) null);
            }
        } else {
            selectItem((BaseItem) null);
        }
    }

    /**
     * 绑定item的tag，用以特殊需求
     *
     * @param tag 需求用对象
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Class<? extends BaseViewHolder> clz = viewHolderClasses.get(viewType);
        if (clz != null) {
            try {
                long time = System.currentTimeMillis();
                Constructor<? extends BaseViewHolder> constructor = clz.getConstructor(Context.class, ViewGroup.class);
                BaseViewHolder holder = constructor.newInstance(context, parent);
                // Each holder gets the shared click and press forwarders and a reference back to
                // this adapter.
                holder.setOnItemClickListener(clickListener);
                holder.setOnItemPressListener(pressForwarder);
                holder.setAdapter(this);
                Log.e("csx", holder
                        .getClass().getSimpleName() + "-> onCreateViewHolder:" + (System.currentTimeMillis() - time));
                return holder;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Debug.error(BaseRecyclerViewAdapter.class.getSimpleName(), "未设置特定Item状态的VH。");
        return new EmptyViewHolder(context, parent);
    }

    /**
     * 绑定点击数据
     *
     * @param clz           item中的data类型
     * @param clickListener
     * @param <T>           对应的类型
     */
    @Deprecated
    public <T> void setItemClickListener(ItemClickListener<T> clickListener, Class<T> clz) {
        itemClickListeners.put(clz, clickListener);
    }

    /**
     * Unlike refreshItem, this redraws every item whose data equals the argument.
     */
    public void notifyItemsChanged(Object data) {
        notifyItemsChanged(data, DEFAULT_PAYLOAD);
    }

    public void notifyItemsChanged(Object data, Object payload) {
        if (items == null || data == null) {
            return;
        }
        for (BaseItem item : items) {
            if (data.equals(item.getData())) {
                notifyItem(item, payload);
            }
        }
    }

    /**
     * Stops at the first equal item and notifies its list index directly.
     */
    public void notifyFirstItemChanged(Object data, Object payload) {
        if (items == null || data == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (data.equals(items.get(i).getData())) {
                notifyItemChanged(i, payload);
                return;
            }
        }
    }

    public void notifyAllItemsChanged(Object payload) {
        // Covers every current row, from 0 to getItemCount().
        notifyItemRangeChanged(0, getItemCount(), payload);
    }

    public void notifyAllItemsChanged() {
        notifyAllItemsChanged(DEFAULT_PAYLOAD);
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }

    public void putExtra(String key, Object extra) {
        extras.put(key, extra);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A position at or past the end gives view type 0.
        if (items != null && !(items.size() <= position)) {
            return items.get(position).getViewType();
        }
        return 0;
    }

    public <T> void setItemClickListener(Class<T> clz, ItemClickListener<T> listener) {
        itemClickListeners.put(clz, listener);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        holder.onAttached();
    }

    public <T, E extends Class<? extends BaseViewHolder>> void addItems(List<T> datas, E viewHolderPress) {
        addItems(datas, viewHolderPress, false);
    }

    /**
     * Replaces the whole list, with a full redraw instead of a diff. Each item keeps view type 0,
     * and the class passed here is recorded for that type only when no class is mapped to it yet.
     */
    public <T, E extends Class<? extends BaseViewHolder>> void addItems(List<T> datas, E viewHolderPress,
                                                                        boolean selectable) {
        List<BaseItem<T>> items = new LinkedList<>();
        if (datas != null) {
            for (T data : datas) {
                BaseItem<T> t = new BaseItem<>(data);
                t.setSelectable(selectable);
                t.setViewHolderClass(viewHolderPress);
                if (viewHolderClasses.get(t.getViewType()) == null) {
                    viewHolderClasses.put(t.getViewType(), viewHolderPress);
                }
                items.add(t);
            }
        }
        setItems(items, false);
    }

    public void setItemPressListener(BaseViewHolder.OnItemPressListener pressListener) {
        this.pressListener = pressListener;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        holder.onDetached();
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        holder.onRecycled();
    }

    /***
     * 通知特定的item
     * @param item
     */
    private void notifyItem(BaseItem item) {
        notifyItem(item, DEFAULT_PAYLOAD);
    }

    /**
     * indexOf finds the item by identity, since BaseItem does not override equals. An item that is
     * no longer in the list is skipped without a notice.
     */
    private void notifyItem(BaseItem item, Object payload) {
        if (items == null) {
            return;
        }
        int index = items.indexOf(item);
        if (index > -1) {
            super.notifyItemChanged(index, payload);
        }
    }

    /**
     * Index of the first item whose data equals the argument, or -1 for null data, a null list or
     * no match.
     */
    public int getPosition(Object data) {
        if (data == null) {
            return -1;
        }
        if(items==null){
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            if (Objects.equals(data, items.get(i).getData())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns null for a null list or for a position past the end.
     */
    public Object getData(int position) {
        if (items == null) {
            return null;
        }
        if (items.size() <= position) {
            return null;
        }
        return items.get(position).data;
    }

    /**
     * A full bind: the holder gets null payloads.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bind(position, items.get(position), null);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind. Otherwise the holder receives the payloads,
        // such as DEFAULT_PAYLOAD, so it can update in place.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.bind(position, items.get(position), payloads);
        }
    }

    public Object getEntity(int position) {
        return getData(position);
    }

    public Object getSelectedItem() {
        return getSelectedData();
    }

    public void setCurrentSelectEntity(Object data) {
        selectByData(data);
    }

    /** Marks every item holding this data as disabled (or enabled again) and redraws it. */
    public void setEntityDisabled(Object data, boolean disabled) {
        if (items == null || data == null) {
            return;
        }
        for (BaseItem item : items) {
            if (data.equals(item.getData())) {
                item.setDisabled(disabled);
            }
        }
        // Each matching row is redrawn with DEFAULT_PAYLOAD.
        notifyItemsChanged(data);
    }

    public void notifyEntityChanged(Object data) {
        notifyItemsChanged(data);
    }

    public void notifyEntityChanged(Object data, Object payload) {
        notifyItemsChanged(data, payload);
    }

    /**
     * Same as setItems(items), which diffs against the current list.
     */
    public void updateItemEntities(List<? extends BaseItem> items) {
        setItems(items);
    }

    /**
     * Rebuilds the list from raw data through addItems, with a full redraw.
     */
    public <T, E extends Class<? extends BaseViewHolder>> void updateItemEntities(List<T> datas, E viewHolderPress, boolean selectable) {
        addItems(datas, viewHolderPress, selectable);
    }

    public <T, E extends Class<? extends BaseViewHolder>> void setItems(List<T> datas, E viewHolderPress, boolean selectable) {
        addItems(datas, viewHolderPress, selectable);
    }

    public <T> void setOnEntityClickListener(Class<T> clz, ItemClickListener<T> listener) {
        setItemClickListener(clz, listener);
    }

    public <T> void setOnItemClickListener(ItemClickListener<T> listener, Class<T> clz) {
        setItemClickListener(clz, listener);
    }

    public <T> void addItemListener(ItemClickListener<T> listener, Class<T> clz) {
        setItemClickListener(clz, listener);
    }

    /**
     * Return true to consume the click; the adapter then skips selecting the item.
     */
    public interface ItemClickListener<T> {
        boolean onItemClick(int position, T data);
    }

    /** {@link ItemClickListener} under the studio's name: onClick(position, entity) is onItemClick. */
    public interface OnEntityClickListener<T> extends ItemClickListener<T> {
        boolean onClick(int position, T entity);

        @Override
        default boolean onItemClick(int position, T data) {
            return onClick(position, data);
        }
    }
}
