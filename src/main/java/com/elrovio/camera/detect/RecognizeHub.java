/*
 * Collects recognition results from face, hand, segmentation, 3D, animal, neck and ARCore
 * callbacks and hands them to every registered RecognizeProcessor. Each result callback creates
 * its holder object on first use, updates that same object on every later call, and passes it to
 * the processors. Some callbacks send it only to processors that report the matching recognizer
 * class as enabled; others send it to all of them. The has* queries scan the processors for one
 * that has a given class enabled. addProcessor, onSurfaceReady, prepare and release control when
 * processors run, and post/postAtFront move runnables onto the GL host's threads.
 */
package com.elrovio.camera.detect;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrovio.camera.aiengine.FaceResultListener;
import com.elrovio.camera.aiengine.MTAiBodyMaskReceiver;
import com.elrovio.camera.aiengine.MTAiDL3DNodesReceiver;
import com.elrovio.camera.aiengine.MTAiHairMaskReceiver;
import com.elrovio.camera.aiengine.MTAiHandNodesReceiver;
import com.elrovio.camera.aiengine.MTAiNecklaceNodesReceiver;
import com.elrovio.camera.effect.BlurAlongRenderProxy;
import com.elrovio.camera.effect.RecognizeProcessor;
import com.elrovio.camera.neck.NeckData;
import com.elrovio.camera.newrender.recognize.AnimalDetectResult;
import com.elrovio.camera.newrender.recognize.FaceDetectOutput;
import com.elrovio.camera.newrender.recognize.FaceDetectResult;
import com.elrovio.camera.newrender.recognize.FaceMeshHolder;
import com.elrovio.camera.newrender.recognize.FaceRegionInfo;
import com.elrovio.camera.newrender.recognize.FloatBufferPair;
import com.elrovio.camera.newrender.recognize.FrameInfoHolder;
import com.elrovio.camera.newrender.recognize.FrameTextureHolder;
import com.elrovio.camera.newrender.recognize.Model3DData;
import com.elrovio.camera.newrender.recognize.RecognizeStub;
import com.elrovio.camera.newrender.recognize.RenderTarget;
import com.elrovio.camera.newrender.recognize.TripleIntHolder;
import com.google.ar.core.AugmentedFace;
import com.renvozo.library.ar.provider.ArCoreDetectReceiver;
import com.renvozo.library.ar.provider.ArCoreHitTestListener;
import com.renvozo.library.ar.provider.ArCoreInfoHitTestProvider;
import com.renvozo.library.ar.provider.ArCoreInfoListener;
import com.renvozo.library.ar.provider.AugmentedFacesListener;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.nodes.observer.ActivityLifecycleObserver;
import com.renvozo.library.camera.nodes.observer.AspectRatioObserver;
import com.renvozo.library.camera.nodes.observer.CameraStateObserver;
import com.renvozo.library.camera.nodes.observer.GestureObserver;
import com.renvozo.library.camera.nodes.observer.TouchObserver;
import com.renvozo.library.gl.annotation.thread.RenderThread;
import com.renvozo.library.j.a.o.GlHost;
import com.renvozo.mtlab.MTAiInterface.MTDL3DModule.MTDL3DResult;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;
import com.renvozo.mtlab.MTAiInterface.MTHandModule.MTHand;
import com.renvozo.mtlab.MTAiInterface.MTHandModule.MTHandResult;
import com.renvozo.mtlab.MTAiInterface.MTSegmentModule.MTSegment;
import com.renvozo.mtobjdetect.MTAnimalData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Many of the implemented observer and gesture callbacks are empty or return false; the work is in
 * the result callbacks, the queries and the lifecycle methods.
 */
