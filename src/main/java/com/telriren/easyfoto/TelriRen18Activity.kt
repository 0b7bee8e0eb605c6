/*
 * Runs the photo editing screen. It inflates the data-bound layout, wires the bottom tab list,
 * strength slider, toolbar and save button, and sends user actions into ImageStudioViewModel. The
 * view model answers through LiveData events that this activity observes, so tab switches, opening
 * and closing sub-functions, titles, waiting dialogs, pro banners and saving all flow from the
 * view model back to the activity. Bottom tabs are tagged fragments in cropFrame that are shown or
 * reused. Each sub-function is a new BaseSubFragment added to bottomFrame, and currentSubFragment,
 * lastSelectTabEnum and lastSelectSubModuleEnum record what is active. initViewBinding must run
 * before initViewModel, because the view model is given the renderer taken from the binding.
 */
package com.telriren.easyfoto

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseShareFragment
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ImageStudioActivityBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.fragment.ShareFragmentFactory
import com.elrovio.beautyfilter.NoStickLiveData
import com.elrovio.camera.confirm.ModeState
import com.elrovio.camera.mvp.helper.ViewStubUtils
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.AppTools
import com.elrovio.util.DialogUtils
import com.elrovio.util.SubscriptionUtils
import com.elrovio.util.TaskExecutor
import com.elrovio.util.ViewUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.util.alphaShow
import com.elrovio.util.translateYDismiss
import com.elrovio.util.translateYShow
import com.elrovio.widget.ProView
import com.elrovio.widget.XSeekBar
import com.elrovio.widget.dialog.pager.ConfirmDialog
import com.elrovio.widget.dialog.pager.SecondaryClickListener
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.renvozo.library.device.DeviceUtils
import com.renvozo.library.util.net.NetworkUtils
import com.renvozo.ratiorelativelayout.RatioRelativeLayout
import com.telriren.easyfoto.function.BaseSubFragment
import com.telriren.easyfoto.doodle.DoodleManager
import com.telriren.easyfoto.sticker.NetWorkStateReceiver
import com.telriren.easyfoto.sticker.StickerManager
import com.telriren.easyfoto.sticker.StudioGuider
import com.telriren.easyfoto.sub.BaseSubTabFragment
import com.telriren.easyfoto.sub.EditSubTabFragment.EditSubTabViewModel
import com.telriren.easyfoto.sub.StudioBeautyFilterFragment
import com.telriren.easyfoto.sub.SubModuleEnum
import com.telriren.easyfoto.sub.SubTabEnum
import com.telriren.easyfoto.sub.SubTabViewHolder
import com.telriren.fotoeditor.widget.CenterScrollLayoutManager
import com.telriren.rolling.TelriRen11Activity
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ipar.ScreenShotManager
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.EffectColorView
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.CameraFilterViewModel
import com.zenralor.arrayone.serviceone.spm.PageTracker
import com.fentelio.camera.loading.Data
import com.fentelio.camera.premium.DialogPremium
import com.fentelio.camera.utils.Action
import app.beauty.prefs.BeautyPrefs
import app.toast.ToastUtils
import dialog.BaseBindingDialog
import org.greenrobot.eventbus.EventBus

/**
 * Implements ShareFragmentCallback so the share fragment can report its dismissal, which
 * onShareDismissed handles by detaching it.
 */
class TelriRen18Activity : BaseActivity(), BaseShareFragment.ShareFragmentCallback{
    companion object {
        @JvmStatic
        fun getInstance(): TelriRen18Activity? {
            // Returns the most recently created instance, or null after that instance is
            // destroyed. onDestroy clears the field only while it still points at itself, so an
            // older page finishing does not wipe out a newer one.
            return instance
        }
        /**
         * The static field outlives this Activity's views, so the lint warning is suppressed. It
         * is set in onCreate and cleared in onDestroy.
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: TelriRen18Activity? = null
        /**
         * 直接进入图片编辑页
         * @param activity 上级页面
         * @param path 图片
         * @param from 来源
         * @param oneThingReselect 是否支持换图
         */
        fun startActivity(
            activity: Activity,
            path: String,
            webEntity: WebEntity? = null,
            from: Int = 0,
            oneThingReselect: Boolean
        ) {
            // Launching is handed to TaskExecutor as a StartActivityTask instead of calling
            // startActivity here. The task receives the arguments in the order activity, path,
            // from, webEntity, oneThingReselect, which differs from this function's parameter
            // order.
            TaskExecutor.submitFast(
                StartActivityTask(
                    activity,
                    path,
                    from,
                    webEntity,
                    oneThingReselect,
                    "StudioCheckSDCard"
                )
            )
        }
    }

