/*
 * Shows a small badge at the right edge of its parent that can grow into one of two temporary
 * banners: a tip caption for users without a purchase, or a two-line promotional panel. Callers
 * drive it through showProBannerByMode, which picks a branch by Mode, starts one of four XAnimator
 * runs built in init, and posts a delayed hide on a shared Handler. currentMode and the two
 * has-shown flags record what has been displayed. Each animator maps its fraction through the
 * FloatRange2 ranges onto the root's size, the icon margin, the corner radius and, for the panel,
 * cross-faded alphas. Taps on the badge go to the registered listener, and a purchase reported by
 * SubscribePrefs keeps the badge invisible.
 */
package com.elrovio.widget

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import app.beauty.prefs.BeautyPrefs
import app.beauty.prefs.CameraConfig2
import app.beauty.prefs.SubscribePrefs
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.LayoutProBinding
import com.elrovio.camera.support.FloatAnimator as XAnimator
import com.elrovio.camera.support.FloatRange2 as XAnimatorCaculateValuer
import com.elrovio.util.ResourceUtils
import com.elrovio.util.ViewUtils
import com.elrovio.util.ViewUtils2
import com.renvozo.library.device.DeviceUtils

// layout_pro's binding names its views by their ids; these are the names this view uses for them.
private val LayoutProBinding.flBackground get() = frame
private val LayoutProBinding.rlRoot get() = container
private val LayoutProBinding.proIcon get() = icon
private val LayoutProBinding.llProContainer get() = row
private val LayoutProBinding.tvNotPro get() = caption
private val LayoutProBinding.tvProTitle get() = text
private val LayoutProBinding.tvProSub get() = subtitle

