/*
 * Delegates to the manager from NewBeautyFilterManager.getInstance(), returning its data-change
 * NoStickLiveData of Boolean instead of constructing a new holder.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import com.elrovio.beautyfilter.NewBeautyFilterManager
import com.elrovio.beautyfilter.NoStickLiveData

internal object FilterSourceDataChangeProvider : () -> NoStickLiveData<Boolean> {

    override fun invoke(): NoStickLiveData<Boolean> {
        return NewBeautyFilterManager.getInstance().obtainDataChangeEvent()
    }
}
