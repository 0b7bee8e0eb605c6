/*
 * Turns a stream of MotionEvents into one shared TouchState. With two fingers it reports
 * translation, span change and rotation between pointer indices 0 and 1. With one tracked finger
 * it reports motion plus distance and angle around a focal point the caller sets.
 * onTouchEventWithPointer sends each action to a handler that rewrites fields of the single
 * TouchState instance, which is returned and overwritten by the next event. The pointer id given
 * at ACTION_DOWN stays fixed for the gesture, optional history vectors flag oscillating deltas or
 * angles, and a FocusListener can lock focus until the finger moves past the touch slop.
 */
package com.telriren.iconsticker.patchedworld.codingUtil;

import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.util.Vector;

/**
 * Detects two-finger translation, rotation
 */
public class TwoFingerGestureDetector {
    /**
     * Log tag for the pointer-id mismatch warning in checkPointerId and the lost-finger warning in
     * onPointerMove.
     */
    private static final String TAG = "q";
    /**
     * Default movement threshold used by the two-argument constructor.
     */
    public static final float DEFAULT_PAN_THRESHOLD = 8f;
    /**
     * Default scale threshold.
     */
    public static final float DEFAULT_SCALE_THRESHOLD = 8f;
    /**
     * The default angle threshold (in radians) for the rotation gesture.
     */
    public static final float DEFAULT_ROTATION_THRESHOLD = 0.10471976f; // PI / 30, 6 degrees
    /**
     * The state of the gesture detector.
     */
    private TouchState state = new TouchState();
    /**
     * The minimum change of the two-finger span, or the minimum movement of a single finger,
     * before panning or scaling is reported. Change it with {@link #setPanThreshold(int)}.
     */
    private float panThreshold;
    /**
     * The minimum change in angle, in radians, before the rotation is reported.
     */
    private float rotationThreshold;
    /**
     * The distance the finger must move away from the lock point to release the focus lock.
     */
    private float touchSlop;
    /**
     * Asked on single-finger moves whether to lock focus; when null, focus is only locked through
     * setFocusLocked.
     */
    private FocusListener listener;

    /**
     * Sentinel written to the span fields on reset and to lockX and lockY before any lock.
     * isDistanceOscillating also uses it to mark a missing fourth or fifth entry, so a stored
     * delta of exactly 10000 reads as missing there.
     */
    public static final int UNSET_VALUE = 10000;
    /**
     * Reset value for every angle field and the missing-entry marker in isAngleOscillating;
     * getVectorAngle only returns values below 2π (about 6.28) or NaN, so a real angle never
     * equals 7.
     */
    public static final float DEFAULT_SPAN = 7f;
    /**
     * Written to lockX and lockY by setFocusLocked(false), unlike the UNSET_VALUE they hold before
     * the first lock.
     */
    public static final float UNSET_COORDINATE = -99999.97f;

    /**
     * Allowed history window sizes; the oscillation checks read at most the first five entries of
     * a window.
     */
    public static final int MIN_HISTORY_SIZE = 3;
    public static final int MEDIUM_HISTORY_SIZE = 4;
    public static final int MAX_HISTORY_SIZE = 5;
    public static final int DEFAULT_HISTORY_SIZE = MIN_HISTORY_SIZE;
    public static final int DEFAULT_MAX_HISTORY_SIZE = MAX_HISTORY_SIZE;
    /**
     * When false, the three history vectors stay null and both oscillation flags stay false.
     */
    private boolean trackHistory=false;
    /**
     * Recent x and y translation deltas, oldest first. The two-finger and single-finger branches
     * of onPointerMove feed the same vectors, and resetState never clears them, so a window
     * carries over from one gesture to the next.
     */
    private Vector<Float> deltaXHistory;
    private Vector<Float> deltaYHistory;
    /**
     * Recent two-finger angles in radians, oldest first, with consecutive duplicates skipped.
     */
    private Vector<Float> angleHistory;
    private int historySize=MIN_HISTORY_SIZE;


    /**
     * An out-of-range size falls back to MIN_HISTORY_SIZE rather than to the nearest bound: 7
     * becomes 3, while 4 stays 4.
     */
    public TwoFingerGestureDetector(boolean trackHistory_, int historySize_) {
        this(DEFAULT_PAN_THRESHOLD, DEFAULT_ROTATION_THRESHOLD,trackHistory_,
                (historySize_ > MAX_HISTORY_SIZE || historySize_< MIN_HISTORY_SIZE)?MIN_HISTORY_SIZE:historySize_
        );
    }

