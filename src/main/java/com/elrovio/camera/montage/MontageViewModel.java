/*
 * Drives the montage screen: it syncs groups and then materials from the server into
 * MontageDataManager, downloads missing material archives, and decides whether the montage can be
 * shown. The constructor starts a background task that creates the download queue, records whether
 * local materials were empty, and calls fetchGroups. From there the group loader calls
 * fetchMaterials, the material loader calls applyAvailableMaterials, and either that method or the
 * last finished download calls setCurrentMaterial. State is published through LiveData with
 * postValue because this code runs on worker and network threads.
 */
package com.elrovio.camera.montage;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.elrovio.camera.ardata.BaseApi;
import com.elrovio.camera.montage.bean.MontageAdjustManager;
import com.elrovio.materialmanager.DownloadQueue;
import com.elrovio.materialmanager.DownloadTask;
import com.elrovio.util.GlideProxy;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.common.ClickUtils;
import com.elrovio.util.download.TimedTask;
import com.zenralor.sweetphoto.bean.ArMaterial;

import com.renvozo.global.billing.util.AppContext;
import app.material.MaterialUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MontageViewModel extends AndroidViewModel {
    private static final int NO_INDEX = -1;
    /**
     * A material gender of 3 marks new content for both gender codes 1 and 2 during material sync.
     */
    private final static int GENDER_BOTH = 0x03;
    private final static int GENDER_FEMALE = 0x02;
    private MutableLiveData<Boolean> initState = new MutableLiveData<>();
    private MutableLiveData<List<String>> categoryIds = new MutableLiveData<>();
    private MutableLiveData<Boolean> purchaseState = new MutableLiveData<>();
    private MutableLiveData<Boolean> dataReady = new MutableLiveData<>();
    private MutableLiveData<Boolean> materialReady = new MutableLiveData<>();
    private MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private MutableLiveData<Boolean> showMontage = new MutableLiveData<>();
    private MontageDataManager dataManager;
    private ArMaterial currentMaterial;
    /**
     * True when no local materials existed at init. setCurrentMaterial hides the montage while
     * this is true; a finished download clears it.
     */
    private boolean localDataEmpty;
    /**
     * Set only after unlockMaterial loads a material successfully. It is cleared by
     * releaseResources and whenever setCurrentMaterial hides the montage.
     */
    private boolean unlocked;
    /**
     * Fixed once at init from the local material count. It gates setShowMontage and the
     * post-download call to setCurrentMaterial.
     */
    private boolean needsInitialLoad;
    private DownloadQueue materialManager;
    public MontageViewModel(@NonNull Application application) {
        super(application);
        // The init work runs asynchronously, so dataManager and materialManager stay null until
        // that task has run. setCurrentMaterial checks dataManager for null.
        initMontageData();
    }

    private void applyAvailableMaterials() {
        boolean hasMissing = false;
        // download type 3: always, download type 2: only on Wi-Fi
        for (MontageMaterial material : dataManager.getMaterials()) {
            // Materials of any other download type are never queued here.
            if ((!material.isDownloaded() && material.getMaterialDownloadType() == 3) ||
                    (!material.isDownloaded() && com.renvozo.library.k.h.NetworkUtils.isWifi(AppContext.getContext()) && material.getMaterialDownloadType() == 2)) {
                hasMissing = true;
                GlideProxy.preload(material.getIconUrl());
                downloadMaterial(material);
            }
        }
        // When nothing had to be queued during the initial load, the montage decision is made
        // right away. Otherwise it waits for the download finish listener.
        if (!hasMissing && needsInitialLoad) {
            setCurrentMaterial(currentMaterial);
        }
    }

    private void initMontageData() {
        TaskExecutor.submitFast(new TimedTask("MONTAGE-DRESS-UP-INIT") {
            @Override
            public void execute() {
                materialManager = new DownloadQueue();

                dataManager = MontageDataManager.getInstance();

                int count = dataManager.getLocalMaterialCount();
                // With a count of 0, both flags become true and the montage stays hidden until
                // downloads finish.
                needsInitialLoad = localDataEmpty = (count <= 0);

                fetchGroups(getApplication());
            }
        });
    }

    public ArMaterial getCurrentMaterial() {
        return currentMaterial;
    }

    public MutableLiveData<Boolean> getPurchaseState() {
        return purchaseState;
    }

    public MutableLiveData<Boolean> getMaterialReady() {
        return materialReady;
    }

    public List<MontageGroup> getMontageGroups() {
        // Returns only the groups for the gender code currently held by MontageAdjustManager.
        int mGender = MontageAdjustManager.getInstance().getGenderCode();
        return dataManager.getGroupsByGender(mGender);
    }

    public MutableLiveData<Boolean> getShowMontage() {
        return showMontage;
    }

    public MutableLiveData<List<String>> getCategoryIds() {
        return categoryIds;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public boolean isShowMontage() {
        return showMontage.getValue() != null && showMontage.getValue();
    }

    public void requestMaterialData() {
        // Only materials of group number 6 are unlocked. isFastClick drops rapid repeat calls
        // before the slow task is queued.
        if (this.currentMaterial != null && this.currentMaterial.getGroupNumber() == 6 && !ClickUtils.isFastClick()) {
            TaskExecutor.submitSlow(new TimedTask("MONTAGE_DATA_INIT") {
                @Override
                public void execute() {
                    unlockMaterial(currentMaterial);
                }
            });
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        releaseResources();
    }

    public void fetchMaterials() {
        new MaterialListLoader(getApplication()).execute();
    }

    class MaterialListLoader extends BaseApi<MontageMaterialJsonBean> {

        MaterialListLoader(Context context) {
            super(context);
        }

        @Override
        protected String getUrl(Context context) {
            return MontageConfig.getMaterialRequestUrl();
        }

        @NonNull
        @Override
        protected String getTag() {
            return MaterialListLoader.class.getName();
        }

        @Override
        protected void handleResult(Context context, @Nullable MontageMaterialJsonBean result) {
            // A null or empty response ends the chain here: applyAvailableMaterials does not run,
            // so nothing is downloaded and setCurrentMaterial is not called.
            if (result == null || result.getMontageMaterialData() == null || result.getMontageMaterialData().size() <= 0) {
                return;
            }

            HashSet<String> insertIds = new HashSet<>();
            List<String> localMaterialIds = dataManager.getMaterialIds();
            List<MontageMaterialJsonBean.MontageMaterialData> updatedMaterials = result.getMontageMaterialData();

            // With no stored update stamp this is the first sync: store the stamp and insert every
            // server material.
            if (TextUtils.isEmpty(MontageConfig.getMaterialUpdate())) {
                MontageConfig.setMaterialUpdate(result.getUpdate());
                dataManager.insertMaterials(updatedMaterials);
            } else if (!TextUtils.isEmpty(MontageConfig.getMaterialUpdate())) {
                MontageConfig.setMaterialUpdate(result.getUpdate());
                List<MontageMaterial> allLocalMaterials = dataManager.getMaterials();
                for (MontageMaterial localMaterial : allLocalMaterials) {
                    boolean shouldRemove = true;
                    for (MontageMaterialJsonBean.MontageMaterialData updatedMaterial : updatedMaterials) {
                        // localMaterialIds was read before any inserts, so a newly inserted id
                        // still counts as not local on later outer passes. insertIds keeps it from
                        // being inserted again.
                        if (!localMaterialIds.contains(updatedMaterial.getMaterialId())) {
                            if (insertIds.contains(updatedMaterial.getMaterialId())) {
                                continue;
                            }
                            // Gender 3 sets the selected flag for both codes 1 and 2; any other
                            // value sets only its own code.
                            if (updatedMaterial.getGender() == GENDER_BOTH) {
                                MontageConfig.setGenderSelected(1, true);
                                MontageConfig.setGenderSelected(2, true);
                            } else {
                                MontageConfig.setGenderSelected(updatedMaterial.getGender(), true);
                            }
                            insertIds.add(updatedMaterial.getMaterialId());
                            MontageConfig.setGenderSelected(updatedMaterial.getGender(), true);
                            dataManager.insertMaterial(updatedMaterial);
                            dataManager.saveCategory(updatedMaterial.getCategoryId(), 1, updatedMaterial.getGender());
                        } else if (localMaterial.getMaterialId().equals(updatedMaterial.getMaterialId())) {
                            shouldRemove = false;
                            if (!localMaterial.getMd5().equals(updatedMaterial.getFileMd5())) {
                                if (localMaterial.isDownloaded()) {
                                    localMaterial.deleteDownloaded();
                                }
                            } else if (localMaterial.isDownloaded()) {
                                updatedMaterial.setIsAvailable(1);
                                updatedMaterial.setStatus(1);
                            }
                            dataManager.updateMaterial(updatedMaterial, localMaterial);
                        }
                    }

                    // A local material with no server match is disabled only if it was never
                    // downloaded. Downloaded ones keep their current state.
                    if (shouldRemove && !localMaterial.isDownloaded()) {
                        localMaterial.setMaterialIsAvailable(0);
                        localMaterial.setStatus(0);
                        dataManager.saveMaterial(localMaterial);
                    }
                }
            }

            // Runs after both the first and a later sync, so new or changed materials are queued
            // in the same pass.
            applyAvailableMaterials();
        }

        @Override
        protected void handleError(com.renvozo.grace.http.GraceHttpRequest request, Exception e) {
            // When the material request fails, the show decision falls back to whatever is already
            // stored locally.
            setCurrentMaterial(currentMaterial);
        }
    }

    public void resetMontage() {
        MontageAdjustManager.getInstance().resetToBackup();
    }

    class GroupListLoader extends BaseApi<MontageGroupJsonBean> {

        GroupListLoader(Context context) {
            super(context);
        }

        @Override
        protected String getUrl(Context context) {
            return MontageConfig.getGroupRequestUrl();
        }

        @NonNull
        @Override
        protected String getTag() {
            return GroupListLoader.class.getName();
        }

        @Override
        protected void handleResult(Context context, @Nullable MontageGroupJsonBean result) {
            // A null or empty response stops here without calling fetchMaterials.
            if (result == null || result.getMontageGroupData() == null || result.getMontageGroupData().size() <= 0) {
                return;
            }
            // A null category list is treated as empty, so every server group then counts as new.
            List<String> categoryIds = dataManager.getCategoryIds();
            if (categoryIds == null) {
                categoryIds = new ArrayList<>();
            }
            List<MontageGroup> localGroups = dataManager.getGroups();
            HashSet<String> insertIds = new HashSet<>();

            if (TextUtils.isEmpty(MontageConfig.getGroupUpdate())) {
                MontageConfig.setGroupUpdate(result.getUpdate());
                dataManager.insertGroups(result.getMontageGroupData());
            } else if (!MontageConfig.getGroupUpdate().equals(result.getUpdate())) {
                MontageConfig.setGroupUpdate(result.getUpdate());
                for (MontageGroup localGroup : localGroups) {
                    boolean hasLocal = false;
                    for (MontageGroupJsonBean.MontageGroupData groupData : result.getMontageGroupData()) {
                        // This runs on every pass of the outer loop, so the set keeps a new
                        // category from reaching insertGroup more than once.
                        if (!categoryIds.contains(groupData.getCategoryId())) {
                            if (insertIds.add(groupData.getCategoryId())) {
                                dataManager.insertGroup(groupData);
                            }
                        } else {
                            // A server group whose category matches this local group marks it as
                            // present and refreshes its row.
                            if (localGroup.getCategoryId().equals(groupData.getCategoryId())) {
                                hasLocal = true;
                                dataManager.updateGroup(groupData);
                            }
                        }
                    }

                    // Local groups missing from the server list are kept but marked unavailable.
                    if (!hasLocal) {
                        localGroup.setAvailable(0);
                        dataManager.saveGroup(localGroup);
                    }
                }
            }
            // With no groups stored at all, the montage is hidden, which only takes effect during
            // the initial load. Otherwise the material sync starts.
            if (dataManager.getGroupCount() <= 0) {
                setShowMontage(false);
            } else {
                fetchMaterials();
            }
        }

        @Override
        protected void handleError(com.renvozo.grace.http.GraceHttpRequest request, Exception e) {
            // A failed group request still moves on to fetchMaterials when groups already exist
            // locally.
            super.handleError(request, e);
            if (dataManager.getGroupCount() <= 0) {
                setShowMontage(false);
            } else {
                fetchMaterials();
            }
        }
    }

    public void releaseResources() {
        // Clears the unlock flag and resets MontageAdjustManager's state.
        unlocked = false;
        MontageAdjustManager.getInstance().reset();
    }

    public MutableLiveData<Boolean> getInitState() {
        return initState;
    }

    public MutableLiveData<Boolean> getDataReady() {
        return dataReady;
    }

    private void unlockMaterial(ArMaterial material) {
        MontageAdjustManager dataHolder = MontageAdjustManager.getInstance();
        // Nothing happens while MontageAdjustManager is already loading or when loadMaterial
        // fails. Only a successful load sets unlocked, clears the selected flag for the current
        // gender, and posts true to purchaseState.
        if (!dataHolder.isLoading() && dataHolder.loadMaterial(material)) {
            unlocked = true;
            MontageConfig.setGenderSelected(dataHolder.getGenderCode(), false);
            purchaseState.postValue(true);
        }
    }

    public void setCurrentMaterial(ArMaterial material) {
        currentMaterial = material;
        // The montage is shown only for group number 6, after local data is no longer empty, and
        // while the data manager exists and has local materials. Any failing condition hides it
        // and clears unlocked.
        if (currentMaterial != null && currentMaterial.getGroupNumber() == 6 && !localDataEmpty && dataManager != null && dataManager.getLocalMaterialCount() > 0) {
            // A local version of -1 sends the material through the slow parse path, which loads
            // the user record and applies the AR version before posting. Any other value posts
            // straight away.
            if (MontageConfig.getLocalVersion(material.getId()) == -1) {
                TaskExecutor.submitSlow(new TimedTask("PARSE-VERSION") {
                    @Override
                    public void execute() {
                        MontageAdjustManager.loadUserRecord(material.getId());
                        MontagePaths.applyArVersion(material);
                        showMontage.postValue(true);
                        // materialReady carries whether the material's stored version is
                        // supported, independent of showMontage being true.
                        materialReady.postValue(MontageConfig.isVersionSupported(MontageConfig.getMaterialVersion(material.getId())));
                    }
                });
            } else {
                showMontage.postValue(true);
                materialReady.postValue(MontageConfig.isVersionSupported(MontageConfig.getMaterialVersion(material.getId())));
            }
        } else {
            unlocked = false;
            showMontage.postValue(false);
        }
    }

    /**
     * Posts the visibility only while the initial load is still pending.
     */
    public void setShowMontage(boolean show) {
        // needsInitialLoad is only set at init, so when local materials already existed every call
        // here does nothing. For example, a failed download then leaves the current visibility
        // unchanged.
        if (needsInitialLoad) {
            showMontage.postValue(show);
        }
    }

    public void fetchGroups(Context context) {
        new GroupListLoader(context).execute();
    }

    private void downloadMaterial(MontageMaterial material) {
        // Without a network connection the material is silently skipped and stays undownloaded.
        if (!com.renvozo.library.k.h.NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            return;
        }
        // The file URL is the dedup key: a URL that is already queued or downloading is not added
        // twice.
        if (!materialManager.isQueued(material.getFileUrl()) && !materialManager.isDownloading(material.getFileUrl())) {
            DownloadTask task = DownloadTask.create(material.getFileUrl(), MontageConfig.getDownloadBaseDir() + material.getFileName(true))
                    .setFinishListener((t, savePath) -> {
                        // The archive is unzipped into the material's montage directory and
                        // deleted only after the unzip succeeds. A failed unzip hides the montage
                        // during the initial load.
                        if (MaterialUtils.unzipFile(savePath, material.getMontageDir())) {
                            com.renvozo.library.k.g.FileUtils.delete(savePath);
                            // Only the finish that sees the queue report no pending tasks ends the
                            // initial load and re-runs the show decision. Earlier finishes in a
                            // batch just unzip.
                            if (materialManager.getPendingCount() == 0 && needsInitialLoad) {
                                localDataEmpty = false;
                                setCurrentMaterial(currentMaterial);
                            }
                        } else {
                            setShowMontage(false);
                        }
                    }).setFailListener((t, e) -> setShowMontage(false));
            // enqueueFirst puts each new task ahead of those already waiting.
            materialManager.enqueueFirst(task);
        }
    }

}
