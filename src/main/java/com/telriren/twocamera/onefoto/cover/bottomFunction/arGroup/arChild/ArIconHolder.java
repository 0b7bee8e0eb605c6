/*
 * Binds ArChildItem entries to square icon cells. The constructor sizes both image views once,
 * from the screen's shorter side. Each bind loads the icon through Glide with shared options, then
 * sets the left corner mark and image padding from the item type. Every branch sets visibility and
 * padding explicitly, so a reused holder never keeps state from an earlier item.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arChild;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemArIconBinding;
import com.elrovio.camera.montage.MontagePurchaseHelper;
import com.elrovio.util.AppTools;
import com.elrovio.util.SubscriptionUtils;
import com.elrovio.util.ViewUtils;
import com.elrovio.widget.recycler.BaseItem;
import com.elrovio.widget.recycler.BaseViewHolder;
import com.renvozo.library.device.DeviceUtils;

import app.beauty.prefs.SubscribePrefs;

import java.util.List;

/**
 * Ar Icon的 viewHolder
 */

public class ArIconHolder extends BaseViewHolder<ArChildItem> {

        /**
         * Bound from itemView in the constructor, and used for every view access afterwards.
         */
        private ItemArIconBinding binding;
    /**
     * Scales the shorter screen side by 59/375 and truncates. A 750 px side gives 118 px.
     */
    private static final int itemHeight = (int) (DeviceUtils.getScreenMinSide() * 59f / 375f);
    /**
     * Inner padding applied only to type 3 items.
     */
    private static final int iconPadding = DeviceUtils.dipToPx(7.0F);

    /**
     * Built once and shared by every holder. It uses the same ar_material_ic drawable and
     * DeviceUtils.dipToPx(5.0F) value as ArMaterialHolder.
     */
    private static com.bumptech.glide.request.RequestOptions thumbOptions = new com.bumptech.glide.request.RequestOptions().skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .placeholder(R.drawable.ar_material_ic)
            .error(R.drawable.ar_material_ic)
            .fallback(R.drawable.ar_material_ic)
            .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCorners(DeviceUtils.dipToPx(5.0F))));

    /**
     * Sizes do not depend on the data, so they are set once per holder rather than on each bind.
     */
    public ArIconHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_ar_icon);
        binding = DataBindingUtil.bind(itemView);
        ViewUtils.setHeight(binding.imageCenter, itemHeight);
        ViewUtils.setWidth(binding.imageCenter, itemHeight);
        ViewUtils.setHeight(binding.pressImage, itemHeight);
        ViewUtils.setWidth(binding.pressImage, itemHeight);

    }

    @Override
    public void onBindViewHolder(int position, BaseItem<ArChildItem> item, List<Object> payloads) {
        super.onBindViewHolder(position, item, payloads);
        // Rewritten on every bind because holders are reused across positions.
        binding.getRoot().setTag(position);
        // Glide.with fails on a destroyed Activity, so the load is skipped while the context is
        // finishing.
        if (!AppTools.isContextFinishing(context)) {
            Glide.with(context)
                    .load(item.getData().getId())
                    .apply(thumbOptions)
                    .into(binding.pressImage);
        }

        // Type 3 shows the redirect mark. Type 5 shows the subscription mark only while
        // MontagePurchaseHelper.needsPurchase() is true. Every other case hides the mark.
        if (item.getData().getType() == 3) {
            binding.imageLeft.setImageResource(R.drawable.ic_ar_redirect);
            binding.imageLeft.setVisibility(View.VISIBLE);
        } else if (item.getData().getType() == 5) {
            if (MontagePurchaseHelper.needsPurchase()) {
                SubscriptionUtils.loadImageIfAllowed(context, binding.imageLeft, SubscribePrefs.getCornerMarkerCircleIcUrl()
                        , R.drawable.ic_sub_mark, R.drawable.ic_vip_circle);
                binding.imageLeft.setVisibility(View.VISIBLE);
            } else {
                binding.imageLeft.setVisibility(View.GONE);
            }
        } else {
            binding.imageLeft.setVisibility(View.GONE);
        }

        // The else branch clears the padding so a reused holder does not keep the type 3 inset.
        if (item.getData().getType() == 3) {
            binding.pressImage.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        } else {
            binding.pressImage.setPadding(0, 0, 0, 0);
        }
    }
}
