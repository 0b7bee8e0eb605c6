/*
 * Flashes a fill-light overlay while an ID-card photo is taken. The cover observes the
 * activity-scoped IDCardViewModel; when a capture starts, it checks that the camera faces front
 * and that CameraConfigViewModel has fill light enabled. If so, it shows the overlay fully opaque
 * and then fades it out and hides it. Both view models are resolved lazily from the container's
 * activity the first time initView uses them.
 */
package com.telriren.twocamera.onefoto.idcard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.CoverFillLightBinding
import com.elrovio.util.ViewUtils2
import com.telriren.twocamera.onefoto.cover.AbsCover
import com.telriren.twocamera.onefoto.cover.CameraConfigViewModel

class IDCardFillLightCover : AbsCover<CoverFillLightBinding>() {
    val idViewModel by lazy {
        ViewModelProvider(container.mActivity)[IDCardViewModel::class.java]
    }
    val confitViewModel by lazy {
        ViewModelProviders.of(container.mActivity)[CameraConfigViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.cover_fill_light
    }

    override fun initView() {

        idViewModel.captureInProgress.observe(container.mActivity, object : Observer<Boolean?> {
            override fun onChanged(value: Boolean?) {
                // A null value returns early, and false passes the null check but fails the
                // condition below, so only a true value can flash the light.
                val capturing = value ?: return
                if (capturing && idViewModel.isFrontFacing && confitViewModel.isFillLightEnabled()) {
                    // Show the fill light at full strength, then fade it out and hide it
                    mViewBinding.mVFillLight.animate().setListener(null).setStartDelay(0).cancel()
                    // The previous fade was cancelled with its listener removed, so its callback
                    // cannot hide the overlay being shown again here.
                    mViewBinding.mVFillLight.alpha = 1.0F
                    ViewUtils2.showView(mViewBinding.mVFillLight)
                    // The fade waits 50 ms and then lasts 10 ms, so the overlay stays opaque for
                    // about 50 ms and is hidden about 60 ms after the capture signal.
                    mViewBinding.mVFillLight.animate().alpha(0.0F).setDuration(10).setListener(object : AnimatorListenerAdapter() {
                        // Hiding on cancel as well as on end keeps an interrupted fade from
                        // leaving the overlay on screen.
                        override fun onAnimationCancel(animation: Animator?) {
                            super.onAnimationCancel(animation)
                            ViewUtils2.hideView(mViewBinding.mVFillLight)
                        }

                        override fun onAnimationEnd(animation: Animator?) {
                            super.onAnimationEnd(animation)
                            ViewUtils2.hideView(mViewBinding.mVFillLight)
                        }
                    }).setStartDelay(50).start()
                }
            }

        })
    }

    override fun initData() {

    }
}
