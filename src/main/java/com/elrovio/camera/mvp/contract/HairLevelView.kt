/*
 * Declares the view callbacks for showing, enabling and setting the hair level.
 */
package com.elrovio.camera.mvp.contract

import com.elrovio.camera.effect.MakeupPlistUtils

interface HairLevelView {
    fun setHairLevelValue(level:Int)

    fun showHairLevel(@MakeupPlistUtils.FrameModeDef int:Int)

    fun setHairEnabled(enabled:Boolean)
}
