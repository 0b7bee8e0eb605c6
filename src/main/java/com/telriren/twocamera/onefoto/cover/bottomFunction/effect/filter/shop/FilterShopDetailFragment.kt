/*
 * Shows one filter group's detail page: a scrolling list of the group's filters and a bottom
 * button whose state comes from the group's paid, local and internal state and from an A/B flag.
 * The activity-scoped FilterShopViewModel carries the data and events both ways. onCreateView gets
 * the view model and binding, and onViewCreated wires up the list, listeners and observers. Each
 * onResume calls loadData, which looks the group up, sets the buttons and asks the view model for
 * the filter list. Taps on the button area either post view-model events or start a group
 * download, whose progress returns through groupChangeEvent.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.beauty.prefs.SubscribePrefs
import com.renvozo.global.billing.util.AppContext
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentShopFilterDetailBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.fragment.ActivityFragment
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper
import com.elrovio.beautyfilter.NewBeautyFilterManager
import com.elrovio.beautyfilter.NoStickLiveData
import com.elrovio.camera.support.FilterStates
import com.elrovio.util.ResourceUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.util.common.ClickUtils
import com.elrovio.widget.dialog.pager.ConfirmDialog
import com.elrovio.widget.recycler.AdapterDataBuilder
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.renvozo.library.util.Debug.Debug
import com.renvozo.library.device.DeviceUtils
import com.renvozo.library.util.net.NetworkUtils
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.SubscribeInfo
import com.zenralor.sweetphoto.bean.Filter
import com.zenralor.sweetphoto.bean.FilterGroup

/**
 * The group to show is read from the arguments under KEY_GROUP_ID, and only while groupId is still
 * -1.
 */
class FilterShopDetailFragment : ActivityFragment() {
    companion object {
        const val TAG = "FilterShopDetailFragment"

        fun newInstance(): FilterShopDetailFragment {
            return FilterShopDetailFragment()
        }

        const val KEY_GROUP_ID = "GROUP_ID"
    }

    /**
     * -1 means the id has not been read yet; once a real id is stored, later resumes reuse it and
     * never reread the arguments.
     */
    private var groupId = -1
    private lateinit var viewBinding: FragmentShopFilterDetailBinding
    private lateinit var filterShopViewModel: FilterShopViewModel
    /**
     * The spinner for the download progress icon; startLoading keeps one running instance and
     * onDestroyView cancels it.
     */
    private var anim: ObjectAnimator? = null
    /**
     * Whether the title overlay is currently shown, so the fade runs only when the scroll offset
     * crosses the threshold, not on every scroll event.
     */
    private var isVisibleState: Boolean = false
    private lateinit var filterAdapter: BaseRecyclerViewAdapter
    private var adapterDataBuilder = AdapterDataBuilder.create()

    /**
     * An entry with filterId -1 becomes the header row and all others become filter rows; the view
     * type is the holder class's hashCode, so entries with the same holder class share one type.
     */
    private object FilterItemTypeSelector : AdapterDataBuilder.ItemBinder<Filter> {
        override fun bind(baseItem: BaseItem<Filter>, entity: Filter) {
            if (entity.filterId == -1) {
                baseItem.setViewHolderClass(ShopDetailHeaderViewHolder::class.java)
            } else {
                baseItem.setViewHolderClass(FilterShopDetailHolder::class.java)
            }
            val viewHolderCls = baseItem.getViewHolderClass()
            if (viewHolderCls != null) {
                baseItem.setViewType(viewHolderCls.hashCode())
            }
        }
    }

