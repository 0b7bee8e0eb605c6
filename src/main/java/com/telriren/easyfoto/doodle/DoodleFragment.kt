/*
 * Runs the doodle-drawing panel of the photo editor. It adds a scrawl layer, builds a
 * DoodleProcessor over a bitmap merged from the original image and the decorate-layer objects, and
 * lets the user pick brushes from paged categories, along with color, size, alpha and eraser. User
 * actions and DoodleViewModel events meet in applyDoodle, applyEraser and showSpecifyPage, and
 * every processor call is posted with runOnGlThread. DoodleManager download events drive a
 * progress dialog and apply a pending doodle once it arrives. The processor exists only between
 * onGlResourceInit and onGlResourceRelease, so each use of it is null-safe.
 */
package com.telriren.easyfoto.doodle

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.beauty.prefs.BeautyPrefs
import com.renvozo.global.billing.util.AppContext
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentDoodleBinding
import com.elrovio.beautyfilter.NoStickLiveData
import com.elrovio.comic.widget.ProgressDialog
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.ResourceUtils
import com.elrovio.util.common.MathUtil
import com.elrovio.util.delegate.ProcessHandler
import com.telriren.easyfoto.doodle.shop.DoodleShopProcess
import com.elrovio.util.gone
import com.elrovio.util.logD
import com.elrovio.util.orDefault
import com.elrovio.util.visible
import com.elrovio.widget.ProView
import com.elrovio.widget.dialog.pager.ConfirmDialog
import com.elrovio.widget.recycler.AdapterDataBuilder
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.renvozo.library.device.DeviceUtils
import com.renvozo.library.util.net.NetworkUtils
import com.telriren.easyfoto.AppConstants
import com.telriren.easyfoto.component.PaintSelectComponent
import com.telriren.easyfoto.component.ToggleViewModel
import com.telriren.easyfoto.component.UndoRedoComponent
import com.telriren.easyfoto.doodle.manager.DoodleManageFragment
import com.telriren.easyfoto.effect.DoodleListResult
import com.telriren.easyfoto.function.BaseSubFragment
import com.telriren.easyfoto.layer.ScrawlLayer
import com.telriren.easyfoto.processor.DoodleProcessor
import com.telriren.easyfoto.sticker.StickerGroupItemDecoration
import com.telriren.easyfoto.sub.SubModuleEnum
import com.telriren.fotoeditor.utils.opengl.TextureHelper
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.FastCenterScrollLayoutManager
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.FragmentBuilder
import com.zenralor.sweetphoto.bean.Doodle
import com.zenralor.sweetphoto.bean.DoodleCategory

class DoodleFragment : BaseSubFragment<DoodleListResult>() {
    internal lateinit var mViewBinding: FragmentDoodleBinding
    /**
     * Stays null until onGlResourceInit creates it from the merged bitmap, and isUsePremium, the
     * logging and the GL calls all treat null as "no brush yet".
     */
    internal var doodleProcessor: DoodleProcessor? = null
    internal lateinit var scrawlLayer: ScrawlLayer
    private lateinit var mCategoryAdapter: BaseRecyclerViewAdapter
    private lateinit var mVpAdapter: DoodlePagerAdapter
    /**
     * Starts false so the first onPageSelected, which comes from the initial page setup rather
     * than a user swipe, is not logged; each page change then sets it to true, and selectDoodle
     * sets it to whether the requested category is -2.
     */
    private var canLogTabChange = false
    /**
     * Fixed at 255dp for this panel.
     */
    override var panelHeight: Float = DeviceUtils.dipToPxFloat(255f)

    /**
     * Scoped to this fragment, so its events and selection state are created fresh with each new
     * DoodleFragment instance.
     */
    internal val mViewModel: DoodleViewModel by lazy {
        ViewModelProvider(this).get(DoodleViewModel::class.java)
    }

