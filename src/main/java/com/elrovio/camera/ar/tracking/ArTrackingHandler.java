/*
 * Feeds per-frame AR tracking data into the makeup renderer's AR data and switches the kernel
 * callback between two modes. onInitData turns on the recognizers the kernel asks for. Once the
 * manager is ready, each onDrawFrame pushes the recognized face mesh, matrix pair, hit-test poses
 * and session planes to getManager().getArData(), then updates the frame counter. The enabled flag
 * chooses the data source type and which callback the kernel gets: Face3DCallback when enabled,
 * PaintStateCallback otherwise, which is then driven every frame from trackingState. The manager
 * must be set before any hook runs, since every hook here goes through getManager().
 */
package com.elrovio.camera.ar.tracking;

import android.view.MotionEvent;

import com.elrovio.camera.effect.MakeupRenderer;
import com.elrovio.camera.mvp.contract.HairLevelView;
import com.elrovio.camera.newrender.recognize.FaceMeshHolder;
import com.elrovio.camera.newrender.recognize.FloatBufferPair;
import com.elrovio.camera.newrender.recognize.FrameInfoHolder;
import com.elrovio.camera.newrender.recognize.FrameTextureHolder;
import com.elrovio.camera.param.MakeupParam;
import com.google.ar.core.Plane;
import com.google.ar.core.TrackingState;
import com.renvozo.library.ar.provider.ArCoreInfoListener;
import com.renvozo.library.arcore.pose.PoseTranslation;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelPlistDataInterfaceJNI;

import java.util.Collection;
import java.util.List;
import java.util.Map;

@SuppressWarnings("WrongConstant")
public class ArTrackingHandler extends BaseArHandler {
    /**
     * Start of the current counting window in milliseconds; together with frameCount it counts
     * frames drawn in windows of just over one second.
     */
    private long lastFrameTime;
    private int frameCount;
    private float[] poseMatrix = new float[16];
    private float[] planeTranslation = new float[3];
    private float[] planeExtent = new float[2];
    private PaintStateCallback paintCallback;
    private Face3DCallback gyroHandler;
    private boolean enabled = true;
    private HairLevelView presenter;
    /**
     * Starts as PAUSED, so painting stays off until a TRACKING state is passed in through
     * setTrackingState.
     */
    private TrackingState trackingState = TrackingState.PAUSED;
    /**
     * Both callbacks keep this handler as their owner, and the window clock starts here, so the
     * first count covers frames drawn since construction.
     */
    public ArTrackingHandler(HairLevelView presenter) {
        super();
        lastFrameTime = System.currentTimeMillis();
        this.presenter = presenter;
        paintCallback = new PaintStateCallback(this);
        gyroHandler = new Face3DCallback(this);
    }

    /**
     * Copies the x, y and z translation of each hit pose into a flat array, with point i at
     * indexes 3i to 3i+2, then hands the array and point count to the AR data. For example, two
     * poses fill six floats and send a count of 2. A null pose list sends nothing for that frame.
     */
    private void applyInstantPlacement(com.renvozo.library.ar.provider.ArCoreInfoHitTestProvider.HitPoseBatch batch) {
        List<PoseTranslation> poseTranslations = batch.getPoses();
        if (poseTranslations == null) {
            return;
        }
        int size = poseTranslations.size();
        float[] array = new float[1000 * 3];
        int outCount = 0;
        for (int i = 0; i < size; ++i) {
            PoseTranslation pt = poseTranslations.get(i);
            float[] position = pt.getTranslation();
            array[outCount * 3] = position[0];
            array[outCount * 3 + 1] = position[1];
            array[outCount * 3 + 2] = position[2];
            outCount++;
        }
        getManager().getArData().setInstantPlacementInfo(null, 0, array, outCount);
    }

    /**
     * Instant placement is the param whose core type is 4; with no param under key 144 this
     * returns false.
     */
    private boolean isInstantPlacementType() {
        MakeupParam param = getMakeupParam();
        return param != null && param.getArCoreType() == 4;
    }
    /**
     * Counts frames only while AR is disabled. Each call inside the window adds one, and the first
     * call more than 1000 ms after the window start reports the count to the presenter and opens a
     * new window. For example, 30 calls within one second followed by one later call report 30,
     * and that later call is not counted.
     */
    private void reportFps() {
        if (!enabled) {
            long cur = System.currentTimeMillis();
            if (cur - lastFrameTime > 1000) {
                presenter.setHairLevelValue(frameCount);
                frameCount = 0;
                lastFrameTime = cur;
            } else {
                frameCount += 1;
            }
        }
    }

    /**
     * Looks up the param stored under key 144. Returns null when the renderer has no param map or
     * no entry for that key, and callers check for that.
     */
    public MakeupParam getMakeupParam() {
        Map<Integer, MakeupParam> paramMap = getManager().getMakeupParamMap();
        if (paramMap != null) {
            return paramMap.get(144);
        }
        return null;
    }

    public HairLevelView getPresenter() {
        return presenter;
    }

    public void setTrackingState(TrackingState trackingState) {
        this.trackingState = trackingState;
    }

    public void resetTracking() {
        getManager().getKernel().voidOperation(10);
    }

