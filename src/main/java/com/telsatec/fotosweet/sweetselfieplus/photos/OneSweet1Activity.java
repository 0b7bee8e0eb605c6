package com.telsatec.fotosweet.sweetselfieplus.photos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fentelio.camera.SplashActivity;

/**
 * Target of the relaunch after an update on old devices: it starts the app again from its
 * launcher and closes itself.
 */
public class OneSweet1Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }
}
