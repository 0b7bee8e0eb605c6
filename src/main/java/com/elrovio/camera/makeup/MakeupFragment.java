/*
 * Runs the camera screen's makeup panel: a horizontal list of categories that expand into
 * materials, a strength slider, a compare button and a clear-all button. initData hands the
 * adapter and decoration to LiveData observers, and those objects are created in initView, so
 * initView must run first. Each user action first passes canApplyMakeup. That check reads the
 * current LookWheelItem and the makeupSupported flag that the look observer keeps, and it reports
 * refusals by posting a message string to the camera view model's selected-path LiveData. Accepted
 * selections and strength changes go to the fragment's view model, and the list is refreshed so
 * rows redraw.
 */
package com.elrovio.camera.makeup;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.base.BaseVmFragment;
import com.quarerio.cameraselfie.telriren.sweetcamera.data.LookWheelItem;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentMakeupBinding;
import com.elrovio.camera.CameraViewModel;
import com.elrovio.camera.mvp.CameraConstants;
import com.elrovio.camera.widget.CameraContractImageView;
import com.elrovio.push.PushDialog;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.AppLaunchUtils;
import com.elrovio.util.ViewUtils;
import com.elrovio.widget.XSeekBar;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.renvozo.library.util.base.AppInfoUtils;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.util.net.NetworkUtils;
import com.renvozo.puckerrecyclerview.GroupItem;
import com.renvozo.puckerrecyclerview.RecyclerItemAdapter;

public class MakeupFragment extends BaseVmFragment<MakeupFragmentViewModel> {
    private FragmentMakeupBinding binding;
    private RecyclerItemAdapter adapter;
    /**
     * Null until the category LiveData first delivers. refreshCurrent, setResetEnabled and the
     * material observer check for that.
     */
    private MakeupAdapter makeupAdapter;
    private MakeupItemDecoration itemDecoration;
    /**
     * Entity of the last accepted child click. It is compared by reference to ignore repeat taps,
     * and the slider uses it to snap near the default strength.
     */
    private MakeupEntity selectedEntity;
    private CameraViewModel cameraViewModel;
    /**
     * Starts true, so actions pass before the first look item arrives; afterwards it is copied
     * from supportMakeup.
     */
    private boolean makeupSupported = true;
    @CameraConstants.ModeType
    private int cameraMode;
    private boolean videoMode;
    public static final String TAG = "MakeupFragment";

    private void refreshCurrent() {
        if (makeupAdapter != null) {
            makeupAdapter.refreshCurrent();
        }
    }

