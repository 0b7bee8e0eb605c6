// Stand-in for the camera library's node callbacks (o.b, named CameraNode here; the camera SDK is
// not served by any registry). In the library every observer interface under o.i is a node of the
// camera's NodesServer; here they all share this one base, so a node may take any callback it
// overrides, each defaulting to nothing. The stand-in camera (MTCamera) calls them.
package com.renvozo.library.camera.o;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;

import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.MTCameraLayout;
import com.renvozo.library.camera.CameraActivityContainer;

public interface CameraNode {

    /** The server this node was added to, null before. */
    default CameraNodesServer getNodesServer() {
        return null;
    }

    /** Called once when the node is added to a camera's server. */
    default void a(CameraNodesServer nodesServer) {
    }

    // camera state
    /** The camera object is created; time of creation in ms. */
    default void a(MTCamera camera, long createdTime) {
    }

    /** The camera opened with this device info. */
    default void a(MTCamera camera, MTCamera.h_2 info) {
    }

    default void a(MTCamera camera, MTCamera.CameraInfo info) {
    }

    /** Camera info updated (facing, sizes). */
    default void a(MTCamera.h_2 info) {
    }

    /** First preview frame is available. */
    default void a() {
    }

    /** Preview started / stopped / camera closed / error. */
    default void h() {
    }

    default void x() {
    }

    default void l() {
    }

    default void g() {
    }

    default void d() {
    }

    default void e() {
    }

    default void z() {
    }

    default void E() {
    }

    default void q() {
    }

    default void w() {
    }

    default void y() {
    }

    /** A camera error, by code. */
    default void c(String errorCode) {
    }

    default void g(String message) {
    }

    /** Aspect ratio set, and switched from old to new. */
    default void a(MTCamera.c_2 ratio) {
    }

    default void a(MTCamera.c_2 oldRatio, MTCamera.c_2 newRatio) {
    }

    // orientation
    default void b(int orientation) {
    }

    default void c(int orientation) {
    }

    // capture
    default void a(MTCamera camera) {
    }

    default void a(MTCamera camera, MTCamera.p picture) {
    }

    default void b(MTCamera camera) {
    }

    default void d(MTCamera camera) {
    }

    // layout
    default void a(MTCameraLayout layout) {
    }

    default void a(MTCameraLayout layout, Rect viewPortRect, Rect pictureRect) {
    }

    default void a(RectF previewRect, boolean previewChanged, Rect finalRect, boolean drawRenderView, Rect renderViewRect) {
    }

    // container lifecycle (the activity or fragment that hosts the camera)
    default void a(CameraActivityContainer container, Bundle savedInstanceState) {
    }

    default void b(CameraActivityContainer container, Bundle savedInstanceState) {
    }

    default void e(CameraActivityContainer container, Bundle savedInstanceState) {
    }

    default void d(CameraActivityContainer container) {
    }

    default void e(CameraActivityContainer container) {
    }

    default void f(CameraActivityContainer container) {
    }

    default void i(CameraActivityContainer container) {
    }

    default void j(CameraActivityContainer container) {
    }

    // rendering
    default void a(com.renvozo.library.renderarch.arch.data.b.RenderFrame frame) {
    }
}
