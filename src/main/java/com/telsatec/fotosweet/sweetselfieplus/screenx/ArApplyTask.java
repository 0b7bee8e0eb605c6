package com.telsatec.fotosweet.sweetselfieplus.screenx;

import android.app.Activity;

import com.elrovio.camera.ardata.ArMaterialRequestTask;
import com.elrovio.util.download.TimedTask;

import app.beauty.prefs.ArMaterialConfig;

/**
 * Test setting: switches the AR materials between the test and the formal server and loads the
 * material list again from the chosen one.
 */
class ArApplyTask extends TimedTask {
    private final Activity activity;
    private final boolean testEnvironment;

    ArApplyTask(Activity activity, String name, boolean testEnvironment) {
        super(name);
        this.activity = activity;
        this.testEnvironment = testEnvironment;
    }

    @Override
    public void execute() {
        ArMaterialConfig.setArSwitchEnvironment(activity, testEnvironment);
        new ArMaterialRequestTask(activity, true).execute();
    }
}
