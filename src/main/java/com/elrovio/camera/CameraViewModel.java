/*
 * Holds the camera screen's UI state as LiveData fields that views observe and update through
 * getters. It also keeps the camera and filter parameter models supplied by setParams, and several
 * predicates combine them with app settings, subscription state and material cache state. Until
 * setParams is called, each of those predicates returns false and getFilterId returns 0.
 * loadLastAlbum runs a background query and posts the newest camera-folder image path to the
 * lastAlbumPath LiveData.
 */
package com.elrovio.camera;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import app.beauty.prefs.AppSettings;
import app.beauty.prefs.SubscribePrefs;
import com.renvozo.library.application.BaseApplication;
import com.quarerio.cameraselfie.telriren.sweetcamera.data.BeautyFaceBodyEntity;
import com.quarerio.cameraselfie.telriren.sweetcamera.data.FilterConfig;
import com.quarerio.cameraselfie.telriren.sweetcamera.data.LookWheelItem;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.elrovio.album.provider.MediaAlbumHelper;
import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.elrovio.camera.lookwheel.StyleInfo;
import com.elrovio.camera.mvp.CameraParamsModel;
import com.elrovio.camera.mvp.FilterParamsModel;
import com.elrovio.camera.support.FilterStates;
import com.elrovio.materialmanager.MaterialCacheManager;
import com.elrovio.util.PermissionUtil;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.elrovio.widget.ArUtils;

/**
 * Declared as a LifecycleObserver, but no lifecycle callbacks are declared in this class.
 */
public class CameraViewModel extends AndroidViewModel implements LifecycleObserver {
    private final MutableLiveData<BeautyFaceBodyEntity> beautyFaceBodyLive = new MutableLiveData<>();
    private final MutableLiveData<BeautyFaceBodyEntity> beautyFaceBodyResultLive = new MutableLiveData<>();
    private final MutableLiveData<Integer> styleIndexLive = new MutableLiveData<>();
    private final MutableLiveData<Integer> beautyLevelLive = new MutableLiveData<>();
    private final MutableLiveData<Boolean> processingLive = new MutableLiveData<>();
    private final MutableLiveData<FilterConfig> filterOptionsLive = new MutableLiveData<>();
    /**
     * Created lazily by getLastAlbumPath; read it through the getter, because the field stays null
     * until the first call.
     */
    private MutableLiveData<String> lastAlbumPath;
    /**
     * Like lastAlbumPath, this is created on first access through getSelectedPath.
     */
    private MutableLiveData<String> selectedPath;
    /**
     * Filled only by setParams; the predicates below check it for null before every use.
     */
    private CameraParamsModel cameraParams;
    private MutableLiveData<StyleInfo> currentStyleLive = new MutableLiveData<>();
    private MutableLiveData<LookWheelItem> lookWheelItemsLive = new MutableLiveData<>();
    private MutableLiveData<Boolean> ratioVisibleLive = new MutableLiveData<>();
    private MutableLiveData<Boolean> faceDetectLive = new MutableLiveData<>();

    private MutableLiveData<Integer> countdownLive = new MutableLiveData<>();
    private FilterParamsModel filterParams;
    private MutableLiveData<Boolean> flashEnabledLive = new MutableLiveData<>();
    private MutableLiveData<Integer> gifCountLive = new MutableLiveData<>();
    private MutableLiveData<Integer> timerLive = new MutableLiveData<>();
    private MutableLiveData<Boolean> cameraReadyLive = new MutableLiveData<>();
    private MutableLiveData<StyleInfo> arStyleLive = new MutableLiveData<>();
    private MutableLiveData<String> recentPhotoLive = new MutableLiveData<>();
    private MutableLiveData<Integer> modeLive = new MutableLiveData<>();
    private MutableLiveData<Boolean> shutterEnabledLive = new MutableLiveData<>();
    private MutableLiveData<Boolean> saveEnabledLive = new MutableLiveData<>();
    private MutableLiveData<Boolean> hintVisibleLive = new MutableLiveData<>();
    private MutableLiveData<Boolean> filterBarLive = new MutableLiveData<>();
    private MutableLiveData<Integer> shootCountLive = new MutableLiveData<>();
    private MutableLiveData<Boolean> photoShownLive = new MutableLiveData<>();
    private MutableLiveData<StyleInfo> selectedStyleLive = new MutableLiveData<>();
    private MutableLiveData<SelfiePhotoData> albumPhotoLive = new MutableLiveData<>();
    private MutableLiveData<Boolean> doubleShotLive = new MutableLiveData<>();
    /**
     * A plain flag that this class only stores; callers set and read it through setPendingUpdate
     * and isPendingUpdate.
     */
    private boolean pendingUpdate = false;

