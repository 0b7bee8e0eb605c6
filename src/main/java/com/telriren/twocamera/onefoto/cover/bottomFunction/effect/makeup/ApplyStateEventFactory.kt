/*
 * Acts as a zero-argument function; each call returns a new MutableLiveData<Boolean> with no value
 * set.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import androidx.lifecycle.MutableLiveData

internal object ApplyStateEventFactory : () -> MutableLiveData<Boolean> {
    override fun invoke() = MutableLiveData<Boolean>()
}
