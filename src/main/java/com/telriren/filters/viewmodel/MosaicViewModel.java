/*
 * Holds the state of a mosaic-pen picker: a list of mosaic entities, the selected index, the brush
 * size, and several LiveData channels the UI observes. loadMaterials fills the list on a
 * background task from pen tags in an XML resource, then inserts repository entries.
 * selectMaterial checks access rights and then posts a selection, starts a download, or posts an
 * unlock request or an offline toast. Download progress and results are posted through
 * progressLiveData and updateLiveData. Each entity's brush-size field serves as a state code here:
 * 0 for XML entries, 1 when its local files exist, 2 while downloading, and 3 when absent or
 * failed; strength carries the download percent.
 */
package com.telriren.filters.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quarerio.cameraselfie.telriren.sweetcamera.base.BaseVm;
import com.elrovio.materialmanager.DownloadQueue;
import com.elrovio.materialmanager.DownloadTask;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.download.TimedTask;
import com.elrovio.util.TaskExecutor;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.common.io.FileUtils;
import com.renvozo.library.common.net.NetworkUtils;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.core.magicpen.MtPenGLSurfaceView;
import com.telriren.filters.data.MosaicLocalEntity;
import com.telriren.filters.data.MosaicRepository;

import app.beauty.prefs.CameraConfig2;
import app.beauty.prefs.MosaicConfig;
import app.beauty.prefs.SubscribePrefs;
import app.material.MaterialUtils;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class MosaicViewModel extends BaseVm {
    /**
     * Rebuilt by loadMaterials off the main thread and read by position through currentIndex, so
     * currentIndex must stay below its size.
     */
    private List<MosaicLocalEntity> materials = new ArrayList<>();//马赛克列表
    /**
     * Every channel below is written with postValue, so background download and load callbacks can
     * update it.
     */
    private MutableLiveData<List<MosaicLocalEntity>> materialsLiveData = new MutableLiveData<>();
    private MutableLiveData<MosaicLocalEntity> selectedLiveData = new MutableLiveData<>();
    private MutableLiveData<MosaicLocalEntity> updateLiveData = new MutableLiveData<>();
    private MutableLiveData<MosaicLocalEntity> progressLiveData = new MutableLiveData<>();
    private MutableLiveData<MosaicLocalEntity> unlockLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> toastLiveData = new MutableLiveData<>();


    /**
     * Read by updateMaterialStatus, reportClickEvent and the initial selection in loadMaterials,
     * and set by selectMaterial.
     */
    private int currentIndex = 0;//当前选择的笔刷
    /**
     * Fraction scaled by getBrushPixelSize.
     */
    private float brushSize = 0.5f;//笔刷大小
    /**
     * Set by getDefaultMaterial and cleared by selectMaterial.
     */
    private boolean defaultSelected = false;//默认选择
    private HashSet<String> usedIds = new HashSet<>();
    /**
     * Filled by updateMaterialStatus; being a set, repeated labels are stored once.
     */
    private HashSet<String> statusLabels = new HashSet<>();
    private MosaicLocalEntity defaultMosaic;

    /**
     * Lets downloadMaterial skip a URL that is already queued or in progress.
     */
    private DownloadQueue downloader = new DownloadQueue();

    public MosaicViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Maps an integer code to one of five mosaic types; a code matching none of them, such as a
     * missing XML attribute read as 0 when no type uses it, falls back to MOSAIC_VIVA.
     */
    private MtPenGLSurfaceView.MosaicType getMosaicType(int mosaicType) {
        if (mosaicType == MtPenGLSurfaceView.MosaicType.MOSAIC_VIVA.type) {
            return MtPenGLSurfaceView.MosaicType.MOSAIC_VIVA;
        } else if (mosaicType == MtPenGLSurfaceView.MosaicType.MOSAIC_IMAGE.type) {
            return MtPenGLSurfaceView.MosaicType.MOSAIC_IMAGE;
        } else if (mosaicType == MtPenGLSurfaceView.MosaicType.MOSAIC_ALGORITHM.type) {
            return MtPenGLSurfaceView.MosaicType.MOSAIC_ALGORITHM;
        } else if (mosaicType == MtPenGLSurfaceView.MosaicType.MOSAIC_ERASE.type) {
            return MtPenGLSurfaceView.MosaicType.MOSAIC_ERASE;
        } else if (mosaicType == MtPenGLSurfaceView.MosaicType.MOSAIC_TRANSPARENT_IMAGE.type) {
            return MtPenGLSurfaceView.MosaicType.MOSAIC_TRANSPARENT_IMAGE;
        }
        return MtPenGLSurfaceView.MosaicType.MOSAIC_VIVA;
    }

    /**
     * Takes the repository's entries and marks each one state 1 with its file paths when its
     * material exists, otherwise state 3. Returns null for a null or empty result. Each call
     * re-fetches and re-marks the entries.
     */
    private List<MosaicLocalEntity> getBuiltInMaterials() {
        List<MosaicLocalEntity> materialList = MosaicRepository.getInstance().getAvailableMosaics();
        if (materialList != null && materialList.size() > 0) {
            for (MosaicLocalEntity entity : materialList) {

                if (entity.isMaterialExists()) {
                    entity.setBrushSize(1);
                    entity.setMosaicType(MtPenGLSurfaceView.MosaicType.MOSAIC_IMAGE);
                    // The mask is shared at the directory root; for id "m7" the config becomes
                    // "<dir>m7/m7.mtpe" and the thumbnail "<dir>m7/asset.png", matching the layout
                    // that downloadMaterial unpacks.
                    entity.setMaskPath(MosaicConfig.getMosaicDir() + "penMask.png");
                    entity.setConfigPath(MosaicConfig.getMosaicDir()+ entity.getMosaicId() + File.separator +
                            entity.getMosaicId() + ".mtpe");
                    entity.setThumbnail(MosaicConfig.getMosaicDir() + entity.getMosaicId() + File.separator +
                            "asset.png");

                    // A paid entry that is already bought also sets the MosaicConfig downloading
                    // flag.
                    if (entity.getIsPaid() == 1 && CameraConfig2.isBought(entity.getGoodsId())) {
                        MosaicConfig.setDownloading(true);
                    }
                } else {
                    entity.setBrushSize(3);
                }
            }

            return materialList;
        }
        return null;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public MutableLiveData<List<MosaicLocalEntity>> getMaterialsLiveData() {
        return materialsLiveData;
    }

    public float getBrushSize() {
        return brushSize;
    }

    public MutableLiveData<MosaicLocalEntity> getUnlockLiveData() {
        return unlockLiveData;
    }

    public MutableLiveData<Boolean> getToastLiveData() {
        return toastLiveData;
    }

    /**
     * Truncates toward zero, e.g. 0.5 gives 2 and 0.9 gives 3.6, which becomes 3.
     */
    public int getBrushPixelSize() {
        return (int) (getBrushSize() * 4);
    }

    public MutableLiveData<MosaicLocalEntity> getProgressLiveData() {
        return progressLiveData;
    }

    /**
     * Returns the live set itself, so changes made by callers affect this model.
     */
    public HashSet<String> getUsedIds() {
        return usedIds;
    }

    public HashSet<String> getStatusLabels() {
        return statusLabels;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public boolean isDefaultSelected() {
        return defaultSelected;
    }

    /**
     * Adds at most one label for the current material. For paid items an app-wide purchase wins
     * over a reward-video unlock, which wins over a per-item purchase; a paid item matching none
     * adds nothing. Only the video and per-item branches log an event. Throws if currentIndex is
     * outside the list.
     */
    public void updateMaterialStatus() {
        MosaicLocalEntity material = materials.get(currentIndex);
        if (material.getIsPaid() == 1) {//付费
            HashMap<String, String> params = buildStatisticsParams(material);
            if (SubscribePrefs.isPurchaseApp()) {
                statusLabels.add("已购买");
            } else if (CameraConfig2.isRewardVideoUnlock(material.getGoodsId())) {
                statusLabels.add("激励视频解锁");
                AnalyticsAgent2.logEvent("ad_features_video_use", params);

            } else if (CameraConfig2.isBought(material.getGoodsId())) {
                statusLabels.add("已购买");
                AnalyticsAgent2.logEvent("ad_features_buy_use", params);
            }
        } else {
            statusLabels.add("免费");
        }
    }

    public boolean isVideoUnlocked() {
        return videoUnlocked;
    }

    /**
     * Set only by onPurchaseSucceeded for a reward-video unlock.
     */
    private boolean videoUnlocked = false;//激励视频解锁

    /* 下载马赛克素材 */
    public void downloadMaterial(MosaicLocalEntity model) {
        // Returns silently when offline; selectMaterial shows its own toast before calling.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
            return;
        }

        // Duplicate requests for the same URL are dropped, so repeated taps start one download.
        if (downloader.isQueued(model.getFile()) || downloader.isDownloading(model.getFile())) {
            return;
        }

        // Marks the entry as downloading at 0 percent and posts it before the task runs, so the UI
        // can show progress at once.
        model.setStrength(0);
        model.setBrushSize(2);
        progressLiveData.postValue(model);

        /* 统计 */
        AnalyticsAgent2.logEventWithParam("mosaic_download_req", "马赛克素材id", model.getMosaicId());

        // The archive is saved as "<dir><id>.zip" and unpacked into the mosaic directory, where a
        // folder named by the id is expected.
        DownloadTask task = DownloadTask.create(model.getFile(), MosaicConfig.getMosaicDir() + model.getMosaicId() + ".zip")
                .setFinishListener((downloadTask, localPath) -> {
                    /* 统计 */
                    AnalyticsAgent2.logEventWithParam("mosaic_download_suc", "马赛克素材id", model.getMosaicId());

                    // Success needs both a good unzip and the id folder; the entry then gets state
                    // 1 and the same paths as getBuiltInMaterials, otherwise state 3. The zip is
                    // deleted in both cases.
                    if (MaterialUtils.unzipFile(localPath, MosaicConfig.getMosaicDir()) &&
                            new File(MosaicConfig.getMosaicDir() + model.getMosaicId()).exists()) {
                        model.setBrushSize(1);
                        model.setMosaicType(MtPenGLSurfaceView.MosaicType.MOSAIC_IMAGE);
                        model.setMaskPath(MosaicConfig.getMosaicDir() + "penMask.png");
                        model.setConfigPath(MosaicConfig.getMosaicDir()  + model.getMosaicId() + File.separator + model.getMosaicId() + ".mtpe");
                        model.setThumbnail(MosaicConfig.getMosaicDir()  + model.getMosaicId() + File.separator
                                + "asset.png");
                        updateLiveData.postValue(model);

                    } else {
                        model.setBrushSize(3);
                        updateLiveData.postValue(model);
                    }
                    FileUtils.deleteFile(localPath);

                })
                .setProgressListener((downloadTask, current, total) -> {
                    // Percent of bytes received, e.g. 512 of 2048 gives 25; the state is re-set to
                    // 2 on every tick.
                    model.setStrength((int) (current * 1.0f / total * 100));
                    model.setBrushSize(2);
                    progressLiveData.postValue(model);
                }).setFailListener((downloadTask, errorType) -> {
                    // A failed download goes back to state 3, so the next selectMaterial call on
                    // it starts a new download.
                    model.setBrushSize(3);
                    updateLiveData.postValue(model);
                });

        downloader.enqueueFirst(task);

    }

    /** 重置付费素材的购买状态 **/
    public void resetPurchaseState() {
        // Clears the per-item purchase flag of every paid entry currently in the list; app-wide
        // purchases and reward unlocks are not touched.
        if (materials.size() > 0) {
            for (MosaicLocalEntity material : materials) {
                if (material.getIsPaid() == 1) {
                    CameraConfig2.setBought(material.getGoodsId(), false);
                }
            }
        }
    }

    public List<MosaicLocalEntity> getMaterialList() {
        return materials;
    }

    public MutableLiveData<MosaicLocalEntity> getUpdateLiveData() {
        return updateLiveData;
    }

    /**
     * Lazily builds an eraser entity with id "0" and asset-relative paths, and caches it;
     * synchronized keeps it from being built twice. Every call marks the default as selected.
     */
    public synchronized MosaicLocalEntity getDefaultMaterial() {
        if (defaultMosaic == null) {
            defaultMosaic = new MosaicLocalEntity();
            defaultMosaic.setMosaicId("0");
            defaultMosaic.setConfigPath("mosaic/default.mtpe");
            defaultMosaic.setThumbnail("mosaic/eraseMask.png");
            defaultMosaic.setMaskPath("mosaic/eraseMask.png");
            defaultMosaic.setMosaicType(MtPenGLSurfaceView.MosaicType.MOSAIC_ERASE);
        }
        defaultSelected = true;
        return defaultMosaic;
    }

    //统计参数
    private HashMap<String, String> buildStatisticsParams(MosaicLocalEntity entity) {
        // Only the mosaic id varies between calls; the other two values are fixed.
        HashMap<String, String> params = new HashMap<>(8);
        params.put("类型", "马赛克");
        params.put("ID", entity.getMosaicId());
        params.put("来源", "人像美颜");
        return params;
    }

    /**
     * 读取内置素材
     */
    public void loadMaterials(Context context, int resId) {
        // Runs on the TaskExecutor and clears the list first, so it must finish before callers
        // index into materials.
        TaskExecutor.submitFast(new TimedTask("LoadMosaicMaterials") {

            @Override
            public void execute() {
                materials.clear();
                Resources resources = context.getResources();
                XmlResourceParser parser = resources.getXml(resId);
                try {
                    while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                        //找到Start标签
                        if (parser.getEventType() == XmlPullParser.START_TAG) {
                            if ("pen".equals(parser.getName())) {
                                MosaicLocalEntity materialLocal = new MosaicLocalEntity();
                                // XML entries start in state 0, which selectMaterial treats as
                                // ready to use.
                                materialLocal.setBrushSize(0);
                                materialLocal.setMosaicId(parser.getAttributeValue(null, "id"));
                                materialLocal.setMosaicType(getMosaicType(parser.getAttributeIntValue(null, "type", 0)));
                                materialLocal.setConfigPath(parser.getAttributeValue(null, "configPath"));
                                materialLocal.setThumbnail(parser.getAttributeValue(null, "materialPath"));
                                materialLocal.setMaskPath(parser.getAttributeValue(null, "maskPath"));
                                // Builds an android.resource URI from the drawable named by the
                                // thumb attribute; getIdentifier returns 0 for an unknown name,
                                // giving a URI ending in "/0".
                                materialLocal.setMosaicThumbnail("android.resource://" + context.getPackageName() + "/" + resources
                                        .getIdentifier(parser.getAttributeValue(null, "thumb"),
                                                "drawable",
                                                context.getPackageName()));
                                materials.add(materialLocal);
                            }
                        } else if (parser.getEventType() == XmlPullParser.END_TAG) {

                        } else if (parser.getEventType() == XmlPullParser.TEXT) {
                            // do nothing
                        }
                        // Advances one parser event per pass; non-pen tags and text are skipped
                        // until END_DOCUMENT.
                        parser.next();
                    }


                    // Repository entries go in after the first two XML entries. This needs at
                    // least two pen tags; with fewer, addAll throws, the catch only logs it, and
                    // neither LiveData is posted.
                    if (getBuiltInMaterials() != null && getBuiltInMaterials().size() > 0) {
                        materials.addAll(2, getBuiltInMaterials());
                    }

                    // Posts the same list instance this model keeps modifying, not a copy.
                    materialsLiveData.postValue(materials);
                    // The initial selection is whatever entry currentIndex points at, 0 unless it
                    // was set earlier.
                    selectedLiveData.postValue(materials.get(currentIndex));
                } catch (Exception e) {
                    Debug.error(e);
                }
            }
        });

    }

    /**
     * Click type 1 logs a video click and 2 a buy click; other types and free items log nothing.
     */
    public void reportClickEvent(int clickType) {
        MosaicLocalEntity material = materials.get(currentIndex);
        if (material.getIsPaid() == 1) {
            HashMap<String, String> params = buildStatisticsParams(material);
            if (clickType == 1) {
                AnalyticsAgent2.logEvent("ad_features_video_click", params);
            } else if (clickType == 2) {
                AnalyticsAgent2.logEvent("ad_features_buy_click", params);
            }
        }
    }

    /**
     * 选择马赛克素材
     */
    public void selectMaterial(int index, MosaicLocalEntity model) {
        // The index is updated before the access check, so it changes even when the item turns out
        // to be locked.
        defaultSelected = false;
        currentIndex = index;

        boolean unlockd = isAccessible(model);

        if (unlockd) {
            // Ready entries (state 0 or 1) are selected, absent ones (state 3) are downloaded when
            // online, and an entry in state 2 is ignored while its download runs.
            if (model.getBrushSize() == 0 || model.getBrushSize() == 1) {
                selectedLiveData.postValue(model);
            } else if (model.getBrushSize() == 3) {//未下载
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                    toastLiveData.postValue(true);
                    return;
                }
                downloadMaterial(model);
            }
        } else {
            // A locked item asks the UI to unlock it only when online; otherwise it shows the
            // offline toast.
            if(!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())){
                toastLiveData.postValue(true);
            }else{
                unlockLiveData.postValue(model);
            }
        }

    }

    //购买成功。
    public void onPurchaseSucceeded(MosaicLocalEntity material) {
        // Ignores null and free items; a per-item purchase takes precedence over a reward-video
        // unlock.
        if (material != null && material.getIsPaid() == 1) {
            if (CameraConfig2.isBought(material.getGoodsId())) {
                MosaicConfig.setDownloading(true);
                HashMap<String, String> stpara = buildStatisticsParams(material);
                AnalyticsAgent2.logEvent("ad_features_buy_success", stpara);
            } else if (CameraConfig2.isRewardVideoUnlock(material.getGoodsId())) {
                videoUnlocked = true;
            }
        }
    }

    public MutableLiveData<MosaicLocalEntity> getSelectedLiveData() {
        return selectedLiveData;
    }

    public void setBrushSize(float brushSize) {
        this.brushSize = brushSize;
    }

    public void addUsedId(String id) {
        usedIds.add(id);
    }
    //是否可用。
    public boolean isAccessible(MosaicLocalEntity model) {
        // True for free items, or for paid ones unlocked by an app-wide purchase, a per-item
        // purchase or a reward video.
        return model.getIsPaid() != 1 || SubscribePrefs.isPurchaseApp() || CameraConfig2.isBought(model.getGoodsId()) ||
                CameraConfig2.isRewardVideoUnlock(model.getGoodsId());
    }
}
