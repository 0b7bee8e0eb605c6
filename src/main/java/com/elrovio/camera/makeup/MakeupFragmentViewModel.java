/*
 * Backs the makeup panel. On construction it waits for the repository's first material list,
 * filters it, wraps it in a MakeupAdapter and publishes that adapter. Until that happens
 * categoryList is null, and the methods that read it have no null check. User picks flow through
 * selectMaterial, setMaterialAlpha and removeSelectedIds, which use the adapter's selection and a
 * map of MakeupParam keyed by makeup type. The map is posted through selectedParamsLiveData, and
 * the same instance is posted each time. The mode set by setMode picks the event names the report
 * methods send.
 */
package com.elrovio.camera.makeup;

import android.app.Application;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.quarerio.cameraselfie.telriren.sweetcamera.base.BaseVm;
import com.elrovio.camera.param.MakeupParam;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.DeviceTier;

import java.util.HashMap;
import java.util.List;

public class MakeupFragmentViewModel extends BaseVm {

    private MediatorLiveData<MakeupEntity> materialLiveData;

    private MakeupAdapter categoryList;

    private MutableLiveData<MakeupAdapter> categoryListLiveData = new MutableLiveData<>();


    /**
     * Set by setMode: in reportMaterialSlip 0, 2 and 3 pick the selfie, video and movie events,
     * and selectMaterial passes it to reportMaterialClick.
     */
    private int mode;

    /**
     * Current params keyed by makeup type; each post sends this same map rather than a copy, so
     * observers holding it see later edits.
     */
    private HashMap<Integer, MakeupParam> selectedParams = new HashMap<>(16);
    private MutableLiveData<Selection> selectionLiveData = new MutableLiveData<>();
    private MutableLiveData<HashMap<Integer, MakeupParam>> selectedParamsLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> changedLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getChangedLiveData() {
        return changedLiveData;
    }

    public MediatorLiveData<MakeupEntity> getMaterialLiveData() {
        // Created on the first call and wired to the repository's current entity, so later calls
        // return the same mediator and the source is added only once.
        if (materialLiveData == null) {
            materialLiveData = new MediatorLiveData<>();
            materialLiveData.addSource(
                    MakeupRepository.getInstance().getCurrentEntity(),
                    this.materialLiveData::setValue
            );
        }
        return materialLiveData;
    }

    public MutableLiveData<Selection> getSelectionLiveData() {
        return selectionLiveData;
    }

