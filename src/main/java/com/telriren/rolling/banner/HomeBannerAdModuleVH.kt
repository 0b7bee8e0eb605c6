/*
 * Shows one home-feed banner slot that either fills with a third-party ad or falls back to a
 * bundled app-wall placeholder image, and resizes the card to fit whichever ad format arrives.
 * Each bind runs bindViewForBusiness, which paints the placeholder and, when the banner's ad
 * holder is active and the network is up, attaches a listener to the secondary MixAd and asks it
 * to show into the NativeAdView. The listener callbacks later swap the placeholder for the ad and
 * recompute heights. The holder's enabled and active flags are shared state: enabled gates a
 * rebuild, and activity pause or the feedback dialog reset them to choose between loading an ad
 * and staying on the placeholder. The last scroll show state is replayed into analytics whenever
 * the displayed content changes, labelled by whether the placeholder is showing.
 */
package com.telriren.rolling.banner

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.beauty.prefs.SubscribePrefs
import com.renvozo.global.billing.util.AppContext
import app.toast.ToastUtils
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.base.usecase.UseCase
import com.quarerio.cameraselfie.telriren.sweetcamera.base.usecase.UseCaseExecutor
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.HomeAdBannerModuleBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.task.work.ChatSendTask
import com.quarerio.cameraselfie.telriren.sweetcamera.task.work.SnapshotSaveTask
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AdClickHandler
import com.elrovio.advertisiting.analytics.AdAnalytics
import com.elrovio.util.ActivityNavigator
import com.elrovio.util.ModeConstants
import com.elrovio.util.SubscriptionUtils
import com.elrovio.widget.CircleImageView
import com.elrovio.widget.MTCardView
import com.elrovio.widget.recycler.BaseItem
import com.renvozo.hwbusinesskit.core.ad.MixAd
import com.renvozo.hwbusinesskit.core.bean.AdData
import com.renvozo.hwbusinesskit.core.listener.OnAdListener
import com.renvozo.hwbusinesskit.core.widget.NativeAdView
import com.renvozo.library.device.DeviceUtils
import com.renvozo.library.util.net.NetworkUtils
import com.renvozo.ratiorelativelayout.RatioRelativeLayout
import com.telriren.rolling.BaseHomeModuleVH
import com.telriren.rolling.entity.ContentModule
import com.telriren.transition.activity.TelriRen2Activity
import com.zenralor.arrayone.serviceone.spm.util.SharedStringMap

class HomeBannerAdModuleVH(val context: Context, val parent: ViewGroup) : BaseHomeModuleVH<ContentModule>(context, parent, R.layout.item_home_ad_banner_module) {

    /**
     * The last third-party view handed over by the ad listener, kept only as a reference.
     */
    private var mThirdView: View? = null
    /**
     * Set true once an ad callback has put an ad on screen; pause and both ad-removing dialog
     * actions clear it.
     */
    private var isShowAd = false
    /**
     * Local path of the saved banner screenshot; once non-empty, captureView returns early, so at
     * most one snapshot per holder is saved and every later report sends that same file.
     */
    private var mHomeBannerAdSnapshootPath: String? = null
    /**
     * Set by onActivityPause so onActivityResume rebinds only after a real pause, not on every
     * resume.
     */
    private var isPause = false
    /**
     * True while the placeholder is the visible content; onClickItem acts only when it is set, and
     * the analytics labels in onModuleShowStateChange depend on it.
     */
    private var isShowAppWall = false
    /**
     * Last value passed to onModuleShowStateChange, replayed when an ad arrives or the dialog
     * removes one, so show analytics reflect the new content without waiting for a scroll.
     */
    private var contentRvShowState = 0
    private var bannerWidth = 0
    private var bannerHeight = 0
    private var contentWidth = 0
    private var contentHeight = 0
    private var mAdScale = 0f
    private var mAdNormalWidth = 0
    private var mAdNormalHeight = 0

