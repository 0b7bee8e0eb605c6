/*
 * Builds a new GestureLiveData of Boolean on every invoke; nothing is cached between calls.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import com.telriren.twocamera.onefoto.cover.GestureLiveData

internal object ExpandEventProvider : () -> GestureLiveData<Boolean> {

    override fun invoke(): GestureLiveData<Boolean> {
        return GestureLiveData()
    }
}