    /**
     * The pan value also becomes the initial touch slop, and later setPanThreshold calls leave
     * touchSlop alone. The size is used as given, and the vectors get it only as initial capacity,
     * so they start empty.
     */
    public TwoFingerGestureDetector(float pan, float rotate, boolean trackHistory_, int size) {
        panThreshold = pan;
        touchSlop = pan;
        rotationThreshold = rotate;
        trackHistory=trackHistory_;
        historySize = size;
        if(trackHistory) {
            deltaXHistory = new Vector<>(historySize);
            deltaYHistory = new Vector<>(historySize);
            angleHistory =new Vector<>(historySize);
        }
    }
    /**
     * Handles the incoming {@link MotionEvent} for the given pointer id.
     *
     * @return the state of the gesture, updated by this event.
     */
    public TouchState onTouchEventWithPointer(MotionEvent event, @IntRange(from = -1,to = 1) int pointerId) {
        // ACTION_UP and ACTION_CANCEL both end the gesture with a full reset; any other action,
        // such as a hover event, leaves the state untouched.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onFirstPointerDown(event, pointerId);
                break;
            case MotionEvent.ACTION_MOVE:
                onPointerMove(event, pointerId);
                break;
            case MotionEvent.ACTION_UP:
                onTouchEnd(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                onSecondPointerDown(event, pointerId);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(event, pointerId);
                break;
            case MotionEvent.ACTION_CANCEL:
                onTouchEnd(event);
                break;
        }


        // The same TouchState instance is returned on every call, so its values change with the
        // next event.
        return state;
    }

    /**
     * Lifting the focused pointer parks the detector. Motion state is cleared, but the pointer id
     * and down point are kept, and pointerFocused makes onPointerMove ignore further moves of that
     * id except to release the focus lock. Any other lift ends two-finger mode and hands
     * single-finger tracking to the finger left on screen.
     */
    private void onPointerUp(@NonNull MotionEvent event, @IntRange(from = -1,to = 1) int pointerId) {
        // findPointerIndex gives -1 when the id is absent, so this matches only when the lifted
        // pointer is the focused one.
        if(pointerId!=-1&&event.findPointerIndex(pointerId)==event.getActionIndex()
        ){
            resetState(false);
            state.pointerFocused=true;
            return;
        }
        // panned, rotated and scaled restart from false, so the remaining finger must cross the
        // thresholds again.
        state.twoFingerActive = false;
        state.scaled = false;
        state.panned = false;
        state.rotated = false;

        // Continue with the finger that stays on the screen
        int index = event.getActionIndex();
        // With two fingers, lifting index 0 leaves index 1, and lifting any other index leaves
        // index 0. That finger's position becomes the down point and firstPoint, so the next
        // single-finger dx is measured from it and not from a stale two-finger position.
        state.downX = event.getX(index == 0 ? 1: 0);
        state.downY = event.getY(index == 0 ? 1: 0);
        state.firstPoint.set(state.downX, state.downY);
        // Rebaselining span and angle to the focal point keeps the first single-finger move from
        // reporting a jump; with focus (0,0) and finger (3,4), all three spans become 5.
        state.focusSpan = state.previousFocusSpan = state.lastFocusSpan = (float) Math.sqrt((state.focusPoint.x - state.downX) * (state.focusPoint.x - state.downX) + (state.focusPoint.y - state.downY) * (state.focusPoint.y - state.downY));
        state.focusAngle = state.previousFocusAngle = state.lastFocusAngle = getVectorAngle(state.focusPoint.x, state.focusPoint.y, state.downX, state.downY);
        // Two-finger values stay marked unset until a new second finger goes down.
        state.spanX = state.previousSpanX = state.spanY = state.previousSpanY = state.span = state.previousSpan = UNSET_VALUE;
        state.angle = state.rotationStartAngle = UNSET_VALUE;
    }

    /**
     * Only later down and move events use the new point. lastFocusSpan and lastFocusAngle keep
     * values measured from the old one, so moving the point mid-gesture folds the jump into the
     * next focusSpanDelta and focusAngleDelta.
     */
    public void setFocalPoint(float x, float y) {
        this.state.focusPoint.set(x, y);
    }

    /**
     * Get for how much angle the finger must move before the triggering rotation.
     */
    public float getRotationThreshold() {
        return rotationThreshold;
    }

    /**
     * Get for how much distance the finger must move before the triggering scrolling.
     */

    public float getPanThreshold() {
        return panThreshold;
    }

    /**
     * Returns the same live instance that onTouchEvent returns.
     */
    public TouchState getState() {
        return state;
    }

    /**
     * Drives both the two-finger panned check and the single-finger scaled check; touchSlop is not
     * changed by this.
     */
    public TwoFingerGestureDetector setPanThreshold(int panThreshold) {
        this.panThreshold = panThreshold;
        return this;
    }

    /**
     * Radians, compared against the getAngularDistance between the current and start angles;
     * returns this for chaining.
     */
    public TwoFingerGestureDetector setRotationThreshold(float rotationThreshold) {
        this.rotationThreshold = rotationThreshold;
        return this;
    }

