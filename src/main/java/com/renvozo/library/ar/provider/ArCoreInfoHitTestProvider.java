/*
 * Level 1 detect provider that turns queued screen touches into world poses, using the ARCore
 * frame published by ArCoreInfoProvider. Touch events wait in a bounded queue fed by
 * addTouchEvent. On each detect call the provider finds the InfoHolder in the result map,
 * hit-tests every queued touch against that frame and remembers each Point it hits. It then builds
 * a fresh batch holding a pose for every remembered point that is still tracking, and
 * dispatchResult sends that batch to ArCoreHitTestListener nodes. requestHitTest makes the next
 * computation forget all remembered points.
 */
package com.renvozo.library.ar.provider;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.ar.core.Frame;
import com.google.ar.core.HitResult;
import com.google.ar.core.Point;
import com.google.ar.core.Pose;
import com.google.ar.core.TrackingState;
import com.renvozo.library.arcore.pose.PoseTranslation;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.nodes.NodesObserver;
import com.renvozo.library.camera.nodes.NodesServer;
import com.renvozo.library.camera.nodes.observer.PreviewObserver;
import com.renvozo.library.camera.util.Logger;
import com.renvozo.library.camera.MTCamera.Size;
import com.renvozo.library.renderarch.arch.data.frame.FrameResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class ArCoreInfoHitTestProvider extends com.renvozo.library.camera.nodes.DetectProvider implements PreviewObserver {
    private static final String TAG = "ArCoreInfoHitTestProvider";
    private static final String LOG_TAG = "ArCoreInfoHitTestProvider";

    /**
     * Points hit so far. They accumulate across frames and are cleared only after requestHitTest,
     * so each batch repeats earlier hits.
     */
    private List<Point> trackedPoints = new LinkedList<>();
    /**
     * Holds at most 16 touches. offer drops further events while the queue is full, and each
     * detect call drains it completely.
     */
    private final BlockingQueue<MotionEvent> touchEvents = new ArrayBlockingQueue<>(16);

    private final Object lock = new Object();
    /**
     * Volatile so that computeHitResult can check it on every frame without taking the lock.
     * requestHitTest sets it and computeHitResult clears it.
     */
    private volatile boolean hitTestPending;

    private NodesServer nodesServer;
    private boolean debugEnabled;
    private Size surfaceSize;
    private Size previewSize;

    /**
     * Instances come from HitTestProviderFactory.create.
     */
    private ArCoreInfoHitTestProvider() {

    }

    private HitPoseBatch newHitResult() {
        return new HitPoseBatch();
    }

    /**
     * The reset runs before the queue is drained, so touches handled in this same call survive the
     * reset and appear in the returned batch.
     */
    private HitPoseBatch computeHitResult(ArCoreInfoListener.CameraInfo cameraInfo, ArCoreInfoListener.SessionFrameInfo sessionFrameInfo) {
        // a pending request drops the points collected so far
        if (hitTestPending) {
            // Rechecked under the lock, which requestHitTest also takes, so clearing the points
            // and resetting the flag form one step relative to a new request.
            synchronized (lock) {
                if (hitTestPending) {
                    trackedPoints.clear();
                    hitTestPending = false;
                }
            }
        }
        HitPoseBatch result = newHitResult();
        hitTestTouches(sessionFrameInfo.getFrame());
        fillPoses(result);
        return result;
    }

    private PoseTranslation createPoseInfo(Pose pose) {
        PoseTranslation poseTranslation = new PoseTranslation();
        poseTranslation.updatePose(pose);
        return poseTranslation;
    }

    private void hitTestTouches(Frame frame) {
        // maps touch coordinates from the surface onto the preview
        float widthMapping = 1;
        float heightMapping = 1;
        // Without both sizes the ratios stay 1 and touch coordinates pass through unchanged.
        // Otherwise x is divided by surface width over preview width, and y by the matching height
        // ratio.
        if (surfaceSize != null && previewSize != null) {
            widthMapping = surfaceSize.width / previewSize.width;
            heightMapping = surfaceSize.height / previewSize.height;
        }
        while (true) {
            MotionEvent motionEvent = touchEvents.poll();
            if (motionEvent != null) {
                // Only the first hit result is looked at, and only if its trackable is a Point.
                // Any other hit is ignored, and the touch event is consumed either way.
                List<HitResult> result = frame.hitTest(motionEvent.getX() / widthMapping, motionEvent.getY() / heightMapping, 2);
                if (!result.isEmpty()) {
                    if (result.get(0).getTrackable() instanceof Point) {
                        final Point point = (Point) result.get(0).getTrackable();
                        // These branches only choose what gets logged; the point is stored
                        // whichever tracking method it uses.
                        if (point.getTrackingMethod() == Point.TrackingMethod.DISTANCE_GUESS_AND_REAL_DEPTH) {
                            if (debugEnabled && Logger.isEnabled()) {
                                Logger.debug(LOG_TAG, motionEvent.getX() + ":" + motionEvent.getY() + " real:" + point.getPoseFromRealDepth().toString());
                            }
                        } else {
                            if (debugEnabled && Logger.isEnabled()) {
                                Logger.debug(LOG_TAG, motionEvent.getX() + ":" + motionEvent.getY() + " guess:" + point.getPoseFromDistanceGuess().toString());
                            }
                        }
                        // The Point itself is kept rather than its current pose, so fillPoses
                        // reads a fresh pose on every later frame.
                        trackedPoints.add(point);
                    }
                }
            } else {
                break;
            }
        }
    }

    private void fillPoses(HitPoseBatch hitPoseBatch) {
        List<PoseTranslation> hitPoses = hitPoseBatch.getPoses();

        Iterator<Point> iterator = trackedPoints.iterator();
        while (iterator.hasNext()) {
            Point pt = iterator.next();
            // Points not tracking right now are left out of this batch but stay in the list, and
            // they appear again once their state is TRACKING.
            if (pt.getTrackingState() != TrackingState.TRACKING) {
                continue;
            }
            Pose pose;
            if (pt.getTrackingMethod() == Point.TrackingMethod.DISTANCE_GUESS_AND_REAL_DEPTH) {
                if (debugEnabled && Logger.isEnabled()) {
                    Logger.debug(LOG_TAG, "pose real:" + pt.getPoseFromRealDepth().toString());
                }
                pose = pt.getPoseFromRealDepth();
            } else {
                if (debugEnabled && Logger.isEnabled()) {
                    Logger.debug(LOG_TAG, "pose guess:" + pt.getPoseFromDistanceGuess().toString());
                }
                pose = pt.getPoseFromDistanceGuess();
            }
            // Each pose is wrapped in a new PoseTranslation, so no two batches share pose objects.
            hitPoses.add(createPoseInfo(pose));
        }
    }

    /**
     * Discards touches that are queued but not yet hit-tested; points already remembered are kept.
     */
    public void clearTouchEvents() {
        touchEvents.clear();
    }

    @Override
    public int getDetectLevel() {
        return 1;
    }

    @Override
    public Object detect(com.renvozo.library.renderarch.arch.data.frame.FrameData input, Map<String, Object> result) {
        // Returns null when result is null or holds no InfoHolder under
        // ArCoreInfoProvider.getTag(), so this provider depends on that provider's output being in
        // the same map.
        HitPoseBatch hitPoseBatch = null;
        Object holder = result == null ? null : result.get(ArCoreInfoProvider.getTag());
        if (holder instanceof ArCoreInfoProvider.InfoHolder) {
            ArCoreInfoProvider.InfoHolder infoHolder = (ArCoreInfoProvider.InfoHolder) holder;
            hitPoseBatch = computeHitResult(infoHolder.getCameraInfo(), infoHolder.getSessionInfo());
        }
        return hitPoseBatch;
    }

    @Override
    public void onPreviewModeChanged(@NonNull MTCamera.PreviewMode mode) {

    }

    @Override
    public void onPreviewParamsChanged(@NonNull MTCamera.PreviewParams params) {

    }

    /**
     * Stores a copy of the preview size used to map touches; null turns the mapping off.
     */
    @Override
    public void onPreviewSizeChanged(MTCamera.PreviewSize previewSize) {
        if (previewSize != null) {
            this.previewSize = new Size(previewSize.width, previewSize.height);
        } else {
            this.previewSize = null;
        }
    }

    public void setSurfaceSize(int width, int height) {
        this.surfaceSize = new Size(width, height);
    }

    public void addTouchEvent(MotionEvent event) {
        touchEvents.offer(event);
    }

    @Override
    public void bindServer(NodesServer nodesServer) {
        this.nodesServer = nodesServer;
    }

    /**
     * Nothing to recycle, because every batch is a new object.
     */
    @Override
    public void recycleResult(Object input) {
    }

    @Override
    public void dispatchResult(@Nullable Object input, FrameResult result) {
        HitPoseBatch data = input == null ? null : (HitPoseBatch) input;
        // Once any listener is enabled, every ArCoreHitTestListener is called, including disabled
        // ones. data is null when detect found no InfoHolder.
        if (isDetectRequired()) {
            ArrayList<NodesObserver> nodes = getNodesServer().getNodes();
            for (int i = 0; i < nodes.size(); i++) {
                if (nodes.get(i) instanceof ArCoreHitTestListener) {
                    ((ArCoreHitTestListener) nodes.get(i)).onHitTestResult(data);
                }
            }
        }
    }

    /**
     * True only while some listener has hit testing enabled. It reads the node list, so bindServer
     * must have been called first.
     */
    @Override
    public boolean isDetectRequired() {
        ArrayList<NodesObserver> nodes = getNodesServer().getNodes();
        for (int i = 0, nodesSize = nodes.size(); i < nodesSize; i++) {
            if (nodes.get(i) instanceof ArCoreHitTestListener) {
                if (((ArCoreHitTestListener) nodes.get(i)).isHitTestEnabled()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public NodesServer getNodesServer() {
        return nodesServer;
    }

    /**
     * Poses from one detect call, one for each remembered point that was tracking at that moment.
     */
    public static class HitPoseBatch {
        private final List<PoseTranslation> poses = new LinkedList<>();

        public List<PoseTranslation> getPoses() {
            return poses;
        }
    }

    public static class HitTestProviderFactory {
        public ArCoreInfoHitTestProvider create() {
            return new ArCoreInfoHitTestProvider();
        }
    }

    /**
     * Takes effect on the next detect call, which drops all remembered points before it handles
     * new touches.
     */
    public void requestHitTest() {
        synchronized (lock) {
            hitTestPending = true;
        }
    }

    @Override
    public String getProviderKey() {
        return TAG;
    }
}
