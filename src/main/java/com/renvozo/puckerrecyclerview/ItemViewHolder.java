package com.renvozo.puckerrecyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows one item; a tap goes to {@link #onItemClick()}, which hands the item to the adapter's
 * listeners.
 */
public class ItemViewHolder<I extends PuckerItem> extends RecyclerView.ViewHolder {

    private final PuckerAdapter adapter;
    private I item;

    public ItemViewHolder(PuckerAdapter adapter, ViewGroup parent, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(v -> onItemClick());
    }

    public static View inflate(Context context, ViewGroup parent, int layoutId) {
        return InflateUtils.inflate(context, parent, layoutId);
    }

    public PuckerAdapter getAdapter() {
        return adapter;
    }

    public I getItem() {
        return item;
    }

    /** Called by the adapter for each bind; payloads are empty for a full bind. */
    public void onBindViewHolder(int position, I item, List<Object> payloads) {
        this.item = item;
        onBind(position, item, payloads);
    }

    public void onBind(int position, I item, List<Object> payloads) {
        this.item = item;
    }

    protected void onItemClick() {
        if (item != null) {
            adapter.dispatchClick(item);
        }
    }
}