    /**
     * Re-applies the stored flag, because setArEnabled only records the flag while the manager is
     * not ready yet.
     */
    @Override
    public void onResume2() {
        super.onResume2();
        setArEnabled(enabled);
    }

    /**
     * The flag is stored first, so onDrawFrame and reportFps see it even before the kernel is
     * ready. Once ready, the kernel gets Face3DCallback for true or PaintStateCallback for false.
     */
    public void setArEnabled(boolean z) {
        enabled = z;
        if (!getManager().isReady2()) {
            return;
        }
        getManager().getKernel().setCallbackObject(z ? gyroHandler : paintCallback);
        // Entering paint mode clears any posted mode changes and resets the paint callback's
        // current and pending modes to 0 before frames start driving it.
        if (!z) {
            paintCallback.reset();
        }
    }

    /**
     * Cancels posted mode changes, so no delayed presenter update runs after release.
     */
    @Override
    public void onRelease() {
        if (paintCallback != null) {
            paintCallback.reset();
        }
    }


    /**
     * Any touch while the param has core type 3 sets the brush flag, after which setPainting no
     * longer picks mode 6. The event is never consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MakeupParam param = getMakeupParam();
        if(param != null && param.getArCoreType() == 3){
            paintCallback.setBrushFlag(true);
        }
        return false;
    }

    @Override
    public void onInitData(Map<Integer, ARKernelPlistDataInterfaceJNI> plistMap, MakeupRenderer.MakeupTask task) {
        getManager().setRecognizerFlag(getManager().getKernel().needDataRequireType(30), FloatBufferPair.class);
        getManager().setRecognizerFlag(getManager().getKernel().needDataRequireType(31), FrameInfoHolder.class);
        getManager().setRecognizerFlag(getManager().getKernel().needDataRequireType(34), FrameTextureHolder.class);
    }

    @Override
    public void onDrawFrame(int texture, int camera, boolean mirror) {
        if (!getManager().isReady2()) {
            return;
        }
        getManager().getArData().setDataSourceType(enabled ? 0 : 2);
        // In paint mode, except for instant placement, the paint callback follows tracking:
        // TRACKING picks a painting mode and any other state requests mode 1. In every other case
        // mode 0 is requested.
        if (!enabled && !isInstantPlacementType()) {
            paintCallback.setPainting(trackingState == TrackingState.TRACKING);
        } else {
            paintCallback.switchMode(0);
        }
        // Each recognized value is optional and is pushed only when present, so a missing value
        // skips just its own part of the frame.
        FaceMeshHolder faceMeshHolder = getManager().getRecognizedValue(FaceMeshHolder.class);
        if (faceMeshHolder != null) {
            faceMeshHolder.pushToJni(getManager().getArData());
        }

        FloatBufferPair matrixPair = getManager().getRecognizedValue(FloatBufferPair.class);
        if (matrixPair != null) {
            getManager().getArData().setAugmentedRealityMatrix(matrixPair.getSecondaryBuffer(), matrixPair.getPrimaryBuffer());
        }

        FrameTextureHolder frameTextureHolder = getManager().getRecognizedValue(FrameTextureHolder.class);
        if (frameTextureHolder != null && frameTextureHolder.getFrameTexture() != null) {
            applyInstantPlacement(frameTextureHolder.getFrameTexture());
        }

        FrameInfoHolder infoHolder = getManager().getRecognizedValue(FrameInfoHolder.class);
        if (infoHolder != null) {
            applyPlanes(infoHolder.getFrameInfo());
        }
        // Counting comes last, so only frames that got past the readiness check are counted.
        reportFps();
    }

    /**
     * Writes each TRACKING plane to consecutive slots starting at 0, and skips planes that are not
     * tracked. For example, planes that are tracked, paused and tracked fill slots 0 and 1.
     */
    private void applyPlanes(ArCoreInfoListener.SessionFrameInfo sessionFrameInfo) {
        if (sessionFrameInfo == null) {
            return;
        }
        Collection<Plane> planes = sessionFrameInfo.getTrackables(Plane.class);
        if (planes == null || planes.isEmpty()) {
            return;
        }
        int flatCount = 0;
        for (Plane p : planes) {
            if (p.getTrackingState() == TrackingState.TRACKING) {
                //居中位置
                p.getCenterPose().toMatrix(poseMatrix, 0);
                p.getCenterPose().getTranslation(planeTranslation, 0);
                // Extent is the plane's size along its local X and Z axes; poseMatrix,
                // planeTranslation and planeExtent are refilled for every plane and reused across
                // frames.
                planeExtent[0] = p.getExtentX();
                planeExtent[1] = p.getExtentZ();
                // Type 0 covers both horizontal orientations and any other type; only vertical
                // planes get 1.
                int planeType = 0;
                if (p.getType() == Plane.Type.HORIZONTAL_UPWARD_FACING || p.getType() == Plane.Type.HORIZONTAL_DOWNWARD_FACING) {
                    planeType = 0;
                } else if (p.getType() == Plane.Type.VERTICAL) {
                    planeType = 1;
                }
                getManager().getArData().setARPlaneInfo(flatCount, 0, planeType, planeTranslation, planeExtent, poseMatrix);
                flatCount++;
            }
        }
    }

}
