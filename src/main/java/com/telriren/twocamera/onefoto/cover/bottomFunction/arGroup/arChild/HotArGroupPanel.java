/*
 * Variant for the hot group. Its rows add icon entries around the materials, and its refresh
 * filter follows hot ranking instead of group membership. In portrait mode the IP store icon comes
 * first and special materials are dropped. Otherwise the montage icon comes first and, when the
 * GIPHY entry is enabled, a GIPHY icon is added. Icon clicks go through the base analytics first,
 * then open the montage group or switch the bottom function to GIPHY.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arChild;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.armaterial.ArGiphyMaterialViewModel;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.widget.recycler.AdapterDataBuilder;
import com.elrovio.widget.recycler.BaseItem;
import com.renvozo.library.util.net.NetworkUtils;
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunction;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialManager;
import com.zenralor.sweetphoto.bean.ArMaterial;
import com.zenralor.sweetphoto.bean.ArMaterialGroup;

import app.beauty.prefs.AppSettings;
import com.renvozo.global.billing.util.AppContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ViewConstructor")
public class HotArGroupPanel extends BaseArGroupPanel {
    /**
     * Set in observeData, which runs inside the super constructor. Because this field has no
     * initializer, the value set there is not overwritten when this class's initializers run
     * afterwards.
     */
    private boolean giphyEnabled;

    public HotArGroupPanel(@NonNull Context context, LifecycleOwner lifecycleOwner, ArGroupPagerAdapter pagerAdapter) {
        super(context, lifecycleOwner, pagerAdapter);
    }

    /**
     * Initialized only after the super constructor returns, so it is still null while observeData
     * runs during construction. It is used only from click handling.
     */
    private ArGiphyMaterialViewModel giphyViewModel = ViewModelProviders.of(((FragmentActivity) activity)).get(ArGiphyMaterialViewModel.class);

    @Override
    public void refreshMaterial(ArMaterial material) {
        if (!ready) {
            return;
        }
        if (material == null || currentGroup == null) {
            return;
        }
        // Refreshes any material with a positive hot sort, or with number 500016, whatever group
        // it belongs to. This replaces the base group-number check.
        if (material.getRegionHotSort() > 0 || material.getNumber() == 500016) {
            adapter.refreshItem(material);
        }
    }

    @Override
    protected void observeData() {
        super.observeData();
        // Read once, during construction; buildItems uses the result each time it builds rows.
        giphyEnabled = AppSettings.isShowGiphyWithNetwork();
        // Once the network check passes, the result is stored in AppSettings so later panels skip the
        // call.
        if (!giphyEnabled){
            giphyEnabled = NetworkUtils.isNetworkAvailable(AppContext.getContext());
            if (giphyEnabled){
                AppSettings.setShowGiphyWithNetwork(true);
            }
        }
    }

    @Override
    protected void onItemClicked(int pos, ArChildItem data) {
        super.onItemClicked(pos, data);
        // Type 3 is the montage icon: it publishes the manager's current montage group as the
        // selected group.
        if (data.getType() == 3) {
            AnalyticsAgent2.logEventWithParam("montage_icon_imp","来源","ARHOT分类");
            arViewModel.getSelectedGroupLive().setValue(ArMaterialManager.getInstance().getMontageGroupLiveData().getValue());
        } else if (data.getType() == 2) {
            // Type 2 is the GIPHY icon: it marks the entry as not coming from a deeplink and
            // switches the bottom function to AR_GIPHY.
            giphyViewModel.setFromDeeplink(false);
            bottomFunctionModel.setFunction(BottomFunction.AR_GIPHY);
        }
    }

    @Override
    protected List<? extends BaseItem> buildItems(int index, ArMaterialGroup data) {
        AdapterDataBuilder builder = AdapterDataBuilder.create();
        if (arViewModel.isPortraitMode()) {
            ArrayList<ArMaterial> items = new ArrayList<>(data.getMaterials());
            Iterator<ArMaterial> iterator = items.iterator();
            while (iterator.hasNext()) {
                ArMaterial material = iterator.next();
                if (ArMaterialUtils.isSpecialMaterial(material)) {
                    iterator.remove();
                }
            }
            builder.add(Arrays.asList(
                    new ArChildItem(1, R.drawable.jump_ipstore_ic)
            ), ArIconHolder.class);
            builder.add(items, ArMaterialHolder.class);
        } else {
            ArrayList<ArMaterial> items = new ArrayList<>(data.getMaterials());
            builder.add(Arrays.asList(
                    new ArChildItem(3, R.drawable.montage_jump_ic)
            ), ArIconHolder.class);
            builder.add(items, ArMaterialHolder.class);
            if (giphyEnabled) {
                // Added after the materials, with an extra argument of 5 passed to the builder.
                builder.add(Collections.singletonList(new ArChildItem(2, R.drawable.ar_giphy_enter_icon)), ArIconHolder.class, 5);
            }
        }
        return builder.build();
    }
}
