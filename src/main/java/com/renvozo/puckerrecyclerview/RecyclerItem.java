package com.renvozo.puckerrecyclerview;

/**
 * A row shown by holder VH.
 */
public abstract class RecyclerItem<VH extends ItemViewHolder> extends PuckerItem {
}