    /**
     * Scoped to the activity rather than the fragment, so the alpha, paint size and eraser mode it
     * holds outlive this fragment.
     */
    private val doodleAlphaViewModel: DoodleAlphaViewModel by lazy {
        ViewModelProvider(requireActivity()).get(DoodleAlphaViewModel::class.java)
    }

    private val undoRedoViewModel: UndoRedoComponent.UndoRedoViewModel by lazy {
        ViewModelProvider(this).get(UndoRedoComponent.UndoRedoViewModel::class.java)
    }

    /**
     * Its doodles field is filled in onGlResourceInit from the processor's list of used doodles.
     */
    override var effectResult: DoodleListResult = DoodleListResult()
    /**
     * 弹出进度框
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * 是否跳过清除
     */
    var isSkipClear = false
    /**
     * 275dp is only a default; onCreateView replaces it before the color view reads it.
     */
    private var colorRvContainHeight = DeviceUtils.dipToPx(275f)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reset here so a recreated view again skips logging its first page selection.
        canLogTabChange = false
        studioBinding.layersContainer.decorateLayer.refreshLevelAndFocusState(null)
        // The scrawl layer is created and added before the binding is inflated, and the lateinit
        // field is set straight after.
        val scrawlLayer = ScrawlLayer(mActivity)
        addLayer(scrawlLayer)
        this.scrawlLayer = scrawlLayer
        mViewBinding = FragmentDoodleBinding.inflate(inflater)
        // Space left for the color list: screen max side minus 311dp, minus 85dp when the album
        // strip is shown or 45dp otherwise; e.g. at density 3 with a 2000px side and the album
        // shown, 2000 - 933 - 255 = 812px.
        colorRvContainHeight = if (studioBinding.llAlbum.visibility == View.VISIBLE) {
            (DeviceUtils.getScreenMaxSide() - DeviceUtils.dipToPx(311f)
                    - DeviceUtils.dipToPx(85f))
        } else {
            (DeviceUtils.getScreenMaxSide() - DeviceUtils.dipToPx(311f)
                    - DeviceUtils.dipToPx(45f))
        }

