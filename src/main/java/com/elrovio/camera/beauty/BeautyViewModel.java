/*
 * Keeps one Boolean LiveData in an AndroidViewModel, so the value outlives configuration changes.
 * The value starts unset.
 */
package com.elrovio.camera.beauty;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class BeautyViewModel extends AndroidViewModel {

    private MutableLiveData<Boolean> stateLiveData = new MutableLiveData<>();

    public BeautyViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns the mutable instance itself, so any holder can set the value.
     */
    public MutableLiveData<Boolean> getStateLiveData() {
        return stateLiveData;
    }
}