    /**
     * Information about the current state of the touch event.
     */
    public class TouchState {
        /**
         * The last positions of the first and the second finger.
         */
        private final PointF firstPoint = new PointF();
        /**
         * Last position of pointer index 1 while two fingers are tracked; zeroed by a full reset.
         */
        private final PointF secondPoint = new PointF();

        /**
         * True if the second finger is pressing the screen down.
         */
        private boolean twoFingerActive = false;

        /**
         * The number of two-finger movements that has been triggered.
         */
        private long twoFingerMoveCount = 0;

        /**
         * The number of move events that has been handled.
         */
        private long singleFingerMoveCount = 0;

        /**
         * The id of the pointer to focus on.
         */
        private @IntRange(from = -1,to = 1)
        int pointerId = -1;

        /**
         * True after the focused pointer was lifted, which makes its later moves only release the
         * focus lock. It starts true, but the first ACTION_DOWN clears it through
         * resetState(true).
         */
        private boolean pointerFocused = true;

        /**
         * True once the distance between the two fingers has changed by at least the pan threshold.
         */
        private boolean panned = false;

        /**
         * True once the angle between the two fingers has turned by at least the rotation threshold.
         */
        private boolean rotated = false;

        /**
         * True once a single finger has moved at least the pan threshold away from where it went down.
         */
        private boolean scaled = false;

        /**
         * Whether the focus is locked at the lock position.
         */
        private boolean focusLocked = false;

        /**
         * The location where the tracked finger went down.
         */
        private float downX = 0;
        private float downY = 0;
        /**
         * Where focus was locked: UNSET_VALUE before the first lock, UNSET_COORDINATE after an
         * unlock.
         */
        private float lockX = UNSET_VALUE;
        private float lockY = UNSET_VALUE;


        /**
         * The amount by which the fingers have moved since the last event.
         */
        private float deltaX = 0;
        private float deltaY = 0;

        /**
         * Current distance between the two fingers and its absolute x and y components.
         */
        private float span = 0;
        private float spanX = 0;
        private float spanY = 0;
        /**
         * Baseline for the panned test, set when the second finger goes down and by setPanned.
         */
        private float previousSpan = 0;
        private float previousSpanX = 0;
        private float previousSpanY = 0;
        /**
         * Span at the last reported span step; spanDelta is measured from it once panned.
         */
        private float startSpan = 0;
        private float spanDelta = 0;

        /**
         * Direction from finger index 0 to index 1 in radians, from getVectorAngle, and the
         * baseline it is compared with for the rotated test.
         */
        private float angle = 0;
        private float rotationStartAngle = 0;


        /**
         * The angle at the last reported rotation step.
         */
        private float lastAngle = 0;
        /**
         * Change in angle since lastAngle, non-zero only once rotated. It is not wrapped, so a
         * turn from 6.2 to 0.1 gives -6.1.
         */
        private float angleDelta = 0;

        /**
         * The focal point that single-finger span and angle are measured from.
         */
        private final PointF focusPoint = new PointF();

        /**
         * Distance from the tracked finger to the focal point. previousFocusSpan keeps the value
         * from when tracking started, while lastFocusSpan follows every move.
         */
        private float focusSpan = 0;
        private float previousFocusSpan = 0;
        private float lastFocusSpan = 0;
        /**
         * Change of focusSpan since the previous single-finger move.
         */
        private float focusSpanDelta = 0;

        /**
         * Angle of the tracked finger around the focal point, with the same previous and last
         * pattern as the focus span fields; focusAngleDelta is unwrapped just like angleDelta.
         */
        private float focusAngle = 0;
        private float previousFocusAngle = 0;
        private float lastFocusAngle = 0;
        private float focusAngleDelta = 0;

        /**
         * Set by the history checks on each two-finger move; distanceOscillating is also set on
         * single-finger moves.
         */
        private boolean angleOscillating =false;
        private boolean distanceOscillating =false;

        public PointF getSecondPoint() {
            return secondPoint;
        }

        /**
         * True from the sixth counted two-finger move on.
         */
        public boolean hasEnoughTwoFingerMoves(){
            return twoFingerMoveCount>5;
        }
        /**
         * singleFingerMoveCount grows on every ACTION_MOVE, two-finger moves included, so this can
         * turn true during a two-finger gesture.
         */
        public boolean hasEnoughSingleFingerMoves(){
            return singleFingerMoveCount>5;
        }

        public boolean isAngleOscillating() {
            return angleOscillating;
        }

        public boolean isRotated() {
            return rotated;
        }

        public boolean isFocusLocked() {
            return focusLocked;
        }

        public boolean isDistanceOscillating() {
            return distanceOscillating;
        }

        public boolean isPanned() {
            return panned;
        }

        public boolean isTwoFingerActive() {
            return twoFingerActive;
        }

        public boolean isScaled() {
            return scaled;
        }

        public float getDeltaX() {
            return deltaX;
        }

        public float getDeltaY() {
            return deltaY;
        }

