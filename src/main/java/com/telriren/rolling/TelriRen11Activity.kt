/*
 * Runs the home screen: it shows a list of content modules, a floating subscription bar with a
 * discount countdown, a queue of startup dialogs, and a second set of buttons found by resource
 * name. onCreate must call the steps in a fixed order. initBinding sets the content view and
 * inflates the floating-bar binding, but only for users without a purchase while the subscription
 * switch is on. initHomeContentRV then builds AdsorbentController from that binding, and
 * initViewModel wires the LiveData observers that fill the adapter and drive the countdown.
 * initView must run before actionView. The activity keeps the floating-bar binding, its controller
 * and a single CountDownTimer, and all of them are null-checked because the bar may not exist.
 */
package com.telriren.rolling

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.beauty.prefs.AppSettings
import app.beauty.prefs.ArMaterialConfig
import app.beauty.prefs.SubscribePrefs
import com.renvozo.global.billing.util.AppContext
import app.toast.ViewStyler
import com.telsatec.fotosweet.sweetselfieplus.androidfoto.OneSweet24Activity
import com.telsatec.fotosweet.sweetselfieplus.screenx.OneSweet9Activity
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.HomeActionLog
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ActivityNewHomeBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.AdsorbentLayoutBinding
import com.elrovio.beautyfilter.NewBeautyFilterManager
import com.elrovio.camera.HomeOptimizeTimer
import com.elrovio.camera.PerformanceLogger
import com.elrovio.camera.ardata.ArMaterialRequestTask
import com.elrovio.push.bean.PushItem as InnerPushBean
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.statistics.AppsFlyerController
import com.elrovio.statistics.StatisticsReporter
import com.elrovio.util.ActivityNavigator
import com.elrovio.util.ActivityTransitions
import com.elrovio.util.AppTools
import com.elrovio.util.ExitHelper
import com.elrovio.util.GlideProxy
import com.elrovio.util.LanguageUtils
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.TimeFormatUtils
import com.elrovio.util.TimeLog
import com.elrovio.util.ViewUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.util.common.BaseCallback2
import com.elrovio.util.notch.NotchManager
import com.elrovio.widget.recycler.AdapterDataBuilder
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.renvozo.library.camera.statistics.event.ApmEventReporter
import com.renvozo.library.device.DeviceUtils
import com.renvozo.library.util.Debug.Debug
import com.telriren.overlay.TelriRen3Activity
import com.telriren.rolling.banner.HomeAppWallModuleVH
import com.telriren.rolling.banner.HomeBannerAdModuleVH
import com.telriren.rolling.banner.HomeBannerModuleVH
import com.telriren.rolling.banner.HomeSlideShowModuleVH
import com.telriren.rolling.banner.HomeSmallBannerAdVH
import com.telriren.rolling.banner.HomeSubscribeModuleVH
import com.telriren.rolling.entity.ContentModule
import com.telriren.rolling.entity.HomeContentEntity as HomeContent
import com.telriren.rolling.dialog.BetaController
import com.telriren.rolling.dialog.ControllerChain
import com.telriren.rolling.dialog.FeedBackController
import com.telriren.rolling.dialog.InPushDialogController
import com.telriren.rolling.dialog.NoMemoryController as NoMemoryDialogController
import com.telriren.rolling.dialog.OutPushDialogController
import com.telriren.rolling.dialog.PermissionController
import com.telriren.rolling.dialog.ProtocolController
import com.telriren.rolling.dialog.UserDataPrivacyController
import com.telriren.rolling.dialog.VideoSaveController
import com.telriren.rolling.material.HomeAr2ModuleVH
import com.telriren.rolling.material.HomeArModuleVH
import com.telriren.rolling.material.HomeFilter2ModuleVH
import com.telriren.rolling.material.HomeFilterModuleVH
import com.telriren.transition.SubUserType
import com.telriren.transition.activity.TelriRen2Activity
import com.telriren.transition.activity.SubscribeViewModel
import com.telriren.transition.bean.SubPriceInfo
import com.telriren.transition.bean.subsconfig.Config
import com.telriren.transition.pro.SubsConfigManager
import com.telriren.twocamera.onefoto.TelriRen14Activity
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.SubscribeInfo
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.look.LookMaterialRepository
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupMaterialRepository
import com.zenralor.arrayone.serviceone.spm.PageTracker
import com.zenralor.arrayone.serviceone.spm.model.PositionModel
import com.zenralor.arrayone.serviceone.spm.util.SharedStringMap
import com.zenralor.sweetphoto.plusone.FeedbackConfigRepository
import com.fentelio.camera.dialog.BackDialog
import com.fentelio.camera.loading.Data
import com.fentelio.camera.premium.DialogRemoveAds
import com.fentelio.camera.premium.PremiumActivity
import com.fentelio.camera.utils.Action
import com.fentelio.camera.utils.MFind
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements View.OnClickListener only for the six buttons that initView looks up, and onClick
 * tells them apart by reference.
 */
class TelriRen11Activity : BaseActivity(), View.OnClickListener {
    /**
     * These six buttons stay null until initView resolves them by name, and actionView
     * dereferences them with !!, so initView must run first.
     */
    private var btnGallery: RelativeLayout? = null
    private var btnCamera: ImageButton? =null
    private var btnPremium: ImageButton? = null
    private var btnSetting: RelativeLayout?=null
    private var btnRemoveAds: RelativeLayout?=null
    private var btnMoreApp: RelativeLayout?=null

    /**
     * Set in initBinding; reading it before onCreate reaches initBinding throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: ActivityNewHomeBinding
    /**
     * Both view models are assigned in initViewModel, which onCreate calls after initBinding.
     */
    private lateinit var viewModel: NewHomeViewModel
    private lateinit var contentViewModel: NewHomeContentViewModel
    private lateinit var homeAnimateHelper: HomeAnimateHelper


