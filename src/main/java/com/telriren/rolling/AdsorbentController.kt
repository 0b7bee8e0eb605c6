/*
 * Moves a header view back and forth between one RecyclerView item and a fixed parent container as
 * the list scrolls, and fills that header with subscription offer content. onScrolled reads the
 * on-screen top of the item at adsorbentPosition and turns it into a fraction with
 * calculateFraction. That fraction drives the range valuers that size parentView, the root's
 * params, corners, content and icon margins before the root is reparented into parentView. When
 * the item falls back below the threshold, the root returns to the item. The layout params,
 * location buffer, isAdsorbent and currentFraction carry state between scroll callbacks, while
 * setDiscount, showPremiumTitlePic and setFreeTrialPeriod pick the content and showPremiumTitle
 * slides between its two layouts.
 */
package com.telriren.rolling

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.AdsorbentLayoutBinding
import com.elrovio.camera.support.FloatAnimator
import com.elrovio.camera.support.FloatRange2 as XAnimatorCaculateValuer
import com.elrovio.util.GlideProxy
import com.elrovio.util.ResourceUtils
import com.elrovio.util.ViewUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.NotchDetector
import com.renvozo.library.device.DeviceUtils
import com.renvozo.ratiorelativelayout.RatioRelativeLayout
import com.telriren.transition.pro.SubsConfigManager
import com.renvozo.global.billing.util.AppContext

/**
 * adsorbentPosition is an adapter position. A negative value switches the sticking off and stops
 * the gradient animation on the next scroll callback.
 */
