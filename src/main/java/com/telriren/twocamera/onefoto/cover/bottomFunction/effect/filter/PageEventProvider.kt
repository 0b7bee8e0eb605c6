/*
 * Function object returning a new, unset MutableLiveData of Int every time it is invoked.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import androidx.lifecycle.MutableLiveData

internal object PageEventProvider : () -> MutableLiveData<Int> {

    override fun invoke(): MutableLiveData<Int> {
        return MutableLiveData<Int>()
    }
}