        public @IntRange(from = -1,to = 1)
        int getPointerId() {
            return pointerId;
        }

        public float getLockX() {
            return lockX;
        }

        public float getLockY() {
            return lockY;
        }

        public float getRotationStartAngle() {
            return rotationStartAngle;
        }

        public float getPreviousFocusAngle() {
            return previousFocusAngle;
        }

        public float getPreviousFocusSpan() {
            return previousFocusSpan;
        }

        public float getPreviousSpan() {
            return previousSpan;
        }

        public float getPreviousSpanX() {
            return previousSpanX;
        }

        public float getPreviousSpanY() {
            return previousSpanY;
        }

        public float getDownX() {
            return downX;
        }

        public float getDownY() {
            return downY;
        }

        public float getFocusAngleDelta() {
            return focusAngleDelta;
        }

        public float getNegatedFocusAngleDelta(){
            return - focusAngleDelta;
        }

        public float getFocusSpanDelta() {
            return focusSpanDelta;
        }

        public float getSpanDelta() {
            return spanDelta;
        }

        public PointF getFirstPoint() {
            return firstPoint;
        }

        public float getAngle() {
            return angle;
        }

        public float getFocusAngle() {
            return focusAngle;
        }

        public float getFocusSpan() {
            return focusSpan;
        }

        public float getSpan() {
            return span;
        }

        public float getSpanX() {
            return spanX;
        }

        public float getSpanY() {
            return spanY;
        }

        public void setPointerId(@IntRange(from = -1,to = 1) int pointerId) {
            this.pointerId = pointerId;
        }

        /**
         * Used by checkPointerId to compare an incoming id with the one stored at ACTION_DOWN.
         */
        public boolean isPointerId(int pointerId_) {
            return this.pointerId == pointerId_;
        }

        public float getNegatedAngleDelta() {
            return - angleDelta;
        }

        public float getAngleDelta() {
            return angleDelta;
        }
        /**
         * Besides setting the flag, moves the panned baseline to the current span. After
         * setPanned(false), the span must change by the pan threshold again from here.
         */
        @Deprecated
        public void setPanned(boolean panned) {
            this.panned = panned;
            previousSpanX = spanX;
            previousSpanY = spanY;
            previousSpan = span;
        }

        /**
         * Moves the rotation baseline to the current angle, so after clearing the flag the fingers
         * must turn by the rotation threshold again from here.
         */
        public void setRotated(boolean rotated) {
            this.rotated = rotated;
            rotationStartAngle = angle;
        }
    }

    /**
     * Shortest distance around the circle for angles in [0, 2π]: from 6.1 to 0.2, res is 5.9 and
     * the result is 2π - 5.9, about 0.38. Gaps larger than 2π give a negative result.
     */
    public static float getAngularDistance(float from, float to) {
        double res = Math.abs(from - to);
        return (float) Math.min(res, 2 * Math.PI - res);
    }

    public float getTouchSlop() {
        return touchSlop;
    }

    /**
     * The lock is released once the finger moves this far from lockX or lockY along either axis.
     */
    public TwoFingerGestureDetector setTouchSlop(float touchSlop) {
        this.touchSlop = touchSlop;
        return this;
    }

    /**
     * Feeds one delta into a window and reports whether signs alternate. Until the window is full,
     * only non-zero deltas are appended; once it is full, every delta, zero included, shifts out
     * the oldest. With fewer than three entries the answer is false. A zero entry makes its
     * products zero, so it never counts as a sign flip.
     */
    private boolean isDistanceOscillating(Vector<Float> deltas_, float delta_) {
        if(deltas_.size()<=historySize){
            if(deltas_.size()==historySize) {
                pushHistory(deltas_, delta_);
            }else{
                if(delta_!=0) {
                    deltas_.add(delta_);
                }
            }
        }else{
            return false;
        }
        boolean secondOrder=false;
        boolean thirdOrder=false;
        boolean fourthOrder=false;
        int size=deltas_.size();
        if(size<=2){
            return false;
        }

        float first=deltas_.get(0);
        float second=deltas_.get(1);
        float third=deltas_.get(2);
        float forth= UNSET_VALUE;
        if(size>3){
            forth=deltas_.get(3);
        }
        float fifth= UNSET_VALUE;
        if(size>4){
            fifth=deltas_.get(4);
        }
        // Sign flips between the newest neighbouring deltas
        if(forth==UNSET_VALUE){
            thirdOrder=first*second<0&&second*third<0;
        }else if(fifth==UNSET_VALUE){
            thirdOrder=second*third<0&&third*forth<0;
        }else{
            thirdOrder=third*forth<0&&forth*fifth<0;
        }

        // Entries one apart: for [1,5,-2,3,4], thirdOrder fails on 3*4, but 1, -2, 3 alternate, so
        // fourthOrder is true.
        if(!thirdOrder&&forth!=UNSET_VALUE&&(fifth==UNSET_VALUE
                ? (first*third<0&&third*forth<0)
                : (first*third<0&&third*forth<0) || (second*forth<0&&forth*fifth<0))
        ){
            fourthOrder=true;
        }

        // The last pattern compares the oldest entry with the two newest.
        if(!fourthOrder&&fifth!=UNSET_VALUE){
            boolean xOscillating=first*forth<0&&forth*fifth<0;
            secondOrder=xOscillating;
        }
        return thirdOrder||fourthOrder||secondOrder;
    }

