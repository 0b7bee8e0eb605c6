/*
 * Binds one makeup category row in a horizontal grouped list. The holder reads theme and content
 * state from the MakeupAdapter stored as the shared adapter's data. It then sets the icon glyph,
 * background, colours, name and dot from the item's category code. CategoryItem carries that code,
 * compares and hashes by it alone, and returns an EXPAND_STATE payload when the old and new items
 * differ in their expanded flag. The switch runs before the expanded block, so an expanded row
 * always shows the back icon, whatever its code.
 */
package com.elrovio.camera.makeup;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import androidx.databinding.DataBindingUtil;

import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.BaseIconTipItemBinding;
import com.renvozo.library.util.res.ResourcesUtils;
import com.renvozo.puckerrecyclerview.GroupItem;
import com.renvozo.puckerrecyclerview.InflateUtils;
import com.renvozo.puckerrecyclerview.ItemViewHolder;
import com.renvozo.puckerrecyclerview.RecyclerItem;
import com.renvozo.puckerrecyclerview.RecyclerItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class MakeupCategoryHolder extends ItemViewHolder<MakeupCategoryHolder.CategoryItem> {
    /**
     * Bound once in the constructor and reused on every rebind of this holder.
     */
    private BaseIconTipItemBinding binding;

    public MakeupCategoryHolder(RecyclerItemAdapter adapter, ViewGroup parent, View view) {
        // The row view is inflated here from item_makeup_group under parent, and itemView is then
        // bound to the generated binding.
        super(adapter, parent, InflateUtils.inflate(adapter.getContext(), parent, R.layout.item_makeup_group));
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void onBindViewHolder(int position, CategoryItem item, List<Object> dataSet) {
        super.onBindViewHolder(position, item, dataSet);
        // The shared adapter's data must be the MakeupAdapter; any other data type makes this cast
        // throw ClassCastException.
        MakeupAdapter makeupAdapter = (MakeupAdapter) getAdapter().getData();
        boolean lightTheme = makeupAdapter.isLightTheme();
        // hasContent only affects the dot; together with lightTheme it decides whether the dot is
        // visible.
        boolean hasContent = makeupAdapter.hasContent(getItem());

        // Each case sets the icon string, a white rounded background, an icon colour and the name
        // string. A code with no case, such as 5, leaves the views as an earlier bind of this
        // recycled holder set them.
        switch (getItem().getCategory()) {
            case 3:
                binding.iconText.setText(com.quarerio.cameraselfie.telriren.sweetcamera.R.string.if_makeup_lipstick);
                binding.iconText.setBackground(ResourcesUtils.getDrawable(com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.radius_25_white));
                // Light theme uses the literal ARGB colour; otherwise the color_bbbbbb resource is
                // used.
                binding.iconText.setTextColor(lightTheme ? 0xFF0088E7 : ResourcesUtils.getColor(com.quarerio.cameraselfie.telriren.sweetcamera.R.color.color_bbbbbb));
                binding.nameText.setText(com.quarerio.cameraselfie.telriren.sweetcamera.R.string.lip_stick);
                // INVISIBLE rather than GONE keeps the dot's space, so the row does not shift when
                // it toggles.
                binding.selectedDot.setVisibility(lightTheme && hasContent ? View.VISIBLE : View.INVISIBLE);
                break;
            case 4:
                binding.iconText.setText(com.quarerio.cameraselfie.telriren.sweetcamera.R.string.if_makeup_eye_brown);
                binding.iconText.setBackground(ResourcesUtils.getDrawable(com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.radius_25_white));
                binding.iconText.setTextColor(lightTheme ? 0xFF0088E7 : ResourcesUtils.getColor(com.quarerio.cameraselfie.telriren.sweetcamera.R.color.color_bbbbbb));
                binding.nameText.setText(com.quarerio.cameraselfie.telriren.sweetcamera.R.string.eye_brow);
                binding.selectedDot.setVisibility(lightTheme && hasContent ? View.VISIBLE : View.INVISIBLE);
                break;
            case 7:
                binding.iconText.setText(com.quarerio.cameraselfie.telriren.sweetcamera.R.string.if_makeup_eye_shadow);
                binding.iconText.setBackground(ResourcesUtils.getDrawable(com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.radius_25_white));
                binding.iconText.setTextColor(lightTheme ? 0xFF0088E7 : ResourcesUtils.getColor(com.quarerio.cameraselfie.telriren.sweetcamera.R.color.color_bbbbbb));
                binding.nameText.setText(com.quarerio.cameraselfie.telriren.sweetcamera.R.string.eye_shadow);
                binding.selectedDot.setVisibility(lightTheme && hasContent ? View.VISIBLE : View.INVISIBLE);
                break;
            case 14:
                binding.iconText.setText(com.quarerio.cameraselfie.telriren.sweetcamera.R.string.if_makeup_hair);
                binding.iconText.setBackground(ResourcesUtils.getDrawable(com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.radius_25_white));
                binding.iconText.setTextColor(lightTheme ? 0xFF0088E7 : ResourcesUtils.getColor(com.quarerio.cameraselfie.telriren.sweetcamera.R.color.color_bbbbbb));
                binding.nameText.setText(com.quarerio.cameraselfie.telriren.sweetcamera.R.string.hair_dye);
                binding.selectedDot.setVisibility(lightTheme && hasContent ? View.VISIBLE : View.INVISIBLE);
                break;
            case 10:
                binding.iconText.setText(com.quarerio.cameraselfie.telriren.sweetcamera.R.string.if_makeup_brush);
                binding.iconText.setBackground(ResourcesUtils.getDrawable(com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.radius_25_white));
                binding.iconText.setTextColor(lightTheme ? 0xFF0088E7 : ResourcesUtils.getColor(com.quarerio.cameraselfie.telriren.sweetcamera.R.color.color_bbbbbb));
                binding.nameText.setText(com.quarerio.cameraselfie.telriren.sweetcamera.R.string.blush);
                binding.selectedDot.setVisibility(lightTheme && hasContent ? View.VISIBLE : View.INVISIBLE);
                break;
        }

        // Runs after the switch, so it overrides that category's icon text, colour and background.
        if (getItem().isExpanded()) {
            binding.iconText.setText(com.quarerio.cameraselfie.telriren.sweetcamera.R.string.if_makeup_back);
            binding.iconText.setTextColor(Color.WHITE);
            binding.iconText.setBackground(ResourcesUtils.getDrawable(com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.radius_25_gray));
        }
        // The name colour is the inverse of the icon colour: white in light theme, the literal
        // ARGB colour otherwise.
        binding.nameText.setTextColor(makeupAdapter.isLightTheme() ? Color.WHITE : 0xFF0088E7);

    }

    /**
     * List model for one category group; its identity is only the integer category code.
     */
    public static class CategoryItem extends GroupItem<MakeupCategoryHolder> {
        private int category;

        /**
         * Payload key that marks a change to the expanded flag alone.
         */
        public static final String EXPAND_STATE = "EXPAND_STATE";

        public CategoryItem(int category) {
            this.category = category;
        }

        public int getCategory() {
            return category;
        }


        @Override
        public boolean equals(Object obj) {
            // Two CategoryItems are equal when their codes match, e.g. two items built with 3. Any
            // other object falls back to the superclass check.
            return (obj instanceof CategoryItem) ? ((CategoryItem) obj).category == this.category : super.equals(obj);
        }

        @Override
        public int hashCode() {
            // Hashes the decimal string of the code, so items that are equal by code always share
            // a hash.
            return String.valueOf(category).hashCode();
        }

        @Override
        public List<Object> getChangePayload(RecyclerItem newItem) {
            if (newItem instanceof CategoryItem) {
                if (((CategoryItem) newItem).isExpanded() != isExpanded()) {
                    List<Object> list = new ArrayList<>();
                    list.add(EXPAND_STATE);
                    return list;
                }
            }
            return super.getChangePayload(newItem);
        }
    }
}