    init {
        HomeAdBannerModuleBinding.bind(itemView)
        itemView.layoutParams.width = DeviceUtils.getScreenMinSide()
        // Sizes are computed once per holder from the screen's shorter side. Example with a 1080
        // px short side and 3 px per dp: bannerWidth = 1080 - 108 = 972, bannerHeight = 972 / 339
        // * 250 = 716 after truncation, and the content area is 3 px smaller on each axis, 969 by
        // 713.
        bannerWidth = (DeviceUtils.getScreenMinSide() - DeviceUtils.dipToPxFloat(36f)).toInt()
        bannerHeight = (bannerWidth * 1f / 339 * 250).toInt()
        contentWidth = bannerWidth - DeviceUtils.dipToPx(1f)
        contentHeight = bannerHeight - DeviceUtils.dipToPx(1f)
        // Example with the same screen: 1080 * 300 / 375 = 864 px, divided by 900 px, gives 0.96.
        mAdScale = DeviceUtils.getScreenMinSide() * 300 / 375f / DeviceUtils.dipToPx(300f)
        // The ad's natural 300x250 dp box in pixels, 900 by 750 at 3 px per dp; the fallback ad
        // branch lays out at this size and scales it down when it is wider than the content area.
        mAdNormalWidth = DeviceUtils.dipToPx(300f)
        mAdNormalHeight = DeviceUtils.dipToPx(250f)
        // The card keeps the 339:250 placeholder proportion until an ad callback overrides its
        // height.
        itemView.findViewById<MTCardView>(R.id.rootContainer).layoutParams.width = bannerWidth
        itemView.findViewById<MTCardView>(R.id.rootContainer).layoutParams.height = bannerHeight
        itemView.findViewById<MTCardView>(R.id.rootContainer).setBackgroundResource(R.drawable.r12_white)
    }