    /**
     * Created on first access from this activity's ViewModelProvider, so any caller asking this
     * activity's provider for the same class gets the same instance.
     */
    private val filterViewModel: CameraFilterViewModel by lazy {
        ViewModelProvider(this).get(CameraFilterViewModel::class.java)
    }

    /**
     * 页面容器View
     */
    lateinit var binding: ImageStudioActivityBinding
    /**
     * Assigned in initViewModel. Observers and click handlers all reach through it, so using it
     * before onCreate finishes throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ImageStudioViewModel

    /**
     * editSubViewModel  美化二级选项列表
     */
    lateinit var editSubViewModel: EditSubTabViewModel

    /**
     * 二级菜单容器
     */
    var currentSubFragment: BaseSubFragment<*>? = null

    /**
     * 上次选择的子功能
     */
    private var lastSelectSubModuleEnum: SubModuleEnum? = null

    /**
     * 指引
     */
    var stickerGuider: StudioGuider? = null

    /**
     * base分享
     */
    private var shareFragment: BaseShareFragment? = null
    /**
     * Remembers the last tab shown. Re-clicking the same tab then does nothing, analytics fire
     * only on a real change, and slide direction is chosen by comparing tab indices.
     */
    private var lastSelectTabEnum: SubTabEnum? = null

