package com.elrovio.camera.mvp.contract.effect;

import com.elrovio.camera.mvp.contract.CameraContract;

/**
 * What an AR effect tells the camera screen while it runs.
 */
public class EffectContract {

    /**
     * The callbacks of an effect that fills text into its material (for example the time) before
     * the shot: told when the text is filled, and of the shot like any shutter callback.
     */
    public interface EffectInfo extends CameraContract.CameraView.ShutterCallback {
        void onTextFilled();
    }
}
