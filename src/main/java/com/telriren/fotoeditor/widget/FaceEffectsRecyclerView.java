package com.telriren.fotoeditor.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elrovio.widget.recycler.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 简易编辑的脸部效果列表：脸部调整项或妆容素材，选中项居中
 */
public class FaceEffectsRecyclerView extends RecyclerView {
    private final FaceEffectAdapter effectAdapter;
    private final EffectLayoutManager effectLayoutManager;

    public FaceEffectsRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public FaceEffectsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        effectAdapter = new FaceEffectAdapter(context);
        effectLayoutManager = new EffectLayoutManager(context);
        setLayoutManager(effectLayoutManager);
        setAdapter(effectAdapter);
    }

    public FaceEffectAdapter getEffectAdapter() {
        return effectAdapter;
    }

    public EffectLayoutManager getEffectLayoutManager() {
        return effectLayoutManager;
    }

    public void setFaceItems(List<?> items) {
        effectAdapter.addItems(items, FaceEffectViewHolder.class, true);
    }

    public void setMakeupItems(List<?> items) {
        effectAdapter.addItems(items, MakeupViewHolder.class, true);
    }

    /**
     * Marks the cell of this item as the selected one.
     */
    public void setSelected(Object item) {
        effectAdapter.selectByData(item);
    }

    public static class FaceEffectAdapter extends BaseRecyclerViewAdapter {
        public FaceEffectAdapter(Context context) {
            super(context);
        }

        /**
         * Taps on items of this type go to the listener.
         */
        public <T> void addItemListener(ItemClickListener<T> listener, Class<T> type) {
            setItemClickListener(listener, type);
        }

        public void notifyItemChanged(Object data) {
            notifyItemsChanged(data);
        }
    }
}
