/*
 * Runs the head-scale effect inside the AR kernel's per-frame draw callback, optionally chaining a
 * RecognizeProcessor before it. Chained setters collect settings, which reach the
 * HeadScaleController only when onResume2 creates it and registers this object as the kernel's
 * part callback. onRelease frees both and unregisters. Each onDrawFrame pushes the latest
 * FaceDetectResult into the head scale. drawFrameCallback then renders and, when head scale yields
 * a new texture, copies its landmarks and face rect into the kernel face data and the
 * FaceDetectResult.
 */
package com.elrovio.camera.ar.tracking;

import androidx.annotation.FloatRange;

import com.elrovio.camera.effect.HeadScaleController;
import com.elrovio.camera.effect.RecognizeProcessor;
import com.elrovio.camera.newrender.recognize.FaceDetectResult;
import com.renvozo.core.MTRtEffectFaceData;
import com.renvozo.core.facelift.MTHeadScale;
import com.renvozo.mtlab.arkernelinterface.callback.ARKernelCallbackPartCallback;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelFaceInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelInterfaceJNI;

public class FaceLiftProcessor extends BaseArHandler implements ARKernelCallbackPartCallback {

    private HeadScaleController headScaleController = null;
    /**
     * Per-frame strength in [0,1], multiplied by the controller's own intensity inside
     * HeadScaleController.drawFrame; a value outside [0,1] makes drawFrameCallback return 0 at
     * once.
     */
    private float intensity = 0;
    private MTRtEffectFaceData faceData = null;
    private RecognizeProcessor renderer;
    private int headScaleMode = 0;
    private boolean groupfieEnabled = false;
    private float smartIntensity = 0;
    private boolean fixFaceId = false;
    /**
     * Value last seen by onDrawFrame, handed to the renderer on the next drawFrameCallback.
     */
    private boolean recognizeFlag;

    public FaceLiftProcessor(int headScaleMode) {
        this.headScaleMode = headScaleMode;
    }

    private void updateFaceData() {
        FaceDetectResult faceDetectResult = getManager().getRecognizedValue(FaceDetectResult.class);
        if (faceDetectResult != null && headScaleController != null && headScaleController.getHeadScale() != null) {
            if (faceData == null) {
                faceData = new MTRtEffectFaceData();
            }
            // setAssignFaceIndex is called only when more than one face is present and a per-face
            // data list exists; with a single face it is not called.
            if (faceDetectResult.getFaceCount() > 1 && faceDetectResult.hasFaceDataList()) {
                headScaleController.getHeadScale().setAssignFaceIndex(faceDetectResult.getFaceIndex());
            }
            faceDetectResult.applyToRtEffect(faceData, false);
            headScaleController.getHeadScale().setFaceData(faceData);
        }
    }

    public int getFaceId() {
        return headScaleController != null ? headScaleController.getFaceId() : -1;
    }

    public void setRenderer(RecognizeProcessor renderer) {
        this.renderer = renderer;
    }

    /**
     * @param intensity [0,1]
     */
    public void setIntensity(@FloatRange(from = 0, to = 1) float intensity) {
        this.intensity = intensity;
    }


    @Override
    public void onResume2() {
        // The controller is built once and survives repeated resumes until onRelease, so later
        // calls to setSmartIntensity, setGroupfieEnabled or setFixFaceId take effect only after a
        // release and resume.
        if (headScaleController == null) {
            headScaleController = new HeadScaleController();
            // initHeadScale resets groupfie to off, so setHeadScaleAndGroupfie has to follow it
            // for groupfieEnabled to apply.
            headScaleController.initHeadScale(headScaleMode);
            headScaleController.setHeadScaleAndGroupfie(headScaleMode, groupfieEnabled);
            headScaleController.setSmartIntensity(smartIntensity);
            headScaleController.setFixFaceIdEnabled(fixFaceId);
        }
        if (renderer != null) {
            renderer.onPrepare();
        }

        if (getManager().getKernel() != null) {
            getManager().getKernel().setCallbackPartCallbackObject(this);
        }
    }

    public FaceLiftProcessor setSmartIntensity(float intensity) {
        this.smartIntensity = intensity;
        return this;
    }

