/*
 * Renders a String list item as a hashtag label: the base holder inflates the layout,
 * DataBindingUtil binds it, and each bind writes the entity into hotWordText with a leading "#".
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arSearch;

import android.content.Context;
import android.view.ViewGroup;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import androidx.databinding.DataBindingUtil;

import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ArHotWordBinding;
import com.elrovio.widget.recycler.BaseItem;
import com.elrovio.widget.recycler.BaseViewHolder;

import java.util.List;

public class ArHashtagHolder extends BaseViewHolder<String> {
    private ArHotWordBinding binding;

    public ArHashtagHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_ar_hot_word);
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void bind(int position, BaseItem<String> data, List<Object> payloads) {
        super.bind(position, data, payloads);
        // For example, the entity "cat" shows as "#cat"; a null entity would show "#null" through
        // string concatenation.
        binding.hotWordText.setText("#" + data.getEntity());
    }
}
