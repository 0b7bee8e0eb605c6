/*
 * Base ViewModel that holds the Application and is also a LifecycleObserver, so the base activity
 * and fragment can register it.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleObserver;

public abstract class BaseVm extends AndroidViewModel implements LifecycleObserver {

    public BaseVm(@NonNull Application application) {
        super(application);
    }
}
