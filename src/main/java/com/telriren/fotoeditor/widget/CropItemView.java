package com.telriren.fotoeditor.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.elrovio.widget.recycler.BaseItem;
import com.elrovio.widget.recycler.BaseViewHolder;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemEeCropBinding;
import com.telriren.fotoeditor.entity.CropEnum;

import java.util.List;

/**
 * 裁剪比例列表的一项：比例图标与名称，选中项为白色、其余半透明
 */
public class CropItemView extends BaseViewHolder<CropEnum> {
    private final ItemEeCropBinding binding;

    public CropItemView(Context context, ViewGroup parent) {
        super(context, parent, BaseViewHolder.inflate(context, parent, R.layout.item_ee_crop));
        binding = ItemEeCropBinding.bind(itemView);
    }

    @Override
    public void bind(int position, BaseItem<CropEnum> item, List<Object> payloads) {
        super.bind(position, item, payloads);
        CropEnum crop = item.getData();
        binding.cropView.setText(crop.getIconFontRes());
        binding.cropLabel.setText(crop.getNameRes());
        int color = item.isSelected() ? Color.WHITE : 0x80FFFFFF;
        binding.cropView.setTextColor(color);
        binding.cropLabel.setTextColor(color);
    }
}