    public CameraViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getShutterEnabledLive() {
        return shutterEnabledLive;
    }

    /**
     * Returns the same instance on every later call, so observers and the background post in
     * loadLastAlbum share one LiveData.
     */
    public MutableLiveData<String> getLastAlbumPath() {
        if (lastAlbumPath == null) {
            lastAlbumPath = new MutableLiveData<>();
        }
        return lastAlbumPath;
    }

    public MutableLiveData<String> getSelectedPath() {
        if (selectedPath == null) {
            selectedPath = new MutableLiveData<>();
        }
        return selectedPath;
    }

    public MutableLiveData<StyleInfo> getSelectedStyleLive() {
        return selectedStyleLive;
    }

    public MutableLiveData<StyleInfo> getCurrentStyleLive() {
        return currentStyleLive;
    }

    public MutableLiveData<StyleInfo> getArStyleLive() {
        return arStyleLive;
    }

    public MutableLiveData<Boolean> getFilterBarLive() {
        return filterBarLive;
    }

    public boolean isFaceFilterAvailable() {
        // True only when both models are set, at least one face is counted and the current filter
        // id is not one of FilterStates' special ids.
        return cameraParams != null && filterParams != null && cameraParams.getFaceCount() != 0 && !FilterStates.isSpecialId(filterParams.getmFilterId());
    }

    public boolean isPictureRatioThree() {
        // Compares the stored ratio code with 3; without parameters the answer is false.
        return cameraParams != null && cameraParams.getPictureRatio() == 3;
    }

    //是否可以显示形象资源
    public boolean canShowArEntry() {
        // Every condition must hold: both models set, fewer than one GIF in the camera, camera
        // mode 0, no AR material selected (-1), a device not marked unsupported by ArUtils, and
        // the aux flag off.
        return cameraParams != null && filterParams != null && cameraParams.getGifNumberInCamera() < 1 && cameraParams.getCameraMode() == 0 && filterParams.getArMaterialId() == -1 && !ArUtils.isUnsupported(BaseApplication.getApplication()) && !AppSettings.isAuxFlag();
    }

    public boolean isMultiCameraMode() {
        // Camera mode 4 is the case this reports; needsFilterDownload also returns false for it.
        return cameraParams != null && cameraParams.getCameraMode() == 4;
    }

    public boolean isPendingUpdate() {
        return pendingUpdate;
    }

    public void setPendingUpdate(boolean updateAR) {
        this.pendingUpdate = updateAR;
    }

    public boolean needsFilterDownload() {
        if (cameraParams != null && filterParams != null) {
            // With no filter selected there is nothing to check, so the answer is false.
            if (filterParams.getFilter() == null) {
                return false;
            }
            int groupId = filterParams.getFilter().getGroupId();
            // All must hold: the filter's group is not rewarded, the last tap was not on AR, the
            // group is enabled for this context, the app is not purchased, and the mode is not 4.
            // For example, an enabled, unrewarded group in mode 0 gives true, and the same group
            // after a purchase gives false.
            return !MaterialCacheManager.getInstance().isRewarded(groupId) && !filterParams.isLastClickAr() && FilterStates.isGroupEnabledInContext(BaseApplication.getApplication(), groupId) && !SubscribePrefs.isPurchaseApp() && cameraParams.getCameraMode() != 4;
        }
        return false;
    }

