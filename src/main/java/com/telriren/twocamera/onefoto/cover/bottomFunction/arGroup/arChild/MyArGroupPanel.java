/*
 * Panel for the user's own group. It is rebuilt whenever the manager's my-group LiveData changes
 * and refreshed row by row on IP pay updates. Rows start with a delete icon unless the group has
 * exactly one material. Tapping that icon opens a delete dialog that pauses the AR view model
 * while it is open. On dismiss, the model resumes and the applied material is cleared if it is no
 * longer downloaded.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arChild;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils;
import com.elrovio.camera.ArDeleteDialog;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.common.ClickUtils;
import com.elrovio.widget.recycler.AdapterDataBuilder;
import com.elrovio.widget.recycler.BaseItem;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialManager;
import com.zenralor.sweetphoto.bean.ArMaterial;
import com.zenralor.sweetphoto.bean.ArMaterialGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressLint("ViewConstructor")
public class MyArGroupPanel extends BaseArGroupPanel {
    public MyArGroupPanel(@NonNull Context context, LifecycleOwner lifecycleOwner, ArGroupPagerAdapter pagerAdapter) {
        super(context, lifecycleOwner, pagerAdapter);
        // Registered after the super constructor has wired the base observers. Updates that arrive
        // before showGroup, or that carry a null group, are ignored.
        ArMaterialManager.getInstance().getMyGroupLiveData().observe(lifecycleOwner, myGroup -> {
            if (!ready) {
                return;
            }
            if (myGroup == null) {
                return;
            }
            adapter.setItems(buildItems(groupIndex, myGroup));
            adapter.selectByData(arViewModel.getCurrentMaterialLive().getValue());
        });
    }

    @Override
    protected void observeData() {
        super.observeData();
        // An IP pay update redraws only that material's row; -1 means it is not listed here.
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
    }

    @Override
    protected List<? extends BaseItem> buildItems(int index, ArMaterialGroup data) {
        List<ArMaterial> items;
        if (arViewModel.isPortraitMode()) {
            items = new ArrayList<>(data.getMaterials());
            Iterator<ArMaterial> iterator = items.iterator();
            while (iterator.hasNext()) {
                ArMaterial material = iterator.next();
                if (ArMaterialUtils.isSpecialMaterial(material)) {
                    iterator.remove();
                }
            }
        } else {
            items = new ArrayList<>(data.getMaterials());
        }
        if (data.getMaterials().size() == 1) {
            return AdapterDataBuilder.create()
                    .add(items, ArMaterialHolder.class)
                    .build();
        }
        return AdapterDataBuilder.create()
                .add(Collections.singletonList(new ArChildItem(4, R.drawable.ar_material_ic_delete)), ArIconHolder.class)
                .add(items, ArMaterialHolder.class)
                .build();
    }

    @Override
    protected void onItemClicked(int pos, ArChildItem data) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        ArDeleteDialog dialog = new ArDeleteDialog(((FragmentActivity) activity), arViewModel.isPortraitMode());
        // On dismiss the view model resumes. If the current material is no longer downloaded, for
        // example after it was deleted, no material is applied.
        dialog.setOnDismissListener((dialogInterface) -> {
            arViewModel.setPaused(false);
            ArMaterial material = arViewModel.getCurrentMaterialLive().getValue();
            if (material != null && !material.isDownload()) {
                arViewModel.applyMaterial((ArMaterial) null);
            }

        });
        // Paused before the dialog is shown; the dismiss listener resumes it.
        arViewModel.setPaused(true);
        dialog.setArGroupViewModel(arViewModel);
        dialog.setCameraViewModel(cameraViewModel);
        AnalyticsAgent2.logEventSimple("arstickermanage");
        Map<String, String> map = new HashMap<>(4);
        map.put("手动点击更换素材", "kARMaterialNumberDelete");
        map.put("AR分类", "My");
        map.put("AR素材ID", "0");
        map.put("AR素材位置", "My_0");
        // The event name depends on the mode: portrait is checked first, then video, otherwise the
        // default camera event is used.
        if (arViewModel.isPortraitMode()) {
            AnalyticsAgent2.logEvent("beauty_ar_clk", map);
        } else if (arViewModel.isVideoMode()) {
            AnalyticsAgent2.logEvent("video_archangematerial",map);
        } else {
            AnalyticsAgent2.logEvent("archangematerial", map);
        }
        dialog.show();
    }
}
