package com.renvozo.puckerrecyclerview;

/**
 * A row that heads a run of rows.
 */
public abstract class HeaderItem<VH extends ItemViewHolder> extends BaseItem<VH> {

    /** Whether this header starts a new group (a divider goes before it). */
    public boolean isNewGroup() {
        return true;
    }
}
