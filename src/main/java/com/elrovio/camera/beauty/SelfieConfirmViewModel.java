/*
 * Backs the selfie confirmation screen: it takes the captured photo and its effect renderer,
 * publishes preview and state through LiveData, and runs saving, routing, ads and analytics.
 * loadPhotoData must run first because it chooses between two render paths. If
 * SelfieEffectProcessor has an instance, the beautyProcessor path is used. Otherwise the GL path
 * uses glRenderer and arHelper. onSaveClicked and savePicture then read the shared photoData,
 * savedSlots and lastWaterEntity. With those they decide whether a save is needed, which popup
 * comes first, and which LiveData the screen should follow next.
 */
package com.elrovio.camera.beauty;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import com.telsatec.fotosweet.sweetselfieplus.screenx.phonephoto.ABTestDataEnum;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntityRegistry;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.base.BaseVm;
import com.quarerio.cameraselfie.telriren.sweetcamera.abtest.ABTestManager;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper;
import com.elrovio.camera.BeautyConfigHelper;
import com.elrovio.camera.CountryLimits;
import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.elrovio.camera.support.FilterStates;
import com.elrovio.camera.lookwheel.LookWheelConfig;
import com.elrovio.comic.entity.WaterEntity;
import com.elrovio.materialmanager.ArRewardManager;
import com.elrovio.materialmanager.MaterialCacheManager;
import com.elrovio.materialmanager.MaterialListener;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.statistics.AppsFlyerController;
import com.elrovio.statistics.PageDurationTracker;
import com.elrovio.statistics.SelfieAnalytics;
import com.elrovio.statistics.SelfieSaveStatistics;
import com.elrovio.util.StorageUtils;
import com.elrovio.util.LocationUtils;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.elrovio.widget.ArCoreHelper;
import com.renvozo.hwbusinesskit.core.HWBusinessSDK;
import com.renvozo.hwbusinesskit.core.ad.NativeAd;
import com.renvozo.library.application.BaseApplication;
import com.telriren.filters.utils.RatingPrompter;
import com.telriren.rolling.HomeDeepLinkAnalyze;
import com.telriren.twocamera.onefoto.armaterial.EffectUseLogger;
import com.zenralor.sweetphoto.bean.ArMaterial;

import app.galdarix.GaldaRixView;
import app.beauty.prefs.AppSettings;
import app.beauty.prefs.CameraConfig2;
import app.beauty.prefs.SubscribePrefs;

import java.util.HashMap;

public class SelfieConfirmViewModel extends BaseVm implements MaterialListener<ArMaterial> {


    /**
     * Integer codes accepted by onSaveClicked and savePicture, which also passes the code to
     * reportSaveAnalytics as the event parameter. Only NORMAL enables the AR, AI-effect and
     * save-ad branches. SHARE and EDIT each post to their own path LiveData, and CANCEL is -1.
     */
    public @interface SaveAction {
        int CANCEL = -1;
        int NORMAL = 0;
        int SHARE = 2;
        int EDIT = 5;
        int FIRST_LEVEL = 1;
    }

    /**
     * Shared state for every method here; it is filled by loadPhotoData or setPhotoData, and most
     * public methods return false or do nothing while it is null.
     */
    private SelfiePhotoData photoData;
    /**
     * Watermark object seen at the last save click; isSaveReady compares it by reference, so
     * picking a different entity object counts as a change even if its content matches.
     */
    private WaterEntity lastWaterEntity;

    /**
     * Key into savedSlots, so each watermark image mode remembers on its own whether it has been
     * saved.
     */
    @WaterMarkImageView.ImageMode
    private int markMode;
    private HashMap<String, String> extraParams;
    private boolean fromCaller;

    /**
     * True when SelfieEffectProcessor had no instance; from then on beautyProcessor is null and
     * saving goes through glRenderer.
     */
    private boolean useGlEngine;
    private SelfiePhotoProcessor glRenderer;
    private GlSelfieEffectProcessor beautyProcessor;

    /**
     * Clone of the last state from SelfieBeautyListener.onBitmaps; applyWaterMark edits it and
     * pushes it back to beautyProcessor, so it stays null until the first render arrives.
     */
    private SelfieEffectProcessor.EffectState watermarkParams;
    private ArPopManager arHelper;
    /**
     * Set by savePicture when it skipped work because the current result was already saved.
     */
    private boolean pendingSave;
    /**
     * Set by needsArMaterial; while true, onSaveClicked does not ask arHelper again for a popup
     * id, and it clears the flag each time.
     */
    private boolean arPending;
    /**
     * Set by needsArMaterial when an AR popup is due; onSaveClicked posts arHelper once for it and
     * then clears the flag.
     */
    private boolean arApplied;

