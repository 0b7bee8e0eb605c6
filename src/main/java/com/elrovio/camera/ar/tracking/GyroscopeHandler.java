/*
 * Reads device rotation from the rotation-vector sensor and feeds it, as a quaternion, into the AR
 * data at the start of each render. It also maps camera and container callbacks to renderer
 * actions. The sensor listener publishes each reading by swapping the volatile gyroQuaternion
 * reference, which onRenderStart reads once. Container callbacks look up the sensor, register and
 * unregister the listener and toggle render-module sound. Camera callbacks set fast mode from the
 * facing and send kernel operations 1 to 4 guarded by isReady2.
 */
package com.elrovio.camera.ar.tracking;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.ar.core.Session;
import com.google.ar.core.TrackingState;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.CameraActivityContainer;
import com.renvozo.library.camera.o.CameraNodesServer;
import com.renvozo.library.ar.camera.ArCameraSessionCallback;

public class GyroscopeHandler extends BaseArHandler implements com.renvozo.library.camera.o.i.ContainerLifecycleNode, com.renvozo.library.camera.o.i.CameraStateNode, ArCameraSessionCallback {
    /**
     * Holds the latest reading in the w, x, y, z order written by getQuaternionFromVector. It is
     * null until the first reading, and each reading replaces the whole array.
     */
    private volatile float[] gyroQuaternion;
    private SensorManager sensorManager;
    private Sensor sensor;
    private SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.values != null) {
                // A fresh array per event, filled before it is published, keeps onRenderStart from
                // ever reading a partly filled array.
                float[] quaternion = new float[4];
                // If the conversion throws, the reading is dropped and the previous quaternion
                // stays in place.
                try {
                    SensorManager.getQuaternionFromVector(quaternion, event.values);
                } catch (Exception e) {
                    return;
                }
                gyroQuaternion = quaternion;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };
    

    /**
     * Sends operation 1 and then asks the renderer to apply its params again. Does nothing before
     * the manager is ready.
     */
    public void pauseAr() {
        if (getManager().isReady2()) {
            getManager().getKernel().voidOperation(1);
            getManager().requestApplyParam();
        }
    }

    public void resumeAr() {
        if (getManager().isReady2()) {
            getManager().getKernel().voidOperation(2);
        }
    }

    @Override
    public void b(CameraActivityContainer container, Bundle savedInstanceState) {
        // getDefaultSensor returns null on devices without a rotation-vector sensor, and the
        // register and unregister methods check sensor for that case.
        sensorManager = (SensorManager) container.getActivity().getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    @Override
    public void d(CameraActivityContainer container) {
        getManager().getRenderModule().setSoundEnabled(false);
    }

    @Override
    public void e(CameraActivityContainer container) {
        if (sensor != null) {
            sensorManager.unregisterListener(sensorListener, sensor);
        }
    }

    @Override
    public void f(CameraActivityContainer container) {
        if (sensor != null) {
            // SENSOR_DELAY_GAME delivers readings faster than the normal and UI rates.
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void g() {
        getManager().onVisibilityChanged(true);
    }

    @Override
    public void i(CameraActivityContainer container) {
        getManager().getRenderModule().setSoundEnabled(true);
    }

    @Override
    public void z() {
        if (getManager().isReady2()) {
            getManager().getKernel().voidOperation(4);
        }
    }

    @Override
    public void onRenderStart(com.renvozo.library.renderarch.arch.data.b.RenderFrame data) {
        super.onRenderStart(data);
        // Reading the field once into a local keeps all four components from one sensor event,
        // even if the listener publishes a new array in the meantime.
        float[] quaternion = gyroQuaternion;
        if (quaternion != null) {
            getManager().getArData().setGyroscopeQuaternionData(quaternion[0], quaternion[1], quaternion[2], quaternion[3]);
        }
    }

    @Override
    public void a(MTCamera camera, MTCamera.h_2 facingInfo) {
        // Fast mode is on only when the value equals FRONT_FACING, ignoring case; a null value
        // gives false.
        boolean isFront = "FRONT_FACING".equalsIgnoreCase(facingInfo.a());
        getManager().setFastMode(isFront);
    }

    @Override
    public void a() {
        manager.setFrontCamera(true);
        manager.completeLoad();
    }

    @Override
    public void a(MTCamera.h_2 facingInfo) {
        if (getManager().isReady2()) {
            getManager().getKernel().voidOperation(3);
        }
    }

    @Override
    public void a(com.renvozo.library.d.a.ArCamera arCamera, Session session, com.renvozo.library.d.a.ArCamera.DeviceInfo cameraInfo) {
        // Applies the same front-facing rule as the MTCamera variant, for the ARCore session path.
        boolean isFront = "FRONT_FACING".equalsIgnoreCase(cameraInfo.getFacing());
        getManager().setFastMode(isFront);
    }

    /**
     * The empty overrides from here on satisfy the implemented interfaces without acting on those
     * events.
     */
    @Override
    public void E() {

    }

    @Override
    public void H() {

    }

    @Override
    public void J() {

    }

    @Override
    public void S() {

    }

    @Override
    public void X() {

    }

    @Override
    public void a(@Nullable TrackingState preState, TrackingState newState) {

    }

    @Override
    public void a(@NonNull MTCamera.c_2 stateInfo) {

    }

    @Override
    public void a(@NonNull MTCamera.c_2 stateInfo, @NonNull MTCamera.c_2 stateInfo1) {

    }

    @Override
    public void a(CameraActivityContainer container, Bundle savedInstanceState) {

    }

    @Override
    public void a(CameraNodesServer nodesServer) {

    }

    @Override
    public void b(String message) {

    }

    @Override
    public void c(String message) {

    }

    @Override
    public void d() {

    }

    @Override
    public void e() {

    }

    @Override
    public void e(CameraActivityContainer container, Bundle savedInstanceState) {

    }

    @Override
    public void g(String message) {

    }

    @Override
    public CameraNodesServer getNodesServer() {
        return null;
    }

    @Override
    public void h() {

    }

    @Override
    public void i0() {

    }

    @Override
    public void j(CameraActivityContainer container) {

    }

    @Override
    public void k() {

    }

    @Override
    public void l() {

    }

    @Override
    public void s() {

    }

    @Override
    public void x() {

    }

    @Override
    public void y() {

    }
}
