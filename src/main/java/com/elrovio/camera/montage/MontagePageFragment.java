/*
 * Shows one page of montage materials in a twelve-span grid and turns taps into selections. The
 * fragment gets an activity-scoped MontagePreviewViewModel, loads the list for its material key,
 * stamps each item with its list index as group index and hands the list to MaterialAdapter. The
 * adapter stores selection flags on the materials themselves plus two id sets, lets only one item
 * per material type stay selected, and reports changes through its listener. The fragment forwards
 * each report to MontageAdjustManager and to the view model's selected LiveData. Selection from
 * outside goes through selectMaterial, which selects a downloaded item only at the position the
 * user last tapped for its type.
 */
package com.elrovio.camera.montage;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.montage.bean.MontageAdjustManager;
import com.elrovio.util.ResourceUtils;
import com.elrovio.util.SubscriptionUtils;
import com.elrovio.util.GlideProxy;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.common.ClickUtils;
import com.elrovio.util.download.TimedTask;
import com.elrovio.widget.CircleDownloadProgressView;
import com.elrovio.widget.SelectImageView;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.renvozo.library.util.net.NetworkUtils;
import com.renvozo.global.billing.util.AppContext;

import app.beauty.prefs.CameraConfig2;
import app.beauty.prefs.SubscribePrefs;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MontagePageFragment extends BaseMontageFragment {

    /**
     * Rebuilt in every onViewCreated, so selection sets and tap history start empty each time the
     * view is recreated; selectMaterial ignores calls until it exists.
     */
    private MaterialAdapter adapter;
    private MontagePreviewViewModel viewModel;
    /**
     * True only between onViewCreated and onDestroyView; reloadMaterials checks it so it never
     * touches recyclerView while no view exists.
     */
    private boolean viewReady;
    private RecyclerView recyclerView;

    /**
     * Asks the view model for the list, writes group indexes, then replaces the adapter's
     * contents. The adapter is attached only when the RecyclerView has none, so a reload keeps the
     * same adapter and its id sets.
     */
    private void loadMaterials(String key) {
        List<MontageMaterial> materialList = viewModel.getMaterials(key, true);
        setItemPositions(materialList);
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        }
        adapter.setItems(materialList);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Scoped to the host activity, so every fragment of that activity that asks for this class
        // gets the same instance and sees the same selected LiveData.
        viewModel = ViewModelProviders.of((FragmentActivity) hostActivity).get(MontagePreviewViewModel.class);
        return inflater.inflate(R.layout.item_montage_page, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView container = view.findViewById(R.id.montage_material_container);
        recyclerView = container;
        // Twelve spans divide evenly by the adapter's span lookup: 12 / 4 = 3 spans per normal
        // item, giving four per row, and 12 / 6 = 2 spans per purchasable item, giving six per
        // row.
        container.setLayoutManager(new GridLayoutManager(getContext(), 12, RecyclerView.VERTICAL, false));

        // For the listed type codes, a second tap on a selected item deselects it instead of being
        // ignored.
        boolean isMultiCheckMode = getMontageType() == 8
                || getMontageType() == 9 || getMontageType() == 11 ||
                getMontageType() == 12 || getMontageType() == 13;

        adapter = new MaterialAdapter(getMontageType(), isMultiCheckMode);
        adapter.setListener(material -> {
            // Runs on every selection change. It pushes the adapter's flags and applied ids to the
            // shared manager first, then publishes the material, so observers of the LiveData
            // already find the manager updated.
            MontageAdjustManager.getInstance().setItemState(getMontageType(), adapter.hasSelectedItems(), adapter.hasAppliedItems());
            MontageAdjustManager.getInstance().setExtraPaths(getMontageType(), adapter.appliedIds);
            viewModel.getSelectedLiveData().setValue(material);
        });
        container.addItemDecoration(new GridSpacingDecoration());
        // The layout manager must be set before the adapter: onAttachedToRecyclerView reads it and
        // installs the span lookup only when it is a GridLayoutManager.
        container.setAdapter(adapter);
        viewReady = true;
        // Loads only after viewReady is set, so the view is fully set up before the first list
        // arrives.
        loadMaterials(getMaterialKey());
    }

    @Override
    public void reloadMaterials() {
        // Calls that arrive before the view is created or after it is destroyed are dropped
        // instead of using a stale recyclerView.
        if (viewReady) loadMaterials(getMaterialKey());
    }

    @Override
    public void selectMaterial(String key, int position, boolean fromUser) {
        if (adapter != null) {
            // Range checks and the last-tap rule are applied inside applySelection.
            adapter.applySelection(position, fromUser);
        }
    }


    /**
     * Index i is written to item i, so a material's group index matches its adapter position after
     * every load.
     */
    private void setItemPositions(List<MontageMaterial> items) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setGroupIndex(i);
        }
    }

    /**
     * Lists materials as grid cells. A tap either selects the item or shows a network,
     * availability or version dialog, and every selection change is reported to the listener and
     * followed by a full redraw.
     */
    public static class MaterialAdapter extends RecyclerView.Adapter<MaterialAdapter.MaterialHolder> {

        public static final int TYPE_SPECIAL = 1;
        public static final int TYPE_NORMAL = 0;
        private MaterialSelectListener listener;
        private List<MontageMaterial> items = new ArrayList<>();
        private int materialType;
        /**
         * Ids of selected items that are marked paid (getMaterialIsPaid() == 1); free items never
         * enter it, so hasSelectedItems reflects paid selections only.
         */
        private HashSet<String> selectedIds = new HashSet<>();
        /**
         * Paid ids added or removed only when needsUnlock returns false for the item; clearing
         * another item of the same type always removes its id. The fragment sends this set to
         * MontageAdjustManager.
         */
        private HashSet<String> appliedIds = new HashSet<>();
        private boolean multiSelectMode;
        private static final int NO_POSITION = -1;
        /**
         * Maps material type to the adapter position last tapped for it, or NO_POSITION after a
         * multi-select deselect; applySelection accepts a position only if it matches.
         */
        private SparseIntArray lastPositionById = new SparseIntArray();
        private MontageAdjustManager materialManager;


        MaterialAdapter(@MontageConfig.BodyPart int type, boolean multiSelectMode) {
            this.materialType = type;
            materialManager = MontageAdjustManager.getInstance();
            this.multiSelectMode = multiSelectMode;
            // getItemId returns the position, so ids are stable only while the list order stays
            // unchanged.
            setHasStableIds(true);
        }



        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Purchasable items use the special layout and the narrower span.
            if (items.get(position).isPurchasable()) {
                return TYPE_SPECIAL;
            } else {
                return TYPE_NORMAL;
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                final int a = gridLayoutManager.getSpanCount();
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Example with 12 spans: a normal item returns 12 / 4 = 3, a purchasable
                        // one 12 / 6 = 2. Other span counts use the same integer division.
                        int type = getItemViewType(position);
                        if (type != TYPE_SPECIAL) {
                            return a / 4;
                        } else {
                            return a / 6;
                        }
                    }
                });

            }
        }

        public boolean hasSelectedItems() {
            return selectedIds.size() > 0;
        }

        @NonNull
        @Override
        public MaterialHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MaterialHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_montage_material, parent, false));
        }

        /**
         * Sets the flag on the material, updates the paid-id sets, then clears every other item of
         * the same material type.
         */
        private void setItemSelected(int position, boolean selected) {
            items.get(position).setSelected(selected);
            if (items.get(position).getMaterialIsPaid() == 1) {
                if (selected) {
                    selectedIds.add(items.get(position).getMaterialId());
                } else {
                    selectedIds.remove(items.get(position).getMaterialId());
                }
                if (!needsUnlock(position)) {
                    if (selected) {
                        appliedIds.add(items.get(position).getMaterialId());
                    } else {
                        appliedIds.remove(items.get(position).getMaterialId());
                    }
                }
            }
            // only one item of the same material type stays selected
            for (int i = 0; i < items.size(); i++) {
                // Example: positions 2 and 5 share a type and 2 is selected; selecting 5 clears
                // 2's flag and removes its id from both sets. Deselecting 5 also clears the
                // others, leaving none of that type selected.
                if (items.get(i).getMaterialType() == items.get(position).getMaterialType()) {
                    if (i != position) {
                        items.get(i).setSelected(false);
                        selectedIds.remove(items.get(i).getMaterialId());
                        appliedIds.remove(items.get(i).getMaterialId());
                    }
                }
            }
        }

        private void setListener(MaterialSelectListener listener) {
            this.listener = listener;
        }

        public boolean hasAppliedItems() {
            return appliedIds.size() > 0;
        }

        /**
         * Copies the references into the adapter's own list. selectedIds, appliedIds and
         * lastPositionById are not reset here, so they survive a reload.
         */
        public void setItems(List<MontageMaterial> items) {
            this.items.clear();
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }



        /**
         * Out-of-range positions are ignored. The listener is called only when fromUser is true; a
         * programmatic call still changes the flags and redraws.
         */
        void applySelection(int position, boolean fromUser) {
            if (position >= 0 && position < items.size()) {
                // SparseIntArray.get returns 0 for a type with no recorded tap, so position 0
                // passes this check even before any tap. Example: after a tap on position 4 of
                // type T, applySelection(4) selects it, while applySelection(6) for the same type
                // only redraws row 6.
                if (items.get(position).isNormal() && items.get(position).isDownloaded() && lastPositionById.get(items.get(position).getMaterialType()) == position) {
                    setItemSelected(position, true);
                    if (listener != null && fromUser) {
                        listener.onSelected(items.get(position));
                    }
                    notifyDataSetChanged();
                } else {
                    // Pending items are reset to the default material path and deselected.
                    if (items.get(position).isPendingDownload()) {
                        items.get(position).setCachedPath(MontageConfig.getDefaultMaterialPath());
                        setItemSelected(position, false);
                        if (listener != null && fromUser) {
                            listener.onSelected(items.get(position));
                        }
                        notifyDataSetChanged();
                    } else {
                        // None of the branches matched, so only that row is redrawn from its
                        // current state.
                        notifyItemChanged(position);
                    }
                }
            }
        }

        private boolean needsUnlock(int position) {
            return CameraConfig2.isGoodsPurchased(items.get(position).getMaterialGoodsId()) || SubscribePrefs.isPurchaseApp();
        }



        @Override
        public void onBindViewHolder(@NonNull MaterialHolder holder, int position) {
            holder.updateAiIcon();
            holder.bindContent(holder.itemView.getContext());
            holder.updateSelectState();
            holder.updateDownloadState();
        }

        /**
         * The position serves as id, paired with setHasStableIds(true).
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        class MaterialHolder extends RecyclerView.ViewHolder {
            private ImageView downloadIcon;
            private ImageView skinIcon;
            private FrameLayout skinContainer;
            private RelativeLayout commonContainer;
            private ImageView iconView;
            private ImageView paidIcon;
            private ImageView redDot;
            private CircleDownloadProgressView downloadProgress;
            private ImageView aiIcon;
            private SelectImageView aiAdjustView;


            MaterialHolder(View itemView) {
                super(itemView);
                bindViews(itemView);
            }

            void bindViews(View view) {
                skinIcon = view.findViewById(R.id.skin_material_icon);
                downloadIcon = view.findViewById(R.id.montage_download_icon);
                downloadProgress = view.findViewById(R.id.montage_download_progress);
                skinContainer = view.findViewById(R.id.skin_material_container);
                commonContainer = view.findViewById(R.id.common_material_container);
                iconView = view.findViewById(R.id.montage_material_icon);
                aiIcon = view.findViewById(R.id.montage_ai_icon);
                aiAdjustView = view.findViewById(R.id.ai_and_adjust);
                paidIcon = view.findViewById(R.id.montage_paid_icon);
                redDot = view.findViewById(R.id.montage_red_dot);
                // Checks run in a fixed order: repeated-tap guard, position range, red dot,
                // network, availability, version, single-select repeat, disabled rewarded item.
                // Only after all of them does the selection change. The red dot is cleared before
                // any early return, so a tap that ends in a dialog still clears it.
                view.setOnClickListener(v -> {
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    int position = getAdapterPosition();
                    // getAdapterPosition is negative while the holder has no position, for example
                    // during a full rebind, so the tap is dropped.
                    if (position < 0 || position >= items.size()) {
                        return;
                    }

                    clearRedDot(items.get(position));

                    // Only a normal item that still needs downloading requires the network;
                    // downloaded and non-normal items work offline.
                    if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())  && items.get(position).isNormal() && !items.get(position).isDownloaded()) {
                        ConfirmDialog.showNetworkErrorDialog(v.getContext());
                        return;
                    }
                    if(items.get(position).isNormal() && !items.get(position).isDownloaded() && items.get(position).getMaterialIsAvailable() != 1) { //材质不可选
                        ConfirmDialog.show16(v.getContext().getString(R.string.montage_material_unavailable), v.getContext().getString(R.string.ok));
                        return;
                    }

                    // A material whose limit version is above the supported version shows the
                    // shared prompt and is not selected.
                    if (!isVersionValid(position)) {
                        showVersionPrompt((FragmentActivity) v.getContext());
                        return;
                    }
                    // In single-select mode, tapping an already selected item that is neither
                    // locked nor pending does nothing, so the listener is not called again.
                    if (!multiSelectMode && !items.get(position).isLocked()
                            && !items.get(position).isPendingDownload()
                            && items.get(position).isSelected()) {
                        return;
                    }

                    if (items.get(getAdapterPosition()).isRewarded() && !items.get(getAdapterPosition()).isEnabled()){
                        return;
                    }
                    // A pending item is unflagged here; whether it becomes selected again depends
                    // on the next condition.
                    if (items.get(getAdapterPosition()).isPendingDownload()) {
                        items.get(position).setSelected(false);
                    }
                    boolean select = true;
                    int catchPosition = getAdapterPosition();
                    // Only usable downloaded normal items, rewarded items and purchasable items
                    // change selection. Others, such as locked or unpaid items, skip this block
                    // but are still recorded and reported to the listener.
                    if ((items.get(getAdapterPosition()).isNormal() && items.get(getAdapterPosition()).isDownloaded() && canUse(getAdapterPosition()))
                            || items.get(getAdapterPosition()).isRewarded()
                            || items.get(getAdapterPosition()).isPurchasable()) {
                        if (multiSelectMode) {
                            // in multi-select mode a second click deselects the item
                            select = !items.get(getAdapterPosition()).isSelected();
                            // Deselecting in multi-select mode records NO_POSITION, so a later
                            // applySelection for that position no longer matches.
                            if (items.get(getAdapterPosition()).isSelected()) {
                                catchPosition = NO_POSITION;
                            }
                        }
                        setItemSelected(getAdapterPosition(), select);
                    }
                    // Recorded for every tap that passes the checks, even when the selection did
                    // not change.
                    lastPositionById.put(items.get(getAdapterPosition()).getMaterialType(), catchPosition);
                    if (listener != null) {
                        listener.onSelected(items.get(getAdapterPosition()));
                    }
                    // A full refresh is needed because setItemSelected may have cleared other rows
                    // of the same type.
                    notifyDataSetChanged();
                });
            }



            /**
             * A downloaded item, or one that is not normal, shows neither icon. Otherwise a
             * non-negative getOrder() is shown as progress in the ring, and a negative value shows
             * the download icon.
             */
            void updateDownloadState() {
                if (!items.get(getAdapterPosition()).isNormal()) {
                    downloadIcon.setVisibility(View.GONE);
                    downloadProgress.setVisibility(View.GONE);
                } else if (items.get(getAdapterPosition()).isDownloaded()) {
                    downloadIcon.setVisibility(View.GONE);
                    downloadProgress.setVisibility(View.GONE);
                } else if (items.get(getAdapterPosition()).getOrder() >= 0) {
                    if (downloadProgress.getVisibility() != View.VISIBLE) {
                        downloadProgress.setVisibility(View.VISIBLE);
                        downloadIcon.setVisibility(View.GONE);
                    }
                    downloadProgress.setProgress(items.get(getAdapterPosition()).getOrder());
                } else {
                    downloadIcon.setVisibility(View.VISIBLE);
                    downloadProgress.setVisibility(View.GONE);
                }
            }

            /**
             * Purchasable items mark their skin container and other items mark their common
             * container, matching the layout bindContent made visible.
             */
            void updateSelectState() {
                if (items.get(getAdapterPosition()).isSelected()) {
                    if (!items.get(getAdapterPosition()).isPurchasable()) {
                        commonContainer.setSelected(true);
                    } else {
                        skinContainer.setSelected(true);
                    }
                } else {
                    if (!items.get(getAdapterPosition()).isPurchasable()) {
                        commonContainer.setSelected(false);
                    } else {
                        skinContainer.setSelected(false);
                    }
                }
            }

            /**
             * Allowed when the item is not paid, the subscription switch is on, its goods are
             * purchased or unlocked, or the app is purchased.
             */
            boolean canUse(int position) {
                return items.get(position).getMaterialIsPaid() != 1
                        || SubscribePrefs.isSubSwitchOn()
                        || CameraConfig2.isGoodsPurchased(items.get(position).getMaterialGoodsId())
                        || CameraConfig2.isGoodsUnlocked(items.get(position).getMaterialGoodsId())
                        || SubscribePrefs.isPurchaseApp();

            }

            /**
             * A limit that cannot be parsed, including null, falls back to 0, so it passes
             * whenever the supported version is at least 0.
             */
            boolean isVersionValid(int position) {
                float limitVersion = 0;
                try {
                    limitVersion = Float.parseFloat(items.get(position).getMaterialLimitVersion());
                } catch (Exception e) {

                }
                return limitVersion <= MontageConfig.getMaterialVersion(MontageAdjustManager.getInstance().getMaterialId());
            }

            /**
             * Chooses one of five layouts: purchasable, pending, locked, rewarded, or the default
             * icon layout. Each branch sets its own visibilities, because the holder may still
             * show the state of a different item.
             */
            void bindContent(Context context) {
                if (getItemViewType() == TYPE_SPECIAL) {
                    paidIcon.setVisibility(View.GONE);
                    redDot.setVisibility(View.GONE);
                    skinContainer.setVisibility(View.VISIBLE);
                    commonContainer.setVisibility(View.GONE);
                    GradientDrawable drawable = (GradientDrawable) ResourceUtils.getDrawable(context.getResources(),
                            R.drawable.montage_radius_20_fb5986);
                    // The material's getProgress() value is used as the fill color of the rounded
                    // shape.
                    drawable.setColor(items.get(getAdapterPosition()).getProgress());
                    skinIcon.setImageDrawable(drawable);
                } else {
                    if (items.get(getAdapterPosition()).isPendingDownload()) {
                        paidIcon.setVisibility(View.GONE);
                        redDot.setVisibility(View.GONE);
                        skinContainer.setVisibility(View.GONE);
                        commonContainer.setVisibility(View.VISIBLE);
                        aiAdjustView.setVisibility(View.VISIBLE);
                        iconView.setVisibility(View.GONE);
                        aiAdjustView.setImageResource(R.drawable.montage_bg_add_drawable);
                    } else if (items.get(getAdapterPosition()).isLocked()) {
                        paidIcon.setVisibility(View.GONE);
                        redDot.setVisibility(View.GONE);
                        skinContainer.setVisibility(View.GONE);
                        commonContainer.setVisibility(View.VISIBLE);
                        aiAdjustView.setVisibility(View.VISIBLE);
                        aiAdjustView.setImageResource(R.drawable.montage_adjust_btn_normal);
                        iconView.setVisibility(View.GONE);
                    } else if (items.get(getAdapterPosition()).isRewarded()) {
                        paidIcon.setVisibility(View.GONE);
                        redDot.setVisibility(View.GONE);
                        skinContainer.setVisibility(View.GONE);
                        commonContainer.setVisibility(View.VISIBLE);
                        aiAdjustView.setVisibility(View.VISIBLE);
                        iconView.setVisibility(View.GONE);
                        if (materialType == 8) {
                            aiAdjustView.setTag(null);
                            aiAdjustView.setImageResource(R.drawable.montage_glass_icon);
                        } else {
                            // The itemView tag holds the last icon URL loaded into this holder, so
                            // rebinding with the same URL skips the Glide request.
                            String tag = (String) itemView.getTag();
                            if (tag == null || !tag.equals(items.get(getAdapterPosition()).getIconUrl())) {
                                itemView.setTag(items.get(getAdapterPosition()).getIconUrl());
                                GlideProxy.with(context)
                                        .load(items.get(getAdapterPosition()).getIconUrl())
                                        .placeholder(R.drawable.montage_material_item_placeholder)
                                        .into(aiAdjustView);
                            }
                        }
                        if(items.get(getAdapterPosition()).isEnabled()) {
                            aiAdjustView.setSelectState(0);
                            aiIcon.setImageResource(R.drawable.montage_ai_icon);
                        } else {
                            aiIcon.setImageResource(R.drawable.montage_ai_icon_gray);
                            aiAdjustView.setSelectState(1);
                        }

                    }
                    else {
                        skinContainer.setVisibility(View.GONE);
                        commonContainer.setVisibility(View.VISIBLE);
                        aiAdjustView.setVisibility(View.GONE);
                        iconView.setVisibility(View.VISIBLE);
                        String tag = (String) itemView.getTag();
                        if (tag == null || !tag.equals(items.get(getAdapterPosition()).getIconUrl())) {
                            itemView.setTag(items.get(getAdapterPosition()).getIconUrl());
                            GlideProxy.with(context)
                                    .load(items.get(getAdapterPosition()).getIconUrl())
                                    .placeholder(R.drawable.montage_material_item_placeholder)
                                    .into(iconView);
                        }
                        // The subscription corner mark is shown only on paid items;
                        // loadImageIfAllowed chooses the image, with ic_sub_mark as placeholder
                        // and error image.
                        paidIcon.setVisibility(items.get(getAdapterPosition()).getMaterialIsPaid() == 1
                                ? View.VISIBLE : View.GONE);
                        if (items.get(getAdapterPosition()).getMaterialIsPaid() == 1) {
                            SubscriptionUtils.loadImageIfAllowed(context,
                                    paidIcon,
                                    SubscribePrefs.getCornerMarkerCircleIcUrl(),
                                    R.drawable.ic_sub_mark,
                                    R.drawable.ic_sub_mark);
                        }

                        // Gender code 1 reads the girl flag and any other code reads the man flag,
                        // the same rule clearRedDot uses when clearing them.
                        if(materialManager.getGenderCode() == 1) {
                            redDot.setVisibility(items.get(getAdapterPosition()).getMaterialIsNewGirl() == 1 ? View.VISIBLE : View.GONE);
                        } else {
                            redDot.setVisibility(items.get(getAdapterPosition()).getMaterialIsNewMan() == 1 ? View.VISIBLE : View.GONE);
                        }
                    }
                }
            }

            void updateAiIcon() {
                if (items.get(getAdapterPosition()).isRewarded()) {
                    aiIcon.setVisibility(View.VISIBLE);
                } else {
                    aiIcon.setVisibility(View.GONE);
                }
            }


            /**
             * Hides the dot at once and clears the new flag matching the current gender code. The
             * material is saved only when a flag actually changed.
             */
            void clearRedDot(final MontageMaterial material) {
                redDot.setVisibility(View.GONE);
                final boolean needUpdate;
                if(materialManager.getGenderCode() == 1) {
                    if(material.getMaterialIsNewGirl() == 1) {
                        material.setMaterialIsNewGirl(0);
                        needUpdate = true;
                    } else {
                        needUpdate = false;
                    }
                } else {
                    if(material.getMaterialIsNewMan() == 1) {
                        material.setMaterialIsNewMan(0);
                        needUpdate = true;
                    } else {
                        needUpdate = false;
                    }
                }

                if(needUpdate) {
                    // The save runs on the slow background executor, so a tap never waits on
                    // storage; the in-memory flag is already cleared.
                    TaskExecutor.submitSlow(new TimedTask("UPDATE-MATERIAL-RED-DOT-STATE") {
                        @Override
                        public void execute() {
                            MontageDataManager.getInstance().saveMaterial(material);
                        }
                    });
                }
            }

        }

        /** The prompt for a montage material newer than this app supports; the camera shows it too. */
        public static void showVersionPrompt(FragmentActivity activity) {
            // A null or finishing activity gets no dialog.
            if (activity == null || activity.isFinishing()) return;
            MontagePurchaseDialog versionPrompt = (MontagePurchaseDialog) activity.getSupportFragmentManager()
                    .findFragmentByTag("VERSION-INVALID-PROMPT");
            if (versionPrompt == null) {
                versionPrompt = new MontagePurchaseDialog.Builder().
                        setLayoutRes(R.layout.dialog_montage_purchase).setStrRes(R.string.montage_version_low)
                        .build();
            }
            // Looking up the tag and checking isAdded keeps a second copy from being shown.
            // Skipping the call once state is saved avoids committing after onSaveInstanceState;
            // showNow commits right away.
            if (!versionPrompt.isAdded() && !activity.getSupportFragmentManager().isStateSaved()) {
                versionPrompt.showNow(activity.getSupportFragmentManager(), "VERSION-INVALID-PROMPT");
            }
        }

        public interface MaterialSelectListener {
            void onSelected(MontageMaterial material);
        }
    }
}