    /**
     * Id returned by the AI-effect A/B check; nonzero means a popup was posted instead of
     * finishing the save.
     */
    private int aiEffectId;
    /**
     * Guards dispatchDeepLink so the deep-link analysis runs at most once per ViewModel.
     */
    private boolean deepLinkHandled;
    private boolean pendingLoad;
    private int selectedTab;
    private MutableLiveData<Bitmap> previewBitmap = new MutableLiveData<>();
    private MutableLiveData<Bitmap> processedBitmap = new MutableLiveData<>();
    private MutableLiveData<Bitmap> glBitmap = new MutableLiveData<>();
    private MutableLiveData<Boolean> loadFailed = new MutableLiveData<>();
    private MutableLiveData<Boolean> filterVisible = new MutableLiveData<>();
    /**
     * Saves the images and remembers the state it saved with; isSaveReady asks it whether the
     * current state matches.
     */
    private PhotoSaver saver = new PhotoSaver();
    private MutableLiveData<Boolean> saving = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<String> sharePath = new MutableLiveData<>();
    private MutableLiveData<String> capturePath = new MutableLiveData<>();
    private MutableLiveData arMaterialData = new MutableLiveData();
    private MutableLiveData<ArPopManager> arHelperData = new MutableLiveData<>();
    private MutableLiveData<Boolean> filterSaved = new MutableLiveData<>();
    private MutableLiveData<String> savePath = new MutableLiveData<>();
    private MutableLiveData<String> editPath = new MutableLiveData<>();
    private MutableLiveData<SelfiePhotoData> photoLiveData = new MutableLiveData<>();
    private MutableLiveData<String> beautyEditPath = new MutableLiveData<>();
    private MutableLiveData<Integer> aiEffectLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> saveFailed = new MutableLiveData<>();
    /**
     * Posted by updateCanSave as the inverse of isSaveReady: true while there is something not yet
     * saved.
     */
    private MutableLiveData<Boolean> canSave = new MutableLiveData<>();
    /** The save ad, posted once the save slot's ad interval is reached. */
    private MutableLiveData<NativeAd> intervalBlocked = new MutableLiveData<>();
    /** Posted when there is not enough storage to save. */
    private MutableLiveData<Boolean> storageFull = new MutableLiveData<>();

    /**
     * Per-markMode record of a save click; put(markMode, true) in onSaveClicked is the only
     * writer.
     */
    private SparseBooleanArray savedSlots = new SparseBooleanArray();

    public SelfieConfirmViewModel(@NonNull Application application) {
        super(application);
    }

    // True when the save can be queued in the background; otherwise records the AR popup state.
    private boolean needsArMaterial() {
        // Capture photos and photos whose web entity needs sharing return false, so savePicture
        // takes the synchronous save path for them.
        boolean showDialog = false;
        if (photoData != null && (photoData.ismCapture() || WebEntity.needShare(photoData.getmWebEntity()))) {
            return false;
        }
        // When the aux flag is set, the AR popup logic is skipped and the save runs synchronously.
        if (AppSettings.isAuxFlag()) {
            return false;
        }
        // With arHelper present (GL path only), a due popup for a nonzero AR id sets arApplied and
        // returns false. Any other result returns true. In both cases arPending is set, so
        // onSaveClicked will not query shouldShow again.
        if (arHelper != null) {
            if ((arHelper.shouldShow(photoData.getmArMaterialId()) ? photoData.getmArMaterialId() : 0) != 0) {
                arApplied = true;
            } else {
                showDialog = true;
            }
            arPending = true;
        } else {
            showDialog = true;
        }
        return showDialog;
    }

    /**
     * Called after every preview change so the save button tracks whether the shown result differs
     * from the last save.
     */
    private void updateCanSave() {
        if (isSaveReady()) {
            getCanSave().postValue(false);
        } else {
            getCanSave().postValue(true);
        }
    }

    /**
     * Sends photoData to deep-link analysis on the first save click only.
     */
    private void dispatchDeepLink() {
        if (!deepLinkHandled) {
            deepLinkHandled = true;
            HomeDeepLinkAnalyze.Companion.getInstance().analyzeEventOnSelfie(photoData);
        }
    }

    /**
     * True only for a web entity that has not been pushed yet and has a non-empty platform;
     * savePicture shows no save ad in that case.
     */
    private boolean hasSharePlatform() {
        return photoData != null && photoData.getmWebEntity() != null && !photoData.getmWebEntity().isHasPush() && !TextUtils.isEmpty(photoData.getmWebEntity().getPlatform());
    }

    /**
     * Under feature G, a style photo with an effect bean makes its style id the selected
     * look-wheel entry before saving.
     */
    private void syncStyleId() {
        if (AbTestHelper.isFeatureG()) {
            if (photoData != null && photoData.getStyleInfo() != null && photoData.getStyleInfo().getEffectBean() != null) {
                LookWheelConfig.setSelectId(photoData.getStyleInfo().getStyleId());
            }
        }
    }

