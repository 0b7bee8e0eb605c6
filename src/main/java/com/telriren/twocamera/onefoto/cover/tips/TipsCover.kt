/*
 * Shows short notices over the camera preview: a centered message that fades in and out, and a
 * floating banner that slides sideways while it fades. initData subscribes to the TipsViewModel
 * events and, on devices where DeviceCompat.isSupported() is false, to the capture mode event.
 * Each observer passes its payload to showTips, showFloatingTips or the no-support-video stub. The
 * two show methods cancel any running animation on their view before starting a new one, so a
 * newer tip replaces an older one mid-fade. Layout callbacks keep the banner and the notice
 * aligned with the camera viewport rect.
 */
package com.telriren.twocamera.onefoto.cover.tips

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.CoverTipsBinding
import com.elrovio.camera.mvp.helper.ViewStubUtils
import com.elrovio.mtmvcore.DeviceCompat
import com.elrovio.util.ViewUtils
import com.elrovio.util.ViewUtils2
import com.renvozo.library.device.DeviceUtils
import com.telriren.twocamera.onefoto.cover.AbsCover
import com.telriren.twocamera.onefoto.cover.CameraCaptureViewModel
import com.zenralor.sweetphoto.bean.Filter

class TipsCover : AbsCover<CoverTipsBinding>() {

    /**
     * Lazy, so the lookup waits until first use, when container is set. Scoping to the activity
     * gives every caller in that activity the same instance.
     */
    private val tipsViewModel by lazy {
        ViewModelProviders.of(container.mActivity).get(TipsViewModel::class.java)
    }

    private val captureViewModel by lazy {
        ViewModelProviders.of(container.mActivity).get(
            CameraCaptureViewModel::class.java
        )
    }

