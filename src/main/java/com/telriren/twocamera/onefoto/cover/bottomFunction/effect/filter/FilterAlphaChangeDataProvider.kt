/*
 * Function object producing a new MutableLiveData of Filter per call; its value stays null until a
 * Filter is set or posted.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import androidx.lifecycle.MutableLiveData
import com.zenralor.sweetphoto.bean.Filter

internal object FilterAlphaChangeDataProvider : () -> MutableLiveData<Filter> {

    override fun invoke(): MutableLiveData<Filter> {
        return MutableLiveData<Filter>()
    }
}
