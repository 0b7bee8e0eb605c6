/*
 * Keeps the makeup catalogue as lists of MakeupEntity grouped by type in a SparseArray, published
 * through entitiesLiveData. Loading starts when that LiveData gains its first active observer. A
 * background task reads the local database, seeds default items when it is empty or a refresh is
 * flagged, and posts the grouped result. It then requests the remote list; if the version differs
 * from the stored one, it merges, persists the differences through MakeupSyncListener and posts
 * again. Single-entity downloads publish progress and flags through currentEntity.
 */
package com.elrovio.camera.makeup;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.lifecycle.MutableLiveData;

import com.quarerio.cameraselfie.telriren.sweetcamera.util.NetUtil;
import com.elrovio.materialmanager.ImageSegmentExecutor;
import com.elrovio.materialmanager.download.request.DownloadProgressListener;
import com.elrovio.materialmanager.download.request.OldMakeupRequest;
import com.elrovio.util.AppTools;
import com.elrovio.util.ListMerger;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.StringUtils;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.WebService;
import com.elrovio.util.download.TimedTask;
import com.renvozo.library.kit.net.NetworkUtils;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.room.daowrapper.MakeupWrapper;
import com.renvozo.room.database.DatabaseManager;

import app.beauty.prefs.AppSettings;
import app.beauty.prefs.CameraConfig2;
import com.renvozo.global.billing.util.AppContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public class MakeupRepository {
    public static final String MATERIAL_PATH = "material/makeup";

    private static MakeupRepository instance;

    private ReentrantLock lock = new ReentrantLock();

    private SparseArray<List<MakeupEntity>> entities = new SparseArray<>();

    /**
     * Carries the entity being downloaded. downloadEntity sets it at the start and on every
     * progress, error and success callback.
     */
    private MutableLiveData<MakeupEntity> currentEntity = new MutableLiveData<>();
    private MutableLiveData<Boolean> errorFlag = new MutableLiveData<>();
    /**
     * Set when loadEntities starts and never cleared in this class. As a result, only the first
     * activation of entitiesLiveData triggers a load on its own.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);

    MakeupWrapper dao = DatabaseManager.getMakeupWrapper(AppContext.getContext());

    private MutableLiveData<SparseArray<List<MakeupEntity>>> entitiesLiveData = new MutableLiveData<SparseArray<List<MakeupEntity>>>(){

        @Override
        protected void onActive() {
            super.onActive();
            if (!loading.get()) {
                loadEntities();
            }
        }
    };

    private MakeupRepository() {}

    public static MakeupRepository getInstance() {
        if (instance == null) {
            instance = new MakeupRepository();
        }
        return instance;
    }

    public MutableLiveData<SparseArray<List<MakeupEntity>>> getEntitiesLiveData() {
        return entitiesLiveData;
    }

    public MutableLiveData<Boolean> getErrorFlag() {
        return errorFlag;
    }

    /**
     * Runs on TaskExecutor's worker while holding lock for the whole local load, including the
     * call that issues the remote request. It therefore cannot interleave with updateEntity or the
     * success write in downloadEntity.
     */
    public void loadEntities() {
        loading.set(true);
        TaskExecutor.submitFast(new TimedTask("loadMakeupEntities") {

            @Override
            public void execute() {
                lock.lock();
                // A fresh array is filled and posted below, so any value observers got from an
                // earlier local load stays intact.
                entities = new SparseArray<>();
                try {
                    List<MakeupEntity> entityList = dao.getAll();
                    // Seeding happens when the database returns null or nothing, or when
                    // CameraConfig2 asks for a refresh. The flag is cleared afterwards, so the
                    // next load takes the plain branch.
                    if (entityList == null || entityList.size() <= 0 || CameraConfig2.isRefreshMakeupData()) {
                        entityList = entityList == null? new ArrayList<>() : entityList;
                        List<MakeupEntity> defaultList = MakeupUtils.createDefaultItems();
                        // Walks backwards so removing by index does not shift items still to be
                        // checked. Defaults already in the local list (by equals) are dropped,
                        // except the item with material id 3100002, which is always kept and
                        // appended.
                        for (int i = defaultList.size() - 1; i >= 0; i--) {
                            if (defaultList.get(i).getMaterialId() == 3100002 || !entityList.contains(defaultList.get(i))) continue;
                            defaultList.remove(i);
                        }
                        entityList.addAll(defaultList);
                        groupAndSort(entityList, entities);
                        // Local data is posted before the network request, so observers get a
                        // value without waiting for the remote list.
                        getEntitiesLiveData().postValue(entities);
                        // Only the defaults that survived the filter are handed to the dao, not
                        // the whole list.
                        dao.notifyBatchUpdating(defaultList);
                        CameraConfig2.setRefreshMakeupData(false);
                    } else {
                        groupAndSort(entityList, entities);
                        getEntitiesLiveData().postValue(entities);
                    }
                    fetchRemoteMakeup(entityList);
                } catch (Exception exception) {
                    // Any exception is logged and swallowed, and lock is still released in
                    // finally. If the failure comes before fetchRemoteMakeup, the remote fetch is
                    // skipped for this load.
                    Debug.logException(exception);
                } finally {
                    lock.unlock();
                }
            }
        });
    }

    /**
     * Writes the entity on the worker thread under the same lock as loading. Failures are only
     * logged.
     */
    public void updateEntity(MakeupEntity entity) {
        TaskExecutor.submitFast(new TimedTask("updateMakeupEntity") {

            @Override
            public void execute() {
                lock.lock();
                try {
                    dao.putToCache(entity);
                } catch (Exception exception) {
                    Debug.logThrowable((Throwable) exception);
                } finally {
                    lock.unlock();
                }
            }
        });
    }

    public MutableLiveData<MakeupEntity> getCurrentEntity() {
        return currentEntity;
    }

    /**
     * Only a response with code 0 and a non-null list is used. If its version string equals the
     * one saved in AppSettings, nothing changes. Otherwise MakeupUtils.applyAll processes the new
     * entities, which are merged with the local list, regrouped into a fresh array and posted;
     * MakeupSyncListener writes the differences during the merge. The version is saved last, so a
     * failure before that repeats the merge on the next load.
     */
    private void fetchRemoteMakeup(@NonNull List<MakeupEntity> oldEntities) {
        WebService.getRequest(MATERIAL_PATH, (code, response) -> {
            if (code == 0 && response != null && response.getEntities() != null) {
                Context context = AppContext.getContext();
                if (StringUtils.isEqual(AppSettings.getMakeupUpdateString(context), response.getUpdateVersion())) {
                    return;
                }
                List<MakeupEntity> newEntities = response.getEntities();
                MakeupUtils.applyAll(newEntities);

                //sync
                entities = new SparseArray<>();
                groupAndSort(ListMerger.mergeLists(newEntities, oldEntities, new MakeupSyncListener(this)), entities);

                getEntitiesLiveData().postValue(entities);
                AppSettings.setMakeupUpdateString(context, response.getUpdateVersion());
            }
        }, MakeupListResponse.class);
    }

    /**
     * Prints only in legacy mode, and each of the three lists is printed with Arrays.toString.
     */
    public void logChanges(List<MakeupEntity> increased, List<MakeupEntity> updated, List<MakeupEntity> deleted) {
        if (AppTools.isLegacyMode()) {
            if (0 == 0) {
                Debug.logMessage("MakeupRepository", "新增妆容{"+ Arrays.toString(increased.toArray()) + "}");
            }
            if (0 == 0) {
                Debug.logMessage("MakeupRepository", "更新妆容{"+ Arrays.toString(updated.toArray()) + "}");
            }
            if (0 == 0) {
                Debug.logMessage("MakeupRepository", "删除妆容{"+ Arrays.toString(deleted.toArray()) + "}");
            }
        }
    }

    /**
     * Fills entityArray by type, creating a type's list on its first entity. For type 14 the list
     * is created only when ImageSegmentExecutor reports the device supported, so otherwise every
     * type-14 entity is skipped. Null entries and entities rejected by isLegacyVersion are left
     * out, though their type's list may still exist, empty.
     */
    private void groupAndSort(List<MakeupEntity> entities, SparseArray<List<MakeupEntity>> entityArray) {
        for(MakeupEntity entity : entities) {
            if (entity == null)continue;
            List<MakeupEntity> items = entityArray.get(entity.getType());
            if (items == null) {
                items = new ArrayList<>();
                if (entity.getType() != 14 || ImageSegmentExecutor.isDeviceSupported()) {
                    entityArray.put(entity.getType(), items);
                } else {
                    continue;
                }
            }
            // Preset or custom entities of type 2 get their child suits loaded before they are
            // added.
            if (entity.getType() == 2 && MakeupUtils.isPresetOrCustom(entity)) {
                entity.setChildren(MakeupUtils.loadPresetSuits(entity));
            }
            if (!MakeupUtils.isLegacyVersion(entity.getVersionControl(), entity.getMaxVersion())) {
                items.add(entity);
            }
        }

        for (int i = 0; i < entityArray.size(); i++) {
            List<MakeupEntity> items = entityArray.valueAt(i);
            if (items == null || items.size() <= 1) continue;
            // Internal entities sort before the rest, then by ascending sortOrder. An internal
            // item with order 5 comes before a non-internal one with order 1, and two internal
            // items with orders 3 and 1 end up as 1, 3.
            Collections.sort(items, (left, right) -> {
                if(left.isInternal() != right.isInternal()) {
                    return !left.isInternal()? 1 : -1;
                }
                return Integer.compare(left.getSortOrder(), right.getSortOrder());
            });
        }
    }

    /**
     * Does nothing when offline or given null. Otherwise it locks the entity and its twin in the
     * posted lists (matched by icon path value), and keeps both in step through the download. The
     * listed copy therefore shows the same progress and flags.
     */
    public void downloadEntity(boolean isPreviewDownload, MakeupEntity entity) {
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            return;
        }
        if (entity == null) {
            return;
        }
        SparseArray<List<MakeupEntity>> entitiesTemp = entitiesLiveData.getValue();
        MakeupEntity found = null;
        if (entitiesTemp != null) {
            for (int i = 0; i < entitiesTemp.size(); i++) {
                List<MakeupEntity> entityList = entitiesTemp.valueAt(i);
                if (entityList != null) {
                    for (MakeupEntity e : entityList) {
                        if (entity.getIconPathValue() == e.getIconPathValue()) {
                            found = e;
                            break;
                        }
                    }
                    if (found != null) {
                        break;
                    }
                }
            }
        }
        entity.setLocked(true);
        if (found != null) {
            found.setLocked(true);
        }
        // setValue must run on the main thread, which matches startDownload's @UiThread mark. The
        // callbacks below go through the main-thread helpers for the same reason.
        getCurrentEntity().setValue(entity);
        final MakeupEntity cachedEntity = found;
        OldMakeupRequest request = new OldMakeupRequest(entity);
        request.startDownloadWithDialog(isPreviewDownload, new DownloadProgressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {
                // Progress is stored on both copies as their variant, then published from the main
                // thread.
                entity.setVariant(progress);
                if (cachedEntity != null) {
                    cachedEntity.setVariant(progress);
                }
                MainThreadHelper.postToMain(()->{
                    getCurrentEntity().setValue(entity);
                });
            }

            @Override
            public void onError(Exception exception) {
                // Only IO failures raise errorFlag, but every failure unlocks both copies.
                if (NetUtil.isIoException(exception)) {
                    getErrorFlag().postValue(true);
                }
                entity.setLocked(false);
                if (cachedEntity != null) {
                    cachedEntity.setLocked(false);
                }
                MainThreadHelper.runOnMain(() -> {
                    getCurrentEntity().setValue(entity);
                });
            }

            @Override
            public void onSuccess() {

                entity.setLocked(false);
                entity.setDownloaded(true);

                if (cachedEntity != null) {
                    cachedEntity.setLocked(false);
                    cachedEntity.setDownloaded(true);
                }
                // The database write takes the same lock as loading and updateEntity. An exception
                // there is only logged, and the success is still published.
                lock.lock();
                try {
                    dao.notifyDeleting(entity);
                } catch (Exception exception) {
                    Debug.logThrowable((Throwable) exception);
                }finally {
                    lock.unlock();
                }
                if (entity.getType() == 2) {
                    entity.setChildren(MakeupUtils.loadPresetSuits(entity));
                }
                MainThreadHelper.runOnMain(()->{
                    getCurrentEntity().setValue(entity);
                });
            }
        });
    }

    @UiThread
    public void startDownload(MakeupEntity entity) {
        downloadEntity(false, entity);
    }
    /**
     * Returns the first entity with the given material id across all types, but only when its
     * applyModel is 0 or equals type. A mismatch returns null without checking later lists. For
     * example, applyModel 0 matches any type, while applyModel 1 requested with type 2 gives null.
     */
    public MakeupEntity findEntity(int id, int type) {
        SparseArray<List<MakeupEntity>> entities = getEntitiesLiveData().getValue();
        if(entities == null) return null;
        for(int i=0;i<entities.size();i++) {
            List<MakeupEntity> list = entities.valueAt(i);
            if(list != null) {
                for(MakeupEntity entity : list) {
                    if(id == entity.getMaterialId()) {
                        return entity.getApplyModel() != type && entity.getApplyModel() != 0 ? null : entity;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Observers registered on the previous LiveData are not moved over, so they miss later error
     * posts.
     */
    public void setErrorFlag(MutableLiveData<Boolean> errorFlag) {
        this.errorFlag = errorFlag;
    }
}
