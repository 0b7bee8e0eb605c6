/*
 * Groups the two interfaces of the settings screen: a view that shows an image-quality code, and
 * the actions a presenter performs to read and write camera settings.
 */
package com.telsatec.fotosweet.sweetselfieplus.screenx.sweetscreenx;

import dialog.BasePresenter;
import dialog.BaseView;

public class SettingsContract {

    interface ImageQualityView extends BaseView {
        void setImageQuality(int i);
    }

    interface SettingsActions extends BasePresenter {
        void refreshImageQuality();

        void setArEnabled(boolean z);

        void setFastCaptureEnabled(boolean z);

        void setFrontCameraMirror(boolean z);

        void setSaveOriginal(boolean z);

        void setTakePictureSoundEnabled(boolean z);

        void setWaterMarkEnabled(boolean z);
    }
}
