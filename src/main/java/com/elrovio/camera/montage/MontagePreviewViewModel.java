package com.elrovio.camera.montage;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.elrovio.camera.montage.bean.MontageAdjustManager;
import com.elrovio.materialmanager.DownloadQueue;
import com.elrovio.materialmanager.DownloadTask;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;

import app.beauty.prefs.SubscribePrefs;
import app.material.MaterialUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The montage panel's groups (for the current gender), each group's materials, the material the
 * user picks and the engine commands that apply it, and the downloads of materials.
 */
public class MontagePreviewViewModel extends AndroidViewModel {

    private final MutableLiveData<List<MontageGroup>> groupsData = new MutableLiveData<>();
    private final MutableLiveData<MontageMaterial> selectedLiveData = new MutableLiveData<>();
    private final MutableLiveData<MontageMaterial> materialUpdateEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> refreshPageEvent = new MutableLiveData<>();
    private final Map<String, List<MontageMaterial>> materials = new HashMap<>();
    private final DownloadQueue downloadQueue = new DownloadQueue();
    private List<MontageGroup> groups;
    private int currentGroupIndex;
    private int currentGroupType;
    private boolean refreshNeeded;

    public MontagePreviewViewModel(@NonNull Application application) {
        super(application);
        loadGroups();
    }

    /** Reads the groups of the current gender that the montage can change, off the main thread. */
    public void loadGroups() {
        TaskExecutor.submitFast(new TimedTask("MONTAGE-PREVIEW-GROUPS") {
            @Override
            public void execute() {
                List<MontageGroup> list = new ArrayList<>();
                for (MontageGroup group : MontageDataManager.getInstance().getGroupsByGender(MontageAdjustManager.getInstance().getGenderCode())) {
                    if (MontageItemFilter.isAllowed(group.getType())) {
                        list.add(group);
                    }
                }
                groups = list;
                synchronized (materials) {
                    materials.clear();
                }
                groupsData.postValue(list);
            }
        });
    }

    public List<MontageGroup> getGroups() {
        return groups;
    }

    public MutableLiveData<List<MontageGroup>> getGroupsData() {
        return groupsData;
    }

    /** The materials of a group (by category id), read once and kept unless reload is true. */
    public List<MontageMaterial> getMaterials(String categoryId, boolean reload) {
        synchronized (materials) {
            List<MontageMaterial> list = materials.get(categoryId);
            if (list == null || reload) {
                list = new ArrayList<>(MontageDataManager.getInstance().getMaterials(categoryId, MontageAdjustManager.getInstance().getGenderCode()));
                // A part with an adjust page (face, eyes, eyebrows, mouth) starts with the adjust
                // button: a locked item, whose tap opens the adjust panel.
                int page = getPageIndex(categoryId);
                if (page >= 0 && Arrays.asList(2, 4, 5, 6).contains(groups.get(page).getType())) {
                    MontageMaterial adjust = new MontageMaterial();
                    adjust.setState(MontageMaterial.State.STATE_LOCKED);
                    adjust.setKey("adjust");
                    adjust.setCategoryId(categoryId);
                    list.add(0, adjust);
                }
                materials.put(categoryId, list);
            }
            return list;
        }
    }

    /** The material a page's user clicked; the panel reacts to it. */
    public MutableLiveData<MontageMaterial> getSelectedLiveData() {
        return selectedLiveData;
    }

    public MutableLiveData<MontageMaterial> getMaterialClickEvent() {
        return selectedLiveData;
    }

    /** A material whose download state changed. */
    public MutableLiveData<MontageMaterial> getMaterialUpdateEvent() {
        return materialUpdateEvent;
    }

    public MutableLiveData<Boolean> getRefreshPageEvent() {
        return refreshPageEvent;
    }

    public int getCurrentGroupIndex() {
        return currentGroupIndex;
    }

    public void setCurrentGroupIndex(int currentGroupIndex) {
        this.currentGroupIndex = currentGroupIndex;
    }

    public void setCurrentGroupType(int currentGroupType) {
        this.currentGroupType = currentGroupType;
    }

    /** The type of the group shown last. */
    public int getSelectedType() {
        return currentGroupType;
    }

    public boolean isRefreshNeeded() {
        return refreshNeeded;
    }

    public void setRefreshNeeded(boolean refreshNeeded) {
        this.refreshNeeded = refreshNeeded;
    }

    /** The pager page of a group, -1 when the group is not shown. */
    public int getPageIndex(String categoryId) {
        if (groups != null && categoryId != null) {
            for (int i = 0; i < groups.size(); i++) {
                if (categoryId.equals(groups.get(i).getCategoryId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public int getGroupPosition(String categoryId) {
        return getPageIndex(categoryId);
    }

    /** A paid material must be bought unless it was unlocked or the app is bought. */
    public boolean needPurchase(MontageMaterial material) {
        return material.getMaterialIsPaid() == 1 && !material.isRewarded() && !SubscribePrefs.isPurchaseApp();
    }

    /** Marks the material as the selected one of its group. */
    public void selectMaterial(MontageMaterial material) {
        for (MontageMaterial item : getMaterials(material.getCategoryId(), false)) {
            item.setSelected(item == material || item.getKey().equals(material.getKey()));
        }
    }

    /** The engine command that loads the material's resources into the current group's part. */
    public List<String> getMaterialActions(MontageMaterial material) {
        List<String> actions = new ArrayList<>();
        String path = material.getResourcePath();
        if (path == null) {
            return actions;
        }
        String tag = MontageItemFilter.getPartTag(currentGroupType);
        if (tag.isEmpty()) {
            tag = MontageItemFilter.getMaskTag(currentGroupType);
        }
        actions.add("RELOAD;" + tag + ";" + path + File.separator);
        return actions;
    }

    /** The commands of the material at index in the current group. */
    public List<String> getSelectedActions(int index) {
        if (groups == null || currentGroupIndex < 0 || currentGroupIndex >= groups.size()) {
            return new ArrayList<>();
        }
        List<MontageMaterial> list = getMaterials(groups.get(currentGroupIndex).getCategoryId(), false);
        if (index < 0 || index >= list.size()) {
            return new ArrayList<>();
        }
        return getMaterialActions(list.get(index));
    }

    /** Downloads and unzips the material; its group's page is told when it is ready or failed. */
    public void downloadMaterial(MontageMaterial material) {
        if (downloadQueue.isQueued(material.getFileUrl()) || downloadQueue.isDownloading(material.getFileUrl())) {
            return;
        }
        material.setPending(true);
        materialUpdateEvent.postValue(material);
        DownloadTask task = DownloadTask.create(material.getFileUrl(), MontageConfig.getDownloadBaseDir() + material.getFileName(true))
                .setFinishListener((t, savePath) -> {
                    MaterialUtils.unzipFile(savePath, material.getMontageDir());
                    new File(savePath).delete();
                    material.setPending(false);
                    materialUpdateEvent.postValue(material);
                })
                .setFailListener((t, e) -> {
                    material.setPending(false);
                    materialUpdateEvent.postValue(material);
                });
        downloadQueue.enqueueFirst(task);
    }
}
