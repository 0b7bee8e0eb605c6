/*
 * Keeps an ordered list of decoration overlays (stickers and doodles), draws them over the photo
 * canvas and decides which one has focus when the user touches. The list arrives from
 * studioViewModel.decoratesEvent or from the add and remove methods, and each overlay is also
 * registered as a listener on the inherited gesture detector. The last overlay in decorateObjects
 * is drawn on top, is hit-tested first and sits first in the gesture listener list, and
 * refreshLevelAndFocusState keeps both orders in step. After most changes the layer posts a
 * premium-sticker flag and a list of sticker and doodle caches to its LiveData observers. When a
 * finger lifts while a doodle is zooming, the current caches are pushed to the view model as a new
 * effect.
 */
package com.telriren.easyfoto.layer

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.annotation.UiThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.elrovio.beautyfilter.NoStickLiveData
import com.elrovio.util.common.ClickUtils
import com.elrovio.util.ViewUtils2
import com.telriren.easyfoto.BpGestureDetector
import com.telriren.easyfoto.DecorateLayer2
import com.telriren.easyfoto.DecorateOverlay
import com.telriren.easyfoto.component.ContrastComponent.ContrastState
import com.telriren.easyfoto.doodle.DoodleDecorate
import com.telriren.easyfoto.effect.DoodleEffectResult
import com.telriren.easyfoto.effect.ImageDecorateCache
import com.telriren.easyfoto.effect.StickerCache
import com.telriren.easyfoto.effect.StickerResult
import com.telriren.easyfoto.sticker.StickerConfig
import com.telriren.easyfoto.sticker.StickerDecorate
import java.util.LinkedList

class DecorateLayer(context: Context) : BaseLayer(context) {

    /**
     * Order is z-order: onDraw paints from first to last, so the last item is the topmost, and
     * updateDecorateFocusState hit-tests from last to first.
     */
    val decorateObjects = LinkedList<DecorateOverlay>()
    /**
     * Recomputed on every major finger down as "some overlay was active when the gesture began";
     * the long-press callbacks return it so the layer claims a long press only in that case.
     */
    var hasFocus = false

    val canvasInfo = RectF()


    /**
     * Reset on each finger down and set by the first major scroll, so the focus hit-test runs once
     * per gesture instead of on every scroll step.
     */
    private var isOnceScrollEvent = false
    /**
     * Posts true while any locked sticker is in the list, otherwise false; it is recomputed only
     * while it has active observers.
     */
    val usePremiumStickerEvent = MutableLiveData<Boolean>()

    /**
     * Receives a fresh list of StickerCache or DoodleEffectResult built from the overlays each
     * time the set of overlays changes.
     */
    val stickerChangeEvent = NoStickLiveData<List<ImageDecorateCache>>()

