/*
 * Fetches filter 0 through the manager's getFilter; the !! turns a null result into a
 * NullPointerException instead of returning null.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import com.elrovio.beautyfilter.NewBeautyFilterManager
import com.zenralor.sweetphoto.bean.Filter

internal object OriginFilterProvider : () -> Filter {

    override fun invoke(): Filter {
        return NewBeautyFilterManager.getInstance().getFilter(0)!!
    }
}