class ProView @JvmOverloads constructor(context: Context,
                                        attrs: AttributeSet? = null,
                                        defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr),
        View.OnClickListener {

    /**
     * Widest the root may grow: the screen's shorter side minus 28dp. At density 3 with a 1080px
     * side that is 1080 - 84 = 996px, the far end of both width ranges.
     */
    private val panelMaxWidth: Float
    /**
     * Each range is filled in init and turns an animator fraction into a pixel value for one
     * property.
     */
    private val noProWidthValuer = XAnimatorCaculateValuer()
    private val proWidthValuer = XAnimatorCaculateValuer()
    private val noProHeightValuer = XAnimatorCaculateValuer()
    private val proHeightValuer = XAnimatorCaculateValuer()
    private val proIconValuer = XAnimatorCaculateValuer()
    /**
     * Drives the panel cross-fade: the row takes this alpha and the icon takes one minus it.
     */
    private val alphaValuer = XAnimatorCaculateValuer().apply {
        setRange(0f, 1f)
    }
    /**
     * The corner radius shrinks from 15 to 8 as a banner opens.
     */
    private val cornerValuer = XAnimatorCaculateValuer().apply {
        setRange(15f, 8f)
    }

    /**
     * Holds the delayed hide posts; every show, hide and detach clears it first.
     */
    private val animationHandler: Handler

    private var showNotProBannerAnimator: XAnimator
    private var hideNotProBannerAnimator: XAnimator
    private var showProBannerAnimator: XAnimator
    private var hideProBannerAnimator: XAnimator

    /**
     * Set by showProBannerByMode and overwritten by the animator callbacks as runs start and end.
     */
    var currentMode: Mode? = Mode.NONE
    /**
     * Once a flag is true, later requests for that banner skip the animation and show the plain
     * icon; nothing in this class sets them back to false.
     */
    var hasShowNotProBanner: Boolean = false
    var hasShowProBanner: Boolean = false

    private var onClickProBannerListener: OnClickProBannerListener? = null
    private val viewBinding: LayoutProBinding

    /**
     * These choose which preference stores the tip's show date; camera mode wins when both are
     * true.
     */
    var isCameraMode = false
    var isEditMode = false

    fun setOnClickProBannerListener(onClickProBannerListener: OnClickProBannerListener) {
        this.onClickProBannerListener = onClickProBannerListener
    }

    init {
        animationHandler = Handler()
        val inflater = LayoutInflater.from(context)
        // Inflated without attaching so it can be added below with explicit params that pin it to
        // the right.
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.layout_pro, this, false)
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.addRule(ALIGN_PARENT_RIGHT)
        addView(viewBinding.root, params)
        panelMaxWidth = DeviceUtils.getScreenMinSide() - DeviceUtils.dipToPxFloat(28f)
        val proIconEndMargin = DeviceUtils.dipToPxFloat(10f)
        val proIconStartMargin = DeviceUtils.dipToPxFloat(4f)
        proIconValuer.setRange(proIconStartMargin, proIconEndMargin)
        // The icon starts at the 4dp end of its margin range and moves to 10dp as a banner opens.
        ViewUtils.setRightMargin(viewBinding.proIcon, proIconValuer.startValue.toInt())

        // The collapsed badge is a 30dp square, matching the start of every size range.
        val noProSize = DeviceUtils.dipToPx(30f)
        ViewUtils.setWidth(viewBinding.rlRoot, noProSize)
        ViewUtils.setHeight(viewBinding.rlRoot, noProSize)

        // Measured at the shorter side minus 84dp, which equals panelMaxWidth minus the 56dp taken
        // off the caption width below, since 28 + 56 = 84.
        val maxWidth = DeviceUtils.getScreenMinSide() - DeviceUtils.dipToPx(84f)
        val textLineCount = ViewUtils.measureTextLineCount(ResourceUtils.getString(R.string.you_can_join_at_any_time_to_unlock_all_exclusive_features), DeviceUtils.dipToPxFloat(14f), maxWidth)
        val captionHeight = DeviceUtils.dipToPxFloat(35f)

        // the banner height follows the number of lines the tip text needs
        val hasShowCaptionHeight = when (textLineCount) {
            1 -> {
                ViewUtils.setHeight(viewBinding.tvNotPro, DeviceUtils.dipToPx(17f))
                DeviceUtils.dipToPxFloat(35f)
            }
            2 -> {
                ViewUtils.setHeight(viewBinding.tvNotPro, DeviceUtils.dipToPx(34f))
                DeviceUtils.dipToPxFloat(52f)
            }
            else -> {
                ViewUtils.setHeight(viewBinding.tvNotPro, DeviceUtils.dipToPx(51f))
                DeviceUtils.dipToPxFloat(69f)
            }
        }
        ViewUtils.setWidth(viewBinding.tvNotPro, (panelMaxWidth - DeviceUtils.dipToPx(56f)).toInt())
        noProHeightValuer.setRange(DeviceUtils.dipToPxFloat(30f), hasShowCaptionHeight)
        // This range runs to panelMaxWidth just like proWidthValuer, and the caption animators use
        // it for the root's width.
        proHeightValuer.setRange(DeviceUtils.dipToPxFloat(30f), panelMaxWidth)
        // The panel animators use this 30dp to 52dp range for the root's height.
        noProWidthValuer.setRange(DeviceUtils.dipToPxFloat(30f), DeviceUtils.dipToPxFloat(52f))
        proWidthValuer.setRange(DeviceUtils.dipToPxFloat(30f), panelMaxWidth)
        viewBinding.rlRoot.setOnClickListener(this)

        if (SubscribePrefs.isPurchaseApp()) {
            // Invisible rather than gone, so the badge keeps its space in the layout.
            ViewUtils2.setInvisible(viewBinding.rlRoot)
        }

        // Grows the root from the 30dp square to panelMaxWidth wide and to the height chosen by
        // the line count; onStart shows the caption and icon and removes the panel row.
        showNotProBannerAnimator = XAnimator.ofFloats(0f, 1f)
                .setDuration(300)
                .setCallback(object : XAnimator.Callback2 {
                    override fun onProgress(progress: Float, fraction: Float) {
                        ViewUtils.setRightMargin(viewBinding.proIcon, proIconValuer.interpolate(fraction).toInt())
                        ViewUtils.setWidth(viewBinding.rlRoot, proHeightValuer.interpolate(fraction).toInt())
                        ViewUtils.setHeight(viewBinding.rlRoot, noProHeightValuer.interpolate(fraction).toInt())
                        viewBinding.flBackground.delegate.setCornerRadius(cornerValuer.interpolate(fraction).toInt())
                    }

                    override fun onStart(animator: XAnimator?) {
                        ViewUtils2.setVisible(viewBinding.rlRoot)
                        ViewUtils2.setVisible(viewBinding.tvNotPro)
                        ViewUtils2.setVisible(viewBinding.proIcon)
                        viewBinding.proIcon.alpha = 1f
                        ViewUtils2.setGone(viewBinding.llProContainer)
                        currentMode = Mode.NOTPROBANNER
                    }

                    override fun onEnd(animator: XAnimator?) {
                        currentMode = Mode.NOTPROBANNER
                    }

                    override fun onCancel(animator: XAnimator?) {

                    }
                })

        // Runs the same mappings with values going from 1 to 0; onEnd removes the row and leaves
        // the caption visible for the next run.
        hideNotProBannerAnimator = XAnimator.ofFloats(1f, 0f)
                .setDuration(300)
                .setCallback(object : XAnimator.Callback2 {
                    override fun onProgress(progress: Float, fraction: Float) {
                        ViewUtils.setRightMargin(viewBinding.proIcon, proIconValuer.interpolate(fraction).toInt())
                        ViewUtils.setWidth(viewBinding.rlRoot, proHeightValuer.interpolate(fraction).toInt())
                        ViewUtils.setHeight(viewBinding.rlRoot, noProHeightValuer.interpolate(fraction).toInt())
                        viewBinding.flBackground.delegate.setCornerRadius(cornerValuer.interpolate(fraction).toInt())
                    }

                    override fun onStart(animator: XAnimator?) {
                        currentMode = Mode.NOTPROBANNER
                    }

                    override fun onEnd(animator: XAnimator?) {
                        ViewUtils2.setGone(viewBinding.llProContainer)
                        ViewUtils2.setVisible(viewBinding.tvNotPro)
                        currentMode = Mode.NORMAL
                    }

                    override fun onCancel(animator: XAnimator?) {

                    }
                })

        // Grows the root to panelMaxWidth wide and 52dp high while the icon fades out and the text
        // row fades in.
        showProBannerAnimator = XAnimator.ofFloats(0f, 1f)
                .setDuration(300)
                .setCallback(object : XAnimator.Callback2 {
                    override fun onProgress(progress: Float, fraction: Float) {
                        ViewUtils.setRightMargin(viewBinding.proIcon, proIconValuer.interpolate(fraction).toInt())
                        ViewUtils.setWidth(viewBinding.rlRoot, proWidthValuer.interpolate(fraction).toInt())
                        ViewUtils.setHeight(viewBinding.rlRoot, noProWidthValuer.interpolate(fraction).toInt())
                        val alpha = alphaValuer.interpolate(fraction)
                        viewBinding.flBackground.delegate.setCornerRadius(cornerValuer.interpolate(fraction).toInt())
                        viewBinding.proIcon.alpha = 1 - alpha
                        viewBinding.llProContainer.alpha = alpha
                    }

                    override fun onStart(animator: XAnimator?) {
                        currentMode = Mode.PROBANNER
                    }

                    override fun onEnd(animator: XAnimator?) {
                        currentMode = Mode.PROBANNER
                    }

                    override fun onCancel(animator: XAnimator?) {

                    }
                })

        // On end the mode returns to NORMAL, and the root stays visible at whatever size the last
        // progress call set.
        hideProBannerAnimator = XAnimator.ofFloats(1f, 0f)
                .setDuration(300)
                .setCallback(object : XAnimator.Callback2 {
                    override fun onProgress(progress: Float, fraction: Float) {
                        ViewUtils.setRightMargin(viewBinding.proIcon, proIconValuer.interpolate(fraction).toInt())
                        ViewUtils.setWidth(viewBinding.rlRoot, proWidthValuer.interpolate(fraction).toInt())
                        ViewUtils.setHeight(viewBinding.rlRoot, noProWidthValuer.interpolate(fraction).toInt())
                        val alpha = alphaValuer.interpolate(fraction)
                        viewBinding.flBackground.delegate.setCornerRadius(cornerValuer.interpolate(fraction).toInt())
                        viewBinding.proIcon.alpha = 1 - alpha
                        viewBinding.llProContainer.alpha = alpha
                    }

                    override fun onStart(animator: XAnimator?) {
                        currentMode = Mode.PROBANNER
                    }

                    override fun onEnd(animator: XAnimator?) {
                        currentMode = Mode.NORMAL
                    }

                    override fun onCancel(animator: XAnimator?) {

                    }
                })

    }


    /**
     * Only the root registers this listener, so only its taps reach the callback; with no listener
     * set, a tap does nothing.
     */
    override fun onClick(v: View?) {
        when (v) {
            viewBinding.rlRoot -> {
                onClickProBannerListener?.onClick()
            }
        }
    }

    private fun hideAllProView() {
        // Gone removes the badge from layout, unlike the invisible state used for purchased users.
        ViewUtils2.setGone(viewBinding.rlRoot)
    }

    private fun hideNotProBanner() {
        // Clearing first stops an earlier posted call from firing in the middle of this run.
        animationHandler?.removeCallbacksAndMessages(null)
        hideNotProBannerAnimator.start()
    }

    private fun hideProBanner() {
        animationHandler?.removeCallbacksAndMessages(null)
        hideProBannerAnimator.start()
    }

    private fun showNotProBanner() {
        animationHandler?.removeCallbacksAndMessages(null)
        // If the panel is still shrinking, growth waits 300, the same figure as the hide run's
        // duration, so the two runs do not both resize the root.
        if (hideProBannerAnimator.isRunning) {
            showNotProBannerAnimator.startAfter(300)
        } else {
            showNotProBannerAnimator.start()
        }
    }

    private fun showProBanner() {
        animationHandler?.removeCallbacksAndMessages(null)
        // Visibility is set before animating: the row shows and the caption is removed, so only
        // the panel content grows into view.
        ViewUtils2.setVisible(viewBinding.rlRoot)
        ViewUtils2.setVisible(viewBinding.llProContainer)
        ViewUtils2.setGone(viewBinding.tvNotPro)
        if (hideNotProBannerAnimator.isRunning) {
            showProBannerAnimator.startAfter(300)
        } else {
            showProBannerAnimator.start()
        }
    }

    /**
     * Snaps straight to the collapsed state with the same values init uses, with no animation.
     */
    private fun showProIconWithoutAnimation() {
        animationHandler?.removeCallbacksAndMessages(null)
        ViewUtils.setWidth(viewBinding.rlRoot, DeviceUtils.dipToPx(30f))
        ViewUtils.setHeight(viewBinding.rlRoot, DeviceUtils.dipToPx(30f))
        ViewUtils.setRightMargin(viewBinding.proIcon, proIconValuer.startValue.toInt())
        viewBinding.flBackground.delegate.setCornerRadius(cornerValuer.startValue.toInt())
        ViewUtils2.setVisible(viewBinding.rlRoot)

        viewBinding.proIcon.alpha = 1f
        ViewUtils2.setVisible(viewBinding.proIcon)
        ViewUtils2.setGone(viewBinding.tvNotPro)
        ViewUtils2.setGone(viewBinding.llProContainer)

    }

    fun showProBannerByMode(mode: Mode?) {
        // Recorded before the purchase check, so it holds the requested mode even when the badge
        // stays hidden.
        currentMode = mode
        if (SubscribePrefs.isPurchaseApp()) {
            ViewUtils2.setInvisible(viewBinding.rlRoot)
            return
        }
        when (mode) {
            Mode.NOTPROBANNER -> {
                // While any of these runs is active the request is dropped, not queued.
                if (showNotProBannerAnimator.isRunning) {
                    return
                }
                if (hideNotProBannerAnimator.isRunning) {
                    return
                }
                if (hideProBannerAnimator.isRunning) {
                    return
                }
                // Only the first tip request animates; later ones fall back to the plain icon and
                // NORMAL.
                if (hasShowNotProBanner) {
                    currentMode = Mode.NORMAL
                    showProIconWithoutAnimation()
                    return
                }
                hasShowNotProBanner = true
                // If neither flag is set, no show date is saved.
                if (isCameraMode) {
                    CameraConfig2.saveCameraNotProShowDate()
                } else if (isEditMode) {
                    BeautyPrefs.setEditNotProShowDate()
                }
                showNotProBanner()
                ViewUtils2.setGone(viewBinding.llProContainer)
                // Hides 2300 ms after the request. If setDuration counts milliseconds, the 300
                // show run leaves the banner fully open for about 2000 ms.
                animationHandler?.postDelayed({
                    hideNotProBanner()
                }, 2300)
            }

            Mode.PROBANNER -> {
                // Unlike the tip branch, this checks only its own show run, and showProBanner
                // delays itself if the tip is still hiding.
                if (showProBannerAnimator.isRunning) {
                    return
                }
                if (hasShowProBanner) {
                    currentMode = Mode.NORMAL
                    showProIconWithoutAnimation()
                    return
                }
                hasShowProBanner = true
                showProBanner()
                animationHandler?.postDelayed({
                    hideProBanner()
                }, 2300)
            }
            Mode.NORMAL -> {
                showProIconWithoutAnimation()
            }
            else -> {
                // Mode.NONE and a null mode both remove the badge.
                hideAllProView()
            }
        }
    }

    /**
     * The list needs at least two entries, title first and subtitle second; a shorter list throws
     * an IndexOutOfBoundsException.
     */
    fun updateProBannerTip(list: List<String>) {
        viewBinding.tvProTitle.text = list[0]
        viewBinding.tvProSub.text = list[1]
    }

    override fun onDetachedFromWindow() {
        // Clears pending hides so none runs after the view leaves the window.
        animationHandler?.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /**
     * The rgb value is not read inside this class.
     */
    enum class Mode(val rgb: Int) {
        NONE(0),
        NORMAL(1),
        NOTPROBANNER(2),
        PROBANNER(3),
    }

    interface OnClickProBannerListener {
        fun onClick()
    }
}
