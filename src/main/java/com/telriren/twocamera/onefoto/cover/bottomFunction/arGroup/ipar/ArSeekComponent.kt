/*
 * Provides a strength slider that adjusts one of two effect types, makeup or beauty, and remembers
 * a separate progress value and default position for each. setComponentMode picks which type
 * buttons and indicators are shown, and must differ from the last mode to have any effect. Tapping
 * a type button loads that type's stored values into the XSeekBar, slides the indicator under it,
 * and briefly shows a type label. The seek bar listener saves user changes for the selected type
 * and reports them through the progress callback. A check box forwards its state to the music
 * callback.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ipar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.IntDef
import androidx.databinding.DataBindingUtil
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.LayoutArSeekNewBinding
import com.elrovio.util.ResourceUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.XSeekBar

/**
 * 美颜/美妆强度调节组件
 */
class ArSeekComponent(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    // true：美妆类型，false：美颜类型
    private var isSelectMakeup = true

    //记录上次位置
    private var beautyProgress = 0
    /**
     * Each type keeps its own last progress, so switching types restores where that type's thumb
     * was left.
     */
    private var makeUpProgress = 0

    //默认百分比
    private var beautyDefaultPos = 0.0F
    /**
     * Default positions are passed to XSeekBar.setDefaultPosition when their type becomes active.
     */
    private var makeUpDefaultPos = 0.0F

    /**
     * Replaced in init by an animator that moves indicatorMakeup; the type click handlers check it
     * so they are ignored while it runs.
     */
    private var anim = ValueAnimator()

    /**
     * Called with isStopTrack false while the user drags and true once tracking stops;
     * isMakeupEvent is the type selected at that moment.
     */
    private var progressChangeAction: ((isMakeupEvent: Boolean, progress: Int, isStopTrack: Boolean) -> Unit)? = null
    private var musicStateChangeAction: ((isEnable: Boolean) -> Unit)? = null

    // -1：尚未设置模式，保证首次设置一定生效
    private var mode: Int = -1

    private val mViewBinding: LayoutArSeekNewBinding

    /**
     * The layout is inflated without attaching and then added by hand. Setting MODE_NONE here
     * always takes effect because mode starts at -1.
     */
    init {
        mViewBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_ar_seek_new, this, false)
        addView(mViewBinding.root)
        initListener()
        val mAnim = ValueAnimator()
        mAnim.duration = 100
        // Moves only indicatorMakeup. The beauty indicator is static and is hidden in MODE_ALL, so
        // in that mode this one view marks both types.
        mAnim.addUpdateListener { animation -> mViewBinding.indicatorMakeup.translationX = animation.animatedValue as Float }
        anim = mAnim
        setComponentMode(Mode.MODE_NONE)
    }

    /**
     * MODE_MAKEUP is 3, not a separate bit; setComponentMode compares modes with ==, so the values
     * are never combined as flags.
     */
    @IntDef(Mode.MODE_NONE, Mode.MODE_ALL, Mode.MODE_BEAUTY, Mode.MODE_MAKEUP)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Mode {
        companion object {
            const val MODE_NONE = 0
            const val MODE_ALL = 1
            const val MODE_BEAUTY = 1 shl 1
            const val MODE_MAKEUP = 3
        }
    }


    /**
     * Setting the current mode again returns at once and changes nothing, not even the colors or
     * the range.
     */
    fun setComponentMode(@Mode mode: Int) {
        if (mode == this.mode) {
            return
        }
        this.mode = mode
        when (mode) {
            Mode.MODE_BEAUTY -> {
                isSelectMakeup = false
                ViewUtils2.setVisible(mViewBinding.xsb)
                ViewUtils2.setVisible(mViewBinding.cbBeauty)
                ViewUtils2.setVisible(mViewBinding.indicatorBeauty)
                ViewUtils2.setGone(mViewBinding.cbMarkup)
                ViewUtils2.setGone(mViewBinding.indicatorMakeup)
            }

            Mode.MODE_MAKEUP -> {
                isSelectMakeup = true
                ViewUtils2.setVisible(mViewBinding.xsb)
                ViewUtils2.setVisible(mViewBinding.cbMarkup)
                ViewUtils2.setVisible(mViewBinding.indicatorMakeup)
                ViewUtils2.setGone(mViewBinding.indicatorBeauty)
                ViewUtils2.setGone(mViewBinding.cbBeauty)
            }

            Mode.MODE_ALL -> {
                isSelectMakeup = true
                ViewUtils2.setVisible(mViewBinding.cbBeauty)
                ViewUtils2.setVisible(mViewBinding.cbMarkup)
                ViewUtils2.setVisible(mViewBinding.indicatorMakeup)
                ViewUtils2.setGone(mViewBinding.indicatorBeauty)
                ViewUtils2.setVisible(mViewBinding.xsb)
            }

            else -> {
                ViewUtils2.setInvisible(mViewBinding.xsb)
                ViewUtils2.setGone(mViewBinding.indicatorMakeup)
                ViewUtils2.setGone(mViewBinding.indicatorBeauty)
                ViewUtils2.setGone(mViewBinding.cbBeauty)
                ViewUtils2.setGone(mViewBinding.cbMarkup)
            }
        }
        // Indicator colors and the 0 to 100 range with its center at 0 are reset on every mode
        // change, whatever the mode.
        if (mViewBinding.indicatorMakeup.background is GradientDrawable) {
            (mViewBinding.indicatorMakeup.background as GradientDrawable).setColor(0xFF61DAE4.toInt())
        }
        if (mViewBinding.indicatorBeauty.background is GradientDrawable) {
            (mViewBinding.indicatorBeauty.background as GradientDrawable).setColor(0xFF0088E7.toInt())
        }
        mViewBinding.xsb.setCenterPointPercent(0f)
        mViewBinding.xsb.setMaxProgress(100)
        mViewBinding.xsb.setMinProgress(0)
        // Every mode except MODE_BEAUTY, including MODE_NONE and MODE_ALL, leaves the makeup
        // button selected with the makeup thumb color, which matches isSelectMakeup staying true.
        if (mode == Mode.MODE_BEAUTY) {
            mViewBinding.cbBeauty.isSelected = true
            mViewBinding.cbMarkup.isSelected = false
            mViewBinding.xsb.setMThumbIndicatorColor(0xFFFB5986.toInt())
        } else {
            mViewBinding.cbBeauty.isSelected = false
            mViewBinding.cbMarkup.isSelected = true
            mViewBinding.xsb.setMThumbIndicatorColor(0xFF61DAE4.toInt())
        }
    }


    fun setMusicChangeCallback(block: (isEnable: Boolean) -> Unit) {
        this.musicStateChangeAction = block
    }

    fun setProgressChangeCallback(block: ((isMakeupEvent: Boolean, progress: Int, isStopTrack: Boolean) -> Unit)? = null) {
        progressChangeAction = block
    }

    private fun hideTypeTips() {
        // The listener is cleared before cancelling. Otherwise the listener set in showTypeTips
        // would see onAnimationCancel and call this method again.
        mViewBinding.tvType.animate().setListener(null).cancel()
        mViewBinding.tvType.alpha = 1.0f
        // Fades the type label out after 500 ms, over 200 ms.
        mViewBinding.tvType.animate().alpha(0f).setStartDelay(500).setDuration(200).start()
    }

    private fun initListener() {
        mViewBinding.cbMarkup.setOnClickListener {
            // Ignored if makeup is already selected or the indicator is still sliding, so taps
            // cannot stack animations.
            if (isSelectMakeup || anim.isRunning) return@setOnClickListener
            isSelectMakeup = true
            mViewBinding.xsb.setDefaultPosition(makeUpDefaultPos)
            mViewBinding.xsb.setProgress(makeUpProgress)
            mViewBinding.xsb.setMThumbIndicatorColor(0xFF61DAE4.toInt())
            (mViewBinding.indicatorMakeup.background as GradientDrawable).setColor(0xFF61DAE4.toInt())
            mViewBinding.cbBeauty.isSelected = false
            mViewBinding.cbMarkup.isSelected = true
            animIndicator(isSelectMakeup)
            mViewBinding.tvType.text = ResourceUtils.getString(R.string.camera_makeup)
            showTypeTips()
        }
        mViewBinding.cbBeauty.setOnClickListener {
            if (!isSelectMakeup || anim.isRunning) return@setOnClickListener
            isSelectMakeup = false
            mViewBinding.xsb.setDefaultPosition(beautyDefaultPos)
            mViewBinding.xsb.setProgress(beautyProgress)
            mViewBinding.xsb.setMThumbIndicatorColor(0xFF0088E7.toInt())
            (mViewBinding.indicatorMakeup.background as GradientDrawable).setColor(0xFF0088E7.toInt())
            mViewBinding.cbBeauty.isSelected = true
            mViewBinding.cbMarkup.isSelected = false
            animIndicator(isSelectMakeup)
            mViewBinding.tvType.text = ResourceUtils.getString(R.string.camera_beauty)
            showTypeTips()
        }
        mViewBinding.xsb.setOnProgressChangeListener(object : XSeekBar.OnProgressChangeListener {
            override fun onStartTracking(progress: Int, position: Float) {
                // Centers the value label on the thumb. With a thumb at x=300 and a label 60 px
                // wide, translationX is 270.
                mViewBinding.tvTips.translationX = position - mViewBinding.tvTips.width / 2
                mViewBinding.tvTips.text = progress.toString()
                showChangeTips()
            }

            override fun onPositionChanged(progress: Int, position: Float) {
                mViewBinding.tvTips.translationX = position - mViewBinding.tvTips.width / 2
                mViewBinding.tvTips.text = progress.toString()
            }

            override fun onStopTracking(progress: Int, position: Float, isUser: Boolean) {
                mViewBinding.tvTips.translationX = position - mViewBinding.tvTips.width / 2
                mViewBinding.tvTips.text = progress.toString()
                hideChangeTips()
                // Reported on every stop, even when isUser is false. The stored progress is only
                // updated in onProgressChanged.
                progressChangeAction?.invoke(isSelectMakeup, progress, true)
            }

            override fun onProgressChanged(progress: Int, position: Float, isUser: Boolean) {
                // Only user changes are saved and reported, so progress set from code does not
                // overwrite the stored value or fire the callback.
                if (isUser) {
                    if (isSelectMakeup) {
                        makeUpProgress = progress
                    } else {
                        beautyProgress = progress
                    }
                    progressChangeAction?.invoke(isSelectMakeup, progress, false)
                }
            }
        })
        // Forwards every checked change to the music callback. switchMusic changes isChecked, so
        // it also triggers this when the state actually changes.
        mViewBinding.cbArPlay.setOnCheckedChangeListener { _, isSelected ->
            mViewBinding.cbArPlay.isChecked = isSelected
            musicStateChangeAction?.invoke(isSelected)
        }
    }

    private fun showChangeTips() {
        // The start delay is reset before cancelling, so a pending 800 ms delay from
        // hideChangeTips does not hold back this fade-in.
        mViewBinding.tvTips.animate().setStartDelay(0).cancel()
        mViewBinding.tvTips.animate().alpha(1f).setDuration(200).start()
    }

    private fun showTypeTips() {
        mViewBinding.tvType.animate().setStartDelay(0).cancel()
        // Once the 200 ms fade-in ends or is cancelled, hideTypeTips schedules the fade-out. The
        // label shows for about 700 ms after the last tap.
        mViewBinding.tvType.animate().alpha(1f).setDuration(200).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                hideTypeTips()
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                hideTypeTips()
            }

        }).start()
    }

    private fun hideChangeTips() {
        mViewBinding.tvTips.animate().cancel()
        mViewBinding.tvTips.alpha = 1.0f
        // Keeps the value visible for 800 ms after release, then fades it out over 200 ms.
        mViewBinding.tvTips.animate().alpha(0f).setStartDelay(800).setDuration(200).start()
    }

    private fun animIndicator(isMakeUp: Boolean) {
        // Both positions are the horizontal centers of the buttons in parent coordinates. Layout
        // must be done first, or they are 0.
        val pos: Float = (mViewBinding.cbBeauty.left + mViewBinding.cbBeauty.right).toFloat() / 2
        val pos2: Float = (mViewBinding.cbMarkup.left + mViewBinding.cbMarkup.right).toFloat() / 2
        // The indicator's resting place is under the makeup button. If cbBeauty spans 0 to 100
        // (center 50) and cbMarkup spans 200 to 300 (center 250), selecting beauty animates 0 to
        // -200 and selecting makeup animates -200 back to 0.
        anim.setFloatValues(if (isMakeUp) pos - pos2 else 0f, if (isMakeUp) 0f else pos - pos2)
        anim.start()
    }

    fun enableMusic(isEnable: Boolean) {
        if (isEnable) {
            ViewUtils2.setVisible(mViewBinding.cbArPlay)
        } else {
            // Invisible rather than gone, so the button still takes its space in the layout.
            ViewUtils2.setInvisible(mViewBinding.cbArPlay)
        }
    }

    fun switchMusic(isOpen: Boolean) {
        mViewBinding.cbArPlay.isChecked = isOpen
    }

    /**
     * Stores the values for the given type, then reloads the bar from whichever type is selected.
     * Updating the unselected type only stores its values until it is tapped.
     */
    fun setSeekBarDefault(isMakeupEvent: Boolean, defaultPos: Float = 0F, defaultPosProgress: Int = 0) {
        if (isMakeupEvent) {
            makeUpDefaultPos = defaultPos
            makeUpProgress = defaultPosProgress
        } else {
            beautyDefaultPos = defaultPos
            beautyProgress = defaultPosProgress
        }
        if (isSelectMakeup) {
            mViewBinding.xsb.setDefaultPosition(makeUpDefaultPos)
            mViewBinding.xsb.setProgress(makeUpProgress)
        } else {
            mViewBinding.xsb.setDefaultPosition(beautyDefaultPos)
            mViewBinding.xsb.setProgress(beautyProgress)
        }
    }
}
