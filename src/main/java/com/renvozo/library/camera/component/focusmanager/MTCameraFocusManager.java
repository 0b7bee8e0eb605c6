/*
 * Drives camera focus and metering from three sources: a delayed center focus after preview
 * starts, taps on the preview, and the face metering and face-lost runnables in this package. Each
 * request goes through one of two startMetering overloads, which compare its priority with the
 * last accepted one and refuse lower priorities only while the focus lock is held. A tap takes the
 * lock, and a delayed MSG_UNLOCK on the main-looper handler releases it after mFocusLockDelay.
 * Camera focus callbacks are reposted to that handler and forwarded to the optional FocusView with
 * the box last computed by setFocusRect. The camera, preview rect, metering rect and orientation
 * come from the observer callbacks, and requests fail until the camera has opened.
 */
package com.renvozo.library.camera.component.focusmanager;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import androidx.annotation.IdRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvozo.library.camera.CameraContainer;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.detector.DefaultDetectorNode;
import com.renvozo.library.camera.detector.DetectorNode;
import com.renvozo.library.camera.nodes.Node;
import com.renvozo.library.camera.nodes.NodesServer;
import com.renvozo.library.camera.nodes.observer.AutoFocusObserver;
import com.renvozo.library.camera.nodes.observer.CameraStatusObserver;
import com.renvozo.library.camera.nodes.observer.ContainerLifecycleObserver;
import com.renvozo.library.camera.nodes.observer.DisplayRectObserver;
import com.renvozo.library.camera.nodes.observer.GestureObserver;
import com.renvozo.library.camera.nodes.observer.OrientationObserver;
import com.renvozo.library.camera.nodes.observer.PreviewStatusObserver;
import com.renvozo.library.camera.util.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 可以用来管理相机的对焦触发逻辑，会监听预览、触摸、人脸等时机来驱动测光对焦行为。
 */
