/*
 * Blank-view holder that the adapter falls back to when it cannot create the holder for a view
 * type.
 */
package com.elrovio.widget.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class EmptyViewHolder extends BaseViewHolder<Integer> {
    public EmptyViewHolder(Context context, ViewGroup parent) {
        super(context, parent, new View(context));
    }
}