    /**
     * Set by onClickMiniApp and cleared in the next onPause, so the ad teardown there runs once
     * per visit to the mini app screen.
     */
    private var isGoMini = false
    /**
     * Set when onKeyDown shows BackDialog and cleared again in onStart.
     */
    private var mKeyDown = false
    /**
     * Created in initHomeContentRV only when adsorbentViewBinding exists, so it stays null for
     * purchased users or when the subscription switch is off, and every use goes through ?.
     */
    private var adsorbentController: AdsorbentController? = null
    private var adsorbentViewBinding: AdsorbentLayoutBinding? = null

    /**
     * Holds at most one running countdown: startCountDown cancels the previous one before it
     * starts a new one, and onDestroy cancels it.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Items are replaced wholesale from refreshContentEvent, and each ContentModule becomes a
     * BaseItem that carries its view holder class.
     */
    private val contentAdapter = BaseRecyclerViewAdapter(this)
    private var contentLayoutManager = TopScrollLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    /**
     * ContentModuleBinder is registered on this builder in initViewModel, before any content can
     * arrive; every refresh then runs add(...).build() again.
     */
    private val adapterDataBuilder = AdapterDataBuilder()


    // 弹窗控制链
    private val controllerChain = ControllerChain()

    /**
     * Restarted in onResume and read in onPause, so the reported "home_page_time" covers one
     * visible period.
     */
    private val homeTimeLog = TimeLog.create()
    private var onLayoutChangeListener: View.OnLayoutChangeListener? = null
    /**
     * Lazy, so the ViewModelProvider lookup happens on first use in initViewModel, after the
     * activity has been created.
     */
    private val subscribeViewModelDelegate by lazy { ViewModelProvider(this).get(SubscribeViewModel::class.java) }
    private val subscribeViewModel: SubscribeViewModel get() = subscribeViewModelDelegate

    var TAG = "ThreadExecutor"

    /**
     * 刷新小应用数量提示和红点
     */
    private fun refreshMiniApp() {
        // With the count display off, the count label is hidden and the red point shows if at
        // least one of the listed names is marked new; the loop stops at the first hit. For
        // example, if only "GroupPhoto" is new, the dot is visible. With the count display on, the
        // label shows the fixed text 10.
        if (!AppSettings.isShowMiniAppCount()) {
            viewBinding.tvMiniAppMessage.visibility = View.GONE
            var isAllApp = false
            val appList = arrayOf("EasyEditor", "ColorPlus", "PhotoRestore", "NightPhoto", "RemovePeople", "RemoveBackground", "GroupPhoto", "TravelPlus", "IPStore", "HandoverMode")
            for (appName in appList) {
                val isNew = AppSettings.isMiniAppNew(appName)
                if(isNew){
                    isAllApp = true
                    break;
                }
            }

            if (isAllApp) {
                viewBinding.miniappRedPoint.visibility = View.VISIBLE
            } else {
                viewBinding.miniappRedPoint.visibility = View.GONE
            }
        } else {
            viewBinding.tvMiniAppMessage.visibility = View.VISIBLE
            viewBinding.tvMiniAppMessage.setText(10.toString())
        }
    }

    /**
     * Used by onBackPressed when the list has scrolled away from the top.
     */
    private fun scrollToTop() {
        // 平滑滚动到顶部
        viewBinding.rvContent.smoothScrollToPosition(0)
    }

    /**
     * 更新底部布局适用于相应类型用户
     */
    private fun updateBottomLayout() {
        // For users without a purchase while the switch is on, the list gets 150dp of bottom
        // padding to leave room for the floating bar. Otherwise it gets 110dp and the bar is
        // marked hidden. This runs from onResume, on each content refresh and whenever the
        // subscribed state changes.
        if (!SubscribePrefs.isPurchaseApp() && SubscribePrefs.isSubSwitchOn()) {
            viewBinding.rvContent.setPadding(0, 0, 0, DeviceUtils.dipToPx(150f))
            // The bar becomes visible only if the entrance flag is on or the network is up, and
            // the controller is missing or has a position other than -1; in every other case
            // control falls through to the gone() call below.
            if (SubscribePrefs.isSubsEntranceOn() || com.renvozo.library.k.h.NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
                // A local copy of the field allows a smart cast to a non-null controller.
                val adsorbentController = adsorbentController
                if (adsorbentController == null || adsorbentController.adsorbentPosition != -1) {
                    adsorbentViewBinding?.root?.let { ViewUtils2.visible(it) }
                    return
                }
            }
            adsorbentViewBinding?.root?.let { ViewUtils2.gone(it) }
        } else {
            viewBinding.rvContent.setPadding(0, 0, 0, DeviceUtils.dipToPx(110f))
            // A position of -1 also keeps the bar gone in the first branch on a later call, as
            // long as the controller keeps that value.
            adsorbentController?.adsorbentPosition = -1
            adsorbentViewBinding?.root?.let { ViewUtils2.gone(it) }
        }
    }

    private fun onClickAlbum() {
        // Starts the filter data pull if it has not happened yet, so the data may be ready when
        // the next screen needs it.
        if (!NewBeautyFilterManager.getInstance().isPulled()) {
            NewBeautyFilterManager.getInstance().pullOnlineData()
        }

        viewModel.onClickAlbum()
        // The label copies its parent's pressed state only while HomeAnimateHelper reports the
        // scale state.
        viewBinding.tvGoAlbum.isDuplicateParentStateEnabled = homeAnimateHelper.isScaleState
        val intent = Intent(this, TelriRen3Activity::class.java)
        // Uses the same extras as the gallery branch of onClick, so the next screen sees both
        // launches as coming from home.
        intent.putExtra(FROM_HOME_EXTRA_KEY, true)
        intent.putExtra("EXTRA_FROM", 4)
        startActivity(intent)
        ActivityTransitions.pushUpTransition(this)
        AnalyticsAgent2.logEventSimple("home_clk_beautify")
    }

