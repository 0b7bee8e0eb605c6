package com.renvozo.puckerrecyclerview;

/**
 * The head row of a group; while it is expanded its children follow it in the list.
 */
public abstract class GroupItem<VH extends ItemViewHolder> extends HeaderItem<VH> {

    private boolean expanded;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
