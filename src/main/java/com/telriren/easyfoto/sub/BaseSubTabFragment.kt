/*
 * Base for sub-tab fragments that share the host activity's ImageStudioViewModel and slide and
 * fade themselves in and out. animateIn fades the view in from a 20dp side offset after a 150 ms
 * delay, then calls the afterAnimateIn hook. animateOut calls beforeAnimateOut, slides and fades
 * the view out over 200 ms, then hides the fragment through the given FragmentManager. Subclasses
 * override the two empty hooks.
 */
package com.telriren.easyfoto.sub

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.fragment.BaseFragment
import com.renvozo.library.device.DeviceUtils
import com.telriren.easyfoto.ImageStudioViewModel

open class BaseSubTabFragment:BaseFragment() {

    companion object{
        /**
         * Twenty dp converted to pixels once, when the companion is first loaded.
         */
        private val slideOffset= DeviceUtils.dipToPxFloat(20f)
    }
    lateinit var studioViewModel: ImageStudioViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the provider to the activity gives every sub-tab the same instance; the cast
        // throws ClassCastException if mActivity is not a BaseActivity.
        studioViewModel = ViewModelProvider(mActivity as BaseActivity).get(ImageStudioViewModel::class.java)
    }

    // 进入动画
    open fun animateIn(isLeftToRight:Boolean) {
        view?.apply {
            alpha=0f
            // Left-to-right starts at minus the offset, on the left, and moves to 0.
            translationX=if (isLeftToRight) -slideOffset else slideOffset
            // The listener is cleared before cancel because cancelling fires onAnimationEnd, which
            // would otherwise run a pending hide or afterAnimateIn.
            animate().setListener(null).cancel()
            animate().setListener (object :AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator?) {
                    afterAnimateIn()
                }
            }).alpha(1f).setInterpolator (AccelerateDecelerateInterpolator())
                .translationX(0f).setStartDelay(150).setDuration(200).start()
        }
    }
    open fun animateOut(fragmentManager: FragmentManager,isLeftToRight:Boolean) {
        // The hook runs even when there is no view and nothing animates.
        beforeAnimateOut()
        view?.apply {
            alpha=1f
            translationX=0f
            animate().setListener(null).cancel()
            animate().setListener (object :AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator?) {
                    // Commits at once and does not throw if state has already been saved.
                    fragmentManager.beginTransaction().hide(this@BaseSubTabFragment)
                        .commitNowAllowingStateLoss()
                }
            }).setInterpolator (AccelerateDecelerateInterpolator())
                .setStartDelay(0).alpha(0f).translationX(if (isLeftToRight) slideOffset else -slideOffset)
                .setDuration (200).start()
        }
    }
    open fun beforeAnimateOut(){

    }

    open fun afterAnimateIn(){

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
