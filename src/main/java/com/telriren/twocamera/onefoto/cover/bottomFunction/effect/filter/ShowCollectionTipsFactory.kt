/*
 * Each invoke yields a separate MutableLiveData of Boolean with no initial value, so no two
 * callers share one instance.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import androidx.lifecycle.MutableLiveData

internal object ShowCollectionTipsFactory :
    Function0<MutableLiveData<Boolean>> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData()
}
