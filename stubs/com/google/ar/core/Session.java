// Stand-in for Google ARCore (com.google.ar:core is not served by the registry here, and a test
// host has no ARCore). The device counts as not capable: ArCoreApk reports
// UNSUPPORTED_DEVICE_NOT_CAPABLE and a Session cannot be created.
package com.google.ar.core;

import android.content.Context;

import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.UnavailableApkTooOldException;
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException;
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;
import com.google.ar.core.exceptions.UnavailableSdkTooOldException;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public class Session {
    public enum Feature {
        FRONT_CAMERA, SHARED_CAMERA
    }

    public Session(Context context) throws UnavailableArcoreNotInstalledException, UnavailableApkTooOldException,
            UnavailableSdkTooOldException, UnavailableDeviceNotCompatibleException {
        this(context, null);
    }

    public Session(Context context, Set<Feature> features) throws UnavailableArcoreNotInstalledException,
            UnavailableApkTooOldException, UnavailableSdkTooOldException, UnavailableDeviceNotCompatibleException {
        throw new UnavailableDeviceNotCompatibleException("ARCore is not available on this device");
    }

    public void configure(Config config) {
        throw new IllegalStateException("no session");
    }

    public Config getConfig() {
        throw new IllegalStateException("no session");
    }

    public CameraConfig getCameraConfig() {
        throw new IllegalStateException("no session");
    }

    public void setCameraConfig(CameraConfig config) {
        throw new IllegalStateException("no session");
    }

    public List<CameraConfig> getSupportedCameraConfigs() {
        throw new IllegalStateException("no session");
    }

    public Frame update() throws CameraNotAvailableException {
        throw new CameraNotAvailableException("no session");
    }

    public <T extends Trackable> Collection<T> getAllTrackables(Class<T> filterType) {
        throw new IllegalStateException("no session");
    }

    public void setDisplayGeometry(int displayRotation, int widthPx, int heightPx) {
    }

    public void setCameraTextureName(int textureId) {
    }

    public void resume() throws CameraNotAvailableException {
        throw new CameraNotAvailableException("no session");
    }

    public void pause() {
    }

    public void close() {
    }
}
