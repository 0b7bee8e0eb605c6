/*
 * Runs a paged onboarding screen that steps through BoardingEnum pages in ordinal order, showing a
 * region-specific video, animated title and content text, and an image for each page, and ending
 * on a subscription page. onCreate must run initBottomSize before initView, because the video
 * layout reads FilterDimens.contentWidth, which initBottomSize sets. Videos and billing start only
 * after BoardingViewModel's asiaCountry emits, since getVideoPath picks its folder from
 * LocationUtils.isAsia(). SubscribeViewModel LiveData drive the price text, the restore progress
 * dialog, the result dialogs and the exit to TelriRen11Activity, while canLogSub makes sure an
 * impression is not logged again when the user comes back from an agreement page.
 */
package com.telsatec.fotosweet.sweetselfieplus.filter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import dialog.BaseBindingDialog
import app.beauty.prefs.AppSettings
import app.beauty.prefs.SubscribePrefs
import com.renvozo.global.billing.util.AppContext
import app.toast.ToastUtils
import com.telsatec.fotosweet.sweetselfieplus.xfoto.OneSweet4Activity
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.agreement.AgreementUrls
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ActivityOnBoardingBinding
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.ActivityNavigator
import com.elrovio.util.AppTools
import com.elrovio.util.LocationUtils
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.ResourcesUtils
import com.elrovio.util.ViewUtils
import com.elrovio.util.common.ClickUtils
import com.elrovio.util.gone
import com.elrovio.util.printLog
import com.elrovio.util.show
import com.elrovio.widget.ArUtils
import com.elrovio.widget.dialog.pager.ConfirmDialog
import com.elrovio.widget.dialog.pager.SecondaryClickListener
import com.renvozo.library.device.DeviceUtils
import com.telriren.rolling.TelriRen11Activity
import com.telriren.transition.activity.SubscribeViewModel
import com.telriren.transition.bean.SubPriceInfo
import com.zenralor.arrayone.serviceone.spm.PageTracker
import com.zenralor.arrayone.serviceone.spm.model.PositionModel
import com.zenralor.arrayone.serviceone.spm.util.SharedStringMap

class OneSweet25Activity : BaseActivity() {

    /**
     * Assigned in onCreate before any other method reads it, so every later access assumes
     * setContentView has already run.
     */
    private lateinit var viewBinding: ActivityOnBoardingBinding

    /**
     * Page shown before the current one, used so pageText can animate from the old text to the
     * new; it stays null until the first call to goNext.
     */
    private var previousEnum: BoardingEnum? = null

    /**
     * Filled with every BoardingEnum value in initData; goNext finds the next page here by
     * ordinal.
     */
    private val boardingEnums = ArrayList<BoardingEnum>()

    /**
     * Starts at BodyShape to match the page that initData sets up without animation.
     */
    private var currentEnum: BoardingEnum = BoardingEnum.BodyShape

    private val subViewModel by lazy { ViewModelProvider(this).get(SubscribeViewModel::class.java) }

    private val mViewModel by lazy { ViewModelProvider(this).get(BoardingViewModel::class.java) }

