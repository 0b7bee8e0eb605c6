package com.telsatec.fotosweet.sweetselfieplus.screenx;

import android.app.Activity;

import com.elrovio.camera.ardata.ArMaterialRequestTask;
import com.elrovio.util.download.TimedTask;
import com.zenralor.sweetphoto.plusone.util.PreReleaseConfig;

/**
 * Test setting: switches the app's servers between the pre-release and the formal environment
 * and loads the AR materials again from the chosen one.
 */
class ArEnableTask extends TimedTask {
    private final Activity activity;
    private final boolean preEnvironment;

    ArEnableTask(Activity activity, String name, boolean preEnvironment) {
        super(name);
        this.activity = activity;
        this.preEnvironment = preEnvironment;
    }

    @Override
    public void execute() {
        PreReleaseConfig.setFormalEnvironment(!preEnvironment);
        new ArMaterialRequestTask(activity, true).execute();
    }
}
