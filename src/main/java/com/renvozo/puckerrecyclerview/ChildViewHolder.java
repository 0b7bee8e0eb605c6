package com.renvozo.puckerrecyclerview;

import android.view.View;
import android.view.ViewGroup;

/**
 * Holder of a {@link ChildItem} row.
 */
public class ChildViewHolder<I extends ChildItem> extends BaseViewHolder<I> {

    public ChildViewHolder(PuckerAdapter adapter, ViewGroup parent, View itemView) {
        super(adapter, parent, itemView);
    }
}