    /**
     * Cleared before an agreement page opens, so the onStart that follows on return skips
     * staticsSubImp once; onStart then sets it back to true.
     */
    private var canLogSub = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        useImmersiveMode(false)
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_on_boarding)
        initBottomSize()
        initView()
        initData()
        initViewModel()
    }

    /**
     * Observers are registered with this activity as lifecycle owner, so they stop when it is
     * destroyed.
     */
    private fun initViewModel() {
        subViewModel.apply {
            priceLiveData.observe(this@OneSweet25Activity, Observer {
                it?.run {
                    setSubPrice(this)
                }
            })
            subscribedLiveData.observe(this@OneSweet25Activity, Observer {
                // A subscription result leaves the screen only when isPurchaseStarted() reports
                // true.
                if (isPurchaseStarted()) {
                    goHome()
                }
            })
            toastLiveData.observe(this@OneSweet25Activity, Observer {
                ToastUtils.showShortFormatted2(it)
            })
            restoringLiveData.observe(this@OneSweet25Activity, Observer { restoring ->
                if (restoring == true) {
                    showWaitingDialog()
                } else {
                    dismissWaitingDialog()
                }
            })
            purchaseStateLiveData.observe(this@OneSweet25Activity, Observer {
                showCustomDialog(it)
            })
            // This source is the fallback value in staticsSubImp and is also part of the
            // restore-failure feedback text.
            source = "OnboardingPage"
            setSkipRefresh(true)
        }
        mViewModel.locate()
        // The first video starts and billing begins only once the location result arrives, so that
        // getVideoPath can choose the right folder.
        mViewModel.asiaCountry.observe(this, Observer {
            viewBinding.videoView.start(getVideoPath(currentEnum))
            subViewModel.startBilling(true)
        })
    }

    private fun initView() {
        viewBinding.apply {
            flNext.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Drops repeated taps so that one tap cannot start two purchases or skip two
                    // pages.
                    if (ClickUtils.isFastClick()) return
                    // tvSub is only made visible on the Subscribe page once a price is known, so
                    // at that point the button buys plan 2 instead of moving on.
                    if (tvSub.visibility == View.VISIBLE) {
                        subViewModel.apply {
                            plan = 2
                            purchase(this@OneSweet25Activity)
                        }
                    } else {
                        goNext()
                    }
                }
            })
            flNext.setOnTouchListener(object : View.OnTouchListener {
                // Only dims the button while it is pressed; returning false lets the click
                // listener still get the event.
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        flNext.alpha = 0.8f
                    } else if (event.action == MotionEvent.ACTION_UP) {
                        flNext.alpha = 1.0f
                    }
                    return false
                }
            })
            videoView.run {
                //670*1000
                val height = DeviceUtils.getScreenMinSide() * 1000 / 670
                ViewUtils.setHeight(videoView, height)
                // Centres the video in the height left above the bottom content. For example, with
                // a max side of 2340, contentWidth 789 and a height of 1611: (2340 - 789 - 1611) /
                // 2 = -30.
                val topMargin =
                    (DeviceUtils.getScreenMaxSide() - FilterDimens.contentWidth - height) / 2
                // Only a negative result is applied, which pulls the video up; when there is spare
                // room the layout's own margin is kept.
                if (topMargin < 0) {
                    ViewUtils.setTopMargin(videoView, topMargin)
                }
            }

            skipText.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Restore progress and its result come back through restoringLiveData and
                    // purchaseStateLiveData.
                    subViewModel.restorePurchases()
                }
            })
            nextText.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Stops the impression from being logged again when the user returns from the
                    // privacy page.
                    canLogSub = false
                    val intent = Intent(this@OneSweet25Activity, OneSweet4Activity::class.java)
                    intent.putExtra("url", AgreementUrls.getPrivacyUrl())
                    startActivity(intent)
                }
            })
            hintText.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Same as for the privacy link: no impression is logged again on return.
                    canLogSub = false
                    val intent = Intent(this@OneSweet25Activity, OneSweet4Activity::class.java)
                    intent.putExtra("url", AgreementUrls.getAgreementsUrl())
                    startActivity(intent)
                }
            })
            ivClose.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    goHome()
                }
            })
        }
    }

    private fun initData() {
        // Fills the format placeholder with the literal "7".
        val primaryText = String.format(ResourcesUtils.getString(R.string.free_use_7_day), "7")
        viewBinding.tvSub.text = primaryText
        // Every enum value is added, so the pages follow declaration order.
        boardingEnums.addAll(BoardingEnum.values())
        viewBinding.pageText.initText(BoardingEnum.BodyShape.title, BoardingEnum.BodyShape.content)
        viewBinding.imageTransformView.setShowImage(BoardingEnum.BodyShape.drawableId)
    }

    /**
     * Sets the bottom panel size from the screen shape and FilterDimens.getMaxLineCount(), then
     * stores it in FilterDimens for the video layout in initView.
     */
    private fun initBottomSize() {
        val lineCount = FilterDimens.getMaxLineCount()
        val contentHeight: Int
        // Ultra-wide screens always get 310dp, whatever the line count.
        if (DeviceUtils.isUltraWideScreen()) {
            contentHeight = DeviceUtils.dipToPx(310f)
        } else {
            when (lineCount) {
                1 -> {
                    contentHeight = DeviceUtils.dipToPx(242f)
                }

                2 -> {
                    contentHeight = DeviceUtils.dipToPx(263f)
                }

                else -> {
                    contentHeight = DeviceUtils.dipToPx(280f)
                }
            }
        }

        // Adds half the card width, for example 789 + 300 / 2 = 939 px.
        val boardHeight = contentHeight + FilterDimens.cardWidth / 2

        FilterDimens.contentWidth = contentHeight
        FilterDimens.boardOffset = boardHeight

        ViewUtils.setHeight(viewBinding.adContainer, boardHeight)
    }

    /**
     * Moves to the next page, runs its transition animations, and on the Subscribe page also shows
     * the paywall controls and logs the page.
     */
    private fun goNext() {
        // The subscription page has no next page, and tapping there is handled as a purchase
        // anyway.
        if (currentEnum == BoardingEnum.Subscribe) {
            return
        }
        // Users who already have a purchase leave from FantasySky and never see the subscription
        // page.
        if (currentEnum == BoardingEnum.FantasySky && SubscribePrefs.isPurchaseApp()) {
            goHome()
            return
        }
        val next = boardingEnums.find { it.ordinal == currentEnum.ordinal + 1 }
        // Set before the null check, so if no page with the next ordinal exists, only previousEnum
        // changes and nothing on screen is updated.
        previousEnum = currentEnum

        next?.run {
            currentEnum = this
            if (this == BoardingEnum.Subscribe) {
                viewBinding.run {
                    llBottom.show()
                    tvNext.gone()
                    // With no price text yet, rlv is shown; setSubPrice swaps it for the price
                    // views when the price arrives while this page is showing.
                    if (TextUtils.isEmpty(tvSubPrice.text)) {
                        rlv.show()
                    } else {
                        tvSubPrice.show()
                        tvSub.show()
                    }
                }
                // The close button appears one second after the page opens and fades in over 200
                // ms; the finishing check keeps the delayed task from touching views of a closed
                // activity.
                MainThreadHelper.postDelayedToMain(Runnable {
                    if (AppTools.isContextFinishing(this@OneSweet25Activity)) return@Runnable
                    viewBinding.run {
                        ivClose.show()
                        ViewUtils.fadeIn(ivClose, 200L)
                    }
                }, 1000L)
                staticsSubImp()
                // Written just before it is read back, so source_click_position is always
                // attached; source_feature_content is added only if some other code has set it.
                SharedStringMap.put("source_click_position", "点击入口")
                val positionModel = PositionModel()
                positionModel.pageId = OneSweet25Activity::class.java.simpleName
                positionModel.ref = this@OneSweet25Activity
                // Page id for the subscription step, as opposed to "1008" sent by trackPage for
                // the screen as a whole.
                positionModel.page = "1008_01"
                val clickPosition1 = SharedStringMap.get("source_click_position")
                val clickPosition2 = SharedStringMap.get("source_feature_content")
                if (!TextUtils.isEmpty(clickPosition1)) {
                    positionModel.putExtra("source_click_position", clickPosition1)
                }
                if (!TextUtils.isEmpty(clickPosition2)) {
                    positionModel.putExtra("source_feature_content", clickPosition2)
                }
                PageTracker.getInstance().onPageEnter(positionModel)
            }
            viewBinding.run {
                videoView.start(getVideoPath(currentEnum))
                pageText.setCurrentText(currentEnum.title, currentEnum.content)
                // Skipped while previousEnum is null; after goNext has run, it holds the page that
                // was just left.
                previousEnum?.run {
                    pageText.setLastText(this.title, this.content)
                }
                pageText.playAnimation()
                imageTransformView.setImageWithAnim(currentEnum.drawableId)
            }
        }
    }

    /**
     * Releases the video player after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewBinding.videoView.release()
    }

    override fun onPause() {
        super.onPause()
        viewBinding.run {
            // Pauses or resumes only when the player reports these particular state values; in any
            // other state it is left alone.
            if (videoView.currentState == 2) {
                videoView.pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewBinding.run {
            if (videoView.currentState == 3) {
                videoView.resume()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // On return from an agreement page, canLogSub is still false at this point, so nothing is
        // logged; it is reset just after.
        staticsSubImp()
        if (!canLogSub) canLogSub = true
    }

    /**
     * Logs subscription impressions only while the Subscribe page is showing. For example, sources
     * ["a", "b"] log two vip_page_imp events and one sub_page_imp; null or empty sources log a
     * single vip_page_imp with source.
     */
    private fun staticsSubImp() {
        if (canLogSub && currentEnum == BoardingEnum.Subscribe) {
            val sources = subViewModel.sources
            if (sources != null && sources.isNotEmpty()) {
                for (source in sources) {
                    AnalyticsAgent2.logEventWithParam("vip_page_imp", "来源", source)
                }
            } else {
                AnalyticsAgent2.logEventWithParam(
                    "vip_page_imp",
                    "来源",
                    subViewModel.source,
                )
            }
            AnalyticsAgent2.logEventSimple("sub_page_imp")
        }
    }

    override fun trackPage() {
        val model = PositionModel()
        model.pageId = OneSweet25Activity::class.java.simpleName
        model.ref = this@OneSweet25Activity
        model.page = "1008"
        PageTracker.getInstance().onPageEnter(model)
    }

    override fun shouldSkipResume(): Boolean {
        return true
    }

    /**
     * Empty prices are ignored, so rlv stays on screen until a valid price arrives.
     */
    private fun setSubPrice(priceInfo: SubPriceInfo) {
        if (!priceInfo.isPriceEmpty()) {
            val oneYearPrice = priceInfo.getYearlyPrice()
            // The yearly price is split over 12 months to give the per-month figure.
            val fivePrice = subViewModel.formatDividedPrice(oneYearPrice, 12)
            var format = ResourcesUtils.getString(R.string.sub_year_per_month_price);
            format = String.format(
                format,
                fivePrice
            )
            viewBinding.tvSubPrice.text = format
            // On earlier pages the text is only stored; goNext shows it once the Subscribe page
            // opens.
            if (currentEnum == BoardingEnum.Subscribe) {
                viewBinding.rlv.gone()
                viewBinding.tvSubPrice.show()
                viewBinding.tvSub.show()
            }
        }
    }

    /**
     * Builds a relative path from the region folder plus a per-page file name; the when covers
     * every enum value, so it needs no else branch.
     */
    private fun getVideoPath(boardingEnum: BoardingEnum): String {
        val path = if (LocationUtils.isAsia()) "onboarding/asia/" else "onboarding/euro/"
        val name = when (boardingEnum) {
            BoardingEnum.BodyShape -> {
                "body_shape.mp4"
            }

            BoardingEnum.EliminationPen -> {
                "elimination_pen.mp4"
            }

            BoardingEnum.FantasySky -> {
                "fantasy_sky.mp4"
            }

            BoardingEnum.Subscribe -> {
                "subscribe.mp4"
            }
        }
        printLog("getVideoPath = $path$name", "yyj")
        return "$path$name"
    }

    /**
     * Listeners are released on every finish, including the one inside goHome.
     */
    override fun finish() {
        super.finish()
        subViewModel.releaseListeners()
    }

    /**
     * Does not call super, so Back does nothing on the onboarding pages and leaves only from the
     * subscription page.
     */
    override fun onBackPressed() {
        if (currentEnum == BoardingEnum.Subscribe) {
            goHome()
        }
    }

    /**
     * Opens TelriRen11Activity, closes this screen and slides it out downward.
     */
    private fun goHome() {
        val i = Intent(this, TelriRen11Activity::class.java).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
        }
        startActivity(i)
        finish()
        overridePendingTransition(0, R.anim.slide_out_to_bottom)
    }

    /**
     * Only dismisses the dialog; used for the partial-restore result.
     */
    private object DismissCallback : SecondaryClickListener {
        override fun onClick(dialog: BaseBindingDialog<*>) {
            dialog.dismiss()
        }
    }

    /**
     * Maps a purchase-state code to its result dialog; codes other than 0, 2, 3, 4 and 5 show
     * nothing.
     */
    private fun showCustomDialog(title: Int) {
        when (title) {
            0, 4 -> {
                // The dialog with a feedback action appears only when the user protocol is agreed
                // and ArUtils.isPayAr is false; otherwise a plain toast is shown.
                if (AppSettings.isUserProtocolAgreed(AppContext.getContext()) &&
                    !ArUtils.isPayAr(AppContext.getContext())
                ) {
                    ConfirmDialog.show3(
                        ResourcesUtils.getString(R.string.purchase_restore_failed),
                        ResourcesUtils.getString(R.string.solve_now),
                        object : SecondaryClickListener {
                            override fun onClick(dialog: BaseBindingDialog<*>) {
                                // The feedback entry is tagged with the subscription source set in
                                // initViewModel.
                                ActivityNavigator.openRestoreFailureFeedback(
                                    this@OneSweet25Activity,
                                    "订阅：${subViewModel.source}"
                                )
                                dialog.dismiss()
                            }
                        },
                        false
                    )
                } else {
                    ToastUtils.showShortFormatted2(ResourcesUtils.getString(R.string.purchase_restore_failed))
                }
            }


            2 -> {
                ConfirmDialog.show3(
                    getString(R.string.half_restored),
                    getString(R.string.dialog_confirm),
                    DismissCallback,
                    true
                )
            }

            3 -> {
                ConfirmDialog.show3(
                    getString(R.string.restored),
                    getString(R.string.dialog_confirm),
                    object : SecondaryClickListener {
                        override fun onClick(dialog: BaseBindingDialog<*>) {
                            dialog.dismiss()
                            // A successful restore closes the dialog and leaves onboarding.
                            goHome()
                        }
                    },
                    false
                )
            }

            5 -> {
                ConfirmDialog.show3(
                    getString(R.string.not_subs_no_restore),
                    getString(R.string.dialog_confirm),
                    DismissCallbackAlt,
                    true
                )
            }

            else -> {
            }
        }
    }

    /**
     * Only dismisses the dialog, just like DismissCallback; used for the not-subscribed result.
     */
    private object DismissCallbackAlt : SecondaryClickListener {
        override fun onClick(dialog: BaseBindingDialog<*>) {
            dialog.dismiss()
        }
    }
}
