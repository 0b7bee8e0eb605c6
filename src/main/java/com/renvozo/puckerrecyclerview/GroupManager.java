package com.renvozo.puckerrecyclerview;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data of a pucker list: groups with their children, then any extra rows. At most one group
 * is expanded; the visible rows are each group, its children while it is expanded, then the
 * extra rows.
 */
public class GroupManager<G extends GroupItem, C extends ChildItem> {

    private final Map<G, List<C>> childMap = new LinkedHashMap<>();
    private final List<PuckerItem> extraItems = new ArrayList<>();
    private final List<PuckerItem> items = new ArrayList<>();
    private PuckerAdapter adapter;

    public void addGroup(G group, List<C> children) {
        childMap.put(group, children == null ? new ArrayList<C>() : children);
        rebuild();
    }

    public void addItem(PuckerItem item) {
        extraItems.add(item);
        rebuild();
    }

    void attach(PuckerAdapter adapter) {
        this.adapter = adapter;
    }

    public PuckerAdapter getAdapter() {
        return adapter;
    }

    public Map<G, List<C>> getChildMap() {
        return childMap;
    }

    public Map<G, List<C>> getItemsMap() {
        return childMap;
    }

    public List<G> getGroups() {
        return new ArrayList<>(childMap.keySet());
    }

    public List<G> getCategories() {
        return getGroups();
    }

    /** The visible rows in order. */
    public List<PuckerItem> getItems() {
        return items;
    }

    public PuckerItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** The expanded group, or null. */
    public GroupItem getCurrentGroup() {
        for (G group : childMap.keySet()) {
            if (group.isExpanded()) {
                return group;
            }
        }
        return null;
    }

    public GroupItem getExpandedGroup() {
        return getCurrentGroup();
    }

    /** Expands the group (collapsing the one open before), or collapses it when it is open. */
    public void toggleGroup(GroupItem group) {
        boolean expand = !group.isExpanded();
        for (G g : childMap.keySet()) {
            g.setExpanded(false);
        }
        group.setExpanded(expand);
        onGroupStateChanged(group, !expand);
    }

    /**
     * A group opened (anim false) or closed (anim true): the rows are rebuilt and shown.
     */
    public void onGroupStateChanged(GroupItem item, boolean anim) {
        notifyDataChanged();
    }

    /** Rebuilds the visible rows and refreshes the whole list. */
    public void notifyDataChanged() {
        rebuild();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshItems() {
        notifyDataChanged();
    }

    private void rebuild() {
        items.clear();
        for (Map.Entry<G, List<C>> entry : childMap.entrySet()) {
            items.add(entry.getKey());
            if (entry.getKey().isExpanded()) {
                items.addAll(entry.getValue());
            }
        }
        items.addAll(extraItems);
    }
}