    /**
     * Top margin follows the viewport top and height follows the viewport height. While root is
     * null the stub is not inflated yet, so the sizes go on the stub instead.
     */
    private fun changeNoSupportVideoTips(cameraViewPort: Rect) {
        if (mViewBinding.tvNoSupportVideo.root != null) {
            ViewUtils.setTopMargin(mViewBinding.tvNoSupportVideo.root, cameraViewPort.top)
            ViewUtils.setHeight(mViewBinding.tvNoSupportVideo.root, cameraViewPort.height())
        } else {
            ViewUtils.setTopMargin(mViewBinding.tvNoSupportVideo.viewStub, cameraViewPort.top)
            ViewUtils.setHeight(mViewBinding.tvNoSupportVideo.viewStub, cameraViewPort.height())
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.cover_tips
    }

    override fun initView() {
    }

    override fun initData() {
        // Empty messages are dropped. The second element is how long, in milliseconds, the text
        // stays visible before fading out.
        tipsViewModel.tipsEvent.observe(container.mActivity, Observer<Pair<String, Long>> {
            if (!TextUtils.isEmpty(it.first)) {
                showTips(it.first, it.second)
            }
        })

        // Plain floating tips and filter tips hide ivSubscribe, while multi and makeup tips leave
        // it as it is.
        tipsViewModel.floatingTipsEvent.observe(container.mActivity, Observer<String> {
            if (!TextUtils.isEmpty(it)) {
                showFloatingTips(it, null, tipsViewModel.floatingTipsEvent.leftToRight)
                ViewUtils2.setGone(mViewBinding.ivSubscribe)
            }
        })
        tipsViewModel.multiFloatingTipsEvent.observe(
            container.mActivity,
            Observer<Pair<String, String>> {
                if (it != null)
                    showFloatingTips(it.first, it.second, tipsViewModel.multiFloatingTipsEvent.leftToRight)
            })
        // The second element is a color string that tints the flColor swatch.
        tipsViewModel.makeupTipsEvent.observe(
            container.mActivity,
            Observer<Pair<String, String>> {
                if (it != null)
                    showFloatingTips(
                        it.first,
                        null,
                        colorStr = it.second,
                        leftToRight = tipsViewModel.makeupTipsEvent.leftToRight
                    )
            })
        // The filter's name becomes the title and the second element becomes the subtitle.
        tipsViewModel.filterTipsEvent.observe(
            container.mActivity,
            Observer<Pair<Filter, String>> {
                if (it != null) {
                    showFloatingTips(
                        tips = it.first.getFilterName(false),
                        leftToRight = tipsViewModel.filterTipsEvent.leftToRight,
                        subTips = it.second
                    )
                    ViewUtils2.setGone(mViewBinding.ivSubscribe)
                }
            })
        // On supported devices this observer is never registered, so the notice is never shown
        // from here.
        if (!DeviceCompat.isSupported()) {
            captureViewModel.cameraCaptureModeEvent.observe(
                container.mActivity,
                Observer<Int?> {
                    // The no-support-video notice is shown only for capture mode 2
                    if (it == null) {
                        ViewStubUtils.setStubGone(mViewBinding.tvNoSupportVideo)
                    } else if (it == 2) {
                        ViewStubUtils.inflateAndShow(mViewBinding.tvNoSupportVideo)
                    } else {
                        ViewStubUtils.setStubGone(mViewBinding.tvNoSupportVideo)
                    }
                })
        }
    }


    /**
     * A full layout change moves both the banner and the notice, while a visible-size change moves
     * only the banner.
     */
    override fun onCoverSizeChange(fullRectF: Rect, cameraViewPort: Rect) {
        super.onCoverSizeChange(fullRectF, cameraViewPort)
        changeFilterTips(cameraViewPort)
        changeNoSupportVideoTips(cameraViewPort)
    }

    override fun onCameraVisibleSizeChange(cameraViewPort: Rect, fraction: Float) {
        super.onCameraVisibleSizeChange(cameraViewPort, fraction)
        changeFilterTips(cameraViewPort)
    }

    /**
     * Moves the banner down to the viewport top, but never less than 62dp. At density 3, 62dp is
     * 186px, so a top of 100 gives 186 and a top of 300 gives 300.
     */
    private fun changeFilterTips(cameraViewPort: Rect) {
        val defaultTranslation = DeviceUtils.dipToPx(62f)
        if (cameraViewPort.top <= defaultTranslation) {
            mViewBinding.rlFloating.translationY = defaultTranslation.toFloat()
        } else {
            mViewBinding.rlFloating.translationY = cameraViewPort.top.toFloat()
        }
    }

    private fun showTips(tips: String, duration: Long) {
        // The listener is cleared before cancel, so the earlier fade-in's end callback cannot
        // queue a fade-out for the new text.
        mViewBinding.tvTips.animate().setStartDelay(0).setListener(null).cancel()
        ViewUtils2.setVisible(mViewBinding.tvTips)
        mViewBinding.tvTips.text = tips
        // The fade-in takes 200 ms, and its end starts a 200 ms fade-out delayed by duration. With
        // duration 2000 the text is gone at about 2400 ms. The view stays visible at alpha 0
        // afterwards.
        mViewBinding.tvTips.animate().alpha(1f)
            .setStartDelay(0)
            .setDuration(200)
            .setListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        // The listener is cleared so this fade-out's end does not start the chain
                        // again.
                        mViewBinding.tvTips.animate()
                            .setListener(null)
                            .alpha(0f)
                            .setStartDelay(duration)
                            .setDuration(200)
                            .start()
                    }
                }).start()
    }

    /**
     * A null tips does nothing. A non-empty colorStr goes to Color.parseColor, which throws on a
     * string it cannot parse.
     */
    private fun showFloatingTips(tips: String?, subTips: String?, leftToRight: Boolean = true, colorStr: String? = null) {
        tips?.let {
            if (TextUtils.isEmpty(colorStr)) {
                ViewUtils2.setGone(mViewBinding.flColor)
            } else {
                ViewUtils2.setVisible(mViewBinding.flColor)
                mViewBinding.flColor.delegate.let {
                    it.setColor(Color.parseColor(colorStr))
                }
            }
            mViewBinding.rlFloating.animate().setStartDelay(0).setListener(null).cancel()
            ViewUtils2.setVisible(mViewBinding.rlFloating)
            // Reset to 0 so the fade-in starts from invisible even if an earlier banner was still
            // showing.
            mViewBinding.rlFloating.alpha = 0f
            mViewBinding.tvFloating.text = tips
            // The subtitle line is shown only for a non-empty subTips and is hidden otherwise.
            subTips.takeIf { !it.isNullOrEmpty() }?.let {
                ViewUtils2.setVisible(mViewBinding.messageText)
                mViewBinding.messageText.text = it
            } ?: let {
                ViewUtils2.setGone(mViewBinding.messageText)
            }
            // The banner starts 30dp from its rest position, to the left when leftToRight and to
            // the right otherwise. It then slides back to 0 over 1000 ms, slowing as it goes.
            mViewBinding.rlFloating.translationX = if (leftToRight) -DeviceUtils.dipToPx(30f).toFloat() else DeviceUtils.dipToPx(30f).toFloat()
            mViewBinding.rlFloating.animate().alpha(1f)
                .setStartDelay(0)
                .translationX(0f)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(1000)
                .setListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animator: Animator?) {
                            super.onAnimationEnd(animator)
                            // The exit keeps moving the same way, 30dp past rest, speeding up
                            // while it fades for 1000 ms. With no delay the banner is fully opaque
                            // only at the turn, and the whole run takes 2000 ms.
                            mViewBinding.rlFloating.animate()
                                .setListener(null)
                                .alpha(0f)
                                .translationX(if (leftToRight) DeviceUtils.dipToPx(30f).toFloat() else -DeviceUtils.dipToPx(30f).toFloat())
                                .setInterpolator(AccelerateInterpolator())
                                .setDuration(1000)
                                .start()
                        }
                    }).start()
        }
    }
}