    /**
     * The fields hold references to the caller's models, so later changes to those models show up
     * in every predicate without another call.
     */
    public void setParams(CameraParamsModel cameraParams, FilterParamsModel filterParams) {
        this.cameraParams = cameraParams;
        this.filterParams = filterParams;
    }

    public MutableLiveData<BeautyFaceBodyEntity> getBeautyFaceBodyLive() {
        return beautyFaceBodyLive;
    }

    public MutableLiveData<FilterConfig> getFilterOptionsLive() {
        return filterOptionsLive;
    }

    public MutableLiveData<LookWheelItem> getLookWheelItemsLive() {
        if (lookWheelItemsLive == null) {
            lookWheelItemsLive = new MutableLiveData<>();
        }
        return lookWheelItemsLive;
    }


    public MutableLiveData<Integer> getStyleIndexLive() {
        return styleIndexLive;
    }


    public MutableLiveData<Integer> getGifCountLive() {
        return gifCountLive;
    }

    public CameraParamsModel getCameraParams() {
        return cameraParams;
    }

    public MutableLiveData<Integer> getCountdownLive() {
        return countdownLive;
    }

    public MutableLiveData<Boolean> getCameraReadyLive() {
        return cameraReadyLive;
    }

    public MutableLiveData<SelfiePhotoData> getAlbumPhotoLive() {
        return albumPhotoLive;
    }

    public MutableLiveData<Boolean> getProcessingLive() {
        return processingLive;
    }


    public MutableLiveData<Boolean> getSaveEnabledLive() {
        return saveEnabledLive;
    }

    /**
     * Returns 0 before setParams; otherwise it returns the filter model's id as is.
     */
    public int getFilterId() {
        if (filterParams == null) {
            return 0;
        }
        return filterParams.getmFilterId();
    }


    public FilterParamsModel getFilterParams() {
        return filterParams;
    }


    public MutableLiveData<Boolean> getHintVisibleLive() {
        return hintVisibleLive;
    }

    public MutableLiveData<Boolean> getRatioVisibleLive() {
        return ratioVisibleLive;
    }

    public MutableLiveData<Boolean> getFaceDetectLive() {
        return faceDetectLive;
    }

    public void loadLastAlbum() {

        boolean readable = PermissionUtil.checkSelfPermission(getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        // Without read permission it returns without posting, so observers keep whatever path they
        // already had.
        if (!readable) {
            return;
        }
        // The media query runs on TaskExecutor's fast pool rather than the main thread; postValue
        // hands the result to observers on the main thread.
        TaskExecutor.submitFast(new TimedTask("getLastAlbum") {
            @Override
            public void execute() {
                String path = MediaAlbumHelper.getFirstImagePathInDir(CameraViewModel.this.getApplication(), PathUtil.DCIM_CAMERA_DIR);
                CameraViewModel.this.getLastAlbumPath().postValue(path);
            }
        });
    }

    public MutableLiveData<Integer> getShootCountLive() {
        return shootCountLive;
    }

    public MutableLiveData<Boolean> getFlashEnabledLive() {
        return flashEnabledLive;
    }

    public MutableLiveData<Integer> getModeLive() {
        return modeLive;
    }

    public MutableLiveData<Integer> getBeautyLevelLive() {
        return beautyLevelLive;
    }


    public MutableLiveData<Boolean> getDoubleShotLive() {
        return doubleShotLive;
    }

    public MutableLiveData<BeautyFaceBodyEntity> getBeautyFaceBodyResultLive() {
        return beautyFaceBodyResultLive;
    }

    public MutableLiveData<Boolean> getPhotoShownLive() {
        return photoShownLive;
    }

}
