package com.elrovio.camera.montage;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per montage group: a material page (MontagePageFragment) or an adjust page
 * (MontageAdjustFragment).
 */
public class MontagePagerAdapter extends FragmentStatePagerAdapter {

    private final List<MontageGroup> groups = new ArrayList<>();
    private final SparseArray<BaseMontageFragment> pages = new SparseArray<>();
    private boolean materialPages = true;

    public MontagePagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /** Shows one page per group: material pages when materialPages is true, else adjust pages. */
    public void setData(List<MontageGroup> groups, boolean materialPages) {
        this.groups.clear();
        if (groups != null) {
            this.groups.addAll(groups);
        }
        this.materialPages = materialPages;
        notifyDataSetChanged();
    }

    public void setItems(List<MontageGroup> groups, boolean materialPages) {
        setData(groups, materialPages);
    }

    /** Selects the material at position on the page (fromUser: not a pending download). */
    public void updateItem(int page, int position, boolean pending) {
        BaseMontageFragment fragment = pages.get(page);
        if (fragment == null || page < 0 || page >= groups.size()) {
            return;
        }
        fragment.reloadMaterials();
        fragment.selectMaterial(groups.get(page).getCategoryId(), position, !pending);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        BaseMontageFragment fragment = materialPages ? new MontagePageFragment() : new MontageAdjustFragment();
        return BaseMontageFragment.withGroup(fragment, groups.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        pages.put(position, (BaseMontageFragment) item);
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return groups.get(position).getName();
    }
}
