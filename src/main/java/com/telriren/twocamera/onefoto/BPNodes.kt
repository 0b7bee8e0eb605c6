package com.telriren.twocamera.onefoto

import com.elrovio.camera.aiengine.FaceResultListener
import com.renvozo.library.camera.MTCamera
import com.renvozo.library.camera.o.i.OrientationNode
import com.renvozo.mt_animal_detection_manager.AnimalResultListener
import com.telriren.twocamera.onefoto.listener.EmptyArCameraListener
import com.telriren.twocamera.onefoto.listener.EmptyCameraListener

/**
 * The camera screen's one node on both cameras: it takes any camera, AR, orientation, face or
 * animal listener and hands each callback on to the listeners of its kind. It also remembers the
 * picture ratio the camera last switched to (1 is 4:3, 2 is 1:1, 3 is full screen).
 */
class BPNodes : CameraCallbackDispatcher() {

    private var ratio = 0

    fun addListener(listener: Any) {
        if (listener is EmptyCameraListener) addPreviewListener(listener)
        if (listener is EmptyArCameraListener) addRenderListener(listener)
        if (listener is OrientationNode) addNodeListener(listener)
        if (listener is FaceResultListener) addFaceListener(listener)
        if (listener is AnimalResultListener) addAnimalListener(listener)
    }

    fun getRatio(): Int = ratio

    override fun a(value: MTCamera.c_2) {
        ratio = when (value) {
            MTCamera.d_2.a -> 3
            MTCamera.d_2.g -> 2
            MTCamera.d_2.e -> 1
            else -> ratio
        }
        super.a(value)
    }

    override fun a(value: MTCamera.c_2, value1: MTCamera.c_2) {
        a(value1)
        super.a(value, value1)
    }
}
