/*
 * Shows one AR material group as a five-column grid inside a pager page and keeps it in step with
 * the shared ArGroupViewModel. The constructor builds the RecyclerView, then setupRecyclerView
 * creates the adapter, then observeData wires click listeners and LiveData observers. Because this
 * happens inside the constructor, a subclass that overrides observeData runs it before its own
 * field initializers. Data arrives through showGroup, which sets ready and builds rows via
 * buildItems. Until then, and after resetGroup, the refresh, select and scroll callbacks do
 * nothing. Impression analytics fire on scroll and on page show, but only while this panel's
 * groupIndex is the pager's current position.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arChild;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils;
import com.elrovio.camera.ar.ArSubsManager;
import com.elrovio.camera.beauty.ArAnalyAgent;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.ViewUtils2;
import com.elrovio.util.common.BaseCallback2;
import com.elrovio.widget.recycler.AdapterDataBuilder;
import com.elrovio.widget.recycler.BaseItem;
import com.telriren.twocamera.onefoto.BpCameraViewModel;
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunctionViewModel;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArGroupViewModel;
import com.zenralor.sweetphoto.bean.ArMaterial;
import com.zenralor.sweetphoto.bean.ArMaterialGroup;

import app.beauty.prefs.CameraConfig2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ViewConstructor")
public class BaseArGroupPanel extends FrameLayout {

    protected Activity activity;
    protected LifecycleOwner lifecycleOwner;
    protected RecyclerView recyclerView;
    protected ArChildView adapter;
    /**
     * Pager position this panel shows. It stays -1 until showGroup runs, so exposure reports are
     * skipped until a group is bound.
     */
    public int groupIndex = -1;
    protected ArMaterialGroup currentGroup;
    /**
     * Pager adapter, read only for its current position to tell whether this panel is the visible
     * page.
     */
    protected ArGroupPagerAdapter pageState;
    /**
     * True between showGroup and resetGroup. The LiveData callbacks check it so that updates
     * arriving before a group is bound are dropped; scroll requests are parked in
     * pendingScrollNumber instead.
     */
    protected boolean ready;
    /**
     * Material number requested through scrollPositionLive while the panel was not ready; -1 means
     * nothing is pending. showGroup consumes it.
     */
    private int pendingScrollNumber = -1;
    public BottomFunctionViewModel bottomFunctionModel;
    public ArGroupViewModel arViewModel;
    public BpCameraViewModel cameraViewModel;

    /**
     * Receives exposure events from ViewUtils2.reportExposure for visible holders. Only material
     * holders that carry item data are counted.
     */
    private BaseCallback2<Integer, RecyclerView.ViewHolder> exposureCallback = new BaseCallback2<Integer, RecyclerView.ViewHolder>() {
        @Override
        public void onCallback(Integer exposureEvent, RecyclerView.ViewHolder holder) {
            // 2 is the impression event
            if ((holder instanceof ArMaterialHolder) && (exposureEvent == 2)) {
                ArMaterialHolder arMaterialHolder = (ArMaterialHolder) holder;
                if (arMaterialHolder.getItem() == null || arMaterialHolder.getItem().getData() == null) {
                    return;
                }
                int groupNumber = ((ArMaterial) arMaterialHolder.getItem().getData()).getGroupNumber();
                int materialNumber = ((ArMaterial) arMaterialHolder.getItem().getData()).getNumber();
                // The view model's markCounted decides whether this group/material pair still
                // needs logging. Only a true result posts the impression event through
                // TaskExecutor.
                if (arViewModel.markCounted(groupNumber, materialNumber)) {
                    TaskExecutor.postFast("onCallback", () -> {
                        HashMap<String, String> param = new HashMap<>(4);
                        param.put("AR分类", com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialUtils.Companion.getTypeName(groupNumber));
                        param.put("AR素材ID", com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialUtils.Companion.getMaterialTag(materialNumber));
                        AnalyticsAgent2.logEvent("selfie_ar_imp", param);
                    });
                }
            }
        }
    };

    public BaseArGroupPanel(@NonNull Context context, LifecycleOwner lifecycleOwner, ArGroupPagerAdapter pagerAdapter) {
        super(context);

        // The context must be a FragmentActivity. It is cast to Activity here and to
        // FragmentActivity for the activity-scoped view models, so all panels of the same activity
        // share the same model instances.
        activity = (Activity) context;
        this.lifecycleOwner = lifecycleOwner;
        this.pageState = pagerAdapter;
        bottomFunctionModel = ViewModelProviders.of(((FragmentActivity) context)).get(BottomFunctionViewModel.class);
        arViewModel = ViewModelProviders.of(((FragmentActivity) context)).get(ArGroupViewModel.class);
        cameraViewModel = ViewModelProviders.of(((FragmentActivity) context)).get(BpCameraViewModel.class);
        // -1 is MATCH_PARENT for both dimensions.
        setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(-1, -1));
        // Top padding comes from the spacing decoration and bottom padding is one item height.
        // With clipping turned off, rows scroll through the padding instead of being cut at its
        // edge.
        recyclerView.setPadding(0, SpacingDecoration.Companion.getTopPadding(), 0, ArMaterialHolder.itemHeight);
        recyclerView.setClipToPadding(false);
        recyclerView.setClipChildren(false);
        // setupRecyclerView must run first because observeData registers listeners on the adapter
        // it creates.
        setupRecyclerView();
        observeData();
    }

    public void exposeVisibleItems() {
        if (pageState == null || pageState.getCurrentPosition() != groupIndex) {
            return;
        }
        ViewUtils2.reportExposure(recyclerView, false, exposureCallback);
    }

    protected void observeData() {
        // Click listeners are registered per item data type: ArMaterial rows go to
        // onMaterialClicked and icon rows (ArChildItem) go to onItemClicked. The false return
        // value is handed back to the adapter.
        adapter.setItemClickListener((pos, material) -> {
            onMaterialClicked(pos, material);
            return false;
        }, ArMaterial.class);
        adapter.setItemClickListener((pos, data) -> {
            onItemClicked(pos, data);
            return false;
        }, ArChildItem.class);
        // Download, recommend and click updates all refresh a single row. refreshMaterial ignores
        // them unless the panel is ready and the material belongs to the bound group.
        arViewModel.getDownloadMaterialLive().observe(lifecycleOwner, this::refreshMaterial);
        arViewModel.getRecommendMaterialLive().observe(lifecycleOwner, this::refreshMaterial);
        arViewModel.getMaterialListLive().observe(lifecycleOwner, this::refreshMaterials);
        arViewModel.getClickMaterialLive().observe(lifecycleOwner, this::refreshMaterial);
        arViewModel.getCurrentMaterialLive().observe(lifecycleOwner, this::onMaterialSelected);
        // A scroll request is applied at once when ready; otherwise it is parked until showGroup.
        arViewModel.getScrollPositionLive().observe(lifecycleOwner, scrollNumber -> {
            if (scrollNumber == null) {
                return;
            }
            if (ready) {
                scrollToMaterial(scrollNumber);
                return;
            }
            pendingScrollNumber = scrollNumber;
        });
    }

    protected void setupRecyclerView() {
        adapter = new ArChildView(activity);
        adapter.putExtra(ArMaterialHolder.PORTRAIT_MODE, arViewModel.isPortraitMode());
        // Five columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingDecoration());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll re-reports the visible items, so newly exposed materials get
                // logged.
                exposeVisibleItems();
            }
        });
    }


    /**
     * Called when the pager shows this page. Nothing is reported while no group is bound.
     */
    public void onPageShown() {
        if (currentGroup != null) {
            exposeVisibleItems();
        }
    }

    /**
     * Clears the rows and marks the panel not ready, so callbacks stop touching the adapter until
     * the next showGroup.
     */
    protected void resetGroup() {
        ready = false;
        adapter.setItems(null, false);
    }

    /**
     * Binds a group. The fields are set before buildItems runs, because subclasses may read
     * currentGroup from it. The selection comes from the view model's current material, so a
     * selection made on another page shows here too.
     */
    protected void showGroup(int index, ArMaterialGroup group) {
        Runnable runnable = () -> {
            ready = true;
            groupIndex = index;
            currentGroup = group;
            adapter.setMaterialGroup(currentGroup);
            adapter.setArViewModel(arViewModel);
            ArMaterial selectedMaterial = arViewModel.getCurrentMaterialLive().getValue();
            adapter.setItems(buildItems(index, currentGroup));
            adapter.selectByData(selectedMaterial);
            // A parked scroll wins over scrolling to the selected material. It is cleared only if
            // its material was found; otherwise it stays pending and the selected material is
            // scrolled to instead.
            if (pendingScrollNumber != -1 && scrollToMaterial(pendingScrollNumber)) {
                pendingScrollNumber = -1;
            } else if (selectedMaterial != null) {
                scrollToMaterial(selectedMaterial.getNumber());
            }
        };
        runnable.run();
    }

    protected void onItemClicked(int pos, ArChildItem data) {
        // A type 1 icon clears the IP store tip flag and binds the activity with a label chosen by
        // portrait mode. This runs even when no group is bound.
        if (data.getType() == 1 && activity != null) {
            CameraConfig2.setIpStoreTipShown(false);
            ArSubsManager.getInstance().bindActivityGroup(activity, arViewModel.isPortraitMode() ? "人像美颜" : "自拍", arViewModel);
        }
        ArMaterialGroup group = currentGroup;
        if (group == null) {
            return;
        }
        // Turns the adapter position into the group's analytics position string.
        String pos2 = group.getGroupAnalyPosition(pos);
        // Video mode reports a material switch; other modes report a material click.
        if (arViewModel.isVideoMode()) {
            ArAnalyAgent.reportVideoArMaterialSwitch(data.getType(), pos2, group.getNumber(), false);
        } else {
            ArAnalyAgent.reportArMaterialClick(false, data.getType(), group.getNumber(), pos2, arViewModel.getAnalyTag(), false);
        }
    }

    /**
     * Only materials whose group number matches the bound group are refreshed.
     */
    public void refreshMaterial(ArMaterial material) {
        if (!ready) {
            return;
        }
        if (material == null || currentGroup == null || currentGroup.getNumber() != material.getGroupNumber()) {
            return;
        }
        adapter.refreshItem(material);
    }

    /**
     * Material clicks are delegated to the view model together with the bound group and the
     * adapter position.
     */
    protected void onMaterialClicked(int position, ArMaterial material) {
        arViewModel.onMaterialClick(material, currentGroup, position);
    }

    /**
     * Applies refreshMaterial to each element. A null list is ignored.
     */
    public void refreshMaterials(List<ArMaterial> materialList) {
        if (!ready) {
            return;
        }
        if (materialList == null) {
            return;
        }
        for (ArMaterial material : materialList)
            refreshMaterial(material);
    }

    /**
     * Builds the adapter rows: materials first, then an IP store icon if the group is flagged. In
     * portrait mode a copy of the list is filtered of special materials; otherwise the group's own
     * list goes to the builder.
     */
    protected List<? extends BaseItem> buildItems(int group, ArMaterialGroup data) {
        List<ArMaterial> items;
        if (arViewModel.isPortraitMode()) {
            items = new ArrayList<>(data.getMaterials());
            Iterator<ArMaterial> iterator = items.iterator();
            while (iterator.hasNext()) {
                ArMaterial material = iterator.next();
                if (ArMaterialUtils.isSpecialMaterial(material)) {
                    iterator.remove();
                }
            }
        } else {
            items = data.getMaterials();
        }
        AdapterDataBuilder builder = AdapterDataBuilder.create()
                .add(items, ArMaterialHolder.class);
        // The IP flag is read from currentGroup, which showGroup assigns to the same group before
        // calling this method.
        if (currentGroup.getIsIp() == 1) {
            builder.add(Arrays.asList(new ArChildItem(1, R.drawable.jump_ipstore_ic)), ArIconHolder.class);
        }
        return builder.build();
    }

    /**
     * The selection is updated on every page. The analytics event that follows is logged only for
     * the visible page, in portrait mode, with a non-null material.
     */
    public void onMaterialSelected(ArMaterial material) {
        if (!ready) {
            return;
        }
        if (adapter == null || currentGroup == null) {
            return;
        }
        adapter.selectByData(material);
        if (pageState.getCurrentPosition() != groupIndex) {
            return;
        }
        if (!arViewModel.isPortraitMode()) {
            return;
        }
        if (material == null) {
            return;
        }
        int position = adapter.getPosition(material);
        String pos = currentGroup.getGroupAnalyPosition(position);
        HashMap<String, String> map = new HashMap<>(4);
        map.put("AR素材位置", pos);
        map.put("AR素材id", "AR" + material.getId());
        map.put("ar_group", ArAnalyAgent.getArGroupName(currentGroup.getNumber()));
        AnalyticsAgent2.logEvent("beauty_ar_validclk", map);
    }

    /**
     * Finds the first row whose data is an ArMaterial with the given number and scrolls to it once
     * the main thread is idle. For example, rows [material 7, material 9, IP icon] and number 9
     * give position 1. It returns false when not ready, when number is -1, when there are no
     * items, or when no row matches, which lets showGroup keep a pending request.
     */
    @UiThread
    public boolean scrollToMaterial(int number) {
        if (!ready) {
            return false;
        }
        List<? extends BaseItem> items = adapter.getItems();
        if (number == -1 || items == null) {
            return false;
        }
        for (int i = 0; i < items.size(); i++) {
            Object data = items.get(i).getData();
            if (data instanceof ArMaterial && ((ArMaterial) data).getNumber() == number) {
                final int position = i;
                MainThreadHelper.postWhenIdle(() -> recyclerView.smoothScrollToPosition(position));
                return true;
            }
        }
        return false;
    }
}