    /**
     * The binder must be registered before the filterList observer first calls
     * adapterDataBuilder.add, or entries would have no holder class.
     */
    private fun initView() {
        filterAdapter = BaseRecyclerViewAdapter(fragmentActivity)
        viewBinding.groupFilterRv.layoutManager = LinearLayoutManager(fragmentActivity)
        adapterDataBuilder.register(Filter::class.java, FilterItemTypeSelector)
        // Position 0 (the header) gets only a 16dp bottom gap. The last item gets 16dp sides and a
        // 75dp bottom gap, and all others get 16dp on the sides and bottom. For example, with 5
        // items position 4 gets the 75dp gap.
        viewBinding.groupFilterRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val px = DeviceUtils.dipToPx(16f)
                val lastItemPading = DeviceUtils.dipToPx(75f)
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, 0, 0, px)
                } else {
                    if (parent.getChildAdapterPosition(view) == filterAdapter.itemCount - 1) {
                        outRect.set(px, 0, px, lastItemPading)
                    } else {
                        outRect.set(px, 0, px, px)
                    }
                }
            }
        })

        viewBinding.groupFilterRv.adapter = filterAdapter
        // 背景宽度与按钮区域一致
        viewBinding.hotArea.post {
            viewBinding.premiumBg.layoutParams.width = viewBinding.hotArea.width
            viewBinding.freeBg.layoutParams.width = viewBinding.hotArea.width
        }
    }

    private fun initListener() {
        viewBinding.groupFilterRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // More than 10dp of scroll fades the white background, title and divider in; 10dp
                // or less fades them out. isVisibleState makes each direction start only once per
                // crossing.
                if (viewBinding.groupFilterRv.computeVerticalScrollOffset() > DeviceUtils.dipToPx(10f)) {
                    if (!isVisibleState) {
                        isVisibleState = true
                        // The callback receives the current alpha. A view goes GONE only when the
                        // alpha is exactly 0 and is VISIBLE at any other value, including partway
                        // through the fade.
                        repeatAnimator.animate(isVisibleState) {
                            viewBinding.whiteBg.alpha = it
                            viewBinding.whiteBg.visibility = if (it == 0f) View.GONE else View.VISIBLE
                            viewBinding.title.alpha = it
                            viewBinding.title.visibility = if (it == 0f) View.GONE else View.VISIBLE
                            viewBinding.lineDivider.alpha = it
                            viewBinding.lineDivider.visibility = if (it == 0f) View.GONE else View.VISIBLE
                        }
                    }
                } else {
                    if (isVisibleState) {
                        isVisibleState = false
                        repeatAnimator.animate(isVisibleState) {
                            viewBinding.whiteBg.alpha = it
                            viewBinding.whiteBg.visibility = if (it == 0f) View.GONE else View.VISIBLE
                            viewBinding.title.alpha = it
                            viewBinding.title.visibility = if (it == 0f) View.GONE else View.VISIBLE
                            viewBinding.lineDivider.alpha = it
                            viewBinding.lineDivider.visibility = if (it == 0f) View.GONE else View.VISIBLE
                        }
                    }
                }
            }
        })
        // Fast repeated taps are dropped so only one back event is posted.
        viewBinding.iconView.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                filterShopViewModel.backEvent.value = true
            }
        }

        // The action depends on which control is visible, checked as premium prompt, then
        // download, then try-now. While only the progress spinner shows, none matches and the tap
        // does nothing.
        viewBinding.hotArea.setOnClickListener {
            val groupBean = NewBeautyFilterManager.getInstance().getFilterGroup(groupId)
            if (viewBinding.premiumPrompt.visibility == View.VISIBLE) {
                filterShopViewModel.paidFilterEvent.value = true
                // In the reference group, an available paid group is also downloaded after the
                // paid event is posted; variant B only posts the event.
                if (!AbTestHelper.isFilterBEnabled() && groupBean != null && groupBean.available == 1) {// 测试不需要执行下载逻辑
                    doDownloadAllAction(groupBean)
                }
            } else if (viewBinding.downloadBtn.visibility == View.VISIBLE) { // 下载滤镜包
                doDownloadAllAction(groupBean)
            } else if (viewBinding.tryNowBtn.visibility == View.VISIBLE) { // 应用滤镜
                // The filter id is reset first. Then the apply event gets the first filter's id
                // when FilterStates.isBusy is true for it, or 0 otherwise; orDefault supplies 0 if
                // that id is null.
                filterShopViewModel.setFilterId(-1)
                // With a missing or empty filter list, only the reset runs and no apply event is
                // posted.
                if (!groupBean?.filterList.isNullOrEmpty()) {
                    val filter = groupBean?.filterList?.get(0)
                    if (FilterStates.isBusy(filter)) {
                        filterShopViewModel.applyFilterEvent.value =
                            ViewUtils2.orDefault(filter?.filterId, 0)
                    } else {
                        filterShopViewModel.applyFilterEvent.value = 0
                    }
                }
            }
        }
    }

    private fun initObserver() {
        // Each emission rebuilds the adapter's items from the builder and refreshes every row.
        filterShopViewModel.filterList.observe(viewLifecycleOwner, Observer {
            filterAdapter.setItems(
                adapterDataBuilder.add(it).build()
            )
            filterAdapter.notifyAllItemsChanged()
        })
        filterShopViewModel.filterChangeEvent.observeNoSticky(viewLifecycleOwner, object :
            NoStickLiveData.VersionedObserver<Filter>() {
            override fun onChanged(t: Filter?) {
                // Only a filter whose downloadState is 1 is recorded as the current filter. The
                // row refresh with 1 below runs for every emission.
                if (t != null && t.downloadState == 1) {
                    filterShopViewModel.setFilterId(t.filterId)
                }
                Debug.logD("jdoe", "---filter downloadProgress--${t?.downloadProgress}")
                filterAdapter.notifyItemsChanged(t, 1)
            }
        })
        filterShopViewModel.groupChangeEvent.observeNoSticky(viewLifecycleOwner, object :
            NoStickLiveData.VersionedObserver<FilterGroup>() {
            override fun onChanged(t: FilterGroup?) {
                // Group events for other groups are ignored, so only this page's button reacts to
                // download progress.
                if (t != null && t.groupId == groupId) {
                    refreshDownloadIcon(t)
                }
            }
        })
    }

    private fun startLoading() {

        // refreshDownloadIcon can run repeatedly while a download is in progress; this check keeps
        // a spin that is already running from restarting at 0 degrees.
        if (anim != null && anim!!.isRunning) {
            return
        }

        viewBinding.downloadProgress.setImageResource(R.drawable.progress_white)

        // One full turn per second at constant speed, repeated 10000 times, so it runs until
        // cancelled in onDestroyView or the repeats run out.
        anim = ObjectAnimator.ofFloat(viewBinding.downloadProgress, "rotation", 0.0f, 360.0f)
        anim?.interpolator = LinearInterpolator()
        anim?.duration = 1000
        anim?.repeatCount = 10000
        anim?.start()
    }


    /**
     * If the group lookup returns null, nothing is bound, the button keeps its old state and no
     * list is requested.
     */
    fun loadData() {
        // 第一次加载，获取列表ID
        if (groupId == -1) {
            // If the arguments or the key are missing, groupId stays -1 and the lookup is made
            // with -1.
            arguments?.let {
                groupId = it.getInt(KEY_GROUP_ID, -1)
            }
        }
        val groupBean = NewBeautyFilterManager.getInstance().getFilterGroup(groupId)
        groupBean?.let {
            // computeLocalState must run before refreshDownloadIcon, because the button cases read
            // localState.
            viewBinding.bean = it
            // 计算本地的状态
            it.computeLocalState()
            // 计算按钮状态
            refreshDownloadIcon(it)
            filterShopViewModel.loadFilterList(groupId)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoped to the activity, so the view model and its events are shared with any other code
        // in the same activity that gets FilterShopViewModel.
        filterShopViewModel = ViewModelProvider(fragmentActivity).get(FilterShopViewModel::class.java)
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_shop_filter_detail, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the spinner, which would otherwise keep rotating a view from the destroyed layout.
        anim?.cancel()
        filterShopViewModel.groupChangeEvent.removeObservers(viewLifecycleOwner)
        filterShopViewModel.filterChangeEvent.removeObservers(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume makes the button reflect purchases or downloads that changed
        // while the page was in the background.
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initView must come before initObserver, because the observers use filterAdapter, which
        // is a lateinit property.
        initView()
        initListener()
        initObserver()
    }


    /**
     * One animator serves both fade directions; the latest animate call gives the direction.
     */
    private val repeatAnimator = RepeatAnimator()

    private fun refreshDownloadIcon(bean: FilterGroup) {
        // initUi first sets the backgrounds, texts and premium prompt from the paid state, and
        // then the variant method decides which controls show.
        initUi(bean)
        if (AbTestHelper.isFilterBEnabled()) {
            // 实验B
            refreshDownloadIconOfTest(bean)
        } else {
            // 参考组
            refreshDownloadIconOfRef(bean)
        }
    }

    /**
     * A paid group shows only the premium prompt until the app is purchased. Otherwise: localState
     * -2 or internalState 1 shows try-now, -3 shows download, and a selected group shows the
     * spinner. If no case matches, the download, progress and try-now controls keep their previous
     * visibility.
     */
    private fun refreshDownloadIconOfRef(bean: FilterGroup) {
        if (bean.paidState == 1 && !SubscribePrefs.isPurchaseApp()) {
            ViewUtils2.show(viewBinding.premiumPrompt)
            ViewUtils2.hide(viewBinding.downloadBtn)
            ViewUtils2.hide(viewBinding.downloadProgress)
            ViewUtils2.hide(viewBinding.tryNowBtn)
        } else {
            when {
                bean.localState == -2 || bean.internalState == 1 -> {
                    ViewUtils2.hide(viewBinding.downloadBtn)
                    ViewUtils2.hide(viewBinding.premiumPrompt)
                    ViewUtils2.hide(viewBinding.downloadProgress)
                    ViewUtils2.show(viewBinding.tryNowBtn)
                }

                // This case is checked before selected, so a group with localState -3 and selected
                // true shows download and has selected cleared.
                bean.localState == -3 -> {
                    bean.selected = false
                    ViewUtils2.show(viewBinding.downloadBtn)
                    ViewUtils2.hide(viewBinding.premiumPrompt)
                    ViewUtils2.hide(viewBinding.downloadProgress)
                    ViewUtils2.hide(viewBinding.tryNowBtn)
                }

                bean.selected -> {
                    ViewUtils2.hide(viewBinding.downloadBtn)
                    ViewUtils2.hide(viewBinding.premiumPrompt)
                    ViewUtils2.show(viewBinding.downloadProgress)
                    startLoading()
                    ViewUtils2.hide(viewBinding.tryNowBtn)
                }

            }
        }
    }


    /**
     * Same cases as the reference group, plus filterZanIcon: it shows with the premium prompt when
     * free trials remain and is hidden in the other cases. With the prompt and no trials, the icon
     * keeps its previous visibility.
     */
    private fun refreshDownloadIconOfTest(bean: FilterGroup) {
        if (bean.paidState == 1 && !SubscribePrefs.isPurchaseApp()) {
            ViewUtils2.show(viewBinding.premiumPrompt)
            ViewUtils2.hide(viewBinding.downloadBtn)
            ViewUtils2.hide(viewBinding.downloadProgress)
            ViewUtils2.hide(viewBinding.tryNowBtn)
            if (SubscribeInfo.instance.freeTrialCount() > 0) {
                ViewUtils2.show(viewBinding.filterZanIcon)
            }
        } else {
            when {
                bean.localState == -2 || bean.internalState == 1 -> {
                    ViewUtils2.show(viewBinding.tryNowBtn)
                    ViewUtils2.hide(viewBinding.downloadBtn)
                    ViewUtils2.hide(viewBinding.premiumPrompt)
                    ViewUtils2.hide(viewBinding.downloadProgress)
                    ViewUtils2.hide(viewBinding.filterZanIcon)
                }

                bean.localState == -3 -> {
                    bean.selected = false
                    ViewUtils2.show(viewBinding.downloadBtn)
                    ViewUtils2.hide(viewBinding.premiumPrompt)
                    ViewUtils2.hide(viewBinding.downloadProgress)
                    ViewUtils2.hide(viewBinding.tryNowBtn)
                    ViewUtils2.hide(viewBinding.filterZanIcon)
                }

                bean.selected -> {
                    ViewUtils2.hide(viewBinding.filterZanIcon)
                    ViewUtils2.hide(viewBinding.downloadBtn)
                    ViewUtils2.hide(viewBinding.premiumPrompt)
                    ViewUtils2.show(viewBinding.downloadProgress)
                    startLoading()
                    ViewUtils2.hide(viewBinding.tryNowBtn)
                }

            }
        }
    }


    /**
     * 选择分组下的底部按钮
     *
     * @param groupBean  分组对象
     */
    private fun initUi(groupBean: FilterGroup) {
        // True for free groups (paidState 0) or when the app is purchased. For example, paidState
        // 1 without a purchase gives false: the premium background and prompt show, and the button
        // text is try_now.
        val paidTool = groupBean.paidState == 0
                || (groupBean.paidState != 0 && SubscribePrefs.isPurchaseApp())
        viewBinding.premiumPrompt.text = ResourceUtils.getString(R.string.filter_shop_premium_free)
        viewBinding.freeBg.visibility = if (paidTool) View.VISIBLE else View.GONE
        viewBinding.premiumBg.visibility = if (paidTool) View.GONE else View.VISIBLE
        viewBinding.premiumPrompt.visibility = if (paidTool) View.GONE else View.VISIBLE
        viewBinding.tryNowBtn.text = ResourceUtils.getString(if (paidTool) R.string.use_now else R.string.try_now)
        if (!paidTool) {
            // Variant B with trials left replaces the prompt text with the formatted count; with 3
            // trials the string is formatted with 3.
            if (AbTestHelper.isFilterBEnabled() && SubscribeInfo.instance.freeTrialCount() > 0) {
                viewBinding.premiumPrompt.text =
                    String.format(ResourceUtils.getString(R.string.get_a_free_trial), SubscribeInfo.instance.freeTrialCount())
            }
        }
    }

    /**
     * 点击下载对应的分组
     */
    private fun doDownloadAllAction(groupBean: FilterGroup?) {
        // A null group is ignored. An unavailable group shows the warm-up dialog, and a network
        // failure shows the error dialog.
        groupBean?.let {
            when {
                groupBean.available != 1 -> ConfirmDialog.warmUp(fragmentActivity)
                NetworkUtils.isNetworkAvailable(AppContext.get()) -> {
                    groupBean.selected = true
                    // selected and localState -1 are set before the refresh so the spinner appears
                    // at once: -1 matches neither the -2 nor the -3 case, so the selected case
                    // wins.
                    groupBean.localState = -1
                    refreshDownloadIcon(it)
                    NewBeautyFilterManager.getInstance().downloadFilterGroup(groupBean, false, "滤镜商店页")
                }

                else -> {
                    ConfirmDialog.showNetworkErrorDialog(context)
                }
            }

        }
    }
}
