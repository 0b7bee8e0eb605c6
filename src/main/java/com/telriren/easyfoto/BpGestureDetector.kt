/*
 * Turns raw MotionEvents into higher-level callbacks on one OnGestureListener: taps, single and
 * double taps, show press, long press and its release, scrolls, directional flings, and two-finger
 * scale and rotation. onTouchEvent computes the pointers' average focus, feeds a VelocityTracker
 * and routes each action to a handler method. Those methods share the detector's fields, such as
 * owned copies of the down and up events, tap-region flags and the last focus, so events must
 * arrive in stream order starting with ACTION_DOWN. Timed outcomes (show press, long press and the
 * 100 ms tap check) are posted to a GestureHandler and removed when movement, extra fingers, an up
 * or a cancel rule them out. NestOnGestureListener fans each callback out to a stack of child
 * listeners.
 */
package com.telriren.easyfoto

import android.content.Context
import android.graphics.PointF
import android.os.Handler
import android.os.Message
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import com.elrovio.util.PerfTimer
import com.elrovio.util.ViewUtils2
import com.elrovio.util.common.ColorUtils
import com.renvozo.global.billing.util.AppContext
import java.lang.ref.WeakReference
import java.util.LinkedList
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.sqrt

/**
 * A null listener makes the init block throw; the detector keeps the one listener for its lifetime
 * and calls attach on it during construction.
 */
class BpGestureDetector(onGestureListener: OnGestureListener?) {

    /**
     * Callbacks called from onTouchEvent or from the handler; where the detector uses a result,
     * true marks the event as handled, but the results of onSingleTap, onLongPress,
     * onDoubleTouchScale and onDoubleTouchRotate are never used by the detector.
     */
    interface OnGestureListener {

        /**
         * Read only by NestOnGestureListener, which skips a disabled child without calling it; the
         * detector itself never reads it.
         */
        var enabled: Boolean

        /**
         * Called by the detector's init block and by NestOnGestureListener.addListener so the
         * listener can keep a reference to its detector.
         */
        fun attach(gestureDetector: BpGestureDetector)

        /**
         * Sent on ACTION_POINTER_DOWN, when a finger lands while another is already down; the
         * paired onMinorFingerUp comes on ACTION_POINTER_UP.
         */
        fun onMinorFingerDown(e: MotionEvent?): Boolean

        /**
         * Sent on every ACTION_DOWN after double-tap detection; onMajorFingerUp comes on ACTION_UP
         * and also on ACTION_CANCEL.
         */
        fun onMajorFingerDown(e: MotionEvent?): Boolean

        fun onMinorFingerUp(e: MotionEvent?): Boolean

        fun onMajorFingerUp(e: MotionEvent?): Boolean

        fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean

        fun onTap(downEvent: MotionEvent?, upEvent: MotionEvent?): Boolean

        /**
         * Sent from the second ACTION_DOWN, before the second finger lifts, with the first tap's
         * down and up events.
         */
        fun onDoubleTap(firstDownEvent: MotionEvent?, firstUpEvent: MotionEvent?, secondDownEvent: MotionEvent?): Boolean

        /**
         * Posted TAP_TIMEOUT after the down and removed by a move beyond the touch slop, a second
         * finger, an up or a cancel.
         */
        fun onShowPress(e: MotionEvent?)

        fun onLongPress(e: MotionEvent?): Boolean

        /**
         * Sent on the ACTION_UP that ends a gesture in which onLongPress fired.
         */
        fun onLongPressUp(firstUpEvent: MotionEvent?): Boolean

        /**
         * distanceX and distanceY are previous focus minus current focus, so dragging right or
         * down gives negative values; onMajorScroll follows only while exactly one pointer is
         * down.
         */
        fun onScroll(firstDownEvent: MotionEvent?, currentEvent: MotionEvent?, distanceX: Float, distanceY: Float): Boolean

        fun onMajorScroll(firstDownEvent: MotionEvent?, currentEvent: MotionEvent?, distanceX: Float, distanceY: Float): Boolean

        fun onSingleTap(downEvent: MotionEvent?, upEvent: MotionEvent?): Boolean

        /**
         * scaleFactor is 1 unless the two fingers move in directions more than 30 degrees apart;
         * rotateDegree is the change in the angle of the line from pointer 0 to pointer 1.
         */
        fun onDoubleTouchScale(scaleFactor: Float, rotateDegree: Float, focus: PointF): Boolean

        /**
         * Sent with the positions of pointers 0 and 1 when a second finger lands and when the
         * second of two fingers lifts.
         */
        fun onDoubleTouchRotate(firstDownEvent: PointF, secondDownEvent: PointF, focus: PointF): Boolean