    /**
     * 界面初始化
     */
    private fun initViewBinding() {
        // DataBindingUtil inflates the layout and sets it as content in one call. binding.activity
        // is then set so layout expressions can reach this activity.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_studio)
        Action.showBanner(this@TelriRen18Activity)
        binding.activity=(this@TelriRen18Activity)
        // The redo button takes the same path as the back key, so it closes the guide,
        // sub-function and share page in the same priority order.
        binding.redoButton.setOnClickListener {
            onBackPressed()
        }
        binding.saveButton.setOnClickListener(WriteStorageClickListener(binding, this))
        // Callback a forwards every progress value with a true flag. Callback b forwards only
        // changes made by the user, with false, so progress set from code, as in the
        // selectedEffect observer, never reaches the view model through b.
        binding.strengthSeekBar.a(object : XSeekBar.OnProgressChangeListener {
            override fun a(progress: Int, percent: Float, fromUser: Boolean) {
                viewModel.onSliderProgress(progress, true)
            }

            override fun b(progress: Int, percent: Float, fromUser: Boolean) {
                if (fromUser) {
                    viewModel.onSliderProgress(progress, false)
                }
            }
        })
        binding.toolbarLayout.setOnClickListener {
            viewModel.onClickToolbar(this, currentSubFragment)
        }
        // The badge starts in Mode.NONE. Its real banner is chosen later through proMode.
        binding.proBadge.hasShowNotProBanner = BeautyPrefs.isEditNotProDateExpired()
        binding.proBadge.isEditMode = true
        binding.proBadge.showProBannerByMode(ProView.Mode.NONE)
        binding.proBadge.setOnClickProBannerListener(ProBannerClickListener(binding, this))
        val tabAdapter = EffectColorView(this)
        binding.itemList.adapter = tabAdapter
        binding.itemList.layoutManager = CenterScrollLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Every SubTabEnum value becomes one item. A click writes the tab into subTabEvent rather
        // than calling onSelectTab, so user clicks and code-driven switches, such as the one in
        // onSelectSubFunction, take the same observer path.
        tabAdapter.addItems(SubTabEnum.values().toList(), SubTabViewHolder::class.java, true)
        tabAdapter.setItemClickListener(SubTabEnum::class.java, object : BaseRecyclerViewAdapter.ItemClickListener<SubTabEnum> {
            override fun onItemClick(position: Int, tab: SubTabEnum): Boolean {
                if (lastSelectTabEnum != tab) {
                    AnalyticsAgent2.logEventWithParam("beauty_appr_tab_clk", "子功能", tab.statisticName)
                }
                viewModel.subTabEvent.value = tab
                return true
            }
        })

        // Fragments restored by the FragmentManager after a recreation are removed synchronously
        // before any tab is added. Later findFragmentByTag lookups then see only fragments created
        // on this run.
        supportFragmentManager.let {
            for (f in it.fragments) {
                ViewUtils2.log("残留的Fragment:" + f, "ImageStudioActivity")
                it.beginTransaction().remove(f).commitNowAllowingStateLoss()
            }
        }

        // View widths and positions exist only after layout, so the margin is computed once in a
        // listener that removes itself. Example: root width 1080 px, save button left 900 px and
        // 14 dp = 42 px at density 3 give albumRightMargin = 1080 - 900 + 42 = 222.
        binding.saveButton.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                albumRightMargin = binding.root.width - binding.saveButton.left + DeviceUtils.dipToPxFloatDefault(14f).toInt()
                // With no sub-function open, the toolbar is kept left of the save button. With one
                // open, it uses a plain 14 dp margin. onExitSubFunction and onSelectSubFunction
                // repeat this rule.
                ViewUtils.setRightMargin(binding.toolbarLayout, if (currentSubFragment == null) albumRightMargin else DeviceUtils.dipToPx(14f))
                binding.saveButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Stays 0 until the layout listener above has run.
     */
    private var albumRightMargin = 0

    private fun initViewModel() {
        // init receives the renderer from the image layer, so binding must already exist here.
        viewModel = ViewModelProvider(this).get(ImageStudioViewModel::class.java).apply {
            this.init(this@TelriRen18Activity, binding.layersContainer.imageLayer.getStudioRenderer())
        }
        viewModel.also {
            it.canvasSizeEvent.observe(this, Observer { size ->
                binding.layersContainer.setCanvasSize(size.first, size.second)
            })
            it.subTabEvent.observe(this, Observer { tab ->
                onSelectTab(tab)
            })
            // A non-null pair opens that module with its Bundle. Posting null closes the current
            // sub-function.
            it.subModuleEvent.observe(this, Observer { pair ->
                pair?.let {
                    onSelectSubFunction(it.first, it.second)
                } ?: onExitSubFunction()
            })
            it.loadingState.observe(this, Observer { isWaiting ->
                if (isWaiting)
                    DialogUtils.showWaitingDialog(this@TelriRen18Activity)
                else
                    DialogUtils.dismissWaitingDialog(this@TelriRen18Activity)
            })
            it.stickerChainEvent.observe(this, StickerChainObserver(this))
            it.saveEvent.observe(this, Observer { saveImagePath ->
                gotoImageSaveAndShareFragment(saveImagePath)
            })
            // An empty or null title slides the title bar 44 dp up out of view. It also recomputes
            // the banner mode for the open sub-fragment: premium gives PROBANNER, non-editor gives
            // NOTPROBANNER, and anything else gives NORMAL. A non-empty title is set and slid back
            // in.
            it.titleEvent.observe(this, Observer { title ->
                if (TextUtils.isEmpty(title)) {
                    binding.titleText.translateYDismiss(-DeviceUtils.dipToPxFloatDefault(44f))
                    currentSubFragment?.let { subFunction ->
                        it.proMode.value = when {
                            SubscriptionUtils.isPremiumFragment(subFunction) -> ProView.Mode.PROBANNER
                            !SubscriptionUtils.isEditorFragment(subFunction) -> ProView.Mode.NOTPROBANNER
                            else -> ProView.Mode.NORMAL
                        }
                    }
                } else {
                    binding.titleText.text = title
                    binding.titleText.translateYShow(-DeviceUtils.dipToPxFloatDefault(44f))
                }
            })
            it.scaleTipEvent.observe(this, Observer {
                showScaleHelpTipAnimator()
            })
            // On an exit event, the tab fragment tagged with lastSelectTabEnum's name is shown
            // again and animated in. The direction flag is true when that tab's index is below
            // Filter's.
            it.exitEvent.observeNoSticky(this, object : NoStickLiveData.VersionedObserver<Boolean>() {
                override fun onValueChanged(value: Boolean?) {
                    super.onValueChanged(value)
                    val lastSubTabFragment = supportFragmentManager.findFragmentByTag(lastSelectTabEnum?.name) as BaseSubTabFragment?
                    lastSubTabFragment?.let { subTabFragment ->
                        supportFragmentManager.beginTransaction().show(subTabFragment).commitNowAllowingStateLoss()
                        subTabFragment.animateIn(lastSelectTabEnum!!.index < SubTabEnum.Filter.index)
                    }
                }
            })
            // An unusable image ends the page after a short toast.
            it.imageBadEvent.observe(this, Observer {
                ToastUtils.showShortRes(R.string.image_bad)
                finish()
            })
            // Reveals the toolbar and pushes the pro badge 55 dp down. When the guide preference
            // is true, it inflates the bubble stub and, after layout, lines its dot and line up
            // with the toolbar's horizontal centre.
            it.oneThingEvent.observe(this, Observer {
                ViewUtils2.show(binding.toolbarLayout)
                ViewUtils.setTopMargin(binding.proBadge, DeviceUtils.dipToPx(55f))
                if (BeautyPrefs.isOneThingInTheEndGuideShown()) {
                    ViewStubUtils.inflateAndShow(binding.bottomPanelStub)
                    binding.toolbarLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Half the toolbar width is the centre offset. The dot is pulled back
                            // by 3 dp and the line by 0.5 dp; for example, a 300 px toolbar at
                            // density 3 puts the dot at 150 - 9 = 141 px.
                            val leftMar = binding.toolbarLayout.width / 2
                            binding.bottomPanelStub.root?.apply {
                                val iv_dot = findViewById<ImageView>(R.id.iv_dot)
                                val iv_line = findViewById<ImageView>(R.id.iv_line)
                                // With a sub-function open, the toolbar is right-aligned. The
                                // bubble is therefore re-anchored to the parent's right edge at a
                                // fixed 166 dp width, and addRule(ALIGN_LEFT, 0) removes the
                                // earlier left anchor. Otherwise left margins alone place the dot
                                // and line.
                                if (currentSubFragment != null) {
                                    (binding.bottomPanelStub.root.layoutParams as RatioRelativeLayout.LayoutParams).apply {
                                        this.addRule(RelativeLayout.ALIGN_LEFT, 0)
                                        this.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                                        this.width = DeviceUtils.dipToPx(166f)
                                        binding.bottomPanelStub.root.layoutParams = this
                                    }
                                    (iv_dot.layoutParams as RelativeLayout.LayoutParams).apply {
                                        rightMargin = leftMar - DeviceUtils.dipToPx(3f)
                                        this.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                                        iv_dot.layoutParams = this
                                    }
                                    (iv_line.layoutParams as RelativeLayout.LayoutParams).apply {
                                        rightMargin =  leftMar - DeviceUtils.dipToPx(0.5f)
                                        this.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                                        iv_line.layoutParams = this
                                    }
                                } else {
                                    ViewUtils.setLeftMargin(iv_dot, leftMar - DeviceUtils.dipToPx(3f))
                                    ViewUtils.setLeftMargin(iv_line, leftMar - DeviceUtils.dipToPx(0.5f))
                                }

                            }
                            binding.toolbarLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })

                }
            })
            it.isProUnlocked.observe(this, ProStatusObserver(it))
            // While the guide bubble is visible, the badge is forced to NONE whatever mode
            // arrives. dispatchTouchEvent sets proMode again once the bubble has faded.
            it.proMode.observe(this, Observer {
                if (ViewStubUtils.isStubShown(binding.bottomPanelStub)) {
                    binding.proBadge.showProBannerByMode(ProView.Mode.NONE)
                } else {
                    binding.proBadge.showProBannerByMode(it)
                }
            })
            it.proBannerTips.observe(this, Observer {
                binding.proBadge.updateProBannerTip(it)
            })
        }
        editSubViewModel = ViewModelProvider(this).get(EditSubTabViewModel::class.java).apply {
            // A null effect hides the strength slider. Otherwise the range depends on bothWay:
            // -100..100 with a centre point at 50%, or 0..100 without one. effectAlpha is scaled
            // by 100 and truncated, so 0.375 becomes 37 and -0.5 becomes -50.
            this.selectedEffectLiveData.observe(this@TelriRen18Activity, Observer {
                binding.strengthSeekBar.apply {
                    if (it == null) {
                        ViewUtils2.hide(this)
                    } else {
                        viewModel.onSelectUnCuringEffect(this, it.effectEnum.functionEnum)
                        ViewUtils2.show(this)
                        if (it.effectEnum.bothWay) {
                            minProgress = -100
                            maxProgress = 100
                            centerPointPercent = 0.5f
                            setEnableCenterPoint(true)
                        } else {
                            minProgress = 0
                            maxProgress = 100
                            centerPointPercent = 0f
                            setEnableCenterPoint(false)
                        }
                        progress = (it.effectAlpha * 100).toInt()
                    }
                }
            })
        }
        // 将ViewModel加入生命周期管理
        lifecycle.also {
            // Both view models become lifecycle observers, so they receive this activity's
            // lifecycle callbacks.
            it.addObserver(viewModel)
            it.addObserver(viewModel.proViewModel)
        }


