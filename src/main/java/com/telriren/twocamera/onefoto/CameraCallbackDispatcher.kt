/*
 * Fans out camera, AR tracking, orientation, face and animal callbacks to five copy-on-write
 * listener lists, and each interface callback forwards its arguments to every listener in one
 * list. The add methods skip a listener that is already present, so one instance gets each event
 * once. Because the lists are CopyOnWriteArrayList, a listener may add or remove itself during
 * dispatch; the running loop keeps the snapshot it started with. The node-server hooks hold no
 * state.
 */
package com.telriren.twocamera.onefoto

import com.elrovio.camera.aiengine.FaceResultListener
import com.google.ar.core.Session
import com.google.ar.core.TrackingState
import com.renvozo.library.camera.MTCamera
import com.renvozo.library.camera.o.CameraNodesServer
import com.renvozo.library.camera.o.i.CameraStateNode
import com.renvozo.library.camera.o.i.OrientationNode
import com.renvozo.mt_animal_detection_manager.AnimalResultListener
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult
import com.renvozo.mtobjdetect.MTAnimalData
import com.telriren.twocamera.onefoto.listener.EmptyArCameraListener
import com.telriren.twocamera.onefoto.listener.EmptyCameraListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 多监听器回调分发：由 add/remove 维护 preview/render/animal/node/face 列表，各回调转发给对应列表中的监听器。
 */
open class CameraCallbackDispatcher : CameraStateNode, com.renvozo.library.d.a.h.ArCameraObserver, AnimalResultListener, OrientationNode, FaceResultListener {
    /**
     * These are public vars, so assigning a new list replaces every registered listener of that
     * kind at once.
     */
    var previewListeners: CopyOnWriteArrayList<EmptyCameraListener> = CopyOnWriteArrayList()
    var renderListeners: CopyOnWriteArrayList<EmptyArCameraListener> = CopyOnWriteArrayList()
    var animalListeners: CopyOnWriteArrayList<AnimalResultListener> = CopyOnWriteArrayList()
    var nodeListeners: CopyOnWriteArrayList<OrientationNode> = CopyOnWriteArrayList()
    var faceListeners: CopyOnWriteArrayList<FaceResultListener> = CopyOnWriteArrayList()

    /**
     * Both flags are fixed at false for the dispatcher itself and are not asked of any listener.
     */
    override fun g0() = false
    override fun F() = false

    fun addPreviewListener(listener: EmptyCameraListener) {
        // The contains check stops a repeated add from making a listener receive each event twice.
        if (!previewListeners.contains(listener)) previewListeners.add(listener)
    }

    /**
     * Any CameraStateNode is accepted here, but only an instance that is in the preview list is actually
     * removed.
     */
    fun removePreviewListener(listener: CameraStateNode) {
        if (previewListeners.contains(listener)) previewListeners.remove(listener)
    }

    fun addRenderListener(listener: EmptyArCameraListener) {
        if (!renderListeners.contains(listener)) renderListeners.add(listener)
    }

    fun addAnimalListener(listener: AnimalResultListener) {
        if (!animalListeners.contains(listener)) animalListeners.add(listener)
    }

    fun addNodeListener(listener: OrientationNode) {
        if (!nodeListeners.contains(listener)) nodeListeners.add(listener)
    }

    fun removeNodeListener(listener: OrientationNode) {
        // Removing a listener that was never added does nothing; contains and remove both match by
        // equals.
        if (nodeListeners.contains(listener)) nodeListeners.remove(listener)
    }

    fun addFaceListener(listener: FaceResultListener) {
        if (!faceListeners.contains(listener)) faceListeners.add(listener)
    }

    fun removeFaceListener(listener: FaceResultListener) {
        if (faceListeners.contains(listener)) faceListeners.remove(listener)
    }

    fun removeAnimalListener(listener: AnimalResultListener) {
        if (animalListeners.contains(listener)) animalListeners.remove(listener)
    }

