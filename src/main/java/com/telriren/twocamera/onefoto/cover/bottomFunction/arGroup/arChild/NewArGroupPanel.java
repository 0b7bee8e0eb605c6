/*
 * Panel for the new group. It adds a select listener that publishes the selected material, with
 * its holder and adapter positions, to arItemLive, and clears that value on deselect. In
 * non-portrait mode, showing the page opens a long-press preview dialog while a config flag allows
 * it. Rows start with an icon, the IP store icon in portrait mode and the montage icon otherwise.
 * Only materials flagged as new are refreshed.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arChild;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.ResourceUtils;
import com.elrovio.widget.dialog.pager.ImageDialog;
import com.elrovio.widget.recycler.AdapterDataBuilder;
import com.elrovio.widget.recycler.BaseItem;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArGroupState;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialManager;
import com.zenralor.sweetphoto.bean.ArMaterial;
import com.zenralor.sweetphoto.bean.ArMaterialGroup;

import app.beauty.prefs.CameraConfig2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ViewConstructor")
public class NewArGroupPanel extends BaseArGroupPanel {
    public NewArGroupPanel(@NonNull Context context, LifecycleOwner lifecycleOwner, ArGroupPagerAdapter pagerAdapter) {
        super(context, lifecycleOwner, pagerAdapter);
    }

    @Override
    protected void observeData() {
        super.observeData();
        // Acts only when the row is bound to an ArMaterialHolder. findViewHolderForAdapterPosition
        // gives null for rows that are not laid out, so selections on those rows are not
        // published.
        adapter.setOnSelectListener((isSelect, adapterPosition, data) -> {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(adapterPosition);
            if (holder instanceof ArMaterialHolder) {
                ArMaterialHolder materialHolder = (ArMaterialHolder) holder;
                if (!isSelect) {
                    arViewModel.getArItemLive().setValue(null);
                    return;
                }
                // Materials without a preview URL publish nothing on select.
                if (TextUtils.isEmpty(((ArMaterial) materialHolder.getItem().getData()).getPreviewUrl())) {
                    return;
                }
                arViewModel.getArItemLive().setValue(new ArGroupState((ArMaterial) materialHolder.getItem().getData(), materialHolder.getPosition(), adapterPosition));
            }
        });
    }

    @Override
    public void onPageShown() {
        super.onPageShown();
        // The flag is cleared before the dialog is shown, so later page shows skip it while the
        // flag stays false.
        if (!arViewModel.isPortraitMode() && CameraConfig2.isShowPreviewDialog()) {
            CameraConfig2.setShowPreviewDialog(false);
            new ImageDialog.Builder().setDrawableResId(R.drawable.ar_preview_image)
                    .setTitle(ResourceUtils.getString(R.string.ar_long_click_to_preview))
                    .setContent(ResourceUtils.getString(R.string.only_new_has_this_func))
                    .setConfirmText(ResourceUtils.getString(R.string.dialog_i_konw))
                    .setCancelable3(true).build().show();
        }
    }

    @Override
    protected void onItemClicked(int pos, ArChildItem data) {
        super.onItemClicked(pos, data);
        // Type 3 publishes the manager's montage group as the selected group, after the base
        // analytics have run.
        if (data.getType() == 3) {
            AnalyticsAgent2.logEventWithParam("montage_icon_imp","来源","ARNEW分类");
            arViewModel.getSelectedGroupLive().setValue(ArMaterialManager.getInstance().getMontageGroupLiveData().getValue());
        }
    }

    @Override
    protected List<? extends BaseItem> buildItems(int group, ArMaterialGroup data) {
        AdapterDataBuilder builder = AdapterDataBuilder.create();
        if (arViewModel.isPortraitMode()) {
            List<ArMaterial> items = new ArrayList<>(currentGroup.getMaterials());
            Iterator<ArMaterial> iterator = items.iterator();
            while (iterator.hasNext()) {
                ArMaterial material = iterator.next();
                if (ArMaterialUtils.isSpecialMaterial(material)) {
                    iterator.remove();
                }
            }
            iterator = items.iterator();
            while (iterator.hasNext()){
                ArMaterial material = iterator.next();
                if (ArMaterialUtils.isArCore(material)||ArMaterialUtils.isPoseBased(material)){
                    iterator.remove();
                }
            }
            builder.add(Collections.singletonList(new ArChildItem(1, R.drawable.jump_ipstore_ic)), ArIconHolder.class)
                    .add(items, ArMaterialHolder.class);
        } else {
            // Non-portrait mode passes the group's own list without copying it.
            builder.add(Collections.singletonList(new ArChildItem(3, R.drawable.montage_jump_ic)), ArIconHolder.class)
                    .add(currentGroup.getMaterials(), ArMaterialHolder.class);
        }

        return builder.build();
    }

    @Override
    public void refreshMaterial(ArMaterial material) {
        if (!ready) {
            return;
        }
        if (material == null || currentGroup == null) {
            return;
        }
        if (material.getIsNew() == 1) {
            adapter.refreshItem(material);
        }
    }
}