public class MTCameraFocusManager implements CameraStatusObserver,
        PreviewStatusObserver,
        GestureObserver,
        ContainerLifecycleObserver,
        DisplayRectObserver,
        OrientationObserver,
        AutoFocusObserver,
        Handler.Callback {

    /**
     * Highest priority used here; requests at 1 (preview ready), 2 (face lost) and 3 (face
     * metering) cannot override a tap while its lock is held.
     */
    public static final int PRIORITY_TOUCH = 4;

    static final String TAG = "MTCameraFocusManager";

    //设置对焦结果的回调
    private FocusView mFocusView;

    private NodesServer mNodesServer;
    private MTCamera mCamera;
    private MTCamera.CameraInfo mInfo;
    private boolean mEnabled = true;

    /**
     * Set only by lockFocus; while true, startMetering rejects any priority below mPriority.
     */
    private final AtomicBoolean mFocusLocked = new AtomicBoolean(false);
    /**
     * Metering area copied in by onDisplayRectChanged and handed to every autoFocus and
     * autoMetering call.
     */
    private final Rect mMeteringRect = new Rect();
    /**
     * Preview bounds in view pixels; its center is the preview-ready focus point and its size
     * normalizes mFocusPoint.
     */
    private final Rect mPreviewRect = new Rect();

    /**
     * Priority of the last accepted request; starts at 0 and is not changed by whole-frame auto
     * metering.
     */
    private int mPriority;

    @NonNull
    private String mPreviewFocusMode = FocusMode.NONE;
    private boolean mPreviewShowFocus = true;
    private boolean mFocusPending;
    /**
     * True while whole-frame auto metering is applied, so repeated zero-viewport requests return
     * early; cleared by area metering or by any focus request with setMeteringArea.
     */
    private boolean mAutoMeteringActive;
    private boolean mAutoFocusEnabled = true;

    @NonNull
    String mMeteringMode = FocusMode.NONE;
    private boolean mMeteringFlag;

    /**
     * Last face area metered by MeteringRunnable and emptied by FaceLostRunnable; mFaceTime holds
     * that face's time and stays Long.MIN_VALUE until the first one.
     */
    final Rect mFaceRect = new Rect();
    long mFaceTime = Long.MIN_VALUE;

    @NonNull
    private String mTouchMode = FocusMode.FOCUS_AND_METERING;
    private boolean mTouchShowFocus = true;
    private boolean mTouchEnabled = true;

    private boolean mDefaultFlag;

    /**
     * Whether the current request asked for the box; the focus callbacks notify FocusView only
     * when this is true, except cancel after a shown start.
     */
    private boolean mShowFocusView;
    private boolean mFocusSuccess;
    private boolean mFocusStarting;
    private long mLastFocusTime;
    private boolean mSupportsFocus = true;

    /**
     * Lock length in milliseconds applied after an accepted tap.
     */
    private long mFocusLockDelay = 3000;
    private long mMeteringLockDelay = 5000;

    /**
     * Last focus point, normalized to 0..1 of the preview and rotated by mOrientation.
     */
    private final PointF mFocusPoint = new PointF(0, 0);

    @IdRes
    private int mFocusViewId;

    /**
     * Focus box size in pixels and the viewport passed to every focus and metering call; set only
     * through the Builder.
     */
    int mFocusWidth;
    int mFocusHeight;
    private final Rect mFocusRect = new Rect();

    private int mOrientation;

    /**
     * Bound to the main looper: delivers MSG_UNLOCK to handleMessage and runs the posted callback
     * and preview-ready work on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), this);

    private static final int MSG_UNLOCK = 23424;


    /**
     * Copies every Builder setting; camera state stays empty until the observer callbacks arrive.
     */
    private MTCameraFocusManager(Builder builder) {
        mFocusViewId = builder.mFocusViewId;

        mFocusWidth = builder.mFocusWidth;
        mFocusHeight = builder.mFocusHeight;

        mPreviewFocusMode = builder.mPreviewFocusMode;
        mPreviewShowFocus = builder.mPreviewShowFocus;

        mMeteringMode = builder.mMeteringMode;
        mMeteringFlag = builder.mMeteringFlag;

        mTouchMode = builder.mTouchMode;
        mTouchShowFocus = builder.mTouchShowFocus;

        mFocusLockDelay = builder.mFocusLockDelay;
        mMeteringLockDelay = builder.mMeteringLockDelay;
    }

    @Override
    public synchronized boolean handleMessage(Message msg) {
        // Only MSG_UNLOCK is handled; returning false lets Handler fall through to its own
        // handleMessage, which does nothing by default.
        switch (msg.what) {
            case MSG_UNLOCK:
                unlockFocus();
                break;
        }
        return false;
    }

    /**
     * Clears the flag but leaves any queued MSG_UNLOCK in place; lockFocus removes that message
     * before posting a new one.
     */
    private synchronized void unlockFocus() {
        if (mFocusLocked.get()) {
            if (Logger.isEnabled()) {
                Logger.log(TAG, "Unlock focus.");
            }
            mFocusLocked.set(false);
        }
    }

    /**
     * 按优先级触发对焦与测光，焦点被更高优先级锁定时不执行。
     *
     * @param priority        优先级
     * @param x               x坐标
     * @param y               y坐标
     * @param viewportWidth   对焦区域宽度
     * @param viewportHeight  对焦区域高度
     * @param setFocusArea    是否设置对焦区域
     * @param setMeteringArea 是否设置测光区域
     * @param showFocusView   是否显示对焦框
     * @return 是否开始对焦
     */
    public synchronized boolean startMetering(int priority, int x, int y, int viewportWidth, int viewportHeight, boolean setFocusArea, boolean setMeteringArea, boolean showFocusView) {
        // mInfo and mCamera are set together in onCameraOpenSuccess, so a non-null mInfo means
        // mCamera can be used.
        if (mInfo == null || !mEnabled) {
            return false;
        }
        MTCamera camera = mCamera;
        if (!camera.isPreviewing()) {
            return false;
        }
        // Accepts when the priority is at least the last one or no lock is held. Example: after a
        // tap (4) locks, a face request (3) is refused until MSG_UNLOCK; once unlocked, even
        // priority 1 passes.
        if (priority >= mPriority || !mFocusLocked.get()) {
            if (Logger.isEnabled()) {
                Logger.log(TAG, "autoFocus() called with: priority = [" + priority + "], viewX = [" + x + "], viewY = [" + y
                        + "], width = [" + viewportWidth + "], height = [" + viewportHeight + "], setFocusArea = ["
                        + setFocusArea + "], setMeteringArea = [" + setMeteringArea + "], showFocusView = ["
                        + showFocusView + "]");
            }
            // Every accepted request drops the lock; onSingleTap locks again only after this
            // method returns true.
            unlockFocus();
            mPriority = priority;
            // The box is recomputed only when it will be shown, so otherwise mFocusRect keeps the
            // previous request's box.
            if (showFocusView) {
                setFocusRect(x, y);
            }
            mShowFocusView = showFocusView;
            updateFocusPoint(x, y);

            camera.autoFocus(x, y, mMeteringRect, viewportWidth, viewportHeight, setFocusArea, setMeteringArea);
            mLastFocusTime = System.currentTimeMillis();
            mFocusPending = true;
            // Area metering replaces whole-frame auto metering, so the next zero-viewport request
            // must be sent to the camera again.
            if (setMeteringArea) {
                mAutoMeteringActive = false;
            }
            return true;
        }
        return false;
    }

    /**
     * Metering-only request used by the runnables in this package. A zero width and height mean
     * whole-frame auto metering, which is sent once and then skipped until mAutoMeteringActive is
     * cleared; any other size meters around (x, y) and takes over mPriority.
     */
    protected synchronized boolean startMetering(int priority, int x, int y, int viewportWidth, int viewportHeight) {
        if (mInfo == null || !mEnabled) {
            return false;
        }
        MTCamera camera = mCamera;
        if (!camera.isPreviewing()) {
            return false;
        }
        // Same gate as the focus overload, written as its negation.
        if (priority < mPriority && mFocusLocked.get()) {
            return false;
        }

        // Both must be zero; a zero width with a nonzero height still goes to area metering.
        if (viewportWidth == 0 && viewportHeight == 0) {
            if (mAutoMeteringActive) {
                return true;
            }
            mAutoMeteringActive = true;
            camera.autoMetering(x, y, mMeteringRect, viewportWidth, viewportHeight, true);

            if (Logger.isEnabled()) {
                Logger.log(TAG, "autoMetering null");
            }
        } else {
            mAutoMeteringActive = false;
            if (Logger.isEnabled()) {
                Logger.log(TAG, "autoMetering ");
            }
            mPriority = priority;
            camera.autoMetering(x, y, mMeteringRect, viewportWidth, viewportHeight, false);
        }
        return true;
    }

    @MainThread
    public void focusOnPreviewReady() {
        // Rect starts all zero, so before onDisplayRectChanged reports a preview size this focuses
        // at (0, 0).
        int x = mPreviewRect.centerX();
        int y = mPreviewRect.centerY();
        // NONE or any other unknown string sets neither area, yet the camera focus call is still
        // made.
        boolean setFocusArea = FocusMode.FOCUS_ONLY.equals(mPreviewFocusMode)
                || FocusMode.FOCUS_AND_METERING.equals(mPreviewFocusMode);
        boolean setMeteringArea = FocusMode.METERING_ONLY.equals(mPreviewFocusMode)
                || FocusMode.FOCUS_AND_METERING.equals(mPreviewFocusMode);
        // Priority 1 is the lowest used, so a locked tap blocks it.
        if (startMetering(1, x, y, mFocusWidth, mFocusHeight, setFocusArea, setMeteringArea, mPreviewShowFocus)) {
            if (Logger.isEnabled()) {
                Logger.log(TAG, "Try to focus on preview ready.");
            }
        }
    }

    private void updateFocusPoint(int x, int y) {
        // Example: preview (0,0,1000,2000) and point (250,500) give (0.25,0.25); at orientation 90
        // the rotation about the center (0.5,0.5) maps it to (0.75,0.25).
        final float width = x - mPreviewRect.left;
        final float height = y - mPreviewRect.top;
        final float points[] = new float[]{
                width / mPreviewRect.width(), height / mPreviewRect.height()
        };
        final int displayOrientation = mOrientation;
        Matrix rotationMatrix = new Matrix();
        rotationMatrix.setRotate(displayOrientation, 0.5f, 0.5f);
        rotationMatrix.mapPoints(points);
        mFocusPoint.set(points[0], points[1]);
    }

    /**
     * Returns 300 ms for two specific board and manufacturer pairs and 0 for all others; the value
     * only delays the preview-ready focus.
     */
    private int getFocusDelay() {
        int delay = 0;
        if (("msm8994".equalsIgnoreCase(Build.BOARD) && "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER))
                || ("msm8916".equalsIgnoreCase(Build.BOARD) && "motorola".equalsIgnoreCase(Build.MANUFACTURER))) {
            delay = 300;
        }
        return delay;
    }

    /**
     * Removing the earlier MSG_UNLOCK makes the lock last the full timeout from this call; with
     * 3000 ms, two taps 2 s apart unlock 5 s after the first.
     */
    synchronized private void lockFocus(long timeout) {
        if (Logger.isEnabled()) {
            Logger.log(TAG, "Lock focus: " + timeout);
        }
        mFocusLocked.set(true);
        mHandler.removeMessages(MSG_UNLOCK);
        mHandler.sendEmptyMessageDelayed(MSG_UNLOCK, timeout);
    }

    private void setFocusRect(int x, int y) {
        // Centers an mFocusWidth by mFocusHeight box on (x, y) without clipping to the preview;
        // integer halving drops odd pixels, so a width of 101 gives a box 100 wide.
        int wd2 = mFocusWidth / 2;
        int hd2 = mFocusHeight / 2;
        mFocusRect.left = x - wd2;
        mFocusRect.top = y - hd2;
        mFocusRect.right = x + wd2;
        mFocusRect.bottom = y + hd2;
    }

    public boolean isTouchEnabled() {
        return mTouchEnabled;
    }

    @Override
    @SuppressWarnings("SuspiciousNameCombination")
    public void onDisplayRectChanged(RectF renderRectF, boolean previewSizeChanged, Rect previewRect, boolean meteringAreaChanged, Rect meteringAreaRect) {
        // Each rect is copied only when its flag reports a change; otherwise the earlier value
        // stays.
        if (previewSizeChanged) {
            mPreviewRect.set(previewRect);
        }
        if (meteringAreaChanged) {
            mMeteringRect.set(meteringAreaRect);
        }
    }

    @Override
    public void beforeCameraOpen(@Nullable MTCamera camera, long timestampInNs) {
        // Adds a DefaultDetectorNode only when no node on the server is a DetectorNode; bindServer
        // must have run first or getNodesServer returns null.
        boolean isExistDetectorNode = false;
        ArrayList<Node> allNodes = getNodesServer().getNodes();
        for (int i = 0; i < allNodes.size(); i++) {
            if (allNodes.get(i) instanceof DetectorNode) {
                isExistDetectorNode = true;
            }
        }
        if (!isExistDetectorNode) {
            getNodesServer().addNode(new DefaultDetectorNode());
        }
    }

    @Override
    public void onCameraOpenSuccess(@NonNull MTCamera camera, @NonNull MTCamera.CameraInfo info) {
        mCamera = camera;
        mInfo = info;
        mSupportsFocus = camera.isFocusSupported();

    }

    @Override
    public void beforeAspectRatioChanged(@NonNull MTCamera.AspectRatio ratio) {
    }

    @Override
    public void afterAspectRatioChanged(@NonNull MTCamera.AspectRatio oldRatio, @NonNull MTCamera.AspectRatio newRatio) {
    }

    @Override
    public void onCameraInfoChanged(MTCamera.CameraInfo info) {
    }

    @Override
    public void onZoomChanged(float zoomValue) {
    }

    @Override
    public void onCreate(CameraContainer container, Bundle stateData) {
    }

    @Override
    public void onSaveInstanceState(CameraContainer container, Bundle stateData) {
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Degrees used by updateFocusPoint to rotate the normalized focus point.
        mOrientation = orientation;
    }

    @Override
    public void onExposureChanged(int progress) {
    }

    @Override
    public void onFlashModeChanged(String mode) {
    }

    @Override
    public void onFocusModeChanged(String mode) {
    }

    @Override
    public void onStart(CameraContainer container) {
    }

    @Override
    public void onResume(CameraContainer container) {
    }

    @Override
    public void onPause(CameraContainer container) {
    }

    @Override
    public void onStop(CameraContainer container) {
    }

    @Override
    public void onDestroy(CameraContainer container) {
    }

    @Override
    public void onViewCreated(@NonNull CameraContainer container, Bundle savedInstanceState) {
        // The found view must implement FocusView or the cast throws; a missing view leaves null,
        // which each focus callback checks.
        mFocusView = (FocusView) container.findViewById(mFocusViewId);
    }

    @Override
    public void afterCaptureFrame() {
    }

    @Override
    public void beforeCameraStopPreview() {
    }

    @Override
    public void beforeCaptureFrame() {
    }

    @Override
    public void afterCameraStartPreview() {
        // Preview-ready focus runs only when a preview mode other than NONE is set and auto focus
        // is enabled, after the delay from getFocusDelay.
        if (!FocusMode.NONE.equals(mPreviewFocusMode) && mAutoFocusEnabled) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    focusOnPreviewReady();

                }
            }, getFocusDelay());
        }
    }

    @Override
    public void afterCameraStopPreview() {
    }

    @Override
    public void onCameraClosed() {
    }

    @Override
    public void onFirstFrameAvailable() {
    }

    @Override
    public void onCameraPermissionDenied() {
    }

    @Override
    public void onCameraAutoFocusFailed(@NonNull MTCamera camera) {
        // Posted to the main-looper handler so the state change and the FocusView call run on the
        // main thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Recorded even when no box is shown, so isFocusSuccess reports the last result of
                // any request.
                mFocusSuccess = false;
                if (mFocusView != null && mShowFocusView) {
                    if (Logger.isEnabled()) {
                        Logger.log(TAG, "Callback FocusView.onAutoFocusFailed()");
                    }
                    mFocusView.onAutoFocusFailed(mFocusRect);
                }
            }
        });
    }

    @Override
    public void onCameraAutoFocusCanceled(@NonNull MTCamera camera) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Cancel also reaches the view after a shown start, so a box that started is
                // closed even if a later request hid it.
                if (mFocusView != null && (mShowFocusView || mFocusStarting)) {
                    mFocusStarting = false;
                    if (Logger.isEnabled()) {
                        Logger.log(TAG, "Callback FocusView.onAutoFocusCanceled()");
                    }
                    mFocusView.onAutoFocusCanceled();
                }
            }
        });
    }

    @Override
    public void onCameraAutoFocusStart(@NonNull MTCamera camera) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mFocusView != null && mShowFocusView) {
                    if (Logger.isEnabled()) {
                        Logger.log(TAG, "Callback FocusView.onAutoFocusStart()");
                    }
                    mFocusStarting = true;
                    mFocusView.onAutoFocusStart(mFocusRect);
                }
            }
        });
    }

    @Override
    public void onCameraAutoFocusSuccess(@NonNull MTCamera camera) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mFocusSuccess = true;
                if (mFocusView != null && mShowFocusView) {
                    if (Logger.isEnabled()) {
                        Logger.log(TAG, "Callback FocusView.onAutoFocusSuccess()");
                    }
                    mFocusView.onAutoFocusSuccess(mFocusRect);
                }
            }
        });
    }

    @Override
    public boolean onFlingFromLeftToRight(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
    @Override
    public boolean onFlingFromTopToBottom(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
    @Override
    public boolean onFlingFromBottomToTop(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
    @Override
    public boolean onFlingFromRightToLeft(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onSingleTap(MotionEvent motionEvent, MotionEvent motionEvent1, boolean isVerticalFirstEvent) {
        // Ignores the tap when touch mode is NONE, touch is disabled, or isVerticalFirstEvent is
        // false.
        if (FocusMode.NONE.equals(mTouchMode) || !mTouchEnabled || !isVerticalFirstEvent) {
            return;
        }

        // View coordinates truncated to whole pixels, the same space in which setFocusRect builds
        // the box.
        final int x = (int) motionEvent.getX();
        final int y = (int) motionEvent.getY();

        // Same mode mapping as the preview-ready focus, but read from the touch mode at each tap.
        final boolean setFocusArea = FocusMode.FOCUS_ONLY.equals(mTouchMode)
                || FocusMode.FOCUS_AND_METERING.equals(mTouchMode);
        final boolean setMeteringArea = FocusMode.METERING_ONLY.equals(mTouchMode)
                || FocusMode.FOCUS_AND_METERING.equals(mTouchMode);

        if(Logger.isEnabled()){
            Logger.log(TAG, "Try to focus on touch.");
        }
        // Only an accepted tap takes the lock, for mFocusLockDelay milliseconds.
        if (startMetering(PRIORITY_TOUCH, x, y, mFocusWidth, mFocusHeight,
                setFocusArea, setMeteringArea, mTouchShowFocus)) {
            lockFocus(mFocusLockDelay);
        }
    }

    @Override
    public void onCameraDisabled() {
    }

    @Override
    public void beforeCameraStartPreview() {
    }

    @Override
    public boolean isProcessing() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }
    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }
    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }
    @Override
    public boolean onScroll(MotionEvent motionEvent1, MotionEvent motionEvent2, float distanceX, float distanceY) {
        return false;
    }
    @Override
    public boolean onTap(MotionEvent motionEvent1, MotionEvent motionEvent2) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent, MotionEvent motionEvent1, MotionEvent motionEvent2) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public boolean onMajorScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public boolean onLongPress(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onLongPressUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onMinorFingerDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onMinorFingerUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onMajorFingerDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onMajorFingerUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onCancel(PointF normalizedFirstPoint, MotionEvent motionEvent) {

    }

    /**
     * Receives focus progress on the main thread together with the box from setFocusRect; found in
     * the container by the Builder's view id.
     */
    public interface FocusView {
        void onAutoFocusSuccess(@NonNull Rect focusRect);

        void onAutoFocusStart(@NonNull Rect focusRect);

        void onAutoFocusFailed(@NonNull Rect focusRect);

        void onAutoFocusCanceled();
    }

    @Override
    public void bindServer(NodesServer server) {
        mNodesServer = server;
    }

    @Override
    public NodesServer getNodesServer() {
        return mNodesServer;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setAutoFocusEnabled(boolean enabled) {
        mAutoFocusEnabled = enabled;
    }

    public boolean isAutoFocusEnabled() {
        return mAutoFocusEnabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public boolean isFocusSuccess() {
        return mFocusSuccess;
    }

    @NonNull
    public PointF getFocusPoint() {
        // Returns the field itself, so the caller sees later requests update it.
        return mFocusPoint;
    }

    public long getFocusLockDelay() {
        return mFocusLockDelay;
    }

    public void setFocusLockDelay(long focusLockDelay) {
        mFocusLockDelay = focusLockDelay;
    }

    public long getMeteringLockDelay() {
        return mMeteringLockDelay;
    }

    public void setMeteringLockDelay(long meteringLockDelay) {
        mMeteringLockDelay = meteringLockDelay;
    }

    /**
     * Read when the next preview starts, so a running preview is unaffected.
     */
    public void setPreviewFocusMode(String focusMode, boolean showFocusView) {
        mPreviewFocusMode = focusMode;
        mPreviewShowFocus = showFocusView;
    }

    /**
     * Read by MeteringRunnable on each run; only METERING_ONLY and FOCUS_AND_METERING let it
     * meter.
     */
    public void setMeteringMode(@NonNull String meteringMode, boolean force) {
        mMeteringMode = meteringMode;
        mMeteringFlag = force;
    }

    /**
     * Read on each tap, so the change applies from the next one.
     */
    public void setTouchMode(@NonNull String touchMode, boolean showFocusView) {
        mTouchMode = touchMode;
        mTouchShowFocus = showFocusView;
    }

    /**
     * String constants compared with equals; an unknown string passes the NONE checks but sets
     * neither a focus nor a metering area.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FocusMode {
        String NONE = "NONE";
        String FOCUS_ONLY = "FOCUS_ONLY";
        String METERING_ONLY = "METERING_ONLY";
        String FOCUS_AND_METERING = "FOCUS_AND_METERING";
    }

    /**
     * The focus box size is required; other settings default to the same values as the manager's
     * fields: no preview focus, no face metering, and taps that set both areas.
     */
    public static class Builder {

        @IdRes
        private int mFocusViewId;

        private int mFocusWidth;
        private int mFocusHeight;

        @NonNull
        private String mPreviewFocusMode = FocusMode.NONE;
        private boolean mPreviewShowFocus = true;

        @NonNull
        private String mMeteringMode = FocusMode.NONE;
        private boolean mMeteringFlag;

        @NonNull
        private String mTouchMode = FocusMode.FOCUS_AND_METERING;
        private boolean mTouchShowFocus = true;

        private long mFocusLockDelay = 3000;
        private long mMeteringLockDelay = 5000;

        public Builder(int focusWidth, int focusHeight) {
            mFocusWidth = focusWidth;
            mFocusHeight = focusHeight;
        }

        public Builder setFocusViewId(@IdRes int focusViewId) {
            mFocusViewId = focusViewId;
            return this;
        }

        public Builder setPreviewFocusMode(String focusMode, boolean showFocusView) {
            mPreviewFocusMode = focusMode;
            mPreviewShowFocus = showFocusView;
            return this;
        }

        public Builder setMeteringMode(@NonNull String meteringMode, boolean force) {
            mMeteringMode = meteringMode;
            mMeteringFlag = force;
            return this;
        }

        public Builder setTouchMode(@NonNull String touchMode, boolean showFocusView) {
            mTouchMode = touchMode;
            mTouchShowFocus = showFocusView;
            return this;
        }

        public Builder setFocusLockDelay(long focusLockDelay) {
            mFocusLockDelay = focusLockDelay;
            return this;
        }

        public Builder setMeteringLockDelay(long meteringLockDelay) {
            mMeteringLockDelay = meteringLockDelay;
            return this;
        }

        public MTCameraFocusManager build() {
            return new MTCameraFocusManager(this);
        }
    }
}
