/*
 * Zero-argument factory that builds a new GestureLiveData holding FilterCategoryInfo each time it
 * is invoked, so it can be passed wherever a function returning one is expected.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import com.elrovio.beautyfilter.FilterCategoryInfo
import com.telriren.twocamera.onefoto.cover.GestureLiveData

internal object SelectCategoryEventFactory :
    Function0<GestureLiveData<FilterCategoryInfo>> {
    override fun invoke(): GestureLiveData<FilterCategoryInfo> = GestureLiveData()
}
