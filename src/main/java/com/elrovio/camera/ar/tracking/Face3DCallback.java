/*
 * Answers the AR kernel's 3D face reconstruction callbacks from the Face3DManager singleton. On
 * each reconstruction callback it fetches reconstruction data and lets the manager fill a reused
 * JNI reconstructor. When filling succeeds, it hands that reconstructor to the owning handler's
 * kernel. Mean-face, neutral-face and projection-matrix requests return the manager's native
 * handles, or 0 while the manager is not ready; the other callbacks do nothing.
 */
package com.elrovio.camera.ar.tracking;

import com.elrovio.camera.support.Face3DManager;
import com.renvozo.libmt3dface.data.MTFace3DReconstructData;
import com.renvozo.mtlab.arkernelinterface.callback.ARKernelCallback;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelFace3DReconstructorInterfaceJNI;

import java.lang.ref.WeakReference;

public class Face3DCallback implements ARKernelCallback {

    /**
     * Held weakly so the callback does not keep the handler reachable; once the reference is
     * cleared, the reconstruction callback does nothing.
     */
    private WeakReference<ArTrackingHandler> ownerRef;
    /**
     * Created on the first successful callback and reused for every later frame.
     */
    private ARKernelFace3DReconstructorInterfaceJNI reconstructor;

    Face3DCallback(ArTrackingHandler owner) {
        ownerRef = new WeakReference<>(owner);
    }

    @Override
    public void face3DReconstructorCallback(int faceCount, int dcStatus, int imgId, boolean needUV, boolean needTexture, long cptr) {
        final ArTrackingHandler owner = ownerRef.get();
        if (owner != null && owner.getManager().isReady2() && Face3DManager.getInstance().isReady()
                && owner.getManager().isReady2()) {
            MTFace3DReconstructData output = Face3DManager.getInstance().get3DReconstructData(
                    faceCount, dcStatus, imgId, cptr, needUV, needTexture);
            // Status 1 or 3 also makes the manager fill an empty frame before the output is copied
            // into the reconstructor.
            if (dcStatus == 1 || dcStatus == 3) {
                Face3DManager.getInstance().fillEmptyFrame();
            }
            if (reconstructor == null) {
                reconstructor = new ARKernelFace3DReconstructorInterfaceJNI();
            }
            if (Face3DManager.getInstance().fillJniData(output, 0, faceCount, reconstructor, true)) {
                owner.getManager().getKernel().setNativeData(reconstructor);
            }

        }
    }

    @Override
    public void messageCallback(String tag, String content) {

    }

    @Override
    public long face3DReconstructorGetMeanFaceCallback() {
        if (Face3DManager.getInstance().isReady()) {
            return Face3DManager.getInstance().getMeanFace();
        }
        // A manager that is not ready yields 0 here, and the two getters below follow the same
        // rule.
        return 0;
    }

    @Override
    public long face3DReconstructorGetNeuFaceCallback(int numb) {
        if (Face3DManager.getInstance().isReady()) {
            return Face3DManager.getInstance().getNeuFace(numb);
        }
        return 0;
    }

    @Override
    public long face3DReconstructorGetPerspectMVPCallback(int cameraType, float aspect, int cameraOrientation, boolean isFrontCamera) {
        if (Face3DManager.getInstance().isReady()) {
            return Face3DManager.getInstance().getPerspectMVP(cameraType, aspect, cameraOrientation);
        }
        return 0;
    }

    @Override
    public void isExistLastPaintCanUndo(boolean state) {
    }

    @Override
    public void isInPainting(boolean state) {
    }

    @Override
    public void isInFreezeState(boolean state) {
    }

    @Override
    public void internalTimerCallback(float current, float total) {
    }
}
