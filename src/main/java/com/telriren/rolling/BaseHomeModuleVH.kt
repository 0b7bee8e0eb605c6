/*
 * Base holder for home-page modules that share one activity-scoped NewHomeContentViewModel and
 * receive activity lifecycle events. init casts the context to BaseActivity, so any other context,
 * including null, throws during construction. The holder registers itself as a LifecycleObserver
 * so the annotated open hooks run on resume, pause, start, stop and destroy. getViewShowState lets
 * subclasses classify horizontal visibility and report it through onModuleShowStateChange.
 */
package com.telriren.rolling

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.elrovio.util.ModeConstants
import com.elrovio.widget.recycler.BaseViewHolder

abstract class BaseHomeModuleVH<T>(context: Context?, group: ViewGroup?, layoutId: Int)
    : BaseViewHolder<T>(context, group, layoutId), LifecycleObserver {

    val mContentViewModel: NewHomeContentViewModel
    val contentViewModel: NewHomeContentViewModel get() = mContentViewModel
    val KEY_CENTER_POSITION = "CENTER_POSITION"
    val mActivity: Activity

    init {
        // The provider is keyed to the activity, so every holder in the same activity gets the
        // same view-model instance.
        mContentViewModel = ViewModelProvider(context as BaseActivity)[NewHomeContentViewModel::class.java]
        mActivity = context as Activity
        // This check always passes once the cast above has succeeded.
        if (context is BaseActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    /**
     * 0: off screen, 1: partly on screen, 2: fully on screen.
     */
    @ModeConstants
    fun getViewShowState(view: View): Int {
        // Only horizontal extent is checked. With width 300 and screenWidth 1080: left -100 gives
        // 1, left -300 gives 0, left 800 gives 1, and left 100 gives 2.
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        val viewLeft = location[0]
        val viewRight = location[0] + view.width
        return if (viewLeft < 0 || viewRight > CardLayoutSizes.screenWidth) {
            if (viewRight <= 0 || viewLeft >= CardLayoutSizes.screenWidth) {
                 0
            } else {
                 1
            }
        } else {
             2
        }

    }

    /**
     * This is an empty default that subclasses override.
     */
    open fun onModuleShowStateChange(@ModeConstants viewShowState: Int) {
    }

    /**
     * The lifecycle calls these hooks through the annotations; the default bodies are empty.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onActivityResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onActivityPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onActivityStart() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onActivityStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onActivityDestroy() {
    }

}
