package com.elrovio.util.common;

/**
 * An item that ListMerger can merge: it sorts against its own kind, compares itself with the stored
 * copy, and tells whether a stored item missing from the new list is dropped.
 */
public interface DiffableItem<T> {

    /**
     * Order of this item against another of its kind; both lists are sorted by it before merging.
     */
    int onSortCompare(T other);

    /**
     * True when this item's contents match the stored one.
     */
    boolean onCompareLocal(T localEntity);

    /**
     * True when a stored item no longer in the new list is removed, false when it is kept.
     */
    boolean isNeedRemove();
}
