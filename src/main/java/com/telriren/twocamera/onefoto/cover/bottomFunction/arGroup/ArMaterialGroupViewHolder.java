/*
 * Binds one AR group as a tab in the horizontal strip, in one of three looks chosen by group type.
 * Types -2 and 16 show a loaded icon or bold text, types 6 and 9 an image from the group icon
 * resource, and all other types a glyph in iconFront. A bind with no payload sets content and
 * padding; every bind, with or without payload, updates the selected look and the red dot.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.request.RequestOptions;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemArGroupBinding;
import com.elrovio.util.GlideProxy;
import com.elrovio.widget.recycler.BaseItem;
import com.elrovio.widget.recycler.BaseViewHolder;
import com.zenralor.sweetphoto.bean.ArMaterialGroup;

import java.util.List;

public class ArMaterialGroupViewHolder extends BaseViewHolder<ArMaterialGroup> {

    private ItemArGroupBinding binding;

    public ArMaterialGroupViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_ar_group);
        binding = DataBindingUtil.bind(itemView);
    }

    private RequestOptions glideRequest;

    @Override
    public void onBindViewHolder(int pos, BaseItem<ArMaterialGroup> item, List<Object> payload) {
        super.onBindViewHolder(pos, item, payload);
        // Payload binds skip content and padding and update only the state below.
        if (payload == null || payload.isEmpty()) {
            binding.getRoot().setTag(item.getData().getNumber());
            if (item.getData().getGroupType() == -2 || item.getData().getGroupType() == 16) {
                binding.frameLayout.setPadding(com.renvozo.library.device.DeviceUtils.dipToPx(12.5F), 0, com.renvozo.library.device.DeviceUtils.dipToPx(12.5F), 0);

                if (item.getData().isShowIcon()) {
                    GlideProxy.with(context)
                            .load(item.getData().getIcon())
                            .placeholder(com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.ar_material_group_ic)
                            .into(binding.selectImage);
                    binding.selectImage.setVisibility(View.VISIBLE);
                    binding.boldText.setVisibility(View.GONE);
                } else {
                    binding.boldText.setText(item.getData().getLiteral());
                    binding.boldText.setVisibility(View.VISIBLE);
                    binding.selectImage.setVisibility(View.GONE);
                }

                binding.iconFront.setVisibility(View.GONE);
            } else if (item.getData().getGroupType() == 6 || item.getData().getGroupType() == 9) {
                binding.frameLayout.setPadding(com.renvozo.library.device.DeviceUtils.dipToPx(12.5F), 0, com.renvozo.library.device.DeviceUtils.dipToPx(9.0F), 0);
                GlideProxy.with(context)
                        .load(item.getData().getGroupIconResource())
                        .placeholder(com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.ar_material_group_ic)
                        .into(binding.selectImage);
                binding.selectImage.setVisibility(View.VISIBLE);
                binding.boldText.setVisibility(View.GONE);
                binding.iconFront.setVisibility(View.GONE);
            } else {
                binding.frameLayout.setPadding(com.renvozo.library.device.DeviceUtils.dipToPx(9.0F), 0, com.renvozo.library.device.DeviceUtils.dipToPx(9.0F), 0);
                binding.iconFront.setText(item.getData().getGroupIconResource());
                binding.selectImage.setVisibility(View.GONE);
                binding.boldText.setVisibility(View.GONE);
                binding.iconFront.setVisibility(View.VISIBLE);
            }
        }

        // Image and text tabs show selection through select state, text alpha and stroke; glyph
        // tabs through alpha alone, 1 against 0.5.
        if (item.getData().getGroupType() == -2 || item.getData().getGroupType() == 6
                || item.getData().getGroupType() == 9 || item.getData().getGroupType() == 16) {
            if (item.isSelected()) {
                binding.selectImage.setSelectState(0);
                binding.boldText.setAlpha(1);
                binding.boldText.setStrokeWidth(1);
            } else {
                binding.selectImage.setSelectState(1);
                binding.boldText.setAlpha(0.5F);
                binding.boldText.setStrokeWidth(0f);
            }
        } else {
            if (item.isSelected()) {
                binding.iconFront.setAlpha(1.0f);
            } else {
                binding.iconFront.setAlpha(0.5f);
            }
        }

        // The red dot shows while groupRed is 1; tapping the group in the fragment clears the flag
        // and refreshes this item.
        if (item.getData().getGroupRed() == 1) {
            binding.imageView.setVisibility(View.VISIBLE);
        } else {
            binding.imageView.setVisibility(View.GONE);
        }

    }
}
