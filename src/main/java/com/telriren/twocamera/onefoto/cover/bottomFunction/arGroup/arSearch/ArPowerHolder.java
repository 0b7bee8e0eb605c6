/*
 * Shows a fixed title icon row: the String entity is never read, and every bind loads the same
 * drawable resource into titleIcon through Glide with shared options.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arSearch;

import android.content.Context;
import android.view.ViewGroup;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemArSearchGiphyTitleBinding;
import com.elrovio.widget.recycler.BaseItem;
import com.elrovio.widget.recycler.BaseViewHolder;
import com.renvozo.library.device.DeviceUtils;

import java.util.List;

public class ArPowerHolder extends BaseViewHolder<String> {
    private ItemArSearchGiphyTitleBinding binding;
    /**
     * Static, so it is built once when the class initializes and shared by every holder; override
     * decodes at 140 by 14 dp converted to pixels, and skipMemoryCache(false) keeps memory caching
     * on.
     */
    private static RequestOptions options = new RequestOptions().skipMemoryCache(false).override(DeviceUtils.dipToPx(140f), DeviceUtils.dipToPx(14f));

    public ArPowerHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_ar_search_giphy_title);
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void bind(int position, BaseItem<String> data, List<Object> payloads) {
        super.bind(position, data, payloads);
        Glide.with(context).load(com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.ar_giphy_power).apply(options).into(binding.titleIcon);
    }
}