    /**
     * Sizes the countdown frame to the text width plus 9dp. Before layout, the TextView width is
     * 0, so the text is measured with its paint instead. For example, text measuring 80px at
     * density 2 gives 80 + 18 = 98px.
     */
    private fun updateCountDownViewBg() {
        if (adsorbentViewBinding != null) {
            if (adsorbentViewBinding!!.tvCountDown.width > 0) {
                ViewUtils.setWidth(adsorbentViewBinding!!.flCountDown, adsorbentViewBinding!!.tvCountDown.width + DeviceUtils.dipToPx(9f))
            } else if (adsorbentViewBinding!!.tvCountDown.text != null && adsorbentViewBinding!!.tvCountDown.text.length != 0) {
                ViewUtils.setWidth(adsorbentViewBinding!!.flCountDown, (adsorbentViewBinding!!.tvCountDown.paint.measureText(adsorbentViewBinding!!.tvCountDown.text.toString()) + DeviceUtils.dipToPx(9f)).toInt())
            }
            val countDownLayout = adsorbentViewBinding!!.flCountDown
            // The expanded color is used only when a controller exists and the bar is not
            // adsorbed; the collapsed color covers the adsorbed state and the case with no
            // controller. All corner radii are 6.
            if (adsorbentController != null && !adsorbentController!!.isAdsorbent) {
                ViewStyler.setRoundBackground(countDownLayout, 0, resources.getColor(R.color.sh_countdown_expanded), 0f, resources.getColor(R.color.transparent), 6f, 6f, 6f, 6f, 6f)
            } else {
                ViewStyler.setRoundBackground(countDownLayout, 0, resources.getColor(R.color.sh_countdown_collapsed), 0f, resources.getColor(R.color.transparent), 6f, 6f, 6f, 6f, 6f)
            }
        }
    }

    //刘海屏适配
    private fun adaptFullScreenDevice() {
        // On tall screens the logo moves down 29dp and the header grows from 78dp to 98dp;
        // otherwise the margin is reset to 0, so repeated calls stay consistent.
        if (DeviceUtils.isTallScreen()) { //刘海屏
            ViewUtils.setTopMargin(viewBinding.ivHomeLogo, DeviceUtils.dipToPx(29F))
            ViewUtils.setHeight(viewBinding.vHeader, DeviceUtils.dipToPx(98f))
        } else {
            ViewUtils.setTopMargin(viewBinding.ivHomeLogo, 0)
            ViewUtils.setHeight(viewBinding.vHeader, DeviceUtils.dipToPx(78f))
        }
    }

    /**
     * Passes the currently visible list items to ModuleShowStateListener, which forwards each
     * index to home module view holders. It is called on every scroll, after each content refresh
     * and on resume.
     */
    private fun setContentVisibilityListener(){
        viewBinding.rvContent.let {
            ViewUtils2.dispatchVisibleItems(it,false,ModuleShowStateListener.instance)
        }
    }

    private fun initHomePageDialog(){
        // The chain receives the controllers in exactly this order. LiveData delivers nothing
        // before onStart, so inner push controllers from initViewModel's observer are always
        // appended after these eight.
        controllerChain.addController(PermissionController(this))
        controllerChain.addController(UserDataPrivacyController(this))
        controllerChain.addController(ProtocolController(this))
        controllerChain.addController(BetaController(this))
        controllerChain.addController(OutPushDialogController(this))
        controllerChain.addController(VideoSaveController(this))
        controllerChain.addController(FeedBackController(this))
        controllerChain.addController(NoMemoryDialogController(this))
    }

    private fun initBinding() {
        // These online loads start before the content view is set, so they run in parallel with
        // building the screen.
        LookMaterialRepository.loadOnlineData()
        MakeupMaterialRepository.loadOnlineData()

        FeedbackConfigRepository.loadConfig();

        // The stored subscribe title and subtitle are reset to empty every time this activity is
        // created.
        SubscribePrefs.setSubscribeTitle("")
        SubscribePrefs.setSubscribeSubtitle("")

        // Every viewBinding access below, and HomeAnimateHelper, depends on this call having set
        // the layout.
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_new_home)

        homeAnimateHelper = HomeAnimateHelper(viewBinding)

        //刘海屏适配
        adaptFullScreenDevice()

