package com.telriren.twocamera.onefoto

import com.zenralor.sweetphoto.bean.ArMaterial
import com.zenralor.sweetphoto.bean.LookMaterial

/**
 * The effects live on the camera right now: filter, look and AR material. isPending is true while
 * a chosen AR material is still being applied.
 */
class CameraEffectParam {

    var filterId: Int = 0

    var lookMaterial: LookMaterial? = null

    var arMaterial: ArMaterial? = null

    var isPending: Boolean = false

    fun getCurrentArMaterial(): ArMaterial? = arMaterial

    /** The number of the AR material in use, 0 without one. */
    fun getArMaterialId(): Int = arMaterial?.number ?: 0
}
