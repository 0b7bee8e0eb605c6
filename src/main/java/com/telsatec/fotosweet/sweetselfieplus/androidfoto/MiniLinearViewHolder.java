/*
 * Binds an EditorFeature into a list row that shows an icon, a title, a description and several
 * badge images. The row's trailing area switches between three states: a default image, a download
 * prompt or a progress bar. Full binds fill every view and then run updateProgress. Binds that
 * carry payloads only rerun updateProgress, which reads the holder's current item instead of
 * taking one as a parameter.
 */
package com.telsatec.fotosweet.sweetselfieplus.androidfoto;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.LayoutMiniLinearBinding;
import com.elrovio.util.ViewUtils;
import com.elrovio.widget.recycler.BaseItem;
import com.elrovio.widget.recycler.BaseViewHolder;

import java.util.List;

public class MiniLinearViewHolder extends BaseViewHolder<EditorFeature> {

    LayoutMiniLinearBinding binding;

    public MiniLinearViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.layout_mini_linear);
        binding = DataBindingUtil.bind(itemView);
    }


    @Override
    public void onBindViewHolder(int position, BaseItem<EditorFeature> item, List<Object> payloads) {
        super.onBindViewHolder(position, item, payloads);
        // A non-empty payload list means only the download state changed, so the text and badges
        // are not reset.
        if (payloads != null && !payloads.isEmpty()) {
            updateProgress();
        } else {
            EditorFeature data = item.getEntity();
            binding.thirdImageView.setImageResource(data.getIconRes());
            binding.secondaryText.setText(data.getTitle());
            binding.primaryText.setText(data.getDescription());
            // Each badge view's visibility follows one flag on the feature. Setting it on every
            // full bind clears any state left over from a recycled row.
            ViewUtils.setVisibleIf(binding.fifthImageView, data.isFeatured());
            ViewUtils.setVisibleIf(binding.secondImageView, data.isRecommended());
            ViewUtils.setVisibleIf(binding.fourthImageView, data.isHighlighted());
            ViewUtils.setVisibleIf(binding.divider, data.isAvailable());
            updateProgress();
        }

    }

    public void updateProgress() {
        // The item comes from the holder itself, so this method reflects whatever was last bound.
        EditorFeature data = getItem().getEntity();
        if (getAdapterPosition() < 0) {
            return;
        }

        // In the ready state the default image shows and both download views are hidden.
        if (!data.isHandover() || (data.isHandover() && data.isHandoverAvailable())) {
            ViewUtils.setVisibleIf(binding.firstImageView, true);
            ViewUtils.setVisibleIf(binding.progressView, false);
            ViewUtils.setVisibleIf(binding.pressImageView, false);
        } else if (data.isHandover() && !data.isHandoverAvailable()) {
            // When the download is pending and the value is outside 1..100, the press image
            // replaces the default image as a download prompt. Values from 1 to 100 show the
            // progress bar at that value instead; for example, 60 draws 60.
            if (data.getPosition() <= 0 || data.getPosition() > 100) {
                ViewUtils.setVisibleIf(binding.firstImageView, false);
                ViewUtils.setVisibleIf(binding.progressView, false);
                ViewUtils.setVisibleIf(binding.pressImageView, true);
            } else {
                ViewUtils.setVisibleIf(binding.firstImageView, false);
                ViewUtils.setVisibleIf(binding.progressView, true);
                ViewUtils.setVisibleIf(binding.pressImageView, false);
                binding.progressView.setProgress(data.getPosition());
            }
        }
    }

    /**
     * The feature icon's bounds in window coordinates (used to place the launch preview over the
     * icon). Empty when the holder is not attached.
     */
    public android.graphics.Rect getIconRect() {
        android.graphics.Rect rect = new android.graphics.Rect();
        // Without an iv_icon view, the bounds of the whole row are returned.
        android.view.View icon = itemView.findViewById(R.id.iv_icon);
        if (icon == null) {
            icon = itemView;
        }
        int[] location = new int[2];
        icon.getLocationInWindow(location);
        rect.set(location[0], location[1], location[0] + icon.getWidth(), location[1] + icon.getHeight());
        return rect;
    }
}
