/*
 * Drives a search panel for AR materials and GIF media, shown as a bottom function page over the
 * camera. Typing is debounced into a keyword on the shared search view model, whose live results
 * fill a horizontal hashtag row and a mixed grid of ArMaterial and Media items. Taps on the grid
 * route to the shared AR group view model or the GIF view model, and the panel slides between a
 * keyboard-open layout and a collapsed layout that shows the level seek bars for the current
 * material. All view models are scoped to the activity, so selection, keyword and panel height are
 * shared with the other bottom function pages.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arSearch;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.armaterial.ArGiphyMaterialViewModel;
import com.quarerio.cameraselfie.telriren.sweetcamera.armaterial.GiphyAdapter;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ArSearchBinding;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils;
import com.elrovio.camera.ArMaterialHelper;
import com.elrovio.camera.support.SoftKeyboardListener;
import com.elrovio.materialmanager.MaterialLevelManager;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.ViewUtils;
import com.elrovio.widget.recycler.AdapterDataBuilder;
import com.elrovio.widget.recycler.BaseItem;
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter;
import com.giphy.sdk.core.models.Media;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.util.Debug.Debug;
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunction;
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunctionFragment;
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunctionViewModel;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArGroupViewModel;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialManager;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arChild.GridSpaceItemDecoration;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arChild.ArMaterialHolder;
import com.zenralor.sweetphoto.bean.ArMaterial;
import com.zenralor.sweetphoto.bean.ArMaterialGroup;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import app.http.HttpClientManager;
import app.api.ArSearchApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public class ArSearchFragment extends BottomFunctionFragment {

    /**
     * Set in onCreateView and read by nearly every callback; the guarded helpers and runnables
     * check it for null before touching views.
     */
    private ArSearchBinding binding;
    private ArSearchViewModel searchViewModel;
    private ArGiphyMaterialViewModel giphyViewModel;
    private ArGroupViewModel arViewModel;
    private BottomFunctionViewModel bottomViewModel;

    private BaseRecyclerViewAdapter materialAdapter;
    private GiphyAdapter mediaAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Height of the area under the panel, defaulting to 350dp and replaced by each non-null value
     * of the bottom height live data; adjustPanelPadding subtracts it from 490dp.
     */
    private int keyboardHeight = DeviceUtils.dipToPx(350.0F);

    @Override
    public void onShow() {
        // Starts each showing with no search pick and records the material active on entry, so the
        // cancel button can tell whether the user picked something new.
        searchViewModel.selectedMaterial = null;
        arViewModel.setKeepSelection(false);
        searchViewModel.lastSelected = arViewModel.getCurrentMaterialLive().getValue();
        if (!bottomViewModel.isSwitching()) {
            // The show event is skipped while the bottom view model reports a page switch.
            AnalyticsAgent2.logArGroupShow(0, arViewModel.isPortraitMode(),arViewModel.isVideoMode());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ar_search, container, false);
        // Each view model is fetched from the activity rather than the fragment, so these
        // instances are shared with the other pages that use the same classes.
        searchViewModel = ViewModelProviders.of((FragmentActivity) activity).get(ArSearchViewModel.class);
        giphyViewModel = ViewModelProviders.of((FragmentActivity) activity).get(ArGiphyMaterialViewModel.class);
        arViewModel = ViewModelProviders.of((FragmentActivity) activity).get(ArGroupViewModel.class);
        bottomViewModel = ViewModelProviders.of((FragmentActivity) activity).get(BottomFunctionViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // initView must run first: observeViewModels registers click listeners on the adapters
        // that initView creates.
        initView();
        observeViewModels();
    }

    private void initView() {
        resetComponent();
        binding.arSeekComponent.setMusicChangeCallback(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                // The seek component reports the music toggle as the recording flag on the shared
                // AR view model; returning null satisfies the Kotlin Unit type.
                arViewModel.getRecordingLive().setValue(aBoolean);
                return null;
            }
        });
        binding.historyList.addItemDecoration(new GridSpaceItemDecoration());
        materialAdapter = new BaseRecyclerViewAdapter(activity);

        mediaAdapter = new GiphyAdapter(activity);
        mediaAdapter.setListener(new GiphyAdapter.MediaSelectListener() {
            @Override
            public void onMediaSelected(Media media) {
                if (media != null) {
                    // Reports a selection of the given media with a final flag of false; the item
                    // click listener below sends the same report with true.
                    HttpClientManager.getService(ArSearchApi.class).reportGiphyEvent(searchViewModel.getResponseId3(), false, media.getId(), false);
                }
            }
        });
        mediaAdapter.putExtra(ArMaterialHolder.PORTRAIT_MODE, arViewModel.isPortraitMode());
        gridLayoutManager = new GridLayoutManager(activity, 15);
        // 15 spans: five materials or three gifs per row
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With no items every position gets the full 15 spans; any entity that is neither
                // ArMaterial nor Media also fills a whole row.
                if (mediaAdapter.getItems() != null) {
                    BaseItem item = (BaseItem) mediaAdapter.getItems().get(position);
                    if (item.getEntity() instanceof ArMaterial) {
                        return 3;
                    } else if (item.getEntity() instanceof Media) {
                        return 5;
                    }
                }
                return 15;
            }
        });

        binding.searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Visible focus opens the keyboard, pulls the panel back to translation 0 with no
                // padding and hides the tabs, undoing adjustPanelPadding.
                if (hasFocus) {
                    if (binding != null && !isHidden() && getUserVisibleHint()) {
                        SoftKeyboardListener.showKeyboard(binding.searchEditText);
                        ViewUtils.slideToY(binding.roundLayout, 0, 200L);
                        binding.roundLayout.setPadding(0, 0, 0, 0);
                        bottomViewModel.setTabVisible(false);
                        resetComponent();
                    }
                    // Set to false on every focus gain; the visibility observer below only acts on
                    // true, so this never collapses the panel.
                    bottomViewModel.getVisibleLiveData().setValue(false);
                }
            }
        });

        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit cancels the pending search and afterTextChanged posts it again, so a
                // search only runs once typing pauses for 300 ms.
                MainThreadHelper.removeFromMain(searchRunnable);
            }

            @Override
            public void afterTextChanged(Editable s) {
                MainThreadHelper.postDelayedToMain(searchRunnable, 300L);
            }
        });

        binding.backIcon.setOnClickListener(v -> {
            // Clears the pick on every side: the search view model, the group selection, the
            // applied material and the selected GIF.
            searchViewModel.selectedMaterial = null;
            arViewModel.clearSelectedMaterial();
            arViewModel.applyMaterial((ArMaterial) null);
            giphyViewModel.getSelectedMedia().setValue(null);
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pagination is driven by the search view model; the result observers end the
                // load-more spinner when a new list arrives.
                searchViewModel.searchGiphy();
            }
        });
        binding.cancelText.setOnClickListener(v -> {
            binding.searchEditText.clearFocus();
            SoftKeyboardListener.hideKeyboard(binding.searchEditText);
            // When the user leaves with a new pick, the group page is pointed at that material's
            // group so it is visible there; a pick whose number equals the entry material's number
            // needs no change.
            if (searchViewModel.selectedMaterial != null) {
                if (searchViewModel.lastSelected == null ||
                        searchViewModel.selectedMaterial.getNumber() != searchViewModel.lastSelected.getNumber()) {
                    // IP group materials are looked up among the IP groups, all others among the
                    // regular group list; in both, the first group whose number matches wins.
                    if (ArMaterialHelper.isIpGroupMaterial(searchViewModel.selectedMaterial)) {
                        List<ArMaterialGroup> groups = arViewModel.getIpGroupsLive().getValue();
                        if (groups != null && groups.size() > 0) {
                            for (ArMaterialGroup g : groups) {
                                if (g.number == searchViewModel.selectedMaterial.getGroupNumber()) {
                                    arViewModel.getSelectedGroupLive().setValue(g);
                                    arViewModel.getGroupNumberLive().setValue(g.number);
                                    // The scroll target is the material number, and keepSelection
                                    // stops the group page from clearing this selection; onShow
                                    // resets it to false.
                                    arViewModel.getScrollPositionLive().setValue(searchViewModel.selectedMaterial.getNumber());
                                    arViewModel.setKeepSelection(true);
                                    break;
                                }
                            }
                        }
                    } else {
                        List<ArMaterialGroup> groups = arViewModel.getGroupListLive().getValue();
                        if (groups != null && groups.size() > 0) {
                            for (ArMaterialGroup g : groups) {
                                // material 500016 is also placed in group 1
                                if (g.number == searchViewModel.selectedMaterial.getGroupNumber() ||
                                        (g.number == 1 && searchViewModel.selectedMaterial.getNumber() == 500016)) {
                                    arViewModel.getSelectedGroupLive().setValue(g);
                                    arViewModel.getGroupNumberLive().setValue(g.number);
                                    arViewModel.getScrollPositionLive().setValue(searchViewModel.selectedMaterial.getNumber());
                                    arViewModel.setKeepSelection(true);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Runs on every cancel, with or without a pick, returning the bottom panel to the AR
            // page.
            bottomViewModel.setFunction(BottomFunction.AR);
        });
        binding.resultList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        binding.resultList.setAdapter(materialAdapter);

        binding.historyList.setLayoutManager(gridLayoutManager);
        binding.historyList.setAdapter(mediaAdapter);
        binding.historyList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int lastState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Dragging or flinging from rest, or grabbing a list that is still settling,
                // dismisses the keyboard; other transitions only update lastState.
                if (lastState == RecyclerView.SCROLL_STATE_IDLE && newState != RecyclerView.SCROLL_STATE_IDLE) {
                    binding.searchEditText.clearFocus();
                    SoftKeyboardListener.hideKeyboard(binding.searchEditText);
                } else if (lastState == RecyclerView.SCROLL_STATE_SETTLING && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    binding.searchEditText.clearFocus();
                    SoftKeyboardListener.hideKeyboard(binding.searchEditText);
                }
                lastState = newState;
            }
        });

        // Load-more starts enabled; the has-results observer and searchRunnable toggle it
        // afterwards.
        binding.refreshLayout.setNoMoreData(false);
        binding.arSeekComponent.setProgressChangeCallback(new Function3<Boolean, Integer, Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isMakeup, Integer progress, Boolean toSaver) {
                // The first argument picks the target: true sends the progress to the size live
                // data, false to the material id live data.
                if (isMakeup) {
                    arViewModel.getSizeLive().setValue(progress);
                } else {
                    arViewModel.getMaterialIdLive().setValue(progress);
                }
                // Levels are only persisted when the component flags the change for saving, and
                // only if a material is applied.
                if (toSaver) {
                    ArMaterial presentMaterial = arViewModel.getCurrentMaterialLive().getValue();
                    if (presentMaterial != null) {
                        if (isMakeup) {
                            MaterialLevelManager.getInstance().setMakeLevel(presentMaterial, progress);
                        } else {
                            MaterialLevelManager.getInstance().setBeautyLevel(presentMaterial, progress);
                        }
                        try {
                            // The analytics event is sent only in default or video mode; any
                            // exception while building it is logged and does not stop the slider.
                            if (arViewModel.isDefaultMode() || arViewModel.isVideoMode()) {
                                Map<String, String> map = new HashMap<>(4);
                                map.put("AR素材ID", presentMaterial.getNumber() + "");
                                map.put("AR滑竿值", progress + "");
                                map.put("类型", (isMakeup ? "妆容" : "美型") + progress);
                                map.put("模式", arViewModel.isPortraitMode() ? "人像美颜" : (arViewModel.isDefaultMode() ? "拍摄模式" : "视频模式"));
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

    private void resetComponent() {
        // Mode 0 hides every seek bar; music is disabled until updateComponentMode enables it for
        // a material with background music.
        binding.arSeekComponent.setComponentMode(0);
        binding.arSeekComponent.enableMusic(false);
    }

    private void observeViewModels() {
        materialAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.ItemClickListener<String>() {
            @Override
            public boolean onItemClick(int position, String content) {
                // Tapping a hot keyword fills the search field and moves the cursor to the end;
                // the text watcher then schedules the search.
                binding.searchEditText.setText(content);
                binding.searchEditText.setSelection(content.length());
                return false;
            }
        }, String.class);
        mediaAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.ItemClickListener<ArMaterial>() {
            @Override
            public boolean onItemClick(int position, ArMaterial material) {
                // A new pick, or one that needs switching, collapses the keyboard so the seek bars
                // for it become visible.
                if (!arViewModel.isSelectedMaterial(material) || material.isNeedSwitching()) {
                    hideKeyboard();
                    adjustPanelPadding();
                }
                if (!arViewModel.isSelectedMaterial(material)) {
                    Map<String, String> map = new HashMap<>(4);
                    map.put("搜索内容", searchViewModel.getKeyword());
                    map.put("AR素材ID", material.getId() + "");
                    map.put("AR素材来源", "AR");
                    map.put("搜索词类型", searchViewModel.isHotKeyword() ? "热门搜索词" : "其他");
                    AnalyticsAgent2.logEvent("ar_search_clkmaterial", map);
                }
                // Re-tapping the selected material, or tapping an IP material that needs payment,
                // leaves no pick for the cancel button to reveal.
                if (arViewModel.isSelectedMaterial(material) || (material != null && material.isIpArNeedPay())) {
                    searchViewModel.selectedMaterial = null;
                } else {
                    searchViewModel.selectedMaterial = material;
                }
                arViewModel.onMaterialClick(material, null, position, true);
                return false;
            }
        }, ArMaterial.class);
        // A second listener for Media entities; GIF taps never reach the AR view model, only the
        // GIF view model.
        mediaAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.ItemClickListener<Media>() {
            @Override
            public boolean onItemClick(int position, Media media) {
                if (media != null) {
                    HttpClientManager.getService(ArSearchApi.class).reportGiphyEvent(
                            searchViewModel.getResponseId3(), false, media.getId(), true);
                    Map<String, String> map;
                    map = new HashMap<>(4);
                    map.put("搜索内容", searchViewModel.getKeyword());
                    map.put("AR素材ID", media.getId() + "");
                    map.put("AR素材来源", "GIPHY");
                    map.put("搜索词类型", searchViewModel.isHotKeyword() ? "热门搜索词" : "其他");
                    AnalyticsAgent2.logEvent("ar_search_clkmaterial", map);
                    map = new HashMap<>(4);
                    map.put("搜索内容", searchViewModel.getKeyword());
                    map.put("进入", "ar_search");
                    map.put("来源", searchViewModel.getSource() != null ? "deeplink" : "正常进入");
                    map.put("gif_id", media.getId());
                    AnalyticsAgent2.logEvent("giphy_search", map);
                }
                // Runs for a null media too, clearing the selected GIF.
                giphyViewModel.getSelectedMedia().setValue(media);
                return false;
            }
        }, Media.class);

        bottomViewModel.getHeightLiveData().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer height) {
                if (height != null) {
                    // The stored height feeds adjustPanelPadding; the seek component sits 10dp
                    // above the content area.
                    keyboardHeight = height;
                    ViewUtils.setHeight(binding.contentLayout, height);
                    ViewUtils.setBottomMargin(binding.arSeekComponent, height + DeviceUtils.dipToPx(10.0F));
                }
            }
        });

        // Download, recommendation and click updates all refresh the matching grid item; a
        // material list refreshes each entry in turn.
        arViewModel.getDownloadMaterialLive().observe(getViewLifecycleOwner(), this::addMaterial);
        arViewModel.getRecommendMaterialLive().observe(getViewLifecycleOwner(), this::addMaterial);
        arViewModel.getMaterialListLive().observe(getViewLifecycleOwner(), this::addMaterials);
        arViewModel.getClickMaterialLive().observe(getViewLifecycleOwner(), this::addMaterial);
        arViewModel.getCurrentMaterialLive().observe(getViewLifecycleOwner(), new Observer<ArMaterial>() {
            @Override
            public void onChanged(@Nullable ArMaterial arMaterial) {
                // The grid highlight follows the applied material even while the page is hidden;
                // the panel layout changes only while it is visible.
                updateMaterial(arMaterial);
                if (isSupportVisible()) {
                    if (arMaterial != null) {
                        hideKeyboard();
                        adjustPanelPadding();
                    } else {
                        resetComponent();
                    }
                }
            }
        });
        arViewModel.getMaterialResultLive().observe(getViewLifecycleOwner(), new Observer<ArMaterial>() {
            @Override
            public void onChanged(@Nullable ArMaterial material) {
                // Ignores results for materials not in the grid and results that arrive while this
                // page or its parent is hidden.
                if (mediaAdapter == null || mediaAdapter.getPosition(material) == -1) {
                    return;
                }
                if (getParentFragment() != null && (getParentFragment().isHidden()
                        || !getParentFragment().getUserVisibleHint())) {
                    return;
                }
                // A finished result collapses the keyboard only when no download is running and
                // the material is not already selected.
                if (getUserVisibleHint() && !isHidden()
                        && material != null && !ArMaterialManager.getInstance().isDownloading()
                        && !arViewModel.isSelectedMaterial(material)) {
                    hideKeyboard();
                    adjustPanelPadding();
                }
            }
        });
        searchViewModel.getHotKeywords().observe(getViewLifecycleOwner(), new Observer<List<String>>() {
            @Override
            public void onChanged(@Nullable List<String> hotWords) {
                if (0 != 0) {
                    ViewUtils.fadeOut(binding.resultList, 200L);
                    ViewUtils.slideToY(binding.listContainer, 0, 200L);
                    mediaAdapter.setItems(null, true);
                } else {
                    // Hot keywords become the horizontal hashtag row above the grid.
                    materialAdapter.setItems(AdapterDataBuilder.create()
                            .addItems(hotWords, ArHashtagHolder.class).build());
                }
            }
        });
        searchViewModel.getCachedResults().observe(getViewLifecycleOwner(), new Observer<List<BaseItem>>() {
            @Override
            public void onChanged(@Nullable List<BaseItem> media) {
                // Ends any load-more spinner before the list is replaced.
                binding.refreshLayout.finishLoadMore();
                if (0 != 0) {
                    mediaAdapter.setItems(null, true);
                } else {
                    ViewUtils.fadeIn(binding.historyList, 200L);
                    ViewUtils.fadeIn(binding.resultList, 200L);
                    // The container slides down 30dp to make room for the hashtag row, which fades
                    // in with it.
                    ViewUtils.slideToY(binding.listContainer, DeviceUtils.dipToPx(30.0F), 200L);
                    mediaAdapter.setItems(media);
                    // selectByData reapplies the highlight of the current material after the list
                    // is replaced.
                    mediaAdapter.selectByData(arViewModel.getCurrentMaterialLive().getValue());
                }
            }
        });
        searchViewModel.getArResults().observe(getViewLifecycleOwner(), new Observer<List<BaseItem>>() {
            @Override
            public void onChanged(@Nullable List<BaseItem> arMaterials) {
                binding.refreshLayout.finishLoadMore();
                if (0 != 0) {
                    mediaAdapter.setItems(null, true);
                } else {
                    ViewUtils.fadeIn(binding.historyList, 200L);
                    // AR results replace the grid without showing the hashtag row.
                    mediaAdapter.setItems(arMaterials);
                    mediaAdapter.selectByData(arViewModel.getCurrentMaterialLive().getValue());
                }
            }
        });
        searchViewModel.getLoading().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isLoading) {
                if (isLoading != null && isLoading) {
                    // A new load hides both lists, empties the grid and shows the progress
                    // indicator; false only hides the progress indicator.
                    ViewUtils.fadeOut(binding.historyList, 200L);
                    ViewUtils.fadeOut(binding.resultList, 200L);
                    ViewUtils.slideToY(binding.listContainer, 0, 200L);
                    ViewUtils.fadeIn(binding.loadingProgress, 200L);
                    binding.refreshLayout.finishLoadMore();
                    mediaAdapter.setItems(null, false);
                } else {
                    ViewUtils.fadeOut(binding.loadingProgress, 200L);
                }
            }
        });
        searchViewModel.getHasResults().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean hasResults) {
                // A null or false value disables load-more for the current keyword.
                if (hasResults != null && hasResults) {
                    binding.refreshLayout.setNoMoreData(false);
                } else {
                    binding.refreshLayout.setNoMoreData(true);
                }
            }
        });

        searchViewModel.getErrorMessage().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String msg) {
                // A null or empty message hides the title and lifts the search bar; a message is
                // shown above the bar, which slides 35dp down.
                if (TextUtils.isEmpty(msg)) {
                    binding.titleText.setText("");
                    ViewUtils.fadeOut(binding.titleText, 200L);
                    ViewUtils.slideToY(binding.searchBar, 0, 200L);
                } else {
                    binding.titleText.setText(msg);
                    ViewUtils.fadeIn(binding.titleText, 200L);
                    ViewUtils.slideToY(binding.searchBar, DeviceUtils.dipToPx(35.0F), 200L);
                }
            }
        });

        bottomViewModel.getVisibleLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isCollapse) {
                // Only true collapses the panel; false and null are ignored.
                if (isCollapse != null && isCollapse == true) {
                    hideKeyboard();
                    adjustPanelPadding();
                }
            }
        });
        bottomViewModel.getDragStateLive().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer state) {
                if (binding != null && state != null) {
                    // Values other than 1, 2 and 3 leave both dividers unchanged.
                    switch (state) {
                        case 1: {
                            binding.divider2.setVisibility(View.GONE);
                            binding.divider1.setVisibility(View.VISIBLE);
                            break;
                        }
                        case 2: {
                            binding.divider2.setVisibility(View.VISIBLE);
                            binding.divider1.setVisibility(View.VISIBLE);
                            break;
                        }
                        case 3: {
                            binding.divider2.setVisibility(View.GONE);
                            binding.divider1.setVisibility(View.GONE);
                            break;
                        }
                    }
                }

            }
        });

        bottomViewModel.getKeyEventLiveData().observe(getViewLifecycleOwner(), new Observer<KeyEvent>() {
            @Override
            public void onChanged(@Nullable KeyEvent event) {
                if (event == null) {
                    return;
                }
                int keyCode = event.getKeyCode();
                // Volume keys dismiss the keyboard; other keys only go on to the reset below.
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    binding.searchEditText.clearFocus();
                    SoftKeyboardListener.hideKeyboard(binding.searchEditText);
                }
                // Posting null marks the event as consumed so it is not handled again; the null
                // check above returns early on that value.
                bottomViewModel.getKeyEventLiveData().postValue(null);
            }
        });

        // Without a source the search starts with an empty keyword; with one, the source text is
        // typed into the field and the watcher runs the search.
        if (TextUtils.isEmpty(searchViewModel.getSource())) {
            searchViewModel.setKeyword("");
        } else {
            binding.searchEditText.setText(searchViewModel.getSource());
        }
    }

    @Override
    public void animateOutLegacy() {
        super.animateOutLegacy();
        if (binding != null) {
            // Puts the panel back at translation 0 with no padding and clears the seek bars, so
            // the next entry starts in the keyboard layout.
            binding.roundLayout.setTranslationY(0);
            binding.roundLayout.setPadding(0, 0, 0, 0);
            resetComponent();
        }
        bottomViewModel.setTabVisible(true);
    }

    private void hideKeyboard() {
        if (binding != null) {
            binding.searchEditText.clearFocus();
            SoftKeyboardListener.hideKeyboard(binding.searchEditText);
        }
    }

    /**
     * Moves the panel down so the seek bars show above the tabs; for example, with the default
     * 350dp height the padding is 490 - 350 = 140dp, and a 300dp height gives 190dp.
     */
    private void adjustPanelPadding() {
        if (binding == null) {
            return;
        }
        bottomViewModel.setTabVisible(true);
        int padding = DeviceUtils.dipToPx(490.0F) - keyboardHeight;
        ViewUtils.slideToY(binding.roundLayout, padding, 200L);
        binding.roundLayout.setPadding(0, 0, 0, padding);
        // Run after the slide so the seek bars match the current material.
        updateComponentMode();
    }

    private void updateComponentMode() {
        ArMaterial presentMaterial = arViewModel.getCurrentMaterialLive().getValue();
        if (presentMaterial == null) {
            resetComponent();
            return;
        }
        MaterialLevelManager m = MaterialLevelManager.getInstance();
        binding.arSeekComponent.enableMusic(presentMaterial.isBgm());
        // Mode 1 shows both bars, 2 only beauty and 3 only makeup; an adjustable material with
        // neither bar leaves the mode as it was.
        if (ArMaterialUtils.hasAdjustableLevel(presentMaterial)) {
            boolean makeupSeekBar = ArMaterialUtils.hasMakeupSeekbar(presentMaterial);
            boolean beautySeekBar = ArMaterialUtils.hasBeautySeekbar(presentMaterial);
            if (beautySeekBar && makeupSeekBar) {
                binding.arSeekComponent.setComponentMode(1);
                // The default position is the material level as a fraction, for example a make
                // level of 70 gives 0.7, paired with the saved level from MaterialLevelManager.
                binding.arSeekComponent.setSeekBarDefault(true, presentMaterial.getMakeLevel() / 100f, m.getMakeLevel(presentMaterial));
                binding.arSeekComponent.setSeekBarDefault(false, presentMaterial.getBeautyLevel() / 100f, m.getBeautyLevel(presentMaterial));
            } else if (beautySeekBar) {
                binding.arSeekComponent.setComponentMode(2);
                binding.arSeekComponent.setSeekBarDefault(false, presentMaterial.getBeautyLevel() / 100f, m.getBeautyLevel(presentMaterial));
            } else if (makeupSeekBar) {
                binding.arSeekComponent.setComponentMode(3);
                binding.arSeekComponent.setSeekBarDefault(true, presentMaterial.getMakeLevel() / 100f, m.getMakeLevel(presentMaterial));
            }
        } else {
            binding.arSeekComponent.setComponentMode(0);
        }
    }

    @Override
    public void animateInLegacy() {
        super.animateInLegacy();
        // Focusing the field when the page animates in opens the keyboard at once.
        MainThreadHelper.runOnMain(focusRunnable);
    }

    @Override
    public void animateOutCompat() {
        super.animateOutCompat();
        // Drops a focus request still queued from animateInLegacy so the keyboard does not open
        // after the page leaves.
        MainThreadHelper.removeFromMain(focusRunnable);
        hideKeyboard();
        bottomViewModel.setTabVisible(true);
    }

    private Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted runnables can run after the view or activity is gone, so both are checked
            // before touching the field.
            if (binding != null && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                binding.searchEditText.requestFocus();
                SoftKeyboardListener.showKeyboard(binding.searchEditText);
            }
        }
    };

    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding != null && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                String keyword = binding.searchEditText.getText().toString().trim();
                // A new keyword turns load-more back on, since a previous search may have disabled
                // it.
                binding.refreshLayout.setNoMoreData(false);
                searchViewModel.setKeyword(keyword);
            }
        }
    };

    public void addMaterials(List<ArMaterial> arMaterials) {
        if (arMaterials != null) {
            for (ArMaterial material : arMaterials) {
                addMaterial(material);
            }
        }
    }

    @Override
    public void onHide() {
        // Clears the entry pick and the source so a stale source does not prefill the next search.
        searchViewModel.lastSelected = null;
        searchViewModel.setSource(null);
    }

    public void updateMaterial(ArMaterial material) {
        if (mediaAdapter != null) {
            mediaAdapter.selectByData(material);
        }
    }

    public void addMaterial(ArMaterial material) {
        if (material != null) {
            // Null materials are skipped; otherwise the grid item holding this material is
            // refreshed.
            mediaAdapter.notifyEntityChanged(material);
        }
    }
}
