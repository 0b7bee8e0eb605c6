/*
 * Base for camera render nodes that share one set of lifecycle flags and hand GL work to the
 * host's queue. w() marks the node running, and q() or release() clears it. d(mode) toggles the
 * pause flag, and postToRender forwards a task only while the node is running and not paused. The
 * first b(container, bundle) call in the process initializes the native filter library once,
 * guarded by a static flag. Nearly all other callbacks are empty, so subclasses override only what
 * they need, and each subclass supplies its render step through getHook.
 */
package com.elrovio.camera.render;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvozo.core.MTFilterLibrary;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.o.CameraNodesServer;
import com.renvozo.library.camera.o.i.ContainerLifecycleNode;
import com.renvozo.library.camera.o.i.CameraStateNode;
import com.renvozo.library.component.segmentdetector.RendererNode;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;

public abstract class AbstractCameraRenderer implements RendererNode, ContainerLifecycleNode, CameraStateNode, RenderHook {
    /**
     * Static, so the native init runs once per process across every instance; it is set before
     * ndkInit runs, so a failing init is not retried.
     */
    private static boolean ndkInitialized;
    protected Context context;
    protected com.renvozo.library.j.a.o.GlHost renderHost;
    protected boolean visible;

    protected MTCamera.h_2 cameraListener;
    protected boolean enabled;

    /**
     * Display orientation in degrees, starting at 90 until b(int) reports a new one.
     */
    protected int orientation = 90;

    private boolean hidden;
    private boolean ready;
    private boolean paused = false;
    /**
     * Volatile because postToRender is marked callable from any thread and reads this flag.
     */
    private volatile boolean running;

    protected AbstractCameraRenderer(Context context, com.renvozo.library.j.a.o.GlHost renderHost, boolean enabled) {
        this.enabled = enabled;
        this.context = context;
        this.renderHost = renderHost;
    }

    protected void setReady(boolean ready){
        this.ready=ready;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Drawing: started and not paused. */
    public boolean isActive() {
        return running && !paused;
    }

    /** Stops drawing; subclasses also free their GL resources. */
    public void release() {
        running = false;
    }

    @Override
    public boolean Z() {
        // Readiness starts false and is set only by subclasses through setReady.
        return ready;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public boolean g0() {
        return hidden;
    }

    @Override
    public boolean B() {
        return visible;
    }

    @Override
    public void w() {
        running = true;
    }

    @Override
    public void q() {
        running = false;
    }

    @Override
    public void b(@NonNull com.renvozo.library.camera.CameraActivityContainer cameraClient, @Nullable Bundle savedInstanceStateBundle) {
        if (!ndkInitialized) {
            ndkInitialized = true;
            MTFilterLibrary.ndkInit(context);
        }
    }

    @Override
    public void d(@Mode int mode) {
        // Any mode other than PAUSED, including ACTIVE, clears the pause flag.
        paused = mode == Mode.PAUSED;
    }

    @Override
    public void e(com.renvozo.library.camera.CameraActivityContainer cameraClient) {

    }

    @Override
    public void E() {

    }

    @Override
    public void f(com.renvozo.library.camera.CameraActivityContainer cameraClient) {

    }

    @Override
    public void z() {

    }

    @Override
    public void h() {

    }

    @Override
    public void i(com.renvozo.library.camera.CameraActivityContainer cameraClient) {

    }

    @AnyThread
    protected void postToRender(Runnable run) {
        // Tasks posted while stopped or paused are dropped, not queued for later, and the caller
        // gets no signal; for example, work posted after q() never runs.
        if (!running) return;
        if (paused) return;
        renderHost.getGlQueue().post(run);
    }

    @Override
    public void d(com.renvozo.library.camera.CameraActivityContainer cameraClient) {

    }

    @Override
    public void l() {

    }

    @Override
    public void a(RectF faceRect, boolean isFrontCamera, Rect cameraPreviewSize, boolean portrait, Rect viewSize) {

    }

    @Override
    public void onFaceResult(@Nullable MTFaceResult mtFaceResult) {
    }

    @Override
    public void j(com.renvozo.library.camera.CameraActivityContainer cameraClient) {

    }

    @Override
    public void x() {

    }

    @Override
    public void g(String joinFaceStyle) {

    }

    @Override
    public void a(MTCamera camera, MTCamera.h_2 listener) {
        // The listener kept in cameraListener comes only from this overload; the single-argument
        // a(listener) below ignores its argument.
        cameraListener = listener;
    }

    @Override
    public void b(boolean detectionEnabled) {

    }

    @Override
    public void a(@NonNull MTCamera.c_2 config) {
        
    }

    @Override
    public void b(int newDisplayOrientation) {
        this.orientation = newDisplayOrientation;
    }

    @Override
    public void a(@NonNull MTCamera.c_2 oldConfig, @NonNull MTCamera.c_2 newConfig) {

    }

    public boolean isEnabled2() {
        // Same flag the constructor takes; a subclass render step may read it each frame, as the
        // GIF proxy's node does.
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void c(String type) {

    }

    @Override
    public void a(MTCamera.h_2 detectListener) {
        
    }

    @Override
    public void a(int caticFPS, int loopTimes, int duration) {

    }


    @Override
    public boolean f0() {
        return false;
    }

    @Override
    public abstract com.renvozo.library.j.a.m.RendererList.RenderStep getHook();

    @Override
    public void a(com.renvozo.library.renderarch.arch.data.b.RenderFrame bytesPacket) {
        
    }

    @Override
    public void a(CameraNodesServer nodesServer) {

    }

    @Override
    public CameraNodesServer getNodesServer() {
        // No nodes server is kept; the setter above discards its argument and this always returns
        // null.
        return null;
    }

    @Override
    public void c(int type) {

    }

    @Override
    public void b(int hairRestore, int caticFPS, int loopTimes) {

    }

    @Override
    public void c(int fatten, int slenderLeg, int skinWhiten) {

    }

    @Override
    public void a() {

    }

    @Override
    public void a(com.renvozo.library.camera.CameraActivityContainer cameraClient, Bundle bundle) {

    }

    @Override
    public void d() {

    }

    @Override
    public void e() {

    }

    @Override
    public void e(com.renvozo.library.camera.CameraActivityContainer cameraClient, Bundle bundle) {

    }

    @Override
    public void g() {

    }
}
