/*
 * Shows montage groups as icons in a row or grid, marks the selected group with an indicator, and
 * shows a red dot on groups flagged new for the current gender. setGroups copies a list in,
 * selectGroup rewrites every selected flag, and each bind loads the icon first and then applies
 * the selection state. Clicks report the group's category id and its position to the listener set
 * through setOnGroupClickListener. Item ids are plain positions, and the layout manager type seen
 * on attach decides whether item views fill grid cells.
 */
package com.elrovio.camera.montage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.montage.bean.MontageAdjustManager;
import com.elrovio.util.GlideProxy;
import com.elrovio.widget.SelectImageView;

import java.util.ArrayList;
import java.util.List;

public class MontageGroupAdapter extends RecyclerView.Adapter<MontageGroupAdapter.GroupViewHolder> {

    /**
     * This is set on attach and read when holders are created, so grid sizing only works for
     * holders created after the adapter is attached.
     */
    private boolean gridLayout;
    /**
     * The adapter owns this list. setGroups copies the caller's elements into it, so later add or
     * remove calls on the caller's list do not change it.
     */
    private List<MontageGroup> groups = new ArrayList<>();

    MontageGroupAdapter() {
        // Together with getItemId returning the position, stable ids tie each view to a slot
        // rather than to a group.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.gridLayout = recyclerView.getLayoutManager() instanceof GridLayoutManager;
    }

    /**
     * Replaces the whole contents and rebinds every row. An empty list simply shows nothing.
     */
    void setGroups(List<MontageGroup> groups) {
        this.groups.clear();
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_montage_group, parent, false));
    }

    /**
     * Sets exactly the entry at position to selected. For example, position 2 of 5 leaves only
     * index 2 true, and a position outside the list, such as -1, clears every selection.
     */
    void selectGroup(int position) {
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).setSelected(i == position);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        // Icon and red dot are bound first, then the selection state is applied. Both read the
        // group at the holder's current adapter position.
        holder.bindItem(holder.itemView.getContext());
        holder.updateSelection();
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {
        private SelectImageView icon;
        private ImageView redDot;
        private View indicator;
        private MontageAdjustManager dataHolder;
        private ImageViewTarget<Drawable> iconTarget;

        GroupViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        void initViews(View itemView) {
            // In a grid, the item fills its cell in both directions, overriding the inflated size.
            if (gridLayout) {
                itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    int groupPos = getAdapterPosition();
                    // getAdapterPosition returns -1 while the holder is unbound or an update is
                    // pending, so this range check keeps the click from indexing outside the list.
                    if (groupPos >= 0 && groupPos < groups.size()) {
                        clickListener.onGroupClick(groups.get(groupPos).getCategoryId(), groupPos);
                    }
                }
            });

            dataHolder = MontageAdjustManager.getInstance();
            redDot = itemView.findViewById(R.id.montage_group_red_dot);
            indicator = itemView.findViewById(R.id.group_indicator);
            icon = itemView.findViewById(R.id.montage_group_icon);
            // State 1 is the unselected look; updateSelection switches to 0 for the selected
            // group.
            icon.setSelectState(1);

            // While loading and after a failure the icon shows the placeholder without the black
            // select color. Only a real loaded drawable turns that color on.
            iconTarget = new ImageViewTarget<Drawable>(icon) {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    icon.setBlackSelectColor(false);
                    icon.setImageResource(R.drawable.montage_material_item_placeholder);
                }

                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    icon.setBlackSelectColor(false);
                    icon.setImageResource(R.drawable.montage_material_item_placeholder);
                }

                @Override
                protected void setResource(@Nullable Drawable resource) {
                    icon.setBlackSelectColor(true);
                    icon.setImageDrawable(resource);
                }
            };
        }

        void bindItem(Context context) {
            // The tag holds the icon URL last requested for this view. When it matches the bound
            // group's URL, the load is skipped, so rebinding after selectGroup does not refetch
            // icons.
            String iconUrl = (String) itemView.getTag();
            if (iconUrl == null || !iconUrl.equals(groups.get(getAdapterPosition()).getIconUrl())) {
                itemView.setTag(groups.get(getAdapterPosition()).getIconUrl());
                if (groups.get(getAdapterPosition()).isNose()) {
                    icon.setImageResource(R.drawable.montage_nose);
                } else {
                    GlideProxy.with(context)
                            .a(groups.get(getAdapterPosition()).getIconUrl())
                            .a(iconTarget);
                }
            }
            // Gender code 1 uses the new-girl flag and every other code uses the new-man flag. A
            // flag value of exactly 1 shows the dot; any other value hides it.
            if (dataHolder.getGenderCode() == 1) {
                redDot.setVisibility(groups.get(getAdapterPosition()).getIsNewGirl() == 1 ? View.VISIBLE : View.GONE);
            } else {
                redDot.setVisibility(groups.get(getAdapterPosition()).getIsNewMan() == 1 ? View.VISIBLE : View.GONE);
            }

        }

        void updateSelection() {
            // Selected groups get state 0 and a visible indicator; all others get state 1 and a
            // hidden indicator.
            if (groups.get(getAdapterPosition()).isSelected()) {
                icon.setSelectState(0);
                indicator.setVisibility(View.VISIBLE);
            } else {
                icon.setSelectState(1);
                indicator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives the clicked group's category id and the adapter position it had at click time.
     */
    public interface OnGroupClickListener {
        void onGroupClick(String categoryId, int newPosition);
    }

    private OnGroupClickListener clickListener;

    public void setOnGroupClickListener(OnGroupClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
