// Stand-in for the camera SDK's MTCamera (the camera library is not served by any registry, and
// a test host has no camera device). It keeps the nodes it was built with and plays a plain
// camera to them: open (camera info, preview parameters from the configuration node), first
// frame, pause, close, facing switch, flash and exposure. Pictures come from the render
// manager (renderarch MTCameraRenderManager), which draws a plain test frame.
package com.renvozo.library.camera;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.renvozo.library.camera.component.preview.MTSurfaceView;
import com.renvozo.library.camera.o.CameraNode;
import com.renvozo.library.camera.o.CameraNodesServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MTCamera {

    /** A size: a is the width, b the height. */
    public static class t {
        public final int a;
        public final int b;

        public t(int width, int height) {
            this.a = width;
            this.b = height;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof t && ((t) o).a == a && ((t) o).b == b;
        }

        @Override
        public int hashCode() {
            return a * 31 + b;
        }

        @Override
        public String toString() {
            return a + "x" + b;
        }
    }

    /** A preview size. */
    public static class s extends t {
        public s(int width, int height) {
            super(width, height);
        }
    }

    /** A picture size. */
    public static class q extends t {
        /** The picture size used when no configured size fits. */
        public static final q c = new q(640, 480);

        public q(int width, int height) {
            super(width, height);
        }
    }

    /** An aspect ratio of the preview. */
    public static class c_2 {
        private final String name;
        private final float value;

        public c_2(String name, float value) {
            this.name = name;
            this.value = value;
        }

        public float a() {
            return value;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /** The aspect ratios: a full screen, e 4:3, g 1:1. */
    public static final class d_2 {
        public static final c_2 a = new c_2("FULL_SCREEN", 0f);
        public static final c_2 e = new c_2("4:3", 4f / 3f);
        public static final c_2 g = new c_2("1:1", 1f);

        private d_2() {
        }
    }

    /** Preview parameters: i the ratio, d the top offset, h the alignment. */
    public static class r {
        public c_2 i = d_2.e;
        public int d;
        public int h;

        public r copy() {
            r copy = new r();
            copy.i = i;
            copy.d = d;
            copy.h = h;
            return copy;
        }
    }

    /** A picture taken by the camera. */
    public static class p {
        public byte[] a;
        public int b;
    }

    /** What the camera device can do. */
    public static abstract class CameraInfo {
        /** "FRONT_FACING" or "BACK_FACING". */
        public abstract String a();

        /** Exposure compensation supported. */
        public abstract boolean C();

        /** Focus areas supported. */
        public abstract boolean f();

        /** Metering areas supported. */
        public abstract boolean b();

        /** Maximum and minimum exposure compensation. */
        public abstract int l();

        public abstract int k();

        /** Zoom supported. */
        public abstract boolean y();

        private Size currentPreviewSize;
        private Size currentPictureSize;

        /** "FRONT_FACING" or "BACK_FACING". */
        public String getFacing() {
            return a();
        }

        /** The sensor's orientation in degrees: 270 for a front camera, 90 for a back one. */
        public int getOrientation() {
            return "FRONT_FACING".equals(a()) ? 270 : 90;
        }

        /** The camera API's hardware level; the stand-in device is a plain (legacy) camera. */
        public String getHardwareLevel() {
            return "LEGACY";
        }

        /** What the device supports: exposure, focus areas, metering areas, zoom. */
        public java.util.List<String> getSupportedFeatures() {
            java.util.List<String> features = new java.util.ArrayList<>();
            if (C()) {
                features.add("exposure");
            }
            if (f()) {
                features.add("focus_area");
            }
            if (b()) {
                features.add("metering_area");
            }
            if (y()) {
                features.add("zoom");
            }
            return features;
        }

        public java.util.List<String> getSupportedModes() {
            return Arrays.asList("photo", "video");
        }

        public java.util.List<String> getSupportedEffects() {
            return new java.util.ArrayList<>();
        }

        /** The preview size in use, null before the camera applies one. */
        public Size getCurrentPreviewSize() {
            return currentPreviewSize;
        }

        public void setCurrentPreviewSize(Size size) {
            currentPreviewSize = size;
        }

        public Size getCurrentPictureSize() {
            return currentPictureSize;
        }

        public void setCurrentPictureSize(Size size) {
            currentPictureSize = size;
        }
    }

    /** The stand-in device: a front or back camera with a few plain sizes. */
    public static class h_2 extends CameraInfo {
        private final boolean front;
        private c_2 ratio = d_2.e;

        public h_2(boolean front) {
            this.front = front;
        }

        @Override
        public String a() {
            return front ? "FRONT_FACING" : "BACK_FACING";
        }

        @Override
        public boolean C() {
            return true;
        }

        @Override
        public boolean f() {
            return !front;
        }

        @Override
        public boolean b() {
            return true;
        }

        @Override
        public int l() {
            return 4;
        }

        @Override
        public int k() {
            return -4;
        }

        @Override
        public boolean y() {
            return !front;
        }

        /** Preview sizes, largest first. */
        public List<s> d() {
            return Arrays.asList(new s(1280, 960), new s(1280, 720), new s(960, 720), new s(640, 480));
        }

        /** Picture sizes, largest first. */
        public List<q> r() {
            return Arrays.asList(new q(1920, 1440), new q(1920, 1080), new q(1280, 960), new q(640, 480));
        }

        /** The aspect ratio the preview has now. */
        public c_2 e() {
            return ratio;
        }
    }

    /** The camera's configuration: facing, sizes, preview parameters and flash. */
    public static abstract class f_2 {
        protected String a(boolean backCamera, boolean isVideo) {
            return backCamera ? "BACK_FACING" : "FRONT_FACING";
        }

        protected s a(h_2 info, q pictureSize) {
            return info.d().get(0);
        }

        protected r a(r params) {
            return params;
        }

        protected String a(h_2 info) {
            return "off";
        }

        public q c(h_2 info) {
            return info.r().get(0);
        }

        protected Boolean d() {
            return Boolean.TRUE;
        }
    }

    /** Builds a camera from nodes. */
    public static class e_2 {
        final Activity activity;
        final ArrayList<Object> nodes = new ArrayList<>();
        f_2 config;
        boolean glEnabled;
        boolean debug;

        public e_2(Activity activity) {
            this.activity = activity;
        }

        /** Adds a node (listener, component, configuration); null is skipped. */
        public e_2 a(Object node) {
            if (node instanceof f_2) {
                config = (f_2) node;
            }
            if (node != null && !nodes.contains(node)) {
                nodes.add(node);
            }
            return this;
        }

        public e_2 a(boolean glEnabled) {
            this.glEnabled = glEnabled;
            return this;
        }

        public e_2 b(boolean enabled) {
            return this;
        }

        public e_2 d(boolean debug) {
            this.debug = debug;
            return this;
        }

        public e_2 f(boolean enabled) {
            return this;
        }

        public MTCamera a() {
            MTCamera camera = new MTCamera(this);
            long now = SystemClock.uptimeMillis();
            for (Object node : nodes) {
                if (node instanceof CameraNode) {
                    ((CameraNode) node).a(camera, now);
                }
            }
            return camera;
        }
    }

    public static class Builder extends e_2 {
        public Builder(Activity activity) {
            super(activity);
        }

        @Override
        public Builder a(Object node) {
            super.a(node);
            return this;
        }

        @Override
        public Builder a(boolean glEnabled) {
            super.a(glEnabled);
            return this;
        }

        @Override
        public Builder b(boolean enabled) {
            super.b(enabled);
            return this;
        }

        @Override
        public Builder d(boolean debug) {
            super.d(debug);
            return this;
        }

        @Override
        public Builder f(boolean enabled) {
            super.f(enabled);
            return this;
        }
    }


    // ---- the readable names the library's own components use ----

    /** A size in pixels. */
    public static class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Size && ((Size) o).width == width && ((Size) o).height == height;
        }

        @Override
        public int hashCode() {
            return width * 31 + height;
        }

        @Override
        public String toString() {
            return width + "x" + height;
        }
    }

    public static class PreviewSize extends Size {
        public PreviewSize(int width, int height) {
            super(width, height);
        }
    }

    public static class PictureSize extends Size {
        public PictureSize(int width, int height) {
            super(width, height);
        }
    }

    /** An aspect ratio, height over width of the portrait picture (0 for full screen). */
    public static class AspectRatio {
        private final String name;
        private final float value;

        public AspectRatio(String name, float value) {
            this.name = name;
            this.value = value;
        }

        public float getValue() {
            return value;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static final class AspectRatios {
        public static final AspectRatio FULL_SCREEN = new AspectRatio("FULL_SCREEN", 0f);
        public static final AspectRatio RATIO_WIDE = new AspectRatio("16:9", 16f / 9f);
        public static final AspectRatio RATIO_STANDARD = new AspectRatio("4:3", 4f / 3f);
        public static final AspectRatio RATIO_SQUARE = new AspectRatio("1:1", 1f);

        private AspectRatios() {
        }
    }

    /** The ratios a real camera picture can have. */
    public static final AspectRatio[] REAL_ASPECT_RATIOS = {
            AspectRatios.RATIO_WIDE, AspectRatios.RATIO_STANDARD, AspectRatios.RATIO_SQUARE};

    /** Camera modes. */
    public static final class Modes {
        public static final int DEFAULT = 0;
        public static final int VIDEO = 1;

        private Modes() {
        }
    }

    /** What a camera is asked to show: its mode, ratio and margins. */
    public static class Params {
        public int mode = Modes.DEFAULT;
        public AspectRatio aspectRatio = AspectRatios.RATIO_STANDARD;
        public int marginTop;
        public int marginBottom;
        public int marginLeft;
        public int marginRight;

        public Params() {
        }

        protected Params(Params other) {
            mode = other.mode;
            aspectRatio = other.aspectRatio;
            marginTop = other.marginTop;
            marginBottom = other.marginBottom;
            marginLeft = other.marginLeft;
            marginRight = other.marginRight;
        }

        public Params copy() {
            return new Params(this);
        }
    }

    /** The parameters a camera device was set to. */
    public static class CameraParams {
        public PreviewSize previewSize;
        public PictureSize pictureSize;
        public String flashMode = "off";
        public String focusMode;
        public float zoom;
        public int exposure;
    }

    /** The preview sizes chosen for the current parameters. */
    public static class PreviewConfig {
        private final PreviewSize previewSize;
        private final PictureSize pictureSize;

        public PreviewConfig(PreviewSize previewSize, PictureSize pictureSize) {
            this.previewSize = previewSize;
            this.pictureSize = pictureSize;
        }

        public PreviewSize getCurrentPreviewSize() {
            return previewSize;
        }

        public PictureSize getCurrentPictureSize() {
            return pictureSize;
        }
    }

    public static class PreviewParams {
        public AspectRatio aspectRatio = AspectRatios.RATIO_STANDARD;
        public int marginTop;
        public int marginBottom;
    }

    public enum PreviewMode {
        NORMAL, SMALL
    }

    /** A camera device: its facing and sizes. */
    public interface CameraDevice {
        String getFacing();

        List<PreviewSize> getPreviewSizes();
    }

    /** Calls from a camera device back to its owner. */
    public interface CameraCallback {
        void onCameraOpened();

        void onCameraClosed();

        void onCameraError(String error);
    }

    public enum CameraState {
        IDLE, OPENING, OPENED, PREVIEWING, CAPTURING, CLOSING
    }

    public enum CameraError {
        OPEN_FAILED, DISCONNECTED, PERMISSION_DENIED, UNKNOWN
    }

    public enum StateEvent {
        OPEN, START_PREVIEW, STOP_PREVIEW, CLOSE
    }

    public enum CameraEvent {
        OPENED, FIRST_FRAME, CLOSED, ERROR
    }

    public enum SurfaceEvent {
        CREATED, CHANGED, DESTROYED
    }

    public interface StateListener {
        void onStateChanged(CameraState state);
    }

    /** A focus or metering area, as the camera API takes it: a rect in -1000..1000 and a weight. */
    public static class Area {
        public final int weight;
        public final android.graphics.Rect rect;

        public Area(int weight, android.graphics.Rect rect) {
            this.weight = weight;
            this.rect = rect;
        }
    }

    private final Activity activity;
    private final CameraNodesServer server = new CameraNodesServer();
    private final f_2 config;
    private boolean front = true;
    private h_2 info;
    private r params = new r();
    private boolean opened;
    private boolean previewing;
    private boolean previewEnabled = true;
    private String flashMode = "off";
    private int exposure;
    private float zoom;

    protected MTCamera(e_2 builder) {
        this.activity = builder.activity;
        this.config = builder.config;
        if (config != null) {
            front = "FRONT_FACING".equals(config.a(false, false));
        }
        for (Object node : builder.nodes) {
            server.add(node);
        }
    }

    private List<CameraNode> listeners() {
        List<CameraNode> list = new ArrayList<>();
        for (Object node : server.getNodeList()) {
            if (node instanceof CameraNode) {
                list.add((CameraNode) node);
            }
        }
        return list;
    }

    public CameraNodesServer getNodesServer() {
        return server;
    }

    /** Where the camera sends its own statistics events. */
    private com.renvozo.library.render.engine.statistics.report.EventReportCallback eventReportCallback;

    public void setEventReportCallback(com.renvozo.library.render.engine.statistics.report.EventReportCallback callback) {
        this.eventReportCallback = callback;
    }

    public Activity getActivity() {
        return activity;
    }

    /** The stand-in device is driven like a Camera1 device. */
    public boolean isCamera2() {
        return false;
    }

    /** The device's Camera1 parameters; the stand-in opens no android camera, so there are none. */
    public android.hardware.Camera.Parameters getCameraParameters() {
        return null;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    private boolean frameCallbackEnabled;

    /** Preview frames are handed to the frame nodes (software video recording needs them). */
    public void enableFrameCallback() {
        frameCallbackEnabled = true;
    }

    public void disableFrameCallback() {
        frameCallbackEnabled = false;
    }

    public boolean isFrameCallbackEnabled() {
        return frameCallbackEnabled;
    }

    public boolean isFocusSupported() {
        return info != null && info.f();
    }

    private android.graphics.Rect focusArea;
    private android.graphics.Rect meteringArea;

    /**
     * Focuses (and meters) on the view point (x, y) of a viewport; the area is the metering rect
     * moved to be centred there. The stand-in device focuses at once.
     */
    public void autoFocus(int x, int y, android.graphics.Rect area, int viewportWidth, int viewportHeight,
                          boolean setFocusArea, boolean setMeteringArea) {
        android.graphics.Rect rect = centredOn(x, y, area);
        if (setFocusArea) {
            focusArea = rect;
        }
        if (setMeteringArea) {
            meteringArea = rect;
        }
    }

    /** Meters on the view point (x, y); lock keeps the area until the next call. */
    public void autoMetering(int x, int y, android.graphics.Rect area, int viewportWidth, int viewportHeight, boolean lock) {
        meteringArea = centredOn(x, y, area);
    }

    public android.graphics.Rect getFocusArea() {
        return focusArea;
    }

    public android.graphics.Rect getMeteringArea() {
        return meteringArea;
    }

    private static android.graphics.Rect centredOn(int x, int y, android.graphics.Rect area) {
        int halfW = area == null ? 0 : area.width() / 2;
        int halfH = area == null ? 0 : area.height() / 2;
        return new android.graphics.Rect(x - halfW, y - halfH, x + halfW, y + halfH);
    }

    private void open() {
        if (opened) {
            return;
        }
        opened = true;
        info = new h_2(front);
        if (config != null) {
            config.a(info, config.c(info));
            flashMode = config.a(info);
            params = config.a(new r());
        }
        for (CameraNode node : listeners()) {
            node.a(this, info);
            node.a(this, (CameraInfo) info);
            node.a(info);
            node.a(params.i);
        }
        startPreview();
    }

    private void startPreview() {
        if (!opened || previewing || !previewEnabled) {
            return;
        }
        previewing = true;
        for (CameraNode node : listeners()) {
            node.a();
        }
    }

    private void stopPreview() {
        if (!previewing) {
            return;
        }
        previewing = false;
        for (CameraNode node : listeners()) {
            node.h();
        }
    }

    private void close() {
        stopPreview();
        if (!opened) {
            return;
        }
        opened = false;
        for (CameraNode node : listeners()) {
            node.l();
        }
    }

    // host lifecycle
    public void a(Bundle savedInstanceState) {
    }

    public void a(View view, Bundle savedInstanceState) {
    }

    public void b(Bundle outState) {
        outState.putBoolean("MTCamera.front", front);
    }

    public void a(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void a(MTSurfaceView surfaceView) {
    }

    /** onStart: opens the camera and starts the preview. */
    public void J() {
        open();
    }

    /** onPause. */
    public void H() {
        stopPreview();
    }

    /** onResume. */
    public void I() {
        open();
        startPreview();
    }

    /** onStop. */
    public void K() {
        close();
    }

    /** onDestroy. */
    public void G() {
        close();
    }

    /** Opens the camera again after p(). */
    public void k() {
        open();
    }

    /** Closes the camera. */
    public void p() {
        close();
    }

    public void l() {
        startPreview();
    }

    public void o() {
        stopPreview();
    }

    public void n() {
        close();
    }

    /** Whether the preview may run (false while the other camera takes over). */
    public void a(boolean enabled) {
        previewEnabled = enabled;
        if (enabled) {
            startPreview();
        } else {
            stopPreview();
        }
    }

    /** Switches between front and back camera; true when it switched. */
    public boolean O() {
        boolean wasOpened = opened;
        close();
        front = !front;
        if (wasOpened) {
            open();
        }
        return true;
    }

    /** Busy: a capture or a switch is running. */
    public boolean A() {
        return false;
    }

    /** The preview is running (the first frame has come). */
    public boolean B() {
        return previewing;
    }

    public h_2 v() {
        return info;
    }

    /** The preview parameters now in use (a copy to change and hand back to a(r)). */
    public r w() {
        return params.copy();
    }

    public boolean a(r newParams) {
        if (newParams == null) {
            return false;
        }
        c_2 old = params.i;
        params = newParams.copy();
        if (old != params.i) {
            if (info != null) {
                info.ratio = params.i;
            }
            for (CameraNode node : listeners()) {
                node.a(old, params.i);
                node.a(params.i);
            }
        }
        return true;
    }

    public void b(int exposureValue) {
        exposure = exposureValue;
    }

    public int getExposure() {
        return exposure;
    }

    /** Flash modes: the back camera has off, on, auto and torch; the front one only off. */
    public boolean e(String flashMode) {
        return "off".equals(flashMode) || !front;
    }

    public boolean g(String flashMode) {
        if (!e(flashMode)) {
            return false;
        }
        this.flashMode = flashMode;
        return true;
    }

    public String getFlashMode() {
        return flashMode;
    }

    public void a(float zoom) {
        this.zoom = zoom;
    }

    public boolean isFront() {
        return front;
    }
}
