/*
 * Builds and drives a grouped makeup picker list. There is one expandable group per makeup type
 * that has entities; each group holds a leading none child plus one child per entity, and a
 * standalone go row comes last. Selection is a flag on the child items, and selectItem keeps it to
 * one per group. Changes reach the RecyclerView with UNSELECTED_STATE_PAYLOAD, so rows refresh
 * only their selection and badge views. Group expansion also tunes the ScrollLeftLayoutManager so
 * an opened group scrolls into view.
 */
package com.elrovio.camera.makeup;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.elrovio.util.MainThreadHelper;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.puckerrecyclerview.GroupItem;
import com.renvozo.puckerrecyclerview.GroupManager;

import java.util.LinkedList;
import java.util.List;

public class MakeupAdapter extends GroupManager<MakeupCategoryHolder.CategoryItem, NoneMakeupViewHolder.NoneMakeupItem> {

    public static final String FULL_SCREEN_STATE = "FULL_SCREEN_STATE";

    /**
     * Cached by getLayoutManager2 on first use. It is read from the attached RecyclerView, so the
     * adapter must be attached before any scroll configuration is applied.
     */
    private ScrollLeftLayoutManager layoutManager;
    private boolean lightTheme = true;
    /**
     * Scroll offset in pixels for a non-first group expanded with animation. It is 40dp, so 120px
     * on a screen with density 3.
     */
    private int itemSpacing;

    public MakeupAdapter(SparseArray<List<MakeupEntity>> entities) {
        // Groups are added in MAKEUP_TYPES order, not SparseArray order. A type with no list in
        // entities gets no group at all, and the go item is always appended last.
        for (int i = 0; i < MakeupUtils.MAKEUP_TYPES.length; i++) {
            int type = MakeupUtils.MAKEUP_TYPES[i];
            if (entities.get(type) == null) continue;
            MakeupCategoryHolder.CategoryItem categoryItem = new MakeupCategoryHolder.CategoryItem(type);
            List<NoneMakeupViewHolder.NoneMakeupItem> subItems = buildItems(categoryItem, entities.get(type));
            addGroup(categoryItem, subItems);
        }
        addItem(new GoMakeupViewHolder.GoMakeupItem());
        itemSpacing = DeviceUtils.dipToPx(40.0F);
    }

    /**
     * Returns false when the item is already selected, so callers can skip redundant work.
     * Otherwise it clears the first selected sibling it finds and flags the item. Both rows get
     * the selection payload, but only while the parent group is expanded. When the parent has no
     * child list, it returns true with nothing changed.
     */
    public boolean selectItem(NoneMakeupViewHolder.NoneMakeupItem item) {
        if (item.isSelected()) return false;
        List<NoneMakeupViewHolder.NoneMakeupItem> subItems = (List) getChildMap().get(item.getParent());
        if (subItems == null) return true;
        NoneMakeupViewHolder.NoneMakeupItem selectedItem = null;
        for (int i = 0; i < subItems.size(); i++) {
            if (subItems.get(i).isSelected()) {
                selectedItem = subItems.get(i);
                break;
            }
        }
        item.setSelected(true);
        if (selectedItem != null) {
            selectedItem.setSelected(false);
            int pos = getItems().indexOf(selectedItem);
            if (item.getParent().isExpanded()) getAdapter().notifyItemChanged(pos, NoneMakeupViewHolder.NoneMakeupItem.UNSELECTED_STATE_PAYLOAD);
        }
        if (item.getParent().isExpanded()) getAdapter().notifyItemChanged(getItems().indexOf(item), NoneMakeupViewHolder.NoneMakeupItem.UNSELECTED_STATE_PAYLOAD);
        return true;
    }

    /**
     * Does nothing for a group without children. Otherwise it selects index 0, which buildItems
     * always fills with the none item.
     */
    public void selectFirstInCategory(MakeupCategoryHolder.CategoryItem item) {
        List<NoneMakeupViewHolder.NoneMakeupItem> subItems = (List) getChildMap().get(item);
        if (subItems == null || subItems.isEmpty()) return;
        selectItem(subItems.get(0));
    }

    /**
     * Resets every group to its none item, the child with a null entity. It then rebinds the whole
     * list instead of sending per-row payloads.
     */
    public void refreshSelection() {
        for (MakeupCategoryHolder.CategoryItem item : getGroups()) {
            List<NoneMakeupViewHolder.NoneMakeupItem> subItems = (List) getChildMap().get(item);
            if (subItems == null) continue;
            for (NoneMakeupViewHolder.NoneMakeupItem subItem : subItems) {
                subItem.setSelected(subItem.getEntity() == null);
            }
        }
        notifyDataChanged();
    }

    /**
     * Lazily casts the RecyclerView's layout manager. A list using any other manager type fails
     * here with ClassCastException.
     */
    public ScrollLeftLayoutManager getLayoutManager2() {
        if (layoutManager == null) {
            layoutManager = (ScrollLeftLayoutManager) getAdapter().getRecyclerView().getLayoutManager();
        }
        return layoutManager;
    }