        ScreenShotManager(this@TelriRen18Activity).apply {
            run()
        }
    }

    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        // Only when the page was opened with from equal to 201 is ModeState(-1, false) posted to
        // the default EventBus, after the enter transition ends.
        if (viewModel.from == 201) {
            EventBus.getDefault().post(ModeState(-1, false))
        }
    }

    override fun onResume() {
        super.onResume()
        // Pro state is checked again on every resume, not only at creation.
        viewModel.refreshProState()
    }
    /**
     * 退出子功能
     */
    private fun onExitSubFunction() {
        // A subModuleEvent can still arrive while the activity is finishing. The method then
        // returns before touching any views.
        if (isFinishing || isDestroyed) {
            return
        }
        PageTracker.getInstance().onPageLeave()
        ViewUtils2.show(binding.mainFrame)
        binding.mainFrame.let {
            // The listener is cleared before cancel, so the slide-out animation's end listener
            // from onSelectSubFunction is not triggered by cancelling it.
            it.animate().setListener(null).cancel()
            it.animate().translationY(0f).alpha(1f).setDuration(200L).setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        // containerLayout fades back in only after mainFrame has returned to its
                        // place.
                        binding.containerLayout.alphaShow(0L)
                    }
                }).start()
        }
        // Only modules other than Decoration and Doodle restore the decorate layer on exit. Only
        // Doodle skips the canvas reset. These checks mirror the ones in onSelectSubFunction.
        if (lastSelectSubModuleEnum != SubModuleEnum.Decoration && lastSelectSubModuleEnum != SubModuleEnum.Doodle) {
            binding.layersContainer.showDecorateLayer()
        }
        if (lastSelectSubModuleEnum != SubModuleEnum.Doodle) {
            binding.layersContainer.resetCanvas()
        }
        // Both fields are cleared before the margin is recomputed, so the expression below always
        // takes albumRightMargin here.
        currentSubFragment = null
        lastSelectSubModuleEnum = null
        ViewUtils.setRightMargin(binding.toolbarLayout, if (currentSubFragment == null) albumRightMargin else DeviceUtils.dipToPx(14f))
    }

    /**
     * 分享页销毁
     */
    override fun onShareDismissed() {
        // Allowing state loss lets the removal commit even after state has been saved. Nulling
        // shareFragment stops onBackPressed from routing back to a detached fragment.
        val tran = supportFragmentManager.beginTransaction()
        if (shareFragment != null) {
            tran.remove(shareFragment!!)
            tran.commitAllowingStateLoss()
            shareFragment = null
        }
    }

    /**
     * 进入分享
     * @param saveImagePath 保存路径
     */
    private fun gotoImageSaveAndShareFragment(saveImagePath: String) {
        val fragmentManager = supportFragmentManager
        val tran = fragmentManager.beginTransaction()
        // A share fragment already registered under the tag is reused. Otherwise a new one is
        // built from a Bundle that carries the saved image path and the save flags.
        shareFragment = fragmentManager.findFragmentByTag("BaseShareFragment") as BaseShareFragment?

        //下面做保存逻辑
        if (shareFragment == null) {
            val bundle = Bundle()
            bundle.putInt("EXTRA_SHARE_PIC_FROM", 3)
            bundle.putBoolean("EXTRA_NEED_SAVE_PIC", true)
            bundle.putString(
                "EXTRA_SAVE_PIC_PATH",
                saveImagePath
            )
            bundle.putBoolean("EXTRA_SAVE_PIC_SUCCESSFUL", true)
            shareFragment = ShareFragmentFactory.newInstance(
                bundle
            )
        }

        //判断是否缓冲区是否有Fragment
        if (!shareFragment!!.isAdded) {
            // The fragment is added only when it is not attached yet, so repeated save events do
            // not stack copies. replace also removes whatever else is in bottomFrame.
            tran.replace(binding.bottomFrame.id, shareFragment!!, "BaseShareFragment")
            tran.commitAllowingStateLoss()
        }
    }

    /**
     * 底部列表点击
     * @param subTabEnum item对象
     */
    private fun onSelectTab(subTabEnum: SubTabEnum) {
        // Filter is opened as the Filter sub-module, not as a tab fragment, and is ignored while
        // the filter fragment is already open. It also leaves lastSelectTabEnum unchanged.
        // BUNDLE_IS_LEFT_TO_RIGHT is true when the previous tab's index is larger than Filter's.
        if (subTabEnum == SubTabEnum.Filter && currentSubFragment !is StudioBeautyFilterFragment) {
            editSubViewModel.setSelectedEffect(null)
            //滤镜
            viewModel.subModuleEvent.value =
                Pair(
                    SubModuleEnum.Filter,
                    Bundle().apply {
                        // With no previous tab, the previous index counts as 0.
                        this.putBoolean("BUNDLE_IS_LEFT_TO_RIGHT", (lastSelectTabEnum?.index ?: 0) > subTabEnum.index)
                    }
                )
            supportFragmentManager.let {
                // 左右切换tab播放动画
                val lastSubTabFragment = it.findFragmentByTag(lastSelectTabEnum?.name) as BaseSubTabFragment?
                lastSubTabFragment?.animateOut(it, lastSelectTabEnum!!.index > subTabEnum.index)
            }
        } else if (subTabEnum.fgClass != null && subTabEnum != lastSelectTabEnum) {
            // When an effect was selected on the tab being left, its page tracking ends before the
            // selection is cleared.
            if (this.editSubViewModel.getSelectedEffect() != null) {
                PageTracker.getInstance().onPageLeave()
            }
            editSubViewModel.setSelectedEffect(null)
            // The fragment already tagged with the enum name is shown. Otherwise a new one is
            // created by reflection from fgClass and added to cropFrame under that tag. Both
            // commits are synchronous, so later lookups by tag find it at once.
            val subTabFragment = (supportFragmentManager.findFragmentByTag(subTabEnum.name) as BaseSubTabFragment?)
                ?.also { existingSubTabFragment ->
                    supportFragmentManager.beginTransaction().show(existingSubTabFragment).commitNowAllowingStateLoss()
                }
                ?: (subTabEnum.fgClass!!.newInstance() as BaseSubTabFragment).also { newSubTabFragment ->
                    supportFragmentManager.beginTransaction()
                        .add(binding.cropFrame.id, newSubTabFragment, subTabEnum.name)
                        .commitNowAllowingStateLoss()
                }

            supportFragmentManager.let {
                // 左右切换tab播放动画
                val lastSubTabFragment = it.findFragmentByTag(lastSelectTabEnum?.name) as BaseSubTabFragment?
                lastSubTabFragment?.let { lastFg ->
                    lastFg.animateOut(it, lastSelectTabEnum!!.index > subTabEnum.index)
                    // The outgoing and incoming fragments receive the same direction flag. On the
                    // first tab selection there is no previous fragment, so neither animation
                    // plays.
                    subTabFragment.animateIn(lastSelectTabEnum!!.index > subTabEnum.index)
                }
            }

            // The view model is told only after the tab fragment is attached and visible.
            viewModel.onSubTabSelected(subTabFragment, subTabEnum)
            lastSelectTabEnum = subTabEnum
            // Opening the Ideas tab clears its new-item flag in preferences.
            if (subTabEnum.id == SubTabEnum.Ideas.id) {
                BeautyPrefs.setIdeasNewTag(false)
            }
            binding.itemList.let {
                (it.adapter as BaseRecyclerViewAdapter).selectByData(subTabEnum)
            }
        }
    }

    /**
     * 子功能点击
     * @param subFunctionEnum
     * @param params
     */
    private fun onSelectSubFunction(subFunctionEnum: SubModuleEnum, params: Bundle?) {
        // Modules without a fragment class are ignored.
        if (subFunctionEnum.fragmentClass == null) {
            return
        }
        // Modules in the set returned by c() need a detected face, and modules in the set returned
        // by b() need a network. If either check fails, a message is shown and nothing opens.
        if (!viewModel.hasFace() && SubModuleEnum.c().contains(subFunctionEnum)) {
            ToastUtils.showCentered(getString(R.string.need_face))
            return
        }
        if (!NetworkUtils.isNetworkAvailable(this) && SubModuleEnum.b().contains(subFunctionEnum)) {
            ConfirmDialog.showNetworkErrorDialog(this)
            return
        }

        if (subFunctionEnum == SubModuleEnum.Decoration ||
            subFunctionEnum == SubModuleEnum.Doodle
        ) {
            // Decoration and Doodle also switch the bottom tab to Ideas through subTabEvent before
            // their own fragment is added.
            viewModel.subTabEvent.value = SubTabEnum.Ideas
        }

        lastSelectSubModuleEnum = subFunctionEnum
        // Each call creates a new fragment and hands it the binding, extras and module before
        // adding it. commitNow attaches it before enter() runs.
        val function = subFunctionEnum.fragmentClass!!.newInstance() as BaseSubFragment<*>
        function.studioBinding = binding
        function.extras = params
        function.subModuleEnum = subFunctionEnum
        supportFragmentManager.beginTransaction()
            .add(binding.bottomFrame.id, function, subFunctionEnum.moduleName)
            .commitNowAllowingStateLoss()
        function.enter()
        viewModel.onSubFunctionSelected(function, subFunctionEnum)
        // Filter leaves mainFrame in place. Every other module slides it down 50 dp while fading
        // it out over 200 ms.
        if (subFunctionEnum != SubModuleEnum.Filter) {
            val view = binding.mainFrame
            view?.let {
                it.animate().setListener(null).cancel()
                it.animate().setListener(AnimatorEndHideListener(it)).translationY(DeviceUtils.dipToPxFloatDefault(50f)).alpha(0f)
                    .setInterpolator(AccelerateDecelerateInterpolator()).setDuration(200L).start()
            }
        }
        currentSubFragment = function
        ViewUtils2.hide(binding.containerLayout)
        binding.containerLayout.alpha = 0f
        // This if has no braces, so only hideDecorateLayer depends on it; the Doodle check below
        // is separate.
        if (lastSelectSubModuleEnum != SubModuleEnum.Decoration && lastSelectSubModuleEnum != SubModuleEnum.Doodle)
        binding.layersContainer.hideDecorateLayer()
        if (lastSelectSubModuleEnum != SubModuleEnum.Doodle) {
            binding.layersContainer.resetCanvas()
        }
        ViewUtils.setRightMargin(binding.toolbarLayout, if (currentSubFragment == null) albumRightMargin else DeviceUtils.dipToPx(14f))
    }

    private fun showScaleHelpTipAnimator(){}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned first, so getInstance already returns this page while the rest of setup runs.
        instance=this
        Data.showFullAds(this,"photo_sweet_studio_activity")
        // The sticker and doodle data that onDestroy releases are loaded for this page.
        StickerManager.initInternalData()
        DoodleManager.initDoodleManagerData()
        initViewBinding()
        initViewModel()

        // The receiver is added as a lifecycle observer, so it receives this activity's lifecycle
        // callbacks.
        val receiver=NetWorkStateReceiver(this)
        lifecycle.addObserver(receiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        DialogPremium.onDestroyTrialFree()
        AppTools.fixHuaweiMemoryLeak(this)
        StickerManager.releaseCache()
        DoodleManager.releaseCache()
        if (instance === this) instance = null
    }

    /**
     * 点击返回按钮
     */
    override fun onBackPressed() {
        //引导页
        if (stickerGuider?.isShown() == true) {
            // Back is consumed in priority order: the visible guide, then the open sub-function
            // through onClickExit, then the share page, then a confirmation when edits exist, and
            // only then leaving.
            stickerGuider?.hide()
            return
        }
        // 子功能页面打开时交给子功能处理返回
        currentSubFragment?.apply {
            onClickExit()
            return
        }
        shareFragment?.apply {
            dismiss()
            return
        }
        // With applied effects, an exit confirmation is shown. It is skipped when the activity is
        // finishing or its fragment manager is destroyed.
        if (viewModel.hasEffect()) {
            if (isFinishing || supportFragmentManager.isDestroyed) {
                return
            }
            val title = getString(R.string.alert_dialog_img_edit_back_title)
            val secondaryClickListener: SecondaryClickListener = object : SecondaryClickListener {
                override fun onClick(dialog: BaseBindingDialog<*>) {
                    if (viewModel.isProUnlocked.value == true) {
                        val intent = Intent(this@TelriRen18Activity, TelriRen11Activity::class.java)
                        // CLEAR_TOP with SINGLE_TOP returns to an existing TelriRen11Activity and
                        // removes the activities above it instead of creating a new one.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(intent)
                    } else {
                        // Without pro, confirming runs the default back behaviour through the
                        // qualified super call, because plain super inside the anonymous object
                        // would not refer to the activity.
                        super@TelriRen18Activity.onBackPressed()
                    }
                    dialog.dismiss()
                }
            }
            ConfirmDialog.show8(title, getString(R.string.exit), secondaryClickListener, getString(com.renvozo.shortcut.R.string.cancel))
            return
        }

        // Without effects, pro users return to TelriRen11Activity and this page finishes. Other
        // users get the default back behaviour, and the view model is released.
        if (viewModel.isProUnlocked.value == true) {
            val intent = Intent(this, TelriRen11Activity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            finish()
        } else {
            super.onBackPressed()
            viewModel.release()
        }
    }
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Any finger-up while the guide bubble is shown fades it out, hides the stub and sets
        // proMode again for the open sub-fragment. It also writes false to the guide preference,
        // so oneThingEvent no longer inflates the bubble.
        if (ViewStubUtils.isStubShown(binding.bottomPanelStub)) { //判断有没有出现气泡提示
            if (ev != null && ev.action == MotionEvent.ACTION_UP) {
                binding.bottomPanelStub.root.let {
                    it.alpha = 1.0f
                    it.animate().alpha(0.0f).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            super.onAnimationEnd(animation)
                            ViewStubUtils.setStubGone(binding.bottomPanelStub)
                            if (currentSubFragment != null) {
                                viewModel.proMode.value  = when {
                                    SubscriptionUtils.isPremiumFragment(
                                        currentSubFragment
                                    ) -> ProView.Mode.PROBANNER
                                    !SubscriptionUtils.isEditorFragment(currentSubFragment) -> ProView.Mode.NOTPROBANNER
                                    else -> ProView.Mode.NORMAL
                                }
                            }
                        }
                    }).start()
                }
                BeautyPrefs.setOneThingInTheEndGuideShown(false)
            }
        }
        // When the view model disables touch, the event is reported as handled without reaching
        // any view, but the bubble handling above has already run.
        return if (!viewModel.isTouchEnabled()) true else super.dispatchTouchEvent(ev)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are also forwarded to Action.onActivityResultSuggestSub after the default
        // handling.
        Action.onActivityResultSuggestSub(requestCode, resultCode, data)
    }
}