    public void setListener(FocusListener listener) {
        this.listener = listener;
    }


    public void setFocusLocked(boolean lock) {
        this.state.focusLocked = lock;
        this.state.lockX = lock ? state.firstPoint.x:UNSET_COORDINATE;
        this.state.lockY = lock ? state.firstPoint.y:UNSET_COORDINATE;
    }

    /**
     * Shifts every element one place toward the front, drops the old last slot and appends:
     * [a,b,c] plus d gives [b,c,d], keeping the size. It needs a non-empty vector, because on an
     * empty one remove(-1) throws.
     */
    public static void pushHistory(Vector v, Object element) {
        int size = v.size();
        for (int i = 0; i < size - 1; i++) {
            v.setElementAt(v.get(i + 1), i);
        }
        v.remove(size - 1);
        v.add(element);
    }


    /**
     * Handles the incoming {@link MotionEvent} without a focused pointer id.
     */
    public TouchState onTouchEvent(@NonNull MotionEvent event) {
        // Pointer id -1 means no focused pointer: two fingers are read at indices 0 and 1, and a
        // single finger through getX().
        return onTouchEventWithPointer(event,-1);
    }

    /**
     * Works like isDistanceOscillating but on angle values. A repeat of the last stored angle is
     * skipped, and instead of sign flips it looks for direction reversals. The first angle is
     * always stored. A NaN angle from coincident fingers is stored, since it never equals the last
     * element, but it makes every test that includes it false.
     */
    private boolean isAngleOscillating(Vector<Float> deltas_, float delta_) {
        if(deltas_.size()<=historySize){
            if(deltas_.size()==0){
                deltas_.add(delta_);
            } else if(delta_!=this.angleHistory.lastElement()){
                if(deltas_.size()==historySize){
                    pushHistory(this.angleHistory,delta_);
                } else{
                deltas_.add(delta_);}
            }
        }else{
            return false;
        }
        boolean secondOrder=false;
        boolean thirdOrder=false;
        boolean fourthOrder=false;
        int size=deltas_.size();
        if(size<=2){
            return false;
        }

        float first=deltas_.get(0);
        float second=deltas_.get(1);
        float third=deltas_.get(2);
        float forth= DEFAULT_SPAN;
        if(size>3){
            forth=deltas_.get(3);
        }
        float fifth= DEFAULT_SPAN;
        if(size>4){
            fifth=deltas_.get(4);
        }
        // Direction flips between the newest neighbouring angles
        if(forth==DEFAULT_SPAN){
            thirdOrder=(first-second)*(second-third)<0;
        }else if(fifth==DEFAULT_SPAN){
            thirdOrder=(second-third)*(third-forth)<0;
        }else{
            thirdOrder=(third-forth)*(forth-fifth)<0;
        }

         if(!thirdOrder&&forth!=DEFAULT_SPAN&&(fifth==DEFAULT_SPAN
                 ? ((first-third)*(third-forth)<0)
                 : ((first-third)*(third-forth)<0) || ((second-forth)*(forth-fifth)<0))
        ){
             fourthOrder=true;
        }

         if(!fourthOrder&&fifth!=DEFAULT_SPAN){
             boolean xOscillating=(first-forth)*(forth-fifth)<0;
             secondOrder=xOscillating;
         }
        return thirdOrder||fourthOrder||secondOrder;
    }

    /**
     * Only ACTION_DOWN sets the pointer id, so a different id on a later event is logged and
     * replaced with the stored one; ACTION_POINTER_UP does not go through this check.
     */
    private int checkPointerId(String actionName, @IntRange(from = -1,to = 1) int incomingPointerId) {
        if (!state.isPointerId(incomingPointerId)) {
            Log.w(TAG, "Focused pointer Id consistency breaks on " + actionName + ", previous: " + state.pointerId + ", incoming: " + incomingPointerId + ".\n Revise to: " + state.pointerId);
            incomingPointerId = state.pointerId;
        }
        return incomingPointerId;
    }