        /**
         * The four directional flings follow onFling on the same ACTION_UP and are chosen by the
         * angle from the down position to the up position; at a window boundary two of them fire.
         */
        fun onFlingFromLeftToRight(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean

        fun onFlingFromRightToLeft(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean

        fun onFlingFromTopToBottom(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean

        fun onFlingFromBottomToTop(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean
    }

    /**
     * No-op base: every callback returns false, so subclasses override only what they need;
     * detector is set by attach and throws if read before that.
     */
    open class SimpleOnGestureListener : OnGestureListener {
        open lateinit var detector: BpGestureDetector
        override var enabled = true
        override fun attach(gestureDetector: BpGestureDetector) {
            detector = gestureDetector
        }

        override fun onMinorFingerDown(e: MotionEvent?): Boolean = false

        override fun onMajorFingerDown(e: MotionEvent?): Boolean = false

        override fun onMinorFingerUp(e: MotionEvent?): Boolean = false

        override fun onMajorFingerUp(e: MotionEvent?): Boolean = false

        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean = false

        override fun onTap(downEvent: MotionEvent?, upEvent: MotionEvent?): Boolean = false

        override fun onDoubleTap(firstDownEvent: MotionEvent?, firstUpEvent: MotionEvent?, secondDownEvent: MotionEvent?): Boolean = false

        override fun onShowPress(e: MotionEvent?) {}

        override fun onLongPress(e: MotionEvent?): Boolean = false

        override fun onLongPressUp(firstUpEvent: MotionEvent?): Boolean = false

        override fun onScroll(firstDownEvent: MotionEvent?, currentEvent: MotionEvent?, distanceX: Float, distanceY: Float): Boolean = false

        override fun onMajorScroll(firstDownEvent: MotionEvent?, currentEvent: MotionEvent?, distanceX: Float, distanceY: Float): Boolean = false

        override fun onSingleTap(downEvent: MotionEvent?, upEvent: MotionEvent?): Boolean = false

        override fun onDoubleTouchScale(scaleFactor: Float, rotateDegree: Float, focus: PointF): Boolean = false

        override fun onDoubleTouchRotate(firstDownEvent: PointF, secondDownEvent: PointF, focus: PointF): Boolean = false

        override fun onFlingFromLeftToRight(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean = false

        override fun onFlingFromRightToLeft(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean = false

        override fun onFlingFromTopToBottom(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean = false

        override fun onFlingFromBottomToTop(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean = false

    }

    /**
     * Composite listener: most callbacks ask children newest first and stop at the first enabled
     * child returning true; with no children, or none consuming, the result is false.
     */
    open class NestOnGestureListener : SimpleOnGestureListener() {

        val listeners = LinkedList<OnGestureListener>()

        /**
         * Reads detector, so this nest must already be attached (passed to a detector's
         * constructor or added to an attached nest) before children are added, or the lateinit
         * access throws; the child goes to the head of the list.
         */
        fun addListener(gestureListener: OnGestureListener) {
            gestureListener.attach(detector)
            listeners.add(0, gestureListener)
        }

        /**
         * Removes only the first occurrence and leaves the child's detector reference as it was.
         */
        fun removeListener(gestureListener: OnGestureListener) {
            listeners.remove(gestureListener)
        }

        override fun onDoubleTap(firstDownEvent: MotionEvent?, firstUpEvent: MotionEvent?, secondDownEvent: MotionEvent?): Boolean {
            var result = false
            for (listener in listeners) {
                // The && short-circuits, so a disabled child is never called and counts as not
                // consuming.
                result = listener.enabled && listener.onDoubleTap(firstDownEvent, firstUpEvent, secondDownEvent)
                if (result) {

                    break
                }
            }
            return result
        }


        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            var result = false
            for (listener in listeners) {
                result = listener.enabled && listener.onFling(e1, e2, velocityX, velocityY)
                if (result) {

                    break
                }
            }
            return result
        }

        // Every listener is asked; the result is that of the last one.
        override fun onFlingFromBottomToTop(
            e1: MotionEvent?,
            e2: MotionEvent?,
            velocityX: Float,
            velocityY: Float,
        ): Boolean {
            var result = false
            for (listener in listeners) {
                result = listener.enabled && listener.onFlingFromBottomToTop(e1, e2, velocityX, velocityY)
            }
            return result
        }

        override fun onFlingFromLeftToRight(
            e1: MotionEvent?,
            e2: MotionEvent?,
            velocityX: Float,
            velocityY: Float,
        ): Boolean {
            var result = false
            for (listener in listeners) {
                result = listener.enabled && listener.onFlingFromLeftToRight(e1, e2, velocityX, velocityY)
                if (result) {

                    break
                }
            }
            return result
        }

        override fun onFlingFromRightToLeft(
            e1: MotionEvent?,
            e2: MotionEvent?,
            velocityX: Float,
            velocityY: Float,
        ): Boolean {
            var result = false
            for (listener in listeners) {
                result = listener.enabled && listener.onFlingFromRightToLeft(e1, e2, velocityX, velocityY)
                if (result) {

                    break
                }
            }
            return result
        }

        override fun onFlingFromTopToBottom(
            e1: MotionEvent?,
            e2: MotionEvent?,
            velocityX: Float,
            velocityY: Float,
        ): Boolean {
            var result = false
            for (listener in listeners) {
                result = listener.enabled && listener.onFlingFromTopToBottom(e1, e2, velocityX, velocityY)
                if (result) {

                    break
                }
            }
            return result
        }

        override fun onLongPress(e: MotionEvent?): Boolean {
            var result = false
            for (listener in listeners) {
                result = listener.enabled && listener.onLongPress(e)
                if (result) {

                    break
                }
            }
            return result
        }

        override fun onLongPressUp(firstUpEvent: MotionEvent?): Boolean {
            var result = false
            for (listener in listeners) {
                result = listener.enabled && listener.onLongPressUp(firstUpEvent)
                if (result) {

                    break
                }
            }
            return result
        }

        override fun onMajorFingerDown(e: MotionEvent?): Boolean {
            var result = false
            for (listener in listeners) {
                result = listener.enabled && listener.onMajorFingerDown(e)
                if (result) {

                    break
                }
            }
            return result
        }

        override fun onMajorFingerUp(e: MotionEvent?): Boolean {
            var result = false
            for (listener in listeners) {
                result = listener.enabled && listener.onMajorFingerUp(e)
                if (result) {

                    break
                }
            }
            return result
        }

        override fun onMajorScroll(
            firstDownEvent: MotionEvent?,
            currentEvent: MotionEvent?,
            distanceX: Float,
            distanceY: Float,
        ): Boolean {
            var result = false
            for (listener in listeners) {
                result = listener.enabled && listener.onMajorScroll(firstDownEvent, currentEvent, distanceX, distanceY)
                if (result) {

                    break
                }
            }
            return result
        }

        override fun onMinorFingerDown(e: MotionEvent?): Boolean {
            var result = false
            for (listener in listeners) {
                result = listener.enabled && listener.onMinorFingerDown(e)
                if (result) {

                    break
                }
            }
            return result
        }

        override fun onMinorFingerUp(e: MotionEvent?): Boolean {
            var result = false
            for (listener in listeners) {
                result = listener.enabled && listener.onMinorFingerUp(e)
                if (result) {

                    break
                }
            }
            return result
        }

        override fun onScroll(firstDownEvent: MotionEvent?, currentEvent: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            var result = false
            for (listener in listeners) {
                result = listener.enabled && listener.onScroll(firstDownEvent, currentEvent, distanceX, distanceY)
                if (result) {

                    break
                }
            }
            return result
        }

        override fun onSingleTap(downEvent: MotionEvent?, upEvent: MotionEvent?): Boolean {
            var result = false
            for (listener in listeners) {
                result = listener.enabled && listener.onSingleTap(downEvent, upEvent)
                if (result) {

                    break
                }
            }
            return result
        }

        override fun onTap(downEvent: MotionEvent?, upEvent: MotionEvent?): Boolean {
            var result = false
            for (listener in listeners) {
                result = listener.enabled && listener.onTap(downEvent, upEvent)
                if (result) {

                    break
                }
            }
            return result
        }

        override fun onDoubleTouchScale(scaleFactor: Float, rotateDegree: Float, focus: PointF): Boolean {
            var result = false
            for (listener in listeners) {
                result = listener.enabled && listener.onDoubleTouchScale(scaleFactor, rotateDegree, focus)
                if (result) {

                    break
                }
            }
            return result
        }

        // Every listener is asked; the result is that of the last one.
        override fun onDoubleTouchRotate(firstDownEvent: PointF, secondDownEvent: PointF, focus: PointF): Boolean {
            var result = false
            for (listener in listeners) {
                result = listener.enabled && listener.onDoubleTouchRotate(firstDownEvent, secondDownEvent, focus)
            }
            return result
        }

        /**
         * Show press is not forwarded to children.
         */
        override fun onShowPress(e: MotionEvent?) {}
    }

    private val TAG = "BpGestureDetector"
    private val mOnGestureListener: OnGestureListener
    private val mHandler: Handler
    /**
     * Both in pixels per second from ViewConfiguration; the maximum caps computeCurrentVelocity
     * and the minimum is the per-axis threshold for a fling.
     */
    private val mMinimumFlingVelocity: Int
    private val mMaximumFlingVelocity: Int

    /**
     * Squared pixels, compared with squared distances so no square root is needed.
     */
    private val mTouchSlopSquare: Int

    private val mDoubleTapTouchSlopSquare: Int

    private val mDoubleTapSlopSquare: Int
    /**
     * Owned copies from MotionEvent.obtain; after each down and up the previous field aliases the
     * current one, and a copy is recycled when the next down or up replaces it.
     */
    private var mPreviousDownEvent: MotionEvent? = null
    private var mPreviousUpEvent: MotionEvent? = null
    private var mCurrentDownEvent: MotionEvent? = null
    private var mCurrentUpEvent: MotionEvent? = null
    /**
     * Set only when onLongPress has fired; makes the next ACTION_UP send onLongPressUp.
     */
    private var mInLongPress = false

    /**
     * Pointer count of the event being handled, including a pointer that is lifting.
     */
    var pointerCount = 0
        private set


    /**
     * True from ACTION_DOWN; a second finger sets it to mIsMultipleFlingEnabled, and only the next
     * ACTION_DOWN sets it true again.
     */
    private var mCanFling = false

    /**
     * When false, moves after a long press are ignored entirely, including two-finger scale and
     * rotation.
     */
    private var allowLongPressMove = true

    /**
     * When true, the first move scrolls even while the focus is still inside the touch slop.
     */
    private var mIsMoveSensitive = false

    private var mIsMultipleFlingEnabled = false


    /**
     * Set to true by the init block.
     */
    private var mIsLongPressEnabled = false

    /**
     * Baselines for two-finger scale and rotation, seeded when a pointer lands or lifts and
     * shifted on each multi-pointer move.
     */
    private var mDoubleTouchDistance = 0f
    private var mLastDoubleTouchDistance = 0f
    private var mDoubleTouchAngle = 0f
    private var mLastDoubleTouchAngle = 0f


    /**
     * True between ACTION_DOWN and ACTION_UP or cancel; the MSG_TAP handler uses it to choose
     * between onSingleTap and marking a held press.
     */
    private var mStillDown = false
    /**
     * Set when a long press fires; suppresses the single-tap and fling branches at ACTION_UP and,
     * with allowLongPressMove false, all moves.
     */
    private var mDeferConfirmSingleTap = false


    /**
     * True until the focus leaves the touch slop or a second finger lands; while set, ACTION_UP
     * reports onTap.
     */
    private var mAlwaysInTapRegion = false


    /**
     * Cleared against the wider mDoubleTapTouchSlopSquare; the next ACTION_DOWN reads it to allow
     * a double tap.
     */
    private var mAlwaysInBiggerTapRegion = false

    private var mVelocityTracker: VelocityTracker? = null


    /**
     * Focus at the last reported scroll; the next scroll distance is measured from here.
     */
    private var mLastFocusX = 0f
    private var mLastFocusY = 0f

    private var mCurrentFocusX = 0f
    private var mCurrentFocusY = 0f


    /**
     * Focus at ACTION_DOWN or at the last pointer change; tap-slop and fling distances are
     * measured from here.
     */
    private var mDownFocusX = 0f
    private var mDownFocusY = 0f

    /**
     * Squared pixels; the default 2500 means the focus must move more than 50 px for a fling.
     */
    private var mFlingSlopSquare = DEFAULT_FLING_SLOP_SQUARE

    val focusX: Float get() = mCurrentFocus.x
    val focusY: Float get() = mCurrentFocus.y
    /**
     * Updated on every event, so focusX and focusY reflect the event being handled.
     */
    private val mCurrentFocus = PointF()

    /**
     * Angle widths, in degrees, that bound the windows in dispatchDirectionFling.
     */
    private var mValidDegreeOfTopToBottom = DEFAULT_VALID_DEGREE_TOP_TO_BOTTOM


    private var mValidDegreeOfRightToLeft = DEFAULT_VALID_DEGREE_RIGHT_TO_LEFT


    private var mValidDegreeOfLeftToRight = DEFAULT_VALID_DEGREE_LEFT_TO_RIGHT


    private var mValidDegreeOfBottomToTop = DEFAULT_VALID_DEGREE_BOTTOM_TO_TOP


    /**
     * Set by MSG_TAP when the finger is still down 100 ms after touching; together with
     * mAlwaysInTapRegion it turns the ACTION_UP into onSingleTap.
     */
    private var mIsInLongPress = false


    /**
     * Milliseconds; read when the next ACTION_DOWN schedules MSG_LONG_PRESS.
     */
    private var mLongPressTimeout = LONG_PRESS_TIMEOUT


    /**
     * Positions of pointers 0 and 1 at the previous multi-pointer update, used to measure each
     * finger's own direction of travel.
     */
    private var mLastTouch1 = PointF()
    private var mLastTouch2 = PointF()



    /**
     * Call for every event of the view's touch stream; returns whether a listener consumed it, and
     * a cancel or any action other than the five others handled below returns false.
     */
    fun onTouchEvent(event: MotionEvent): Boolean {

        // The time spent handling the event is measured here and logged through ViewUtils2 before
        // returning.
        val timer = PerfTimer.start()
        pointerCount = event.getPointerCount()
        var action = event.getAction()
        var focus = calculateFocus(action, event)
        mCurrentFocus.set(focus)
        // The tracker is recycled and nulled on ACTION_UP and cancel, so the first event after
        // that obtains a fresh one; every handler below can rely on it being non-null.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain()
        }
        mVelocityTracker!!.addMovement(event)
        var handled = false
        // ACTION_MASK strips the pointer index packed into the action of POINTER_DOWN and
        // POINTER_UP.
        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP -> {

                handled = onActionUp(focus, event)
            }

            MotionEvent.ACTION_DOWN -> {
                handled = onActionDown(focus, event)
            }

            MotionEvent.ACTION_CANCEL -> {
                onCancel(focus, event)
            }

            MotionEvent.ACTION_MOVE -> {
                handled = onActionMove(focus, event)
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                handled = onActionPointerDown(focus, event)
            }

            MotionEvent.ACTION_POINTER_UP -> {
                handled = onActionPointerUp(focus, event)
            }
        }
        ViewUtils2.log("检测手势耗时：" + timer.elapsed(), TAG)
        return handled
    }

    /**
     * Averages the pointer positions, leaving out the lifting pointer on ACTION_POINTER_UP so the
     * focus already reflects the remaining fingers. Example: pointers at x 0, 30 and 60 with index
     * 2 lifting give (0 + 30) / 2 = 15. A pointer-up event carries at least two pointers, so the
     * divisor is never zero.
     */
    private fun calculateFocus(action: Int, event: MotionEvent): PointF {
        val result = PointF()
        val skippedIndex = if ((action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP) {
            event.getActionIndex()
        } else -1
        var pointerCount = event.getPointerCount()
        var x = 0f
        var y = 0f
        for (i in 0 until pointerCount) {
            if (skippedIndex == i) {
                continue
            }
            x += event.getX(i)
            y += event.getY(i)
        }
        val pointerCountForFocus = (if (skippedIndex != -1) pointerCount - 1 else pointerCount)
        result.set(x / pointerCountForFocus, y / pointerCountForFocus)
        return result
    }

    /**
     * Starts a gesture: records the down focus, copies the event, detects a double tap, resets
     * per-gesture flags and schedules timed messages; returns the double-tap result ORed with
     * onMajorFingerDown.
     */
    private fun onActionDown(focus: PointF, event: MotionEvent): Boolean {
        mLastFocusX = focus.x
        mDownFocusX = focus.x
        mLastFocusY = focus.y
        mDownFocusY = focus.y

        mCurrentDownEvent = MotionEvent.obtain(event)

        var isGeneratedGesture: Boolean

        // MSG_TAP is queued for only 100 ms after a down, so a double tap is recognised only when
        // this down arrives while the first down's MSG_TAP is still queued; it is removed either
        // way, so the handler will not send the first tap's onSingleTap.
        var hasUnfinishedDoubleTapEvent = mHandler.hasMessages(MSG_TAP)
        if (hasUnfinishedDoubleTapEvent) {
            mHandler.removeMessages(MSG_TAP)
        }
        // Runs before the flags are reset below, so mAlwaysInBiggerTapRegion still describes the
        // first tap.
        isGeneratedGesture = if (mPreviousDownEvent != null && mPreviousUpEvent != null && hasUnfinishedDoubleTapEvent
            && isConsideredDoubleTap(mPreviousDownEvent!!, mPreviousUpEvent!!, event)
        ) {
            mOnGestureListener.onDoubleTap(mPreviousDownEvent, mPreviousUpEvent, mCurrentDownEvent)
        } else {
            // Opens the 100 ms window in which the next down can count as a double tap and after
            // which the handler decides between a quick single tap and a held press.
            mHandler.sendEmptyMessageDelayed(MSG_TAP, 100L)

            false
        }

        // Recycled only after the double-tap check, which reads it; from here both fields point to
        // the same copy.
        mPreviousDownEvent?.recycle()
        mPreviousDownEvent = mCurrentDownEvent

        mAlwaysInTapRegion = true
        mAlwaysInBiggerTapRegion = true
        mStillDown = true
        mDeferConfirmSingleTap = false
        mIsInLongPress = false

        mCanFling = true
        // sendEmptyMessageAtTime uses the uptime clock, the same base as MotionEvent.downTime, so
        // both messages are timed from the moment the finger touched.
        if (mPreviousDownEvent != null) {
            if (mIsLongPressEnabled) {
                mHandler.removeMessages(MSG_LONG_PRESS)
                mHandler.sendEmptyMessageAtTime(MSG_LONG_PRESS,
                    mCurrentDownEvent!!.downTime + mLongPressTimeout)
            }
            mHandler.sendEmptyMessageAtTime(MSG_SHOW_PRESS,
                mCurrentDownEvent!!.downTime + TAP_TIMEOUT)
        }
        // Kotlin's or on Booleans evaluates both sides, so onMajorFingerDown runs even when the
        // double tap was consumed.
        isGeneratedGesture = isGeneratedGesture or mOnGestureListener.onMajorFingerDown(event)
        val minOfTheParamounts = isGeneratedGesture
        return minOfTheParamounts
    }

    /**
     * Reports focus scrolls and, with two or more pointers, scale and rotation; scroll distances
     * are last focus minus current focus.
     */
    private fun onActionMove(focus: PointF, event: MotionEvent): Boolean {
        if (mDeferConfirmSingleTap && !allowLongPressMove) {
            return false
        }
        val scrollX = mLastFocusX - focus.x
        val scrollY = mLastFocusY - focus.y
        var handled = false
        // Inside the tap region the last focus is not advanced, so the first scroll covers all
        // travel since the down. Example with a touch slop of 8 (square 64): an offset of (5, 5)
        // gives 50 and stays a tap; (6, 6) gives 72, leaves the region and scrolls by (-6, -6).
        if (mAlwaysInTapRegion) {
            // Truncated to whole pixels before squaring.
            val deltaX = (focus.x - mDownFocusX).toInt()
            val deltaY = (focus.y - mDownFocusY).toInt()
            val distance = deltaX * deltaX + deltaY * deltaY

            if (distance > mTouchSlopSquare || mIsMoveSensitive) {
                handled = mOnGestureListener.onScroll(mCurrentDownEvent, event, scrollX, scrollY)
                if (event.getPointerCount() == 1) {
                    handled = handled or
                        mOnGestureListener.onMajorScroll(mCurrentDownEvent, event, scrollX, scrollY)
                }
                mLastFocusX = focus.x
                mLastFocusY = focus.y
                mAlwaysInTapRegion = false

                // Once the focus has left the slop the gesture can no longer become a tap, show
                // press or long press.
                mHandler.removeMessages(MSG_TAP)
                mHandler.removeMessages(MSG_SHOW_PRESS)
                mHandler.removeMessages(MSG_LONG_PRESS)
            }
            // Checked independently of the scroll above, against the wider slop that double taps
            // use.
            if (distance > mDoubleTapTouchSlopSquare) {
                mAlwaysInBiggerTapRegion = false
            }
        } else if ((abs(scrollX) >= 1) || (abs(scrollY) >= 1)) {
            handled = mOnGestureListener.onScroll(mCurrentDownEvent, event, scrollX, scrollY)
            if (event.getPointerCount() == 1) {
                handled = mOnGestureListener.onMajorScroll(mCurrentDownEvent, event, scrollX, scrollY) or
                    handled
            }
            mLastFocusX = focus.x
            mLastFocusY = focus.y
        }
        // Uses only pointers 0 and 1 even when more are down.
        if (isInDoubleTouchGesture(event)) {
            
            var scale = 1f
            // Compares each finger's own direction of travel since the last update; a finger that
            // did not move gets 0. Only a difference above 30 degrees counts as a pinch, for
            // example one finger still (0) and the other moving right (90), so two fingers panning
            // together keep scale 1.
            if (abs(calculateDegree(event.getX(0),
                    event.getY(0),
                    mLastTouch1.x,
                    mLastTouch1.y) -
                    calculateDegree(event.getX(1),
                        event.getY(1),
                        mLastTouch2.x,
                        mLastTouch2.y)) > 30 && mLastDoubleTouchDistance > 0) {
                // Uses the distances stored at the previous two updates, since this event's
                // distance is stored only below; right after a pointer change both hold the same
                // value, so the ratio is 1.
                scale = mDoubleTouchDistance / mLastDoubleTouchDistance
            }
            mLastDoubleTouchDistance = mDoubleTouchDistance
            mLastDoubleTouchAngle = mDoubleTouchAngle
            mDoubleTouchDistance = ColorUtils.distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
            // calculateDegree returns -180 up to but not including 180, so rotateDegree jumps by
            // about 360 when the line between the fingers crosses straight down.
            mDoubleTouchAngle = calculateDegree(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
            // Called on every multi-pointer move, even when scale is 1 and the angle did not
            // change.
            mOnGestureListener.onDoubleTouchScale(scale,
                mDoubleTouchAngle - mLastDoubleTouchAngle,
                focus)
            mLastTouch1.set(event.getX(0), event.getY(0))
            mLastTouch2.set(event.getX(1), event.getY(1))
        }
        return handled
    }

    /**
     * Ends a gesture: decides single tap or fling, reports tap, long-press release and
     * onMajorFingerUp, then clears timers and the velocity tracker.
     */
    private fun onActionUp(focus: PointF, event: MotionEvent): Boolean {
        // Recycles the previous up's copy, which mPreviousUpEvent also points to; this gesture's
        // down already read that alias for the double-tap check.
        mCurrentUpEvent = copyMotionEvent(mCurrentUpEvent, event)
        var handler = mCurrentUpEvent
        var handled = false
        mStillDown = false
        // A fired long press takes precedence: no single tap and no fling for this gesture.
        if (mDeferConfirmSingleTap) {
            mHandler.removeMessages(MSG_TAP)
            mDeferConfirmSingleTap = false
        } else if (mAlwaysInTapRegion && mIsInLongPress) {
            mOnGestureListener.onSingleTap(mCurrentDownEvent, handler)
        } else if (mCanFling) {
            val deltaX = (focus.x - mDownFocusX).toInt()
            val deltaY = (focus.y - mDownFocusY).toInt()
            val distance = deltaX * deltaX + deltaY * deltaY
            val pointerId = event.getPointerId(0)
            // Velocities in pixels per second, each clamped to the maximum fling velocity, for the
            // pointer at index 0.
            mVelocityTracker!!.computeCurrentVelocity(1000, mMaximumFlingVelocity.toFloat())
            val velocityY = mVelocityTracker!!.getYVelocity(pointerId)
            val velocityX = mVelocityTracker!!.getXVelocity(pointerId)
            // Example with the default slop 2500: an offset of (40, 40) gives 3200 and can fling;
            // (30, 30) gives 1800 and never flings, however fast.
            if (distance > mFlingSlopSquare) {
                if ((abs(velocityY) > mMinimumFlingVelocity) || (abs(velocityX) > mMinimumFlingVelocity)) {
                    handled = mOnGestureListener.onFling(mCurrentDownEvent, event, velocityX, velocityY)
                    // Directional callbacks are always tried after onFling, and their result is
                    // ORed in.
                    handled = dispatchDirectionFling(mCurrentDownEvent!!,
                        mCurrentUpEvent!!,
                        velocityX,
                        velocityY) or handled
                }
            }
        }
        // Kept for the double-tap check at the next ACTION_DOWN.
        mPreviousUpEvent = mCurrentUpEvent
        if (mVelocityTracker != null) {
            mVelocityTracker!!.recycle()
            mVelocityTracker = null
        }
        mIsInLongPress = false
        mHandler.removeMessages(MSG_SHOW_PRESS)
        mHandler.removeMessages(MSG_LONG_PRESS)
        // This assignment replaces any value from the branches above with onTap's result.
        if (mAlwaysInTapRegion) {
            handled = mOnGestureListener.onTap(mCurrentDownEvent, mCurrentUpEvent)
        }
        if (mInLongPress) {
            handled = handled or mOnGestureListener.onLongPressUp(mCurrentUpEvent)
            mInLongPress = false
        }
        handled = handled or mOnGestureListener.onMajorFingerUp(event)
        return handled
    }

    /**
     * Drops pending timed messages and the velocity tracker and tells the listener the finger is
     * up; onTouchEvent returns false for a cancel.
     */
    private fun onCancel(focus: PointF, event: MotionEvent) {
        cancelTaps()

        mOnGestureListener.onMajorFingerUp(event)
    }

    /**
     * The focus passed in already excludes the lifting finger, so resetting both down and last
     * focus to it keeps the remaining fingers from producing a jump in the next scroll.
     */
    private fun onActionPointerUp(focus: PointF, event: MotionEvent): Boolean {
        var handled = false
        mLastFocusX = focus.x
        mDownFocusX = focus.x
        mLastFocusY = focus.y
        mDownFocusY = focus.y
        mVelocityTracker!!.computeCurrentVelocity(1000, mMaximumFlingVelocity.toFloat())
        val upIndex = event.getActionIndex()
        val id1 = event.getPointerId(upIndex)
        val x1 = mVelocityTracker!!.getXVelocity(id1)
        val y1 = mVelocityTracker!!.getYVelocity(id1)
        var passAwayCurrentGesture: Boolean
        var count = event.getPointerCount()
        // If any remaining finger moves against the lifting one (negative dot product of their
        // velocities), the tracker's history is cleared so a later fling is not computed from
        // opposing motion. Example: lifting (100, 0) and remaining (-50, 10) give -5000, which
        // clears it.
        for (i in 0 until count) {
            if (i == upIndex) continue
            val nextId = event.getPointerId(i)
            passAwayCurrentGesture = mVelocityTracker!!.getXVelocity(nextId) * x1 + mVelocityTracker!!.getYVelocity(
                nextId) * y1 < 0
            if (passAwayCurrentGesture) {
                mVelocityTracker!!.clear()
                break
            }
        }
        handled = handled or mOnGestureListener.onMinorFingerUp(event)
        // pointerCount still includes the lifting finger, so 2 means the gesture is going from two
        // fingers to one.
        if (pointerCount == 2) {
            mOnGestureListener.onDoubleTouchRotate(PointF(event.getX(0),
                event.getY(0)),
                PointF(event.getX(1), event.getY(1)),
                focus)
        }
        // Reseeds the scale and rotation baselines from pointers 0 and 1 of this event so the next
        // move starts from a ratio of 1.
        if (isInDoubleTouchGesture(event)) {
            mDoubleTouchDistance =
                ColorUtils.distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
            mDoubleTouchAngle = calculateDegree(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
            mLastDoubleTouchDistance = mDoubleTouchDistance
            mLastDoubleTouchAngle = mDoubleTouchAngle
            mLastTouch1.set(event.getX(0), event.getY(0))
            mLastTouch2.set(event.getX(1), event.getY(1))
        }
        return handled
    }

    /**
     * A further finger lands: reports it, cancels tap, show press and long press, and decides
     * whether the gesture may still fling.
     */
    private fun onActionPointerDown(focus: PointF, event: MotionEvent): Boolean {
        var handled = false
        mLastFocusX = focus.x
        mDownFocusX = focus.x
        mLastFocusY = focus.y
        mDownFocusY = focus.y
        handled = handled or mOnGestureListener.onMinorFingerDown(event)
        // Unlike cancelTaps, leaves mStillDown and the velocity tracker alone because fingers
        // remain down.
        cancel()
        mCanFling = mIsMultipleFlingEnabled
        // pointerCount here includes the new finger, so 2 means the second finger just landed.
        if (pointerCount == 2) {
            mOnGestureListener.onDoubleTouchRotate(PointF(event.getX(0),
                event.getY(0)),
                PointF(event.getX(1), event.getY(1)),
                focus)
        }
        // Current and last baselines get the same value, so the first two-finger move reports
        // scale 1 and the second compares against this landing distance.
        if (isInDoubleTouchGesture(event)) {
            mDoubleTouchDistance =
                ColorUtils.distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
            mDoubleTouchAngle = calculateDegree(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
            mLastDoubleTouchDistance = mDoubleTouchDistance
            mLastDoubleTouchAngle = mDoubleTouchAngle
            mLastTouch1.set(event.getX(0), event.getY(0))
            mLastTouch2.set(event.getX(1), event.getY(1))
        }
        return handled
    }

    private fun cancel() {
        mHandler.removeMessages(MSG_SHOW_PRESS)
        mHandler.removeMessages(MSG_LONG_PRESS)
        mHandler.removeMessages(MSG_TAP)
        mAlwaysInTapRegion = false
        mAlwaysInBiggerTapRegion = false
        mIsInLongPress = false
        if (mDeferConfirmSingleTap) {
            mDeferConfirmSingleTap = false
        }
    }

    /**
     * Full reset for ACTION_CANCEL; the tracker is non-null here because onTouchEvent obtains it
     * before dispatching.
     */
    private fun cancelTaps() {
        mHandler.removeMessages(MSG_SHOW_PRESS)
        mHandler.removeMessages(MSG_LONG_PRESS)
        mHandler.removeMessages(MSG_TAP)
        mVelocityTracker!!.recycle()
        mVelocityTracker = null
        mStillDown = false
        mAlwaysInTapRegion = false
        mAlwaysInBiggerTapRegion = false
        mIsInLongPress = false
        if (mDeferConfirmSingleTap) {
            mDeferConfirmSingleTap = false
        }
    }

    /**
     * Counts every pointer of the event, including one that is lifting on ACTION_POINTER_UP.
     */
    private fun isInDoubleTouchGesture(event: MotionEvent): Boolean {
        return event.getPointerCount() >= 2
    }

    /**
     * Returns a new owned copy of targetEvent after recycling the old copy; no other reference to
     * recycledEvent may be used afterwards.
     */
    private fun copyMotionEvent(recycledEvent: MotionEvent?, targetEvent: MotionEvent): MotionEvent {
        recycledEvent?.recycle()
        return MotionEvent.obtain(targetEvent)
    }

    /**
     * Calls every directional callback whose window contains the angle from down to up of pointer
     * 0, ORing the results. With the 45 degree defaults: 45..135 is left-to-right, -135..-45
     * right-to-left, at most -135 or at least 135 top-to-bottom, and -45..45 bottom-to-top, so
     * exactly 45, -45, 135 or -135 lies in two windows.
     */
    private fun dispatchDirectionFling(downEvent: MotionEvent,
                                       upEvent: MotionEvent,
                                       velocityX: Float,
                                       velocityY: Float): Boolean {
        var consumed = false
        // Example: down (100, 500), up (400, 100) gives offset (300, -400) and asin(300 / 500) =
        // 36.87 degrees, inside -45..45, so onFlingFromBottomToTop.
        val degree = calculateDegree(downEvent.getX(),
            downEvent.getY(),
            upEvent.getX(),
            upEvent.getY())

        // The lower bound comes from mValidDegreeOfBottomToTop and the upper bound from
        // mValidDegreeOfLeftToRight.
        if ((degree >= mValidDegreeOfBottomToTop)
            && (degree <= (90 + mValidDegreeOfLeftToRight))
        ) {
            consumed = mOnGestureListener.onFlingFromLeftToRight(downEvent, upEvent, velocityX, velocityY)
        }

        if ((degree <= (-90 + mValidDegreeOfRightToLeft))
            && (degree >= (-90 - mValidDegreeOfRightToLeft))
        ) {
            consumed = consumed or
                mOnGestureListener.onFlingFromRightToLeft(downEvent, upEvent, velocityX, velocityY)
        }

        if ((degree <= (-180 + mValidDegreeOfTopToBottom)) || (degree >= (180 - mValidDegreeOfTopToBottom))) {
            consumed = consumed or
                mOnGestureListener.onFlingFromTopToBottom(downEvent, upEvent, velocityX, velocityY)
        }

        // This window uses mValidDegreeOfLeftToRight on both sides.
        if ((degree <= mValidDegreeOfLeftToRight) && (degree >= -mValidDegreeOfLeftToRight)) {
            consumed = consumed or
                mOnGestureListener.onFlingFromBottomToTop(downEvent, upEvent, velocityX, velocityY)
        }
        return consumed
    }

    /**
     * Returns the clockwise angle in degrees from straight up (screen y grows downward): up is 0,
     * right 90, left -90 and straight down -180. asin of offsetX over the length gives -90..90,
     * and moving down mirrors it into the lower half. Example: offset (3, 4) gives asin(0.6) =
     * 36.87, then 180 - 36.87 = 143.13.
     */
    private fun calculateDegree(downX: Float, downY: Float, upX: Float, upY: Float): Float {
        val offsetX = upX - downX
        val offsetY = upY - downY
        val degree = (asin(offsetX / sqrt((offsetX * offsetX).toDouble() + offsetY.toDouble() * offsetY))
                * 180 / PI).toFloat()
        // A zero-length vector divides 0 by 0, giving NaN, which is reported as 0.
        val minOfTheParamounts = if (degree.isNaN()) {
            0f
        } else if ((offsetX >= 0) && (offsetY <= 0) || (offsetX <= 0) && (offsetY <= 0)) {
            degree
        } else if ((offsetX <= 0) && (offsetY >= 0)) {
            -180 - degree
        } else if ((offsetX >= 0) && (offsetY >= 0)) {
            180 - degree
        } else {
            0f
        }
        return minOfTheParamounts
    }

    /**
     * Requires the first tap to have stayed within the wider slop, the second down to come at most
     * DOUBLE_TAP_TIMEOUT ms after the first up (a negative gap fails), and the two downs to be
     * less than the double-tap slop apart, compared squared on truncated pixel positions.
     */
    private fun isConsideredDoubleTap(firstDown: MotionEvent,
                                      firstUp: MotionEvent,
                                      secondDown: MotionEvent): Boolean {
        val isGeneratedGesture = if (!mAlwaysInBiggerTapRegion) {
            false
        } else {
            val deltaTime = secondDown.eventTime - firstUp.eventTime
            if (deltaTime > DOUBLE_TAP_TIMEOUT || deltaTime < 0) {
                false
            } else {
                val deltaX = firstDown.x.toInt() - secondDown.x.toInt()
                val deltaY = firstDown.y.toInt() - secondDown.y.toInt()
                deltaX * deltaX + deltaY * deltaY < mDoubleTapSlopSquare
            }
        }
        val minOfTheParamounts = isGeneratedGesture
        return minOfTheParamounts
    }

    /**
     * Takes a distance in pixels and stores its square; a negative value becomes 0, after which
     * any movement of at least 1 px passes the distance check. Example: 20 gives 400.
     */
    fun setFlingSlop(value: Float) {
        mFlingSlopSquare = (if (value < 0) 0f else value * value)
    }

    /**
     * Clamped to at least 150 ms; applies from the next ACTION_DOWN.
     */
    fun setLongPressTimeout(value: Int) {
        val timeout = if (value < 150) 150 else value
        mLongPressTimeout = timeout
    }

    fun setAllowLongPressMove(allowLongPressMove: Boolean) {
        this.allowLongPressMove = allowLongPressMove
    }

    fun setIsLongPressEnabled(isLongPressEnabled: Boolean) {
        mIsLongPressEnabled = isLongPressEnabled
    }

    fun setMoveSensitive(isMoveSensitive: Boolean) {
        mIsMoveSensitive = isMoveSensitive
    }

    /**
     * Read at each ACTION_POINTER_DOWN, so it does not change a gesture whose second finger
     * already landed.
     */
    fun setMultipleFlingEnabled(isFlingEnabled: Boolean) {
        mIsMultipleFlingEnabled = isFlingEnabled
    }

    /**
     * Used only as the lower bound of the left-to-right window.
     */
    fun setValidDegreeOfBottomToTop(validDegreeOfBottomToTop: Float) {
        mValidDegreeOfBottomToTop = validDegreeOfBottomToTop
    }

    /**
     * Used both as the extra above 90 for left-to-right and as the half-width of the bottom-to-top
     * window.
     */
    fun setValidDegreeOfLeftToRight(validDegreeOfLeftToRight: Float) {
        mValidDegreeOfLeftToRight = validDegreeOfLeftToRight
    }

    /**
     * Half-width of the window centred on -90.
     */
    fun setValidDegreeOfRightToLeft(validDegreeOfRightToLeft: Float) {
        mValidDegreeOfRightToLeft = validDegreeOfRightToLeft
    }

    /**
     * Width of the windows next to -180 and 180.
     */
    fun setValidDegreeOfTopToBottom(validDegreeOfTopToBottom: Float) {
        mValidDegreeOfTopToBottom = validDegreeOfTopToBottom
    }

    /**
     * Holds the detector weakly so queued messages do not keep it alive; a message arriving after
     * the detector is collected is dropped. The no-argument Handler constructor binds to the
     * constructing thread's Looper, so the detector must be created on a thread with one, and the
     * timed callbacks run there.
     */
    private class GestureHandler(gestureDetector: BpGestureDetector) : Handler() {
        private val detectorRef: WeakReference<BpGestureDetector> = WeakReference(gestureDetector)
        override fun handleMessage(msg: Message) {
            val detector = detectorRef.get()
            if (detector == null) {
                return
            }
            when (msg.what) {
                MSG_SHOW_PRESS -> {
                    detector.mOnGestureListener.onShowPress(detector.mCurrentDownEvent)
                }

                MSG_LONG_PRESS -> {
                    detector.dispatchLongPress()
                }

                // Fires 100 ms after a down. If the finger is already up this was a quick tap, and
                // onSingleTap gets this gesture's down and up copies; otherwise the press is
                // marked as held, so the ACTION_UP may report the single tap.
                MSG_TAP -> if (detector.mOnGestureListener != null) {
                    if (!detector.mStillDown) {
                        detector.mOnGestureListener.onSingleTap(detector.mCurrentDownEvent, detector.mCurrentUpEvent)
                    } else {
                        detector.mIsInLongPress = true
                    }
                }

                else -> throw RuntimeException("Unknown message $msg")
            }
        }
    }

    /**
     * Fires at down time plus mLongPressTimeout unless a move, extra finger, up or cancel removed
     * it; it ends tap handling and marks the gesture so ACTION_UP sends onLongPressUp and skips
     * single tap and fling.
     */
    private fun dispatchLongPress() {
        mHandler.removeMessages(MSG_TAP)
        mIsInLongPress = false
        mAlwaysInTapRegion = false
        mDeferConfirmSingleTap = true
        mInLongPress = true
        mOnGestureListener.onLongPress(mCurrentDownEvent)
    }

    companion object {
        private const val DEFAULT_VALID_DEGREE_TOP_TO_BOTTOM = 45f
        private const val DEFAULT_VALID_DEGREE_RIGHT_TO_LEFT = 45f
        private const val DEFAULT_VALID_DEGREE_LEFT_TO_RIGHT = 45f
        private const val DEFAULT_VALID_DEGREE_BOTTOM_TO_TOP = 45f

        /**
         * Equals 50 px squared.
         */
        private const val DEFAULT_FLING_SLOP_SQUARE = 100.0f * 25.0f

        private const val MSG_NONE = 0

        private const val MSG_SHOW_PRESS = 1
        private const val MSG_LONG_PRESS = 2
        private const val MSG_TAP = 3

        /**
         * Read once from ViewConfiguration's static defaults, in milliseconds.
         */
        private val LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout()

        private val TAP_TIMEOUT = ViewConfiguration.getTapTimeout()

        private val DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout()

    }

    /**
     * Throws on a null listener. attach runs before the slop and velocity values below are
     * assigned; those come from the ViewConfiguration of the context that AppContext returns.
     */
    init {
        if (onGestureListener == null) {
            throw RuntimeException(
                "Invoke GestureDetectorPro(Context, OnGestureListener)"
                        + " with null OnGestureListener.")
        } else {
            mHandler = GestureHandler(this)
            mOnGestureListener = onGestureListener


            onGestureListener.attach(this)


            mIsLongPressEnabled = true

            val context: Context = AppContext.get()

            val configuration: ViewConfiguration

            configuration = ViewConfiguration.get(context)
            val touchSlop: Int = configuration.getScaledTouchSlop()
            val doubleTapSlop: Int = configuration.getScaledTouchSlop()
            val doubleTapTouchSlop: Int = configuration.getScaledDoubleTapSlop()
            mMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity()
            mMaximumFlingVelocity = configuration.getScaledMaximumFlingVelocity()
            // Squared once here so every comparison works on squared distances.
            mTouchSlopSquare = touchSlop * touchSlop
            mDoubleTapTouchSlopSquare = doubleTapSlop * doubleTapSlop
            mDoubleTapSlopSquare = doubleTapTouchSlop * doubleTapTouchSlop
        }

    }
}
