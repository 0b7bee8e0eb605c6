/*
 * Binds one row per experiment group for the test-settings screen. Each row shows the name of the
 * group member whose code appears in the stored selection string, and it marks that row as
 * selected. Tapping a row's subtitle passes the group's whole list to GroupSelectListener.
 */
package com.telsatec.fotosweet.sweetselfieplus.screenx.phonephoto;

import android.content.Context;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.AbtestGroupBinding;

import app.beauty.prefs.AbTestConfig;

import com.renvozo.global.billing.util.AppContext;
import app.common.base.adapter.BaseRecyclerAdapter;
import app.common.base.adapter.holder.BaseViewHolder;

import java.util.List;

public class GroupAdapter extends BaseRecyclerAdapter<ABTestPanelState> {
    private GroupSelectListener groupSelectListener;


    public interface GroupSelectListener {

        void onGroupSelected(List<ABTestDataEnum> groupItems);

    }

    public void setGroupSelectListener(GroupSelectListener groupSelectListener) {
        this.groupSelectListener = groupSelectListener;
    }

    /**
     * Holds the comma-joined local code list. The constructor seeds it from stored config, and the
     * activity replaces it before each notifyDataSetChanged.
     */
    private String selectedCodes;

    public void setSelectedCodes(String selectedCodes) {
        this.selectedCodes = selectedCodes;
    }

    public GroupAdapter(Context context, List<ABTestPanelState> items) {

        super(context, R.layout.item_abtest_group, items);
        //默认选中本地存储过的实验
        selectedCodes = AbTestConfig.getLocalConfig(AppContext.getContext());
    }


    @Override
    protected void onBindItem(BaseViewHolder holder, ABTestPanelState item, int position) {
        AbtestGroupBinding binding = (AbtestGroupBinding) holder.getBinding();

        String subTitle = "";
        boolean isSelected = false;
        for (ABTestDataEnum test : item.getItems()) {
            // Matches by substring on the joined string, and the first matching member decides the
            // subtitle. With no match, the subtitle stays empty and the row is unselected.
            if (selectedCodes.contains(String.valueOf(test.getCode()))) {
                subTitle = test.getName();
                isSelected = true;
                break;
            }
        }

        // The listener is read at click time, so one set after binding still receives clicks. A
        // null listener ignores the click.
        binding.subtitleText.setOnClickListener(v -> {
            if (groupSelectListener != null)
                groupSelectListener.onGroupSelected(item.getItems());
        });

        // These values are written into the shared panel state before binding, so the layout
        // expressions read the freshly computed subtitle and selection.
        item.setSubtitle(subTitle);
        item.setSelected(isSelected);

        binding.setItem(item);
        binding.executePendingBindings();
    }
}
