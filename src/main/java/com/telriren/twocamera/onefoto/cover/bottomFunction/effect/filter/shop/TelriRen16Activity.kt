/*
 * Runs a filter shop screen: a page of filter categories and groups fed by FilterShopViewModel,
 * with detail and search fragments opened by FragmentBuilder into one shared container. onCreate
 * must bind the layout first, then wire the click listeners, then register the observers, whose
 * setup ends by asking the ViewModel for data so that the results reach observers that already
 * exist. A back press is routed through backEvent, which closes an open detail or search fragment,
 * returns a chosen filter id as the activity result, or finishes. Without online data a network
 * error stub offers a retry, and a successful load reveals the page. A one-time search guide is
 * shown and hidden after five seconds or on touch.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ActivityFilterShopBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FilterShopNetworkErrorBinding
import com.elrovio.beautyfilter.NewBeautyFilterManager
import com.elrovio.beautyfilter.NewFilterConfig
import com.elrovio.beautyfilter.NoStickLiveData
import com.elrovio.camera.mvp.helper.inflateAndShow
import com.elrovio.camera.mvp.helper.setStubGone
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.gone
import com.elrovio.util.invisible
import com.elrovio.util.orDefault
import com.elrovio.util.pushDownTransition
import com.elrovio.util.visible
import com.elrovio.util.delegate.ProcessHandler
import com.elrovio.util.delegate.process.PaidFilterProcess
import com.zenralor.arrayone.serviceone.spm.PageTracker
import com.zenralor.arrayone.serviceone.spm.model.PositionModel
import com.zenralor.arrayone.serviceone.spm.util.SharedStringMap
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.search.FilterSearchFragment
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.search.FilterSearchViewModel
import com.zenralor.sweetphoto.bean.Filter
import com.zenralor.sweetphoto.bean.FilterGroup
import com.renvozo.global.billing.util.AppContext
import app.toast.ToastUtils

class TelriRen16Activity : BaseActivity() {
    private lateinit var viewBinding: ActivityFilterShopBinding
    /**
     * Posts only the search guide's auto-hide runnable; onStop and the guide's touch listener
     * clear every pending callback on it.
     */
    private var delayHandler = Handler()

    /**
     * Both ViewModels are scoped to this activity and built lazily on first access, so the same
     * instance is reused across configuration changes.
     */
    private val searchViewModel by lazy { return@lazy ViewModelProvider(this).get(FilterSearchViewModel::class.java) }
    private val filterShopViewModel by lazy { return@lazy ViewModelProvider(this).get(FilterShopViewModel::class.java) }


    private fun initListener() {
        viewBinding.searchIcon.setOnClickListener {
            AnalyticsAgent2.logEventSimple("filter_store_search_enter")
            // backEvent removes this fragment again when back is pressed while it is open.
            FragmentBuilder.instance.show(viewBinding.detailContainer, FilterSearchFragment::class.java)
        }

        viewBinding.iconFront.setOnClickListener {
            onBackPressed()
        }
    }

    private fun initObserver() {
        // Ends the screen with the filter id to show; the scroll flag is true whenever a filter
        // was preselected, e.g. selectedFilterId 12 gives true and -1 gives false.
        filterShopViewModel.applyFilterEvent.observe(this, Observer {
            val result = Intent().apply {
                putExtra(IS_SCROLL_EVENT_KEY, filterShopViewModel.selectedFilterId != -1)
                putExtra(TO_SHOW_FILTER_KEY, it)
            }
            setResult(RESULT_OK, result)
            finish()
            pushDownTransition()
        })

        filterShopViewModel.categoryList.observe(this, Observer {
            // Null lists are ignored, so the page keeps its previous data.
            it ?: return@Observer
            viewBinding.filterShopPage.setTagData(it, -6)
        })

        filterShopViewModel.groupList.observe(this, Observer {
            it ?: return@Observer
            viewBinding.filterShopPage.setContentData(it)
        })

        filterShopViewModel.paidFilterEvent.observe(this, Observer {
            SharedStringMap.put("source_click_position", "点击入口")

            // The ViewModel is told of the subscription only when the paid flow reports success;
            // on failure nothing changes.
            ProcessHandler(this).execute(object : PaidFilterProcess(0, PaidFilterProcess.ModuleEnum.CAMERA_TAKE) {
                public override fun onSubscribeResult(isSuccess: Boolean) {
                    if (isSuccess) {
                        filterShopViewModel.onSubscribeSuccess()
                    }
                }
            })
        })

        filterShopViewModel.groupDetailEvent.observe(this, Observer {
            val args = Bundle()
            args.putInt(GROUP_ID_KEY, it.groupId)
            FragmentBuilder.instance.show(viewBinding.detailContainer, FilterShopDetailFragment::class.java, args)
        })

        filterShopViewModel.groupChangeEvent.observeNoSticky(this, object : NoStickLiveData.VersionedObserver<FilterGroup>() {
            public override fun onValueChanged(group: FilterGroup?) {
                // Before the page has an adapter the group change is dropped.
                val adapter =  viewBinding.filterShopPage.groupAdapter ?: return
                adapter.notifyItemsChanged(group)
            }
        })

        filterShopViewModel.filterChangeEvent.observeNoSticky(this, object : NoStickLiveData.VersionedObserver<Filter>() {
            public override fun onValueChanged(filter: Filter?) {
                // Only a filter whose downloadState is 1 is passed on as downloaded.
                if (filter != null && filter.downloadState == 1) {
                    filterShopViewModel.onFilterDownloaded(filter.filterId)
                }
            }
        })

        filterShopViewModel.loadResultEvent.observeNoSticky(this, object : NoStickLiveData.VersionedObserver<Boolean>() {
            public override fun onValueChanged(success: Boolean) {
                if (success) {
                    // The search icon and guide appear only if the load produced online data,
                    // mirroring the checks made in initViewSubIfNeed.
                    if (NewBeautyFilterManager.getInstance().hasOnlineData()) {
                        viewBinding.searchIcon.visible()
                        checkSearchGuideIsEnbale()
                    }
                    viewBinding.filterShopPage.visible()
                    viewBinding.netErrorLayout.setStubGone()

                    dismissWaitingDialog()

                    // Requests data again so the freshly pulled groups and categories reach the
                    // observers above.
                    filterShopViewModel.refreshData()
                } else {
                    // On failure only the waiting dialog closes, so the error stub stays and its
                    // message text can be tapped again.
                    dismissWaitingDialog()
                }
            }
        })


        // Back handling tries each case in order: detail fragment, then search fragment, then a
        // preselected filter, and only then finishes the activity.
        filterShopViewModel.backEvent.observeNoSticky(this, object : NoStickLiveData.VersionedObserver<Boolean>() {
            public override fun onValueChanged(value: Boolean?) {
                if (FragmentBuilder.instance.remove(FilterShopDetailFragment::class.java)) {
                    // groupDetailEvent still holds the group last opened in detail, so just that
                    // group's rows are refreshed.
                    val filterGroup = filterShopViewModel.groupDetailEvent.value
                    if (filterGroup != null) {
                        viewBinding.filterShopPage.groupAdapter?.notifyItemsChanged(filterGroup)
                    }
                } else if (FragmentBuilder.instance.remove(FilterSearchFragment::class.java)) {
                    // A search can touch filters of any group, so every item is refreshed.
                    viewBinding.filterShopPage.groupAdapter?.notifyAllItemsChanged()//需要更新滤镜列表
                } else if (filterShopViewModel.selectedFilterId >= 0) {
                    // If no filter exists for the selected id, no branch runs and the activity
                    // stays open.
                    val filter: Filter? = NewBeautyFilterManager.getInstance().getFilter(filterShopViewModel.selectedFilterId)
                    if (filter != null) {
                        val filterGroup: FilterGroup? = NewBeautyFilterManager.getInstance().getFilterGroup(filter.groupId)
                        if (filterGroup != null) {
                            // computeLocalState must run before localState is read below.
                            filterGroup.computeLocalState()
                        }
                        if (filterGroup != null && filterGroup.localState == -2) {
                            // With localState -2 the group's first filter is returned instead;
                            // e.g. selected id 5 in such a group whose first filter has id 3
                            // returns 3, and a null list or id gives 0.
                            filterShopViewModel.applyFilterEvent.value = filterGroup.filterList?.get(0)?.filterId.orDefault(0)
                        } else {
                            filterShopViewModel.applyFilterEvent.value = filterShopViewModel.selectedFilterId
                        }
                    }
                } else {
                    finish()
                    pushDownTransition()
                }
            }
        })

        // Runs last, after every observer above is registered.
        filterShopViewModel.refreshData()
    }

    private fun initViewSubIfNeed() {
        // Must run before anything touches viewBinding; every later init step depends on it.
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_filter_shop) as ActivityFilterShopBinding//setContentView()会初始化

        if (!NewBeautyFilterManager.getInstance().hasOnlineData()) {
            viewBinding.searchIcon.gone()
        }

        if (!NewBeautyFilterManager.getInstance().hasOnlineData()) {
            viewBinding.filterShopPage.invisible()
            // The page stays invisible, keeping its layout space, while the error stub is inflated
            // over it.
            inflateAndShow(viewBinding.netErrorLayout)
            val binding: FilterShopNetworkErrorBinding? = DataBindingUtil.bind(viewBinding.netErrorLayout.root)
            if (binding != null) {

                binding.messageText.setOnClickListener {
                    // Without a network a toast is shown and no pull starts; with one, the waiting
                    // dialog opens and is dismissed by the loadResultEvent observer.
                    if (com.renvozo.library.k.h.NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
                        showWaitingDialog()
                        NewBeautyFilterManager.getInstance().pullOnlineData()
                    } else {
                        ToastUtils.showShortRes2(R.string.error_network)
                    }
                }
            }
        } else {
            // With data already present the guide check runs at once.
            checkSearchGuideIsEnbale()
        }
    }

    companion object {
        /**
         * Default group id when a caller asks for no particular group.
         */
        private const val NO_ID = -1
        /**
         * Also used as the argument key for FilterShopDetailFragment in the groupDetailEvent
         * observer.
         */
        private const val GROUP_ID_KEY = "GROUP_ID"
        const val TO_SHOW_FILTER_KEY = "TO_SHOW_FILTER"
        const val IS_SCROLL_EVENT_KEY = "IS_SCROLL_EVENT"

        /**
         * The caller receives TO_SHOW_FILTER_KEY and IS_SCROLL_EVENT_KEY in its result when a
         * filter is applied.
         */
        fun start(ctx: Activity, requestCode: Int, groupId: Int = NO_ID) {
            val intent = Intent(ctx, TelriRen16Activity::class.java)
            intent.putExtra(GROUP_ID_KEY, groupId)
            ctx.startActivityForResult(intent, requestCode)
        }

        fun start(frg: Fragment, requestCode: Int, groupId: Int = NO_ID) {
            val intent = Intent(frg.context, TelriRen16Activity::class.java)
            intent.putExtra(GROUP_ID_KEY, groupId)
            frg.startActivityForResult(intent, requestCode)
        }
    }


    /**
     * Reports entering this page to PageTracker; updateSpmInfo sends the same model fields as an
     * update instead.
     */
    fun addSpm() {
        val model = PositionModel()
        model.pageId = TelriRen16Activity::class.java.simpleName
        model.ref = this
        model.page = "1012_01"
        PageTracker.getInstance().onPageEnter(model)
    }

    fun updateSpmInfo() {
        val model = PositionModel()
        model.pageId = TelriRen16Activity::class.java.simpleName
        model.ref = this
        model.page = "1012_01"
        PageTracker.getInstance().updatePageSpm(model)
    }

    /**
     * The back decision is made in the backEvent observer, while the push-down transition is
     * applied here on every press.
     */
    override fun onBackPressed() {
        filterShopViewModel.backEvent.value = true

        pushDownTransition()
    }

    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViewSubIfNeed()
        initListener()
        initObserver()
    }

    override  fun onDestroy() {
        super.onDestroy()
        filterShopViewModel.filterChangeEvent.removeObservers(this)
        filterShopViewModel.groupChangeEvent.removeObservers(this)
        filterShopViewModel.loadResultEvent.removeObservers(this)
    }

    /**
     * Cancels a pending auto-hide and hides the guide so it is not left showing once the screen is
     * stopped.
     */
    override  fun onStop() {
        super.onStop()
        delayHandler.removeCallbacksAndMessages(null)
        viewBinding.searchPromptLayout.setStubGone()
    }

    /**
     * Marks the guide shown before inflating it, so later calls, such as the one after a
     * successful load, skip it.
     */
    fun checkSearchGuideIsEnbale() {
        if (NewBeautyFilterManager.getInstance().hasOnlineData() && !NewFilterConfig.isSearchGuideShown()) {
            NewFilterConfig.markSearchGuideShown()
            inflateAndShow(viewBinding.searchPromptLayout)

            // Hides the guide automatically after 5000 ms unless a touch has already hidden it.
            delayHandler.postDelayed(object : Runnable {
                public override fun run() {
                    viewBinding.searchPromptLayout.setStubGone()
                }
            }, 5000)

            viewBinding.searchPromptLayout.root.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    viewBinding.searchPromptLayout.setStubGone()
                    // Cancels the auto-hide too, since the guide is already gone.
                    delayHandler.removeCallbacksAndMessages(null)
                    return true//返回true表示已消耗事件,事件不会再传播
                }
            })
        }
    }
}
