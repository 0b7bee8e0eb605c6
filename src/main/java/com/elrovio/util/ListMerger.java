/*
 * Reconciles two lists of DiffableItem by sorting both in place and running DiffUtil over them.
 * Each reported update is sorted into one of four lists (insert, change, remove or kept), and a
 * MergeCallback receives them. The DiffUtil callback treats newList as its old side and oldList as
 * its new side. Because of that, inserted and changed positions are translated into oldList
 * indices, while removed positions index newList directly. Removed items whose isNeedRemove() is
 * false are appended to oldList, which is then returned.
 */
package com.elrovio.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import com.elrovio.util.common.DiffableItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class ListMerger {

    /**
     * Receives the result of mergeLists; for the null-newList shortcut both methods get oldList as
     * the insert argument and null for the rest.
     */
    public interface MergeCallback<T> {

        /**
         * Optional hook with an empty default body; mergeLists always calls it just before
         * onMergedWithKept.
         */
        default void onMerged(T insert, T change, T remove) {
        }

        void onMergedWithKept(T insert, T change, T remove, T kept);
    }

    /**
     * Both lists are sorted in place, so callers see their own lists reordered, and oldList may
     * also grow by the kept items.
     */
    public static <T extends DiffableItem> List<T> mergeLists(final List<T> oldList, final List<T> newList,
                                                              @NonNull final MergeCallback<List<T>> callback) {
        // A null oldList returns a fresh copy of newList without calling either callback method.
        if (oldList == null) {
            return new LinkedList<>(newList);
        } else if (newList == null) {
            // With no new data, every old item is reported as inserted, and the same oldList
            // instance is returned unchanged.
            callback.onMerged(oldList, null, null);
            callback.onMergedWithKept(oldList, null, null, null);
            return oldList;
        }

        // 比较前先排序
        Comparator<DiffableItem> comparator = (o1, o2) -> {
            if (o1 == null && o2 == null) {
                return 0;
            }
            if (o1 == null && o2 != null) {
                return -1;
            }
            if (o1 != null && o2 == null) {
                return 1;
            }
            return o1.onSortCompare(o2);
        };
        Collections.sort(oldList, comparator);
        Collections.sort(newList, comparator);

        // Filled by the update callbacks below; LinkedList keeps the order in which DiffUtil
        // dispatches updates.
        final List<T> insert = new LinkedList<>();
        final List<T> change = new LinkedList<>();
        final List<T> remove = new LinkedList<>();
        final List<T> kept = new LinkedList<>();

        // The sizes are deliberately crossed: DiffUtil's "old" list is newList and its "new" list
        // is oldList, so the indices swap inside each callback.
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return newList.size();
            }

            @Override
            public int getNewListSize() {
                return oldList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // oldItemPosition indexes newList and newItemPosition indexes oldList, matching
                // the crossed sizes above.
                T oldT = oldList.get(newItemPosition);
                T newT = newList.get(oldItemPosition);
                return oldT.equals(newT);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                T oldT = oldList.get(newItemPosition);
                T newT = newList.get(oldItemPosition);
                // A null on either side counts as unchanged content, so such pairs produce no
                // onChanged.
                if (oldT != null && newT != null) {
                    return oldT.onCompareLocal(newT);
                } else {
                    return true;
                }
            }
        }, false).dispatchUpdatesTo(new ListUpdateCallback() {
            // Tracks the size of the list DiffUtil is transforming, starting from newList's size
            // and adjusted on every insert and remove.
            int currentSize = newList.size();

            // onInserted 里的新旧要反过来
            private int switchPos(int position) {
                // 逆序索引
                int p = currentSize - position;
                // 再变顺
                return oldList.size() - p;
            }

            @Override
            public void onInserted(int position, int count) {
                currentSize += count;
                // Updates arrive from the end backwards, so an item's distance from the end is
                // already final. Example: newList [a,b,c], oldList [a,x,b,c]. The insert arrives
                // at position 1; currentSize goes 3→4, p = 4−1 = 3, and the index is 4−3 = 1,
                // which is x.
                position = switchPos(position);
                for (int i = 0; i < count; i++) {
                    // The bounds check skips any translated index that falls outside oldList
                    // instead of failing.
                    if (position + i < oldList.size()) {
                        insert.add(oldList.get(position + i));
                    }
                }
            }

            // Positions here index newList directly, which holds because earlier updates only
            // touched later positions.
            @Override
            public void onRemoved(int position, int count) {
                // 移除的时候过滤一下残留数据
                // !!! 假设自身不会有残留数据且顺序不会乱, 否则列表可能乱序
                currentSize -= count;
                for (int i = 0; i < count; i++) {
                    DiffableItem dbItem = newList.get(position + i);
                    if (dbItem.isNeedRemove()) {
                        // The unchecked cast holds since newList is a List<T>.
                        remove.add((T) dbItem);
                    } else {
                        kept.add((T) dbItem);
                    }
                }
            }

            // Never called, because calculateDiff was given detectMoves = false.
            @Override
            public void onMoved(int fromPosition, int toPosition) {

            }

            // change 引用的是新的, 使用新的
            @Override
            public void onChanged(int position, int count, @Nullable Object payload) {
                // The size is not adjusted because a change keeps the item count; the translated
                // index points at oldList's copy of the item.
                position = switchPos(position);
                for (int i = 0; i < count; i++) {
                    if (position + i < oldList.size()) {
                        change.add(oldList.get(position + i));
                    }
                }
            }
        });

        // Kept items go to the end of oldList, after its sorted contents, and are not re-sorted.
        if (!kept.isEmpty()) {
            oldList.addAll(kept);
        }

        // Both callback methods fire in this order with the same lists; only the second also gets
        // the kept items.
        callback.onMerged(insert, change, remove);
        callback.onMergedWithKept(insert, change, remove, kept);
        return oldList;
    }
}
