/*
 * Drives a sticker guide dialog that is inflated from a ViewStubProxy, filled with a title, text
 * and a looping preview video, and dismissed with a two-phase animation that shrinks the content
 * box toward the point in position. initView reads viewBinding and position and sizes the box,
 * precomputes every animation range and wires both buttons, so it must run before hide. hide runs
 * hideAnimate at most once, guarded by isHidden, and the stub is set gone when the animation set
 * ends. The "try" button skips the animation, hides the stub at once and calls onClickTry.
 */
package com.telriren.easyfoto.sticker

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Point
import android.view.View
import androidx.databinding.ViewStubProxy
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.StickerGuiderLayoutBinding
import com.elrovio.camera.mvp.helper.ViewStubUtils
import com.elrovio.camera.support.FloatRange2 as XAnimatorCaculateValuer
import com.elrovio.util.ViewUtils
import com.elrovio.util.ViewUtils2
import com.renvozo.library.device.DeviceUtils

class StudioGuider {

    companion object {
        fun create(viewStubProxy: ViewStubProxy): StudioGuider {
            return StudioGuider(viewStubProxy)
        }
    }

    private val viewStubProxy: ViewStubProxy

    private lateinit var viewBinding: StickerGuiderLayoutBinding

    /**
     * Target point of the hide animation, in the same pixel space as the screen size; initView
     * reads it, so it must be set before that call.
     */
    lateinit var position: Point

    /**
     * 动画执行标记
     */
    private var isHidden: Boolean = false

    /**
     * 标题
     */
    var title: String? = null

    /**
     * 预览内容
     */
    var content: String? = null

    /**
     * 预览视频路径
     */
    var videoPath:String? = null

    /**
     * 点击"试一试"回调
     */
    var onClickTry: (() -> Unit)?= null

    /**
     * 引导框宽度
     */
    private var contentW: Int = ((DeviceUtils.getScreenMinSide()) - DeviceUtils.dipToPx(30f) * 2)

    /**
     * The minimum and maximum screen sides are used as width and height, so the centre offsets
     * below assume a portrait screen.
     */
    private val screenW = DeviceUtils.getScreenMinSide()
    private val screenH = DeviceUtils.getScreenMaxSide()
    /**
     * The first phase uses the scale and X/Y ranges, and the second uses only scale and Y, so X
     * keeps its first-phase end value.
     */
    private val hideScaleValuer1 = XAnimatorCaculateValuer()
    private val hideCenterXValuer1 = XAnimatorCaculateValuer()
    private val hideCenterYValuer1 = XAnimatorCaculateValuer()
    private val hideScaleValuer2 = XAnimatorCaculateValuer()
    private val hideCenterYValuer2 = XAnimatorCaculateValuer()

    constructor(viewStubProxy: ViewStubProxy) {
        this.viewStubProxy = viewStubProxy
    }

    /**
     * 引导框是否正在展示
     */
    fun isShown(): Boolean {
        return ViewStubUtils.isStubShown(viewStubProxy)
    }

    /**
     * 展示引导框
     */
    fun show() {}

