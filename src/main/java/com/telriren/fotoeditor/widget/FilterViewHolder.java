/*
 * Binds one filter thumbnail with its name, a check mark and theme-coloured backgrounds. Image
 * loading and the name colour are set only on a full bind with no payloads. The name text, the
 * selection state and the background colours are refreshed on every bind. Filter id 0 is handled
 * as a default entry: it gets a built-in image that changes with selection and never shows the
 * check mark.
 */
package com.telriren.fotoeditor.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.EeFilterItemBinding;
import com.elrovio.util.GlideProxy;
import com.elrovio.util.ResourceUtils;
import com.elrovio.widget.recycler.BaseItem;
import com.elrovio.widget.recycler.BaseViewHolder;
import com.renvozo.library.util.Debug.Debug;
import com.telriren.fotoeditor.easyeditor.EditEffectHelper;
import com.zenralor.sweetphoto.bean.Filter;

import java.util.List;

public class FilterViewHolder extends BaseViewHolder<Filter> {
    private EeFilterItemBinding binding;
    private GradientDrawable topDrawable, bottomDrawable;
    /**
     * Shared by all holders and only ever incremented, so the log shows how many holders have been
     * created.
     */
    private static int instanceCount = 0;

    public FilterViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_ee_filter);
        Debug.verbose("dev","EEFilterViewHolder:"+ ++instanceCount);
        binding = EeFilterItemBinding.bind(itemView);
    }


    @Override
    public void bindData(int pos, BaseItem<Filter> data, List<Object> payloads) {
        super.bindData(pos, data, payloads);
        if(payloads == null || payloads.isEmpty()) {
            if (data.getEntity().getFilterId() == 0) {
                binding.nameText.setTextColor(0xff000000);
            } else {
                // The cast requires the holder's context to be an Activity.
                GlideProxy.with((Activity) context).load(EditEffectHelper.buildFilterThumbPath(data.getEntity())).into(binding.avatarImage);
                binding.nameText.setTextColor(0xffffffff);
            }
        }
        binding.nameText.setText(data.getEntity().getFilterName(true));

        if(data.getEntity().getFilterId() == 0) {
            binding.checkIcon.setVisibility(View.GONE);
            // The default entry's image is set on every bind because it depends on selection,
            // unlike the Glide thumbnail, which loads only on full binds.
            binding.avatarImage.setImageResource(data.isSelected() ? com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.ic_ee_filter_default_select : com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.ic_ee_filter_default);
        }else{
            binding.checkIcon.setVisibility(data.isSelected() ? View.VISIBLE : View.GONE);
        }

        // top background: theme color with its alpha masked by 0xc8
        setTopColor(data.getEntity().getThemeColor() & 0xc8ffffff);
        setBottomColor(data.getEntity().getThemeColor());
    }

    /**
     * With the mask, a theme colour of 0xff3366aa becomes 0xc83366aa; an alpha already under 0xc8
     * can lose bits, though 0x80 stays 0x80.
     */
    private void setTopColor(int color){
        // Each background drawable is created once per holder and mutated, so colouring it leaves
        // other users of the shape resource untouched; bottomDrawable follows the same rule.
        if(topDrawable == null) {
            topDrawable = (GradientDrawable) ResourceUtils.getDrawable(com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.shape_top_r6).mutate();
        }
        topDrawable.setColor(color);
        binding.checkIcon.setBackground(topDrawable);
    }

    private void setBottomColor(int color){
        if(bottomDrawable == null) {
            bottomDrawable = (GradientDrawable) ResourceUtils.getDrawable(com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.shape_bottom_r6).mutate();
        }
        bottomDrawable.setColor(color);
        binding.nameText.setBackground(bottomDrawable);
    }
}
