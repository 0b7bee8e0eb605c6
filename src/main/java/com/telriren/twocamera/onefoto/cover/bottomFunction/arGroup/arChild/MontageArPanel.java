/*
 * Panel for the montage group, which can be empty. An empty group swaps the grid for an inflated
 * empty view with an add button; a non-empty one shows a type 5 add icon followed by the
 * materials. Icon clicks and the add button both post an ArChildItem to effectLive after a
 * fast-click guard, and icon clicks also require a network. The panel rebuilds whenever the
 * manager's montage group changes and redraws single rows when an IP pay material update arrives.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arChild;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.CreateMontageBindingBase;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.common.ClickUtils;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.elrovio.widget.recycler.AdapterDataBuilder;
import com.elrovio.widget.recycler.BaseItem;
import com.renvozo.library.util.net.NetworkUtils;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialManager;
import com.zenralor.sweetphoto.bean.ArMaterial;
import com.zenralor.sweetphoto.bean.ArMaterialGroup;

import com.renvozo.global.billing.util.AppContext;

import java.util.Collections;
import java.util.List;

@SuppressLint("ViewConstructor")
public class MontageArPanel extends BaseArGroupPanel {
    public MontageArPanel(@NonNull Context context, LifecycleOwner lifecycleOwner, ArGroupPagerAdapter pagerAdapter) {
        super(context, lifecycleOwner, pagerAdapter);
    }

    private CreateMontageBindingBase binding;

    /**
     * Hides the empty view if it was ever inflated, and shows the grid.
     */
    private void showRecycler() {
        if (binding != null) {
            binding.getRoot().setVisibility(GONE);
        }
        recyclerView.setVisibility(VISIBLE);
    }

    /**
     * Inflates the empty view once and adds it to this FrameLayout alongside the grid; later calls
     * only toggle visibility.
     */
    private void showEmptyView() {
        if (binding == null) {
            binding = CreateMontageBindingBase.inflate(LayoutInflater.from(getContext()));
            binding.addButton.setOnClickListener(v-> {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                AnalyticsAgent2.logEventWithParam("montage_icon_imp","来源","直接点击");
                // The add button posts a type 5 item with -1 as its icon resource, the same type
                // as the grid's add icon.
                arViewModel.getEffectLive().setValue(new ArChildItem(5,-1));
            });
            this.addView(binding.getRoot());
        }
        binding.getRoot().setVisibility(VISIBLE);
        recyclerView.setVisibility(GONE);
    }

    @Override
    protected void onMaterialClicked(int position, ArMaterial material) {
        if (material != null && currentGroup != null) {
            material.setClickGroupNumber(currentGroup.getNumber());
        }
        if (material.isDownload()) {
            arViewModel.applyMaterial(material);
        }
    }

    @Override
    protected void onItemClicked(int pos, ArChildItem data) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // When no network is available, the network error dialog is shown and nothing is posted.
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            ConfirmDialog.showNetworkErrorDialog(((Context) activity));
            return;
        }
        AnalyticsAgent2.logEventWithParam("montage_icon_imp","来源","直接点击");
        arViewModel.getEffectLive().setValue(data);
    }

    @Override
    protected void observeData() {
        super.observeData();
        // An IP pay update redraws just that row when it is present; -1 means the material is not
        // in this panel.
        arViewModel.getIpPayMaterialLive().observe(lifecycleOwner,material -> {
            if (material == null){
                return;
            }
            int index = adapter.getPosition(material);
            if (index == -1){
                return;
            }
            adapter.notifyItemChanged(index,null);
        });
        // Manager updates to the montage group rebuild the rows once the panel is ready, and
        // restore the current selection.
        ArMaterialManager.getInstance().getMontageGroupLiveData().observe(lifecycleOwner,group -> {
            if (!ready) {
                return;
            }
            adapter.setItems(buildItems(groupIndex, group));
            adapter.selectByData(arViewModel.getCurrentMaterialLive().getValue());
        });
    }

    @Override
    protected List<? extends BaseItem> buildItems(int index, ArMaterialGroup data) {
        if (data == null){
            return null;
        }
        if (data.getMaterials().isEmpty()){
            showEmptyView();
            return null;
        }
        showRecycler();
        // The material list comes from data, which also decides whether the group counts as
        // empty.
        return AdapterDataBuilder.create()
                .add(Collections.singletonList(new ArChildItem(5, R.drawable.montage_add_ic)), ArIconHolder.class)
                .add(data.getMaterials(), ArMaterialHolder.class)
                .build();
    }
}
