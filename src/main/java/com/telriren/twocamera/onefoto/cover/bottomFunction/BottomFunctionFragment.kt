/*
 * Base fragment for bottom panels that supplies overridable hooks. By default runOnShow and
 * runOnHide run the given action at once, and subclasses can override them to change when it runs.
 * The legacy animation hooks are deprecated and empty.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.quarerio.cameraselfie.telriren.sweetcamera.fragment.ActivityFragment

open class BottomFunctionFragment : ActivityFragment() {

    /**
     * The default runs the action straight away on the calling thread.
     */
    open fun runOnShow(action: () -> Unit) {
        action()
    }

    open fun runOnHide(action: () -> Unit) {
        action()

    }

    /**
     * The host activity's lifecycle, for observers that outlive this fragment's views.
     */
    fun hostLifecycleOwner(): LifecycleOwner = requireActivity()

    /**
     * Called before the fragment is shown as a suspend panel; subclasses override it.
     */
    open fun onShowSuspend() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * All four legacy animation hooks do nothing, so any animation has to come from an override.
     */
    @Deprecated("不建议使用,动画很难分布控制在fragment切换的动画", ReplaceWith("animateOut"))
    open fun animateOutLegacy() {
    }

    @Deprecated("不建议使用,动画很难分布控制在fragment切换的动画", ReplaceWith("animateIn"))
    open fun animateInLegacy() {
    }

    @Deprecated("不建议使用,动画很难分布控制在fragment切换的动画", ReplaceWith("animateOut"))
    open fun animateOutCompat() {
    }

    @Deprecated("不建议使用,动画很难分布控制在fragment切换的动画", ReplaceWith("animateIn"))
    open fun animateInCompat() {
    }

}
