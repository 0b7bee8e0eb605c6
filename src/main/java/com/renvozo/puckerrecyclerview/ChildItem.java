package com.renvozo.puckerrecyclerview;

/**
 * A row inside a group, shown while its group is expanded.
 */
public abstract class ChildItem<VH extends ItemViewHolder> extends BaseItem<VH> {

    private final GroupItem parent;

    public ChildItem(GroupItem parent) {
        this.parent = parent;
    }

    public GroupItem getParent() {
        return parent;
    }
}