class AdsorbentController(
    private val parentView: ViewGroup,
    private val adsorbentViewBinding: AdsorbentLayoutBinding,
    //决定吸在哪个ItemView上的下标
    var adsorbentPosition: Int
) : RecyclerView.OnScrollListener() {

    companion object {
        /**
         * Pixel sizes are converted from dp once, when the companion is first used, and are then
         * shared by every instance.
         */
        val iconSize = DeviceUtils.dipToPxFloatDefault(20f)
        val collapsedHeight = DeviceUtils.dipToPxFloatDefault(52f)
        val layoutHeight = DeviceUtils.dipToPxFloatDefault(58f)
        /**
         * Read through the application context, so it does not depend on the activity that hosts
         * parentView.
         */
        val statusBarHeight = DeviceUtils.getStatusBarHeight(AppContext.getContext())

        val cornerRadius = DeviceUtils.dipToPx(6f).toFloat()
    }

    private var disCount: String? = null

    //用于吸附View的样式，宽，高，margin
    private val viewHolderParams: RelativeLayout.LayoutParams =
        RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, collapsedHeight.toInt())
    /**
     * Params used while the root sits in parentView. The same object is changed on every scroll
     * and handed to the root again in addToParentView, while viewHolderParams is used inside the
     * item.
     */
    private val adsorbParams: RatioRelativeLayout.LayoutParams =
        RatioRelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight.toInt())

    //是否是吸附样式
    var isAdsorbent: Boolean = false

    //圆角变化
    private val cornerCalculateValuer = XAnimatorCaculateValuer().apply {
        setRange(DeviceUtils.dipToPxFloatDefault(6f), 0f)
    }

    //布局整体内容的高度变化
    private val contentHeightCalculateValuer = XAnimatorCaculateValuer().apply {
        // The range runs from collapsedHeight to layoutHeight, which is a 6dp difference.
        setRange(
            collapsedHeight, layoutHeight
        )
    }


    /**
     * On notch or tall screens the end value adds the status bar height, matching the parentView
     * height set in init.
     */
    private val parentHeightCalculateValuer = XAnimatorCaculateValuer().apply {
        setRange(
            collapsedHeight, if (NotchDetector.hasNotch() || DeviceUtils.isTallScreen()) {
                layoutHeight + statusBarHeight
            } else {
                layoutHeight
            }
        )
    }

    //宽度变化取值
    private val widthCalculateValuer = XAnimatorCaculateValuer().apply {
        // Example at 3px per dp with a 1080px short side: the width runs 972 to 1080 while each
        // side margin below runs 54 to 0, so 54 + 972 + 54 fills the same 1080px.
        setRange(
            DeviceUtils.getScreenMinSide() - DeviceUtils.dipToPxFloatDefault(72 / 2f),
            DeviceUtils.getScreenMinSide().toFloat()
        )
    }

    //距离屏幕侧边margin取值
    private val marginCalculateValuer = XAnimatorCaculateValuer().apply {
        setRange(
            DeviceUtils.dipToPxFloatDefault(36 / 2f),
            0f
        )
    }

    //吸附时，布局整体的高度
    private val outSizeCalculateValuer = XAnimatorCaculateValuer().apply {
        // The start value is larger than the end by iconSize, so parentView shrinks by one icon
        // height as the fraction nears 1. showOnlineBg also reads startValue.
        setRange(
            (if (NotchDetector.hasNotch() || DeviceUtils.isTallScreen()) {
                (layoutHeight + iconSize + statusBarHeight)
            } else {
                (layoutHeight + iconSize)
            }),
            if (NotchDetector.hasNotch() || DeviceUtils.isTallScreen()) {
                layoutHeight + statusBarHeight
            } else {
                layoutHeight
            }
        )
    }

    //未吸附时内容距离左侧距离
    private val iconMarginLeft = DeviceUtils.dipToPxFloatDefault(16f)

    //吸附时内容距离左侧距离
    private val iconAdsorbMarginLeft = DeviceUtils.dipToPxFloatDefault(41f)

    //触发吸附效果的位置
    private var adsorbentY: Float = iconSize

    //当前吸附动画进度
    private var currentFraction = 1f

    /**
     * Reused buffer for getLocationOnScreen, so a scroll callback does not allocate a new array.
     */
    private val location = IntArray(2)

    /**
     * Also fixes the parentView height used before any scroll, adding the status bar height on
     * notch or tall screens.
     */
    init {
        adsorbentY = if (NotchDetector.hasNotch() || DeviceUtils.isTallScreen()) {
            iconSize + DeviceUtils.dipToPx(6f) + statusBarHeight
        } else {
            iconSize + DeviceUtils.dipToPx(6f)
        }
        adsorbentY = iconSize + DeviceUtils.dipToPx(6f) + statusBarHeight
        ViewUtils.setHeight(
            parentView, if (NotchDetector.hasNotch() || DeviceUtils.isTallScreen()) {
                (layoutHeight + statusBarHeight).toInt()
            } else {
                layoutHeight.toInt()
            }
        )
    }


    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // With a negative position only the gradient animation is stopped; no view is moved or
        // resized.
        if (adsorbentPosition < 0) {
            adsorbentViewBinding.gradientView.stopAnimate()
            return
        }
        // Restarted on every scroll callback while a position is set.
        adsorbentViewBinding.gradientView.startAnimate()
        // Only a LinearLayoutManager gives the first visible position needed below; any other
        // manager leaves the view where it is.
        recyclerView.layoutManager?.let { layManager ->
            if (layManager !is LinearLayoutManager) {
                return
            }
            //获取可视的第一个view
            val topView = layManager.findFirstVisibleItemPosition()
            // The child index is the adapter position minus the first visible position, e.g.
            // position 3 with item 1 first visible is child 2. If the item is not laid out,
            // getChildAt gives null and nothing changes.
            recyclerView.getChildAt(adsorbentPosition - topView)?.let { view ->
                //获取与该view的顶部的偏移量
                view.getLocationOnScreen(location)
                var fraction = 0f
                //位置变化动画
                if (location[1] < adsorbentY) {
                    fraction = calculateFraction(location[1])
                    //最终吸附动画位置
                    if (fraction == 1f && isAdsorbent) {
                        // Already fully stuck and still at 1, so relayout is skipped and
                        // isAdsorbent and currentFraction keep their values.
                        return
                    } else {
                        // parentView height, corners, root params, content size and icon margins
                        // all follow the one fraction. updateAdsorbLayoutParam must run before
                        // addToParentView, which is what applies adsorbParams to the root.
                        ViewUtils.setHeight(
                            parentView,
                            outSizeCalculateValuer.interpolate(fraction).toInt()
                        )
                        adsorbentViewBinding.gradientView.setCorner(cornerCalculateValuer.interpolate(fraction))
                        adsorbentViewBinding.vRoundCornerContainer.setCornerRadius(
                            cornerCalculateValuer.interpolate(fraction)
                        )
                        adsorbentViewBinding.vRcPicTitleContainer.setCornerRadius(
                            cornerCalculateValuer.interpolate(fraction),
                            0f, 0f, cornerCalculateValuer.interpolate(fraction)
                        )
                        updateAdsorbLayoutParam(location[1], fraction)
                        updateContentParam(location[1], fraction)
                        updateIconParams(fraction)
                        addToParentView(recyclerView, adsorbentPosition)
                    }
                } else {
                    // currentFraction starts at 1, so the first scroll below the threshold still
                    // runs this reset once. Later ones return here until the item passes the
                    // threshold again.
                    if (currentFraction == 0f) {
                        return
                    }
                    // Corners, content and icons take their fraction 0 values, and the root goes
                    // back into its item.
                    adsorbentViewBinding.gradientView.setCorner(cornerCalculateValuer.interpolate(0f))
                    adsorbentViewBinding.vRoundCornerContainer.setCornerRadius(
                        cornerCalculateValuer.interpolate(0f)
                    )
                    adsorbentViewBinding.vRcPicTitleContainer.setCornerRadius(
                        cornerCalculateValuer.interpolate(0f), 0f, 0f,
                        cornerCalculateValuer.interpolate(0f)
                    )
                    updateContentParam(dy, 0f)
                    updateIconParams(0f)
                    addToViewHolder(recyclerView, adsorbentPosition - topView)
                }
                // Both values reflect the last handled scroll; in the reset branch fraction stays
                // 0.
                isAdsorbent = fraction == 1f
                currentFraction = fraction
            }
        }
    }

    /**
     * Example with iconSize 60px and adsorbentY 150px: a top of 90 or less gives 1, a top of 120
     * gives (150 - 120) / 60 = 0.5, and a top of 150 or more gives 0.
     */
    private fun calculateFraction(top: Int): Float {
        val topFloat = top.toFloat()
        return if (topFloat <= (adsorbentY - iconSize)) {
            1f
        } else if (topFloat < adsorbentY && topFloat > (adsorbentY - iconSize)) {
            (adsorbentY - topFloat) / iconSize
        } else {
            0f
        }
    }

    /**
     * Only changes adsorbParams. The new width, height and side margins reach the view when
     * addToParentView adds the root with these params or assigns them again.
     */
    private fun updateAdsorbLayoutParam(top: Int, fraction: Float) {
        adsorbParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        adsorbParams.width = widthCalculateValuer.interpolate(fraction).toInt()
        adsorbParams.height = parentHeightCalculateValuer.interpolate(fraction).toInt()
        adsorbParams.leftMargin = marginCalculateValuer.interpolate(fraction).toInt()
        adsorbParams.rightMargin = marginCalculateValuer.interpolate(fraction).toInt()
    }


    /**
     * The parent of rlContent must give FrameLayout params, otherwise the cast throws. Assigning
     * layoutParams again is what makes the new width and height take effect.
     */
    private fun updateContentParam(top: Int, fraction: Float) {
        adsorbentViewBinding.rlContent.let {
            val params = it.layoutParams as FrameLayout.LayoutParams
            params.width = widthCalculateValuer.interpolate(fraction).toInt()
            params.height = contentHeightCalculateValuer.interpolate(fraction).toInt()
            it.layoutParams = params
        }
    }

    private var freeTrialText: String? = null
    /**
     * A repeated value returns early, and because disCount starts as null, a first call with null
     * does nothing. A title picture from SubsConfigManager takes priority over the discount text.
     * If that picture matches the one already shown, the call ends after storing disCount. With
     * neither a picture nor a discount, the container is hidden and the layout slides back to the
     * no-discount view.
     */
    fun setDiscount(disCount: String?) {
        if (this.disCount == disCount) {
            return
        }
        this.disCount = disCount
        val picPath = SubsConfigManager.getMainTitlePic()
        var needChanged = false
        if (!TextUtils.isEmpty(picPath)) {
            if (picPath == premiumTitlePicPath) {
                return
            }
            premiumTitlePicPath = picPath
            adsorbentViewBinding.vRcPicTitleContainer.let {
                ViewUtils2.setVisible(it)
                it.setCornerRadius(cornerRadius, 0f, 0f, cornerRadius)
            }
            ViewUtils2.setInvisible(adsorbentViewBinding.tvSubsOff)
            ViewUtils2.setInvisible(adsorbentViewBinding.tvSubsOffBottom)
            GlideProxy.with(AppContext.getContext()).load(premiumTitlePicPath)
                .into(adsorbentViewBinding.vipIcon)
            needChanged = true
        } else if (!TextUtils.isEmpty(disCount)) {
            premiumTitlePicPath = ""
            //展示主按钮的折扣信息
            ViewUtils2.setGone(adsorbentViewBinding.vRcPicTitleContainer)
            ViewUtils2.setVisible(adsorbentViewBinding.tvSubsOff)
            ViewUtils2.setVisible(adsorbentViewBinding.tvSubsOffBottom)
            // For example, a discount of "30%" is shown as "30% OFF".
            adsorbentViewBinding.tvSubsOff.text = "$disCount OFF"
            needChanged = true
        } else {
            premiumTitlePicPath = ""
            ViewUtils2.setGone(adsorbentViewBinding.vRcPicTitleContainer)
        }
        showPremiumTitle(needChanged)
    }

    /**
     * Path of the title picture currently shown. It is cleared to empty when no picture applies,
     * so a later call with a picture loads it again.
     */
    private var premiumTitlePicPath: String? = null
    /**
     * Acts only when a non-empty picture path differs from the one shown; otherwise the current
     * layout is left as it is.
     */
    fun showPremiumTitlePic() {
        val picPath = SubsConfigManager.getMainTitlePic()
        if (!TextUtils.isEmpty(picPath)) {
            if (picPath == premiumTitlePicPath) {
                return
            }
            premiumTitlePicPath = picPath
            ViewUtils2.setVisible(adsorbentViewBinding.vRcPicTitleContainer)
            adsorbentViewBinding.vRcPicTitleContainer.setCornerRadius(
                cornerRadius,
                0f,
                0f,
                cornerRadius
            )
            ViewUtils2.setInvisible(adsorbentViewBinding.tvSubsOff)
            ViewUtils2.setInvisible(adsorbentViewBinding.tvSubsOffBottom)
            GlideProxy.with(AppContext.getContext()).load(premiumTitlePicPath)
                .into(adsorbentViewBinding.vipIcon)
            showPremiumTitle(true)
        }
    }


    /**
     * The lock icon is sized to the end width (the screen's short side) and the start outer
     * height, and Glide loads the image with a bottom crop.
     */
    fun showOnlineBg(path: String) {
        adsorbentViewBinding.apply {
            showOnlineBg = true
            ViewUtils2.setVisible(vRoundCornerContainer)
            ViewUtils2.setInvisible(icMaxDiamond)
            ViewUtils.setWidth(lockIcon, widthCalculateValuer.endValue.toInt())
            ViewUtils.setHeight(lockIcon, outSizeCalculateValuer.startValue.toInt())
        }
        GlideProxy.with(parentView.context).load(path)
            .apply(RequestOptions().transform(GlideProxy.BottomCropTransformation()))
            .into(adsorbentViewBinding.lockIcon)
    }

    //在无折扣布局与折扣/标题图布局之间切换，已完成布局时带位移动画
    private fun showPremiumTitle(showDiscount: Boolean) {
        // A zero height means the root has not been laid out yet, so visibility is switched at
        // once instead of animating.
        val rootHeight = adsorbentViewBinding.root.height
        ViewUtils2.setVisible(adsorbentViewBinding.llSubsOff)
        if (rootHeight <= 0) {
            if (showDiscount) {
                ViewUtils2.setGone(adsorbentViewBinding.rlSubsNoOff)
                ViewUtils2.setVisible(adsorbentViewBinding.llSubsOff)
            } else {
                ViewUtils2.setVisible(adsorbentViewBinding.rlSubsNoOff)
                ViewUtils2.setGone(adsorbentViewBinding.llSubsOff)
            }
            return
        }
        val postHeight = rootHeight.toFloat()

        FloatAnimator.ofFloats(0f, 1f).setDuration(300L)
            .setCallback(object : FloatAnimator.Callback2 {
                override fun onProgress(fraction: Float, value: Float) {
                    // Example: rootHeight 150 and value 0.4 give curHeight 60. With showDiscount,
                    // the no-discount layout sits at -60 while the discount layout and picture sit
                    // at 90, so both slide up one root height over 300ms.
                    var curHeight: Float = postHeight * value
                    if (showDiscount) {
                        adsorbentViewBinding.rlSubsNoOff.translationY = -curHeight
                        adsorbentViewBinding.llSubsOff.translationY = (postHeight - curHeight)
                        adsorbentViewBinding.vRcPicTitleContainer.translationY = (postHeight - curHeight)
                    } else {
                        adsorbentViewBinding.rlSubsNoOff.translationY =
                            (postHeight - curHeight)
                        adsorbentViewBinding.llSubsOff.translationY = -curHeight
                        adsorbentViewBinding.vRcPicTitleContainer.translationY = -curHeight
                    }
                }

                override fun onCancel(animator: FloatAnimator?) {
                }

                // Hides the layout that slid out. Going back to the no-discount layout also clears
                // premiumTitlePicPath, so showPremiumTitlePic will load a picture again.
                override fun onEnd(animator: FloatAnimator?) {
                    if (showDiscount) {
                        ViewUtils2.setGone(adsorbentViewBinding.rlSubsNoOff)
                    } else {
                        premiumTitlePicPath = ""
                        ViewUtils2.setVisible(adsorbentViewBinding.rlSubsNoOff)
                        ViewUtils2.setGone(adsorbentViewBinding.vRcPicTitleContainer)
                    }

                }

                override fun onStart(animator: FloatAnimator?) {

                }
            }).start()

    }

    /**
     * Pausing stops the gradient at once. Resuming waits 2000ms and restarts only if parentView's
     * context, which must be a BaseActivity for the cast, is still alive.
     */
    fun changeBgAnimState(isPause: Boolean) {
        if (isPause) {
            adsorbentViewBinding.gradientView.stopAnimate()
        } else {
            adsorbentViewBinding.gradientView.postDelayed({
                val context = parentView.context
                if (context != null && (parentView.context as BaseActivity).isAlive()) {
                    adsorbentViewBinding.gradientView?.startAnimate()
                }
            }, 2000L)
        }
    }

    /**
     * The left margin moves from 16dp to 41dp with the fraction, e.g. 0.4 gives 16 + 25 × 0.4 =
     * 26dp in pixels. The mark stays hidden below 0.7 and then takes the fraction as its alpha,
     * but only while the title picture is not visible. The diamond fades as the fraction rises.
     */
    private fun updateIconParams(fraction: Float) {
        val iconMarginR =
            ((iconAdsorbMarginLeft - iconMarginLeft) * fraction + iconMarginLeft).toInt()
        ViewUtils.setLeftMargin(adsorbentViewBinding.rlSubsNoOff, iconMarginR)
        ViewUtils.setLeftMargin(adsorbentViewBinding.llSubsOff, iconMarginR)
        if (adsorbentViewBinding.vRcPicTitleContainer.visibility != View.VISIBLE) {
            adsorbentViewBinding.ivSubsMark.alpha = if (fraction < 0.7f) 0f else fraction
        }
        adsorbentViewBinding.icMaxDiamond.alpha = 1 - fraction
    }


    /**
     * index is a child index, not an adapter position. The root leaves parentView first and joins
     * the item only if the item is a ViewGroup not already holding it, using full width and
     * collapsedHeight. Errors from addView are printed and swallowed.
     */
    private fun addToViewHolder(touch: RecyclerView, index: Int) {
        val temp = touch.getChildAt(index)
        if (parentView.indexOfChild(adsorbentViewBinding.root) >= 0) {
            parentView.removeView(adsorbentViewBinding.root)
        }
        if (temp is ViewGroup && temp.indexOfChild(adsorbentViewBinding.root) < 0) {
            try {
                temp.addView(adsorbentViewBinding.root, viewHolderParams)
            } catch (error: Throwable) {
                error.printStackTrace()
            }
        }
    }

    var showOnlineBg = false

    /**
     * Reverses the visibility changes of showOnlineBg; the lock icon size and the loaded image
     * stay as they are.
     */
    fun hideOnlineBg() {
        showOnlineBg = false
        ViewUtils2.setGone(adsorbentViewBinding.vRoundCornerContainer)
        ViewUtils2.setVisible(adsorbentViewBinding.icMaxDiamond)
    }

    /**
     * If the root is not in parentView, it is detached from its current parent, such as the item,
     * and added with adsorbParams. Otherwise, assigning adsorbParams again applies the values
     * updated on this scroll.
     */
    private fun addToParentView(touch: RecyclerView, index: Int) {
        if (parentView.indexOfChild(adsorbentViewBinding.root) < 0) {
            (adsorbentViewBinding.root.parent as? ViewGroup)?.removeView(adsorbentViewBinding.root)
            try {
                parentView.addView(adsorbentViewBinding.root, adsorbParams)
            } catch (error: Throwable) {
                error.printStackTrace()
            }
        } else {
            adsorbentViewBinding.root.layoutParams = adsorbParams
        }
    }

    /**
     * Null or empty text shows the plain title and the premium string at the bottom. Any other
     * text replaces the title and fills both the free-try view and the bottom text.
     */
    fun setFreeTrialPeriod(freeTrialText: String?) {
        this.freeTrialText = freeTrialText
        if (freeTrialText.isNullOrEmpty()) {
            ViewUtils2.setVisible(adsorbentViewBinding.tvNoOffTitle)
            ViewUtils2.setGone(adsorbentViewBinding.tvNoOffFreeTry)
            ViewUtils2.setGone(adsorbentViewBinding.tvNoOffFreeTrySubtitle)
            adsorbentViewBinding.tvSubsOffBottom.text = ResourceUtils.getString(R.string.beauty_plus_premium)
        } else {
            ViewUtils2.setGone(adsorbentViewBinding.tvNoOffTitle)
            ViewUtils2.setVisible(adsorbentViewBinding.tvNoOffFreeTry)
            adsorbentViewBinding.tvNoOffFreeTry.text = freeTrialText
            ViewUtils2.setVisible(adsorbentViewBinding.tvNoOffFreeTrySubtitle)
            adsorbentViewBinding.tvSubsOffBottom.text = freeTrialText
        }
    }
}
