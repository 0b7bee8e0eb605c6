/*
 * Lifecycle hooks matching an Android component's create, start, resume, pause, stop and destroy
 * callbacks, plus permission results.
 */
package com.elrovio.camera.mvp.contract;

import android.os.Bundle;

import androidx.annotation.NonNull;

public interface LifecycleCallbacks {

    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
