/*
 * Creates a new GestureLiveData of FilterIndex on each invoke; keep the result to share one
 * stream.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import com.telriren.twocamera.onefoto.cover.GestureLiveData

internal object ApplyFilterIndexEventProvider : () -> GestureLiveData<FilterIndex> {

    override fun invoke(): GestureLiveData<FilterIndex> {
        return GestureLiveData()
    }
}
