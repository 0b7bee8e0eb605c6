/*
 * Supplies a do-nothing implementation of ArCameraObserver: every callback, including the
 * tracking-state, ratio, nodes-server and AR session callbacks, has an empty body, and
 * getNodesServer returns null. Because the class is open, a subclass can override only the
 * callbacks it needs and inherit no-ops for the rest.
 */
package com.telriren.twocamera.onefoto.listener

import com.google.ar.core.Session
import com.google.ar.core.TrackingState
import com.renvozo.library.camera.MTCamera
import com.renvozo.library.camera.o.CameraNodesServer

open class EmptyArCameraListener : com.renvozo.library.d.a.h.ArCameraObserver {
    override fun H() {

    }

    override fun J() {

    }

    override fun S() {

    }

    override fun X() {

    }

    override fun a() {

    }

    override fun a(
        previousState: TrackingState?,
        currentState: TrackingState?
    ) {

    }

    override fun a(currentRatio: MTCamera.c_2) {

    }

    override fun a(newRatio: MTCamera.c_2, oldRatio: MTCamera.c_2) {

    }

    override fun a(nodesServer: CameraNodesServer?) {

    }

    override fun a(
        arCoreCamera: com.renvozo.library.d.a.ArCamera?,
        session: Session?,
        cameraInfo: com.renvozo.library.d.a.ArCamera.DeviceInfo?
    ) {

    }

    override fun b(message: String?) {

    }

    override fun d() {

    }

    override fun e() {

    }

    override fun g() {

    }

    /**
     * No field keeps the server passed to a(nodesServer), so this returns null unless a subclass
     * overrides both methods.
     */
    override fun getNodesServer(): CameraNodesServer? {
        return null
    }

    override fun h() {

    }

    override fun i0() {

    }

    override fun k() {

    }

    override fun s() {

    }

    override fun y() {

    }

}
