/*
 * Level 0 detect provider that passes the latest list of ARCore augmented faces to
 * AugmentedFacesListener nodes. setFaces copies the given faces into a pooled holder that becomes
 * the current source, and each detect call copies that list again into its own pooled holder.
 * dispatchResult delivers the holder's list when any listener has faces enabled. recycleResult
 * empties the holder before returning it to the pool.
 */
package com.renvozo.library.ar.provider;

import androidx.annotation.Nullable;

import com.google.ar.core.AugmentedFace;
import com.renvozo.library.camera.nodes.NodesObserver;
import com.renvozo.library.camera.nodes.NodesServer;
import com.renvozo.library.camera.util.Logger;
import com.renvozo.library.camera.util.ObjectPool;
import com.renvozo.library.renderarch.arch.data.frame.FrameResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AugmentedFacesProvider extends com.renvozo.library.camera.nodes.DetectProvider {
    private static final String TAG = "AugmentedFacesProvider";
    private ObjectPool<FaceData2> dataPool = new ObjectPool<>(4);
    private NodesServer nodesServer;
    private FaceData2 currentData;

    @Override
    public int getDetectLevel() {
        return 0;
    }

    @Override
    public Object detect(com.renvozo.library.renderarch.arch.data.frame.FrameData input, Map<String, Object> result) {
        // Read once into a local, so a concurrent setFaces cannot swap the source between the null
        // check and the copy.
        FaceData2 source = currentData;
        if (source == null) {
            return null;
        }
        FaceData2 data = obtainData();
        // A holder from the pool may still carry old faces, so its list is cleared first. The copy
        // is shallow, so the AugmentedFace objects are shared.
        data.faces.clear();
        data.faces.addAll(source.faces);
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
            FaceData2 data = (FaceData2) input;
            data.faces.clear();
            dataPool.release(data);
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
        FaceData2 data = (FaceData2) input;
        if (hasFaceListeners()) {
            ArrayList<NodesObserver> nodes = getNodesServer().getNodes();
            for (int i = 0; i < nodes.size(); i++) {
                // Every AugmentedFacesListener receives the holder's own list, including listeners
                // with faces disabled. That list is emptied when the holder is recycled.
                if (nodes.get(i) instanceof AugmentedFacesListener) {
                    ((AugmentedFacesListener) nodes.get(i)).onFacesUpdated(data.faces);
                }
            }
        }
    }

    private boolean hasFaceListeners() {
        ArrayList<NodesObserver> nodes = getNodesServer().getNodes();
        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.get(i) instanceof AugmentedFacesListener) {
                if (((AugmentedFacesListener) nodes.get(i)).isFaceEnabled()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * faces must be non-null. It is copied, so later changes to the caller's list do not reach
     * detect.
     */
    public void setFaces(List<AugmentedFace> faces) {
        currentData = obtainData();
        currentData.faces.clear();
        currentData.faces.addAll(faces);
    }

    private FaceData2 obtainData() {
        FaceData2 data = dataPool.acquire();
        if (data == null) {
            data = new FaceData2();
        }
        return data;
    }

    /**
     * Each holder owns its list, and pooling reuses that list together with the holder.
     */
    public static class FaceData2 {
        private List<AugmentedFace> faces = new ArrayList<>();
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
