/*
 * Binds a RemoldPartEnum item to a tab layout, showing the entity's name resource as the label and
 * coloring it by selection state.
 */
package com.telriren.easyfoto.function.remold;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemStudioRemoldTabBinding;
import com.elrovio.widget.recycler.BaseItem;
import com.elrovio.widget.recycler.BaseViewHolder;
import com.telriren.easyfoto.effect.remold.RemoldPartEnum;

import java.util.List;

public class RemoldTabViewHolder extends BaseViewHolder<RemoldPartEnum> {

    private ItemStudioRemoldTabBinding binding;

    public RemoldTabViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_studio_remold_tab);
        // itemView only exists after the super call, so the binding must follow it.
        binding = DataBindingUtil.bind(itemView);
        // A fixed 12 dp label size, set in code, overrides any size from the layout.
        binding.label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

    }

    @Override
    public void bind(int position, BaseItem<RemoldPartEnum> item, List<Object> payloads) {
        super.bind(position, item, payloads);
        // Text is set only when payloads is null; any non-null list, even an empty one, skips it
        // so only the color refreshes.
        if (payloads == null) {
            binding.label.setText(item.getEntity().getNameRes());
        }
        // Runs on every bind: selected items get opaque black, others opaque dark gray 0xFF333333.
        binding.label.setTextColor(item.isSelected() ? Color.BLACK : 0xFF333333);
    }
}
