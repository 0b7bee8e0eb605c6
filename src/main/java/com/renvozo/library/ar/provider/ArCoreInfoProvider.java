/*
 * Level 0 detect provider that publishes the latest ARCore session, camera and frame to
 * ArCoreInfoListener nodes. It also exposes them to the hit-test provider, which looks up this
 * provider's result under getTag(). updateInfo refreshes two long-lived wrapper objects in place
 * and points a pooled holder at them, and detect copies those references into another pooled
 * holder on each frame. dispatchResult delivers the holder's two views, and recycleResult clears
 * the holder and returns it to the pool.
 */
package com.renvozo.library.ar.provider;

import androidx.annotation.Nullable;

import com.google.ar.core.Camera;
import com.google.ar.core.Frame;
import com.google.ar.core.Session;
import com.renvozo.library.camera.nodes.NodesObserver;
import com.renvozo.library.camera.nodes.NodesServer;
import com.renvozo.library.camera.util.Logger;
import com.renvozo.library.camera.util.ObjectPool;
import com.renvozo.library.renderarch.arch.data.frame.FrameResult;

import java.util.ArrayList;
import java.util.Map;

public class ArCoreInfoProvider extends com.renvozo.library.camera.nodes.DetectProvider {
    private static final String TAG = "ArCoreInfoProvider";
    private ObjectPool<InfoHolder> dataPool = new ObjectPool<>(4);
    private NodesServer nodesServer;
    private InfoHolder currentInfo;
    /**
     * One CameraInfo and one SessionFrameInfo are shared by every holder. updateInfo overwrites
     * them, so a holder from an earlier frame shows the newest camera and frame.
     */
    private ArCoreInfoListener.CameraInfo cameraInfo = new ArCoreInfoListener.CameraInfo();
    private ArCoreInfoListener.SessionFrameInfo sessionInfo = new ArCoreInfoListener.SessionFrameInfo();

    /**
     * Key the hit-test provider uses to find this provider's InfoHolder in the detect result map.
     * It has the same value as getProviderKey.
     */
    public static String getTag() {
        return TAG;
    }

    @Override
    public int getDetectLevel() {
        return 0;
    }

    @Override
    public Object detect(com.renvozo.library.renderarch.arch.data.frame.FrameData input, Map<String, Object> result) {
        // Null until updateInfo has run at least once.
        if (currentInfo == null) {
            return null;
        }
        InfoHolder holder = obtainInfo();
        holder.cameraInfo = currentInfo.cameraInfo;
        holder.sessionInfo = currentInfo.sessionInfo;
        return holder;
    }

    /**
     * Takes a new pooled holder for currentInfo on every call. frame must be non-null, because
     * SessionFrameInfo acquires its point cloud.
     */
    public void updateInfo(Session session, Camera camera, Frame frame) {
        currentInfo = obtainInfo();
        cameraInfo.setCamera(camera);
        sessionInfo.setSessionFrame(session, frame);
        currentInfo.cameraInfo = cameraInfo;
        currentInfo.sessionInfo = sessionInfo;
    }

    @Override
    public void bindServer(NodesServer nodesServer) {
        // Passes the server to the base class as well as keeping it for getNodesServer.
        super.bindServer(nodesServer);
        this.nodesServer = nodesServer;
    }

    @Override
    public void recycleResult(Object input) {
        recycle(input);
    }

    private void recycle(Object input) {
        if (input != null) {
            InfoHolder holder = (InfoHolder) input;
            // Only the holder's references are cleared; the shared wrappers keep their contents.
            holder.sessionInfo = null;
            holder.cameraInfo = null;
            dataPool.release(holder);
        }

    }

    @Override
    public void dispatchResult(@Nullable Object input, FrameResult result) {
        if (input == null) {
            if (Logger.isEnabled()) {
                Logger.debug(TAG, "detect data is null");
            }
            return;
        }
        InfoHolder holder = (InfoHolder) input;
        // When any listener is enabled, every ArCoreInfoListener is called, including disabled
        // ones.
        if (hasInfoListeners()) {
            ArrayList<NodesObserver> nodes = getNodesServer().getNodes();
            for (int i = 0; i < nodes.size(); i++) {
                if (nodes.get(i) instanceof ArCoreInfoListener) {
                    ((ArCoreInfoListener) nodes.get(i)).onInfoUpdated(holder.sessionInfo, holder.cameraInfo);
                }
            }
        }
    }

    private boolean hasInfoListeners() {
        ArrayList<NodesObserver> nodes = getNodesServer().getNodes();
        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.get(i) instanceof ArCoreInfoListener) {
                if (((ArCoreInfoListener) nodes.get(i)).isInfoEnabled()) {
                    return true;
                }
            }
        }
        return false;
    }

    private InfoHolder obtainInfo() {
        InfoHolder data = dataPool.acquire();
        if (data == null) {
            data = new InfoHolder();
        }
        return data;
    }

    public static class InfoHolder {
        private ArCoreInfoListener.CameraInfo cameraInfo;
        private ArCoreInfoListener.SessionFrameInfo sessionInfo;

        public ArCoreInfoListener.CameraInfo getCameraInfo() {
            return cameraInfo;
        }

        public ArCoreInfoListener.SessionFrameInfo getSessionInfo() {
            return sessionInfo;
        }
    }

    @Override
    public boolean isDetectRequired() {
        // Always true, so detect runs even when no info listener is enabled, and the hit-test
        // provider can still read the result.
        return true;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public NodesServer getNodesServer() {
        return nodesServer;
    }

    @Override
    public String getProviderKey() {
        return TAG;
    }
}
