/*
 * Level 0 detect provider that hands view and projection matrices to ArCoreDetectReceiver nodes of
 * the bound node server. Each detect call takes a holder from a shared pool and copies the matrix
 * references into it, and recycleResult clears the holder and returns it to the pool.
 * dispatchResult reads the node list from the server, so bindServer has to be called before any
 * dispatch.
 */
package com.renvozo.library.ar.provider;

import androidx.annotation.Nullable;

import com.renvozo.library.camera.nodes.NodesObserver;
import com.renvozo.library.camera.nodes.NodesServer;
import com.renvozo.library.camera.util.Logger;
import com.renvozo.library.camera.util.ObjectPool;
import com.renvozo.library.renderarch.arch.data.frame.FrameResult;

import java.util.ArrayList;
import java.util.Map;

/**
 * Level 0 provider. detect returns a holder with the matrices last set through setDetectResult, so
 * the same matrices come back on every frame until a new result is set.
 */
public class ArCoreDetectProvider extends com.renvozo.library.camera.nodes.DetectProvider {
    private static final String TAG = "ArCoreDetectProvider";
    private ObjectPool<DetectData> dataPool = new ObjectPool<>(4);
    private NodesServer nodesServer;
    /**
     * Holder set by the most recent setDetectResult call. It is null until the first call, and
     * while it is null detect returns null.
     */
    private DetectData currentData;

    @Override
    public int getDetectLevel() {
        return 0;
    }

    @Override
    public Object detect(com.renvozo.library.renderarch.arch.data.frame.FrameData input, Map<String, Object> result) {
        if (currentData == null) {
            return null;
        }
        DetectData data = obtainData();
        // Only the array references are copied, so a later write into the same arrays also shows
        // up in holders already handed out.
        data.viewMatrix = currentData.viewMatrix;
        data.projectionMatrix = currentData.projectionMatrix;
        return data;
    }

    @Override
    public void bindServer(NodesServer nodesServer) {
        this.nodesServer = nodesServer;
    }

    @Override
    public void recycleResult(Object input) {
        recycle(input);
    }

    private void recycle(Object input) {
        if (input != null) {
            DetectData data = (DetectData) input;
            // Clearing the references before release keeps pooled holders from holding on to the
            // matrices.
            data.projectionMatrix = null;
            data.viewMatrix = null;
            dataPool.release(data);
        }

    }

    @Override
    public void dispatchResult(@Nullable Object input, FrameResult result) {
        // A null result, as when no matrices have been set yet, is only logged.
        if (input == null) {
            if (Logger.isEnabled()) {
                Logger.debug(TAG, "detect data is null");
            }
            return;
        }
        DetectData data = (DetectData) input;
        // Once any receiver is enabled, every ArCoreDetectReceiver gets the result, including
        // receivers whose isDetectEnabled returns false.
        if (hasDetectListeners()) {
            ArrayList<NodesObserver> nodes = getNodesServer().getNodes();
            for (int i = 0; i < nodes.size(); i++) {
                if (nodes.get(i) instanceof ArCoreDetectReceiver) {
                    ((ArCoreDetectReceiver) nodes.get(i)).onDetectResult(data.viewMatrix, data.projectionMatrix);
                }
            }
        }
    }

    private boolean hasDetectListeners() {
        ArrayList<NodesObserver> nodes = getNodesServer().getNodes();
        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.get(i) instanceof ArCoreDetectReceiver) {
                if (((ArCoreDetectReceiver) nodes.get(i)).isDetectEnabled()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each call puts a new pooled holder in currentData, and the arrays are stored by reference,
     * not copied.
     */
    public void setDetectResult(float[] viewMatrix, float[] projectionMatrix) {
        currentData = obtainData();
        currentData.viewMatrix = viewMatrix;
        currentData.projectionMatrix = projectionMatrix;
    }

    private DetectData obtainData() {
        DetectData data = dataPool.acquire();
        // If acquire returns null, a new holder is allocated instead, so callers never receive
        // null.
        if (data == null) {
            data = new DetectData();
        }
        return data;
    }

    public static class DetectData {
        private float[] viewMatrix;
        private float[] projectionMatrix;
    }

    @Override
    public boolean isDetectRequired() {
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
