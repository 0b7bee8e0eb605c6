/*
 * Each invoke returns a new GestureLiveData carrying NewFilterData; instances from separate calls
 * are independent.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import com.telriren.twocamera.onefoto.cover.GestureLiveData

internal object DataEventProvider : () -> GestureLiveData<NewFilterData> {

    override fun invoke(): GestureLiveData<NewFilterData> {
        return GestureLiveData()
    }
}