    /**
     * Builds the feedback dialog opened from the ad icon, with three actions. The content view is
     * inflated from the application context, while the Dialog itself is created on this holder's
     * context. The subscription row stays hidden unless SubscribePrefs reports subscriptions are
     * enabled, in which case its icon is loaded from the configured URL with a bundled fallback
     * drawable.
     */
    private fun showDialog() {
        val view: View = LayoutInflater.from(AppContext.getAppContext()).inflate(R.layout.home_banner_ad_feedback, null)
        if (SubscribePrefs.isSubEnabled(AppContext.getAppContext())) {
            view.findViewById<View>(R.id.ll_subscribe).visibility = View.VISIBLE
            SubscriptionUtils.loadImage(AppContext.getAppContext(), view.findViewById(R.id.iv_subscribe), SubscribePrefs.getCornerMarkerCircleIcUrl(), R.drawable.ic_sub_mark)
        }
        val dialog = Dialog(context, R.style.homeBannerAdFeedbackDialog)
        dialog.addContentView(view, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Clears the ad flags and opens the ads page without rebinding here; because enabled
        // becomes true and active false, the next bind shows the placeholder and destroys the
        // secondary ad instead of requesting another.
        view.findViewById<View>(R.id.tv_cooperation).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                item?.data?.getBanner()?.adHolder?.enabled = true
                item?.data?.getBanner()?.adHolder?.active = false
                isShowAd = false
                ActivityNavigator.openAdsPage()
                dialog.dismiss()
            }
        })
        // Sends the saved screenshot, then rebinds at once: enabled true lets bindViewForBusiness
        // pass its guard, and active false makes it skip the ad request and destroy the secondary
        // MixAd, leaving the placeholder. The stored show state is then replayed so analytics
        // record the placeholder label.
        view.findViewById<View>(R.id.tv_report).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                sendBannerAdSnapshoot2Feedback()
                item?.data?.getBanner()?.adHolder?.enabled = true
                item?.data?.getBanner()?.adHolder?.active = false
                isShowAd = false
                bindViewForBusiness()
                onModuleShowStateChange(contentRvShowState)
                ToastUtils.showShortRes(R.string.alert_auto_reply)
                dialog.dismiss()
            }
        })
        view.findViewById<View>(R.id.ll_subscribe).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Launching needs an Activity; with any other context the dialog only closes.
                if (context is Activity) {
                    // The same label string is stored under the source key and passed as the
                    // launch argument.
                    SharedStringMap.put("source_click_position", "广告反馈")
                    TelriRen2Activity.launch((context as Activity), "广告反馈")
                }
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Releases the ad holder when the host activity is destroyed; onActivityStop does the same, so
     * release can run twice in one lifecycle.
     */
    override fun onActivityDestroy() {
        item?.data?.getBanner()?.adHolder?.release()
    }

    /**
     * Marks the holder both active and enabled so the rebind triggered on resume passes the guard
     * in bindViewForBusiness and requests a fresh ad. The placeholder flag is set at once, so a
     * click before that rebind takes the app-wall path.
     */
    override fun onActivityPause() {
        isPause = true
        isShowAppWall = true
        isShowAd = false
        item?.data?.getBanner()?.adHolder?.active = true
        item?.data?.getBanner()?.adHolder?.enabled = true
    }

    /**
     * notifyItemChanged routes back through bind and so through bindViewForBusiness; the isPause
     * check limits this to resumes that follow onActivityPause.
     */
    override fun onActivityResume() {
        if (isPause) {
            isPause = false
            adapter.notifyItemChanged(adapterPosition)
        }
    }

    override fun onActivityStop() {
        super.onActivityStop()
        item?.data?.getBanner()?.adHolder?.release()
    }

    /**
     * Resets the slot to the placeholder and, when allowed, starts the secondary ad. enabled works
     * as a one-shot gate: this method clears it, so repeat binds return early until pause or a
     * dialog action sets it true again. With no item or holder the comparison with false is not
     * true, so the method proceeds.
     */
    private fun bindViewForBusiness() {
        if (item?.data?.getBanner()?.adHolder?.enabled == false) {
            return
        }
        isShowAppWall = true

        // Forgets earlier ad data so only the upcoming callbacks can set it.
        item?.data?.getBanner()?.adHolder?.adData = null
        itemView.findViewById<TextView>(R.id.ivAdIcon).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.ivAdTopLeft).visibility = View.VISIBLE
        itemView.findViewById<NativeAdView>(R.id.nativeAdView).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.ivAdBg).visibility = View.GONE

        item?.data?.getBanner()?.adHolder?.enabled = false
        itemView.findViewById<View>(R.id.ivMask).layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        itemView.findViewById<View>(R.id.ivMask).layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        itemView.findViewById<TextView>(R.id.tvAppWallTitle).visibility = View.VISIBLE
        itemView.findViewById<NativeAdView>(R.id.nativeAdView).visibility = View.INVISIBLE
        itemView.findViewById<CircleImageView>(R.id.ivContent).visibility = View.VISIBLE
        itemView.findViewById<CircleImageView>(R.id.ivContent).layoutParams.height = contentHeight
        itemView.findViewById<CircleImageView>(R.id.ivContent).setImageResource(R.drawable.new_home_app_wall_small)
        itemView.findViewById<View>(R.id.ivMask).layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        itemView.findViewById<View>(R.id.ivMask).layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // The item falls back to the placeholder height, 716 px in the 1080 px example, until a
        // callback resizes it.
        itemView.layoutParams.height = bannerHeight

        // The cover image inside the native view is made full-width with natural height before any
        // ad layout sets its exact size.
        val nativeAdView: NativeAdView = itemView.findViewById(R.id.nativeAdView)
        val nativeAdCover: ImageView? = nativeAdView.getIvCover()
        nativeAdCover?.let {
            it.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // The ad request needs a secondary MixAd, network availability and an active holder; if
        // any is missing, control falls to the destroy check at the end.
        var adSecondary: MixAd? = item?.data?.getBanner()?.adHolder?.secondaryMixAd
        if (adSecondary != null && NetworkUtils.isNetworkAvailable(AppContext.getAppContext())) {
            if (item?.data?.getBanner()?.adHolder?.active == true) {
                itemView.findViewById<CircleImageView>(R.id.ivContent).visibility = View.VISIBLE
                adSecondary.getCurrentPlatform()
                // Callbacks can arrive after this method returns; they read the current item and
                // the shared fields at that time.
                adSecondary.setOnAdListener(object : OnAdListener() {
                    // Stores the shown ad data, and for native ads on any platform or video ads on
                    // the one named platform (&& binds tighter than ||) lays out a full-width 16:9
                    // cover plus 80 dp below it.
                    override fun onShowed(adData: AdData) {
                        item?.data?.getBanner()?.adHolder?.adData = adData
                        val adType = adData.adType
                        if ("native" == adType || "video" == adType && "dfp".equals(adData.platform, true)) {
                            itemView.findViewById<TextView>(R.id.ivAdIcon).visibility = View.GONE
                            itemView.findViewById<TextView>(R.id.ivAdTopLeft).visibility = View.VISIBLE
                            itemView.findViewById<View>(R.id.ivMask).visibility = View.GONE
                            itemView.findViewById<TextView>(R.id.tvAppWallTitle).visibility = View.GONE
                            itemView.findViewById<CircleImageView>(R.id.ivContent).setImageDrawable(null)
                            itemView.findViewById<NativeAdView>(R.id.nativeAdView).setScaleX(1f)
                            itemView.findViewById<NativeAdView>(R.id.nativeAdView).setScaleY(1f)
                            val lp = itemView.findViewById<NativeAdView>(R.id.nativeAdView).layoutParams as RatioRelativeLayout.LayoutParams
                            lp.width = contentWidth
                            lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
                            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                            lp.addRule(RelativeLayout.ALIGN_TOP, RelativeLayout.TRUE)
                            lp.addRule(RelativeLayout.ALIGN_RIGHT, RelativeLayout.TRUE)
                            lp.addRule(RelativeLayout.ALIGN_LEFT, RelativeLayout.TRUE)
                            lp.addRule(RelativeLayout.ALIGN_RIGHT)
                            val ivCoverView = itemView.findViewById<NativeAdView>(R.id.nativeAdView).ivCover
                            val ivCoverParams = ivCoverView.layoutParams as RelativeLayout.LayoutParams
                            ivCoverParams.width = lp.width
                            // Example: a 969 px content width gives a cover of 969 / 16 * 9 = 545
                            // px, so lp.height = 545 + 240 = 785 and the item is 788 px with a 3
                            // px stroke.
                            ivCoverParams.height = (lp.width * 1f / 16 * 9).toInt()
                            lp.height = ivCoverParams.height + DeviceUtils.dipToPx(80f)
                            itemView.findViewById<RatioRelativeLayout>(R.id.contentContainer).layoutParams.height = lp.height
                            // The card stroke is 7 dp below Lollipop and 1 dp from Lollipop on,
                            // and is added to the card and item heights.
                            val strokeWidth: Int = DeviceUtils.dipToPx(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) 7f else 1f)
                            itemView.findViewById<MTCardView>(R.id.rootContainer).layoutParams.height = lp.height + strokeWidth
                            itemView.layoutParams.height = lp.height + strokeWidth
                        }
                        // Whatever the format, a shown ad replaces the placeholder and the stored
                        // show state is replayed with the ad label.
                        isShowAppWall = false
                        itemView.findViewById<NativeAdView>(R.id.nativeAdView).visibility = View.VISIBLE
                        isShowAd = true
                        onModuleShowStateChange(contentRvShowState)
                    }

                    // Only a close string equal to the named platform, compared case-sensitively,
                    // clears the ad views and restores the placeholder image; other closes leave
                    // the view as it is.
                    override fun onClosed(s: String?) {
                        if ("spotx".equals(s, false)) {
                            itemView.findViewById<TextView>(R.id.ivAdTopLeft).visibility = View.VISIBLE
                            itemView.findViewById<TextView>(R.id.ivAdIcon).visibility = View.GONE
                            itemView.findViewById<NativeAdView>(R.id.nativeAdView).removeAllViews()
                            itemView.findViewById<CircleImageView>(R.id.ivContent).setImageResource(R.drawable.new_home_app_wall_small)
                        }
                    }

                    // Receives a ready-made view from an ad network and picks one of four layouts
                    // by platform and ad type; a null view is ignored entirely, leaving the
                    // placeholder and all flags unchanged.
                    override fun onAddThirdPartyNativeAdView(adData: AdData, thirdPartyView: View?) {
                        if (thirdPartyView == null) {
                            return
                        }
                        item?.data?.getBanner()?.adHolder?.adData = adData
                        isShowAppWall = false
                        val adType = adData.adType
                        mThirdView = thirdPartyView
                        itemView.findViewById<View>(R.id.ivMask).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.tvAppWallTitle).visibility = View.GONE
                        // Image banners from either of the two named platforms: the label is
                        // hidden except on the second platform, and the drawable is copied into a
                        // rounded view sized to the content width at 300:250.
                        if (("dfp" == adData.platform && "banner" == adType || "s2s" == adData.platform) && thirdPartyView is ImageView) {
                            itemView.findViewById<TextView>(R.id.ivAdTopLeft).visibility = View.GONE
                            if ("s2s" == adData.platform) {
                                itemView.findViewById<TextView>(R.id.ivAdTopLeft).visibility = View.VISIBLE
                                itemView.findViewById<TextView>(R.id.ivAdIcon).visibility = View.GONE
                            }
                            itemView.findViewById<CircleImageView>(R.id.ivContent).setImageDrawable(null)
                            itemView.findViewById<NativeAdView>(R.id.nativeAdView).setScaleX(1f)
                            itemView.findViewById<NativeAdView>(R.id.nativeAdView).setScaleY(1f)
                            val lp = itemView.findViewById<NativeAdView>(R.id.nativeAdView).layoutParams as RatioRelativeLayout.LayoutParams
                            lp.width = contentWidth
                            // Example: 969 / 300 * 250 = 807.5, truncated to 807; with a 3 px
                            // stroke the item becomes 810 px.
                            lp.height = (contentWidth / 300f * 250).toInt()
                            itemView.findViewById<RatioRelativeLayout>(R.id.contentContainer).layoutParams.height = lp.height
                            val strokeWidth: Int = DeviceUtils.dipToPx(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) 7f else 1f)
                            itemView.findViewById<MTCardView>(R.id.rootContainer).layoutParams.height = lp.height + strokeWidth
                            itemView.layoutParams.height = lp.height + strokeWidth
                            lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
                            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                            lp.addRule(RelativeLayout.ALIGN_TOP, RelativeLayout.TRUE)
                            lp.addRule(RelativeLayout.ALIGN_RIGHT, RelativeLayout.TRUE)
                            lp.addRule(RelativeLayout.ALIGN_LEFT, RelativeLayout.TRUE)
                            lp.addRule(RelativeLayout.ALIGN_RIGHT)
                            // The copy carries the drawable but forwards its clicks to the
                            // network's own view, so that view's click handling still runs.
                            val imageView = CircleImageView(context)
                            imageView.setRoundRadius(DeviceUtils.dipToPx(6f))
                            imageView.setImageDrawable(thirdPartyView.drawable)
                            imageView.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    thirdPartyView.performClick()
                                }
                            })
                            // Earlier ad views are removed first so the container holds only the
                            // new one.
                            itemView.findViewById<NativeAdView>(R.id.nativeAdView).removeAllViews()
                            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                            itemView.findViewById<NativeAdView>(R.id.nativeAdView).addThirdPartyNativeAdView(imageView, layoutParams)
                        } else if ("video" == adType && "meitu_adx".equals(adData.platform, true)) {
                            itemView.findViewById<CircleImageView>(R.id.ivContent).setImageDrawable(null)
                            itemView.findViewById<NativeAdView>(R.id.nativeAdView).setScaleX(1f)
                            itemView.findViewById<NativeAdView>(R.id.nativeAdView).setScaleY(1f)
                            itemView.findViewById<TextView>(R.id.ivAdTopLeft).visibility = View.VISIBLE
                            itemView.findViewById<TextView>(R.id.ivAdIcon).visibility = View.GONE
                            itemView.findViewById<RatioRelativeLayout>(R.id.contentContainer).layoutParams.height = contentHeight
                            val strokeWidth: Int = DeviceUtils.dipToPx(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) 7f else 1f)
                            itemView.findViewById<MTCardView>(R.id.rootContainer).layoutParams.height = bannerHeight
                            itemView.layoutParams.height = bannerHeight + strokeWidth
                            val lp = itemView.findViewById<NativeAdView>(R.id.nativeAdView).layoutParams as RatioRelativeLayout.LayoutParams
                            // The multiplication and division run in integer math before 0.5 is
                            // added: 969 * 720 / 1280 = 545, and 545.5 truncates to 545.
                            val videoHeight = (contentWidth * 720 / 1280 + 0.5f).toInt()
                            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                            lp.height = videoHeight
                            lp.addRule(RelativeLayout.CENTER_IN_PARENT)
                            lp.addRule(RelativeLayout.ALIGN_TOP, RelativeLayout.TRUE)
                            lp.addRule(RelativeLayout.ALIGN_RIGHT, RelativeLayout.TRUE)
                            lp.addRule(RelativeLayout.ALIGN_LEFT, RelativeLayout.TRUE)
                            lp.addRule(RelativeLayout.ALIGN_RIGHT)
                            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                            itemView.findViewById<NativeAdView>(R.id.nativeAdView).removeAllViews()
                            itemView.findViewById<NativeAdView>(R.id.nativeAdView).addThirdPartyNativeAdView(thirdPartyView, layoutParams)
                        } else if ("video" == adType && "spotx".equals(adData.platform, true)) {
                            itemView.findViewById<CircleImageView>(R.id.ivContent).setImageDrawable(null)
                            itemView.findViewById<NativeAdView>(R.id.nativeAdView).setScaleX(1f)
                            itemView.findViewById<NativeAdView>(R.id.nativeAdView).setScaleY(1f)
                            setupAdIconClick()
                            itemView.findViewById<RatioRelativeLayout>(R.id.contentContainer).layoutParams.height = contentHeight
                            val strokeWidth: Int = DeviceUtils.dipToPx(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) 7f else 1f)
                            itemView.findViewById<MTCardView>(R.id.rootContainer).layoutParams.height = bannerHeight
                            itemView.layoutParams.height = bannerHeight + strokeWidth
                            val lp = itemView.findViewById<NativeAdView>(R.id.nativeAdView).layoutParams as RatioRelativeLayout.LayoutParams
                            val videoHeight = (contentWidth * 720 / 1280 + 0.5f).toInt()
                            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                            lp.height = videoHeight
                            lp.addRule(RelativeLayout.CENTER_IN_PARENT)
                            lp.addRule(RelativeLayout.ALIGN_TOP, RelativeLayout.TRUE)
                            lp.addRule(RelativeLayout.ALIGN_RIGHT, RelativeLayout.TRUE)
                            lp.addRule(RelativeLayout.ALIGN_LEFT, RelativeLayout.TRUE)
                            lp.addRule(RelativeLayout.ALIGN_RIGHT)
                            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                            itemView.findViewById<NativeAdView>(R.id.nativeAdView).removeAllViews()
                            itemView.findViewById<NativeAdView>(R.id.nativeAdView).addThirdPartyNativeAdView(thirdPartyView, layoutParams)
                        } else {
                            itemView.findViewById<CircleImageView>(R.id.ivContent).setImageDrawable(null)
                            itemView.findViewById<ImageView>(R.id.ivAdBg).visibility = View.VISIBLE
                            val strokeWidth: Int = DeviceUtils.dipToPx(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) 7f else 1f)
                            // When the natural width exceeds the content area, the view is scaled
                            // down uniformly. Example: a 1000 px short side at 3 px per dp gives
                            // bannerWidth 892 and contentWidth 889, below 900, so adScale = 892 /
                            // 339 * 300 / 900 ≈ 0.877, height = 750 * 0.877 ≈ 657, and the item is
                            // 660 px.
                            if (mAdNormalWidth > contentWidth) {
                                val adScale = bannerWidth / 339f * 300 / mAdNormalWidth
                                val height = (mAdNormalHeight * adScale).toInt()
                                itemView.findViewById<NativeAdView>(R.id.nativeAdView).setScaleX(adScale)
                                itemView.findViewById<NativeAdView>(R.id.nativeAdView).setScaleY(adScale)
                                itemView.findViewById<RatioRelativeLayout>(R.id.contentContainer).layoutParams.height = height
                                itemView.findViewById<MTCardView>(R.id.rootContainer).layoutParams.height = height + strokeWidth
                                itemView.layoutParams.height = height + strokeWidth
                            } else {
                                itemView.findViewById<NativeAdView>(R.id.nativeAdView).setScaleX(1f)
                                itemView.findViewById<NativeAdView>(R.id.nativeAdView).setScaleY(1f)
                                itemView.findViewById<RatioRelativeLayout>(R.id.contentContainer).layoutParams.height = mAdNormalHeight
                                itemView.findViewById<MTCardView>(R.id.rootContainer).layoutParams.height = mAdNormalHeight + strokeWidth
                                itemView.layoutParams.height = mAdNormalHeight + strokeWidth
                            }
                            // The layout box stays at the natural size in both cases; only the
                            // view's scale changes, so the reduced height comes from the container
                            // heights set above.
                            val lp = itemView.findViewById<NativeAdView>(R.id.nativeAdView).layoutParams as RatioRelativeLayout.LayoutParams
                            lp.width = mAdNormalWidth
                            lp.height = mAdNormalHeight
                            lp.bottomMargin = 0
                            lp.addRule(RelativeLayout.CENTER_IN_PARENT)
                            lp.addRule(RelativeLayout.ALIGN_TOP, RelativeLayout.TRUE)
                            lp.addRule(RelativeLayout.ALIGN_RIGHT, RelativeLayout.TRUE)
                            lp.addRule(RelativeLayout.ALIGN_LEFT, RelativeLayout.TRUE)
                            lp.addRule(RelativeLayout.ALIGN_RIGHT)
                            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                            itemView.findViewById<NativeAdView>(R.id.nativeAdView).removeAllViews()
                            itemView.findViewById<NativeAdView>(R.id.nativeAdView).addThirdPartyNativeAdView(thirdPartyView, layoutParams)
                        }
                        // This ad type gets the feedback icon in addition to its layout branch.
                        if ("banner_300*250" == adType) {
                            setupAdIconClick()
                        }
                        onModuleShowStateChange(contentRvShowState)
                    }

                    // Swaps the top-left label for the ad icon; tapping it first snapshots the
                    // whole item and then opens the feedback dialog, so the report action has a
                    // screenshot to send once the save completes.
                    private fun setupAdIconClick() {
                        itemView.findViewById<TextView>(R.id.ivAdTopLeft).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.ivAdIcon).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.ivAdIcon).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                captureView(itemView)
                                showDialog()
                            }
                        })
                    }

                    override fun onFailed(code: Int) {
                        super.onFailed(code)
                    }

                    // Hands the click to AdClickHandler with the item's context cast to Activity,
                    // then records click analytics with the 1-based adapter position.
                    override fun onClick(adData: AdData) {
                        AdClickHandler.handleAdClick(itemView.context as Activity, adData)
                        val position: Int = adapterPosition + 1
                        item?.data?.getBanner()?.adHolder
                        contentViewModel.analyzeHelper.analyzeContentClick(position, item.data, 1, item.data?.getBanner())
                        contentViewModel.analyzeHelper.updateSpmContent("", adapterPosition + 1, null, 1, null)
                    }
                })
                // The ad is shown only into an Activity that is not finishing; otherwise the
                // method returns without showing. Exceptions from show are swallowed, leaving the
                // placeholder in place.
                try {
                    if (context !is Activity || (context as Activity).isFinishing) {
                        return
                    }
                    val activity: Activity = context as Activity
                    adSecondary.show(activity, itemView.findViewById<NativeAdView>(R.id.nativeAdView))
                } catch (e: Exception) {
                    // showing the ad is best effort
                }
                // Returning here skips the destroy below, keeping the secondary ad alive while it
                // is being shown.
                return
            }
        }
        // Destroys the secondary ad only when the holder is explicitly inactive, as after the
        // dialog's report or cooperation actions; an active holder without network keeps its ad.
        if (adSecondary != null && item?.data?.getBanner()?.adHolder?.active == false) {
            adSecondary.destroy()
        }
    }

    /**
     * Submits the stored screenshot path to ChatSendTask and ignores both outcomes. The path comes
     * from captureView's background save and stays null until that save reports success.
     */
    private fun sendBannerAdSnapshoot2Feedback() {
        UseCaseExecutor.getInstance().execute(ChatSendTask(), ChatSendTask.ChatRequest(mHomeBannerAdSnapshootPath), object : UseCase.UseCaseCallback<ChatSendTask.ChatResult?> {
            override fun onSuccess(response: ChatSendTask.ChatResult?) {}

            override fun onError(code: Int?) {}
        })
    }

    /**
     * Draws the view into an RGB_565 bitmap, 2 bytes per pixel with no alpha, and hands it to
     * SnapshotSaveTask; the path is stored only on success, so after a failed save the next tap
     * tries again.
     */
    private fun captureView(view: View) {
        if (!TextUtils.isEmpty(mHomeBannerAdSnapshootPath)) {
            return
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        UseCaseExecutor.getInstance().execute(SnapshotSaveTask(), SnapshotSaveTask.SnapshotRequest(bitmap), object : UseCase.UseCaseCallback<SnapshotSaveTask.SnapshotResult?> {
            override fun onSuccess(response: SnapshotSaveTask.SnapshotResult?) {
                mHomeBannerAdSnapshootPath = response?.getPath2()
            }

            override fun onError(code: Int?) {}
        })
    }

    /**
     * Acts only while the placeholder shows: it asks the primary MixAd to show with no Activity,
     * then logs click analytics with the 1-based layout position. With no primary ad the show is
     * skipped but the analytics still run. Returns true in every case.
     */
    override fun onClickItem(position: Int, entity: BaseItem<ContentModule>?): Boolean {
        if (isShowAppWall) {
            var ad: MixAd? = item?.data?.getBanner()?.adHolder?.primaryMixAd
            ad?.show(null)
            val modulePosition: Int = layoutPosition + 1
            contentViewModel.analyzeHelper.analyzeContentClick(modulePosition, item.data, 1, item.data?.getBanner(), "程序化广告默认图")
            contentViewModel.analyzeHelper.updateSpmContent("", adapterPosition + 1, null, position, null)
            AdAnalytics.logEvent("ad_home_topbanner_appwall_click", ad?.getCurrentPlatform())
        }
        return true
    }

    /**
     * Each bind, including the one from notifyItemChanged on resume, resets the slot through
     * bindViewForBusiness after the base bind.
     */
    override fun bind(position: Int, item: BaseItem<ContentModule>?, payloads: MutableList<Any>?) {
        super.bind(position, item, payloads)
        bindViewForBusiness()
    }

    /**
     * State 1 logs module show and content complete show; state 2 also logs module complete show
     * and content show. Any other value logs nothing but is still stored for later replays. The
     * content label is chosen by isShowAppWall, and in state 2 the content-show call uses a
     * different placeholder label from the complete-show call.
     */
    override fun onModuleShowStateChange(@ModeConstants viewShowState: Int) {
        when (viewShowState) {
            1 -> {
                contentViewModel.analyzeHelper.analyzeModuleShow(layoutPosition + 1, item.data)
                contentViewModel.analyzeHelper.analyzeContentCompleteShow(layoutPosition + 1, item.data, 1, item.data?.getBanner(), if (isShowAppWall) "安卓应用墙" else "程序化广告")
            }
            2 -> {
                contentViewModel.analyzeHelper.analyzeModuleShow(layoutPosition + 1, item.data)
                contentViewModel.analyzeHelper.analyzeModuleCompleteShow(layoutPosition + 1, item.data)
                contentViewModel.analyzeHelper.analyzeContentCompleteShow(layoutPosition + 1, item.data, 1, item.data?.getBanner(), if (isShowAppWall) "安卓应用墙" else "程序化广告")
                contentViewModel.analyzeHelper.analyzeContentShow(layoutPosition + 1, item.data, 1, item.data?.getBanner(), if (isShowAppWall) "程序化广告默认图" else "程序化广告")
            }
        }
        contentRvShowState = viewShowState
    }

}
