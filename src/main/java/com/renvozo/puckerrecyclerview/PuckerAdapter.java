package com.renvozo.puckerrecyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.List;

/**
 * The RecyclerView adapter of a {@link GroupManager}: it shows the manager's visible rows,
 * creates each row's holder from the holder class its item names, and routes taps to the click
 * listeners (a handled group tap expands or collapses the group).
 */
public class PuckerAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    private final Context context;
    private GroupManager manager;
    private RecyclerView recyclerView;
    private final SparseArray<Class<?>> holderClasses = new SparseArray<>();
    RecyclerItemAdapter.OnChildClickListener childClickListener;
    RecyclerItemAdapter.OnGroupClickListener groupClickListener;
    RecyclerItemAdapter.OnItemClickListener itemClickListener;

    public PuckerAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setData(GroupManager manager) {
        this.manager = manager;
        if (manager != null) {
            manager.attach(this);
        }
        notifyDataSetChanged();
    }

    public GroupManager getData() {
        return manager;
    }

    public GroupManager getManager() {
        return manager;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    private List<PuckerItem> items() {
        return manager == null ? Collections.<PuckerItem>emptyList() : manager.getItems();
    }

    public PuckerItem getItem(int position) {
        List<PuckerItem> items = items();
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public int getItemCount() {
        return items().size();
    }

    @Override
    public int getItemViewType(int position) {
        PuckerItem item = getItem(position);
        int type = item.getItemType();
        if (holderClasses.get(type) == null) {
            holderClasses.put(type, item.getHolderClass());
        }
        return type;
    }

    /**
     * Builds the holder through its (adapter, parent, view) constructor; holders inflate their own
     * row, so the view passed is null.
     */
    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Class<?> holderClass = holderClasses.get(viewType);
        if (holderClass != null) {
            for (Constructor<?> constructor : holderClass.getConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length == 3 && params[0].isInstance(this)) {
                    try {
                        return (ItemViewHolder) constructor.newInstance(this, parent, null);
                    } catch (Exception e) {
                        throw new IllegalStateException("cannot create " + holderClass.getName(), e);
                    }
                }
            }
        }
        throw new IllegalStateException("no holder for view type " + viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        holder.onBindViewHolder(position, getItem(position), payloads);
    }

    /** Hands a tapped item to its listener; a group the listener handles expands or collapses. */
    void dispatchClick(PuckerItem item) {
        if (item instanceof ChildItem) {
            if (childClickListener != null) {
                childClickListener.onClick((RecyclerItem) item);
            }
        } else if (item instanceof GroupItem) {
            boolean handled = groupClickListener == null || groupClickListener.onClick((RecyclerItem) item);
            if (handled && manager != null) {
                manager.toggleGroup((GroupItem) item);
            }
        } else if (itemClickListener != null) {
            itemClickListener.onClick((RecyclerItem) item);
        }
    }
}
