/*
 * Each invoke creates a separate MutableLiveData of Boolean with no initial value; nothing is
 * reused between calls.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import androidx.lifecycle.MutableLiveData

internal object GroupSmoothScrollApplyEventProvider : () -> MutableLiveData<Boolean> {

    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData<Boolean>()
    }
}