    /**
     * Angle in radians, counterclockwise from the positive x axis, of the vector from (x1,y1) to
     * (x2,y2), treating screen y as growing downward; results lie in [0, 2π). From (0,0) to (1,-1)
     * it is atan(1) = π/4, and to (1,1) it is 2π - π/4. Identical points give NaN.
     */
    public static float getVectorAngle(float x1, float y1, float x2, float y2) {
        float pseudoX = Math.abs(x2 - x1);
        float pseudoY = Math.abs(y2 - y1);

        if (x2 > x1 && y2 < y1) {//Quadrant I
            // x2 differs from x1 in every quadrant branch, so pseudoX is never zero here.
            double pseudoTheta = (double) pseudoY / pseudoX;
            return (float) Math.atan(pseudoTheta);
        } else if (x2 < x1 && y2 < y1) {//Quadrant II
            double pseudoTheta = (double) pseudoY / pseudoX;
            return (float) (Math.PI - Math.atan(pseudoTheta));
        } else if (x2 < x1 && y2 > y1) {//Quadrant III
            double pseudoTheta = (double) pseudoY / pseudoX;
            return (float) (Math.PI + Math.atan(pseudoTheta));
        } else if (x2 > x1 && y2 > y1) {//Quadrant IV
            double pseudoTheta = (double) pseudoY / pseudoX;
            return (float) (2 * Math.PI - Math.atan(pseudoTheta));
        } else if (x2 == x1 && y2 < y1) {//Y positive axis
            return (float) (Math.PI / 2);
        } else if (x2 == x1 && y2 > y1) {//Y negative axis
            return (float) (3 * Math.PI / 2);
        } else if (y2 == y1 && x2 < x1) {//X negative axis
            return (float) Math.PI;
        } else if (y2 == y1 && x2 > x1) {//X positive axis
            return (float) 0;
        } else {
            return Float.NaN;
        }
    }

    /**
     * Same case split as getVectorAngle, but measured clockwise on screen: from (0,0) to (1,1)
     * gives π/4, and to (1,-1) gives 2π - π/4.
     */
    private static float getVectorAngleMirrored(float x1, float y1, float x2, float y2) {
        float pseudoX = Math.abs(x2 - x1);
        float pseudoY = Math.abs(y2 - y1);

        if (x2 > x1 && y2 < y1) {//Quadrant I
            double pseudoTheta = (double) pseudoY / pseudoX;
            return (float) (2 * Math.PI - Math.atan(pseudoTheta));
        } else if (x2 < x1 && y2 < y1) {//Quadrant II
            double pseudoTheta = (double) pseudoY / pseudoX;
            return (float) (Math.PI + Math.atan(pseudoTheta));
        } else if (x2 < x1 && y2 > y1) {//Quadrant III
            double pseudoTheta = (double) pseudoY / pseudoX;
            return (float) (Math.PI - Math.atan(pseudoTheta));
        } else if (x2 > x1 && y2 > y1) {//Quadrant IV
            double pseudoTheta = (double) pseudoY / pseudoX;
            return (float) Math.atan(pseudoTheta);
        } else if (x2 == x1 && y2 < y1) {//Y positive axis
            return (float) (3 * Math.PI / 2);
        } else if (x2 == x1 && y2 > y1) {//Y negative axis
            return (float) (Math.PI / 2);
        } else if (y2 == y1 && x2 < x1) {//X negative axis
            return (float) Math.PI;
        } else if (y2 == y1 && x2 > x1) {//X positive axis
            return (float) 0;
        } else {
            return Float.NaN;
        }
    }

    /**
     * Clears everything and stores the gesture's pointer id. With -1 or 0, the finger at index 0
     * becomes the down point and sets the focus span and angle baselines; with 1, nothing is
     * recorded until that pointer arrives as the second finger.
     */
    private void onFirstPointerDown(@NonNull MotionEvent event, @IntRange(from = -1,to = 1) int pointerId) {
        resetState(true);
        state.pointerId = pointerId;
        if(pointerId==-1||pointerId==0) {
            // Sync current events ...
            float x1 = event.getX();
            float y1 = event.getY();

            state.downX = x1;
            state.downY = y1;
            state.firstPoint.set(state.downX, state.downY);

            float distance = (float) Math.sqrt((state.focusPoint.x - x1) * (state.focusPoint.x - x1) + (state.focusPoint.y - y1) * (state.focusPoint.y - y1));
            state.focusSpan = state.previousFocusSpan = state.lastFocusSpan = distance;
            state.focusSpanDelta = 0;

            float angle = TwoFingerGestureDetector.getVectorAngle(state.focusPoint.x, state.focusPoint.y, x1, y1);
            state.focusAngle = state.previousFocusAngle = state.lastFocusAngle = angle;
            state.focusAngleDelta = 0;

        }
    }

