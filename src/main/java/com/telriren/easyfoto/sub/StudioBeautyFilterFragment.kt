/*
 * Shows a portrait-beauty filter picker and applies the chosen filter through a FilterProcessor.
 * Category tabs appear at the top. Depending on an A/B flag fixed at construction, filters appear
 * below either in a ViewPager2 or in one flat horizontal RecyclerView. Selection state lives in
 * the activity-scoped CameraFilterViewModel. Clicks, presses and scrolls are pushed into it, and
 * its LiveData events come back as adapter updates, scrolls, floating tips and processor calls. GL
 * setup must finish before filters render, and observers plus deep-link handling start only in
 * onInitComplete. Confirming checks the group's paid state against subscription and pro unlock
 * before confirmEffect, which logs the applied filter.
 */
package com.telriren.easyfoto.sub

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ai.body.AiEngineSegmentUtils
import app.beauty.prefs.SubscribePrefs
import com.telsatec.fotosweet.sweetselfieplus.xfoto.DeepLinkEntity
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentFilterSubTabBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper
import com.elrovio.beautyfilter.FilterCategoryInfo
import com.elrovio.beautyfilter.NewBeautyFilterManager
import com.elrovio.beautyfilter.NewFilterConfig
import com.elrovio.beautyfilter.NoStickLiveData
import com.elrovio.camera.effect.FilterRenderProxy
import com.elrovio.camera.effect.FilterRendererProxy
import com.elrovio.camera.newrender.recognize.RenderTarget
import com.elrovio.camera.newrender.recognize.TripleIntHolder
import com.elrovio.camera.support.FilterStates
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.ResourceUtils
import com.elrovio.util.TaskExecutor
import com.elrovio.util.common.BaseCallback2
import com.elrovio.util.delegate.ProcessHandler
import com.elrovio.util.gone
import com.elrovio.util.printLog
import com.elrovio.util.traverseVisibleHolder
import com.elrovio.util.visible
import com.elrovio.widget.ProView
import com.elrovio.widget.XSeekBar
import com.elrovio.widget.recycler.AdapterDataBuilder
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.elrovio.widget.recycler.BaseViewHolder
import com.renvozo.core.types.NativeBitmap
import com.renvozo.library.device.DeviceUtils
import com.telriren.easyfoto.effect.EffectResult
import com.telriren.easyfoto.effect.FilterResult
import com.telriren.easyfoto.function.BaseSubFragment
import com.telriren.easyfoto.layer.FilterSlipLayer
import com.telriren.easyfoto.processor.BaseEffectProcessor
import com.telriren.easyfoto.processor.FilterProcessor
import com.telriren.transition.pro.GmsManager
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.FastCenterScrollLayoutManager
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.CameraFilterViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.FilterItemDecoration
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.FilterManageViewHolder
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.FilterPagerAdapter
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.FilterShopGuideDialog
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.NormalFilterViewHolder
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.OriginalFilterViewHolder
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.category.FilterCategoryItemDecoration
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.category.FilterCategoryViewHolder
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.category.ManageViewHolder
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.FilterManagerFragment
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.FragmentBuilder
import com.zenralor.arrayone.serviceone.spm.util.SharedStringMap
import com.zenralor.sweetphoto.bean.Filter

class StudioBeautyFilterFragment : BaseSubFragment<FilterResult>() {

    companion object {
        /**
         * Extras key read in onCreate into isLeftToRightIn, which picks the sign of the 20dp
         * horizontal offset used by animateIn and animateOut.
         */
        const val LEFT_TO_RIGHT_KEY = "BUNDLE_IS_LEFT_TO_RIGHT"
        /**
         * One constant serves as a scroll target, an item-change payload, a page index, the
         * adapters' "ratio" extra and the Int entity of the manage item.
         */
        private const val ONE = 1
    }

    /**
     * Inflated once with no parent and returned from onCreateView, so every view access in this
     * class goes through this single binding.
     */
    val mViewBinding: FragmentFilterSubTabBinding by lazy {
        FragmentFilterSubTabBinding.inflate(layoutInflater, null, false)
    }
    /**
     * Holds the category tabs, plus a trailing manage item when isFilterListTest is set.
     */
    private val groupAdapter by lazy { BaseRecyclerViewAdapter(mActivity) }
    /**
     * Flat filter list, used only when isFilterListTest is false.
     */
    private val childAdapter by lazy { BaseRecyclerViewAdapter(mActivity) }
    private val vpAdapter by lazy { FilterPagerAdapter(this) }
    private val animHelper by lazy { BeautyFilterAnimHelper(mViewBinding) }
    val filterItemDecoration by lazy {
        FilterItemDecoration()
    }

