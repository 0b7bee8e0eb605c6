/*
 * Hosts the AR sticker picker in the camera's bottom panel: a horizontal strip of groups, a
 * ViewPager with one page per group, and a separate IP AR tab inflated from a view stub. All state
 * lives in view models obtained through ViewModelProviders.of(activity), so it is shared across
 * the activity and outlives this fragment's view, and the pieces drive each other through LiveData
 * observers. A strip tap, a page swipe or a tab click only sets the selected group, and one
 * observer then moves the pager, strip or IP tab to match. A picked material passes a chain of
 * checks before it is applied or downloaded. onCreateView must run before onViewCreated, whose
 * setup reads the binding and view models it creates.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.armaterial.ArGiphyMaterialViewModel;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ArFragmentBinding;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.IparFragmentBinding;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils;
import com.elrovio.camera.ArMaterialHelper;
import com.elrovio.camera.arpurchase.ArDialogFactory;
import com.elrovio.camera.mvp.helper.ViewStubUtils;
import com.elrovio.materialmanager.MaterialLevelManager;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.ActivityNavigator;
import com.elrovio.util.DeviceTier;
import com.elrovio.util.GlideProxy;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.ObservableValue;
import com.elrovio.util.ResourceUtils;
import com.elrovio.util.ViewUtils;
import com.elrovio.widget.ArCoreHelper;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.elrovio.widget.recycler.AdapterDataBuilder;
import com.elrovio.widget.recycler.BaseItem;
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.util.Debug.Debug;
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunction;
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunctionFragment;
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunctionViewModel;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arChild.ArGroupPagerAdapter;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ipar.ArTabFunction;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ipar.ArTopTabViewHolder;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ipar.NewIpArTab;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.EffectColorView;
import com.telriren.twocamera.onefoto.armaterial.ArMaterialParamFactory;
import com.zenralor.sweetphoto.bean.ArMaterial;
import com.zenralor.sweetphoto.bean.ArMaterialGroup;

import app.beauty.prefs.ArMaterialConfig;
import app.beauty.prefs.CameraConfig2;
import com.renvozo.global.billing.util.AppContext;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public class ArMaterialGroupFragment extends BottomFunctionFragment {

    public static final String TAG = "ArMaterialGroupFragment";
    private ArFragmentBinding binding;
    private ArGroupViewModel arViewModel;
    private ArGiphyMaterialViewModel giphyViewModel;
    private BottomFunctionViewModel bottomViewModel;
    private BaseRecyclerViewAdapter groupAdapter;
    private ArGroupPagerAdapter pagerAdapter;
    private NewIpArTab ipArTab;
    private BaseRecyclerViewAdapter tabAdapter;
    /**
     * Set through setVisible; onCreateView copies it into the view model as portrait mode, which
     * hides the preview mask and shows the overlay.
     */
    private boolean visible;

    /**
     * Receives the group list only after the pager has been given it, so the group-number observer
     * never jumps before the pager has pages; its observe takes no lifecycle owner.
     */
    private ObservableValue<List<ArMaterialGroup>> groupsLiveData = new ObservableValue<>();
    /**
     * Lets onShow skip its first call, when the pager has just been built.
     */
    private boolean firstResume = true;
    /**
     * Checked by the deferred loadGroups runnable, which can run after onDestroyView when it waits
     * for idle time.
     */
    private boolean destroyed;
    /**
     * Target state of the tip panel, so animateTopPanel ignores a repeat request for the state it
     * is already heading to.
     */
    private boolean panelShown = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ar, container, false);
        // Activity scope means every caller in the same activity gets these same instances.
        arViewModel = ViewModelProviders.of((FragmentActivity) activity).get(ArGroupViewModel.class);
        giphyViewModel = ViewModelProviders.of((FragmentActivity) activity).get(ArGiphyMaterialViewModel.class);
        arViewModel.setPortraitMode(visible);
        bottomViewModel = ViewModelProviders.of((FragmentActivity) activity).get(BottomFunctionViewModel.class);
        // Assigned on the class, so the flag applies to every ArMaterialGroup, not just this
        // fragment's.
        ArMaterialGroup.isTest = AbTestHelper.isArClassifyTextEnabled();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initView sets it back to false when a new view is built for this same fragment instance.
        destroyed = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Unless the view model asks to keep it, any hide or show of the fragment drops the picked
        // material.
        if (!arViewModel.isKeepSelection()) {
            arViewModel.setKeepSelection(false);
            arViewModel.clearSelectedMaterial();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing drops the picked material without checking the keep-selection flag that
        // onHiddenChanged uses.
        arViewModel.clearSelectedMaterial();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first because the observers use the adapters, pager adapter and
        // ipArTab that it creates.
        initView();
        observeViewModel();
    }

    private void initView() {

        // The music toggle and the recording value form a loop: the bar writes the flag here, and
        // the observer below passes each change back to switchMusic.
        binding.arSeek.setMusicChangeCallback(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                arViewModel.getRecordingLive().setValue(aBoolean);
                return null;
            }
        });

        arViewModel.getRecordingLive().observe(getViewLifecycleOwner(), integer -> binding.arSeek.switchMusic(integer));

        // Any change in loading status hides the tip panel, whatever the value is.
        arViewModel.getLoadingStatusLive().observe(getViewLifecycleOwner(), aBoolean -> animateTopPanel(false));

        // Reset because this fragment instance can build a new view after onDestroyView has set
        // the flag.
        destroyed = false;
        groupAdapter = new BaseRecyclerViewAdapter(activity);
        binding.recyclerList.setLayoutManager(new FastCenterScrollLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerList.setAdapter(groupAdapter);
        // Without an item animator, refreshItem and selectByData redraw the items without the
        // default change animation.
        binding.recyclerList.setItemAnimator(null);
        binding.recyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll of the group strip hides the tip panel.
                animateTopPanel(false);
            }
        });
        pagerAdapter = new ArGroupPagerAdapter(activity, this);
        // Callbacks from the pager's pages go straight to the view model.
        pagerAdapter.setCallback(arViewModel);
        binding.viewPager.setAdapter(pagerAdapter);

        // A tap only sets the selected group; the selected-group observer then moves the pager and
        // strip. A group with its red dot set (groupRed 1) has the flag cleared, saved through
        // ArMaterialManager and redrawn, so the dot shows only until the first tap.
        groupAdapter.setItemClickListener(ArMaterialGroup.class, (pos, item) -> {
            if (arViewModel.getSelectedGroupLive().getValue() != item) {
                arViewModel.getSelectedGroupLive().setValue(item);

                //if is new tip
                if (item.getGroupRed() == 1) {
                    //set GroupRed State
                    item.setGroupRed(0);
                    ArMaterialManager.getInstance().updateGroup(item);
                    groupAdapter.refreshItem(item);
                }
            }
            return false;
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The size check covers a page index past the end of the list. The identity check
                // avoids setting the same group again, since its observer would call
                // setCurrentItem once more.
                if (arViewModel.getGroupListLive().getValue() != null) {
                    arViewModel.getGroupPositionLive().setValue(position);
                    if (arViewModel.getGroupListLive().getValue().size() > position) {
                        if (arViewModel.getSelectedGroupLive().getValue() != arViewModel.getGroupListLive().getValue().get(position)) {
                            ArMaterialGroup group = arViewModel.getGroupListLive().getValue().get(position);
                            arViewModel.getSelectedGroupLive().setValue(group);
                        }
                    }
                }
                // Runs even when there is no list, so the selected-group observer can tell that a
                // page has been shown and smooth-scroll later jumps.
                pagerAdapter.setCurrentPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Portrait mode hides the mask image and shows the overlay; the drag-state observer can
        // hide the overlay again.
        if (arViewModel.isPortraitMode()) {
            binding.previewImage.setVisibility(View.GONE);
            binding.overlayView.setVisibility(View.VISIBLE);
        }

        GlideProxy.with(this).load(R.drawable.ar_fragment_mask).into(binding.previewImage);
        initBottomTabs();
    }

    private void observeViewModel() {

        // Stops here if onCreateView built no binding.
        if (binding == null) return;
        arViewModel.getGroupListLive().observe(getViewLifecycleOwner(), groups -> {
            if (groups != null) {
                // Only the first non-null list fills the strip and pager; later emissions find
                // items already in the strip and are ignored.
                if (groupAdapter.getItems() == null) {
                    List<ArMaterialGroup> ipGroups = arViewModel.getIpGroupsLive().getValue();
                    // The IPAr tab is added only if IP groups already exist at this point;
                    // otherwise the tab bar keeps the single BAr entry from initBottomTabs.
                    if (ipGroups != null && ipGroups.size() > 0) {
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        tabAdapter.setItems(Arrays.asList(ArTabFunction.values()), ArTopTabViewHolder.class, true);
                    }

                    AdapterDataBuilder builder = AdapterDataBuilder.create();
                    builder.add(groups, ArMaterialGroupViewHolder.class);
                    groupAdapter.setItems(builder.build(), false);

                    // Pager setup and the groupsLiveData signal are deferred together. On low and
                    // mid tier devices the runnable waits for main-thread idle time, otherwise it
                    // goes through runOnMain, and the destroyed flag covers a view torn down in
                    // the meantime.
                    Runnable loadGroups = () -> {
                        if (destroyed) return;
                        pagerAdapter.setGroups(groups);
                        binding.viewPager.setOffscreenPageLimit(0);
                        groupsLiveData.setValue(groups);
                    };
                    if (DeviceTier.isLowEnd() || DeviceTier.isMidEnd()) {
                        MainThreadHelper.postWhenIdle(loadGroups);
                    } else {
                        MainThreadHelper.runOnMain(loadGroups);
                    }
                }
            }
        });

        arViewModel.getSelectedGroupLive().observe(getViewLifecycleOwner(), group -> {
            if (group != null && groupAdapter.getItems() != null) {
                // IP groups and regular groups are in separate lists, chosen by isIp, and pos
                // below is an index into the chosen list.
                List<ArMaterialGroup> groups = group.isIp == 1 ? arViewModel.getIpGroupsLive().getValue() : arViewModel.getGroupListLive().getValue();
                if (groups == null) return;
                // A picked material from another group is dropped when the selected group changes.
                if (arViewModel.getSelectedMaterial() != null) {
                    if (arViewModel.getSelectedMaterial().getGroupNumber() != group.getNumber()) {
                        arViewModel.clearSelectedMaterial();
                    }
                }
                int pos = groups.indexOf(group);
                // A group missing from its list changes nothing and is not reported.
                if (pos != -1) {
                    if (group.isIp == 1) {
                        ipArTab.setCurrentPage(pos);
                    } else {
                        // smoothScroll stays false until the pager has shown a page (current
                        // position -1), so the first jump is instant.
                        binding.viewPager.setCurrentItem(pos, pagerAdapter.getCurrentPosition() != -1);
                        groupAdapter.selectByData(group);
                        binding.recyclerList.smoothScrollToPosition(pos);
                    }
                    arViewModel.reportGroupShow(group.getNumber());
                }
            }
        });

        // Each number emission registers a new callback on groupsLiveData, so the jump uses the
        // groups the pager holds.
        arViewModel.getGroupNumberLive().observe(getViewLifecycleOwner(), number -> {

            groupsLiveData.observe(groups -> {
                // With fewer than two groups there is no jump, which keeps the fallback to index 1
                // below in range.
                if (number != null && groups != null && groups.size() >= 2) {
                    boolean isIpArGroup = ArMaterialHelper.isIpGroupNumber(number);
                    switchTab(isIpArGroup);

                    if (isIpArGroup) {
                        List<ArMaterialGroup> ipArGroups = arViewModel.getIpGroupsLive().getValue();
                        if (ipArGroups == null || ipArGroups.size() <= 0) return;
                        for (int i = 0; i < ipArGroups.size(); i++) {
                            if (ipArGroups.get(i).number == number) {
                                ipArTab.setCurrentPage(i);
                                return;
                            }
                        }
                    } else {
                        int pos = ArMaterialUtils.indexOfGroup(groups, number);
                        // A number not found falls back to the second page, e.g. an unknown number
                        // in a five-group list opens page 1.
                        if (pos == -1) pos = 1;
                        binding.viewPager.setCurrentItem(pos);
                        final int position = pos;
                        // The strip scroll is posted for idle time instead of running with the
                        // page change.
                        MainThreadHelper.postWhenIdle(() -> binding.recyclerList.smoothScrollToPosition(position));
                    }
                }
            });
        });

        // Checks run in a fixed order and most can end the pick: camera availability, capture-time
        // switching, ARCore install, unsupported version, unpaid IP material, the guide popup,
        // redirect, and finally apply or download.
        arViewModel.getSelectedMaterialLive().observe(getViewLifecycleOwner(), material -> {

            if (material == null) return;
            // Read once here for the guide decision; the download branch checks the network again.
            boolean isNetworkAvailable = com.renvozo.library.k.h.NetworkUtils.isNetworkAvailable(AppContext.getContext());
            if (!arViewModel.isPortraitMode() && !arViewModel.isAvailable()) {
                return;
            }
            boolean needShowGuide = false;
            // While capturing outside portrait mode, a switch between an ARCore and a non-ARCore
            // material, or to a material the current picture ratio can't use, is refused with an
            // error message.
            if (!arViewModel.isPortraitMode() && arViewModel.isBpCapturing()) {
                if (ArMaterialUtils.isArCore(arViewModel.getCurrentMaterialLive().getValue()) != ArMaterialUtils.isArCore(material)) {
                    arViewModel.getErrorMessageLive().setValue(getString(R.string.no_support_swicth_ar));
                    return;
                }

                if (arViewModel.isUnsupportedMaterial(material)) {
                    String arLockMsg = getResources().getString(R.string.ar_lock_not_support);
                    int ratio = CameraConfig2.getDefaultPictureRatio(BaseApplication.getApplication());
                    String ratioMsg;
                    // The stored ratio picks the text: 1 gives "3:4", 2 gives "1:1", any other
                    // value "16:9", filled into the string's format slot.
                    if (ratio == 1) {
                        ratioMsg = String.format(arLockMsg, "3:4");
                    } else if (ratio == 2) {
                        ratioMsg = String.format(arLockMsg, "1:1");
                    } else {
                        ratioMsg = String.format(arLockMsg, "16:9");
                    }
                    arViewModel.getErrorMessageLive().setValue(ratioMsg);
                    return;
                }
            }
            if (!arViewModel.isPortraitMode() && ArMaterialUtils.isArCore(material) && !ArCoreHelper.isDeviceUnsupported()
                    && ArCoreHelper.isArCoreAllowed()) {
                // A non-zero result from the install request stops the pick.
                if (ArCoreHelper.requestArCoreInstall(activity, true) != 0) {
                    return;
                }
            }
            if (!arViewModel.isSelectedMaterial(material)) {
                // Picking something other than the currently selected material clears the AR flag
                // in CameraConfig2.
                CameraConfig2.setArFlag(false);
            }

            if (material.isVersionNoSupport()) {
                ConfirmDialog.warmUp(activity);
                return;
            } else if (material.isIpArNeedPay()) {
                arViewModel.getIpPayLive().setValue(material);
                return;
            }
            if (ArMaterialManager.getInstance().shouldShowPopup(material)) {
                if (!material.isHasCheckPopArVideoGuide()) {
                    // The video guide is shown only with network and outside portrait mode, and
                    // only while the material has not been marked as guide-checked.
                    needShowGuide = isNetworkAvailable && !arViewModel.isPortraitMode();
                    if (needShowGuide) {
                        arViewModel.getGuideLive().setValue(material);
                    }
                }
            }
            // Material info is parsed once and cached on the bean.
            if (material.getArMaterialInfo() == null) {
                material.setArMaterialInfo(ArMaterialParamFactory.INSTANCE.parseMaterialInfo(material));
            }
            if (material.isNeedRedirect()) {
                ActivityNavigator.openWebUrl(activity, material.getRedirectTo());
                return;
            }
            // A downloaded material is applied at once unless the guide was just shown for it. One
            // not yet downloaded and not downloading starts a download through selectMaterial, and
            // only with network.
            if (material.isDownload()) {
                if (!arViewModel.isPortraitMode() && needShowGuide)
                    return;
                arViewModel.applyMaterial(material);
            } else if (!material.isDownLoading()) {
                if (!com.renvozo.library.k.h.NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
                    ConfirmDialog.showNetworkErrorDialog(activity);
                    return;
                }
                arViewModel.selectMaterial(material);
            }
        });
        // A finished download of the picked material comes back here to be applied, and an unpaid
        // material opens its purchase sheet.
        arViewModel.getMaterialResultLive().observe(getViewLifecycleOwner(), material -> {
            // A result that already matches the selected material is not applied again.
            if (material != null && !arViewModel.isSelectedMaterial(material)) arViewModel.applyMaterial(material);
        });
        arViewModel.getIpPayLive().observe(getViewLifecycleOwner(), material -> {
            if (material != null) ArDialogFactory.createDialog(activity, material, arViewModel, false, arViewModel.getAnalyTag()).show();
        });

        bottomViewModel.getDragStateLive().observe(getViewLifecycleOwner(), state -> {
            if (binding != null) {
                if (state != null) {
                    // State 3 hides the overlay and every other non-null state shows it.
                    if (state == 3) {
                        binding.overlayView.setVisibility(View.GONE);
                    } else {
                        binding.overlayView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The left column follows the panel height reported by the bottom view model.
        bottomViewModel.getHeightLiveData().observe(getViewLifecycleOwner(), height -> ViewUtils.setHeight(binding.leftLayout, height));

        arViewModel.getCurrentMaterialLive().observe(getViewLifecycleOwner(), material -> {
            // With no material the seek bar goes to mode 0 with music off.
            if (material == null) {
                binding.arSeek.setComponentMode(0);
                binding.arSeek.enableMusic(false);
            } else {
                updateComponentMode(material);
            }
        });

        // While dragging, each value goes to the size live value for the makeup slider or the
        // material-id live value otherwise. Only when the drag finishes is the level saved per
        // material in MaterialLevelManager and an analytics event sent, in default and video modes
        // only.
        binding.arSeek.setProgressChangeCallback(new Function3<Boolean, Integer, Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isMakeUpMod, Integer value, Boolean finished) {
                if (isMakeUpMod) {
                    arViewModel.getSizeLive().setValue(value);
                } else {
                    arViewModel.getMaterialIdLive().setValue(value);
                }
                if (finished) {
                    ArMaterial material = arViewModel.getCurrentMaterialLive().getValue();
                    if (material != null) {
                        if (isMakeUpMod) {
                            MaterialLevelManager.getInstance().setMakeLevel(material, value);
                        } else {
                            MaterialLevelManager.getInstance().setBeautyLevel(material, value);
                        }
                        // Errors while building or sending the analytics event are caught and
                        // logged so the slider keeps working.
                        try {
                            if (arViewModel.isDefaultMode() || arViewModel.isVideoMode()) {
                                HashMap<String, String> map = new HashMap<>(4);
                                map.put("AR\u7d20\u6750ID", "" + material.getNumber());
                                map.put("AR\u6ed1\u7aff\u503c", "" + value);
                                map.put("\u7c7b\u578b", (isMakeUpMod ? "\u5986\u5bb9" : "\u7f8e\u578b") + value);
                                map.put("\u6a21\u5f0f", arViewModel.isPortraitMode() ? "\u4eba\u50cf\u7f8e\u989c" : (arViewModel.isDefaultMode() ? "\u62cd\u6444\u6a21\u5f0f" : "\u89c6\u9891\u6a21\u5f0f"));
                                AnalyticsAgent2.logEvent("ar_slipper_move", map);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Debug.error(e);
                        }
                    }
                }
                return null;
            }
        });
    }

    /**
     * Reports the visible group again: under the BAr tab the strip's selected group, or 3 if none
     * is selected; under the IP tab the IP tab's current group, if there is one.
     */
    private void syncSelectedNumber() {
        if (tabAdapter.getSelectedData() == ArTabFunction.BAr) {
            arViewModel.reportGroupShow(groupAdapter.getSelectedData() != null && groupAdapter.getSelectedData() instanceof ArMaterialGroup ?
                    ((ArMaterialGroup) groupAdapter.getSelectedData()).getNumber() : 3);
        } else {
            if (ipArTab.getCurrentSelectGroup() != null) {
                arViewModel.reportGroupShow(ipArTab.getCurrentSelectGroup().getNumber());
            }
        }

    }

    @Override
    public void onShow() {
        super.onShow();
        // The first onShow only clears the flag; each later one refreshes the current pager page
        // and reports the visible group again.
        if (firstResume) {
            firstResume = false;
            return;
        }
        pagerAdapter.refreshCurrentPanel();
        if (!firstResume) {
            syncSelectedNumber();
        }
    }

    @Override
    public void animateInLegacy() {
        super.animateInLegacy();
        // The cancel tip is shown once, guarded by a stored flag that is cleared before showing.
        if (ArMaterialConfig.isFirstShowCancelTips()) {
            ArMaterialConfig.setFirstShowCancelTips(false);
            showTip(0, ResourceUtils.getString(R.string.click_to_cancel_ar));
        }
    }

    /**
     * Starts the tab bar with BAr only; the group-list observer adds IPAr when IP groups exist.
     * The IP AR tab is inflated from the stub here, and switchTab tries again if binding failed.
     */
    public void initBottomTabs() {
        tabAdapter = new EffectColorView(getFragmentActivity());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getFragmentActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(tabAdapter);
        tabAdapter.setItems(Arrays.asList(ArTabFunction.BAr), ArTopTabViewHolder.class, true);

        IparFragmentBinding iparFragmentBinding = DataBindingUtil.bind(ViewStubUtils.inflateStub(binding.stubView));
        if (iparFragmentBinding != null) {
            ipArTab = new NewIpArTab(iparFragmentBinding, this);
        }

        // A click logs only when the tab actually changes. It then restores that tab's group as
        // the selected group: the IP tab's current group, or the strip's selected group, or else
        // the strip's first item.
        tabAdapter.setItemClickListener(ArTabFunction.class, (pos, item) -> {
            if (tabAdapter.getSelectedData() != item) {
                AnalyticsAgent2.logEventWithParam("ar_or_ipar_tab_clk", "AR\u4e0eIPAR\u5207\u6362tab\u70b9\u51fb", item == ArTabFunction.IPAr ? "IPAR" : "AR");
            }
            if (item == ArTabFunction.IPAr) {
                arViewModel.getSelectedGroupLive().setValue(ipArTab.getCurrentSelectGroup());
            } else {
                if (groupAdapter.getSelectedData() instanceof ArMaterialGroup) {
                    arViewModel.getSelectedGroupLive().setValue(((ArMaterialGroup) groupAdapter.getSelectedData()));
                } else if (groupAdapter.getItems().size() > 0 && ((BaseItem) groupAdapter.getItems().get(0)).getData() instanceof ArMaterialGroup) {
                    arViewModel.getSelectedGroupLive().setValue(((ArMaterialGroup) ((BaseItem) groupAdapter.getItems().get(0)).getData()));
                }
            }
            switchTab(item == ArTabFunction.IPAr);
            return true;
        });
        tabAdapter.selectByData(ArTabFunction.BAr);

        // Search clears the pick and switches the bottom panel to AR search.
        binding.topIcon.setOnClickListener(v -> {
            arViewModel.clearSelectedMaterial();
            bottomViewModel.setFunction(BottomFunction.AR_SEARCH);
            AnalyticsAgent2.logEventSimple("ar_search_clk");
        });
        // The cancel icon clears both the AR and giphy selections and applies no material.
        binding.bottomIcon.setOnClickListener(v -> {
            arViewModel.clearSelectedMaterial();
            giphyViewModel.getSelectedMedia().setValue(null);
            arViewModel.applyMaterial(null);
        });
    }

    /**
     * Chooses the seek bar mode from the material's sliders: 1 for both, 2 for beauty only, 3 for
     * makeup only, 0 if it has no adjustable level. Defaults are the material's level divided by
     * 100, e.g. 60 becomes 0.6, next to the level MaterialLevelManager saved. If the material is
     * adjustable but has neither slider, the mode is left as it was.
     */
    private void updateComponentMode(ArMaterial material) {
        MaterialLevelManager manager = MaterialLevelManager.getInstance();
        binding.arSeek.enableMusic(material.isBgm());
        if (ArMaterialUtils.hasAdjustableLevel(material)) {
            boolean hasBeautySeekbar = ArMaterialUtils.hasBeautySeekbar(material);
            boolean hasMakeUpSeekbar = ArMaterialUtils.hasMakeupSeekbar(material);
            if (hasBeautySeekbar && hasMakeUpSeekbar) {
                binding.arSeek.setComponentMode(1);
                binding.arSeek.setSeekBarDefault(true, material.getMakeLevel() / 100f, manager.getMakeLevel(material));
                binding.arSeek.setSeekBarDefault(false, material.getBeautyLevel() / 100f, manager.getBeautyLevel(material));
            } else if (hasBeautySeekbar) {
                binding.arSeek.setComponentMode(2);
                binding.arSeek.setSeekBarDefault(false, material.getBeautyLevel() / 100f, manager.getBeautyLevel(material));
            } else if (hasMakeUpSeekbar) {
                binding.arSeek.setComponentMode(3);
                binding.arSeek.setSeekBarDefault(true, material.getMakeLevel() / 100f, manager.getMakeLevel(material));
            }
        } else {
            binding.arSeek.setComponentMode(0);
        }
    }

    /**
     * Shows or hides the tip panel with a 300 ms fade and scale. The pivot is the panel's bottom
     * edge, one fifth of the way across.
     */
    private void animateTopPanel(boolean show) {
        if (panelShown == show) return;
        panelShown = show;
        if (show) {
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.bottomLayout.setAlpha(0);
            binding.bottomLayout.setPivotY(binding.bottomLayout.getHeight());
            binding.bottomLayout.setPivotX(0.2f * binding.bottomLayout.getWidth());
            binding.bottomLayout.setScaleX(0);
            binding.bottomLayout.setScaleY(0);
            // Cancels a running hide so the show starts cleanly from zero scale.
            binding.bottomLayout.animate().cancel();
            binding.bottomLayout.animate()
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Once shown, the panel schedules its own hide 3 seconds after the
                            // show ends.
                            MainThreadHelper.postDelayedToMain(() -> animateTopPanel(false), 3000);
                        }
                    })
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .start();

        } else {
            // The listener is removed before cancelling, because cancelling a show still fires
            // onAnimationEnd and would schedule the delayed hide.
            binding.bottomLayout.animate().setListener(null).cancel();
            binding.bottomLayout.animate()
                    .setDuration(300)
                    .alpha(0)
                    .scaleX(0)
                    .scaleY(0)
                    .start();
        }
    }

    /**
     * Swaps the regular container and the IP tab root and marks the matching tab. The IP tab is
     * inflated here if initBottomTabs could not bind it.
     */
    private void switchTab(boolean ipArTab) {
        if (this.ipArTab == null) {
            IparFragmentBinding iparFragmentBinding = DataBindingUtil.bind(ViewStubUtils.inflateStub(binding.stubView));
            if (iparFragmentBinding != null) {
                this.ipArTab = new NewIpArTab(iparFragmentBinding, this);
            }
        }
        if (ipArTab) {
            binding.containerLayout.setVisibility(View.INVISIBLE);
            this.ipArTab.getRootView().setVisibility(View.VISIBLE);
            List<ArMaterialGroup> ipArGroups = arViewModel.getIpGroupsLive().getValue();
            if (ipArGroups != null) {
                // Setting the IP group list to its own value makes its observers run again.
                arViewModel.getIpGroupsLive().setValue(ipArGroups);
            }
            tabAdapter.selectByData(ArTabFunction.IPAr);
        } else {
            binding.containerLayout.setVisibility(View.VISIBLE);
            this.ipArTab.getRootView().setVisibility(View.GONE);
            tabAdapter.selectByData(ArTabFunction.BAr);
        }
    }

    public void showTip(int half, String message) {
        // half is a pixel X offset applied to the panel before it animates in.
        binding.bottomLayout.setTranslationX(half);
        binding.titleText.setText(message);
        animateTopPanel(true);
    }

    /**
     * Takes effect only if called before onCreateView, the only place the value is copied into the
     * view model.
     */
    public void setVisible(boolean flag) {
        this.visible = flag;
    }

}
