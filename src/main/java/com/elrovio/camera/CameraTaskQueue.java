/*
 * Holds three FIFO queues of Runnables, for camera start, preview and close, and runs each queue
 * when its camera callback fires. The post methods add tasks on the main thread. The callbacks
 * l(), w() and a() each drain their whole queue in one main-thread pass. The other callbacks are
 * left empty, and getNodesServer returns null.
 */
package com.elrovio.camera;

import androidx.annotation.NonNull;

import com.elrovio.util.MainThreadHelper;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.o.CameraNodesServer;
import com.renvozo.library.camera.o.i.CameraStateNode;
import com.renvozo.library.camera.o.i.OrientationNode;
import com.renvozo.library.camera.o.i.w;
import com.renvozo.library.renderarch.arch.data.b.RenderFrame;
import com.renvozo.library.util.Debug.Debug;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * 缓存任务，在对应的相机回调到来时于主线程依次执行
 */
@Deprecated
public class CameraTaskQueue implements CameraStateNode, w, OrientationNode {

    /**
     * The queues are added to and polled only inside MainThreadHelper.runOnMain bodies. The
     * isEmpty checks in the callbacks read them directly.
     */
    public Queue<Runnable> onStartTasks = new ArrayDeque<>();
    public Queue<Runnable> onPreviewTasks = new ArrayDeque<>();
    public Queue<Runnable> onCloseTasks = new ArrayDeque<>();


    public void postOnStart(Runnable runnable) {
        // Adding is deferred to the main thread. A task posted just before a callback can miss
        // that drain and wait for the next one.
        MainThreadHelper.runOnMain(() -> onStartTasks.add(runnable));
    }

    public void postOnPreview(Runnable runnable) {
        MainThreadHelper.runOnMain(() -> onPreviewTasks.add(runnable));
    }

    public void postOnClose(Runnable runnable) {
        MainThreadHelper.runOnMain(() -> onCloseTasks.add(runnable));
    }

    @Override
    public void a(@NonNull MTCamera.c_2 newState) {
    }

    @Override
    public void a(@NonNull MTCamera.c_2 oldState, @NonNull MTCamera.c_2 newState) {

    }

    @Override
    public void z() {
    }

    @Override
    public void w() {
        // Skips posting to the main thread when nothing is queued.
        if (onPreviewTasks.isEmpty()) {
            return;
        }
        MainThreadHelper.runOnMain(() -> {
            // Polls until empty, so tasks run in the order they were posted and the queue is left
            // empty.
            while (!onPreviewTasks.isEmpty()) {
                onPreviewTasks.poll().run();
            }
        });
    }

    @Override
    public void x() {
    }

    @Override
    public void a(CameraNodesServer cameraNodesServer) {
    }

    @Override
    public void l() {
        if (onStartTasks.isEmpty()) {
            return;

        }
        MainThreadHelper.runOnMain(() -> {
            while (!onStartTasks.isEmpty()) {
                onStartTasks.poll().run();
            }
        });

    }

    @Override
    public void q() {

    }

    @Override
    public void a() {
        if (onCloseTasks.isEmpty()) {
            return;

        }
        MainThreadHelper.runOnMain(() -> {
            while (!onCloseTasks.isEmpty()) {
                onCloseTasks.poll().run();
            }
        });
    }

    @Override
    public void E() {
        Debug.verbose("dev", "afterCameraStartPreview");
    }

    @Override
    public CameraNodesServer getNodesServer() {
        // Returns null, so no node server is exposed through this node.
        return null;
    }

    @Override
    public void a(RenderFrame textureTexture) {

    }

    @Override
    public void c(String picturePath) {

    }

    @Override
    public void g(String videoPath) {

    }

    @Override
    public void a(MTCamera camera, MTCamera.h_2 data) {

    }

    @Override
    public void g() {

    }

    @Override
    public void a(MTCamera.h_2 errorData) {

    }

    @Override
    public void h() {

    }

    @Override
    public void b(int percent) {

    }

    @Override
    public void c(int count) {

    }

    @Override
    public void e() {

    }

    @Override
    public void d() {

    }
}
