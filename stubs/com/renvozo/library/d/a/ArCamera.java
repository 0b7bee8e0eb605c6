// Stand-in for the AR camera of the camera SDK (d.a.a, named ArCamera here; not served by any registry). The test
// host has no ARCore, so this camera never opens: it keeps its nodes and reports that it cannot
// switch. MTArCoreCamera is its public name.
package com.renvozo.library.d.a;

import android.app.Activity;

import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.o.CameraNodesServer;

import java.util.ArrayList;

public class ArCamera {

    /** The AR camera device: its facing. */
    public static class DeviceInfo {
        private final String facing;

        public DeviceInfo(String facing) {
            this.facing = facing;
        }

        /** "FRONT_FACING" or "BACK_FACING". */
        public String getFacing() {
            return facing;
        }
    }

    /** Preview parameters: the ratio, the top offset, the alignment. */
    public static class PreviewParams {
        public MTCamera.c_2 ratio = MTCamera.d_2.a;
        public int topOffset;
        public int alignment;
    }

    /** The AR camera's configuration: facing, preview parameters, camera index for a device. */
    public static class Config {
        public String getFacing() {
            return "FRONT_FACING";
        }

        public PreviewParams applyPreviewParams(PreviewParams previewParams) {
            return previewParams;
        }

        public int getCameraIndex(DeviceInfo cameraInfo) {
            return 0;
        }
    }

    /** Builds an AR camera from nodes. */
    public static class Builder {
        protected final Activity activity;
        protected final ArrayList<Object> nodes = new ArrayList<>();
        protected Config config;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder a(Object node) {
            if (node instanceof Config) {
                config = (Config) node;
            }
            if (node != null && !nodes.contains(node)) {
                nodes.add(node);
            }
            return this;
        }

        public Builder a(boolean glEnabled) {
            return this;
        }

        public Builder c(boolean debug) {
            return this;
        }

        public ArCamera a() {
            return new ArCamera(this);
        }
    }

    private final CameraNodesServer server = new CameraNodesServer();

    protected ArCamera(Builder builder) {
        for (Object node : builder.nodes) {
            server.add(node);
        }
    }

    public CameraNodesServer getNodesServer() {
        return server;
    }

    /** Switches the AR camera's facing; false, since no AR session runs here. */
    public boolean q() {
        return false;
    }
}
