/*
 * Shows one place name per list row: the base holder inflates the row layout, the constructor
 * attaches its binding, and each bind writes the row's string entity into the name text view.
 */
package com.telsatec.fotosweet.sweetselfieplus.superfoto;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.NearbyItemBinding;
import com.elrovio.widget.recycler.BaseItem;
import com.elrovio.widget.recycler.BaseViewHolder;

import java.util.List;

public class NearbyItemViewHolder extends BaseViewHolder<String> {
    private final NearbyItemBinding binding;

    public NearbyItemViewHolder(Context mContext, ViewGroup parentView) {
        super(mContext, parentView, R.layout.nearby_item);
        // Binds to the already inflated itemView instead of inflating a second view.
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void onBindViewHolder(int position, BaseItem<String> item, List<Object> payloads) {
        super.onBindViewHolder(position, item, payloads);
        binding.tvName.setText(item.getEntity());
    }
}