    public boolean isPendingSave() {
        return pendingSave;
    }

    public boolean hasStyleInfo() {
        return photoData != null && photoData.getStyleInfo() != null;
    }

    /**
     * Returns true only when this markMode was saved, photoData exists, and the watermark is the
     * same object as at that save. On the GL path that is enough. Otherwise saver must also
     * confirm that beautyProcessor's current state matches the saved one.
     */
    public boolean isSaveReady() {
        boolean waterChanged;
        if (!savedSlots.get(markMode)) {
            return false;
        }
        if (photoData == null) {
            return false;
        }
        // True means the entity is identical, so the name reads opposite to the value it holds.
        waterChanged = lastWaterEntity == photoData.getWaterEntity();
        if (waterChanged) {
            if (useGlEngine) {
                return true;
            }
            return saver.isSameParams(beautyProcessor.getState());
        }
        return false;
    }

    /**
     * Orientation 90 or 270 counts as landscape; 0, 180 and any other value do not.
     */
    public boolean isLandscape() {
        return photoData != null && (photoData.getScreenOrientation() == 90 || photoData.getScreenOrientation() == 270);
    }

    /**
     * True for a special filter id outside AR-last-click and style mode. While such a photo loads,
     * filterVisible is shown and then hidden.
     */
    public boolean needsFilterSave() {
        return photoData != null && !photoData.isLastClickAr() && !photoData.isStyleMode() && FilterStates.isSpecialId(photoData.getFilterId());
    }

    /**
     * Prefers the processor's face data when a processor exists and falls back to the face data
     * stored in photoData.
     */
    public boolean hasSingleFace() {
        if (beautyProcessor == null) {
            return photoData != null && photoData.getFaceData() != null && photoData.getFaceData().getFaceCount() == 1;
        }

        return beautyProcessor.getFaceData() != null && beautyProcessor.getFaceData().getFaceCount() == 1;
    }

    /**
     * Under feature G the back event also carries mode_s, which is "style" when the photo has
     * style info and "shoot" otherwise. Without feature G only the back-type parameter is sent.
     */
    public void trackBackButton() {
        if (AbTestHelper.isFeatureG()) {
            HashMap<String, String> params = new HashMap<>(8);
            params.put("返回类型", "左下角返回");
            params.put("mode_s", photoData != null && photoData.getStyleInfo() != null ? "style" : "shoot");
            AnalyticsAgent2.logEvent("selfieconfirm_back", params);
        } else {
            AnalyticsAgent2.logEventWithParam("selfieconfirm_back", "返回类型", "左下角返回");
        }
    }

    /**
     * Same event as trackBackButton, with the physical-key back-type value.
     */
    public void trackPhysicalBack() {
        if (AbTestHelper.isFeatureG()) {
            HashMap<String, String> params = new HashMap<>(8);
            params.put("返回类型", "物理返回键");
            params.put("mode_s", photoData != null && photoData.getStyleInfo() != null ? "style" : "shoot");
            AnalyticsAgent2.logEvent("selfieconfirm_back", params);
        } else {
            AnalyticsAgent2.logEventWithParam("selfieconfirm_back", "返回类型", "物理返回键");
        }
    }

    /**
     * Re-enables page-duration tracking and zeroes a running start time so the next page starts a
     * fresh measurement.
     */
    public void clearStatisticTimer() {
        PageDurationTracker.getInstance().setEnabled(true);
        if (PageDurationTracker.getInstance().getStartTime() != 0) {
            PageDurationTracker.getInstance().setStartTime(0);
        }
    }

    /**
     * Unregisters the photo's web entity, releases the processor and drops the rating prompter's
     * dismiss listener. beautyProcessor.release() can also run from onCleared and onSaveClicked.
     */
    public void releaseResources() {
        if (photoData != null && photoData.getmWebEntity() != null) {
            WebEntityRegistry.getInstance().removeEntity(photoData.getmWebEntity());
        }
        if (beautyProcessor != null) {
            beautyProcessor.release();
        }
        RatingPrompter.getInstance().clearDismissListener();
    }

    /**
     * Non-GL path only, since beautyProcessor must be non-null. Clearing the overlay changes the
     * result, so canSave is recomputed.
     */
    public void refreshPreview() {
        beautyProcessor.resetOverlay();
        updateCanSave();
    }

    public MutableLiveData<Boolean> getLoadFailed() {
        return loadFailed;
    }

    public MutableLiveData<NativeAd> getIntervalBlocked() {
        return intervalBlocked;
    }

    public MutableLiveData<Boolean> getStorageFull() {
        return storageFull;
    }

    public MutableLiveData<Bitmap> getPreviewBitmap() {
        return previewBitmap;
    }

    public MutableLiveData<Boolean> getFilterSaved() {
        return filterSaved;
    }

