/*
 * Holds an on/off flag as LiveData that starts at false. isEnabled reads the flag and treats a
 * null value as false.
 */
package com.telriren.easyfoto.component

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class ToggleViewModel(application: Application) :
    AndroidViewModel(application) {
    val enabledLiveData = MutableLiveData<Boolean>(false)

    fun isEnabled(): Boolean {
        return (enabledLiveData.value != null) && enabledLiveData.value!!
    }
}
