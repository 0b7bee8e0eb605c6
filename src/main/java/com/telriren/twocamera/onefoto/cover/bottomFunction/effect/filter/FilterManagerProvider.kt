/*
 * Returns the manager from NewBeautyFilterManager.getInstance() on each invoke, constructing
 * nothing itself.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import com.elrovio.beautyfilter.NewBeautyFilterManager

internal object FilterManagerProvider : () -> NewBeautyFilterManager {

    override fun invoke(): NewBeautyFilterManager {
        return NewBeautyFilterManager.getInstance()
    }
}
