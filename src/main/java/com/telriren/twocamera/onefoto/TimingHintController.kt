/*
 * Shows a countdown digit image and replays one preloaded animation on an ImageView. showHint
 * picks a drawable for each positive number and restarts the animation, and sends the view to j0.a
 * for non-positive numbers. hideHint only stops the animation.
 */
package com.telriren.twocamera.onefoto

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.util.j0
import com.renvozo.global.billing.util.AppContext

/**
 * 用于管理拍照倒计时提示图片的显示，
 * 并在图片出现时播放动画
 *
 * @param timeImage 显示数字图标的 ImageView
 */
class TimingHintController(private val timeImage: ImageView) {

    /**
     * 提示图标出现时的动画实例
     * 动画效果定义在 R.anim.timing_hint 中
     */
    private var hintAnimation: Animation = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.timing_hint)

    /**
     * 展示指定数字的倒计时提示
     * @param hint 倒计时数字，取值 1-6 会对应不同的图片
     */
    fun showHint(hint: Int) {
        if (hint > 0) {
            //显示图片
            j0.d(timeImage)
            // 根据传入的数字，设置对应的 1到6 的数字图标
            when (hint) {
                // Values 1 to 6 pick a digit drawable; any larger value falls to the else branch,
                // which sets resource 0, so the view shows no image but still plays the animation.
                1 -> timeImage.setImageResource(R.drawable.icon_timing_text_1)
                2 -> timeImage.setImageResource(R.drawable.icon_timing_text_2)
                3 -> timeImage.setImageResource(R.drawable.icon_timing_text_3)
                4 -> timeImage.setImageResource(R.drawable.icon_timing_text_4)
                5 -> timeImage.setImageResource(R.drawable.icon_timing_text_5)
                6 -> timeImage.setImageResource(R.drawable.icon_timing_text_6)
                else -> timeImage.setImageResource(0)
            }
            // 播放该图片显示时的动画
            timeImage.clearAnimation()//播放动画前清一下动画，防止有重复或者残留状态
            // The same Animation instance, loaded once at construction, is reused on every call,
            // and clearing it first restarts it from the beginning.
            timeImage.startAnimation(hintAnimation)//开始播放构造时加载好的动画
        } else { // hint <= 0 时隐藏图片
            j0.a(timeImage)
        }

    }

    /**
     * 取消提示图片上正在执行的动画
     */
    fun hideHint() {
        // Only cancels the running animation; the image and the view's visibility stay as showHint
        // left them.
        timeImage.clearAnimation()
    }

}