    /**
     * The same instance is handed to FilterProcessor when filterProcessor is first read and is
     * later passed to confirmEffect. Reassigning this var after that point would leave the
     * processor writing to the old object.
     */
    override var effectResult = FilterResult()
    val filterProcessor by lazy {
        FilterProcessor(
            FilterRendererProxy(FilterRenderProxy()),
            effectResult
        )
    }
    private var autoApplyFilterId: Int = -1
    /**
     * Read once so that initView (pager or flat list) and initObserver (which observer set) always
     * agree on the layout mode.
     */
    private var isFilterListTest = AbTestHelper.isFilterAEnabled()
    /**
     * Scoped to the activity, so selection and filter data outlive this fragment's view and are
     * shared with FilterSlipLayer.
     */
    internal val filterViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CameraFilterViewModel::class.java)
    }
    private val childLayoutManager by lazy {
        FastCenterScrollLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
    }
    private val groupLayoutManager by lazy {
        FastCenterScrollLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
    }
    /**
     * First visible list position that last caused a tab switch; onScrolled compares against it so
     * a category is not re-selected on every scrolled pixel.
     */
    private var firstVisibleItemPosition = -1
    private var isLeftToRightIn = false
    private var isEnterStopState: Boolean = false
    /**
     * Set when the filter shop returns a positive count; the next onSupportVisible consumes it and
     * skips exposure tracking once.
     */
    var isSkipExposure: Boolean = false
    /**
     * Current target state of the seek bar, so showFilterSeekBar animates only on an actual
     * change.
     */
    var isShowSeekBar = false
    /**
     * True while the user drags, or after a scroll requested from a user action (collect button,
     * scrollToCategoryEvent). It gates tab syncing and collect-tip hiding in onScrolled and is
     * cleared when scrolling goes idle.
     */
    private var isScrollByUser = false
    /**
     * Set when openManagerEvent shows the manager; onClickExit removes the manager while it is
     * visible instead of leaving the screen.
     */
    internal var managerFragment: FilterManagerFragment? = null
    /**
     * Deep-link filter that was not yet downloaded; the downloadEvent observer applies it once
     * that same id reports downloaded, then clears it so it applies only once.
     */
    private var protocolFilter: Filter? = null

    /**
     * Posted 1000 ms after initView, and removed from beautyShopEnter on confirm, exit and shop
     * click so the guide does not appear after the user has moved on. The flag is cleared before
     * showing, so the guide appears at most once while needShowShopGuide stays false.
     */
    val showGuideDialog = Runnable {
        if (NewFilterConfig.needShowShopGuide()) {
            NewFilterConfig.setNeedShowShopGuide(false)
            FilterShopGuideDialog(mViewBinding.beautyShopEnter, true).show(childFragmentManager, "FilterShopGuide")
        }
    }

    /**
     * Receives each visible holder from traverseVisibleHolder. Only type 2 is handled, and only
     * for holders whose entity is a Filter the view model still wants to track; tracking is posted
     * to TaskExecutor rather than run in the traversal.
     */
    private val visibleCallback = object : BaseCallback2<Int, BaseViewHolder<Any>> {
        override fun onCallback(type: Int, viewHolder: BaseViewHolder<Any>) {
            if (type == 2) {
                val filter = viewHolder.item?.entity as? Filter
                if (filter != null && filterViewModel.shouldTrackExposure(filter.filterId)) {
                    TaskExecutor.postFast(
                        "MaterialVisibleTracker",
                        Runnable { filterViewModel.trackFilterExposure(filter) }
                    )
                }
            }
        }
    }

    /**
     * Hides the collect indicator; showFavoriteTips posts it 2000 ms after showing the indicator.
     */
    private val goneRunnable = Runnable {
        mViewBinding.ivLeftCollect.gone()
    }

    /**
     * Without a selected filter, or when its group is unknown, nothing happens. Filter id 0 exits
     * without confirming. For a paid group (paidState 1) without subscription, the effect is
     * confirmed directly if the studio already unlocked pro. Otherwise the pro flow opens, and the
     * effect is confirmed only if its callback reports true, so a declined purchase leaves the
     * fragment open.
     */
    override fun onClickConfirm() {
        mViewBinding.beautyShopEnter.removeCallbacks(showGuideDialog)
        val selectFilter = filterViewModel.selectedFilter.value
        if (selectFilter != null) {
            if (selectFilter.filterId == 0) {
                onClickExit()
                return
            }
            val group =
                NewBeautyFilterManager.getInstance().getFilterGroup(selectFilter.groupId)
            if (group != null) {
                if (group.paidState == 1
                    && !SubscribePrefs.isSubscribed()
                ) {
                    // Stores the click source in the shared map before the pro check.
                    SharedStringMap.put("source_click_position", "打勾确认")
                    if (studioViewModel.isProUnlocked.value == true) {
                        confirmEffect(effectResult)
                    } else {
                        proViewModel.toPro(requireActivity(), effectResult) { isSubscribe ->
                            if (isSubscribe) {
                                confirmEffect(effectResult)
                            }
                        }
                    }
                } else {
                    confirmEffect(effectResult)
                }
            }
        }
    }

    /**
     * Each back press closes one layer: first a pending open-manager request, then a visible
     * manager fragment, and only then the fragment itself through super.onClickExit.
     */
    override fun onClickExit() {
        if (filterViewModel.openManagerEvent.value == true) {
            filterViewModel.openManagerEvent.value = false
            return
        }
        mViewBinding.beautyShopEnter.removeCallbacks(showGuideDialog)
        val fragment = managerFragment
        if (fragment != null && fragment.isVisible) {
            FragmentBuilder.instance.remove(FilterManagerFragment::class.java)
            managerFragment = null
        } else {
            super.onClickExit()
        }
    }

    /**
     * Registers the processor, then fills the TripleIntHolder as (texture id, width, height). With
     * no segment info it falls back to texture 0 and the detect image's size. For example, a
     * 720x1280 detect image and no segment gives (0, 720, 1280).
     */
    override fun onGlResourceInit() {
        super.onGlResourceInit()
        addProcessor(filterProcessor)
        val processor: BaseEffectProcessor = filterProcessor
        val nativeBitmap = NativeBitmap.createBitmap(processor.recognizeResults.detectImage)
        // The background segment is the body segment's texture (RenderTarget); the body mask's
        // texture id and size also go to the TripleIntHolder input.
        val segment = processor.recognizeResults.loadSegmentInfo()
        processor.recognizeResults.textureHolder = TripleIntHolder().apply {
            first = segment?.textureId ?: 0
            second = segment?.width ?: nativeBitmap.width
            third = segment?.height ?: nativeBitmap.height
        }
        // The NativeBitmap is needed only for its size; the holder keeps plain ints, so it is
        // recycled right away.
        nativeBitmap.recycle()
    }

    override fun onGlResourceRelease() {
        super.onGlResourceRelease()
        filterProcessor.releaseGlResource()
    }

    /**
     * LiveData.observe must run on the main thread, so observers and deep-link binding are posted
     * there once initialisation completes.
     */
    override fun onInitComplete() {
        MainThreadHelper.runOnMain(Runnable {
            initObserver()
            bindDeepLink()
        })
    }

    /**
     * Only raises the event; the openManagerEvent observer actually shows FilterManagerFragment.
     * Both adapters' manage items call this.
     */
    fun onClick2FilterManager() {
        filterViewModel.openManagerEvent.value = true
    }

    /**
     * After a shop visit that returned filters, one visibility pass is skipped. Otherwise the
     * selected filter and all visible list holders are reported for exposure.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (isSkipExposure) {
            isSkipExposure = false
            return
        }
        "曝光选中的滤镜".printLog("csx")
        filterViewModel.exposeSelectedFilter()
        checkFilterVisible()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras or key defaults to the right-to-left offset.
        isLeftToRightIn = extras?.getBoolean(LEFT_TO_RIGHT_KEY) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Gives the layout's data binding a reference to this fragment before the root is
        // returned.
        mViewBinding.setFragment(this)
        return mViewBinding.root
    }

    override fun onStop() {
        super.onStop()
        isEnterStopState = true
        autoApplyFilterId = -1
    }

    /**
     * The view model is activity-scoped, so its filter data is refreshed when this fragment
     * leaves.
     */
    override fun onDetach() {
        super.onDetach()
        filterViewModel.refreshFilterData()
    }

    /**
     * Hides the seek bar and name tips before the exit animation starts.
     */
    override fun beforeAnimateOut() {
        showFilterSeekBar(false)
        mViewBinding.nameTips.root.gone()
    }

    /**
     * The view model is switched out of camera mode and its data refreshed and loaded before the
     * adapters and listeners are set up. FilterSlipLayer is added last and shares the same view
     * model.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        filterViewModel.setCameraMode(false)
        filterViewModel.refreshFilterData()
        filterViewModel.loadFilterData()
        initView()
        initListener()
        addLayer(
            FilterSlipLayer(mActivity, filterViewModel),
        )
    }

    /**
     * No-op while the fragment is not visible. Otherwise it runs visibleCallback over the flat
     * list's visible holders; it is called on visibility and on every onScrolled.
     */
    private fun checkFilterVisible() {
        if (!isSupportVisible()) {
            return
        }
        mViewBinding.rv.traverseVisibleHolder(false, visibleCallback)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        // Cancels the pending guide, then opens the filter shop. Its result sets isSkipExposure
        // when count > 0 and passes the inverted changed flag to onManagerResult.
        mViewBinding.beautyShopEnter.setOnClickListener {
            mViewBinding.beautyShopEnter.removeCallbacks(showGuideDialog)
            ProcessHandler(requireActivity()).execute(object : FilterShopProcess() {
                override fun onResult(count: Int, changed: Boolean) {
                    isSkipExposure = count > 0
                    filterViewModel.onManagerResult(count, !changed)
                }
            })
            AnalyticsAgent2.logEventWithParam(
                "filter_store_clk",
                "来源",
                "人像美颜"
            )
        }
        // Pager mode jumps to page 0. List mode scrolls to position 3 and marks the scroll as
        // user-driven, so onScrolled updates the category tab on the way.
        mViewBinding.ivLeftCollect.setOnClickListener {
            if (filterViewModel.isNewFilterList()) {
                filterViewModel.selectPage(0)
            } else {
                isScrollByUser = true
                mViewBinding.rv.smoothScrollToPosition(3)
            }
        }
        // While dragging, only the filter's alphaInBeauty changes; the processor receives the new
        // alpha once, when tracking stops. Progress set from code in applyFilterEffect is not from
        // the user, so it is ignored here.
        mViewBinding.filterSeekBar.setOnProgressChangeListener(object : XSeekBar.OnProgressChangeListener {
            override fun onProgressChange(progress: Int, leftDx: Float, fromUser: Boolean) {
                if (fromUser) {
                    val filter = filterViewModel.selectedFilter.value
                    filter?.alphaInBeauty = progress
                }
            }

            override fun onStopTrackingTouch(progress: Int, leftDx: Float, fromUser: Boolean) {
                if (fromUser) {
                    val filter = filterViewModel.selectedFilter.value
                    if (filter != null) {
                        filter.alphaInBeauty = progress
                        filterProcessor.setFilterAlpha(filter, progress)
                    }
                }
            }
        })
    }

    /**
     * Registers the observers both modes share, then one of two mode-specific sets chosen by
     * isFilterListTest.
     */
    private fun initObserver() {
        // a filter opened by deep link is applied once its download finishes
        filterViewModel.downloadEvent.observe(viewLifecycleOwner, {
            if (it != null) {
                val customFilter = (protocolFilter != null
                        && protocolFilter!!.filterId == it.filterId
                        && it.isDownloaded())
                if (customFilter) {
                    filterViewModel.applyProtocolFilter(it)
                    protocolFilter = null
                }
            }
        })
        // Pro-effect notices from the processor are forwarded to the studio as pro tips.
        filterProcessor.proEffectEvent.observe(viewLifecycleOwner, {
            if (it != null) {
                studioViewModel.showProTipEvent.value = it
            }
        })
        // Null values also reach applyFilterEffect, where they hide the seek bar.
        filterViewModel.selectedFilter.observe(viewLifecycleOwner, { filter ->
            applyFilterEffect(filter)
        })
        // Floating name tips appear only for user selections. left is true when the new position
        // is below lastSelectPosition, for example last 5 and new 3.
        filterViewModel.selectIndexEvent.observe(viewLifecycleOwner, { filterIndex ->
            if (filterIndex != null && filterViewModel.selectIndexEvent.isFromUser) {
                val left = filterViewModel.lastSelectPosition >
                        filterIndex.selectPosition
                animHelper.showFloatingTips(
                    filterIndex.filter?.getFilterName(),
                    filterIndex.categoryInfo?.categoryName,
                    left
                )
            }
        })
        // Scrolls the tab strip to whichever tab the group adapter currently marks as selected.
        filterViewModel.scrollGroupEvent.observe(viewLifecycleOwner, {
            if (it != null) {
                mViewBinding.rvGroup.smoothScrollToPosition(groupAdapter.selectedPosition)
            }
        })
        // Rebuilds the tabs from the category list and restores the highlighted tab. In pager mode
        // a manage item with Int entity ONE is appended, which the Int click listener in initView
        // turns into opening the manager.
        filterViewModel.categoryList.observe(viewLifecycleOwner, {
            if (it != null) {
                val builder = AdapterDataBuilder.create()
                    .addItems(it, FilterCategoryViewHolder::class.java)
                if (isFilterListTest) {
                    builder.addItems(arrayListOf(ONE), ManageViewHolder::class.java)
                }
                groupAdapter.setItems(builder.build())
                groupAdapter.setCurrentSelectEntity(filterViewModel.selectedCategory.value)
                groupAdapter.notifyDataSetChanged()
            }
        })
        // Only true shows the manager inside detailContainer; the returned fragment is kept so
        // onClickExit can remove it.
        filterViewModel.openManagerEvent.observe(viewLifecycleOwner, { isOpen ->
            if (isOpen == true) {
                managerFragment = FragmentBuilder.instance.show(mViewBinding.detailContainer, FilterManagerFragment::class.java)
            }
        })

        // Any data change reported by the filter manager reloads the view model's filter data.
        NewBeautyFilterManager.getInstance().obtainDataChangeEvent()
            .observe(viewLifecycleOwner, {
                if (it == true) {
                    filterViewModel.loadFilterData()
                }
            })
        if (isFilterListTest) {
            // Highlights the tab and scrolls the tab strip to it. A category not found in
            // categoryList (index -1) is highlighted without scrolling.
            filterViewModel.selectedCategory.observe(viewLifecycleOwner, { categoryInfo ->
                if (categoryInfo == null) {
                    groupAdapter.setCurrentSelectEntity(null)
                    return@observe
                }
                groupAdapter.setCurrentSelectEntity(categoryInfo)
                filterViewModel.categoryList.value?.let {
                    val indexOf = it.indexOf(categoryInfo)
                    if (indexOf != -1) {
                        mViewBinding.rvGroup.smoothScrollToPosition(indexOf)
                    }
                }
            })
            // Keeps the selected tab in step with the category of a filter the user picked.
            filterViewModel.selectIndexEvent.observe(viewLifecycleOwner, { filterIndex ->
                if (filterViewModel.selectIndexEvent.isFromUser) {
                    filterViewModel.selectCategory(filterIndex?.categoryInfo, false)
                }
            })
            filterViewModel.collectChangeEvent.observe(viewLifecycleOwner, { filter ->
                updateFilterCollectionState(filter)
            })
            // Pager pages change only through this event or the tab and collect clicks, since user
            // swiping is disabled in initView.
            filterViewModel.pageIndexEvent.observe(viewLifecycleOwner, { position ->
                if (position != null) {
                    mViewBinding.vp.setCurrentItem(position, true)
                }
            })
        } else {
            // An index with filterId -1, no filter or position -1 clears the list selection.
            // Otherwise the item is selected by position and by data, and the list scrolls to it
            // only for user selections.
            filterViewModel.selectIndexEvent.observe(viewLifecycleOwner, { filterIndex ->
                if (filterIndex != null) {
                    if (filterIndex.filterId == -1
                        || filterIndex.filter == null
                        || filterIndex.selectPosition == -1
                    ) {
                        childAdapter.setCurrentSelectEntity(null)
                    } else {
                        if (filterViewModel.selectIndexEvent.isFromUser) {
                            filterViewModel.selectCategory(filterIndex.categoryInfo, false)
                        }
                        childAdapter.selectItem(filterIndex.selectPosition)
                        childAdapter.selectByData(filterIndex.filter)
                        if (filterViewModel.selectIndexEvent.isFromUser) {
                            mViewBinding.rv.smoothScrollToPosition(filterIndex.selectPosition)
                        }
                        updateFilterCollectionState(filterIndex.filter, false)
                    }
                }
            })
            // Always updates the tab highlight and tab strip. Only user-chosen categories also
            // scroll the filter list to the category's first item: the primary group starts at
            // position 1 because position 0 holds the original filter. The secondary group starts
            // at primaryCount + 1, for example 5 when primaryCount is 4, and other categories
            // start at getCategoryCount. Categories missing from categories are not scrolled.
            filterViewModel.selectedCategory.observe(viewLifecycleOwner, {
                if (it == null) {
                    groupAdapter.setCurrentSelectEntity(null)
                    return@observe
                }
                groupAdapter.setCurrentSelectEntity(it)
                filterViewModel.categoryList.value?.let { categoryList ->
                    val indexOf = categoryList.indexOf(it)
                    if (indexOf != -1) {
                        mViewBinding.rvGroup.smoothScrollToPosition(indexOf)
                    }
                }
                if (!filterViewModel.selectedCategory.isFromUser) {
                    return@observe
                }
                if (it == filterViewModel.filterIndexMap.primaryFilterGroup) {
                    // Scroll mode 0 is set before each programmatic list scroll;
                    // onScrollStateChanged switches it to 2 once scrolling goes idle.
                    childLayoutManager.setScrollMode(0)
                    mViewBinding.rv.smoothScrollToPosition(ONE)
                } else if (it == filterViewModel.filterIndexMap.secondaryFilterGroup) {
                    childLayoutManager.setScrollMode(0)
                    mViewBinding.rv.smoothScrollToPosition(filterViewModel.filterIndexMap.primaryCount + ONE)
                } else {
                    val ranges = filterViewModel.filterIndexMap.categories
                    if (ranges != null && ranges.get(it.categoryId) != null) {
                        childLayoutManager.setScrollMode(0)
                        mViewBinding.rv.smoothScrollToPosition(
                            filterViewModel.filterIndexMap.getCategoryCount(it.categoryId)
                        )
                    }
                }
            })
            // when scrolling stops, select the tab of the first visible filter
            filterViewModel.scrollStopEvent.observe(viewLifecycleOwner, {
                // Same tab sync as in onScrolled, but without the isScrollByUser check; the
                // position is remembered so onScrolled does not repeat the switch.
                val position = childLayoutManager.findFirstVisibleItemPosition()
                val category = filterViewModel.filterIndexMap.getGroupAt(position)
                if (filterViewModel.selectedCategory.value != category) {
                    firstVisibleItemPosition = position
                    filterViewModel.selectCategory(category, false)
                }
            })
            // Builds the flat list in a fixed order: original filter, collected filters, optional
            // top filter, recommended filters, group filters, then the manage item. Position 0 is
            // therefore always the original filter, which the category scrolls above depend on.
            filterViewModel.filterData.observe(viewLifecycleOwner, {
                if (it != null) {
                    filterItemDecoration.setHighlightPositions(it.dividerPositions)
                    val builder = AdapterDataBuilder.create()
                        .addItems(arrayListOf(it.originalFilter), OriginalFilterViewHolder::class.java)
                        .addItems(it.collectedFilters, NormalFilterViewHolder::class.java)
                    val topFilter = it.topFilter
                    if (topFilter != null) {
                        builder.addItems(arrayListOf(topFilter), NormalFilterViewHolder::class.java)
                    }
                    // isFromUser is passed so the adapter can tell a user-driven rebuild from a
                    // background one; a full notifyDataSetChanged follows.
                    childAdapter.applyItems(
                        builder.addItems(it.recommendFilters, NormalFilterViewHolder::class.java)
                            .addItems(it.groupFilters, NormalFilterViewHolder::class.java)
                            .addItems(arrayListOf(ONE), FilterManageViewHolder::class.java)
                            .build(),
                        filterViewModel.filterData.isFromUser
                    )
                    childAdapter.notifyDataSetChanged()
                }
            })
            // a filter is applied automatically once its download finishes
            filterViewModel.downloadEvent.observeNoSticky(viewLifecycleOwner,
                object : NoStickLiveData.VersionedObserver<Filter?>() {
                    // A downloading filter refreshes its item with payload ONE, and any other
                    // state that is not downloaded uses payload 2. A downloaded filter already in
                    // the index map refreshes with payload 3 and is applied. A downloaded filter
                    // not yet in the map first triggers a data reload and is applied 500 ms later,
                    // leaving time for the reload.
                    override fun onValueChanged(t: Filter?) {
                        if (t != null) {
                            if (t.isDownloading()) {
                                childAdapter.notifyEntityChanged(t, ONE)
                            } else if (t.isDownloaded()) {
                                if (filterViewModel.filterIndexMap.containsFilter(t)) {
                                    childAdapter.notifyEntityChanged(t, 3)
                                    filterViewModel.applyDownloadedFilter(t)
                                } else {
                                    filterViewModel.loadFilterData()
                                    MainThreadHelper.postDelayedToMain(
                                        Runnable {
                                            filterViewModel.applyDownloadedFilter(t)
                                        },
                                        500
                                    )
                                }
                            } else {
                                childAdapter.notifyEntityChanged(t, 2)
                            }
                        }
                    }
                })
            // Plain scroll request; it does not mark the scroll as user-driven, so onScrolled will
            // not change tabs during it.
            filterViewModel.scrollPositionEvent.observe(viewLifecycleOwner, {
                if (it != null) {
                    mViewBinding.rv.smoothScrollToPosition(it)
                }
            })
            // Marked as user-driven so onScrolled updates the tab as the list passes through
            // categories.
            filterViewModel.scrollToCategoryEvent.observe(viewLifecycleOwner, {
                if (it != null) {
                    isScrollByUser = true
                    childLayoutManager.setScrollMode(0)
                    mViewBinding.rv.smoothScrollToPosition(it)
                }
            })
            // A successful subscription refreshes every list item with payload 4.
            GmsManager.instance.subscribeResultEvent.observeNoSticky(viewLifecycleOwner,
                object : NoStickLiveData.VersionedObserver<Boolean>() {
                    override fun onValueChanged(t: Boolean) {
                        if (t) {
                            childAdapter.notifyAllItemsChanged(4)
                        }
                    }
                })
            filterViewModel.showCollectTipEvent.observe(viewLifecycleOwner, {
                if (it == true) {
                    animHelper.showCollectionTip(true)
                }
            })
        }
    }

    /**
     * Removing the pending hide first means repeated calls restart the 2000 ms timer instead of
     * hiding early.
     */
    private fun showFavoriteTips() {
        mViewBinding.ivLeftCollect.removeCallbacks(goneRunnable)
        mViewBinding.ivLeftCollect.visible()
        mViewBinding.ivLeftCollect.postDelayed(goneRunnable, 2000)
    }

    /**
     * Sets up the tab strip for both modes, then either the pager or the flat list according to
     * isFilterListTest.
     */
    fun initView() {
        mViewBinding.beautyShopEnter.postDelayed(showGuideDialog, 1000)
        mViewBinding.rvGroup.layoutManager = groupLayoutManager
        mViewBinding.rvGroup.addItemDecoration(FilterCategoryItemDecoration())
        groupAdapter.putExtra("ratio", ONE)
        mViewBinding.rvGroup.adapter = groupAdapter
        // Clicking the already selected tab does nothing. In pager mode categoryId -2 opens page
        // 1, -1 opens page 0 and any other category page 2. In list mode isScrollByUser is cleared
        // first so the programmatic scroll that follows cannot switch the tab back.
        groupAdapter.setOnEntityClickListener(
            FilterCategoryInfo::class.java,
            object : BaseRecyclerViewAdapter.OnEntityClickListener<FilterCategoryInfo> {
                override fun onClick(
                    position: Int,
                    entity: FilterCategoryInfo
                ): Boolean {
                    if (entity == filterViewModel.selectedCategory.value) {
                        return false
                    }
                    filterViewModel.trackCategoryClick(entity.categoryId)
                    if (isFilterListTest) {
                        filterViewModel.selectCategory(entity, true)
                        when (entity.categoryId) {
                            -2 -> filterViewModel.selectPage(1)
                            -1 -> filterViewModel.selectPage(0)
                            else -> filterViewModel.selectPage(2)
                        }
                    } else {
                        isScrollByUser = false
                        if (entity.categoryId == -1) {
                            if (isFilterListTest) {
                                filterViewModel.selectCategory(entity, true)
                            } else {
                                if (filterViewModel.filterIndexMap.primaryFilters.isNullOrEmpty() && false) {
                                    filterViewModel.showCollectTipEvent.value = true
                                    return false
                                }
                                filterViewModel.selectCategory(entity, true)
                            }
                        } else if (entity.categoryId == -2) {
                            filterViewModel.selectCategory(entity, true)
                        } else {
                            filterViewModel.selectCategory(entity, true)
                        }
                    }
                    return false
                }
            })
        // The tab strip's manage item carries an Int entity, so a separate listener keyed on
        // Integer opens the manager.
        groupAdapter.setOnEntityClickListener(
            Int::class.javaObjectType,
            object : BaseRecyclerViewAdapter.OnEntityClickListener<Int> {
                override fun onClick(position: Int, entity: Int): Boolean {
                    onClick2FilterManager()
                    return true
                }
            })
        // User swiping is turned off, so pages change only from code. Page 0 selects the primary
        // group and page 1 the secondary group; other pages leave the category unchanged. With
        // three offscreen pages, neighbouring pages stay built, and the saved currentPage is
        // restored without animation.
        if (isFilterListTest) {
            mViewBinding.vp.visible()
            mViewBinding.rv.gone()
            mViewBinding.vp.isUserInputEnabled = false
            mViewBinding.vp.adapter = vpAdapter
            mViewBinding.vp.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    filterViewModel.selectPage(position)
                    when (position) {
                        0 -> {
                            filterViewModel.selectCategory(filterViewModel.filterIndexMap.primaryFilterGroup, true)
                        }
                        ONE -> {
                            filterViewModel.selectCategory(filterViewModel.filterIndexMap.secondaryFilterGroup, true)
                        }
                    }
                }
            })
            mViewBinding.vp.offscreenPageLimit = 3
            mViewBinding.vp.setCurrentItem(filterViewModel.currentPage, false)
        } else {
            mViewBinding.rv.visible()
            mViewBinding.vp.gone()
            mViewBinding.rv.layoutManager = childLayoutManager
            mViewBinding.rv.addItemDecoration(filterItemDecoration)
            childAdapter.putExtra("ratio", ONE)
            mViewBinding.rv.adapter = childAdapter
            childAdapter.setOnEntityClickListener(
                Filter::class.java,
                object : BaseRecyclerViewAdapter.OnEntityClickListener<Filter> {
                    override fun onClick(
                        position: Int,
                        entity: Filter
                    ): Boolean {
                        filterViewModel.onFilterClick(position, entity)
                        return false
                    }
                })
            childAdapter.setOnEntityClickListener(
                Int::class.javaObjectType,
                object : BaseRecyclerViewAdapter.OnEntityClickListener<Int> {
                    override fun onClick(position: Int, entity: Int): Boolean {
                        onClick2FilterManager()
                        return true
                    }
                })
            // Acts on press, not release. Ids -100, 0 and -17111 are ignored, as are filters still
            // downloading. A downloaded filter toggles its collected state; any other filter goes
            // through onFilterClick, which handles the not-yet-downloaded case.
            childAdapter.setItemPressListener(object : BaseViewHolder.OnItemPressListener {
                override fun onPress(
                    isPressed: Boolean,
                    position: Int,
                    item: BaseItem<*>
                ) {
                    if (!isPressed) return
                    val t = item.entity
                    if (t is Filter) {
                        val filter = when (t.filterId) {
                            -100, 0, -17111 -> {
                                null
                            }
                            else -> {
                                t
                            }
                        }
                        if (filter != null && !filter.isDownloading()) {
                            if (filter.isDownloaded()) {
                                changeFilterCollection(position, t)
                            } else if (!filter.isDownloaded()) {
                                filterViewModel.onFilterClick(position, t)
                            }
                        }
                    }
                }
            })
            mViewBinding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Dragging marks the scroll as user-driven; going idle clears that and sets
                    // scroll mode 2, undoing the mode 0 set before programmatic scrolls.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        isScrollByUser = true
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        isScrollByUser = false
                        childLayoutManager.setScrollMode(2)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Collect tips are hidden once a user scroll moves away from the list start or
                    // to the right.
                    if (isScrollByUser && (recyclerView.canScrollHorizontally(-1) || dx > 0)) {
                        filterViewModel.hideCollectTips(true)
                    }
                    val position = childLayoutManager.findFirstVisibleItemPosition()
                    // The tab changes only when the first visible position moves and lands in
                    // another group. For example, a move from 7 to 8 within one group does
                    // nothing, while crossing into a new group selects it and remembers the
                    // position.
                    if (firstVisibleItemPosition != position && isScrollByUser) {
                        val category = filterViewModel.filterIndexMap.getGroupAt(position)
                        if (filterViewModel.selectedCategory.value != category) {
                            firstVisibleItemPosition = position
                            filterViewModel.selectCategory(category, false)
                        }
                    }
                    checkFilterVisible()
                }
            })
        }
    }

    /**
     * Any running seek-bar animation is cancelled first so the two directions never fight. Showing
     * fades in and slides back to 0; hiding fades out and slides down 70dp, both over 300 ms.
     */
    fun showFilterSeekBar(isShow: Boolean) {
        if (isShow == isShowSeekBar) return
        isShowSeekBar = isShow
        mViewBinding.seekBarLayout.animate().cancel()
        if (isShowSeekBar) {
            mViewBinding.seekBarLayout.animate().alpha(1f).translationY(0f).setDuration(300).start()
        } else {
            mViewBinding.seekBarLayout.animate()
                .alpha(0f).translationY(DeviceUtils.dipToPxFloat(70f).toFloat())
                .setDuration(300).start()
        }
    }

    /**
     * Returns before touching the UI until the effect is ready. A null filter or id 0 hides the
     * seek bar, while any other filter shows it with the filter's alphaInBeauty. Null is not sent
     * to the processor. The premium tip waits until the animate-in finishes; afterAnimateIn covers
     * filters selected before then.
     */
    fun applyFilterEffect(f: Filter?) {
        if (!isEffectReady()) return
        if (f != null && f.filterId != 0) {
            showFilterSeekBar(true)
            mViewBinding.filterSeekBar.progress = f.alphaInBeauty
        } else {
            showFilterSeekBar(false)
        }
        f?.let {
            filterProcessor.applyFilter(it)
            if (studioViewModel.isAnimateInFinished()) {
                showPremiumTipIfNeed(it.groupId)
            }
        }
    }

    /**
     * Shows the premium tip for a filter that was already selected while the entry animation ran.
     */
    override fun afterAnimateIn() {
        super.afterAnimateIn()
        filterViewModel.selectedFilter.value?.let {
            showPremiumTipIfNeed(it.groupId)
        }
    }

    /**
     * A paid group without subscription shows the pro banner, any other known group shows the
     * non-pro banner, and an unknown group changes nothing.
     */
    private fun showPremiumTipIfNeed(groupId: Int) {
        val group = NewBeautyFilterManager.getInstance()
            .getFilterGroup(groupId)
        if (group != null && group.paidState == 1
            && !SubscribePrefs.isSubscribed()
        ) {
            showProView(ProView.Mode.PROBANNER)
        } else if (group != null) {
            showProView(ProView.Mode.NOTPROBANNER)
        }
    }

    /**
     * The bottom bar slides down 50dp in 200 ms and the list slides 20dp and fades in 200 ms. The
     * caller's action runs at the end of the 300 ms background fade, the longest of the three.
     * setListener(null) on listLayout drops the listener animateIn attached there, so that action
     * is not invoked again.
     */
    override fun animateOut(animationView: View?, action: () -> Unit) {
        mViewBinding.bottomLayout.apply {
            translationY = 0f
            animate().cancel()
            animate().translationY(DeviceUtils.dipToPxFloat(50f).toFloat()).setStartDelay(0)
                .setInterpolator(AccelerateDecelerateInterpolator()).setDuration(200).start()
        }
        mViewBinding.backgroundView.apply {
            alpha = 1f
            animate().cancel()
            animate().alpha(0f).setStartDelay(0).setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        animation?.removeAllListeners()
                        action.invoke()
                    }
                }).start()
        }
        mViewBinding.listLayout.apply {
            alpha = 1f
            translationX = 0f
            animate().cancel()
            // Exits toward the side it entered from: -20dp when isLeftToRightIn, otherwise +20dp.
            animate().translationX(if (isLeftToRightIn) -DeviceUtils.dipToPxFloat(20f).toFloat() else DeviceUtils.dipToPxFloat(
                20f).toFloat())
                .alpha(0f).setListener(null)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setStartDelay(0).setDuration(200).start()
        }
    }

    /**
     * After the base confirm, logs the slider value, statistic id and category of effectResult's
     * filter; the effect parameter itself is not inspected.
     */
    override fun confirmEffect(
        effect: EffectResult,
        bitmap: Bitmap?,
        inWorkThread: Boolean
    ) {
        super.confirmEffect(effect, bitmap, inWorkThread)
        val filter = effectResult.filter
        if (filter != null) {
            val map: MutableMap<String, String> = HashMap(4)
            map["滤镜滑竿值"] = filter.alphaInBeauty.toString()
            map["特效ID"] = filter.getFilterStatisticId()
            map["滤镜分类"] = filter.getFilterStatisticCategoryId()
            AnalyticsAgent2.logEvent("beautyfilteryes", map)
        }
    }

    /**
     * The background fades from 50 ms to 350 ms, while the bottom bar and list move from 150 ms to
     * 350 ms. The caller's action is tied to the list animation's end.
     */
    override fun animateIn(animationView: View?, action: () -> Unit) {
        mViewBinding.bottomLayout.apply {
            translationY = DeviceUtils.dipToPxFloat(50f).toFloat()
            animate().cancel()
            animate().translationY(0f).setStartDelay(150).setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(200).start()
        }
        mViewBinding.backgroundView.apply {
            alpha = 0f
            animate().cancel()
            animate().alpha(1f).setStartDelay(50).setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(300)
                .start()
        }
        mViewBinding.listLayout.apply {
            alpha = 0f
            translationX = if (isLeftToRightIn) -DeviceUtils.dipToPxFloat(20f).toFloat() else DeviceUtils.dipToPxFloat(
                20f).toFloat()
            animate().cancel()
            animate().translationX(0f).alpha(1f).setStartDelay(150)
                .setInterpolator(AccelerateDecelerateInterpolator()).setDuration(200)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        animation?.removeAllListeners()
                        action.invoke()
                    }
                }).start()
        }
    }

    /**
     * The studio's exitEvent is raised only after the base exit has run.
     */
    override fun exit(isCancel: Boolean) {
        super.exit(isCancel)
        studioViewModel.exitEvent.value = true
    }

    /**
     * Does nothing for null, id 0, id -17111 or when isPreChangeState is false. Otherwise it hides
     * the collection tip. Collected state 1 also shows the collect indicator with the "added"
     * text, and any other state shows the "cancelled" text.
     */
    private fun updateFilterCollectionState(filter: Filter?, isPreChangeState: Boolean = true) {
        if (filter != null
            && filter.filterId != 0
            && filter.filterId != -17111
            && isPreChangeState
        ) {
            animHelper.showCollectionTip(false)
            if (filter.collectedState == 1) {
                showFavoriteTips()
                animHelper.showFloatingTips(ResourceUtils.getString(R.string.add_collect), null)
            } else {
                animHelper.showFloatingTips(ResourceUtils.getString(R.string.cancle_collect), null)
            }
        }
    }

    /**
     * Toggles the collected state locally, shows the tip and refreshes the item with payload 0 at
     * once. The view model is updated 500 ms later. Ids 0, -109 and -17111 are never toggled.
     */
    private fun changeFilterCollection(position: Int, filter: Filter) {
        if (filter.filterId != 0 && filter.filterId != -109 && filter.filterId != -17111) {
            if (FilterStates.isCollected(filter)) {
                filter.collectedState = 0
            } else {
                filter.collectedState = 1
                filter.collectedTime = System.currentTimeMillis()
            }
            updateFilterCollectionState(filter)
            childAdapter.notifyItemChanged(position, 0)
            MainThreadHelper.postDelayedToMain(Runnable {
                filterViewModel.updateCollectState(position, filter)
            }, 500)
        }
    }

    /**
     * The filter id comes from "id", or from "content" when "id" gives -1. A non-negative
     * "strength" overrides the filter's alpha. A downloaded filter is applied at once. Otherwise
     * it is remembered in protocolFilter and downloaded: filters already in the index map are
     * prepared for auto-apply, and others use the other downloadOneFilter overload.
     */
    private fun bindDeepLink() {
        val deepLinkEntity: DeepLinkEntity? = deepLinkEntity
        deepLinkEntity?.apply {
            var filterId = getParameterInt("id")
            if (filterId == -1) {
                filterId = getParameterInt("content")
            }
            val selectFilter =
                NewBeautyFilterManager.getInstance().getFilter(filterId)
            if (selectFilter != null) {
                val alpha = getParameterInt("strength")
                if (alpha >= 0) {
                    selectFilter.alphaInBeauty = alpha
                }
                // a downloaded filter is applied directly
                if (selectFilter.isDownloaded()) {
                    filterViewModel.applyProtocolFilter(selectFilter)
                } else {
                    protocolFilter = selectFilter
                    if (filterViewModel.filterIndexMap.containsFilterId(selectFilter.filterId)) {
                        filterViewModel.prepareAutoApply(filterId)
                        NewBeautyFilterManager.getInstance().downloadOneFilter(selectFilter, true, "人像美颜")
                    } else {
                        NewBeautyFilterManager.getInstance().downloadOneFilter(true, selectFilter, true, "人像美颜")
                    }
                }
                return
            }
        }
        // Reached with no deep link or an unknown filter id; selects the category at index 0 of
        // categories, or null when categories is null.
        filterViewModel.selectCategory(filterViewModel.filterIndexMap.categories?.valueAt(0)?.categoryInfo, true)
    }
}
