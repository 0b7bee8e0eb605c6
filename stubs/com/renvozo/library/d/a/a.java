// Stand-in for the AR camera of the camera SDK (d.a.a; not served by any registry). The test
// host has no ARCore, so this camera never opens: it keeps its nodes and reports that it cannot
// switch. MTArCoreCamera is its public name.
package com.renvozo.library.d.a;

import android.app.Activity;

import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.o.CameraNodesServer;

import java.util.ArrayList;

public class a {

    /** The AR camera device: its facing. */
    public static class c_2 {
        private final String facing;

        public c_2(String facing) {
            this.facing = facing;
        }

        /** "FRONT_FACING" or "BACK_FACING". */
        public String a() {
            return facing;
        }
    }

    /** Preview parameters: i the ratio, d the top offset, h the alignment. */
    public static class d_2 {
        public MTCamera.c_2 i = MTCamera.d_2.a;
        public int d;
        public int h;
    }

    /** The AR camera's configuration: facing, preview parameters, camera index for a device. */
    public static class a_2 {
        public String a() {
            return "FRONT_FACING";
        }

        public d_2 a(d_2 previewParams) {
            return previewParams;
        }

        public int a(c_2 cameraInfo) {
            return 0;
        }
    }

    /** Builds an AR camera from nodes. */
    public static class e_2 {
        protected final Activity activity;
        protected final ArrayList<Object> nodes = new ArrayList<>();
        protected a_2 config;

        public e_2(Activity activity) {
            this.activity = activity;
        }

        public e_2 a(Object node) {
            if (node instanceof a_2) {
                config = (a_2) node;
            }
            if (node != null && !nodes.contains(node)) {
                nodes.add(node);
            }
            return this;
        }

        public e_2 a(boolean glEnabled) {
            return this;
        }

        public e_2 c(boolean debug) {
            return this;
        }

        public a a() {
            return new a(this);
        }
    }

    private final CameraNodesServer server = new CameraNodesServer();

    protected a(e_2 builder) {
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
