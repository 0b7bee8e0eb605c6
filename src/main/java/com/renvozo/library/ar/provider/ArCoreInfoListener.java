/*
 * Observer contract for per-frame ARCore state, together with the two views that carry that state.
 * CameraInfo wraps a Camera, and SessionFrameInfo wraps a Session, a Frame and that frame's point
 * cloud. Both are filled by code in this package and read by listeners. Their accessors tolerate
 * an unset wrapper by returning null or leaving the caller's array untouched.
 */
package com.renvozo.library.ar.provider;

import androidx.annotation.Nullable;

import com.google.ar.core.Camera;
import com.google.ar.core.Frame;
import com.google.ar.core.PointCloud;
import com.google.ar.core.Pose;
import com.google.ar.core.Session;
import com.google.ar.core.Trackable;
import com.google.ar.core.TrackingState;
import com.renvozo.library.camera.nodes.NodesObserver;

import java.util.Collection;

public interface ArCoreInfoListener extends NodesObserver {

    /**
     * detect information
     *
     * @param sessionFrame detect result
     * @param camera arcore camera
     */
    void onInfoUpdated(SessionFrameInfo sessionFrame, CameraInfo camera);

    /**
     * isInfoEnabled is false not compute detect info
     */
    boolean isInfoEnabled();

    /**
     * Holds one ARCore Camera. setCamera is package-private, so only code in this package can swap
     * it.
     */
    class CameraInfo {
        private Camera camera;

        public Pose getDisplayPose() {
            return camera != null ? camera.getDisplayOrientedPose() : null;
        }

        void setCamera(Camera camera) {
            this.camera = camera;
        }

        /**
         * Writes the 4x4 view matrix into viewMatrix starting at offset. With no camera set, the
         * array is left as it was.
         */
        public void fillViewMatrix(float[] viewMatrix, int offset) {
            if (camera != null) {
                camera.getViewMatrix(viewMatrix, offset);
            }
        }

        public void fillProjectionMatrix(float[] projectionMatrix, int offset, float near, float far) {
            if (camera != null) {
                camera.getProjectionMatrix(projectionMatrix, offset, near, far);
            }
        }

        public Pose getPose() {
            if (camera != null) {
                return camera.getPose();
            } else {
                return null;
            }
        }

        public TrackingState getTrackingState() {
            if (camera != null) {
                return camera.getTrackingState();
            } else {
                return null;
            }
        }
    }

    class SessionFrameInfo {
        private Session session;
        private Frame frame;
        private PointCloud pointCloud;

        /**
         * Returns null rather than an empty collection when no session is set.
         */
        public <T extends Trackable> Collection<T> getTrackables(Class<T> filterType) {
            return session != null ? session.getAllTrackables(filterType) : null;
        }

        public void clear() {
            session = null;
            frame = null;
            pointCloud = null;
        }

        /**
         * frame must be non-null, because its point cloud is acquired on every call.
         */
        void setSessionFrame(Session session, Frame frame) {
            this.session = session;
            this.frame = frame;
            this.pointCloud = frame.acquirePointCloud();
        }

        public
        @Nullable
        PointCloud getPointCloud() {
            return pointCloud;
        }

        public Frame getFrame() {
            return frame;
        }
    }
}
