/*
 * Binds one makeup material entry: a thumbnail, its label, and two indicators for static and
 * downloadable items. A full bind loads the image and the label, then sets the label colour at
 * once through updateTextColor. Payload binds with "start" or "stop" fade the label between white
 * and black through animateSelection on a shared 200 ms animator. Both methods read the selected
 * position from a FaceEffectsRecyclerView.FaceEffectAdapter, so the holder must be attached to
 * that adapter type or the cast throws.
 */
package com.telriren.fotoeditor.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import androidx.databinding.DataBindingUtil;

import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemMakeupEntityBinding;
import com.elrovio.camera.makeup.MakeupEntity;
import com.elrovio.camera.makeup.MakeupUtils;
import com.elrovio.util.GlideProxy;
import com.elrovio.util.common.ColorUtils;
import com.elrovio.widget.recycler.BaseItem;
import com.elrovio.widget.recycler.BaseViewHolder;

import java.util.List;

public class MakeupViewHolder extends BaseViewHolder<MakeupEntity> {
    private ItemMakeupEntityBinding binding;
    private ValueAnimator animator;
    private boolean selected;

    public MakeupViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_makeup_entity);
        binding = DataBindingUtil.bind(itemView);
        animator = ValueAnimator.ofFloat(0, 1).setDuration(200);
    }

    @Override
    public void bindData(int pos, BaseItem<MakeupEntity> data, List<Object> payloads) {
        super.bindData(pos, data, payloads);
        // A null or empty payload list gives a full bind.
        if(payloads == null || payloads.isEmpty()) {
            // 0 是空效果
            if(data.getEntity().getMaterialId() != 0) {
                // Only non-empty materials get a remote thumbnail; the placeholder shows until
                // Glide finishes loading it.
                GlideProxy.with(itemView.getContext()).load(MakeupUtils.getThumbUrl(data.getEntity())).placeholder(com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.makeup_default_ic).into(binding.avatarImage);
                binding.entityLabel.setText(data.getEntity().getName());
            }else {
                binding.avatarImage.setImageResource(com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.makeup_none_ic);
                binding.entityLabel.setText(com.quarerio.cameraselfie.telriren.sweetcamera.R.string.none_effect);
            }
            updateTextColor(pos);
        } else {
            if(payloads.contains("start")) {
                animateSelection(pos, false);
            }

            if(payloads.contains("stop")){
                animateSelection(pos, true);
            }
        }
        // These indicators are updated on every bind, including payload binds, so a change in
        // download state shows without a full rebind.
        binding.itemImage.setVisibility(MakeupUtils.isStaticItem(data.getEntity()) ? View.VISIBLE : View.GONE);
        binding.loadingView.setVisibility(MakeupUtils.isDownloadable(data.getEntity()) ? View.VISIBLE : View.GONE);
    }

    private void updateTextColor(int pos) {
        // Any fade in progress is cancelled first, so it cannot repaint the label after the colour
        // is set.
        animator.removeAllUpdateListeners();
        animator.cancel();
        //首次绑定视图时
        FaceEffectsRecyclerView.FaceEffectAdapter adapter = ((FaceEffectsRecyclerView.FaceEffectAdapter) getAdapter());
        selected = adapter.getSelectedPosition() == pos;
        if(selected) {
            binding.entityLabel.setTextColor(Color.BLACK);
        } else {
            binding.entityLabel.setTextColor(Color.WHITE);
        }
    }

    private void animateSelection(int pos, boolean backward) {
        FaceEffectsRecyclerView.FaceEffectAdapter adapter = ((FaceEffectsRecyclerView.FaceEffectAdapter) getAdapter());
        // "start" always aims at unselected; "stop" aims at selected only for the adapter's
        // selected position. When the current state already matches, the animation is skipped, so
        // duplicate payloads do not restart it.
        boolean select = backward && adapter.getSelectedPosition() == pos;
        if(select != selected) {
            selected = select;
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator.addUpdateListener((ValueAnimator animation) -> {
                float progress = (float) animation.getAnimatedValue();
                // The lambda reads the field on each frame; when deselecting, an animated value of
                // 0.3 becomes 0.7, so progress runs from 1 down to 0.
                progress = selected ? progress : 1 - progress;
                int color = ColorUtils.blendColor(0xffffffff, Color.BLACK, progress);
                binding.entityLabel.setTextColor(color);
            });
            animator.start();
        }
    }

}
