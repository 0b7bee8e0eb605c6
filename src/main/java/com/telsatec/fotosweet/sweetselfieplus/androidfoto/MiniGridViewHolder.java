/*
 * Binds an EditorFeature into a square grid cell whose size scales with the screen's shorter side,
 * and shows its title with optional badge images, its icon and an availability tag. A full bind
 * lays out every view and then calls updateProgress. A bind that carries payloads only refreshes
 * the download state, so progress changes can be sent as partial updates. getIconRect reports
 * where the icon sits in the window.
 */
package com.telsatec.fotosweet.sweetselfieplus.androidfoto;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.DownloadItemBinding3;
import com.elrovio.camera.mvp.helper.XSpanUtils;
import com.elrovio.util.ViewUtils;
import com.elrovio.widget.recycler.BaseItem;
import com.elrovio.widget.recycler.BaseViewHolder;
import com.renvozo.library.device.DeviceUtils;

import java.util.List;

public class MiniGridViewHolder extends BaseViewHolder<EditorFeature> {

    private DownloadItemBinding3 binding;

    public MiniGridViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.layout_mini_grid);
        binding = DataBindingUtil.bind(itemView);
        // Scales a size of 162 against a reference width of 375. A 1080 px shorter side gives 1080
        // / 375 * 162 = 466.56, which is truncated to 466 px and used for both width and height.
        int itemSize = (int) (DeviceUtils.getScreenMinSide() / 375f * 162);//按屏幕尺寸等比缩放
        ViewUtils.setWidth(binding.contentLayout, itemSize);
        ViewUtils.setHeight(binding.contentLayout, itemSize);
    }

    @Override
    public void onBindViewHolder(int position, BaseItem<EditorFeature> item, List<Object> payloads) {
        super.onBindViewHolder(position, item, payloads);
        EditorFeature data = item.getEntity();
        // A non-empty payload list skips the full rebind and only refreshes the progress views.
        if (payloads != null && !payloads.isEmpty()) {
            updateProgress(data);
        } else {
            ViewGroup.LayoutParams params = binding.contentLayout.getLayoutParams();
            if (params instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
                // Both rules are set on every bind because recycled holders keep their old layout
                // params. A value of 0 removes a rule and -1 sets it, so even positions end up
                // aligned to the parent's right edge and odd positions to its left edge.
                if(position % 2 ==0){
                    //左边
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,0);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
                }else {
                    //右边
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,-1);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
                }
            }
            try {
                // Builds the title as styled text and appends a 3 dp gap and an image for each
                // badge. If building the span throws, the catch falls back to the plain title.
                XSpanUtils spanUtils = new XSpanUtils().append((CharSequence) data.gridTitle);
                if (data.isRecommended()) {
                    spanUtils.appendSpace(DeviceUtils.dipToPx(3.0f)).appendImage(R.drawable.list_ai_ic, 2);
                }
                if (data.isFeatured()) {
                    spanUtils.appendSpace(DeviceUtils.dipToPx(3.0f)).appendImage(R.drawable.black_plus_ic, 2);
                }
                binding.titleText.setText(spanUtils.create());
            } catch (Exception e) {
                binding.titleText.setText(data.gridTitle);
            }

            binding.iconImageView.setImageResource(data.getIconRes());
            ViewUtils.setVisibleIf(binding.availableTagView, data.isAvailable());

            updateProgress(data);
        }
    }


    public void updateProgress(EditorFeature item) {
        // A null item leaves the views as they are.
        if (item == null) {
            return;
        }
        // Returns early when RecyclerView reports no adapter position (-1), so a row without a
        // position is not touched.
        if (getAdapterPosition() < 0) {
            return;
        }

        // For a feature that is not a handover, or one whose handover is available, both the
        // progress bar and the download icon are hidden.
        if (!item.isHandover() || (item.isHandover() && item.isHandoverAvailable())) {
            ViewUtils.setVisibleIf(binding.progressView, false);
            ViewUtils.setVisibleIf(binding.downloadImageView, false);
        } else if (item.isHandover() && !item.isHandoverAvailable()) {
            // A value from getPosition() outside 1..100 shows the download icon instead of
            // progress. For example, 0 or 101 shows the icon, while 45 shows the progress bar at
            // 45.
            if (item.getPosition() <= 0 || item.getPosition() > 100) {
                ViewUtils.setVisibleIf(binding.progressView, false);
                ViewUtils.setVisibleIf(binding.downloadImageView, true);
            } else {
                ViewUtils.setVisibleIf(binding.progressView, true);
                ViewUtils.setVisibleIf(binding.downloadImageView, false);
                binding.progressView.setProgress(item.getPosition());
            }
        }
    }

    /**
     * The feature icon's bounds in window coordinates (used to place the launch preview over the
     * icon). Empty when the holder is not attached.
     */
    public android.graphics.Rect getIconRect() {
        android.graphics.Rect rect = new android.graphics.Rect();
        // Falls back to the whole item view when the layout has no iv_icon view.
        android.view.View icon = itemView.findViewById(R.id.iv_icon);
        if (icon == null) {
            icon = itemView;
        }
        int[] location = new int[2];
        icon.getLocationInWindow(location);
        // Turns the window offset and the view size into a rectangle. An icon at (40, 200)
        // measuring 96 by 96 gives (40, 200, 136, 296).
        rect.set(location[0], location[1], location[0] + icon.getWidth(), location[1] + icon.getHeight());
        return rect;
    }
}
