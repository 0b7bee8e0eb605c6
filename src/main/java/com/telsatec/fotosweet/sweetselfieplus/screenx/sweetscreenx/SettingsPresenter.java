/*
 * Carries out the settings screen's actions by writing each switch value to its preference store.
 * It pushes the stored picture-quality code to the view on request. It records the shutter-sound
 * setting at construction so it can later report whether the user turned that sound off during
 * this screen.
 */
package com.telsatec.fotosweet.sweetselfieplus.screenx.sweetscreenx;

import android.content.Context;

import com.renvozo.library.camera.util.CameraSettingsStore;

import app.beauty.prefs.CameraConfig2;
import app.beauty.prefs.PictureQualityConfig;

public class SettingsPresenter implements SettingsContract.SettingsActions {
    public static final String FROM_CAMERA_KEY = "FROM_CAMERA";
    private Context context;
    private SettingsContract.ImageQualityView imageQualityView;
    private boolean shutterSoundAtStart;

    public SettingsPresenter(Context context, SettingsContract.ImageQualityView imageQualityView) {
        this.context = context;
        this.imageQualityView = imageQualityView;
        // Snapshot taken once at construction; shouldTurnOnMute compares it against the current
        // stored value.
        this.shutterSoundAtStart = CameraConfig2.isSoundTakePictureEnabled(context);
    }

    @Override
    public void setFrontCameraMirror(boolean isEnabled) {
        CameraSettingsStore.setFrontMirrorEnabled(this.context, isEnabled);
    }

    @Override
    public void setArEnabled(boolean isEnabled) {
        CameraConfig2.setArEnabled(this.context, isEnabled);
    }

    @Override
    public void setSaveOriginal(boolean isEnabled) {
        CameraConfig2.setSaveOriginal(this.context, isEnabled);
    }

    @Override
    public void setWaterMarkEnabled(boolean isEnabled) {
        CameraConfig2.setWaterMarkEnabled(this.context, isEnabled);
    }

    @Override
    public void setTakePictureSoundEnabled(boolean isEnabled) {
        CameraConfig2.setSoundTakePictureSetting(this.context, isEnabled);
    }

    @Override
    public void setFastCaptureEnabled(boolean isEnabled) {
        // Records that the user has adjusted fast capture before storing the new value.
        CameraConfig2.setHasAdjustFastCapture(this.context, true);
        CameraConfig2.setFastCapture(this.context, isEnabled);
    }

    @Override
    public void refreshImageQuality() {
        int quality = PictureQualityConfig.getPictureQuality(this.context);
        // With no view attached, the quality is read but not shown.
        if (this.imageQualityView != null) {
            this.imageQualityView.setImageQuality(quality);
        }
    }

    // True when the shutter sound was on when the screen opened and is now off.
    public boolean shouldTurnOnMute() {
        // Example: sound on at open and off now gives true; off at open, switched on and then off
        // again gives false.
        return !CameraConfig2.isSoundTakePictureEnabled(this.context) && this.shutterSoundAtStart;
    }
}
