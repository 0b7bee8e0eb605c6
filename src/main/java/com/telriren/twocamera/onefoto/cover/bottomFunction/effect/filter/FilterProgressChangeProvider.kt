/*
 * Unlike the providers that build fresh holders, this asks the manager from
 * NewBeautyFilterManager.getInstance() for its progress-change NoStickLiveData of Filter and
 * returns it.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import com.elrovio.beautyfilter.NewBeautyFilterManager
import com.elrovio.beautyfilter.NoStickLiveData
import com.zenralor.sweetphoto.bean.Filter

internal object FilterProgressChangeProvider : () -> NoStickLiveData<Filter> {

    override fun invoke(): NoStickLiveData<Filter> {
        return NewBeautyFilterManager.getInstance().obtainProgressChangeEvent()
    }
}