    public MutableLiveData<String> getCapturePath() {
        return capturePath;
    }

    public MutableLiveData<String> getSavePath() {
        return savePath;
    }

    public MutableLiveData<Boolean> getSaveFailed() {
        return saveFailed;
    }

    public MutableLiveData<Boolean> getCanSave() {
        return canSave;
    }

    public MutableLiveData<Bitmap> getProcessedBitmap() {
        return processedBitmap;
    }

    /**
     * Releases the processor when the ViewModel is destroyed, in case releaseResources was never
     * called.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (beautyProcessor != null) {
            beautyProcessor.release();
        }
    }

    public SelfiePhotoData getPhotoData() {
        return photoData;
    }

    public MutableLiveData<SelfiePhotoData> getPhotoLiveData() {
        return photoLiveData;
    }

    public MutableLiveData<String> getEditPath() {
        return editPath;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Boolean> getSaving() {
        return saving;
    }

    public MutableLiveData<Boolean> getFilterVisible() {
        return filterVisible;
    }

    public MutableLiveData<Integer> getAiEffectLiveData() {
        return aiEffectLiveData;
    }

    public MutableLiveData<String> getSharePath() {
        return sharePath;
    }

    /**
     * Same source choice as hasSingleFace, but true for any positive face count.
     */
    public boolean hasFaces() {
        if (beautyProcessor == null) {
            return photoData != null && photoData.getFaceData() != null && photoData.getFaceData().getFaceCount() > 0;
        } else {
            return beautyProcessor.getFaceData() != null && beautyProcessor.getFaceData().getFaceCount() > 0;
        }
    }

    /**
     * Must run on the main thread because several calls use setValue. It is the step that decides
     * useGlEngine and fills photoData before anything else uses them.
     */
    public void loadPhotoData() {
        beautyProcessor = (GlSelfieEffectProcessor) SelfieEffectProcessor.takeInstance();
        // A missing effect processor selects the GL path, so exactly one of beautyProcessor and
        // glRenderer is used after this line.
        useGlEngine = beautyProcessor == null;
        if (useGlEngine) {
            glRenderer = SelfiePhotoProcessor.release();
            if (glRenderer == null) {
                // A null renderer or null photo data reports loadFailed and leaves every other
                // LiveData untouched.
                getLoadFailed().postValue(true);
                return;
            } else {
                photoData = glRenderer.getPhotoData();
                if (photoData == null) {
                    getLoadFailed().setValue(true);
                    return;
                }
            }
            // Loading and the filter overlay stay visible until onBitmapReady clears them and
            // posts the GL bitmap.
            getLoading().postValue(true);
            getPhotoLiveData().setValue(photoData);
            getProcessedBitmap().setValue(photoData.getGlEffectBitmap());
            if (needsFilterSave()) {
                getFilterVisible().postValue(true);
            }
            // The callback reads photoData again when it runs, so a later setPhotoData affects
            // which bitmap is posted.
            glRenderer.setCallback(new SelfiePhotoProcessor.BitmapCallback() {
                @Override
                public void onBitmapReady(Bitmap backBtmap) {
                    getLoading().postValue(false);
                    if (needsFilterSave()) {
                        getFilterVisible().postValue(false);
                    }
                    if (photoData != null) {
                        getGlBitmap().postValue(photoData.getGlEffectBitmap());
                    }
                }
            });
            // arHelper is created only on this path, so every AR-popup branch in needsArMaterial
            // and onSaveClicked applies to GL photos only.
            arHelper = new ArPopManager();
            arHelper.init(getApplication());
        } else {
            // Loading is posted before the null check, so a missing photo leaves loading true
            // while loadFailed is set.
            getLoading().postValue(true);
            photoData = beautyProcessor.getPhotoData();
            if (photoData == null) {
                getLoadFailed().setValue(true);
                return;
            }
            getPhotoLiveData().setValue(photoData);
            if (needsFilterSave()) {
                getFilterVisible().postValue(true);
            }
            getProcessedBitmap().setValue(photoData.getGlEffectBitmap());
            beautyProcessor.setCallback(new SelfieBeautyListener());
        }
    }

    public boolean isUseGlEngine() {
        return useGlEngine;
    }

    /**
     * An id of 0 is reported as "1000", and mode_a separates style photos from shot photos.
     */
    private void reportWaterMarkMaterial(WaterEntity entity) {
        HashMap<String, String> params = new HashMap<>(8);
        params.put("水印ID", entity.getId() == 0 ? "1000" : String.valueOf(entity.getId()));
        params.put("mode_a", photoData != null && photoData.getStyleInfo() != null ? "style" : "shoot");
        AnalyticsAgent2.logEvent("selfieconfirm_watermarkmaterial", params);
    }

