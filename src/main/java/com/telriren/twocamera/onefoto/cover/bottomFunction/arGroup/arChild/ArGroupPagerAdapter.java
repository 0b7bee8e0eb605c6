/*
 * Supplies a ViewPager with one panel per ArMaterialGroup and reuses panels through a per-class
 * pool. instantiateItem picks a panel class from the group type, takes an instance from
 * ArPanelPool, records it by position, adds it to the container and calls showGroup. destroyItem
 * resets the panel, returns it to the pool and forgets its position. getItemPosition returns
 * POSITION_NONE, so after setGroups calls notifyDataSetChanged the pager tears down and rebuilds
 * every page. setCurrentPosition stores the shown page and calls onPageShown on that panel if it
 * exists.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arChild;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;

import com.renvozo.library.util.Debug.Debug;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArGroupViewModel;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ipar.IPStoreNormalGroupPanel;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ipar.IPStoreSubsGroupPanel;
import com.zenralor.sweetphoto.bean.ArMaterialGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ArGroupPagerAdapter extends PagerAdapter {
    private ArGroupViewModel callback;
    /**
     * Maps each instantiated position to its panel. Entries are added in instantiateItem, removed
     * in destroyItem and cleared in setGroups; refreshCurrentPanel reads from here.
     */
    private SparseArray<BaseArGroupPanel> panels = new SparseArray<>();
    /**
     * -1 means no page is selected yet, and SparseArray.get returns null for it, so
     * refreshCurrentPanel does nothing.
     */
    private int currentPosition = -1;
    /**
     * setGroups may store null here, so getCount and instantiateItem both check for it.
     */
    private List<ArMaterialGroup> groups = new ArrayList<>();
    private ArPanelPool panelPool;

    public ArGroupPagerAdapter(Context context, LifecycleOwner lifecycleOwner) {
        panelPool = new ArPanelPool(context, lifecycleOwner);
    }

    public void setCallback(ArGroupViewModel callback) {
        this.callback = callback;
    }

    public ArGroupViewModel getCallback() {
        return callback;
    }

    /**
     * Does nothing when the current position has no instantiated panel, for example before the
     * pager has built that page.
     */
    public void refreshCurrentPanel() {
        BaseArGroupPanel panel = panels.get(currentPosition);
        if (panel != null) {
            panel.onPageShown();
        }
    }

    /**
     * Declared as an inner class so obtain can pass the enclosing adapter to each new panel's
     * constructor.
     */
    public class ArPanelPool {
        /**
         * Keyed by exact runtime class, because recycle uses instance.getClass(). A MyArGroupPanel
         * is stored under its own class, never under BaseArGroupPanel.
         */
        Map<Class<? extends BaseArGroupPanel>, List<BaseArGroupPanel>> panelCache = new HashMap<>(8);

        private Context context;
        private LifecycleOwner owner;

        private ArPanelPool(Context context, LifecycleOwner owner) {
            this.context = context;
            this.owner = owner;
        }

        /**
         * Takes the oldest cached instance of the class, or creates one by reflection.
         * getConstructor only finds public constructors, so each class passed here needs a public
         * (Context, LifecycleOwner, ArGroupPagerAdapter) constructor. Any failure is logged and
         * rethrown as IllegalArgumentException carrying the class's simple name.
         */
        @UiThread
        public BaseArGroupPanel obtain(Class<? extends BaseArGroupPanel> clazz) {
            List<BaseArGroupPanel> panels = panelCache.get(clazz);
            if (panels == null || panels.size() == 0) {
                try {
                    Debug.verbose("dev", "onClick:" + clazz);
                    return clazz.getConstructor(Context.class, LifecycleOwner.class, ArGroupPagerAdapter.class)
                            .newInstance(context, owner, ArGroupPagerAdapter.this);
                } catch (Exception e) {
                    Debug.error(e);
                    throw new IllegalArgumentException(clazz.getSimpleName() + "创建失败");
                }
            } else {
                // remove(0) takes the instance out of the cache, so the same panel is never handed
                // out twice.
                return panels.remove(0);
            }
        }

        /**
         * Creates the class's list on first use. There is no duplicate check, so recycling the
         * same instance twice stores it twice.
         */
        @UiThread
        public void recycle(BaseArGroupPanel instance) {
            List<BaseArGroupPanel> panels = panelCache.get(instance.getClass());
            if (panels == null) {
                panels = new LinkedList<>();
                panelCache.put(instance.getClass(), panels);
            }
            panels.add(instance);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // A panel is reset and pooled before its position entry is dropped. Objects that are not
        // panels are only removed from the container.
        if (object instanceof BaseArGroupPanel) {
            BaseArGroupPanel panel = (BaseArGroupPanel) object;
            panel.resetGroup();
            panelPool.recycle(panel);
            panels.remove(position);
        }
        // The cast holds because every object instantiateItem returns is a panel, which is a View.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every existing page counts as removed on each data change, so the pager destroys and
        // re-instantiates all pages.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // For a null list or an out-of-range position, this returns a panel without adding it to
        // the container or recording it.
        if (groups == null || position >= groups.size()) {
            return panelPool.obtain(BaseArGroupPanel.class);
        }

        ArMaterialGroup group = groups.get(position);
        BaseArGroupPanel panel;
        // Each group type selects a panel class, and unmatched types fall back to
        // BaseArGroupPanel. For example, type 6 gives MontageArPanel and type 16 gives
        // IPStoreNormalGroupPanel.
        if (group.getGroupType() == 3) {
            panel = panelPool.obtain(MyArGroupPanel.class);
        } else if (group.getGroupType() == 1) {
            panel = panelPool.obtain(HotArGroupPanel.class);
        } else if (group.getGroupType() == 6) {
            panel = panelPool.obtain(MontageArPanel.class);
        } else if (group.getGroupType() == 2) {
            panel = panelPool.obtain(NewArGroupPanel.class);
        } else if (group.getGroupType() == 9) {
            panel = panelPool.obtain(IPStoreSubsGroupPanel.class);
        } else if (group.getGroupType() == 16) {
            panel = panelPool.obtain(IPStoreNormalGroupPanel.class);
        } else {
            panel = panelPool.obtain(BaseArGroupPanel.class);
        }
        panels.put(position, panel);
        // The panel is attached to the container before showGroup hands it the group.
        container.addView(panel);
        panel.showGroup(position, group);
        return panel;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The panel is both the page key and its view, so the check is identity.
        return view == o;
    }

    public void setGroups(List<ArMaterialGroup> groups) {
        this.groups = groups;
        // Clears the position map without recycling. The destroyItem calls that follow
        // notifyDataSetChanged do the recycling.
        panels.clear();
        notifyDataSetChanged();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // Notifies the newly current panel immediately.
        refreshCurrentPanel();
    }
}