    /**
     * With no focused pointer, this starts two-finger tracking. With focused pointer 1, it
     * restarts single-finger tracking on index 1. With focused pointer 0, the new finger is
     * ignored and single-finger tracking continues.
     */
    private void onSecondPointerDown(@NonNull MotionEvent event, @IntRange(from = -1,to = 1) int pointerId) {
        pointerId = checkPointerId("ACTION_POINTER_DOWN", pointerId);
        if(pointerId==-1){
            // Sync current events ...
            float x1 = event.getX(0);
            float y1 = event.getY(0);
            float x2 = event.getX(1);
            float y2 = event.getY(1);

            state.twoFingerActive = true;
            state.scaled = false;
            state.downX = x1;
            state.downY = y1;
            state.firstPoint.set(state.downX, state.downY);

            state.secondPoint.set(x2, y2);
            state.spanX = Math.abs(x1 - x2);
            state.spanY = Math.abs(y1 - y2);
            // Fingers at (0,0) and (30,40) give spanX 30, spanY 40 and span 50. The same value
            // seeds previousSpan and startSpan, so both the panned test and spanDelta start from
            // here.
            state.span = (float) Math.sqrt((state.spanX) * (state.spanX) + (state.spanY) * (state.spanY));

            state.previousSpanX = state.spanX;
            state.previousSpanY = state.spanY;
            state.previousSpan = state.span;

            state.startSpan = state.span;// Start span

            float angle = getVectorAngle(x1, y1, x2, y2);
            state.angle = state.rotationStartAngle = state.lastAngle = angle;
        } else if(pointerId==1){
            // Keeps the pointer id but clears flags and counters before the focused finger takes
            // over as firstPoint.
            resetState(false);

            float x2 = event.getX(1);
            float y2 = event.getY(1);
            state.downX = x2;
            state.downY = y2;
            state.firstPoint.set(state.downX, state.downY);


            float distance = (float) Math.sqrt((state.focusPoint.x - x2) * (state.focusPoint.x - x2) + (state.focusPoint.y - y2) * (state.focusPoint.y - y2));
            state.focusSpan = state.previousFocusSpan = state.lastFocusSpan = distance;
            state.focusSpanDelta = 0;

            float angle = TwoFingerGestureDetector.getVectorAngle(state.focusPoint.x, state.focusPoint.y, x2, y2);
            state.focusAngle = state.previousFocusAngle = state.lastFocusAngle = angle;
            state.focusAngleDelta = 0;
        }
    }


