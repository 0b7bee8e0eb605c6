/*
 * Zero-argument factory that creates a new MutableLiveData of String, unset, on every invoke.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import androidx.lifecycle.MutableLiveData

internal object ToastEventFactory :
    Function0<MutableLiveData<String>> {
    override fun invoke(): MutableLiveData<String> = MutableLiveData()
}