    @Override
    public int drawFrameCallback(long cptr, int width, int height, int inputTexture, int outputTexture, int previewRotation, int faceDetectionRotation) {
        if (headScaleController == null || intensity < 0f || intensity > 1.0) {
            return 0;
        }
        ARKernelInterfaceJNI kernel = getManager().getKernel();
        ARKernelFaceInterfaceJNI faceDataArKernel = getManager().getFaceData();

        // Starts out as inputTexture, which processFrame returns as its source argument when
        // nothing is rendered.
        int nextTexture = inputTexture;
        if (renderer != null) {
            int n = renderer.processFrame(inputTexture, outputTexture, width, height, previewRotation, faceDetectionRotation, recognizeFlag);
            nextTexture = n;
        }

        int finalTexture = 0;
        if (kernel != null) {
            // Equal to inputTexture means the renderer step passed the frame through, so head scale
            // reads inputTexture; otherwise it reads outputTexture and writes inputTexture.
            if (nextTexture == inputTexture) {
                finalTexture = headScaleController.drawFrame(width, height, inputTexture, outputTexture, previewRotation, faceDetectionRotation, intensity);
            } else {
                finalTexture = headScaleController.drawFrame(width, height, outputTexture, inputTexture, previewRotation, faceDetectionRotation, intensity);
            }
        }

        // A head-scale result equal to nextTexture is reported as 0; for example, with no renderer
        // nextTexture is inputTexture, so a head scale returning inputTexture gives 0 and no
        // landmarks are copied. A null kernel also leaves 0.
        if (finalTexture == nextTexture) {
            finalTexture = 0;
        }

        if (finalTexture != 0) {
            applyFaceLandmarks(faceDataArKernel);
        }

        // The kernel face data is pushed back on every frame that gets past the early return,
        // whether or not landmarks were changed.
        if (kernel != null && faceDataArKernel != null) {
            kernel.setNativeRuntimeModifyFaceData(faceDataArKernel);
        }
        return finalTexture;
    }

    public FaceLiftProcessor setGroupfieEnabled(boolean groupfieEnabled) {
        this.groupfieEnabled = groupfieEnabled;
        return this;
    }

    public FaceLiftProcessor setFixFaceId(boolean fixFaceId) {
        this.fixFaceId = fixFaceId;
        return this;
    }

    @Override
    public void onDrawFrame(int texture, int rotation, boolean isRec) {
        if (headScaleController != null) {
            updateFaceData();
            // Stored for the renderer call in drawFrameCallback, and also switches the groupfie
            // mode through setGroupfieState.
            recognizeFlag = isRec;
            headScaleController.setGroupfieState(isRec);
        }
    }

    @Override
    public void onRelease() {
        if (headScaleController != null) {
            // Nulling the field lets the next onResume2 build a fresh controller with the current
            // settings.
            headScaleController.release();
            headScaleController = null;
        }
        if (renderer != null) {
            renderer.release();
        }

        if (getManager().getKernel() != null) {
            getManager().getKernel().clearCallbackPartCallbackObject();
        }
    }

    private void applyFaceLandmarks(ARKernelFaceInterfaceJNI faceDataArKernel) {
        if (headScaleController == null || faceDataArKernel == null) {
            return;
        }
        MTHeadScale headScale = headScaleController.getHeadScale();
        int faceIndex = headScale.getFaceIndex();
        int facePointCount = headScale.getFacePointCount();
        // Nothing is copied when the face index is negative or there are no face points.
        if (faceIndex < 0 || facePointCount <= 0) {
            return;
        }

        float[] point = headScale.getFacePoint();
        faceDataArKernel.setFacialLandmark2D(faceIndex, point);
        float[] rect = headScale.getFaceRect();
        // rect supplies four values passed in order to setFaceRect; the same point and rect arrays
        // are then stored into the FaceDetectResult.
        faceDataArKernel.setFaceRect(faceIndex, rect[0], rect[1], rect[2], rect[3]);

        FaceDetectResult faceDetectResult = getManager().getRecognizedValue(FaceDetectResult.class);
        if (faceDetectResult != null) {
            faceDetectResult.putLandmarks(point, rect);
        }
    }

    /**
     * Sets the controller's multiplier (default 1.5), not the per-frame intensity; calls before
     * onResume2 or after onRelease are dropped because the controller is null.
     */
    public void setHeadScaleIntensity(@FloatRange(from = 0, to = 2) float intensity) {
        if (headScaleController != null) {
            headScaleController.setIntensity(intensity);
        }
    }

    /**
     * updateFaceData may replace this index on later frames when several faces are detected.
     */
    public void setAssignFaceIndex2(int faceIndex) {
        if (headScaleController != null && headScaleController.getHeadScale() != null) {
            headScaleController.getHeadScale().setAssignFaceIndex(faceIndex);
        }
    }

    /**
     * The part-callback hooks below create no instance and report success for prepare and config
     * reading.
     */
    @Override
    public long createInstanceCallback(String name) {
        return 0;
    }

    @Override
    public boolean prepareCallback(long instance) {
        return true;
    }

    @Override
    public void destroyInstanceCallback(long instance) {
    }

    @Override
    public boolean readConfigCallback(long instance, String name) {
        return true;
    }
}
