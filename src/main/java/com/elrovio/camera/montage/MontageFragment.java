/*
 * Runs the montage material panel: a horizontal strip of group tabs kept in step with a ViewPager
 * that has one page per group, plus a bar shown when adjustments are active. State is shared
 * through three activity-scoped view models: MontagePreviewViewModel holds the groups, the current
 * group index and type, and the click, update and refresh events; MontageViewModel receives the
 * group name, the action list and the init and data-ready flags; BottomFunctionViewModel supplies
 * the top layout height. Loading groups fills both adapters and selects group 0. A tab tap moves
 * the pager, and the page listener does the rest of the syncing. A material click either stops
 * early, opens the purchase dialog, starts a download, or posts the material's actions.
 */
package com.elrovio.camera.montage;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.MontageMaterialFragmentBinding;
import com.elrovio.camera.montage.bean.MontageAdjustManager;
import com.elrovio.util.SubscriptionUtils;
import com.elrovio.util.ViewUtils;
import com.elrovio.widget.dialog.PurchaseDialog;
import com.renvozo.library.device.DeviceUtils;
import com.telriren.fotoeditor.widget.CenterScrollLayoutManager;
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunctionFragment;
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunctionViewModel;

import app.beauty.prefs.SubscribePrefs;

import java.util.List;

public class MontageFragment extends BottomFunctionFragment {