    fun removeRenderListener(listener: EmptyArCameraListener) {
        if (renderListeners.contains(listener)) renderListeners.remove(listener)
    }

    /**
     * Each preview callback walks previewListeners in registration order, and with an empty list
     * the call is a no-op.
     */
    override fun l() { for (i in previewListeners) { i.l() } }
    override fun d() { for (i in previewListeners) { i.d() } }
    override fun c(text: String?) { for (i in previewListeners) { i.c(text) } }
    override fun g() { for (i in previewListeners) { i.g() } }
    override fun E() { for (i in previewListeners) { i.E() } }
    override fun z() { for (i in previewListeners) { i.z() } }
    override fun g(text: String?) { for (i in previewListeners) { i.g(text) } }
    override fun h() { for (i in previewListeners) { i.h() } }
    override fun x() { for (i in previewListeners) { i.x() } }
    override fun e() { for (i in previewListeners) { i.e() } }

    /**
     * Render callbacks go to renderListeners instead of the preview list.
     */
    override fun b(text: String?) { for (i in renderListeners) { i.b(text) } }
    override fun X() { for (i in renderListeners) { i.X() } }
    override fun k() { for (i in renderListeners) { i.k() } }
    override fun S() { for (i in renderListeners) { i.S() } }
    override fun i0() { for (i in renderListeners) { i.i0() } }
    override fun s() { for (i in renderListeners) { i.s() } }
    override fun y() { for (i in renderListeners) { i.y() } }
    override fun H() { for (i in renderListeners) { i.H() } }
    override fun J() { for (i in renderListeners) { i.J() } }
    /**
     * This no-argument a() goes to previewListeners, not renderListeners, although it sits among
     * the render callbacks.
     */
    override fun a() { for (i in previewListeners) { i.a() } }

    /**
     * Both orientation callbacks pass their Int straight to nodeListeners.
     */
    override fun c(value: Int) { for (i in nodeListeners) { i.c(value) } }
    override fun b(value: Int) { for (i in nodeListeners) { i.b(value) } }
    override fun onFaceResult(result: MTFaceResult?) { for (i in faceListeners) { i.onFaceResult(result) } }
    /**
     * The two tracking states reach renderListeners in the order they arrive.
     */
    override fun a(state: TrackingState?, state1: TrackingState?) { for (i in renderListeners) { i.a(state, state1) } }
    override fun onAnimalResult(data: MTAnimalData?, index: Int, count: Int) { for (i in animalListeners) { i.onAnimalResult(data, index, count) } }
    /**
     * All four MTCamera-typed a overloads go to previewListeners, and overload resolution by
     * argument types picks which one runs.
     */
    override fun a(value: com.renvozo.library.camera.MTCamera.h_2?) { for (i in previewListeners) { i.a(value) } }
    override fun a(value: com.renvozo.library.camera.MTCamera.c_2) { for (i in previewListeners) { i.a(value) } }
    override fun a(value: com.renvozo.library.camera.MTCamera.c_2, value1: com.renvozo.library.camera.MTCamera.c_2) { for (i in previewListeners) { i.a(value, value1) } }
    override fun a(camera: com.renvozo.library.camera.MTCamera?, value: com.renvozo.library.camera.MTCamera.h_2?) { for (i in previewListeners) { i.a(camera, value) } }
    /**
     * No node server is kept: the setter ignores its argument and the getter always returns null.
     */
    override fun a(nodesServer: CameraNodesServer?) {}
    override fun getNodesServer(): CameraNodesServer? { return null }
    /**
     * AR setup events carry the camera, session and device info to renderListeners.
     */
    override fun a(arCamera: com.renvozo.library.d.a.ArCamera?, session: Session?, cameraInfo: com.renvozo.library.d.a.ArCamera.DeviceInfo?) { for (i in renderListeners) { i.a(arCamera, session, cameraInfo) } }
}