    override fun onCreateGestureListener(): BpGestureDetector.NestOnGestureListener {
        return object : BpGestureDetector.NestOnGestureListener() {

            override fun onMajorFingerDown(e: MotionEvent?): Boolean {
                isOnceScrollEvent = false
                // Track whether any decorate object is currently active
                val foundFocusedDecorateObj = decorateObjects.firstOrNull { it.active }
                hasFocus = foundFocusedDecorateObj != null
                return super.onMajorFingerDown(e)
            }

            /**
             * super runs first so the overlays finish their own handling; a doodle still flagged
             * zooming then triggers pushStackWorker, which also clears the flag.
             */
            override fun onMajorFingerUp(event: MotionEvent?): Boolean {
                val isHandled = super.onMajorFingerUp(event)
                val foundFocusedDecorateObj =
                    decorateObjects.firstOrNull { it.zooming && it is DoodleDecorate }
                if (foundFocusedDecorateObj != null) {
                    pushStackWorker()
                }

                return isHandled
            }

            override fun onDoubleTouchScale(
                beginSpan: Float,
                currentSpan: Float,
                focus: PointF
            ): Boolean {
                // Returning true while the Decoration sub-module is selected consumes the pinch
                // even if no overlay handled it.
                val handled = super.onDoubleTouchScale(beginSpan, currentSpan, focus)
                // Check if decoration mode/tab is selected
                return handled || isDecorationSelected()
            }

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent?,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                // As with pinch, a scroll counts as consumed whenever the Decoration sub-module is
                // open.
                val handled = super.onScroll(e1, e2, distanceX, distanceY)
                // Check if decoration mode/tab is selected
                return handled || isDecorationSelected()
            }

            override fun onMajorScroll(
                e1: MotionEvent?,
                e2: MotionEvent?,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                // Handle only the first scroll of a gesture
                if (!isOnceScrollEvent && layerView.visibility == View.VISIBLE) {
                    // Setting the flag before the hit-test keeps later scroll events of this
                    // gesture from changing focus again.
                    isOnceScrollEvent = true
                    // Update decorate focus state based on scroll touch point
                    updateDecorateFocusState(e1)
                    // Switch to the decoration tab if a sticker is active
                    showStickerTabIfNeeded()
                    requestRender()
                }
                val handled = super.onMajorScroll(e1, e2, distanceX, distanceY)
                // Check if decoration mode/tab is selected
                return handled || isDecorationSelected()
            }

            override fun onLongPress(e: MotionEvent?): Boolean {
                return hasFocus
            }

            override fun onLongPressUp(e: MotionEvent?): Boolean {
                return hasFocus
            }

            /**
             * The sticker tab is only offered when an overlay actually handled the tap and the
             * layer is visible.
             */
            override fun onSingleTap(event1: MotionEvent?, event2: MotionEvent?): Boolean {
                val handled = super.onSingleTap(event1, event2)
                if (handled && layerView.visibility == View.VISIBLE) {
                    // Switch to the decoration tab if a sticker is active
                    showStickerTabIfNeeded()
                }
                return handled
            }

            /**
             * Check if decoration mode/tab is selected
             */
            private fun isDecorationSelected(): Boolean {
                // subModuleEvent holds a Pair whose first element is the module; a null value
                // gives false.
                val currentSubModulePair = studioViewModel.subModuleEvent.value
                return currentSubModulePair?.first == com.telriren.easyfoto.sub.SubModuleEnum.Decoration
            }

            /**
             * Show decoration tab if conditions are met (without creating sticker)
             */
            private fun showStickerTabIfNeeded() {
                // Skip repeated triggers in quick succession
                if (ClickUtils.isFastClick()) {
                    return
                }

                // Check if there's a focused decorate object
                val foundFocusedDecorateObj = decorateObjects.firstOrNull { it is StickerDecorate && it.active }
                // Only an active StickerDecorate switches the tab; an active doodle leaves the
                // current sub-module alone.
                if (foundFocusedDecorateObj == null) {
                    // No focused sticker, nothing to show
                    return
                }

                // Show decoration tab if not already selected
                if (!isDecorationSelected()) {
                    // Automatically switch to Decoration tab when sticker is touched
                    studioViewModel.subModuleEvent.value = Pair(
                        com.telriren.easyfoto.sub.SubModuleEnum.Decoration,
                        Bundle().apply {
                            // The Bundle hands the sticker tab id to whoever observes
                            // subModuleEvent, under the key "SELECTED_TAB_ID".
                            putInt(
                                "SELECTED_TAB_ID",
                                StickerConfig.getStickerTabId()
                            )
                        }
                    )
                }
            }
        }
    }

    init {

        // The context must be a BaseActivity, a ViewModelStoreOwner and a LifecycleOwner, or these
        // casts throw; a null list clears all overlays and a non-null list replaces them.
        studioViewModel.decoratesEvent.observe(context as BaseActivity, Observer {
            if (it == null) {
                clearDecorates()
            } else {
                replaceAllDecorates(it)
            }
        })
        // While the contrast event is true the layer is disabled, and it is enabled again when the
        // event turns false.
        ViewModelProvider(context as ViewModelStoreOwner).get(ContrastState::class.java)
            .contrastEvent().observe(
                context as LifecycleOwner,
                Observer { viewEnable = !it })
    }


    override fun onCanvasLocationChange(left: Float, top: Float, right: Float, bottom: Float) {
        super.onCanvasLocationChange(left, top, right, bottom)
        canvasInfo.set(left, top, right, bottom)
    }

    override fun onCreateView(): View {
        return DecorateViewGroup(context)
    }


    /**
     * Maps the touch point from container into canvas space, then for each overlay from topmost
     * down, into that overlay's local space through its inverted matrix. The first overlay whose
     * bounds contain the point, or whose icon is touched, becomes active and is raised, and the
     * method returns true. For example, with [A, B] and a point inside both, B wins. A null event
     * throws.
     */
    private fun updateDecorateFocusState(event: MotionEvent?): Boolean {
        // Convert touch point to canvas coordinates
        val pos = floatArrayOf(event!!.x, event.y)
        mapPointContainerToCanvas(pos)
        
        // Check which decorate object contains the touch point
        for (index in decorateObjects.lastIndex downTo 0) {
            // mapPoints overwrites its array, so each overlay needs its own copy; without it the
            // next overlay would be tested with the previous overlay's local coordinates.
            val pos1 = pos.copyOf()
            val decorateOverlay = decorateObjects[index]
            decorateObjects[index].matrixBox.calculateInvertMatrix().mapPoints(pos1)
            val isTargetOverlay =
                decorateOverlay.bounds.contains(pos1[0], pos1[1])
            if (isTargetOverlay || decorateOverlay.iconTouched) {
                // Set focus to this decorate object
                decorateOverlay.active = true
                refreshLevelAndFocusState(decorateOverlay)
                return true
            }
        }
        
        // No decorate object found at touch point, keep current focus state
        return false
    }

    @UiThread
    fun requestRender() {
        layerView.invalidate()
    }

    /**
     * Uses postInvalidate, so unlike requestRender it can be called from a non-UI thread.
     */
    fun postRequestRender() {
        layerView.postInvalidate()
    }

    @UiThread
    fun clearDecorates() {
        for (d in decorateObjects) {
            // Unregistering before clear keeps the discarded overlays from receiving further
            // gestures.
            gestureListener.removeListener(d)
        }
        decorateObjects.clear()
        postEventIfContainPremiumSticker()
        postStickerChangeEvent()
        layerView.invalidate()
    }


    @UiThread
    fun replaceAllDecorates(decorates: List<DecorateOverlay>) {
        for (d in decorateObjects) {
            gestureListener.removeListener(d)
        }
        decorateObjects.clear()
        for (d in decorates) {
            // Each incoming overlay gets a back-reference to this layer before it is registered;
            // the list keeps the given order, so its last element is drawn on top.
            d.layer = this
            gestureListener.addListener(d)
            decorateObjects.add(d)
        }
        postEventIfContainPremiumSticker()
        postStickerChangeEvent()
        layerView.invalidate()
    }

    @UiThread
    fun addDecorateObject(decorateObject: DecorateOverlay) {
        decorateObject.layer = this
        decorateObject.active = true
        decorateObjects.add(decorateObject)
        gestureListener.addListener(decorateObject)
        // A new overlay starts at a random position and, through refreshLevelAndFocusState,
        // becomes the only active, topmost item.
        decorateObject.randomizePlacement()
        refreshLevelAndFocusState(decorateObject)
        postEventIfContainPremiumSticker()
        postStickerChangeEvent()
        layerView.invalidate()
    }

    @UiThread
    fun addDecorateObject(decorateObject: DecorateOverlay, rect: FloatArray) {
        decorateObject.layer = this
        decorateObject.active = true
        decorateObjects.add(decorateObject)
        gestureListener.addListener(decorateObject)
        decorateObject.translateBy(rect)
        refreshLevelAndFocusState(decorateObject)
        postEventIfContainPremiumSticker()
    }

    /**
     * Refresh focus statement
     */
    fun refreshLevelAndFocusState(curFocusObj: DecorateOverlay?) {
        // Every other overlay is deactivated; curFocusObj keeps its own active value, and a null
        // argument simply deactivates all of them.
        decorateObjects.forEach {
            if (it != curFocusObj) {
                it.active = false
            }
        }
        if (curFocusObj != null) {
            val indexOf = gestureListener.listeners.indexOf(curFocusObj)
            // Moving the focused overlay to index 0 makes it the first gesture listener; an index
            // of 0 or -1 leaves the list unchanged.
            if (indexOf > 0) {
                val listener = gestureListener.listeners.removeAt(indexOf)
                gestureListener.listeners.add(0, listener)
            }
            val indexOf1 = decorateObjects.indexOf(curFocusObj)
            // The range excludes -1 (not present) and lastIndex (already on top). With three
            // overlays and the focused one at 0, it is removed and appended, ending at index 2.
            if (indexOf1 in 0 until decorateObjects.lastIndex) {
                val decorateOverlay = decorateObjects.removeAt(indexOf1)
                decorateObjects.add(decorateOverlay)
            }
        }
    }

    @UiThread
    fun removeDecorateObject(decorateObject: DecorateOverlay) {
        decorateObjects.remove(decorateObject)
        gestureListener.removeListener(decorateObject)
        postEventIfContainPremiumSticker()
        postStickerChangeEvent()
        layerView.invalidate()
    }

    private fun postEventIfContainPremiumSticker() {
        // Only check and post event if there are active observers
        if (usePremiumStickerEvent.hasActiveObservers()) {
            // Only a locked StickerDecorate counts; locked doodles do not set the flag.
            val premiumSticker = decorateObjects.firstOrNull { it.isLocked() && it is StickerDecorate }
            usePremiumStickerEvent.postValue(premiumSticker != null)
        }
    }

    private fun postStickerChangeEvent() {
        // Only process if there are active observers
        if (stickerChangeEvent.hasActiveObservers()) {
            // Only DecorateLayer2 overlays are snapshotted; each one that is not a StickerDecorate
            // is cast to DoodleDecorate. The canvas size is truncated to Int.
            val targetList =
                decorateObjects.filterIsInstance<DecorateLayer2>()
                    .map {
                        if (it is StickerDecorate) {
                            StickerCache(
                                it,
                                canvasWidth.toInt(),
                                canvasHeight.toInt()
                            )
                        } else {
                            DoodleEffectResult(
                                it as DoodleDecorate,
                                canvasWidth.toInt(),
                                canvasHeight.toInt()
                            )
                        }
                    }
            // This is a direct assignment, not postValue, so the method must run on the main
            // thread.
            stickerChangeEvent.value = (targetList)
        }
    }

    /**
     * findLast returns the topmost sticker with that id, or null when none matches.
     */
    fun getStickerDecorate(stickerId: Int): StickerDecorate? {
        return decorateObjects.filterIsInstance<StickerDecorate>()
            .findLast { stickerId == it.sticker.stickerId }
    }

    fun getStickerCount(): Int {
        return decorateObjects.filterIsInstance<StickerDecorate>().count()
    }

    inner class DecorateViewGroup(context: Context) : View(context) {

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // Concatenating the initial canvas matrix lets the overlays draw in canvas
            // coordinates, the same space updateDecorateFocusState maps touches into.
            canvas.concat(canvasInitMatrixBox.getMatrix())
            decorateObjects.forEach {
                it.drawDecoration(canvas)
            }
        }
    }

    // Push the current sticker and doodle caches onto the result stack
    fun pushStackWorker() {
        // Builds the same cache list as postStickerChangeEvent, but regardless of observers.
        ViewUtils2.log("pushStackWorker ==", "dev")
        val targetList =
            decorateObjects.filterIsInstance<DecorateLayer2>()
                .map {
                    // Clearing zooming here as a side effect of the map means the next finger-up
                    // does not push the same state again.
                    it.zooming = false
                    if (it is StickerDecorate) {
                        StickerCache(
                            it,
                            canvasWidth.toInt(),
                            canvasHeight.toInt()
                        )
                    } else {
                        DoodleEffectResult(
                            it as DoodleDecorate,
                            canvasWidth.toInt(),
                            canvasHeight.toInt()
                        )
                    }
                }

        // The cache list is wrapped in a StickerResult and handed to the view model's pushEffect.
        val q =
            StickerResult(0)
        q.stickerCaches = targetList
        q.mode = 0
        studioViewModel.pushEffect(q)
    }
}