    /**
     * Fills SelfieAnalytics before reporting; addParam is the SaveAction code passed by
     * savePicture. A missing filter is recorded as slider 0 and effect 0.
     */
    private void reportSaveAnalytics(int addParam) {
        if (photoData == null) {
            return;
        }
        if (photoData.getFilter() == null) {
            SelfieAnalytics.getInstance().setSliderValue(0);
            SelfieAnalytics.getInstance().setEffectId(0);
        } else {
            SelfieAnalytics.getInstance().setSliderValue(photoData.getFilter().getFilterDefaultAlpha());
            SelfieAnalytics.getInstance().setEffectId(photoData.getFilter().getFilterId());
        }
        SelfieAnalytics.getInstance().setVignetteOn(photoData.ismIsDark());
        SelfieAnalytics.getInstance().setBokehOn(photoData.ismIsBlur());
        SelfieAnalytics.getInstance().setWaterEntity(photoData.getWaterEntity());
        // Light and shadow levels are filled with the width and height of the processor preview,
        // or of the GL effect bitmap on the GL path.
        if (beautyProcessor != null) {
            if (beautyProcessor.getPreview() != null) {
                SelfieAnalytics.getInstance().setLightLevel(beautyProcessor.getPreview().getWidth());
                SelfieAnalytics.getInstance().setShadowLevel(beautyProcessor.getPreview().getHeight());
            }
        } else if (glRenderer != null && photoData.getGlEffectBitmap() != null) {
            SelfieAnalytics.getInstance().setLightLevel(photoData.getGlEffectBitmap().getWidth());
            SelfieAnalytics.getInstance().setShadowLevel(photoData.getGlEffectBitmap().getHeight());
        }

        // The light alpha is scaled to a whole percentage by truncation, for example 0.375 gives
        // 37. The value is written both to photoData and to the AI slider value.
        if (beautyProcessor != null && beautyProcessor.getState() != null) {
            photoData.galdaRixProgress = (int) (beautyProcessor.getState().getLightAlpha() * 100);
            SelfieAnalytics.getInstance().setAiSliderValue((int) (beautyProcessor.getState().getLightAlpha() * 100));
        }

        // For non-album photos the AI slider value set above is replaced by element 4 of
        // getMkingAlpha() before the save event is sent.
        if (!photoData.ismFromAlbum()) {
            SelfieAnalytics.getInstance().setAiSliderValue(photoData.getMkingAlpha()[4]);
            SelfieAnalytics.getInstance().setWatermarkOn(photoData.isArNeedWaterMark());
            if (AbTestHelper.isAnyFeatureEnabled()) {
                EffectUseLogger.Companion.getInstance().logSelfieSaveEvent(addParam, getPhotoData());
            } else {
                SelfieAnalytics.getInstance().reportSave(getApplication(), photoData, addParam, photoData.getMakeupParamMap(), null, photoData.getFaceCount());
            }
        }

        SelfieSaveStatistics.logSelfieSave(addParam, photoData);
        AppsFlyerController.reportEvent(BaseApplication.getApplication(), "photo_save");

        BeautyConfigHelper.reportSelfieReshape(getApplication(), photoData, false);

        // The beauty level is reported one-based, so a stored level 2 is sent as "3".
        if (!photoData.ismFromAlbum() && CountryLimits.matchesLimit(getApplication(), photoData.getmBeautyLevel())) {
            AnalyticsAgent2.logEventWithParam("selfiesave_firstlevel", "美颜级别", (photoData.getmBeautyLevel() + 1) + "");
        }

        // AR photos send an extra report; the ArCore flag is true only when the photo used it and
        // ArCoreHelper still allows it.
        if (photoData.ismIsAr()) {
            ArAnalyAgent.reportArPictureSave(photoData.getmArFaceCount(), photoData.getFilter(), photoData.getmArMaterialId(), photoData.getArMaterialGroup(),
                    photoData.isUseArFilter(), photoData.getBottomBarState(), photoData.isArVideoReward(), photoData.getArMaterialLongId(), photoData.getArMaterialGroup(),
                    photoData.isArGiphy(), photoData.isArCore() && ArCoreHelper.isArCoreAllowed());
        }
    }

    public MutableLiveData getArMaterialData() {
        return arMaterialData;
    }

    public MutableLiveData<ArPopManager> getArHelperData() {
        return arHelperData;
    }

    public MutableLiveData<Bitmap> getGlBitmap() {
        return glBitmap;
    }

    public MutableLiveData<String> getBeautyEditPath() {
        return beautyEditPath;
    }

    public void setSelectedTab(int tab) {
        this.selectedTab = tab;
    }

    public void setMarkMode(int markMode) {
        this.markMode = markMode;
    }

    public void reportNormalConfirmSimple(boolean isVideo) {
        if (!isVideo) {
            AnalyticsAgent2.pageStart("confirmpage_normal");
        }
    }

    public void setFromCaller(boolean fromCaller) {
        this.fromCaller = fromCaller;
    }


