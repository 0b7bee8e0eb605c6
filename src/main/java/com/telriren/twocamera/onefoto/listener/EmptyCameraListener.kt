/*
 * Gives CameraStateNode a do-nothing base: each callback, including the camera-state, string and
 * ratio callbacks, has an empty body, and getNodesServer returns null. Being open, it lets a
 * subclass override only the callbacks it cares about.
 */
package com.telriren.twocamera.onefoto.listener

import com.renvozo.library.camera.MTCamera
import com.renvozo.library.camera.o.CameraNodesServer
import com.renvozo.library.camera.o.i.CameraStateNode

open class EmptyCameraListener : CameraStateNode {
    override fun h() {

    }

    override fun x() {

    }

    override fun a() {

    }

    override fun l() {

    }

    override fun g() {

    }

    override fun d() {

    }

    override fun e() {

    }

    override fun z() {

    }

    override fun g(value: String?) {

    }

    override fun c(value: String?) {

    }

    override fun E() {

    }

    override fun a(camera: MTCamera?, state: MTCamera.h_2?) {

    }

    override fun a(state: MTCamera.h_2?) {

    }

    /**
     * The server handed to a(nodesServer) is not stored, so this stays null unless overridden.
     */
    override fun getNodesServer(): CameraNodesServer? {
       return null
    }

    override fun a(nodesServer: CameraNodesServer?) {


    }

    override fun a(currentRatio: MTCamera.c_2) {

    }

    override fun a(newRatio: MTCamera.c_2, oldRatio: MTCamera.c_2) {

    }

}
