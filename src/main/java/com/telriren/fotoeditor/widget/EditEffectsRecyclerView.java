package com.telriren.fotoeditor.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elrovio.widget.recycler.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 简易编辑的调整项列表（裁剪、滤镜、亮度…），选中项居中
 */
public class EditEffectsRecyclerView extends RecyclerView {
    private final EditEffectAdapter effectAdapter;
    private final EffectLayoutManager effectLayoutManager;

    public EditEffectsRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public EditEffectsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        effectAdapter = new EditEffectAdapter(context);
        effectLayoutManager = new EffectLayoutManager(context);
        setLayoutManager(effectLayoutManager);
        setAdapter(effectAdapter);
    }

    public EditEffectAdapter getEffectAdapter() {
        return effectAdapter;
    }

    public EffectLayoutManager getEffectLayoutManager() {
        return effectLayoutManager;
    }

    public void setEffects(List<?> effects) {
        effectAdapter.addItems(effects, EditEffectViewHolder.class, true);
    }

    public static class EditEffectAdapter extends BaseRecyclerViewAdapter {
        public EditEffectAdapter(Context context) {
            super(context);
        }

        /**
         * Taps on items of this type go to the listener.
         */
        public <T> void addItemListener(ItemClickListener<T> listener, Class<T> type) {
            setItemClickListener(listener, type);
        }

        /**
         * Rebinds the cell that shows this item.
         */
        public void notifyItemChanged(Object data) {
            notifyItemsChanged(data);
        }
    }
}