    public NoneMakeupViewHolder.NoneMakeupItem getSelectedItem() {
        // Looks only in the group the manager reports as current, and returns null when no group
        // is current.
        MakeupCategoryHolder.CategoryItem categoryItem = (MakeupCategoryHolder.CategoryItem) getCurrentGroup();
        return categoryItem != null ? findSelected(categoryItem) : null;
    }

    public boolean isLightTheme() {
        return lightTheme;
    }

    /**
     * Sends a change with no payload, so the current group row does a full rebind. A group that is
     * no longer in the item list is ignored.
     */
    public void refreshCurrent() {
        GroupItem current = getCurrentGroup();
        if (current != null) {
            int current_pos = getItems().indexOf(current);
            if (current_pos < 0) return;
            getAdapter().notifyItemChanged(current_pos);
        }
    }

    /**
     * Matches by MakeupEntity.equals, so an equal copy still finds the item. The none items hold
     * null and never match.
     */
    private NoneMakeupViewHolder.NoneMakeupItem findItem(MakeupEntity entity) {
        if(getGroups() == null) return null;
        for (MakeupCategoryHolder.CategoryItem parent : getGroups()) {
            List<NoneMakeupViewHolder.NoneMakeupItem> subItems = (List) getChildMap().get(parent);
            if (subItems == null) {
                continue;
            }
            for(NoneMakeupViewHolder.NoneMakeupItem subItem : subItems) {
                if (entity.equals(subItem.getEntity())) {
                    return subItem;
                }
            }
        }
        return null;
    }

    /**
     * True only when the group's selected child has an entity with alpha above zero. The none
     * item, or an alpha of 0, counts as empty.
     */
    public boolean hasContent(MakeupCategoryHolder.CategoryItem parentItem) {
        NoneMakeupViewHolder.NoneMakeupItem selectedItem = findSelected(parentItem);
        if (selectedItem == null) return false;
        return selectedItem.getEntity() != null && selectedItem.getEntity().getAlpha() > 0;
    }

    /**
     * The none item goes first and starts selected; selectFirstInCategory and refreshSelection
     * rely on this. The entity children follow in the order given.
     */
    private List<NoneMakeupViewHolder.NoneMakeupItem> buildItems(MakeupCategoryHolder.CategoryItem parent, @NonNull List<MakeupEntity> children) {
        List<NoneMakeupViewHolder.NoneMakeupItem> items = new LinkedList<>();
        //add none Item
        NoneMakeupViewHolder.NoneMakeupItem noneItem = new NoneMakeupViewHolder.NoneMakeupItem(parent, null);
        noneItem.setSelected(true);
        items.add(noneItem);

        for(MakeupEntity entity : children) {
            items.add(new NoneMakeupViewHolder.NoneMakeupItem(parent, entity));
        }
        return items;
    }

    @Override
    public void onGroupStateChanged(GroupItem item, boolean anim) {
        // With animation, a group at list position 0 gets zero spacing and any other group gets
        // itemSpacing. Without animation, the config is reset and 300 ms later the list
        // smooth-scrolls to the group's position. The null checks cover an adapter or RecyclerView
        // that is gone after that delay. The base handler runs after this scroll setup in both
        // cases.
        if (anim) {
            if (getItems().indexOf(item) == 0) {
                getLayoutManager2().setScrollConfig(-1, 0);
            } else {
                getLayoutManager2().setScrollConfig(-1, itemSpacing);
            }
        } else {
            getLayoutManager2().setScrollConfig(0, 0);
            MainThreadHelper.postDelayedToMain(() ->  {
                if (getAdapter() != null && getAdapter().getRecyclerView() != null) {
                    getAdapter().getRecyclerView().smoothScrollToPosition(getItems().indexOf(item));
                }
            }, 300L);
        }
        super.onGroupStateChanged(item, anim);
    }

    /**
     * Returns the first selected child, or null if none is selected. It iterates the child list
     * directly, so the parent must be one of this manager's groups.
     */
    public NoneMakeupViewHolder.NoneMakeupItem findSelected(MakeupCategoryHolder.CategoryItem parent) {
        List<NoneMakeupViewHolder.NoneMakeupItem> subItems = (List) getChildMap().get(parent);
        for(NoneMakeupViewHolder.NoneMakeupItem subItem : subItems) {
            if (subItem.isSelected()) {
                return subItem;
            }
        }
        return null;
    }

    /**
     * Uses the selection payload, so only the selection and badge views rebind. A change to the
     * entity's downloaded, visible or internal flags then shows in the badges without reloading
     * the thumbnail.
     */
    public void refreshItem(MakeupEntity entity) {
        NoneMakeupViewHolder.NoneMakeupItem item = findItem(entity);
        if(item != null) {
            int index = getItems().indexOf(item);
            if (index > -1) {
                getAdapter().notifyItemChanged(index, NoneMakeupViewHolder.NoneMakeupItem.UNSELECTED_STATE_PAYLOAD);
            }
        }
    }

    /**
     * Only stores the flag. Rows pick it up on their next bind, so the list must be refreshed for
     * the new theme to show.
     */
    public void setLightTheme(boolean lightTheme) {
        this.lightTheme = lightTheme;
    }
}