public class RecognizeHub implements com.renvozo.mt_animal_detection_manager.AnimalDetectionCallback,
        ArCoreDetectReceiver,
        AugmentedFacesListener,
        AspectRatioObserver,
        GestureObserver,
        TouchObserver,
        MTAiHairMaskReceiver,
        ActivityLifecycleObserver,
        TaskDispatcher,
        CameraStateObserver,
        MTAiNecklaceNodesReceiver,
        ArCoreInfoListener,
        ArCoreHitTestListener,
        MTAiHandNodesReceiver,
        FaceResultListener,
        MTAiBodyMaskReceiver,
        MTAiDL3DNodesReceiver {
    public static final String NEED_HAND_POSE = "NeedHandPose";
    public static final String NEED_HAND_GESTURE = "NeedHandGesture";
    public static final String TAG = "e";
    /**
     * Each holder below starts null and is created by the first callback that fills it. After that
     * the same instance is updated in place, so a processor that kept an earlier reference sees
     * the new contents.
     */
    private FloatBufferPair bufferPair;
    private FaceRegionInfo regionInfo;
    private FrameInfoHolder frameInfoHolder;
    private FaceDetectResult faceDetectResult;
    private RenderTarget renderTarget;
    private Model3DData model3D;
    /**
     * Filled by onHandResult. The count field holds the number of hands, the ids hold gesture
     * values and the keypoints hold each hand's point.
     */
    private FaceDetectOutput handOutput;
    private FaceMeshHolder faceMesh;
    private TripleIntHolder textureHolder;
    private AnimalDetectResult animalResult;
    private FrameTextureHolder hitTestHolder;


    /**
     * A copy-on-write list lets a dispatch loop walk a snapshot. A processor added during a loop
     * does not cause a ConcurrentModificationException and only receives later dispatches.
     */
    private List<RecognizeProcessor> processors = new CopyOnWriteArrayList<>();
    /**
     * Makes prepare and release run their processor loops once per prepare/release cycle; volatile
     * makes the flag's latest write visible to other threads.
     */
    private volatile boolean prepared;
    /**
     * May be null, and in that case post and postAtFront drop the runnable without running it.
     */
    private GlHost renderHost;


    public RecognizeHub(GlHost render) {
        renderHost = render;
    }

    /**
     * Sends null for ten result kinds to every processor. FaceRegionInfo and Model3DData are not
     * in this list, so processors keep their last values for those.
     */
    private void clearRecognizedValues() {
        if (processors == null) {
            return;
        }
        for (RecognizeProcessor processor : processors) {
            processor.setRecognizedValue(null, FaceDetectResult.class);
            processor.setRecognizedValue(null, AnimalDetectResult.class);
            processor.setRecognizedValue(null, FloatBufferPair.class);
            processor.setRecognizedValue(null, FaceMeshHolder.class);
            processor.setRecognizedValue(null, FrameInfoHolder.class);
            processor.setRecognizedValue(null, FaceDetectOutput.class);
            processor.setRecognizedValue(null, TripleIntHolder.class);
            processor.setRecognizedValue(null, RenderTarget.class);
            processor.setRecognizedValue(null, NeckData.class);
            processor.setRecognizedValue(null, FrameTextureHolder.class);
        }
    }

    /**
     * Has no effect until a region or source-size callback has created regionInfo.
     * onAspectRatioSwitched sets it valid again.
     */
    @Override
    public void invalidateRegion() {
        if (regionInfo != null) {
            regionInfo.setValid(false);
        }
    }

    /**
     * Returns true at the first processor with animal recognition enabled, and false when the list
     * is empty. The other has* queries use the same scan with their own class, except that each
     * checks a single class.
     */
    @Override
    public boolean hasAnimalResult() {
        for (RecognizeProcessor processor : processors) {
            if (processor.isRecognizerEnabled(AnimalDetectResult.class)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasNeckData() {
        for (RecognizeProcessor processor : processors) {
            if (processor.isRecognizerEnabled(NeckData.class)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasRenderTarget() {
        for (RecognizeProcessor processor : processors) {
            if (processor.isRecognizerEnabled(RenderTarget.class)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks FaceDetectOutput, which is the class onHandResult fills with hand data.
     */
    @Override
    public boolean hasHandOutput() {
        for (RecognizeProcessor processor : processors) {
            if (processor.isRecognizerEnabled(FaceDetectOutput.class)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Registers this hub as the processor's listener and enables processing only for
     * BlurAlongRenderProxy; other processors stay off until onSurfaceReady enables all. If a
     * processor is added after prepare has run, it gets no onPrepare call, because prepared is
     * already true, until a release/prepare cycle.
     */
    public void addProcessor(RecognizeProcessor processor) {
        processors.add(processor);
        processor.setListener(this);

        if (processor instanceof BlurAlongRenderProxy) {
            processor.setProcessingEnabled(true);
        } else {
            processor.setProcessingEnabled(false);
        }

    }


    /**
     * Runs only when the render thread has a handler. It queues on the input thread while that
     * thread is running and on the render thread otherwise.
     */
    @Override
    public void postAtFront(Runnable runnable) {
        if (renderHost != null && renderHost.getRenderThread().getHandler() != null) {
            if (renderHost.getInputThread().isRunning()) {
                renderHost.getInputThread().enqueue(runnable);
            } else {
                renderHost.getRenderThread().enqueue(runnable);
            }
        }
    }

    /**
     * Scans for FloatBufferPair, the holder that onDetectResult fills.
     */
    @Override
    public boolean isDetectEnabled() {
        for (RecognizeProcessor processor : processors) {
            if (processor.isRecognizerEnabled(FloatBufferPair.class)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans for FrameInfoHolder, the holder that onInfoUpdated fills.
     */
    @Override
    public boolean isInfoEnabled() {
        for (RecognizeProcessor processor : processors) {
            if (processor.isRecognizerEnabled(FrameInfoHolder.class)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Forwards the flag to each processor in registration order.
     */
    public void dispatchVisibilityChanged(boolean isVisibility) {
        for (RecognizeProcessor processor : processors) {
            processor.onVisibilityChanged(isVisibility);
        }

    }


    /**
     * Returns a constant, independent of which processors are registered, unlike hasFaceDetect.
     */
    @Override
    public boolean isFaceEnabled() {
        return true;
    }

    @Override
    public boolean hasFaceDetect() {
        for (RecognizeProcessor processor : processors) {
            if (processor.isRecognizerEnabled(FaceDetectResult.class)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasModel3D() {
        for (RecognizeProcessor processor : processors) {
            if (processor.isRecognizerEnabled(Model3DData.class)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasRecognizeStub() {
        for (RecognizeProcessor processor : processors) {
            if (processor.isRecognizerEnabled(RecognizeStub.class)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses |= instead of || so every processor receives the event even after one has consumed it.
     * For example, if the results are false, true, false, all three processors are called and the
     * method returns true.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean flag = false;
        for (RecognizeProcessor processor : processors) {
            flag |= processor.onMotionEvent(motionEvent);
        }
        return flag;
    }

    @Override
    public boolean hasTextureHolder() {
        for (RecognizeProcessor processor : processors) {
            if (processor.isRecognizerEnabled(TripleIntHolder.class)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the flag before the loop, so a second call returns at once. Calling release without
     * prepare does nothing.
     */
    @Override
    public void release() {
        if (!prepared) {
            return;
        }
        prepared = false;
        for (RecognizeProcessor processor : processors) {
            processor.release();
        }

    }

    /**
     * Scans for FrameTextureHolder, which onHitTestResult fills with ARCore hit-test poses.
     */
    @Override
    public boolean isHitTestEnabled() {
        for (RecognizeProcessor processor : processors) {
            if (processor.isRecognizerEnabled(FrameTextureHolder.class)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always reports enabled, whatever the processor list holds.
     */
    @Override
    public boolean isDisabled() {
        return false;
    }

    /**
     * Sets the flag before notifying the processors, so a repeated call returns before reaching
     * the loop. Processors are notified in registration order.
     */
    @Override
    public void prepare() {
        if (prepared) {
            return;
        }
        prepared = true;

        for (RecognizeProcessor processor : processors) {
            processor.onPrepare();
        }
    }

    /**
     * Sends the face mesh to every processor without checking whether that recognizer is enabled.
     */
    @Override
    public void onFacesUpdated(List<AugmentedFace> list) {
        if (faceMesh == null) {
            faceMesh = new FaceMeshHolder();
        }
        faceMesh.setFaces(list);
        for (RecognizeProcessor processor : processors) {
            processor.setRecognizedValue(faceMesh, FaceMeshHolder.class);
        }
    }

    /**
     * Unlike postAtFront, this always uses the render thread and never the input thread.
     */
    @Override
    public void post(Runnable runnable) {
        if (renderHost != null && renderHost.getRenderThread().getHandler() != null) {
            renderHost.getRenderThread().enqueue(runnable);
        }
    }

    /**
     * Zoom changes are ignored.
     */
    @Override
    public void onZoom(float v) {

    }

    /**
     * Stores the coordinates as the primary buffer and the coefficients as the secondary buffer.
     * Only processors with FloatBufferPair enabled receive the pair.
     */
    @Override
    public void onDetectResult(float[] coords, float[] coefs) {
        if (bufferPair == null) {
            bufferPair = new FloatBufferPair();
        }
        bufferPair.setPrimaryBuffer(coords);
        bufferPair.setSecondaryBuffer(coefs);
        for (RecognizeProcessor processor : processors) {
            if (processor.isRecognizerEnabled(FloatBufferPair.class)) {
                processor.setRecognizedValue(bufferPair, FloatBufferPair.class);
            }
        }
    }

    /**
     * Touch gestures are not forwarded; onTouchEvent is the touch path to processors.
     */
    @Override
    public void onTouchGesture(MotionEvent motionEvent, MotionEvent motionEvent1, boolean isMajor) {

    }

    /**
     * A null mask leaves the previous id, width and height in the holder, and the holder is still
     * dispatched. If the very first call has a null mask, processors get a new, unfilled holder.
     * In the holder, first is the texture id, second is the width and third is the height.
     */
    @Override
    public void onBodyMaskResult(@Nullable MTSegment mask) {
        if (textureHolder == null) {
            textureHolder = new TripleIntHolder();
        }
        if (mask != null) {
            textureHolder.setSecond(mask.textureWidth);
            textureHolder.setThird(mask.textureHeight);
            textureHolder.setFirst(mask.textureID);
        }
        for (RecognizeProcessor processor : processors) {
            if (processor.isRecognizerEnabled(TripleIntHolder.class)) {
                processor.setRecognizedValue(textureHolder, TripleIntHolder.class);
            }
        }
    }

    /**
     * Width and height arrive in separate callbacks. Each one dispatches the whole regionInfo to
     * every processor, so a processor can see the new height together with the old width.
     */
    @Override
    public void onSourceHeightChanged(int sourceH) {
        if (regionInfo == null) {
            regionInfo = new FaceRegionInfo();
        }
        regionInfo.setSourceHeight(sourceH);
        for (RecognizeProcessor processor : processors) {
            processor.setRecognizedValue(regionInfo, FaceRegionInfo.class);
        }
    }

    /**
     * Stores only the session frame info, and sends it to every processor without checking whether
     * that recognizer is enabled.
     */
    @Override
    public void onInfoUpdated(ArCoreInfoListener.SessionFrameInfo sessionFrameInfo, ArCoreInfoListener.CameraInfo cameraInfo) {
        if (frameInfoHolder == null) {
            frameInfoHolder = new FrameInfoHolder();
        }
        frameInfoHolder.setFrameInfo(sessionFrameInfo);
        for (RecognizeProcessor processor : processors) {
            processor.setRecognizedValue(frameInfoHolder, FrameInfoHolder.class);
        }
    }

    @Override
    public void onSourceWidthChanged(int sourceW) {
        if (regionInfo == null) {
            regionInfo = new FaceRegionInfo();
        }
        regionInfo.setSourceWidth(sourceW);
        for (RecognizeProcessor processor : processors) {
            processor.setRecognizedValue(regionInfo, FaceRegionInfo.class);
        }
    }

    /**
     * A null result is stored as well, so enabled processors then receive a holder whose face
     * result is null rather than a null holder.
     */
    @Override
    public void onFaceResult(@Nullable MTFaceResult faceResult) {
        if (faceDetectResult == null) {
            faceDetectResult = new FaceDetectResult();
        }
        faceDetectResult.setFaceResult(faceResult);

        for (RecognizeProcessor processor : processors) {
            if (processor.isRecognizerEnabled(FaceDetectResult.class)) {
                processor.setRecognizedValue(faceDetectResult, FaceDetectResult.class);
            }
        }
    }

    /**
     * With a non-null mask, it records the size and then creates the holder's GL texture from the
     * mask's texture id. With a null mask, the last size and texture stay in the holder and are
     * dispatched again.
     */
    @Override
    public void onHairMaskResult(@Nullable MTSegment mask) {
        if (renderTarget == null) {
            renderTarget = new RenderTarget();
        }
        if (mask != null) {
            renderTarget.setWidth(mask.textureWidth);
            renderTarget.setHeight(mask.textureHeight);
            renderTarget.createGlTexture(mask.textureID);
        }

        for (RecognizeProcessor processor : processors) {
            if (processor.isRecognizerEnabled(RenderTarget.class)) {
                processor.setRecognizedValue(renderTarget, RenderTarget.class);
            }
        }
    }

    /**
     * If there is no result or no model array, enabled processors receive null and the cached
     * holder is left untouched. Otherwise the result's width becomes the vertex count and its
     * height becomes the triangle count.
     */
    @Override
    @RenderThread
    public void onDL3DResult(@Nullable MTDL3DResult result) {
        if (result != null && result.dl3ds != null) {
            if (model3D == null) {
                model3D = new Model3DData();
            }
            model3D.vertexCount = result.size.width;
            model3D.triangleCount = result.size.height;
            model3D.models = result.dl3ds;
            for (RecognizeProcessor processor : processors) {
                if (processor.isRecognizerEnabled(Model3DData.class)) {
                    processor.setRecognizedValue(model3D, Model3DData.class);
                }
            }
        } else {
            for (RecognizeProcessor processor : processors) {
                if (processor.isRecognizerEnabled(Model3DData.class)) {
                    processor.setRecognizedValue(null, Model3DData.class);
                }
            }
        }
    }

    /**
     * With no result or no hand array, enabled processors receive null. Zero hands is different:
     * processors receive a holder with a count of 0 and empty arrays.
     */
    @Override
    @RenderThread
    public void onHandResult(@Nullable MTHandResult result) {
        if (result != null && result.hands != null) {
            if (handOutput == null) {
                handOutput = new FaceDetectOutput();
            }
            // The rects, ids, scores and points are parallel arrays, indexed by hand.
            int number = result.hands.length;
            handOutput.setFaceCount(number);
            RectF[] faceRects = new RectF[number];
            int[] ids = new int[number];
            float[] scores = new float[number];
            PointF[] facePoints = new PointF[number];
            PointF[] contours = null;
            for (int i = 0; i < number; i++) {
                MTHand hand = result.hands[i];
                faceRects[i] = hand.handBounds;
                ids[i] = hand.gesture;
                scores[i] = hand.score;
                facePoints[i] = hand.handPoint;
                PointF[] points = hand.handPosePoints;
                if (points != null && points.length > 0) {
                    int length = points.length;
                    // The flat contour array is sized from the first hand that has pose points,
                    // multiplied by the hand count. Each hand is copied to offset i * length. For
                    // example, two hands with 21 points each give 42 entries, with hand 1 at
                    // indices 21 to 41. A hand without pose points leaves its slots null.
                    if (contours == null) {
                        contours = new PointF[length * number];
                    }
                    System.arraycopy(hand.handPosePoints, 0, contours, i * length, length);
                }
            }
            handOutput.setFaceRects(faceRects);
            handOutput.setFaceIds(ids);
            handOutput.setScores(scores);
            handOutput.setKeypoints(facePoints);
            // If no hand had pose points, the contours are not set, so the holder keeps any
            // contour points from an earlier frame.
            if (contours != null) {
                handOutput.setContourPoints(contours);
            }
            for (RecognizeProcessor processor : processors) {
                if (processor.isRecognizerEnabled(FaceDetectOutput.class)) {
                    processor.setRecognizedValue(handOutput, FaceDetectOutput.class);
                }
            }
        } else {
            for (RecognizeProcessor processor : processors) {
                if (processor.isRecognizerEnabled(FaceDetectOutput.class)) {
                    processor.setRecognizedValue(null, FaceDetectOutput.class);
                }
            }
        }
    }

    /**
     * Stores rect as the display rect, rectF as the normalized rect and rect2 as the crop rect,
     * then sends the region to every processor.
     */
    @Override
    public void onRegionChanged(RectF rectF, boolean init, Rect rect, boolean portrait, Rect rect2) {
        if (regionInfo == null) {
            regionInfo = new FaceRegionInfo();
        }
        regionInfo.setDisplayRect(rect);
        regionInfo.setNormRect(rectF);
        regionInfo.setCropRect(rect2);
        for (RecognizeProcessor processor : processors) {
            processor.setRecognizedValue(regionInfo, FaceRegionInfo.class);
        }
    }

    /**
     * The camera state, nodes-server and event callbacks below do nothing; getNodesServer returns
     * null.
     */
    @Override
    public void onCancel(PointF pointF, MotionEvent motionEvent) {

    }

    @Override
    public void onStateChanged(MTCamera.CameraState state) {

    }

    @Override
    public void onCameraStateChanged(MTCamera camera, MTCamera.CameraState state) {

    }

    @Override
    public com.renvozo.library.camera.nodes.NodesServer getNodesServer() {
        return null;
    }

    @Override
    public void onNodesServerChanged(com.renvozo.library.camera.nodes.NodesServer server) {

    }

    @Override
    public void onEventName(String eventName) {

    }

    @Override
    public void onEventTag(String tag) {

    }

    /**
     * Marks the region invalid until onAspectRatioSwitched runs. The mode is matched by the
     * ratio's toString text, and any unmatched text falls back to a 16:9 center, as full screen
     * does. Nothing is dispatched here: processors see the change only if they already hold this
     * regionInfo.
     */
    @Override
    public void onAspectRatioChanged(@NonNull final MTCamera.AspectRatio aspectRatio) {
        if (regionInfo == null) {
            regionInfo = new FaceRegionInfo();
        }
        com.renvozo.library.util.Debug.Debug.verbose("demo", "afterAspectRatioChanged");
        regionInfo.setValid(false);
        switch (aspectRatio.toString()) {
            case "[AspectRatio 4:3]":
                regionInfo.setCenter(new Point(4, 3));
                break;
            case "[AspectRatio 1:1]":
                regionInfo.setCenter(new Point(1, 1));
                break;
            case "[Full Screen]":
            default:
                regionInfo.setCenter(new Point(16, 9));
                break;
        }
    }

    /**
     * The processing time is stored as the result's kind and the for2D value as its status. The
     * result is sent to every processor without checking whether that recognizer is enabled.
     */
    @Override
    public void onAnimalResult(MTAnimalData data, int processTime, int for2D) {
        if (animalResult == null) {
            animalResult = new AnimalDetectResult();
        }
        animalResult.setKind(processTime);
        animalResult.setStatus(for2D);
        animalResult.setAnimalData(data);
        for (RecognizeProcessor processor : processors) {
            processor.setRecognizedValue(animalResult, AnimalDetectResult.class);
        }
    }

    /**
     * The tap, press, finger, scroll and fling callbacks return false and never consume the event.
     */
    @Override
    public boolean onTap(MotionEvent motionEvent, MotionEvent motionEvent1) {
        return false;
    }

    @Override
    public boolean onLongPress(MotionEvent motionEvent) {
        return false;
    }

    /**
     * Forwards each render frame to every processor in registration order.
     */
    @Override
    public void onRenderDataChanged(com.renvozo.library.renderarch.arch.data.b.RenderFrame renderData) {
        for (RecognizeProcessor processor : processors) {
            processor.onRenderDataChanged(renderData);
        }
    }

    @Override
    public void onFrameUpdate() {

    }

    @Override
    public boolean onMinorFingerDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onMinorFingerUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onMajorFingerDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onMajorFingerUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFlingFromLeftToRight(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onFlingFromRightToLeft(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onFlingFromTopToBottom(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onFlingFromBottomToTop(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        return false;
    }


    /**
     * The activity lifecycle callbacks have no effect; processors are stopped only through
     * release.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public void onResume() {

    }


    @Override
    public void onPause() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onViewCreated() {

    }

    /**
     * Completes the invalidation that onAspectRatioChanged began. It has no effect if regionInfo
     * was never created.
     */
    @Override
    public void onAspectRatioSwitched(@NonNull final MTCamera.AspectRatio oldAspectRatio, @NonNull final MTCamera.AspectRatio aspectRatio) {
        if (regionInfo != null) {
            regionInfo.setValid(true);
        }
    }

    /**
     * Clears the cached values first, so processors are enabled without results from the previous
     * surface. This also enables processors that addProcessor left off.
     */
    @Override
    public void onSurfaceReady() {
        clearRecognizedValues();
        for (RecognizeProcessor processor : processors) {
            processor.setProcessingEnabled(true);
        }
    }

    @Override
    public void onSurfaceDestroyed() {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onMajorScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e, MotionEvent e1, MotionEvent e2) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onLongPressUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent eDown, MotionEvent eUp, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Stores the hit-test pose batch in a FrameTextureHolder and sends it to every processor,
     * whether or not isHitTestEnabled is true.
     */
    @Override
    public void onHitTestResult(ArCoreInfoHitTestProvider.HitPoseBatch hitPoseBatch) {
        if (hitTestHolder == null) {
            hitTestHolder = new FrameTextureHolder();
        }
        hitTestHolder.setFrameTexture(hitPoseBatch);
        for (RecognizeProcessor processor : processors) {
            processor.setRecognizedValue(hitTestHolder, FrameTextureHolder.class);
        }
    }
}
