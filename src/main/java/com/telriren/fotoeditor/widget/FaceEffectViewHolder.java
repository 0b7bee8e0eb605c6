/*
 * Binds one face-effect entry and animates its text and icon between white when unselected and
 * black when selected. A full bind sets the icon text and sets the colours at once through
 * updateTextColors. A payload bind with "start" or "stop" runs animateSelection, which fades both
 * colours over the shared 200 ms animator. The selected field keeps the target state, so a
 * repeated payload starts nothing. The title and the divider badge are set on every bind.
 */
package com.telriren.fotoeditor.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import androidx.databinding.DataBindingUtil;

import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemEasyFunctionBinding;
import com.elrovio.util.common.ColorUtils;
import com.elrovio.widget.recycler.BaseItem;
import com.elrovio.widget.recycler.BaseViewHolder;
import com.telriren.fotoeditor.entity.FaceEffectItem;

import java.util.List;

public class FaceEffectViewHolder extends BaseViewHolder<FaceEffectItem> {

    private ItemEasyFunctionBinding binding;
    private ValueAnimator animator;
    private boolean selected;

    public FaceEffectViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_easy_function);
        binding = DataBindingUtil.bind(itemView);
        animator = ValueAnimator.ofFloat(0, 1).setDuration(200);
    }

    @Override
    public void bindData(int pos, BaseItem<FaceEffectItem> data, List<Object> payloads) {
        super.bindData(pos, data, payloads);
        if(payloads == null || payloads.isEmpty()) {
            binding.iconView.setText(data.getEntity().getEffectEnum().getIcon());
            updateTextColors(pos);
        } else {
            if(payloads.contains("start")) {
                animateSelection(pos, false);
            }

            if(payloads.contains("stop")){
                animateSelection(pos, true);
            }
        }
        binding.titleText.setText(data.getEntity().getEffectEnum().getNameRes());
        updateBadge(data.getEntity());
    }

    @SuppressLint("SetTextI18n")
    private void updateBadge(FaceEffectItem effectItem) {
        // A value of 0 hides the divider; any other value, including a negative one, shows it as a
        // badge.
        if (effectItem.getValue() == 0) {
            binding.divider.setVisibility(View.GONE);
        }else {
            binding.divider.setVisibility(View.VISIBLE);
        }
    }

    private void updateTextColors(int pos) {
        // Any pending animation is cleared before the colours are set, so a running fade cannot
        // overwrite them.
        animator.removeAllUpdateListeners();
        animator.cancel();
        //首次绑定视图时
        FaceEffectsRecyclerView.FaceEffectAdapter adapter = ((FaceEffectsRecyclerView.FaceEffectAdapter) getAdapter());
        selected = adapter.getSelectedPosition() == pos;
        if(selected) {
            binding.iconView.setTextColor(Color.BLACK);
            binding.titleText.setTextColor(Color.BLACK);
        } else {
            binding.iconView.setTextColor(Color.WHITE);
            binding.titleText.setTextColor(Color.WHITE);
        }
    }

    private void animateSelection(int pos, boolean backward) {
        FaceEffectsRecyclerView.FaceEffectAdapter adapter = ((FaceEffectsRecyclerView.FaceEffectAdapter) getAdapter());
        // "start" (backward false) always aims at unselected; "stop" aims at selected only when
        // this position is the adapter's selected one. When the aim matches the current state, the
        // method returns without animating.
        boolean select = backward && adapter.getSelectedPosition() == pos;
        if(select != selected) {
            selected = select;
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator.addUpdateListener((ValueAnimator animation) -> {
                float progress = (float) animation.getAnimatedValue();
                // Deselecting runs the progress backwards; for example, an animated value of 0.8
                // becomes 0.2.
                progress = selected ? progress : 1 - progress;
                int color = ColorUtils.blendColor(0xffffffff, Color.BLACK, progress);
                binding.titleText.setTextColor(color);
                binding.iconView.setTextColor(color);
            });
            animator.start();
        }
    }
}