    /**
     * Decides what follows a save click. It may show an AR or AI-effect popup and return early. If
     * not, it releases the processor and posts exactly one of the path LiveData or filterSaved.
     * The slot and watermark are recorded before any early return, so isSaveReady already treats
     * this state as saved.
     */
    public void onSaveClicked(@SaveAction int action) {
        if (photoData == null) {
            return;
        }
        dispatchDeepLink();
        savedSlots.put(markMode, true);
        lastWaterEntity = photoData.getWaterEntity();
        MaterialCacheManager.getInstance().initialize(getApplication());
        ArRewardManager.getInstance().initialize(getApplication());
        RewardFilterManager.getInstance().clearUsedFilters();
        // Only the NORMAL action checks AR popups, and only on the GL path where arHelper exists.
        if (arHelper != null && action == SaveAction.NORMAL) {
            int arId = 0;
            // If needsArMaterial already ran, arPending suppresses this query and arApplied
            // decides instead. Either flag's popup posts arHelper and stops here.
            if (!arPending && arHelper.shouldShow(photoData.getmArMaterialId())) {
                arId = photoData.getmArMaterialId();
            }
            arPending = false;
            if (arId != 0 || arApplied) {
                getArHelperData().postValue(arHelper);
                arApplied = false;
                return;
            }

            // An AI-effect id left over from an earlier click is shown once and cleared, and the
            // click ends there.
            if (aiEffectId != 0) {
                getAiEffectLiveData().postValue(aiEffectId);
                aiEffectId = 0;
                return;
            }
        }

        // The AI-effect popup is considered only for a NORMAL save with a positive light alpha.
        // The reference test also needs a Wi-Fi or mobile connection. A nonzero id keeps
        // aiEffectId set and stops the click.
        if (action == SaveAction.NORMAL && beautyProcessor != null && beautyProcessor.getState() != null && beautyProcessor.getState().getLightAlpha() > 0) {
            if (AbTestHelper.isAiEffectEnabled()) {
                aiEffectId = ABTestManager.getInstance().checkAndShow(getApplication(), ABTestDataEnum.AI_EFFECT_TEST.getCode(), false);
                if (aiEffectId != 0) {
                    getAiEffectLiveData().postValue(aiEffectId);
                    return;
                }
            } else {

                if ((LocationUtils.isWifiConnected(BaseApplication.getApplication()) || LocationUtils.isMobileConnected(BaseApplication.getApplication()))) {
                    if (AbTestHelper.isEnabled(ABTestDataEnum.AI_EFFECT_REF.getCode())) {
                        aiEffectId = ABTestManager.getInstance().checkAndShow(getApplication(), ABTestDataEnum.AI_EFFECT_REF.getCode(), false);
                        if (aiEffectId != 0) {
                            getAiEffectLiveData().postValue(aiEffectId);
                            return;
                        }
                    }
                }
            }
        }

        // From here on the click ends the screen's processing, so the processor is released before
        // the result path is posted.
        if (beautyProcessor != null) {
            beautyProcessor.release();
        }
        // Order of checks: capture, then EDIT to beautyEditPath, then SHARE to editPath, then a
        // web entity needing sharing to sharePath. The last case is the rating prompt or savePath.
        if (photoData.ismCapture()) {
            getCapturePath().postValue(photoData.getmSavePath());
        } else if (photoData != null &&  action == SaveAction.EDIT) {
            if (AbTestHelper.isFeatureG()) {
                AnalyticsAgent2.logEventWithParam("selfiecheck_beauty_edit", "mode_s", photoData.getStyleInfo() != null ? "style" : "shoot");
            } else {
                AnalyticsAgent2.logEventSimple("selfiecheck_beauty_edit");
            }
            getBeautyEditPath().postValue(photoData.getmSavePath());
        } else {
            if (action == SaveAction.SHARE) {
                getEditPath().postValue(photoData.getmSavePath());
            } else if (photoData != null && WebEntity.needShare(photoData.getmWebEntity())) {
                getSharePath().postValue(photoData.getmSavePath());
            } else {
                // When the rating prompter can show its dialog, filterSaved is posted instead of
                // savePath; otherwise savePath is always posted.
                boolean skipLaunch = false;
                if (RatingPrompter.getInstance().canShowDialog(getApplication())) {
                    getFilterSaved().postValue(true);
                } else if (skipLaunch || !skipLaunch) {
                    getSavePath().postValue(photoData.getmSavePath());
                }
            }
        }
    }