    /**
     * ACTION_MOVE takes one of three paths. Two-finger tracking runs when a second finger is
     * active and no pointer is focused. Once the focused pointer was lifted, a move only unlocks
     * focus. Otherwise single-finger tracking runs.
     */
    private void onPointerMove(@NonNull MotionEvent event, @IntRange(from = -1,to = 1) int pointerId) {
        pointerId = checkPointerId("ACTION_MOVE", pointerId);

        state.singleFingerMoveCount++;
        if (state.twoFingerActive && pointerId==-1) {
            state.twoFingerMoveCount++;

            // Sync current events ...
            float x1 = event.getX(0);
            float y1 = event.getY(0);
            float x2 = event.getX(1);
            float y2 = event.getY(1);
            // Sum of both fingers' movement since the last event, which is twice the midpoint
            // shift: both moving 5 px right gives deltaX 10.
            float deltaX = x1 + x2 - (state.firstPoint.x + state.secondPoint.x), deltaY = y1 + y2 - (state.firstPoint.y + state.secondPoint.y);

            float dX = Math.abs(x2 - x1);
            float dY = Math.abs(y2 - y1);
            float distance = (float) Math.sqrt(dX * dX + dY * dY);

            float angle = getVectorAngle(x1, y1, x2, y2);

            if(trackHistory) {
                boolean dxOscillating = isDistanceOscillating(deltaXHistory,deltaX);
                boolean dyOscillating = isDistanceOscillating(deltaYHistory,deltaY);
                state.distanceOscillating = dxOscillating || dyOscillating;

                state.angleOscillating = isAngleOscillating(angleHistory,angle);

            }

            // state.span still holds the previous event's span here, so the test lags one event:
            // with threshold 8 and previousSpan 50, a prior span of 59 sets panned now.
            if (!state.panned) {
                if(Math.abs(state.span - state.previousSpan) >= panThreshold)
                    state.panned = true;
            }
            if (!state.rotated) {
                if (Math.abs(TwoFingerGestureDetector.getAngularDistance(state.angle,state.rotationStartAngle)) >= rotationThreshold) {
                    state.rotated = true;
                }
            }
            // Sync current events ...
            state.deltaX = deltaX;
            state.deltaY = deltaY;


            state.span = distance;
            state.spanX = dX;
            state.spanY = dY;
            state.angle = angle;

            // The first panned event reports all span change since the second finger went down:
            // startSpan 50 and span 60 give spanDelta 10, then 60 becomes the new start.
            if(state.panned) {
                state.spanDelta = state.span - state.startSpan;// Span update
                state.startSpan = state.span;
            }else{
                state.spanDelta=0;
            }
            if(state.rotated) {
                state.angleDelta = state.angle - state.lastAngle;// Angle update
                state.lastAngle = state.angle;
        }else{
                state.angleDelta=0;
            }
            // Stored so the next event's deltaX and deltaY are measured from here.
            state.firstPoint.set(x1, y1);
            state.secondPoint.set(x2, y2);

        } else if(pointerId!=-1&&state.pointerFocused){
            // The focused finger is already up, so only the lock is released and no values change.
            setFocusLocked(false);
        }else {
            // The lock point is firstPoint, which still holds the previous event's position at
            // this moment.
            if (!state.focusLocked && listener != null && listener.shouldLockFocus()) {
                setFocusLocked(true);
            }
            // findPointerIndex returns -1 when the focused pointer is not in the event, and
            // reading an out-of-range index throws, which the catch turns into a partial reset.
            int pointerIndex = event.findPointerIndex(pointerId);
            float x1;
            float y1;
            try {
                x1 = pointerId != -1 ? event.getX(pointerIndex) : event.getX();
                y1 = pointerId != -1 ? event.getY(pointerIndex) : event.getY();
            } catch (Exception e) {
                e.printStackTrace();
                Log.w(TAG, "Try to focus parse on a finger up the screen.");
                resetState(false);
                return;
            }

            // Sync current events ...
            float dx = x1 - state.firstPoint.x;
            float dy = y1 - state.firstPoint.y;

            float angle = getVectorAngle(state.focusPoint.x, state.focusPoint.y, x1, y1);
            float distance = (float) Math.sqrt((state.focusPoint.x - x1) * (state.focusPoint.x - x1) + (state.focusPoint.y - y1) * (state.focusPoint.y - y1));

            if(trackHistory) {
                boolean dxOscillating = isDistanceOscillating(deltaXHistory, dx);
                boolean dyOscillating = isDistanceOscillating(deltaYHistory, dy);
                state.distanceOscillating = dxOscillating || dyOscillating;
            }

            // scaled latches once the finger is at least panThreshold from the down point on
            // either axis: with threshold 8, down (100,100) and now (105,109), it becomes true.
            if(!state.scaled)
                state.scaled=Math.abs(x1 - state.downX) >= panThreshold || Math.abs(y1 - state.downY) >= panThreshold;
            // Runs after any lock made earlier in this same call, so that lock is released at once
            // only if this move itself spans touchSlop.
            if(state.focusLocked&& (Math.abs(x1-state.lockX)>=touchSlop||Math.abs(y1-state.lockY)>=touchSlop)){
                state.focusLocked=false;
            }

            state.deltaX = dx;
            state.deltaY = dy;

            state.focusSpan= distance;
            state.focusAngle=angle;
            // Deltas are against the previous move; focusAngleDelta jumps by about 2π when the
            // finger crosses the focal point's positive x axis.
            state.focusSpanDelta = state.focusSpan - state.lastFocusSpan;// Span update
            state.lastFocusSpan = state.focusSpan;
            state.focusAngleDelta = state.focusAngle - state.lastFocusAngle;// Angle update
            state.lastFocusAngle = state.focusAngle;
            state.firstPoint.set(x1, y1);
        }
    }

    /**
     * Full reset on lift or cancel; the history vectors and the focus lock are left as they are.
     */
    private void onTouchEnd(@NonNull MotionEvent event) {
        resetState(true);
    }

    /**
     * includeFocus also clears the pointer id, pointerFocused, the down point and both finger
     * points; without it they survive, so tracking can move to another finger. focusLocked, lockX
     * and lockY are never touched here.
     */
    private void resetState(boolean includeFocus) {
        if(includeFocus) {
            state.pointerId = -1;
            state.pointerFocused=false;
            state.downX = 0;
            state.downY = 0;
            state.firstPoint.set(0,0);
            state.secondPoint.set(0,0);
        }
        state.deltaX = 0;
        state.deltaY = 0;
        state.singleFingerMoveCount = state.twoFingerMoveCount = 0L;
        state.twoFingerActive = state.scaled = state.panned = state.rotated = false;
        state.angleOscillating = state.distanceOscillating = false;
        state.spanX = state.spanY = state.span = state.previousSpan = state.previousSpanX = state.previousSpanY = UNSET_VALUE;
        state.startSpan = UNSET_VALUE;
        state.spanDelta = 0;
        state.lastFocusAngle = state.angle = state.lastAngle = state.previousFocusAngle = state.focusAngle = DEFAULT_SPAN;
        state.rotationStartAngle=DEFAULT_SPAN;
        state.angleDelta = 0;
        state.lastFocusSpan = state.focusSpan = state.previousFocusSpan = UNSET_VALUE;
        state.focusSpanDelta = 0;
        state.focusAngleDelta = 0;
    }

    /**
     * shouldLockFocus is polled on each single-finger move while focus is unlocked; returning true
     * locks focus at the finger's last position.
     */
    public interface FocusListener {
        public boolean shouldLockFocus();
    }

}