        mViewBinding.colorPickView.apply {
            bindFragment(this@DoodleFragment)
            //适配比较小的手机
            if (DeviceUtils.getDefaultDensity() <= 2f || colorRvContainHeight <= DeviceUtils.dipToPx(275f)) {
                // Five colors are shown on low-density screens or when the space is at most 275dp;
                // in the example above, 812px is under 825px (275dp at density 3), so the count
                // drops to 5.
                displayCount = 5
            }
            setColorList(DoodleConfig.getColorList())
            // The pick action returns a new merged bitmap of the image and its decorations each
            // time it is invoked.
            setColorPickAction { mergeLayer() }
            // Only the red, green and blue channels go to the processor, so any alpha in the
            // picked color is dropped, and the call is posted to the GL thread.
            setColorClickAction { color ->
                runOnGlThread {
                    doodleProcessor?.applyPenColor(Color.red(color), Color.green(color), Color.blue(color))
                }
            }
            // While picking, the palette and the operator panel are hidden so the image is
            // uncovered, and leaving pick mode restores both.
            setOnColorPickMode { isPickMode ->
                if (isPickMode) {
                    hideColorPickView()
                    hideOperator()
                } else {
                    showColorPickView()
                    showOperator()
                }
            }

            // Posted so the color view's measured height is known; e.g. 812 - 600 + 255 = 467px
            // top margin with the album shown.
            post {
                (mViewBinding.colorPickView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = if (studioBinding.llAlbum.visibility == View.VISIBLE) {
                        (colorRvContainHeight - mViewBinding.colorPickView.height + DeviceUtils.dipToPx(85f))
                    } else {
                        (colorRvContainHeight - mViewBinding.colorPickView.height + DeviceUtils.dipToPx(45f))
                    }.also {
                        "topMargin = $it".logD("doodle")
                    }.let {
                        // A zero or negative margin, which happens when the view is taller than
                        // the space, falls back to 10dp.
                        if (it <= 0) {
                            DeviceUtils.dipToPx(10f)
                        } else {
                            it
                        }
                    }
                }
            }
        }
        mViewBinding.fragment = this
        // Applies the pending data binding with the fragment variable set, before the root view is
        // returned.
        mViewBinding.executePendingBindings()
        mViewBinding.paintEraser.setHideIconOnMove(true)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initMaterial must run first because initListener and initViewModel use the lateinit
        // adapters it creates.
        initMaterial()
        initListener()
        initViewModel()
        // Marks the doodle poster as not shown for the Doodle sub-module.
        BeautyPrefs.setPosterShown(SubModuleEnum.Doodle, false)

    }


    private fun initMaterial() {
        mCategoryAdapter = BaseRecyclerViewAdapter(mActivity)
        // A horizontal category strip with no item animator, so selectItem refreshes do not flash.
        mViewBinding.rvGroup.layoutManager = FastCenterScrollLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        mViewBinding.rvGroup.addItemDecoration(StickerGroupItemDecoration())
        mViewBinding.rvGroup.itemAnimator = null
        mViewBinding.rvGroup.adapter = mCategoryAdapter

        mVpAdapter = DoodlePagerAdapter(childFragmentManager)
        mViewBinding.vpDoodle.adapter = mVpAdapter
        // ViewPager treats a limit below 1 as its default of 1, so neighbouring pages are still
        // kept.
        mViewBinding.vpDoodle.offscreenPageLimit = 0
    }

    private fun initListener() {
        // Opens the doodle shop. isSkipClear is set so that going invisible for the shop keeps
        // visibleArray, and the color picker is turned off first.
        mViewBinding.imageView.setOnClickListener {
            mViewBinding.colorPickView.disableColorPick()
            isSkipClear = true
            ProcessHandler(requireActivity()).execute(object : DoodleShopProcess() {
                override fun onProcess(processId: Int) {
                    // A doodle that DoodleManager cannot find falls back to category 1.
                    val categoryId = DoodleManager.getDoodle(processId)?.categoryId.orDefault(1)
                    // index ends as the last category that lists processId, and stays -1 when the
                    // pager has no such item, e.g. a doodle just bought in the shop.
                    var index = -1
                    mVpAdapter.items?.let { doodleCategoryList ->
                        for ((i, doodleCategory) in doodleCategoryList.withIndex()) {
                            doodleCategory.doodleList?.filter {
                                it.doodleId == processId
                            }?.let {
                                if (it.isEmpty().not()) {
                                    index = i
                                }
                            }
                        }
                    }

                    // The lists are rebuilt from the view model before navigating, so a new doodle
                    // can be found by showSpecifyPage.
                    if (index < 0) {
                        refreshUi()
                    }

                    // Recorded before the page switch so the category page can see which doodle to
                    // focus.
                    mViewModel.focusDoodleId = processId

                    showSpecifyPage(categoryId,
                            processId
                    )
                }
            })
            AnalyticsAgent2.logEventSimple("doodle_shop_clk")
        }

        // Exits the panel and logs how many doodles the processor reports as used; a null
        // processor logs the text "null".
        mViewBinding.iconFront.setOnClickListener {
            onClickExit()
            AnalyticsAgent2.logEventWithParam("beau_clk_doodle_collapse", "涂鸦笔个数",
                    doodleProcessor?.getUseDoodleCount().toString())
        }

        // A category tap keeps the pager, the strip scroll and the underline indicator on the same
        // index.
        mCategoryAdapter.setItemClickListener(DoodleCategory::class.java,
                object : BaseRecyclerViewAdapter.ItemClickListener<DoodleCategory> {
                    override fun onItemClick(position: Int, entity: DoodleCategory): Boolean {
                        mViewBinding.vpDoodle.currentItem = position
                        mViewBinding.rvGroup.smoothScrollToPosition(position)
                        mViewBinding.lineSelect.setSelectIndex(position)
                        return true
                    }
                })

        mViewBinding.lineSelect.itemMargin = DeviceUtils.dipToPxFloat(11f)
        // Swipes keep the same three views in step as a tap does, so both paths end in identical
        // state.
        mViewBinding.vpDoodle.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                mCategoryAdapter.selectItem(position)
                mViewBinding.rvGroup.smoothScrollToPosition(position)
                mViewBinding.lineSelect.setSelectIndex(position)
                // Assumes each category-adapter item is a DoodleCategory at the same index as its
                // pager page, which refreshUi keeps true.
                val doodleCategory = mCategoryAdapter.getData(position) as DoodleCategory
                if (canLogTabChange) {
                    AnalyticsAgent2.logEventWithParam("beau_clk_doodle_tab", "涂鸦笔分类ID",
                            doodleCategory.categoryId.toString())
                }
                canLogTabChange = true

                // Only page 0 raises firstPageSelectedEvent, and it does so on every return to it.
                if (position == 0) {
                    mViewModel.firstPageSelectedEvent.value = true
                }

            }
        })


        // When the first flag of the undo/redo state is true, the pro banner is shown in a mode
        // chosen by whether a premium doodle was drawn.
        undoRedoViewModel.undoRedoState.observe(viewLifecycleOwner, Observer {
            if (it.first) {
                //显示专业版banner
                showProView(if (isUsePremium()) ProView.Mode.PROBANNER else ProView.Mode.NOTPROBANNER)
            }
        })

        // Shows the prompt barrier only while the collect animation event is true.
        mViewModel.showCollectAnimateEvent.observe(viewLifecycleOwner, Observer {
            mViewBinding.promptBarrier.visibility = if (it) View.VISIBLE else View.GONE
        })

    }

    /**
     * False when there is no processor yet.
     */
    internal fun isUsePremium() = doodleProcessor?.isDrawPremiumDoodle() == true

    private fun initViewModel() {
        //paint_eraser初始化
        mViewBinding.paintEraser.initAlpha(doodleAlphaViewModel.getAlpha(),
                DoodleAlphaViewModel.maxProgress(), DoodleAlphaViewModel.minProgress())
        (doodleAlphaViewModel.getPaintSize().let {
            //获取深度链接参数
            deepLinkEntity?.getParameterInt("size")?.let { size ->
                if (size != -1) size else it
            } ?: it
        }).let {
            // A deep-link "size" parameter overrides the stored paint size unless it is -1 or
            // missing; e.g. size=30 gives 30, and size=-1 keeps the stored value.
            mViewBinding.paintEraser.initSize(it, DoodleAlphaViewModel.maxProgress(), DoodleAlphaViewModel.minProgress())
        }

        mViewModel.initDefaultSelect(extras)


        //当前分类id为-1、doodle未收藏且正在使用时,改为使用id为400001的doodle
        mViewModel.clickDoodleEvent.observe(viewLifecycleOwner, Observer { doodle ->
            val preDoodle = mViewModel.manageUserSelectEvent.value
            // -101 stands in for null on both sides, so a missing selection or category never
            // equals a real id.
            val preDoodleId = preDoodle?.doodleId.orDefault(-101)
            val categoryId = (mCategoryAdapter.selectedData as DoodleCategory?)?.categoryId.orDefault(-101)
            DoodleConfig.load()
            // All three must hold: the page with category id -1 is selected, the clicked doodle
            // has collectState 0, and it is the current selection.
            val isSpecialSituation = categoryId == -1 && doodle.collectState == 0 && preDoodleId == doodle.doodleId

            //寻找id为400001的doodle
            val eraser = mVpAdapter.items?.find {
                it.categoryId == 1
            }?.doodleList?.find {
                it.doodleId == 400001
            }

            // Otherwise the previous doodle is set again so observers are notified anew; if the
            // replacement is not found in category 1, the selection becomes null.
            mViewModel.manageUserSelectEvent.value = if (isSpecialSituation) {
                eraser
            } else {
                preDoodle
            }
        })

        // A doodle that needs no download is applied at once and the control switches from eraser
        // to paint; otherwise it shows the network or warm-up dialog, or stores the doodle as
        // pending and starts the download.
        mViewModel.userCollectEvent.observe(viewLifecycleOwner, Observer {
            if (it.needDownload().not()) {
                applyDoodle(it)
                if (mViewBinding.paintEraser.isEraserSelected()) {
                    mViewBinding.paintEraser.selectPaint()
                }
            } else {
                when {
                    NetworkUtils.isNetworkAvailable(AppContext.getContext()).not() -> {
                        ConfirmDialog.showNetworkErrorDialog(context)
                    }
                    it.available != AppConstants.initialMode -> {
                        ConfirmDialog.warmUp(context)
                    }
                    else -> {
                        // Kept so the downloadSuccessEvent observer can apply it once the file
                        // with the same doodleId arrives.
                        mViewModel.shouldAutoApplyDoodle = it

                        DoodleManager.downloadOneDoodle(it, false)
                    }
                }
            }
        })


        // On new data, both lists are rebuilt and index 1 becomes the selected category and page.
        mViewModel.dataChangeEvent.observe(viewLifecycleOwner, Observer {
            "dataChangeEvent".logD("doodle")

            refreshUi()

            mCategoryAdapter.selectItem(1)
            mViewBinding.vpDoodle.currentItem = 1



            // The first-entry selection runs only when there are categories to choose from.
            if (mVpAdapter.items.isNullOrEmpty().not()) {
                mViewModel.handleSelectOnFirstEnter(mVpAdapter.items)
            }
        })

        mViewModel.netErrorEvent.observe(viewLifecycleOwner, Observer {
            ConfirmDialog.showNetworkErrorDialog(context)
        })


        mViewModel.showProtocolDialogEvent.observe(viewLifecycleOwner, Observer { doodle ->
            showProtocolDialog(doodle)
        })

        // Each pair holds a category id and a doodle id, handed straight to showSpecifyPage.
        mViewModel.selectDoodle.observe(viewLifecycleOwner, Observer {
            canLogTabChange = it.first == -2

            showSpecifyPage(it.first, it.second)

        })

        // While a stroke is drawn, the operator panel slides away, and the palette is hidden only
        // for doodles with canEditColor equal to ONE, since other doodles never show it.
        mViewModel.startDrawEvent.observe(viewLifecycleOwner, Observer {
            if (it) {
                hideOperator()
                doodleProcessor?.let {
                    doodleProcessor?.currentDoodle?.let { currentDoodle ->
                        if (currentDoodle.canEditColor == AppConstants.ONE)
                            mViewBinding.colorPickView.hideColorPickView()
                    }
                }
            } else {
                showOperator()
                doodleProcessor?.let {
                    doodleProcessor?.currentDoodle?.let { currentDoodle ->
                        if (currentDoodle.canEditColor == AppConstants.ONE)
                            mViewBinding.colorPickView.showColorPickView()
                    }
                }
            }
        })

        // After a download, the lists are refreshed for doodles that are listed or shown, and the
        // new doodle's page is opened only while the progress dialog is up.
        DoodleManager.downloadSuccessEvent.observeNoSticky(viewLifecycleOwner, object : NoStickLiveData.VersionedObserver<Doodle>() {
            override fun onValueChanged(doodle: Doodle) {
                //设置当前选中item
                if (doodle.listDisplay != AppConstants.ZERO || doodle.needShow != 0) {
                    refreshUi()
                    if (progressDialog?.isShowing == true) {
                        showSpecifyPage(doodle.categoryId, doodle.doodleId)
                    }
                }

                // Applies the doodle only if it is the pending one stored by the userCollectEvent
                // observer.
                mViewModel.shouldAutoApplyDoodle?.apply {
                    if (doodleId == doodle.doodleId) {
                        applyDoodle(doodle)
                        if (mViewBinding.paintEraser.isEraserSelected()) {
                            mViewBinding.paintEraser.selectPaint()
                        }
                    }
                }

                if (progressDialog?.isShowing == true) {
                    progressDialog?.dismiss()
                }
            }
        })

        // Progress updates matter only while the dialog is showing: the bar follows
        // downloadProgress, and a doodle that is neither downloading nor in download state 1
        // closes the dialog.
        DoodleManager.obtainProgressChangeEvent().observeNoSticky(viewLifecycleOwner, object : NoStickLiveData.VersionedObserver<Doodle>() {
            override fun onValueChanged(doodle: Doodle) {
                //如果正在显示
                if (progressDialog?.isShowing == true) {
                    if (doodle.isDownloading) {
                        progressDialog?.setProgress(doodle.downloadProgress)
                    } else if (doodle.downloadState != 1) {
                        progressDialog?.dismiss()
                    }
                }
            }
        })



        //监听组件开关Viewmodel
        ViewModelProvider(this).get(ToggleViewModel::class.java).enabledLiveData.observe(viewLifecycleOwner, Observer {
            // Turning the toggle on stores eraser mode and switches the processor to the eraser;
            // turning it off reapplies the last collected doodle, which works because applyEraser
            // cleared the selection.
            if (it == true) {
                doodleAlphaViewModel.setEraserMode(true)
                applyEraser()
            } else {
                doodleAlphaViewModel.setEraserMode(false)
                mViewModel.userCollectEvent.value?.let { doodle ->
                    applyDoodle(doodle)
                }
            }
        })


        // Slider values are converted to pen sizes by DoodleBounds.toPenSize and applied on the GL
        // thread.
        ViewModelProvider(this).get(PaintSelectComponent.PaintSelectViewModel::class.java).apply {
            progressEvent.observe(viewLifecycleOwner, Observer<Int> { size ->
                runOnGlThread {
                    doodleProcessor?.setPenSize(DoodleAlphaViewModel.DoodleBounds.toPenSize(size))
                }
            })

            // A false value means the slider drag ended, and the log names the brush when a
            // current doodle exists or the eraser when it is null.
            trackingEvent.observe(viewLifecycleOwner, Observer {
                if (it.not()) {
                    if (doodleProcessor != null) {
                        doodleProcessor?.currentDoodle?.let {
                            AnalyticsAgent2.logEventWithParam("beau_doodle_slide", "类别", "画笔")
                        } ?: run {
                            AnalyticsAgent2.logEventWithParam("beau_doodle_slide", "类别", "橡皮擦")
                        }

                    }
                }
            })
        }
    }

    /**
     * 橡皮擦功能
     */
    private fun applyEraser() {
        // Clearing the selection lets applyDoodle reapply the same doodle later instead of
        // returning early.
        mViewModel.manageUserSelectEvent.value = null
        mViewBinding.colorPickView.gone()
        runOnGlThread {
            doodleProcessor?.applyEraser()
        }
        showProView(if (isUsePremium()) ProView.Mode.PROBANNER else ProView.Mode.NOTPROBANNER)
    }

    internal fun hideOperator() {
        mViewBinding.flViews.animate().cancel()
        // Cancelling first stops an earlier hide's end action from running; ViewPropertyAnimator
        // skips withEndAction on cancel, so a quick hide then show cannot leave the panel gone.
        mViewBinding.flViews.animate().setDuration(150L).translationY(DeviceUtils.dipToPxFloat(154f)).withEndAction {
            mViewBinding.flViews.gone()
        }.start()
    }

    internal fun showOperator() {
        // Slides the panel back to 0 over 150ms and makes it visible at once, while the hide path
        // waits for its animation to end.
        mViewBinding.flViews.animate().cancel()
        mViewBinding.flViews.animate().setDuration(150L).translationY(0f).start()
        mViewBinding.flViews.visible()
    }

    /**
     * 将当前图片与装饰层合成为一张Bitmap
     */
    internal fun mergeLayer(): Bitmap {
        // Reads the original frame buffer into a bitmap, which must exist, then draws each
        // decoration on it with save and restore so one item's canvas changes do not reach the
        // next.
        val bitmap = TextureHelper.loadBitmap(getOriginalFbo()!!)
        val canvas = Canvas(bitmap)
        for (item in studioBinding.layersContainer.decorateLayer.decorateObjects) {
            canvas.save()
            item.drawDecoration(canvas, true)
            canvas.restore()
        }
        return bitmap
    }

    fun getCurrentDoodle(): Doodle? = doodleProcessor?.currentDoodle

    fun getPaintSize(): Int = mViewBinding.paintEraser.paintProgress

    /**
     * When the doodle manage page is open, exit closes only that page; otherwise ExitDoodleAction
     * runs on the GL thread.
     */
    override fun onClickExit() {
        // While the doodle manage page is open, exit only closes that page. Otherwise the drawing
        // is kept as a doodle on the decorate layer (ExitDoodleAction), and the fragment exits.
        if (!FragmentBuilder.instance.remove(DoodleManageFragment::class.java)) {
            runOnGlThread { ExitDoodleAction(this).invoke() }
        }
    }

    override fun onGlResourceInit() {
        //将Bitmap作为画布的背景图
        val bitmap = mergeLayer()
        val doodleProcessor = DoodleProcessor(bitmap)
        addProcessor(doodleProcessor)
        effectResult.doodles = doodleProcessor.getUseDoodle()
        this.doodleProcessor = doodleProcessor
        //将涂鸦背景图裁剪区域显示
        mViewBinding.imageTranslate.setTargetBitmap(bitmap)
    }

    /**
     * Releases the processor's GL resources and the color picker's layer together.
     */
    override fun onGlResourceRelease() {
        super.onGlResourceRelease()
        doodleProcessor?.releaseGlResource()
        mViewBinding.colorPickView.releaseColorPickerLayer()
    }

    override fun onInitComplete() {
        // Registers this fragment with the processor only once GL setup is done and the processor
        // exists.
        doodleProcessor?.addObserver(this)
        mViewBinding.imageTranslate.apply {
            visible()
            //设置初始原图区域
            setOriginRectF(studioBinding.layersContainer.imageLayer.getImageRectF())
            //设置裁剪区域
            setTargetRectF(MathUtil.generateInscribeRect(
                    RectF(
                            0f,
                            0f,
                            width.toFloat(),
                            height.toFloat()
                    ),
                    targetBitmap!!.width,
                    targetBitmap!!.height
            ))
            // Redraws the translate view at once, then after layout turns off decorate-layer
            // gestures and views so touches reach the doodle canvas, and asks for a first render.
            invalidate()
            post {
                studioBinding.layersContainer.apply {
                    decorateLayer.refreshLevelAndFocusState(null)
                    decorateLayer.gestureEnable = false
                    decorateLayer.viewEnable = false
                    doodleProcessor?.requestRender()
                }
            }
        }
    }

    override fun animateOut(animationView: View?, action: () -> Unit) {
        // Always animates the doodle container, whatever view the caller passes, and does the same
        // when animating in.
        super.animateOut(mViewBinding.doodleContainer, action)
    }

    override fun animateIn(animationView: View?, action: () -> Unit) {
        super.animateIn(mViewBinding.doodleContainer, action)
    }


    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // A shop visit sets isSkipClear, and this consumes it once; any other hide clears
        // visibleArray.
        if (isSkipClear) {
            isSkipClear = false
        } else {
            mViewModel.visibleArray.clear()
        }
    }

    private fun applyDoodle(doodle: Doodle) {
        // Picking the doodle that is already selected does nothing, including the analytics event.
        if (mViewModel.manageUserSelectEvent.value == doodle) {
            return
        }

        // The picker is reset before the palette is shown or hidden for the new doodle's color
        // rule.
        mViewBinding.colorPickView.disableColorPick()
        if (doodle.canEditColor == AppConstants.ONE) {
            mViewBinding.colorPickView.showColorPickView()
        } else {
            mViewBinding.colorPickView.hideColorPickView()
        }

        mViewModel.manageUserSelectEvent.value = doodle
        // The doodle is applied before the pen color, so editable doodles take the palette's
        // current color rather than their own.
        runOnGlThread {
            doodleProcessor?.applyDoodle(doodle)
            val color = mViewBinding.colorPickView.getCurrentSelectColor()
            if (doodle.canEditColor == AppConstants.ONE) {
                doodleProcessor?.applyPenColor(Color.red(color), Color.green(color),
                        Color.blue(color))
            }
        }
        val map = HashMap<String, String>()
        map["涂鸦笔分类ID"] = doodle.categoryId.toString()
        map["涂鸦笔素材ID"] = doodle.doodleId.toString()
        AnalyticsAgent2.logEvent("beau_clk_doodle_use", map)
    }

    //显示指定分类并选中指定doodle
    private fun showSpecifyPage(categoryId: Int, doodleId: Int) {
        "showSpecifyPage categoryId = $categoryId".logD("doodle")
        // -1 when the list is null or no category matches the id.
        val pageIndex = mVpAdapter.items?.indexOfFirst {
            it.categoryId == categoryId
        }.orDefault(-1).also {
            "showSpecifyPage pos = $it".logD("doodle")
        }
        // A found page is scrolled to and its doodle, if listed there, is posted to
        // userCollectEvent; otherwise the doodle is fetched from DoodleManager by id, e.g.
        // showSpecifyPage(-2, 400001) after a cancelled download.
        if (pageIndex >= 0) {
            mViewBinding.vpDoodle.setCurrentItem(pageIndex, true)
            mVpAdapter.items?.get(pageIndex)?.apply {
                mCategoryAdapter.setCurrentSelectEntity(this)
                doodleList?.find { it.doodleId == doodleId }?.apply {
                    mViewModel.userCollectEvent.value = this
                }
            }

            mViewBinding.lineSelect.setSelectIndex(pageIndex)

        } else {
            DoodleManager.getDoodle(doodleId)?.apply {
                mViewModel.userCollectEvent.value = this
            }
        }

    }

    /**
     * 显示素材下载进度框,取消时中断下载
     */
    private fun showProtocolDialog(doodle: Doodle) {
        // A new dialog is made each time, and the setCancelable(false) call stops back presses and
        // outside taps from closing it.
        progressDialog = ProgressDialog(mActivity, R.style.updateDialog)
        progressDialog?.setCancelable(false)
        // Cancelling stops the download, then after a post selects doodle 400001 in category -2
        // once the current frame is done.
        progressDialog?.setCancelListener(DialogInterface.OnCancelListener {
            DoodleManager.cancelDownload(doodle)
            mViewBinding.rvGroup.post {
                showSpecifyPage(-2, 400001)
            }
        })
        progressDialog?.setMessage(ResourceUtils.getString(R.string.material_downloading))
        progressDialog?.show()
    }


    /**
     * Both adapters take the same list, so category index and page index always point to the same
     * category.
     */
    private fun refreshUi() {
        val doodleList = mViewModel.getDoodleCategoryList()

        mCategoryAdapter.setItems(AdapterDataBuilder.create().run {
            addItems(doodleList, TextItemViewHolder::class.java)
            build()
        }, false)

        mVpAdapter.items = doodleList
        mVpAdapter.notifyDataSetChanged()
    }

}
