package com.elrovio.camera.mvp.base

/**
 * What the camera's AR effects tell the camera screen: show or hide the paint-undo button of
 * an ARCore paint material, show an ARCore tip, and the ARCore output frame rate.
 */
interface MainCameraComponent {

    fun showOrDismissPainUndoButton(isShow: Boolean)

    fun showArCoreTips(tipsType: Int)

    fun onArCoreOutputFpsUpdate(fps: Int)
}