    /**
     * Saves the current result unless isSaveReady says it is already saved. In that case
     * pendingSave is set and saving is cleared without writing anything.
     */
    public void savePicture(@SaveAction int action) {
        pendingSave = false;

        if (isSaveReady()) {
            pendingSave = true;
            getSaving().postValue(false);
            return;
        }

        // A failed storage check posts storageFull and returns before any analytics, ad or save
        // work.
        if (!StorageUtils.isSdCardMountedWithSpace(50)) {
            getStorageFull().postValue(true);
            return;
        }

        // Analytics are reported before the image is written, so they are sent even when the later
        // save fails.
        reportSaveAnalytics(action);

        syncStyleId();

        // NORMAL saves by non-purchasing users with no share platform count toward the save ad
        // slot's interval. When the interval is reached, the slot's native ad is posted through
        // intervalBlocked, if one is available.
        if (!hasSharePlatform() && action == SaveAction.NORMAL && !SubscribePrefs.isPurchaseApp()) {
            String adId = getApplication().getString(R.string.ad_slot_selfiesave);
            if (!HWBusinessSDK.isReachIntervalTime(adId)) {
                HWBusinessSDK.countIntervalTime(adId);
            } else {
                NativeAd ad = HWBusinessSDK.getNativeAd(adId);
                if (ad != null) {
                    getIntervalBlocked().postValue(ad);
                }
            }
        }

        // A true result from needsArMaterial queues the save in SaveTaskManager and finishes at
        // once. Any other action or result saves on TaskExecutor and reports success or failure.
        if (action == SaveAction.NORMAL && needsArMaterial()) {

            // The queued save passes no effect state to the saver; on the GL path the result comes
            // from glRenderer.isBusy().
            SaveTaskManager.getInstance().runSave(new SaveTaskManager.SaveCondition() {
                @Override
                public boolean save() {
                    if (useGlEngine) {
                        return glRenderer.isBusy();
                    }
                    return saver.savePhoto(beautyProcessor.getPreview(), beautyProcessor.getResult(), photoData, null);
                }
            }, 1);

            // The launch count and save counters increase when the task is queued, before its
            // result is known.
            RatingPrompter.getInstance().recordLaunch();


            // Unless referral is shown, AR entity group 6 counts toward the montage save count and
            // every other group toward the normal save count.
            if (!CameraConfig2.isShowReferral()) {
                if (photoData.getArEntityGroupNumber() == 6) {
                    CameraConfig2.setPictureSaveCountMontage(CameraConfig2.getPictureSaveCountMontage() + 1);
                } else {
                    CameraConfig2.setPictureSaveCount(CameraConfig2.getPictureSaveCount() + 1);
                }
            }


            // Queued saves clear saving immediately, since the screen does not wait for them.
            getSaving().postValue(false);

        } else {
            // setValue makes this path main-thread only; saving stays true until the task
            // succeeds.
            getSaving().setValue(true);

            // The saver here receives the processor state, so isSameParams can later compare
            // against it.
            TaskExecutor.submitFast(new TimedTask("SavePicture") {
                @Override
                public void execute() {
                    boolean saveResult = true;
                    if (useGlEngine) {
                        saveResult = glRenderer.isBusy();
                    } else {
                        saveResult = saver.savePhoto(beautyProcessor.getPreview(), beautyProcessor.getResult(), photoData, beautyProcessor.getState());
                    }
                    // Capture photos skip the rating and save counters. Success clears saving,
                    // while failure posts saveFailed and leaves saving as it was.
                    if (saveResult) {

                        if (photoData != null && !photoData.ismCapture()) {
                            RatingPrompter.getInstance().recordLaunch();

                            if (!CameraConfig2.isShowReferral()) {
                                if (photoData.getArEntityGroupNumber() == 6) {
                                    CameraConfig2.setPictureSaveCountMontage(CameraConfig2.getPictureSaveCountMontage() + 1);
                                } else {
                                    CameraConfig2.setPictureSaveCount(CameraConfig2.getPictureSaveCount() + 1);
                                }
                            }
                        }

                        getSaving().postValue(false);

                    } else {
                        saveFailed.postValue(true);
                    }
                }
            });
        }
    }

    /**
     * Receives the render results of beautyProcessor and forwards them to LiveData; onBitmap
     * carries nothing on this path.
     */
    class SelfieBeautyListener implements SelfieEffectProcessor.ProcessorCallback {
        @Override
        public void onBitmap(Bitmap backBtmap) {

        }

        @Override
        public void onBitmaps(Bitmap backBitmap, Bitmap backImageBitmap, SelfieEffectProcessor.EffectState state) {
            // Both bitmaps are posted, and the state is kept as watermarkParams before loading and
            // the filter overlay are cleared.
            getPreviewBitmap().postValue(backBitmap);
            getGlBitmap().postValue(backImageBitmap);

            // A clone is kept so applyWaterMark can edit it and hand it back through setState.
            watermarkParams = state.clone();

            getLoading().postValue(false);
            if (needsFilterSave()) {
                getFilterVisible().postValue(false);
            }
        }