    /**
     * 设置页面类型
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public MutableLiveData<HashMap<Integer, MakeupParam>> getSelectedParamsLiveData() {
        return selectedParamsLiveData;
    }

    public boolean hasSelection() {
        return !selectedParams.isEmpty();
    }

    public void clearSelection() {
        // The adapter's selection is reset before the map is emptied, and the now empty map is
        // posted.
        categoryList.refreshSelection();
        selectedParams.clear();
        getSelectedParamsLiveData().postValue(selectedParams);
    }

    /**
     * 根据所选素材刷新
     */
    public void refreshSelectedParams() {
        // Low- and mid-tier devices return before anything is posted.
        if (DeviceTier.isLowEnd() || DeviceTier.isMidEnd()) {
            return;
        }

        for (MakeupCategoryHolder.CategoryItem category : categoryList.getCategories()) {
            // Only categories 3 and 10 are scanned, and within them only the two listed material
            // ids. When one of these is the item currently selected in its parent, that category's
            // params are rebuilt from it. The break leaves only the inner loop, so the other
            // category is still scanned.
            if (category.getCategory() == 3 || category.getCategory() == 10) {
                List<NoneMakeupViewHolder.NoneMakeupItem> items = categoryList.getItemsMap().get(category);
                for (NoneMakeupViewHolder.NoneMakeupItem item : items) {
                    if (item.getEntity() == null) {
                        continue;
                    }
                    int id = item.getEntity().getMaterialId();
                    if (id == 3100002 || id == 3300005) {
                        if (categoryList.findSelected((MakeupCategoryHolder.CategoryItem) item.getParent()) == item) {
                            int type = category.getCategory();
                            MakeupUtils.removeParams(selectedParams, type);
                            if (item.getEntity() != null) {
                                MakeupParam param = MakeupUtils.createParam(type, item.getEntity());
                                if (param != null) {
                                    selectedParams.put(param.getMakeupType(), param);
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }
        // Posted whether or not anything changed.
        getSelectedParamsLiveData().postValue(selectedParams);
    }

    public void postSelectedParams() {
        getSelectedParamsLiveData().postValue(selectedParams);
    }

    public void reportCancel(int mode) {
        // Only modes 0 and 2 have a cancel event; any other mode logs nothing.
        String event = null;
        switch (mode) {
            case 0:
                event = "selfie_clk_makeup_cancel";
                break;
            case 2:
                event = "video_clk_makeup_cancel";
                break;
            default:
                break;
        }

        if (event != null) {
            AnalyticsAgent2.logEventSimple(event);
        }
    }


    public MutableLiveData<MakeupAdapter> getCategoryListLiveData() {
        return categoryListLiveData;
    }

    public boolean selectMaterial(NoneMakeupViewHolder.NoneMakeupItem item) {
        // A remote material not yet downloaded only starts a download and returns false, leaving
        // the selection alone. Internal or downloaded materials, and the empty item whose entity
        // is null, go on to the selection step and return true.
        if (item.getEntity() != null && !item.getEntity().isInternal() && !item.getEntity().isDownloaded()) {
            MakeupRepository.getInstance().startDownload(item.getEntity());
            return false;
        } else {
            // Params change only if the adapter already reports this item as selected in its
            // category, so the adapter's selection must be updated before this call. For the empty
            // item, the category's params are removed and nothing is added.
            if (categoryList.findSelected((MakeupCategoryHolder.CategoryItem) item.getParent()) == item) {
                reportMaterialClick(mode, item);

                MakeupCategoryHolder.CategoryItem category = (MakeupCategoryHolder.CategoryItem) item.getParent();
                int type = category.getCategory();
                MakeupUtils.removeParams(selectedParams, type);
                if (item.getEntity() != null) {
                    MakeupParam param = MakeupUtils.createParam(type, item.getEntity());
                    if (param != null) {
                        selectedParams.put(param.getMakeupType(), param);
                    }
                }
                getSelectedParamsLiveData().postValue(selectedParams);
            }
        }
        return true;
    }

    public void postSelectionOrClear(boolean clear) {
        // Posting null tells observers to drop every param, so they must accept null.
        getSelectedParamsLiveData().postValue(clear ? null : selectedParams);
    }


    private boolean matchesCategory(int id, MakeupCategoryHolder.CategoryItem category) {
        // An id matches the category with the same number; a filter-type id also matches category
        // 7.
        return category.getCategory() == id || (MakeupUtils.isFilterType(id) && category.getCategory() == 7);
    }


    public void setMaterialAlpha(int alpha, boolean confirm) {
        // Nothing happens without a selected item that has an entity. The alpha is always set in
        // memory, but only confirm saves it through the repository and logs the slider event.
        // setValue requires the main thread.
        NoneMakeupViewHolder.NoneMakeupItem selectedItem = categoryList.getSelectedItem();
        if (selectedItem != null && selectedItem.getEntity() != null) {
            selectedItem.getEntity().setAlpha(alpha);
            if (confirm) {
                MakeupRepository.getInstance().updateEntity(selectedItem.getEntity());
                reportMaterialSlip(selectedItem.getEntity());
            }

            Selection selection = new Selection(selectedItem.getEntity(), confirm);
            getSelectionLiveData().setValue(selection);
        }
    }


    /**
     * For each id present in selectedParams, every matching category is reset to its first item,
     * and an expanded category also raises changedLiveData; selectedParams itself is not edited
     * here.
     */
    public void removeSelectedIds(List<Integer> ids) {
        if (ids == null) {
            return;
        }
        for (int id : ids) {
            for (MakeupCategoryHolder.CategoryItem category : categoryList.getCategories()) {
                if (selectedParams.containsKey(id) && matchesCategory(id, category)) {
                    categoryList.selectFirstInCategory(category);
                    if (category.isExpanded()) {
                        getChangedLiveData().setValue(true);
                    }
                }
            }
        }
    }


    public void refreshCategoryMaterials(MakeupCategoryHolder.CategoryItem category) {
        // Only a collapsed category with a built item map is processed; its downloadable items
        // whose MakeupUtils.isHighVersion check is false start downloading.
        if (!category.isExpanded() && categoryList.getItemsMap() != null) {
            List<NoneMakeupViewHolder.NoneMakeupItem> items = categoryList.getItemsMap().get(category);
            if (items == null) {
                return;
            }
            for (NoneMakeupViewHolder.NoneMakeupItem item : items) {
                MakeupEntity material = item.getEntity();
                if (item.isDownloadable() && material != null && !MakeupUtils.isHighVersion(material.getVersionControl(), material.getMinVersion())) {
                    MakeupRepository.getInstance().startDownload(item.getEntity());
                }
            }
        }
    }


    /**
     * A non-static inner class, so each instance keeps a reference to this view model; applied
     * records whether setMaterialAlpha was called with confirm.
     */
    public class Selection {
        private MakeupEntity material;
        private boolean applied;

        public Selection(MakeupEntity material, boolean applied) {
            this.material = material;
            this.applied = applied;
        }

        public MakeupEntity getMaterial() {
            return material;
        }

        public boolean isApplied() {
            return applied;
        }

        public void setMaterial(MakeupEntity material) {
            this.material = material;
        }

        public void setApplied(boolean applied) {
            this.applied = applied;
        }
    }


    public MakeupFragmentViewModel(@NonNull Application application) {
        super(application);
        // observeForever has no lifecycle owner, so the observer removes itself after the first
        // emission, and later repository changes never rebuild categoryList. The adapter is built
        // and the params refreshed before the adapter is posted.
        MakeupRepository.getInstance().getEntitiesLiveData().observeForever(new Observer<SparseArray<List<MakeupEntity>>>() {
            @Override
            public void onChanged(@Nullable SparseArray<List<MakeupEntity>> entities) {
                SparseArray<List<MakeupEntity>> map = MakeupUtils.filterItems(entities, 1);
                categoryList = new MakeupAdapter(map);
                refreshSelectedParams();
                getCategoryListLiveData().postValue(categoryList);
                MakeupRepository.getInstance().getEntitiesLiveData().removeObserver(this);
            }
        });
    }


    public void reportCategoryClick(int mode, MakeupCategoryHolder.CategoryItem category) {
        // Logged only when the category is collapsed at the moment of the click; mode 2 sends the
        // video event and every other mode the selfie one.
        if (!category.isExpanded()) {
            AnalyticsAgent2.logEventWithParam(mode == 2 ? "video_clk_makeup_category" : "selfie_clk_makeup_category", "分类名称", getCategoryName(category.getCategory()));
        }
    }

    public void reportMaterialClick(int mode, NoneMakeupViewHolder.NoneMakeupItem item) {
        // A null entity is the empty choice, logged with the category name only when its parent is
        // a CategoryItem. A real material logs its id under a key made of the category name plus
        // the ID suffix.
        if (item.getEntity() == null) {
            String event = mode == 2 ? "video_clk_makeup_none" : "selfie_clk_makeup_none";
            if (item.getParent() instanceof MakeupCategoryHolder.CategoryItem) {
                AnalyticsAgent2.logEventWithParam(event, "分类名称", getCategoryName(((MakeupCategoryHolder.CategoryItem) item.getParent()).getCategory()));
            }
        } else {
            String event = mode == 2 ? "video_clk_makeup_material" : "selfie_clk_makeup_material";
            String key = getCategoryName(((MakeupCategoryHolder.CategoryItem) item.getParent()).getCategory()) + "素材ID";
            AnalyticsAgent2.logEventWithParam(event, key, String.valueOf(item.getEntity().getMaterialId()));
        }
    }

    /**
     * Type codes 3, 10, 4, 14 and 7 map to the lipstick, blush, eyebrow, hair dye and eye shadow
     * labels used as analytics parameters; any other type gives null.
     */
    private String getCategoryName(int type) {
        String category = null;
        switch (type) {
            case 3:
                category = "口红";
                break;
            case 10:
                category = "腮红";
                break;
            case 4:
                category = "眉毛";
                break;
            case 14:
                category = "染发";
                break;
            case 7:
                category = "眼影";
                break;
            default:
                break;
        }
        return category;
    }

    private void reportMaterialSlip(@NonNull MakeupEntity material) {
        // Keys are chosen by the derived type, which also covers contour (11) here. The field
        // mode, not an argument, picks the selfie, video or movie event, and any other mode logs
        // nothing.
        int type = material.getType();
        String idKey = "";
        String alphaKey = "";
        switch (type) {
            case 3:
                idKey = "口红素材ID";
                alphaKey = "口红滑竿值";
                break;
            case 4:
                idKey = "眉毛素材ID";
                alphaKey = "眉毛滑竿值";
                break;
            case 7:
                idKey = "眼妆素材ID";
                alphaKey = "眼妆滑竿值";
                break;
            case 10:
                idKey = "腮红素材ID";
                alphaKey = "腮红滑竿值";
                break;
            case 11:
                idKey = "修容素材ID";
                alphaKey = "修容滑竿值";
                break;
            case 14:
                idKey = "染发素材ID";
                alphaKey = "染发滑竿值";
                break;
            default:
                break;
        }
        HashMap<String, String> map = new HashMap<>(4);
        map.put(idKey, material.getMaterialId() + "");
        map.put(alphaKey, material.getAlpha() + "");
        switch (mode) {
            case 0:
                AnalyticsAgent2.logEventMap("selfie_clk_makeup_material_slip", map);
                break;
            case 2:
                AnalyticsAgent2.logEventMap("video_clk_makeup_material_slip", map);
                break;
            case 3:
                AnalyticsAgent2.logEventMap("movie_clk_makeup_material_slip", map);
                break;
            default:
                break;
        }
    }
}
