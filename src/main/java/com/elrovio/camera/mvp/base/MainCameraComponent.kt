package com.elrovio.camera.mvp.base

import com.elrovio.camera.effect.MakeupPlistUtils
import com.elrovio.camera.mvp.contract.HairLevelView

/**
 * What the camera's AR effects tell the camera screen: show or hide the paint-undo button of
 * an ARCore paint material, show an ARCore tip, and the ARCore output frame rate. The AR
 * renderer reports them as its HairLevelView.
 */
interface MainCameraComponent : HairLevelView {

    fun showOrDismissPainUndoButton(isShow: Boolean)

    fun showArCoreTips(@MakeupPlistUtils.FrameModeDef tipsType: Int)

    fun onArCoreOutputFpsUpdate(fps: Int)

    override fun setHairEnabled(enabled: Boolean) = showOrDismissPainUndoButton(enabled)

    override fun showHairLevel(int: Int) = showArCoreTips(int)

    override fun setHairLevelValue(level: Int) = onArCoreOutputFpsUpdate(level)
}
