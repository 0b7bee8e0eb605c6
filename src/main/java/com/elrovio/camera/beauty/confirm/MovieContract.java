/*
 * Declares the two sides of the movie-effect screen. The Presenter holds the mode, filter and
 * level, renders preview bitmaps, and saves and exports. The View2 is driven by the presenter to
 * show progress, messages, dialogs, results and bitmaps. Both are package-private, so only classes
 * in this package can implement or use them.
 */
package com.elrovio.camera.beauty.confirm;

import android.graphics.Bitmap;

import com.elrovio.camera.beauty.FaceCropHolder;
import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.zenralor.sweetphoto.bean.Filter;

import dialog.BasePresenter;
import dialog.BaseView;

public class MovieContract {

    interface Presenter extends BasePresenter {

        void setMode(int mode);

        int getMode();

        void setFilter(Filter filter, boolean lockFilter);

        void refresh();

        void reset();

        void setLevel(int mRequestData);

        int getLevel();

        void setProgress(int progress);

        Bitmap getPreviewBitmap();

        boolean isChanged();

        void postTask(Runnable task);

        Bitmap getOriginalBitmap();

        boolean isSaving();

        void save();

        boolean tryExport(boolean changed);

        void release();

        SelfiePhotoData getPhotoData();

        void setAlpha(int lastAlpha);

        boolean onCreate();
    }

    interface View2 extends BaseView {
        void showMessage(String message);

        void showProgress();

        void hideProgress();

        void showSaveDialog();

        void setLoading(boolean isSceneLoading);

        void setSaveEnabled(boolean canSave);

        /**
         * Carries the saved photo data together with the ad and heart-tip flags and the last face
         * crop holder, so the view can show the result in one call.
         */
        void showSaveResult(SelfiePhotoData photoData,
                            boolean showAd, boolean addHeartTips, FaceCropHolder lastFaceCropHolder);

        void updateBitmap(Bitmap effectedBitmap);

        void showPurchaseView();

        void showAdView();

        void finishView();

        void showBitmap(Bitmap previewBitmap);
    }
}