    /**
     * 隐藏动画：先缩小移向目标位置，再缩小消失
     */
    private fun hideAnimate() {
        // Centring the pivot makes scaling shrink the box around its centre, so the translations
        // alone decide where it ends up.
        viewBinding.rlCommonDialogBContent.pivotX = (viewBinding.rlCommonDialogBContent.width / 2.toFloat())
        viewBinding.rlCommonDialogBContent.pivotY = (viewBinding.rlCommonDialogBContent.height / 2.toFloat())
        val animator1 = ValueAnimator.ofFloat(0f, 1f).setDuration(300)
        animator1.addUpdateListener { animation ->
            val progress = animation.animatedValue as Float
            viewBinding.rlCommonDialogBContent.scaleX = (hideScaleValuer1.interpolate(progress))
            viewBinding.rlCommonDialogBContent.scaleY = (hideScaleValuer1.interpolate(progress))
            viewBinding.rlCommonDialogBContent.translationX = (hideCenterXValuer1.interpolate(progress))
            viewBinding.rlCommonDialogBContent.translationY = (hideCenterYValuer1.interpolate(progress))
            ViewUtils2.log(
                "动画1：scale-${viewBinding.rlCommonDialogBContent.scaleX}, translateX-${viewBinding.rlCommonDialogBContent.translationX}, translateY-${viewBinding.rlCommonDialogBContent.translationY}",
                "dev"
            )
        }

        val animator2 = ValueAnimator.ofFloat(0f, 1f).setDuration(300)
        animator2.addUpdateListener { animation ->
            val progress = animation.animatedValue as Float
            viewBinding.rlCommonDialogBContent.scaleX = (hideScaleValuer2.interpolate(progress))
            viewBinding.rlCommonDialogBContent.scaleY = (hideScaleValuer2.interpolate(progress))
            viewBinding.rlCommonDialogBContent.translationY = (hideCenterYValuer2.interpolate(progress))
            ViewUtils2.log(
                "动画2：scale-${viewBinding.rlCommonDialogBContent.scaleX}, translateX-${viewBinding.rlCommonDialogBContent.translationX}, translateY-${viewBinding.rlCommonDialogBContent.translationY}",
                "dev"
            )
        }

        val animatorSet = AnimatorSet()
        animatorSet.play(animator1)
        // The second phase starts only after the first ends.
        animatorSet.play(animator2).after(animator1)
        // On an AnimatorSet, setDuration applies to each child animator, so each phase runs 600 ms
        // rather than the 300 set above.
        animatorSet.duration = 600
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The stub is set gone only after the last frame, so the box stays visible
                // throughout the shrink.
                ViewStubUtils.setStubGone(viewStubProxy)
            }
        })
        animatorSet.start()
    }

    /**
     * 展示动画
     */
    private fun showAnimate() {
        // The box fades in from 70% scale while the whole root fades in from transparent.
        viewBinding.rlCommonDialogBContent.alpha = (0f)
        viewBinding.rlCommonDialogBContent.scaleX = (0.7f)
        viewBinding.rlCommonDialogBContent.scaleY = (0.7f)
        viewBinding.rlCommonDialogBContent.animate().scaleX(1.0f).scaleY(1.0f).alpha(1f).start()
        viewBinding.root.alpha = (0f)
        viewBinding.root.animate().alpha(1f).start()
    }

    private fun initView() {
        // Width is capped at three quarters of the long side minus 240 dp. At density 3 on a
        // 1080×1920 screen, contentW is 1080−180=900 and the cap is (1920−720)×3/4=900, so the
        // width stays 900.
        val maxWidth = (DeviceUtils.getScreenMaxSide() - DeviceUtils.dipToPx(240f)) * 3 / 4;
        contentW = if (contentW > maxWidth) maxWidth else contentW
        ViewUtils.setWidth(viewBinding.rlCommonDialogBContent, contentW)

        // Offsets are measured from the screen centre. With position (900,1500) on that screen, X
        // runs 0→360 and the scale runs 1→135/900=0.15, a 45 dp box.
        hideCenterXValuer1.setRange(0f, position.x.toFloat() - screenW / 2f)
        val boundD = DeviceUtils.dipToPxFloat(45f)
        hideScaleValuer1.setRange(1f, boundD / contentW)

        // Phase one moves the box 45.5 dp above position.y: 1500−136.5−960=403.5. Phase two then
        // slides it to 17.5 dp below, 592.5, while the scale drops from 0.15 to 0.
        val boundH = position.y - DeviceUtils.dipToPxFloat(45.5f)
        hideCenterYValuer1.setRange(0f, boundH - screenH / 2f)

        hideScaleValuer2.setRange(boundD / contentW, 0f)
        hideCenterYValuer2.setRange(
            boundH - screenH / 2f, position.y + DeviceUtils.dipToPxFloat(17.5f) - screenH / 2f
        )

        viewBinding.ivCommonDialogBClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                hide()
            }
        })

        viewBinding.secondaryButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Setting isHidden makes a later hide() return early, so no dismiss animation runs
                // on the already-hidden stub.
                isHidden = true
                ViewStubUtils.setStubGone(viewStubProxy)
                onClickTry?.invoke()
            }
        })
        viewBinding.videoView.setVideoUrl(videoPath, null);
        viewBinding.videoView.setNeedLooping(true)
        viewBinding.tvContent.setText(content)
        viewBinding.tvTitle.setText(title)
    }

    /**
     * 隐藏引导框
     */
    fun hide() {
        // Once isHidden is true, nothing in this class clears it, so repeated close taps start
        // hideAnimate only once.
        if (isHidden) return
        ViewUtils2.hideView(viewBinding.ivCommonDialogBClose);
        isHidden = true
        hideAnimate()
    }
}
