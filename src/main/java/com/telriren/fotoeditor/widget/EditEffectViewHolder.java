/*
 * Binds one edit-effect entry of a RecyclerView list and animates its selected look. A full bind
 * with no payloads shows either a two-drawable image or a text icon, then sets the colours at once
 * through updateSelected. A payload bind with "start" or "stop" runs animateSelection instead.
 * Both paths stop the shared 200 ms animator first, and the selected field records the state the
 * holder is showing or heading to. The title and the badge are refreshed on every bind.
 */
package com.telriren.fotoeditor.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import androidx.databinding.DataBindingUtil;

import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemEditFunctionBinding;
import com.elrovio.util.ResourceUtils;
import com.elrovio.util.common.ColorUtils;
import com.elrovio.widget.recycler.BaseItem;
import com.elrovio.widget.recycler.BaseViewHolder;
import com.telriren.fotoeditor.easyeditor.EditEffectHelper;
import com.telriren.fotoeditor.entity.EditEffect;
import com.telriren.fotoeditor.entity.EditEffectEnum;

import java.util.List;

public class EditEffectViewHolder extends BaseViewHolder<EditEffect> {

    private ItemEditFunctionBinding binding;
    private ValueAnimator animator;
    private GradientDrawable background;
    /**
     * State the holder last snapped or animated to; animateSelection compares against it, so a
     * repeated payload does not restart the animation.
     */
    private boolean selected;

    private static final int UNSELECTED_COLOR = 0xB3202020;
    private static final int SELECTED_COLOR = 0xffffffff;

    public EditEffectViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_edit_function);
        animator = ValueAnimator.ofFloat(0, 1).setDuration(200);
        binding = DataBindingUtil.bind(itemView);
    }

    private void updateSelected(int pos) {
        // Listeners and any running animation are cleared first, so a frame from an earlier
        // animation cannot overwrite the colours set below.
        animator.removeAllUpdateListeners();
        animator.cancel();
        selected = ((EditEffectsRecyclerView.EditEffectAdapter) getAdapter()).getSelectedPosition() == pos;
        if(selected) {
            binding.doubleLayerImage.setProgress(1f);
            binding.iconFront.setTextColor(Color.BLACK);
            binding.titleText.setTextColor(Color.BLACK);
            setBackgroundColor(SELECTED_COLOR);
        } else {
            binding.doubleLayerImage.setProgress(0f);
            binding.iconFront.setTextColor(Color.WHITE);
            binding.titleText.setTextColor(Color.WHITE);
            setBackgroundColor(UNSELECTED_COLOR);
        }
    }

    @Override
    public void bindData(int pos, BaseItem<EditEffect> data, List<Object> payloads) {
        super.bindData(pos, data, payloads);
        EditEffectEnum effect = data.getEntity().getType();
        if(payloads == null || payloads.isEmpty()) {
            // An icon of 0 means the entity has no text icon, so its normal and selected drawables
            // are shown instead and switched later through setProgress.
            if(effect.getIcon() == 0){
                binding.doubleLayerImage.setVisibility(View.VISIBLE);
                binding.iconFront.setVisibility(View.GONE);
                binding.doubleLayerImage.setFirstDrawable(ResourceUtils.getDrawable(effect.getNormalDrawableRes()));
                binding.doubleLayerImage.setNextDrawable(ResourceUtils.getDrawable(effect.getSelectDrawableRes()));
            }else {
                binding.doubleLayerImage.setVisibility(View.GONE);
                binding.iconFront.setVisibility(View.VISIBLE);
                binding.iconFront.setText(effect.getIcon());
            }
            // 初始化
            updateSelected(pos);
        } else {
            // A "start" payload always targets the unselected look, because backward is false. A
            // "stop" payload selects only the item at the adapter's selected position. If both
            // arrive in one bind, the stop animation replaces the start one.
            if(payloads.contains("start")) {
                animateSelection(pos, false);
            }

            if(payloads.contains("stop")){
                animateSelection(pos, true);
            }
        }
        binding.titleText.setText(effect.getNameRes());
        updateBadge(data.getEntity());
    }

    @SuppressLint("SetTextI18n")
    private void updateBadge(EditEffect effect) {
        // The bottom bar serves as the badge and is shown only while the helper reports the effect
        // as active.
        if (!EditEffectHelper.isEditEffectActive(effect)) {
            binding.bottomBar.setVisibility(View.GONE);
        }else {
            binding.bottomBar.setVisibility(View.VISIBLE);
        }
    }

    private void animateSelection(int pos, boolean backward) {
        EditEffectsRecyclerView.EditEffectAdapter adapter = ((EditEffectsRecyclerView.EditEffectAdapter) getAdapter());
        // Nothing happens when the target equals the current state; for example, a "start" on an
        // already unselected item leaves it as it is.
        boolean select = backward && adapter.getSelectedPosition() == pos;
        if(select != selected) {
            selected = select;
            animator.removeAllUpdateListeners();
            animator.cancel();
            // The listener reads the selected field on each frame, so progress climbs from 0 to 1
            // when selecting and is flipped to 1 - value when deselecting; an animated value of
            // 0.25 gives 0.75. The same progress drives the text, the image and the background
            // together.
            animator.addUpdateListener((ValueAnimator animation) -> {
                float progress = (float) animation.getAnimatedValue();
                progress = selected ? progress : 1 - progress;
                int color = ColorUtils.blendColor(0xffffffff, Color.BLACK, progress);
                binding.titleText.setTextColor(color);
                binding.iconFront.setTextColor(color);
                binding.doubleLayerImage.setProgress(progress);
                setBackgroundColor(ColorUtils.blendColor(UNSELECTED_COLOR, SELECTED_COLOR, progress));
            });
            animator.start();
        }
    }

    private void setBackgroundColor(int color) {
        if(background == null) {
            // The drawable is created once per holder and mutated, so setting its colour does not
            // change other users of the same resource. It is installed on bottomDivider here.
            background = (GradientDrawable) ResourceUtils.getDrawable(com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.easy_editor_edit_item_bg).mutate();
            binding.bottomDivider.setBackground(background);
        }
        background.setColor(color);
    }
}
