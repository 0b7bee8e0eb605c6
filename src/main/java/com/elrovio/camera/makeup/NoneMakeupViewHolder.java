/*
 * Binds one child row of the makeup picker. The row is either the none item, whose entity is null,
 * or a makeup entity with its thumbnail, name and badges. A full bind loads everything. A bind
 * carrying UNSELECTED_STATE_PAYLOAD, which MakeupAdapter sends on selection and entity changes,
 * redraws only the selection views and badges. A click scrolls the row into view through the
 * adapter's ScrollLeftLayoutManager before the base click handling runs.
 */
package com.elrovio.camera.makeup;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import androidx.databinding.DataBindingUtil;

import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.MakeupItemBinding;
import com.elrovio.util.GlideProxy;
import com.elrovio.widget.RecyclerScrollHelper;
import com.renvozo.puckerrecyclerview.BaseViewHolder;
import com.renvozo.puckerrecyclerview.ChildItem;
import com.renvozo.puckerrecyclerview.ChildViewHolder;
import com.renvozo.puckerrecyclerview.PuckerAdapter;

import java.util.List;

public class NoneMakeupViewHolder extends ChildViewHolder<NoneMakeupViewHolder.NoneMakeupItem> {

    /**
     * Field initializers run after the super constructor, so itemView is already the inflated row
     * when it is bound here.
     */
    private MakeupItemBinding binding = DataBindingUtil.bind(itemView);
    /**
     * Adapter position from the latest bind; onItemClick uses it to scroll to this row.
     */
    private int position;

    public NoneMakeupViewHolder(PuckerAdapter adapter, ViewGroup parent, View itemView) {
        // The itemView argument is not used; the row always inflates item_makeup_item.
        super(adapter, parent, BaseViewHolder.inflate(adapter.getContext(), parent, R.layout.item_makeup_item));
    }

    /**
     * For the none item, selection swaps the avatar between its selected and normal icons, and
     * hides firstImage while selected. For an entity, iconImage shows only while selected and
     * firstImage stays visible.
     */
    private void updateViewState() {
        MakeupEntity entity = getItem().getEntity();
        if (entity == null) {
            binding.iconImage.setVisibility(View.GONE);
            if (getItem().isSelected()) {
                binding.avatar.setImageResource(com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.makeup_none_ic_select);
                binding.firstImage.setVisibility(View.GONE);
            } else {
                binding.avatar.setImageResource(com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.makeup_none_ic);
                binding.firstImage.setVisibility(View.VISIBLE);
            }
        } else {
            binding.iconImage.setVisibility(getItem().isSelected()? View.VISIBLE : View.GONE);
            binding.firstImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onItemClick() {
        ScrollLeftLayoutManager layoutManager = ((MakeupAdapter) getAdapter().getManager()).getLayoutManager2();
        // The scroll config is reset first, as MakeupAdapter does for a non-animated group change,
        // before scrolling to the stored position.
        layoutManager.setScrollConfig(0, 0);
        RecyclerScrollHelper.smoothScrollToItem(layoutManager, getAdapter().getRecyclerView(), position);
        super.onItemClick();
    }

    @Override
    public void onBind(int position, NoneMakeupItem item, List<Object> payloads) {
        super.onBind(position, item, payloads);
        this.position = position;
        // A null payload list means a full bind: the Glide thumbnail load with makeup_default_ic
        // as placeholder, the label, and the themed label color. A non-null list redraws only when
        // it holds UNSELECTED_STATE_PAYLOAD; any other payload leaves the row as it was.
        if (payloads == null) {
            if (getItem().getEntity() != null) {
                GlideProxy.with(getAdapter().getContext()).load(MakeupUtils.getThumbUrl(getItem().getEntity()))
                        .placeholder(com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.makeup_default_ic)
                        .into(binding.avatar);
                binding.label.setText(item.getEntity().getName());
            } else {
                binding.label.setText(com.quarerio.cameraselfie.telriren.sweetcamera.R.string.none_effect);
            }
            updateViewState();
            bindBadges(item);
            MakeupAdapter adapter = (MakeupAdapter) getAdapter().getManager();
            binding.label.setTextColor(adapter.isLightTheme()?
                    Color.WHITE : 0xFFCCCCCC);
        } else  {
            if (payloads.contains(NoneMakeupItem.UNSELECTED_STATE_PAYLOAD)) {
                updateViewState();
                bindBadges(item);
            }
        }
    }

    /**
     * Downloadable and highlighted share the not-downloaded, not-internal test and differ only on
     * isVisible. As a result, at most one of secondImage and rotateView is shown for a row.
     */
    private void bindBadges(NoneMakeupItem item) {
        binding.secondImage.setVisibility(item.isDownloadable()? View.VISIBLE : View.GONE);
        binding.rotateView.setVisibility(item.isHighlighted()? View.VISIBLE : View.GONE);
    }

    public static class NoneMakeupItem extends ChildItem<NoneMakeupViewHolder> {

        public static final String UNSELECTED_STATE_PAYLOAD = "UN_SELECTED_STATE";

        private boolean selected;
        private MakeupEntity entity;

        public NoneMakeupItem(MakeupCategoryHolder.CategoryItem parent, MakeupEntity entity) {
           super(parent);
           this.entity = entity;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isDownloadable() {
            return entity != null && !entity.isDownloaded() && !entity.isInternal() && !entity.isVisible();
        }

        public MakeupEntity getEntity() {
            return entity;
        }

        public boolean isHighlighted() {
            return entity != null && entity.isVisible() && !entity.isDownloaded() && !entity.isInternal();
        }

        public boolean isSelected() {
            return selected;
        }

        public void setEntity(MakeupEntity entity) {
            this.entity = entity;
        }
    }

}