        // The listener is created once and kept in a field, so onDestroy can remove the same
        // instance it added here.
        if (this.onLayoutChangeListener == null) {
            onLayoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                DeviceUtils.dipToPx(window.decorView.height.toFloat())
            }
        }
        viewBinding.rlHeader.addOnLayoutChangeListener(onLayoutChangeListener)

        // Uses the same purchase and switch test as updateBottomLayout. The bar is inflated
        // without a parent, and AdsorbentController receives it together with rrlAdsort in
        // initHomeContentRV.
        if (!SubscribePrefs.isPurchaseApp() && SubscribePrefs.isSubSwitchOn()) {
            adsorbentViewBinding = DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.adsorbent_layout,
                    null, false
            )
        }
        // Must come after the floating-bar inflation, because initHomeContentRV creates
        // adsorbentController only when that binding exists.
        initHomeContentRV()

        //设置
        viewBinding.tvSetting.setOnClickListener { v: View? ->
            StatisticsReporter.logEvent(this@TelriRen11Activity, "Home Setting Click")
            AnalyticsAgent2.logEventWithParam("homesetting", "界面", "首页02")

            // 打开设置
            val intent = Intent(this@TelriRen11Activity, OneSweet9Activity::class.java)
            startActivity(intent)
        }
        //悬浮
        adsorbentViewBinding?.root?.setOnClickListener { v: View? ->
            var inString = "首页默认订阅入口"
            // The source label is the first string by default and the second one when the
            // controller reports the adsorbed state. The same label is both stored under
            // "source_click_position" and passed to the launch.
            if(adsorbentController!=null&&adsorbentController!!.isAdsorbent){
                inString = "首页悬浮icon订阅入口"

            }
            SharedStringMap.put("source_click_position",inString)
            TelriRen2Activity.launch(this@TelriRen11Activity, inString)
        }

        //小程序
        viewBinding.btnGoMini.setOnClickListener { v: View? -> onClickMiniApp() }
        //相机
        viewBinding.btnGoCamera.setOnClickListener { v: View? -> onClickCamera() }

        //相册
        viewBinding.btnGoAlbum.setOnClickListener { v: View? -> onClickAlbum() }

        // takeIf makes the logo clickable only in legacy mode; the click opens the camera with a
        // WebEntity built from the fixed URI.
        viewBinding.ivHomeLogo.takeIf { AppTools.isLegacyMode() }?.setOnClickListener{
            val uri: Uri = Uri.parse("beautyplus://1?mode=101&&effect=114&id=1ELS00000003")
            val entity = WebEntity.generateWebEntity(uri)
            ActivityNavigator.openCameraWithEntityTracked(this@TelriRen11Activity, entity)
        }

        // toInt turns the 0xFF... ARGB literal, which is a Long in Kotlin, into the signed Int
        // color that the API expects.
        viewBinding.srlRoot.setColorSchemeColors(0xFFFB5986.toInt())
        // A pull only starts the online load; the spinner stops in the refreshContentEvent or
        // refreshFailEvent observer.
        viewBinding.srlRoot.setOnRefreshListener {
            contentViewModel.homeContentRepository.loadOnlineHomeContent()
        }
        // The beta logo appears only in test mode and is never hidden again here.
        if (AppTools.isTestMode()) {
            viewBinding.ivHomeLogoBeta.visibility = View.VISIBLE
            viewBinding.ivHomeLogoBeta.setImageResource(R.drawable.icon_logo_beta)
        }
    }

    private fun initHomeContentRV() {
        val recyclerView: RecyclerView = viewBinding.rvContent
        recyclerView.adapter = contentAdapter
        recyclerView.layoutManager = contentLayoutManager
        // Only the item at adapter position 0 can get a top gap: none if its module type is 1,
        // otherwise HomeDimens.firstModuleTop(). Every item gets moduleSpacing() at the bottom.
        // For example, a first module of type 2 gets the first-module top gap, while one of type 1
        // starts flush.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val childViewHolder = parent.getChildViewHolder(view)
                if (childViewHolder != null) {
                    // During animations adapterPosition can be RecyclerView.NO_POSITION (-1),
                    // which takes the zero-top branch.
                    val adapterPosition = childViewHolder.adapterPosition
                    if (adapterPosition != 0) {
                        outRect.top = 0
                    } else {
                        // 首个模块的顶部间距取决于模块类型
                        val module = contentAdapter.getData(adapterPosition) as? ContentModule
                        // If the first item is not a ContentModule, outRect.top keeps the value it
                        // arrived with.
                        if (module != null) {
                            val type = module.type
                            if (type == null || type != 1) {
                                outRect.top = HomeDimens.firstModuleTop()
                            } else {
                                outRect.top = 0
                            }
                        }
                    }
                }
                outRect.bottom = HomeDimens.moduleSpacing()
            }
        })
        // Every scroll event sends the visibility dispatch again and lets HomeAnimateHelper react
        // to the new offset.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                setContentVisibilityListener()
                homeAnimateHelper.onHomeContentScrollChange(recyclerView)
            }
        })
        // The controller is also a scroll listener, so the floating bar follows the list scroll.
        adsorbentViewBinding?.let {
            adsorbentController = AdsorbentController(viewBinding.rrlAdsort, it, 2)
            recyclerView.addOnScrollListener(adsorbentController!!)
        }
        // With a view cache of 0, off-screen holders go straight to the pool. The pool limit is
        // raised to 10 for the five heavy module types. The keys are class hashCodes because
        // ContentModuleBinder uses those as view types.
        recyclerView.setItemViewCacheSize(0)
        recyclerView.recycledViewPool.setMaxRecycledViews(HomeArModuleVH::class.java.hashCode(), 10)
        recyclerView.recycledViewPool.setMaxRecycledViews(HomeAr2ModuleVH::class.java.hashCode(), 10)
        recyclerView.recycledViewPool.setMaxRecycledViews(HomeFilterModuleVH::class.java.hashCode(), 10)
        recyclerView.recycledViewPool.setMaxRecycledViews(HomeFilter2ModuleVH::class.java.hashCode(), 10)
        recyclerView.recycledViewPool.setMaxRecycledViews(HomeBannerModuleVH::class.java.hashCode(), 10)
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }


    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(NewHomeViewModel::class.java)
        contentViewModel = ViewModelProvider(this).get(NewHomeContentViewModel::class.java)
        // Both view models observe this activity's lifecycle events.
        lifecycle.addObserver(viewModel)
        lifecycle.addObserver(contentViewModel)
        adapterDataBuilder.register(ContentModule::class.java, ContentModuleBinder.instance)
        // First the floating bar layout is recomputed. A non-empty module list replaces the
        // adapter data, and the visibility dispatch is posted so it runs after layout; a null or
        // empty list leaves the old items. Any non-null content stops the spinner and applies the
        // logo and header colors.
        contentViewModel.refreshContentEvent.observe(this, Observer { content: HomeContent? ->
            updateBottomLayout()
            if (content != null && content.modules != null) {
                val data = content.modules
                if (data != null && !data.isEmpty()) {
                    contentViewModel.analyzeHelper.resetAnalyze()
                    contentAdapter.setItems(adapterDataBuilder.add(content.modules).build(),false)
                    MainThreadHelper.postToMain(Runnable { setContentVisibilityListener() })
                }
            }
            if (content != null) {
                viewBinding.srlRoot.isRefreshing = false
                GlideProxy.with(this@TelriRen11Activity)
                        .load(content.logoNew)
                        .placeHolder(R.drawable.new_home_beautyplus_logo)
                        .into(viewBinding.ivHomeLogo)
                // A null logoColor or backgroundColor falls back to white.
                viewBinding.tvSetting.setTextColor(if(content.logoColor==null) android.graphics.Color.WHITE else ViewUtils2.parseColor(content.logoColor!!))

                viewBinding.rlHeader.setBackgroundColor(if(content.backgroundColor==null) android.graphics.Color.WHITE else ViewUtils2.parseColor(content.backgroundColor!!))
            }
        })
        // A failed refresh only stops the spinner and keeps the current list.
        contentViewModel.refreshFailEvent.observe(this, Observer { refresh: Boolean? -> viewBinding.srlRoot.isRefreshing = false })
        // Every inner push event appends one more controller and runs the chain again.
        viewModel.mInnerPushEvent.observe(this, Observer { pushBean: InnerPushBean? -> insertInPushDialogIfNeed(pushBean!!) })
        // 订阅
        lifecycle.addObserver(subscribeViewModel)
        // Billing starts only for users without a purchase; price, subscribed and config data
        // arrive through the three observers below.
        if (!SubscribePrefs.isPurchaseApp()) {
            subscribeViewModel.startBilling(false)
        }
        subscribeViewModel.getPriceLiveData().observe(this,  Observer<SubPriceInfo> {  info->
                if (info != null) {
                    // A non-positive yearly free trial, such as -1, is stored as 0 days.
                    SubscribeInfo.getInstance().setFreeTrialDays(if (info.yearlyFreeTrialPeriod > 0) info.yearlyFreeTrialPeriod else 0)
                }
                // The discount path runs for the online-discount and discount user types, or for
                // any user type once a stored discount start time is >= 0. So
                // USER_TYPE_NEW_DISCOUNT reaches the countdown below only when such a start time
                // exists.
                if (info!!.userType != null && (info.userType === SubUserType.USER_TYPE_ONLINE_DISCOUNT
                                || info.userType === SubUserType.USER_TYPE_DISCOUNT
                                || SubscribePrefs.getDiscountStartTime(AppContext.getContext()) >= 0)) {
                    var discount: String? = info.yearlyDiscount
                    // With a full price, a non-feast user and a discount text, the shown value is
                    // 100 minus yearlyDiscountValue, unless the text is "100%" or "0%". For
                    // example, 70.0 gives "30%" and setDiscount(30). The observer then returns, so
                    // no countdown starts on this path.
                    if (!info.isFullPriceEmpty() && !info.userType!!.isFeastUser && !TextUtils.isEmpty(discount)) {
                        if (!TextUtils.isEmpty(discount) && "100%" != discount && "0%" != discount) {
                            discount = (100 - info.yearlyDiscountValue).toInt().toString() + "%"
                            adsorbentController?.setDiscount(discount)
                            SubscribeInfo.getInstance().setDiscount(discount.replace("%".toRegex(), "").toInt())
                        }
                        return@Observer
                    }
                    // Otherwise these two user types get a fixed 25% and a countdown to the type's
                    // deadline. A deadline 2 hours ahead gives 7,200,000 ms; a deadline already
                    // passed gives a non-positive value, and startCountDown then shows "0:00:00"
                    // and hides the frame.
                    if (info.userType === SubUserType.USER_TYPE_NEW_DISCOUNT
                            || info.userType === SubUserType.USER_TYPE_DISCOUNT) {
                        startCountDown(info.userType!!.discountDeadLine - System.currentTimeMillis())
                        adsorbentController?.setDiscount("25%")
                        SubscribeInfo.getInstance().setDiscount(25)
                        SubscribeInfo.getInstance().setDiscountDeadline(info.userType!!.discountDeadLine)
                    }
                }
            }
        )

        subscribeViewModel.getSubscribedLiveData().observe(this, Observer<Boolean> {
            // A change in subscription state can remove or restore the floating bar and the list
            // padding.
            updateBottomLayout()
        })

        subscribeViewModel.getConfigLiveData().observe(this, Observer<Config> { config ->
            if (config != null) {
                // 悬浮条信息更新
                val homepageBannerBottom = config.homepageBannerBottom
                if (homepageBannerBottom != null) {
                    (if (homepageBannerBottom.isEmpty()) null else homepageBannerBottom)?.also {
                        adsorbentController?.showOnlineBg(it)
                    }
                }
            }

            // 倒计时控制
            val countDownStamp = SubsConfigManager.getCountDownLeftTime(config!!).toLong()
            (if (countDownStamp > 0) countDownStamp else null)?.also {
                startCountDown(it)
            }
        })

        if(AppTools.isLegacyMode() && AppSettings.isCountDownTest()){
            // Handler() binds to this thread's looper, which here is the main one. In legacy mode
            // with the test flag, 10 s after creation a 30 s countdown runs with a 45% discount
            // and a matching deadline.
            Handler().postDelayed(Runnable {
                // 测试倒计时
                startCountDown(30000L)
                SubscribeInfo.getInstance().setDiscount(45)
                SubscribeInfo.getInstance().setDiscountDeadline(System.currentTimeMillis() + 30 * 1000L)
                adsorbentController?.setDiscount("45%")
            },10000L)
        }

        FeedbackConfigRepository.getShowEntranceEvent().observe(this, Observer<Boolean> { t ->
            // 这里控制入口的展示
           t?.let {
               if(it){
                   ViewUtils2.visible(viewBinding.vMessage);
               }else{
                   ViewUtils2.gone(viewBinding.vMessage);
               }
           }
        })

    }


    private fun onClickCamera() {
        // The open-camera event and the performance log are reset before navigating, so both
        // measure from this click.
        ApmEventReporter.getInstance().getOpenCameraEvent().start()
        PerformanceLogger.getInstance().reset()
        PerformanceLogger.getInstance().logStep("点击进入相机。")
        ActivityNavigator.openCameraFromHome(this)
        // AR materials are requested if either the IP set or the beauty set has not loaded yet.
        if (!ArMaterialConfig.isIpMaterialLoaded(this) || !ArMaterialConfig.isBeautyMaterialLoaded(this)) {
            val ipAndBeautyRequestTask = ArMaterialRequestTask(this)
            ipAndBeautyRequestTask.execute()
        }
        if (!NewBeautyFilterManager.getInstance().isPulled()) {
            NewBeautyFilterManager.getInstance().pullOnlineData()
        }

        StatisticsReporter.logEvent(this, "home_to_selfie")
        AnalyticsAgent2.logEventSimple("home_clk_selfie")
        AppsFlyerController.reportEvent(this, "self_protrait")
        // Sets the secondary flag on every camera click from home.
        AppSettings.setSecondaryFlag(true)
        HomeActionLog.record("首页点击自拍")

        // The extra event is logged only for new users whose language code is exactly "en".
        if(AppSettings.isNewUser(this) && LanguageUtils.getLanguage(this) == "en"){
            StatisticsReporter.logEvent(this, "new_user_homepage_selfie");
        }

    }

    private fun onClickMiniApp() {
        viewBinding.tvGoMini.isDuplicateParentStateEnabled = true
        // Clears the red point preference and hides the count label at once, so on return
        // refreshMiniApp sees the state already updated. isGoMini makes the next onPause destroy
        // the ads.
        AppSettings.setMiniAppRedPointShow(false)
        isGoMini = true
        viewBinding.tvMiniAppMessage.visibility = View.GONE
        OneSweet24Activity.start2(this, 0, true)

        AnalyticsAgent2.logEventSimple("home_miniapp_clk")
    }

    /**
     * Picks a view holder class for each module. Type 1 gives the slideshow. Type 2 with
     * materialType 1 or 2 gives the style-1 holder or, for any other style including null, the "2"
     * holder. Type 3 picks by banner linkType. Any other type, or a type-2 module with another
     * materialType, gets no class.
     */
    class ContentModuleBinder : AdapterDataBuilder.ItemBinder<ContentModule> {
        override fun bind(baseItem: BaseItem<ContentModule>, contentModule: ContentModule) {
            val type = contentModule.type
            if (type != null && type == 1) {
                baseItem.setViewHolderClass(HomeSlideShowModuleVH::class.java)
            } else if (type != null && type == 2) {
                val materialType = contentModule.materialType
                if (materialType == 1) {
                    val style = contentModule.style
                    if (style != null && style == 1) {
                        baseItem.setViewHolderClass(HomeArModuleVH::class.java)
                    } else if (style != null && style == 2) {
                        baseItem.setViewHolderClass(HomeAr2ModuleVH::class.java)
                    } else {
                        baseItem.setViewHolderClass(HomeAr2ModuleVH::class.java)
                    }
                } else if (materialType == 2) {
                    val style = contentModule.style
                    if (style != null && style == 1) {
                        baseItem.setViewHolderClass(HomeFilterModuleVH::class.java)
                    } else if (style != null && style == 2) {
                        baseItem.setViewHolderClass(HomeFilter2ModuleVH::class.java)
                    } else {
                        baseItem.setViewHolderClass(HomeFilter2ModuleVH::class.java)
                    }
                }
            } else if (type != null && type == 3) {
                val banner = contentModule.banner
                val linkType = banner?.linkType
                // A linkType-4 banner uses the small ad holder when its ratio parses to more than
                // 3, for example 4.0, and the regular ad holder otherwise, for example 1.5. With a
                // null aspectRatio no class is set.
                if (linkType != null && linkType == 4) {
                    val aspectRatio = contentModule.banner?.aspectRatio
                    if (aspectRatio != null) {
                        if (ViewUtils2.parseRatio(aspectRatio) > 3f) {
                            baseItem.setViewHolderClass(HomeSmallBannerAdVH::class.java)
                        } else {
                            baseItem.setViewHolderClass(HomeBannerAdModuleVH::class.java)
                        }
                    }
                } else if (linkType != null && linkType == -1) {
                    baseItem.setViewHolderClass(HomeAppWallModuleVH::class.java)
                } else if (linkType != null && linkType == 99) {
                    baseItem.setViewHolderClass(HomeSubscribeModuleVH::class.java)
                } else {
                    baseItem.setViewHolderClass(HomeBannerModuleVH::class.java)
                }
            }
            // The view type is the holder class hashCode, which matches the pool limits set in
            // initHomeContentRV. Items with no class keep BaseItem's existing view type.
            if (baseItem.getViewHolderClass() != null) {
                baseItem.setViewType(baseItem.getViewHolderClass()!!.hashCode())
            }
        }

        companion object {
            /**
             * The binder keeps no state, so one shared instance serves every refresh.
             */
            val instance = ContentModuleBinder()
        }
    }

    /**
     * Forwards show-state changes only to BaseHomeModuleVH holders and ignores every other holder
     * type.
     */
    class ModuleShowStateListener : BaseCallback2<Int, RecyclerView.ViewHolder>{
        override fun onCallback(index: Int?, target: RecyclerView.ViewHolder?) {
            if(target is BaseHomeModuleVH<*>){
                target.onModuleShowStateChange(index!!)
            }
        }

        companion object {
            val instance = ModuleShowStateListener()
        }
    }

    fun isNotProcessCutout(): Boolean {
        return true
    }

    /**
     * trackPage, leavePage and onRestart must all use the same page name and id so the tracker
     * pairs start, stop and restart.
     */
    override fun trackPage() {
        // The page name, the id "1007" and the ref must match the values in onRestart for the
        // tracker to pair the calls.
        val pageModel = PositionModel()
        pageModel.setPage(TelriRen11Activity::class.java.simpleName)
        pageModel.setRef(this)
        pageModel.setPageId("1007")
        PageTracker.getInstance().onPageEnter(pageModel)
    }

    override fun leavePage() {
        val pageModel = PositionModel()
        pageModel.setPage(TelriRen11Activity::class.java.simpleName)
        pageModel.setRef(this)
        pageModel.setPageId("1007")
        PageTracker.getInstance().onPageLeave()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to both the remove-ads handler and the subscribe view model, after
        // super.
        Action.onActivityResultRemoveAds(requestCode, resultCode, data)
        subscribeViewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // A list scrolled more than 10px is first brought back to the top; back leaves the screen
        // only when the list is already near the top.
        if (viewBinding.rvContent.computeVerticalScrollOffset() > 10) {
            scrollToTop()
        } else {
            super.onBackPressed()
            // The default back handling runs first, and any exception from the exit helper is
            // logged and not rethrown.
            try {
                ExitHelper.onAppExit()
            } catch (e: Exception) {
                Debug.error(e)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The notch adaptation runs before super.onCreate.
        NotchManager.getInstance().adapt(this)
        super.onCreate(savedInstanceState)
        // The order matters: binding, then view models (they need the binding and the floating-bar
        // controller), then dialogs, ads, and the button lookup before the listeners are attached.
        initBinding()
        initViewModel()
        initHomePageDialog()

        Data.showFullAds(this, "pick_home_activity")
        Action.showNativeAds(this)
        Action.loadNativeBackApp(this)
        initView()
        actionView()
        // Registration comes last so both @Subscribe handlers can rely on a fully built screen;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        DialogRemoveAds.onDestroyRemoveAds()
        if (onLayoutChangeListener != null) {
            // Removes the same listener instance that initBinding added.
            viewBinding.rlHeader.removeOnLayoutChangeListener(onLayoutChangeListener)
        }
        ApmEventReporter.getInstance().flushPending()

        EventBus.getDefault().unregister(this)

        // Cancelling stops further onTick and onFinish calls after the activity is gone.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean { //从MainActivity启动时，跳过dialog，直接调用super
        // Back shows BackDialog and consumes the key unless the intent extra "start_main_process"
        // equals 8887; the default of 0 means the dialog is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK && intent.getIntExtra("start_main_process", 0) != 8887) {
            BackDialog(this).show()
            mKeyDown = true
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes the later onKeyDown check read the new intent's extras.
        setIntent(intent)
        // Tracking is cleared before trackPage starts the page again.
        PageTracker.getInstance().clearAll()
        trackPage()
    }

    override fun onPause() {
        super.onPause()
        // Consumes the one-shot flag from onClickMiniApp.
        if (isGoMini) {
            isGoMini = false
            contentViewModel.destroyAdOnGotoMini()
        }
        // The floating bar's background animation is switched with true here and false in
        // onResume.
        adsorbentController?.changeBgAnimState(true)

        contentViewModel.analyzeHelper.resetAnalyze()

        AnalyticsAgent2.pageStop("homepage")

        // The logged duration runs from the restart in the last onResume to this pause.
        AnalyticsAgent2.logEventWithParam("home_page_time", "time", homeTimeLog.getDuration().toString());
    }

    override fun onRestart() {
        super.onRestart()
        val pageModel = PositionModel()
        pageModel.setPage(TelriRen11Activity::class.java.simpleName)
        pageModel.setRef(this)
        pageModel.setPageId("1007")
        // The tracker is cleared and the page entered again with the same name and id as
        // trackPage.
        PageTracker.getInstance().clearAll()
        PageTracker.getInstance().onPageEnter(pageModel)
    }

    override fun onResume() {
        // The bottom layout is recomputed before super.onResume, so a purchase made elsewhere is
        // applied as the screen returns.
        updateBottomLayout()
        super.onResume()

        HomeDeepLinkAnalyze.getInstance().resetState()
        HomeDeepLinkAnalyze.getInstance().clearSourceRecord()

        // Posted so the visible-item dispatch runs after the list is laid out again.
        MainThreadHelper.postToMain(Runnable { setContentVisibilityListener() })

        refreshMiniApp()
        // 弹窗调用控制
        controllerChain.showFirstAvailable()
        homeTimeLog.restart()
        // Restarts the background animation paused in onPause.
        adsorbentController?.changeBgAnimState(false)
        HomeOptimizeTimer.getInstance().recordCost("NewHomeActivity.onResume")
        HomeOptimizeTimer.getInstance().logTotalCost()
    }

    //刷新小应用红点 - eventBus回调方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyRefreshEvent(baseEvent: String) {
        // Receives every String posted on the default bus on the main thread, so it may update
        // views; only "NOTIFY_REFRESH_EVENT" acts, and never while finishing.
        if (!isFinishing && "NOTIFY_REFRESH_EVENT" == baseEvent) {
            refreshMiniApp()
        }
    }

    override fun onStart() {
        super.onStart()
        if(mKeyDown){
            mKeyDown = false
        }
    }

    fun printThread() {
        // Counts live threads by case-sensitive name prefix, so a thread named "Glide..." is not
        // counted as glide. It logs each thread name, then the total and the per-prefix counts.
        val allStackTraces = Thread.getAllStackTraces()
        val threads = allStackTraces.keys
        var okHttpCount = 0
        var binderCount = 0
        var glideCount = 0
        var poolCount = 0
        var noNameCount = 0
        var gadsCount = 0
        for (thread in threads) {
            if (thread.name.startsWith("OkHttp")) {
                okHttpCount++
            }
            if (thread.name.startsWith("Binder")) {
                binderCount++
            }
            if (thread.name.startsWith("glide")) {
                glideCount++
            }
            if (thread.name.startsWith("pool-")) {
                poolCount++
            }
            if (thread.name.startsWith("Thread")) {
                noNameCount++
            }
            if (thread.name.startsWith("gads")) {
                gadsCount++
            }
            val stackTrace = allStackTraces[thread]
            Log.d("ThreadExecutor.TAG", "---- print thread: " + thread.name)
        }
        Log.d("ThreadExecutor.TAG", "Thread count: " + threads.size)
        Log.d("ThreadExecutor.TAG", "OkHttp Thread count: " + okHttpCount)
        Log.d("ThreadExecutor.TAG", "Binder Thread count: " + binderCount)
        Log.d("ThreadExecutor.TAG", "Glide Thread count: " + glideCount)
        Log.d("ThreadExecutor.TAG", "pool Thread count: " + poolCount)
        Log.d("ThreadExecutor.TAG", "NoNameThread Thread count: " + noNameCount)
        Log.d("ThreadExecutor.TAG", "gads Thread count: " + gadsCount)
    }

    private fun insertInPushDialogIfNeed(pushBean: InnerPushBean){
        // A new controller is created for each push and appended after those already in the chain,
        // then the chain is asked to show one.
        val inPushDialogController = InPushDialogController(this , pushBean)

        controllerChain.addController(inPushDialogController)
        controllerChain.showFirstAvailable()
    }

    private fun startCountDown(b: Long) {
        // b is the remaining time in ms. A positive value shows the frame with a 110dp minimum
        // width, sets the text at once, replaces any running timer and ticks every 1000 ms. For
        // example, b = 90000 gives about 90 ticks before onFinish.
        if (b > 0) {
            adsorbentViewBinding?.flCountDown?.let { ViewUtils2.visible(it)}
            adsorbentViewBinding?.layoutContent?.minimumWidth = DeviceUtils.dipToPx(110f)
            adsorbentViewBinding?.tvCountDown?.text = TimeFormatUtils.formatDuration(b)
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
            countDownTimer = object : CountDownTimer(b, 1000) {
                override fun onTick(l: Long) {
                    // Ticks that arrive after the activity starts finishing are ignored.
                    if(!this@TelriRen11Activity.isFinishing){
                        adsorbentViewBinding?.tvCountDown?.text = TimeFormatUtils.formatDuration(l)
                    }
                }

                // On expiry the frame is hidden and the discount and online background are
                // cleared, so the bar returns to its plain state.
                override fun onFinish() {
                    if(!this@TelriRen11Activity.isFinishing){
                        adsorbentViewBinding?.flCountDown?.let { ViewUtils2.gone(it)}
                        adsorbentController?.setDiscount(null)
                        adsorbentController?.hideOnlineBg()
                        updateCountDownViewBg()
                    }
                }
            }
            countDownTimer!!.start()
            // Called right after the text is set, while the width may still be 0, so
            // updateCountDownViewBg measures with the paint.
            updateCountDownViewBg()
        } else {
            // A non-positive duration shows "0:00:00" and hides the frame.
            if (adsorbentViewBinding != null) {
                adsorbentViewBinding!!.tvCountDown?.text = "0:00:00"
            }
            if (adsorbentViewBinding != null) {
                adsorbentViewBinding!!.flCountDown?.let { ViewUtils2.gone(it) }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOnelinkEvent(onelink: AppsFlyerController.AttributionEvent){
        // The chain runs again only when the screen is resumed, not finishing, and at least one
        // kind of attribution data is present.
        if(lifecycle.currentState == androidx.lifecycle.Lifecycle.State.RESUMED &&
                !isFinishing &&
                (AppsFlyerController.appOpenAttribution != null || AppsFlyerController.conversionData != null)){
            controllerChain.showFirstAvailable()
        }
    }

    private fun actionView() {
        // Requires initView to have found all six views; a view missing from the layout makes its
        // !! throw here.
        btnPremium!!.setOnClickListener(this)
        btnCamera!!.setOnClickListener(this)
        btnGallery!!.setOnClickListener(this)
        btnRemoveAds!!.setOnClickListener(this)
        btnSetting!!.setOnClickListener(this)
        btnMoreApp!!.setOnClickListener(this)
    }

    private fun initView() {
        // The ids are looked up by resource name through MFind at runtime.
        btnPremium = findViewById<ImageButton>(MFind.findViewId(this, "imb_premium"))
        btnCamera = findViewById<ImageButton>(MFind.findViewId(this, "btn_main_camera"))
        btnGallery = findViewById<RelativeLayout>(MFind.findViewId(this, "btn_main_gallery"))
        btnRemoveAds = findViewById<RelativeLayout>(MFind.findViewId(this, "btn_main_removead"))
        btnSetting = findViewById<RelativeLayout>(MFind.findViewId(this, "btn_main_setting"))
        btnMoreApp = findViewById<RelativeLayout>(MFind.findViewId(this, "btn_main_more_app"))
    }

    override fun onClick(v: View?) {
        if (v == btnPremium) {
            startActivity(Intent(this, PremiumActivity::class.java))
        } else if (v == btnCamera) {
            startActivity(Intent(this, TelriRen14Activity::class.java))
        } else if (v == btnGallery) {
            // Opens the gallery screen with the same extras as onClickAlbum, but without that
            // method's filter pull and analytics.
            val intent = Intent(this, TelriRen3Activity::class.java)
            intent.putExtra(FROM_HOME_EXTRA_KEY, true)
            intent.putExtra("EXTRA_FROM", 4)
            startActivity(intent)
        } else if (v == btnRemoveAds) {
            Action.showDialogRemoveAds(this)
        } else if (v == btnSetting) {
            startActivity(Intent(this, OneSweet9Activity::class.java))
        } else if (v == btnMoreApp) {
        }
    }

    companion object {
        const val FROM_HOME_FLAG_KEY = "IS_FROM_HOME"
        /**
         * This extra is set to true on both gallery launches in this activity.
         */
        const val FROM_HOME_EXTRA_KEY = "EXTRA_FROM_HOME"
        const val SCHEME_EXTRA_KEY = "EXTRA_SCHEME"
        const val IP_AR_TIP_TYPE_KEY = "EXTRA_IP_AR_TIP_TYPE"
    }
}