    private void observeViewModels() {
        // Scoped to the activity, so this fragment shares camera state with the host screen.
        cameraViewModel = ViewModelProviders.of((BaseActivity) activity).get(CameraViewModel.class);
        cameraViewModel.getModeLive().observe(this, integer -> {
            if (integer != null) {
                // Mode 3 counts as video: it gets a different background tint and hides the bottom
                // divider.
                videoMode = (integer == 3);
                int resColor = Color.argb(127, 0, 0, 0);
                binding.ratioLayoutB.setBackgroundColor(videoMode ? Color.parseColor("#73000000") : resColor);
                if (videoMode) {
                    binding.bottomDivider.setVisibility(View.GONE);
                } else {
                    binding.bottomDivider.setVisibility(View.VISIBLE);
                }
            }
        });
        cameraViewModel.getLookWheelItemsLive().observe(this, data -> {
            if (data == null) {
                return;
            }
            makeupSupported = data.supportMakeup();
            // The frame container is shown when makeup is unsupported or the filter forbids it,
            // and hidden only when both allow makeup. The title picks the AR message for AR looks.
            binding.frameContainer.setVisibility(makeupSupported && !data.isFilterNoMakeup() ? View.GONE : View.VISIBLE);
            binding.titleText.setText(data.isAr() ? R.string.ar_no_support_makeup : R.string.makeup_filter_no_support_makeup);

            // Reset is enabled in exactly the case the container is hidden. setResetEnabled also
            // switches the list theme.
            setResetEnabled(makeupSupported && !data.isFilterNoMakeup());
        });

        cameraViewModel.getStyleIndexLive().observe(this, mode -> {
            if (mode != null) {
                cameraMode = mode;
                // Guarded because the view model may still be null when the camera's mode LiveData
                // delivers.
                if (viewModel != null) {
                    viewModel.setMode(mode);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_makeup;
    }

    @Override
    protected void initData() {
        // The lambda parameter shadows the field. The same object goes to the list adapter and the
        // decoration before the field is assigned.
        viewModel.getCategoryListLiveData().observe(this, makeupAdapter -> {
            if (makeupAdapter == null) {
                return;
            }
            adapter.setData(makeupAdapter);
            itemDecoration.setAdapter(makeupAdapter);
            this.makeupAdapter = makeupAdapter;
        });

        // Any change event hides the slider, whatever Boolean it carries.
        viewModel.getChangedLiveData().observe(this, aBoolean -> binding.strengthSeekBar.setVisibility(View.GONE));

        viewModel.getMaterialLiveData().observe(this, materialEntity -> {
            if (makeupAdapter != null) {
                makeupAdapter.refreshItem(materialEntity);
            }
        });

        observeViewModels();
        // Reads the current style value directly, so cameraMode is set before the observer's first
        // callback; a null keeps the previous value.
        cameraMode = cameraViewModel.getStyleIndexLive().getValue() == null ? cameraMode : cameraViewModel.getStyleIndexLive().getValue();
    }

    @Override
    protected void initView(View view) {
        binding = DataBindingUtil.bind(view);
        adapter = new RecyclerItemAdapter(activity);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new ScrollLeftLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        binding.buttonRow.setVisibility(View.VISIBLE);
        binding.divider.setVisibility(View.VISIBLE);
        binding.pressText.setVisibility(View.GONE);
        binding.buttonRow.setOnClickListener(v -> confirmClearAll());
        // The title's bottom margin is CameraConstants.lastSelectedIndex plus 32dp converted to
        // pixels.
        ViewUtils.setBottomMargin(binding.titleText, CameraConstants.lastSelectedIndex + DeviceUtils.dipToPx(32.0F));
        binding.strengthSeekBar.setOnProgressChangeListener(new MakeupSeekBarListener());
        itemDecoration = new MakeupItemDecoration();
        binding.recyclerView.addItemDecoration(itemDecoration);
        // Returns true only when a new material was accepted and handed to the view model; every
        // refusal or repeat tap returns false.
        adapter.setOnChildClickListener((RecyclerItemAdapter.OnChildClickListener) item -> {
            NoneMakeupViewHolder.NoneMakeupItem makeupItem = (NoneMakeupViewHolder.NoneMakeupItem) item;
            // type 14 is hair dye
            if (makeupItem.getEntity() != null) {
                if (makeupItem.getEntity().getType() == 14) {
                    // A null or false filter-bar value lets hair dye through; true posts the
                    // cancel_head_scale message and stops.
                    Boolean isShow = cameraViewModel.getFilterBarLive().getValue();
                    if (isShow != null && isShow) {
                        cameraViewModel.getSelectedPath().setValue(getString(R.string.cancel_head_scale));
                        return false;
                    }
                }
            }
            // isFilter is true only for installed hair items, so the hair-dye check in
            // canApplyMakeup applies only to them.
            if (canApplyMakeup(true, isHairItem(makeupItem)) && selectedEntity != makeupItem.getEntity()) {
                // The selection is recorded and the current row redrawn before the version and
                // network checks, and a false return from those checks keeps this selection.
                selectedEntity = makeupItem.getEntity();
                refreshCurrent();
                // A material that needs a higher version opens the warm-up dialog instead of being
                // applied.
                if (selectedEntity != null && MakeupUtils.isHighVersion(selectedEntity.getVersionControl(), selectedEntity.getMinVersion())) {
                    ConfirmDialog.warmUp(activity);
                    return false;
                }

                // Downloadable items need a network connection; installed ones skip this check.
                if (makeupItem.isDownloadable() && !NetworkUtils.isNetworkAvailable(activity)) {
                    ConfirmDialog.showNetworkErrorDialog(activity);
                    return false;
                }

                // The slider is updated only when the view model accepts the material.
                if (viewModel.selectMaterial(makeupItem)) {
                    updateStrengthSlider(makeupItem.getEntity());
                }
                return true;
            }

            return false;
        });
        adapter.setOnGroupClickListener((RecyclerItemAdapter.OnGroupClickListener) item -> {
            if (!canApplyMakeup(true, false)) {
                return false;
            }
            MakeupCategoryHolder.CategoryItem category = (MakeupCategoryHolder.CategoryItem) item;

            // Compared by reference. Tapping the expanded group hides the slider; any other group
            // shows its selected item's strength, or hides the slider when none is selected.
            GroupItem currentCategory = makeupAdapter.getExpandedGroup();
            //清除选中的时候，顺便把SeekBar隐藏掉
            if (currentCategory == item) {
                updateStrengthSlider(null);
            } else {
                NoneMakeupViewHolder.NoneMakeupItem seletedItem = makeupAdapter.findSelected(category);
                updateStrengthSlider(seletedItem != null ? seletedItem.getEntity() : null);
            }
            viewModel.reportCategoryClick(cameraMode, category);
            viewModel.refreshCategoryMaterials(category);
            return true;
        });
        // Only GoMakeupItem taps are handled, and this listener always returns false.
        adapter.setOnItemClickListener((RecyclerItemAdapter.OnItemClickListener) item -> {
            if (!canApplyMakeup(true, false)) {
                return false;
            }
            if (item instanceof GoMakeupViewHolder.GoMakeupItem) {
                showMakeupAppPrompt();
                AnalyticsAgent2.logEventWithParam("selfie_clk_makeup_category", "分类名称", "更多");
            }
            return false;
        });
        binding.contractImage.setContractTouchListener(new CameraContractImageView.ContractTouchListener() {
            @Override
            public void onContractPressed() {
                // Silent check: pressing or releasing while makeup is disallowed does nothing and
                // shows no toast.
                if (!canApplyMakeup(false, false)) {
                    return;
                }

                AnalyticsAgent2.logEventWithParam("selfie_compare_clk", "mode_a", cameraMode == 0 ? "shoot" : "video");
                // true on press and false on release, so the effect differs only while the button
                // is held.
                viewModel.postSelectionOrClear(true);
            }

            @Override
            public void onContractReleased() {
                if (!canApplyMakeup(false, false)) {
                    return;
                }
                viewModel.postSelectionOrClear(false);
            }
        });

        binding.bottomDivider.setVisibility(View.VISIBLE);
    }

    /**
     * A null entity hides the slider and keeps its space; otherwise the default marker is placed
     * at defaultAlpha/100, e.g. 80 gives 0.8, and progress is set to the raw alpha.
     */
    void updateStrengthSlider(MakeupEntity entity) {
        //清除选中的时候，顺便把SeekBar隐藏掉
        if (entity == null) {
            binding.strengthSeekBar.setVisibility(View.INVISIBLE);
        } else {
            binding.strengthSeekBar.setVisibility(View.VISIBLE);
            binding.strengthSeekBar.setDefaultPosition(entity.getDefaultAlpha() / 100.0f);
            binding.strengthSeekBar.setProgress(entity.getAlpha());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void showMakeupAppPrompt() {
        String packageName = "com.renvozo.makeup";
        // If the package is installed it is launched; otherwise a prompt offers to open or
        // download it, and closing the prompt does nothing.
        if (AppLaunchUtils.isPackageInstalled(activity, packageName)) {
            AppInfoUtils.launchApp(activity, packageName);
        } else {
            PushDialog pushDialog = new PushDialog(activity, androidx.appcompat.R.style.Widget_AppCompat_ActionMode, 1);
            pushDialog.setListener(new PushDialog.ButtonListener() {
                @Override
                public void onConfirm() {
                    AppLaunchUtils.openOrDownloadApp(activity, R.string.makeup_appsflyer_click_url, R.string.makeup_market_url, "Save");
                }

                @Override
                public void onClose() {

                }
            });
            pushDialog.show();
        }
    }

    private void confirmClearAll() {
        // Returns silently when nothing is selected; a disallowed state also shows the refusal
        // toast.
        if (!viewModel.hasSelection() || !canApplyMakeup(true, false)) {
            return;
        }

        // Logged before the dialog opens, so a cancelled dialog is still reported.
        viewModel.reportCancel(cameraMode);
        ConfirmDialog.show11(null, activity.getString(R.string.remove_all_makeup), activity.getString(R.string.dialog_confirm),
                dialog -> {
                    // Confirm clears the selection in the view model, redraws every row, hides the
                    // slider and dismisses the dialog.
                    viewModel.clearSelection();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    updateStrengthSlider(null);
                    dialog.dismiss();
                },
                activity.getString(com.renvozo.shortcut.R.string.cancel), null, true, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private boolean isHairItem(@NonNull NoneMakeupViewHolder.NoneMakeupItem item) {
        // Counts as hair only when an entity exists, it is already installed, and its type is 14.
        return item.getEntity() != null && !item.isDownloadable() && item.getEntity().getType() == 14;
    }

    /**
     * Also syncs the adapter's light theme with enable. The full list redraws only when the theme
     * actually flips, and a disable also hides the slider.
     */
    public void setResetEnabled(boolean enable) {
        binding.pressImage.setImageResource(enable ? R.drawable.makeup_reset_ic : R.drawable.makeup_reset_disable_ic);
        binding.pressImage.setPressEffectEnable(enable);
        binding.labelText.setTextColor(enable ? Color.WHITE : Color.LTGRAY);
        if (makeupAdapter != null && makeupAdapter.isLightTheme() != enable) {
            makeupAdapter.setLightTheme(enable);
            makeupAdapter.refreshItems();
            adapter.notifyDataSetChanged();
            if (!enable) {
                updateStrengthSlider(null);
            }
        }
    }

    /**
     * Checks run in a fixed order and the first failure wins. A filter that forbids makeup is
     * reported before the AR message, and the hair-dye check runs only when isFilter is true.
     */
    public boolean canApplyMakeup(boolean showToast, boolean isFilter) {
        LookWheelItem item = cameraViewModel.getLookWheelItemsLive().getValue();
        if (item != null && item.isFilterNoMakeup()) {
            if (showToast) {
                cameraViewModel.getSelectedPath().setValue(activity.getString(R.string.makeup_filter_no_support_makeup));
            }
            return false;
        }
        if (!makeupSupported) {
            if (showToast) {
                cameraViewModel.getSelectedPath().setValue(activity.getString(R.string.ar_no_support_makeup));
            }
            return false;
        }
        if (item != null && isFilter && item.isHairDyeUnsupported()) {
            if (showToast) {
                cameraViewModel.getSelectedPath().setValue(activity.getString(R.string.cur_filter_no_support_makeup));
            }
            return false;
        }
        return true;
    }

    class MakeupSeekBarListener implements XSeekBar.OnProgressChangeListener {
        /**
         * Snaps values within 2 of the default onto it, e.g. default 60 turns 62 into 60, while 63
         * stays 63.
         */
        private int clampToDefault(int value) {
            if (selectedEntity == null) {
                return value;
            } else {
                return Math.abs(selectedEntity.getDefaultAlpha() - value) <= 2
                        ? selectedEntity.getDefaultAlpha() : value;
            }
        }

        @Override
        public void onStartTracking(int progress, float progressRatio) {
        }

        @Override
        public void onProgressChanged(int progress, float progressRatio, boolean fromUser) {
            // Applies the strength live with the second argument true and writes the snapped value
            // back, so the thumb visibly lands on the default.
            progress = clampToDefault(progress);
            viewModel.setMaterialAlpha(progress, true);
            binding.strengthSeekBar.setProgress(progress);
            refreshCurrent();
        }

        @Override
        public void onStopTracking(int progress, float progressRatio) {
        }

        @Override
        public void onProgressCommitted(int progress, float progressRatio, boolean fromUser) {
            // Only user-driven commits are saved, again with the snapped value and with false as
            // the second argument.
            if (fromUser) {
                viewModel.setMaterialAlpha(clampToDefault(progress), false);
                refreshCurrent();
            }
        }
    }
}
