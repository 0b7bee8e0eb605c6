/*
 * Extends the camera contract for a selfie screen. SelfiePresenter adds filter, AR material,
 * beauty, panel and fast-capture controls to CameraPresenter. SelfieView adds the panel, exposure,
 * filter and photo-result calls to CameraViewCallback, so a presenter can push them to the screen.
 * Both are behavior-free interfaces, so every implementation must also supply all inherited
 * CameraContract methods.
 */
package com.elrovio.camera.mvp.contract;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.elrovio.camera.BeautyConfigHelper;
import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.elrovio.camera.mvp.CameraConstants;
import com.elrovio.camera.mvp.helper.FastCaptureHelper;
import com.zenralor.sweetphoto.bean.ArMaterial;
import com.zenralor.sweetphoto.bean.Filter;

public class SelfieContract {

    /**
     * An implementer also owes every CameraPresenter method, including the state, capture and
     * recording queries.
     */
    public interface SelfiePresenter extends CameraContract.CameraPresenter {
        void onViewReady();

        void updateStickBackground(int stickBg);

        void loadFilters();

        void setArOpened(int arOpened);

        void updateStick(int tempValue, int sticksBg);

        int getOpenState(int isOpened);

        /**
         * Exposes the presenter's FastCaptureHelper, whose capture takes the same SelfiePhotoData
         * type that SelfieView receives in onPhotoCaptured and onPhotoProcessed.
         */
        FastCaptureHelper getFastCaptureHelper();

        void applyArMaterial(ArMaterial subMaterial, int subMaterialId);

        void setMaterialsLoaded(boolean materials);

        void setPanelShown(boolean show);

        void setTotalCount(boolean isTotalCount);

        /**
         * Same signature as CameraView.applyFilter, so a presenter can pass a Filter straight on
         * to its view.
         */
        void applyFilter(Filter filter);

        void setCompactBg(int type, int compactbgColor);

        boolean isArOpened();

        boolean isFastCaptureEnabled();

        boolean isFilterPanelShown();

        void onMaterialIdSelected(String value);

        /**
         * Both the new and the previous mode carry CameraConstants.ModeType, so both are drawn
         * from the same set of mode values.
         */
        void onModeChanged(@CameraConstants.ModeType int mode, @CameraConstants.ModeType int lastMode);

        void onArPanelClosed();

        void setUseBanner(boolean useBanner);

        void setAdPosition(boolean isAdPosition);

        void setGuideShown(boolean show);

        boolean isTakingPicture();

        /**
         * Returns a boolean and also delivers the clip list through the FilterListCallback's
         * onResult.
         */
        boolean loadVideoClips(CameraContract.CameraPresenter.FilterListCallback callback);

        void setFilterAlpha(int value);

        /**
         * Takes a mode from the BeautyTypeIndex set, the same index CameraView.setBeautyValue
         * uses.
         */
        void resetBeauty(@BeautyConfigHelper.BeautyTypeIndex int mode);

        void setBeautyDefault(@BeautyConfigHelper.BeautyTypeIndex int mode, int defaultValue);

        void openGallery(int gallery);

        void saveSettings();

        /**
         * Takes CameraView.StyleCallback, the same type CameraView.setStyleCallback accepts.
         */
        void setStyleCallback(CameraContract.CameraView.StyleCallback callback);

        void selectFilter(Filter filter);

        void setBeautyLevel(int level);

        void setAutoMode(boolean enable);
    }

    /**
     * A SelfieView receives every CameraViewCallback event in addition to the selfie-specific
     * calls below.
     */
    public interface SelfieView extends CameraContract.CameraViewCallback {
        void hideArPanel();

        void setExposureVisible(boolean exposure);

        void onCameraFacingChanged(boolean useBack);

        void updateExposure(int innerExposure, int outerExposure, String key);

        void setExposure(int innerExposure, int outerExposure);

        void setBeautyEnabled(boolean enable);

        void showBeautyPanel();

        void hideBeautyPanel();

        int getBottomBarHeight();

        void showFilterPanel();

        void hideFilterPanel();

        void restoreValue(int lastValue);

        void showArPanel();

        void onPhotoCaptured(SelfiePhotoData pip, Bundle aniBundleFocus, boolean cameraId);

        void selectFilter(Filter activityDataInfo, boolean autoPipMode);

        void setBackgroundVisible(boolean bg);

        void setBeautyProgress(int progress);

        void switchFilter(boolean leftAnim, boolean autoFillFace);

        void onArMaterialCleared();

        boolean updateEnableState(boolean enable);

        void updateMargins(int ror, int gio);

        void setFilterNameVisible(boolean show);

        void showMakeupPanel();

        boolean isPanelShowing();

        void setCompactBgColor(int startCompactBgColor);

        void applySelectedFilter(Filter filter, boolean isAutoComposing, boolean clear);

        void hideMakeupPanel();

        void showArGuide();

        void hideArGuide();

        void refreshUi();

        void clearFilter(boolean clear, boolean isAutoComposing);

        void onArMaterialSelected(ArMaterial arMaterial);

        void onCollageClick();

        void updateBottomBar();

        void onPictureSaved(String path, Bitmap bitmap);

        void onFilterSelected(Filter filter);

        void setDragging(boolean isDrag);

        boolean updateCollage(boolean canCollage);

        void onPhotoProcessed(SelfiePhotoData photoData, Bundle bundle, boolean enable);

        /**
         * defaultValue is an int array here, unlike the single int passed to
         * SelfiePresenter.setBeautyDefault.
         */
        void showBeautyValues(@BeautyConfigHelper.BeautyTypeIndex int mode, int[] defaultValue, boolean plusTag);

        void showVideoResult(String dir, int len, boolean isPin);

        void hideAllPanels();
    }

}