        /**
         * A render with no result is shown as a load failure.
         */
        @Override
        public void onEmpty() {
            getLoadFailed().postValue(true);
        }
    }

    /**
     * Non-GL path only. It marks the request as coming from a caller and starts the view's beauty
     * pass on the processor preview and face data.
     */
    public void loadWithParams(GaldaRixView mGaldaRixView, boolean isShowRemove, boolean isRedo, boolean isRetry) {
        setFromCaller(true);
        mGaldaRixView.startBeauty(beautyProcessor.getPreview(), beautyProcessor.getFaceData(), photoData, true);
    }

    /**
     * Closes the page-duration event opened by reportNormalConfirmSimple; both ignore video
     * confirms.
     */
    public void reportNormalConfirm(boolean isVideo) {
        if (!isVideo) {
            AnalyticsAgent2.pageStop("confirmpage_normal");
        }
    }

    public void setExtraParams(HashMap<String, String> extraParam) {
        this.extraParams = extraParam;
    }

    /**
     * Non-GL path only. It hands the original and processed pair with its blend alpha to the
     * processor, then recomputes canSave.
     */
    public void applyBeautyEffect(Bitmap original, Bitmap processed, float alpha) {
        beautyProcessor.setOverlay(original, processed, alpha);
        updateCanSave();
    }

    /**
     * Non-GL path only. It sets the processor's fallback bitmap and then recomputes canSave.
     */
    public void applyBitmap(Bitmap previewBitmap) {
        beautyProcessor.setFallbackBitmap(previewBitmap);
        updateCanSave();
    }

    /**
     * Requires photoData. A non-null entity has its id stored as the preferred watermark and is
     * reported. The GL path and a null watermarkParams only update photoData.
     */
    public void applyWaterMark(WaterEntity entity) {
        photoData.setWaterEntity(entity);
        if (entity != null)
            CameraConfig2.setWaterMarkId(getApplication(), entity.getId());
        // Feeds the watermark back into the cloned state so the processor redraws with it.
        if (!useGlEngine && watermarkParams != null) {
            watermarkParams.setWaterEntity(entity);
            beautyProcessor.setState(watermarkParams);
        }
        if (entity != null)
            reportWaterMarkMaterial(entity);
    }

    /**
     * Portrait photos use the full-screen flag alone. Landscape photos need it plus an angle in
     * 45..135 or 225..315. For example, orientation 90 with v 100 returns true, while v 180
     * returns false.
     */
    public boolean isFullScreenAt(float v) {
        if (photoData.getScreenOrientation() == 90 || photoData.getScreenOrientation() == 270) {
            if (photoData.ismIsFullScreen() && ((v >= 45f && v <= 135f) || (v >= 225f && v <= 315f))) {
                return true;
            }
        } else {
            return photoData.ismIsFullScreen();
        }
        return false;
    }

    /**
     * Builds a face thumbnail scaled to 103dp, from the processor preview or else from the
     * screenshot, and opens the share fragment on the activity.
     */
    public void showShareDialog(FragmentActivity activity, String path) {
        FaceCropHolder holder = null;
        if (beautyProcessor != null) {
            holder = FaceCropHolder.createScaled(beautyProcessor.getPreview(), com.renvozo.library.device.DeviceUtils.dipToPx(103.0F));
        } else if (photoData != null) {
            holder = FaceCropHolder.createScaled(photoData.getScreenShotBitmap(), com.renvozo.library.device.DeviceUtils.dipToPx(103.0F));
        }
        ShareHelper.showShareFragment(activity, photoData, false, holder, true);
    }

    /**
     * Same thumbnail as showShareDialog, but the fragment is shown through the given manager, and
     * hideBack is passed through.
     */
    public void showShareDialogFragment(FragmentManager fragmentManager, String path, boolean hideBack) {
        FaceCropHolder holder = null;
        if (beautyProcessor != null) {
            holder = FaceCropHolder.createScaled(beautyProcessor.getPreview(), com.renvozo.library.device.DeviceUtils.dipToPx(103.0F));
        } else if (photoData != null) {
            holder = FaceCropHolder.createScaled(photoData.getScreenShotBitmap(), com.renvozo.library.device.DeviceUtils.dipToPx(103.0F));
        }
        ShareHelper.showShareFragmentForManager(fragmentManager, photoData, false, holder, true, hideBack);
    }

    /**
     * Replaces the shared photo without posting photoLiveData and without resetting saved-slot or
     * AR state.
     */
    public void setPhotoData(SelfiePhotoData mPhotoData) {
        this.photoData = mPhotoData;
    }

    /**
     * Material events from MaterialListener are accepted and ignored.
     */
    @Override
    public void onReset() {

    }

    @Override
    public void onItemUpdated(ArMaterial item, int arId) {

    }

    @Override
    public void onItemUpdatedWithMessage(ArMaterial item, int arId, String errorMessage) {

    }

}
