/*
 * Builds the item list for one AR material group page: the group's materials become
 * ArMaterialHolder items, followed by one icon item shown by ArIconHolder. In portrait mode,
 * materials that ArMaterialUtils flags as special are dropped first. refreshMaterial moves the
 * adapter's selection to a material picked elsewhere. observeData and onItemClicked only defer to
 * BaseArGroupPanel.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ipar;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils;
import com.elrovio.widget.recycler.AdapterDataBuilder;
import com.elrovio.widget.recycler.BaseItem;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arChild.ArMaterialHolder;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arChild.ArChildItem;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arChild.BaseArGroupPanel;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arChild.ArIconHolder;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arChild.ArGroupPagerAdapter;
import com.zenralor.sweetphoto.bean.ArMaterial;
import com.zenralor.sweetphoto.bean.ArMaterialGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ViewConstructor")
public class IPStoreNormalGroupPanel extends BaseArGroupPanel {

    public IPStoreNormalGroupPanel(Context context, LifecycleOwner lifecycleOwner, ArGroupPagerAdapter halfScreen) {
        super(context, lifecycleOwner, halfScreen);
    }

    /**
     * 在道具面板选中道具后刷新选中状态
     */
    @Override
    public void refreshMaterial(ArMaterial selection) {
        // Nothing is selected until the base panel sets ready, or when there is no selection or no
        // current group.
        if (!ready) {
            return;
        }

        if (selection == null || currentGroup == null) {
            return;
        }
        adapter.selectByData(selection);
    }

    @Override
    protected void observeData() {
        super.observeData();
    }

    @Override
    protected void onItemClicked(int position, ArChildItem item) {
        super.onItemClicked(position, item);
    }

    @Override
    protected List<? extends BaseItem> buildItems(int position, ArMaterialGroup data) {
        AdapterDataBuilder builder = AdapterDataBuilder.create();
        if (arViewModel.isPortraitMode()) {
            // Filtering runs on a copy, so the group's own material list is left as it is.
            List<ArMaterial> arMaterials = new ArrayList<>(data.getMaterials());
            Iterator<ArMaterial> iterator =  arMaterials.iterator();
            // Removing through the iterator avoids the ConcurrentModificationException a for-each
            // loop would throw.
            while(iterator.hasNext()){
                //屏蔽特殊道具
                ArMaterial arMaterial = iterator.next();
                if(ArMaterialUtils.isSpecialMaterial(arMaterial)){
                    iterator.remove();
                }
            }
            // The icon item always comes last. For example, 5 materials with 2 special ones give 3
            // material items plus the icon, 4 items in all.
            builder.addItems(arMaterials, ArMaterialHolder.class)
                    .addItems(Arrays.asList(new ArChildItem(1, R.drawable.jump_ipstore_ic)), ArIconHolder.class);

        } else {
            // Outside portrait mode every material is kept, special ones included.
            builder.addItems(new ArrayList<>(data.getMaterials()), ArMaterialHolder.class)
                    .addItems(Arrays.asList(new ArChildItem(1, R.drawable.jump_ipstore_ic)), ArIconHolder.class);
        }
        return builder.build();
    }
}
