/*
 * Bottom-panel fragment that pairs a one-row thumbnail grid with a ViewPager over montage groups
 * from the activity-scoped MontageViewModel. refreshItems builds the shown list by filtering the
 * groups through MontageItemFilter and appending a fixed group. onViewCreated links grid clicks
 * and page changes so each follows the other. onShowSuspend rebuilds the list, the pager adapter
 * and the selection each time the panel shows, starting on the group whose type matches
 * MontagePreviewViewModel's selected type.
 */
package com.elrovio.camera.montage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentMontageAdjustBinding;
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunctionFragment;

import java.util.ArrayList;
import java.util.List;

public class MontageFragment2 extends BottomFunctionFragment {
    /**
     * Both view models come from the activity, so their state is shared with other fragments of
     * the same activity.
     */
    private MontageViewModel itemsViewModel;
    private MontagePreviewViewModel selectionViewModel;
    private FragmentMontageAdjustBinding binding;
    private MontageGroupAdapter thumbnailAdapter;
    private MontagePagerAdapter pagerAdapter;
    /**
     * A single list instance is cleared and refilled in place, and the adapters are handed this
     * same reference.
     */
    private List<MontageGroup> items;

    @Override
    public void onShowSuspend() {
        super.onShowSuspend();
        if (binding != null) {
            // Posted to the list view's queue, so it runs later on the UI thread rather than
            // inside this call.
            binding.adjustList.post(() -> {
                if (binding.adjustList.getAdapter() == null) {
                    binding.adjustList.setAdapter(thumbnailAdapter);
                }
                refreshItems(itemsViewModel.getMontageGroups());
                thumbnailAdapter.setGroups(items);
                // Stays 0 when no group matches the selected type.
                int curIndex = 0;
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getType() == selectionViewModel.getSelectedType()) {
                        curIndex = i;
                        break;
                    }
                }
                // A fresh pager adapter replaces the pages built for the previous list.
                pagerAdapter = new MontagePagerAdapter(getChildFragmentManager());
                binding.adjustPager.setAdapter(pagerAdapter);
                thumbnailAdapter.selectGroup(curIndex);
                pagerAdapter.setItems(items, false);
                // If the page changes, the listener from onViewCreated also updates the grid
                // selection.
                binding.adjustPager.setCurrentItem(curIndex);
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_montage_adjust, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The inherited activity must be a FragmentActivity, or this cast fails.
        itemsViewModel = ViewModelProviders.of((FragmentActivity) activity).get(MontageViewModel.class);
        selectionViewModel = ViewModelProviders.of((FragmentActivity) activity).get(MontagePreviewViewModel.class);
        thumbnailAdapter = new MontageGroupAdapter();
        thumbnailAdapter.setOnGroupClickListener((group, position) -> binding.adjustPager.setCurrentItem(position));

        pagerAdapter = new MontagePagerAdapter(getChildFragmentManager());
        binding.adjustPager.setAdapter(pagerAdapter);
        binding.adjustPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                thumbnailAdapter.selectGroup(position);
                binding.adjustPager.setCurrentItem(position);
            }
        });

        refreshItems(itemsViewModel.getMontageGroups());

        if (binding.adjustList.getAdapter() == null) {
            // One row with a column per item, so items must be filled first; this count includes
            // the appended group.
            binding.adjustList.setLayoutManager(new GridLayoutManager(
                    getContext(), items.size(), GridLayoutManager.VERTICAL, false));
            binding.adjustList.setAdapter(thumbnailAdapter);
        }
        thumbnailAdapter.setGroups(items);

    }

    /**
     * 把不想要的去除
     */
    private void refreshItems(List<MontageGroup> list) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        for (MontageGroup group:list){
            //如果不是被排除的
            if(MontageItemFilter.isAllowed(group.getType())){
                items.add(group);
            }
        }
        //末尾追加一个固定分组
        MontageGroup group = new MontageGroup();
        // Added after filtering, so this group is present even when every other group is excluded.
        group.setType(909);
        //将它设置为鼻子
        group.setNose(true);
        items.add(group);
    }
}