    private MontageMaterialFragmentBinding binding;
    /**
     * Obtained from the activity in onViewCreated, so every fragment of that activity asking for
     * this class gets the same instance and its groups.
     */
    private MontagePreviewViewModel montageViewModel;
    private MontageViewModel bottomViewModel;
    private MontageGroupAdapter materialAdapter;
    private MontagePagerAdapter pagerAdapter;
    private CenterScrollLayoutManager layoutManager;
    /**
     * Kept so that activity results can be forwarded to it and so that later purchase prompts
     * reuse it instead of creating another dialog.
     */
    private PurchaseDialog purchaseDialog;
    private BottomFunctionViewModel progressViewModel;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed on only once a dialog has been created or found by its tag in
        // showPurchaseDialog.
        super.onActivityResult(requestCode, resultCode, data);
        if (purchaseDialog != null) {
            purchaseDialog.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_montage_material, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Dereferences montageViewModel, so it relies on onViewCreated having run; with no groups
        // loaded there is nothing to rebuild.
        if (montageViewModel.getGroups() == null || montageViewModel.getGroups().isEmpty()) {
            return;
        }
        // Showing the panel while a refresh is flagged rebuilds the pager and resets everything to
        // group 0; hiding the panel, or showing it with no refresh flagged, clears the flag.
        if (!hidden && montageViewModel.isRefreshNeeded()) {
            binding.bottomLayout.setVisibility(View.GONE);
            // Posting defers the rebuild to a later turn of the main message loop, after the
            // current visibility change has been handled.
            binding.recyclerView.post(() -> {
                if (binding.recyclerView.getAdapter() == null) {
                    binding.recyclerView.setAdapter(materialAdapter);
                }
                // A new adapter is installed because ViewPager.setAdapter discards the pages of
                // the previous adapter and creates them again from the current groups.
                pagerAdapter = new MontagePagerAdapter(getChildFragmentManager());
                binding.viewPager.setAdapter(pagerAdapter);
                pagerAdapter.setData(montageViewModel.getGroups(), true);
                binding.viewPager.setCurrentItem(0);
                montageViewModel.setCurrentGroupIndex(0);
                materialAdapter.selectGroup(0);
                binding.recyclerView.scrollToPosition(0);
                montageViewModel.setCurrentGroupType(montageViewModel.getGroups().get(0).getType());
            });
        } else {
            montageViewModel.setRefreshNeeded(false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // activity is cast to FragmentActivity so the three view models are scoped to the hosting
        // activity rather than to this fragment.
        montageViewModel = ViewModelProviders.of((FragmentActivity) activity).get(MontagePreviewViewModel.class);
        bottomViewModel = ViewModelProviders.of((FragmentActivity) activity).get(MontageViewModel.class);
        progressViewModel = ViewModelProviders.of((FragmentActivity) activity).get(BottomFunctionViewModel.class);

        materialAdapter = new MontageGroupAdapter();
        layoutManager = new CenterScrollLayoutManager(getContext(), 0, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(materialAdapter);
        // Every tab gets the computed gap on its left, and the last tab also gets one on its
        // right, so n tabs are separated by n + 1 equal gaps.
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Spreads what is left after 5.5 items of width DeviceUtils.dipToPx(35.0F) over 6 gaps. With
                // values 1080 and 105: (1080 - 577.5) / 6 = 83.75, cast to 83.
                float space = (DeviceUtils.getScreenMinSide() - DeviceUtils.dipToPx(35.0F) * 5.5f) / 6;
                // Without an adapter the last item cannot be identified, so only the left gap is
                // applied.
                if (parent.getAdapter() == null) {
                    outRect.set((int) space, 0, 0, 0);
                    return;
                }
                if (parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 1) {
                    outRect.set((int) space, 0, 0, 0);
                } else {
                    outRect.set((int) space, 0, (int) space, 0);
                }
            }
        });
        // The top layout follows the height published by the shared bottom-function view model;
        // the view lifecycle owner removes the observer when the view is destroyed.
        progressViewModel.getHeightLiveData().observe(getViewLifecycleOwner(), integer -> {
            ViewUtils.setHeight(binding.topLayout, integer);
        });

        // Only the pager is moved here; onPageSelected then scrolls the tabs, updates the index
        // and type, and posts the group name.
        materialAdapter.setOnGroupClickListener((item, position) -> {
            binding.viewPager.setCurrentItem(position);
        });

        // Starts with no data; the groups observer below fills it.
        pagerAdapter = new MontagePagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);

        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages can change before any groups exist, and the get(position) calls below need
                // a non-empty list.
                if (montageViewModel.getGroups() == null || montageViewModel.getGroups().isEmpty()) {
                    return;
                }
                binding.recyclerView.smoothScrollToPosition(position);
                montageViewModel.setCurrentGroupIndex(position);
                materialAdapter.selectGroup(position);
                // The group name is posted through getErrorMessage, so the bottom view model
                // receives it asynchronously on the main thread.
                bottomViewModel.getErrorMessage().postValue(montageViewModel.getGroups().get(position).getName());
                montageViewModel.setCurrentGroupType(montageViewModel.getGroups().get(position).getType());
            }
        });
        montageViewModel.getGroupsData().observe(getViewLifecycleOwner(), groups -> {
            // A null or empty emission falls back to the list the view model already holds; the
            // observer returns only when both are empty.
            if (groups == null || groups.size() <= 0) {
                groups = montageViewModel.getGroups();
                if (groups == null || groups.size() <= 0) {
                    return;
                }
            }
            materialAdapter.setGroups(groups);
            pagerAdapter.setData(groups, true);
            binding.viewPager.setCurrentItem(0);
            montageViewModel.setCurrentGroupIndex(0);
            materialAdapter.selectGroup(0);
            montageViewModel.setCurrentGroupType(groups.get(0).getType());
            // The pager is already on page 0, so onPageSelected does not post the first group's name.
            bottomViewModel.getErrorMessage().postValue(groups.get(0).getName());
            // The adjustment bar is hidden whenever groups are (re)loaded, matching the reset to
            // group 0.
            binding.bottomLayout.setVisibility(View.GONE);
        });

        montageViewModel.getRefreshPageEvent().observe(getViewLifecycleOwner(), value -> {
            // Redraws the page that is currently shown, passing item index 0 and true for the
            // pending flag.
            pagerAdapter.updateItem(binding.viewPager.getCurrentItem(), 0, true);
        });

        montageViewModel.getMaterialClickEvent().observe(getViewLifecycleOwner(), data -> {
            MontageAdjustManager montageAdjustManager = MontageAdjustManager.getInstance();
            // Clicks are dropped when the fragment is not visible or when the adjust manager
            // reports a save in progress.
            if (data == null || !isVisible() || montageAdjustManager.isSaving()) {
                return;
            }
            // The bar's visibility follows the adjust manager's active items on every accepted
            // click, before the click's own branch runs.
            if (montageAdjustManager.hasActiveItems()) {
                binding.bottomLayout.setVisibility(View.VISIBLE);
                // Checked because loading the subscription badge needs a Context, and the fragment
                // may already be detached.
                if (getContext() != null){
                    SubscriptionUtils.loadImageIfAllowed(getContext(), binding.imageView, SubscribePrefs.getCornerMarkerCircleIcUrl(),
                            com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.ic_sub_mark,
                            com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.ic_sub_mark);
                }
            } else {
                binding.bottomLayout.setVisibility(View.GONE);
            }
            // A locked material only posts false to the init state and produces no actions.
            if (data.isLocked()) {
                bottomViewModel.getInitState().postValue(false);
                return;
            }
            List<String> actions;
            if (data.isPurchasable()) {
                actions = montageViewModel.getSelectedActions(data.getSelectedIndex());
            } else if (data.isPendingDownload()) {
                if (TextUtils.isEmpty(data.getCachedPath())) {
                    bottomViewModel.getDataReady().postValue(true);
                    return;
                } else {
                    data.setSelected(true);
                    actions = montageViewModel.getMaterialActions(data);
                }
            } else {
                // The purchase path always returns here; on success the material is selected and
                // its page item is redrawn if already downloaded, otherwise downloaded.
                if (montageViewModel.needPurchase(data)) {
                    showPurchaseDialog(data, success -> {
                        if (success) {
                            montageViewModel.selectMaterial(data);
                            MontageAdjustManager.getInstance().setAdjusted(true);
                            if (data.isDownloaded()) {
                                pagerAdapter.updateItem(montageViewModel.getPageIndex(data.getCategoryId()), data.getGroupIndex(), true);
                            } else {
                                montageViewModel.downloadMaterial(data);
                            }
                        }
                    });
                    return;
                } else if (!data.isDownloaded() && !data.isRewarded()) {
                    montageViewModel.downloadMaterial(data);
                    return;
                } else {
                    actions = montageViewModel.getMaterialActions(data);
                }
            }
            // Reached only when a branch above produced an actions list.
            montageAdjustManager.setAdjusted(true);
            montageViewModel.selectMaterial(data);

            // Clearing the cached path makes the next click on the same material take the no-path
            // branch, because TextUtils.isEmpty(null) is true.
            if (data.isPendingDownload()) {
                data.setCachedPath(null);
                data.setSelected(false);
            }
            bottomViewModel.getCategoryIds().postValue(actions);
        });

        montageViewModel.getMaterialUpdateEvent().observe(getViewLifecycleOwner(), data -> {
            // An update is applied only when the material's group, looked up by category id, is
            // the group currently shown.
            if (data == null || !isVisible() || montageViewModel.getCurrentGroupIndex() != montageViewModel.getGroupPosition(data.getCategoryId())) {
                return;
            }
            boolean pending = data.isPending();
            pagerAdapter.updateItem(montageViewModel.getPageIndex(data.getCategoryId()), data.getGroupIndex(), pending);
        });
    }

    /**
     * Shows at most one purchase dialog, looked up first in this field, then in the activity's
     * fragment manager by its tag, and only otherwise built from the material's goods id and
     * sample URL.
     */
    public void showPurchaseDialog(MontageMaterial data, PurchaseDialog.ResultListener listener) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (purchaseDialog == null) {
            purchaseDialog = (PurchaseDialog) getActivity().getSupportFragmentManager().findFragmentByTag("MONTAGE-PURCHASE-DIALOG");
            if (purchaseDialog == null) {
                purchaseDialog = new PurchaseDialog.PurchaseDialogBuilder()
                        .setIapId(data.getMaterialGoodsId())
                        .setAdId(com.quarerio.cameraselfie.telriren.sweetcamera.R.string.ad_slot_mengtaiqi_rewardedvideo_ad)
                        .setPaidUrl(data.getMaterialSampleUrl())
                        .setResultListener(listener)
                        .build();
            }
        } else {
            // A dialog already held in the field is refitted to the new material and receives the
            // new result listener.
            purchaseDialog.setPurchaseArguments(data.getMaterialSampleUrl(), data.getMaterialGoodsId(),
                    com.quarerio.cameraselfie.telriren.sweetcamera.R.string.ad_slot_mengtaiqi_rewardedvideo_ad, null);
            purchaseDialog.setResultListener(listener);
        }
        // showNow is skipped once the activity state is saved, because committing a fragment then
        // throws IllegalStateException.
        if (!purchaseDialog.isAdded() && !getActivity().getSupportFragmentManager().isStateSaved()) {
            purchaseDialog.showNow(getActivity().getSupportFragmentManager(), "MONTAGE-PURCHASE-DIALOG");
        }
    }

}
