/*
 * Function object building a new GestureLiveData of Filter on every call; separate calls yield
 * unconnected instances.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import com.telriren.twocamera.onefoto.cover.GestureLiveData
import com.zenralor.sweetphoto.bean.Filter

internal object CollectionFilterEventProvider : () -> GestureLiveData<Filter> {

    override fun invoke(): GestureLiveData<Filter> {
        return GestureLiveData()
    }
}
