package com.renvozo.puckerrecyclerview;

import android.view.View;
import android.view.ViewGroup;

/**
 * Holder of a {@link BaseItem} row.
 */
public class BaseViewHolder<I extends PuckerItem> extends ItemViewHolder<I> {

    public BaseViewHolder(PuckerAdapter adapter, ViewGroup parent, View itemView) {
        super(adapter, parent, itemView);
    }
}
