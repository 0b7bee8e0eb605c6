/*
 * Shows the filter list in a RecyclerView whose entries can be drag-sorted, removed or collected.
 * The activity-scoped FilterManagerViewModel emits the list, remove and collect events. The
 * fragment copies each change onto the NewBeautyFilterManager singleton's cached filter, persists
 * it, reloads the list and sets dataChange. When the view is destroyed, a set flag posts true to
 * the manager's data-change event. Collecting a filter slides the title text down 52dp, and a
 * delayed callback slides it back. initView must run before initObservers, because the observers
 * use the adapter and builder it sets up.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FilterManagerBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.fragment.ActivityFragment
import com.elrovio.beautyfilter.NewBeautyFilterManager
import com.elrovio.beautyfilter.NoStickLiveData
import com.elrovio.util.common.ClickUtils
import com.elrovio.widget.recycler.AdapterDataBuilder
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.renvozo.library.device.DeviceUtils
import com.zenralor.sweetphoto.bean.Filter

class FilterManagerFragment : ActivityFragment() {

    companion object {
        const val TAG = "FilterManagerFragment"
    }

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    private lateinit var viewBinding: FilterManagerBinding

    /**
     * Created in initView; the list observer calls setItems on it, so initView has to run first.
     */
    private lateinit var filterAdapter: BaseRecyclerViewAdapter

    private var dataChange = false //是否对产品集合做了修改（收藏、下载、删除……）

    var onBackBtnClick: (() -> Unit)? = null //返回按钮点击

    // Picks the view holder for each filter entry; the item type is the holder class's hash code.
    object FilterTypeBinder : AdapterDataBuilder.ItemBinder<Filter> {

        override fun bind(baseItem: BaseItem<Filter>, entity: Filter) {
            baseItem.setViewHolderClass(if (entity.filterId == -109) {
                ShopFilterItemViewHolder::class.java
            } else {
                FilterManagerViewHolder::class.java
            })
            baseItem.viewHolderClass?.let {
                baseItem.setViewType(it.hashCode())
            }
        }
    }

    /**
     * Has Filter registered with FilterTypeBinder in initView; each list event builds adapter
     * items from it.
     */
    private var adapterDataBuilder: AdapterDataBuilder = AdapterDataBuilder.create()

    /**
     * Shared by the title click and processTip. The lambda gets a factor that scales the 52dp
     * offset; animate(true) is started from 0 and animate(false) from 52dp.
     */
    private var repeatAnimator: RepeatAnimator = RepeatAnimator()

    /**
     * Holds at most the pending slide-back; removeCallbacksAndMessages(null) drops everything
     * queued on it.
     */
    private val delayHandler = Handler()


    /**
     * Scoped to the hosting activity, so it outlives this view; the cast throws if the host is not
     * a FragmentActivity.
     */
    private val filterManagerViewModel: FilterManagerViewModel by lazy {
        ViewModelProvider(fragmentActivity as FragmentActivity).get(FilterManagerViewModel::class.java)
    }


    /**
     * Every item gets a 10dp bottom gap; the first item and each shop-type item also get a 20dp
     * top gap, e.g. positions 0 and 5 (shop) get 20/10 and position 3 gets 0/10.
     */
    class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val spacingTop = DeviceUtils.dpToPx(20f)
            val spacingBottom = DeviceUtils.dpToPx(10f)
            val adapterPosition = parent.getChildAdapterPosition(view)
            when {
                adapterPosition == 0 -> {
                    outRect.set(0, spacingTop, 0, spacingBottom)
                }
                // Works only because FilterTypeBinder uses the holder class hash code as the view
                // type.
                adapterPosition > 0 && parent.adapter?.getItemViewType(adapterPosition) ==
                        ShopFilterItemViewHolder::class.java.hashCode() -> {
                    outRect.set(0, spacingTop, 0, spacingBottom)
                }
                else -> {
                    outRect.set(0, 0, 0, spacingBottom)
                }
            }
        }
    }

    private fun initView() {

        filterAdapter = BaseRecyclerViewAdapter(fragmentActivity)

        viewBinding.filterList.layoutManager = TimingScrollLayoutManager(fragmentActivity)

        adapterDataBuilder.register(Filter::class.java, FilterTypeBinder)
        viewBinding.filterList.addItemDecoration(SpacingDecoration())

        viewBinding.filterList.adapter = filterAdapter

        // Attaches drag handling through DragSortCallback, which is given the same list.
        ItemTouchHelper(DragSortCallback(viewBinding.filterList)).attachToRecyclerView(viewBinding.filterList)


        viewBinding.titleText.setOnClickListener {
            // Ignores a second tap within 500 ms.
            if (ClickUtils.isFastDoubleClick(500)) return@setOnClickListener

            viewBinding.filterList.smoothScrollToPosition(0)

            // Exact float comparison, so a title caught mid-animation does not start the
            // slide-back here.
            if (viewBinding.titleText.translationY == DeviceUtils.dipToPxFloat(52f)) {
                repeatAnimator.animate(false) {
                    viewBinding.titleText.translationY = DeviceUtils.dipToPxFloat(52f) * it
                }
            }
        }

        viewBinding.iconFront.setOnClickListener {
            if (ClickUtils.isFastDoubleClick(500)) return@setOnClickListener
            // With no callback set, the fragment removes itself through FragmentBuilder; otherwise
            // the host decides.
            if (onBackBtnClick == null) {
                FragmentBuilder.instance.remove(FilterManagerFragment::class.java)
            } else {
                onBackBtnClick?.invoke()
            }
        }

    }


    private fun initObservers() {
        // Bound to viewLifecycleOwner, so the observer goes away with the view rather than the
        // fragment.
        filterManagerViewModel.getFilterListEvent().observeNoSticky(viewLifecycleOwner, object : NoStickLiveData.VersionedObserver<List<Filter>>() {
            override fun onChanged(t: List<Filter>?) {
                t?.let {
                    // Rebuilds the whole item list and refreshes every row; null lists are
                    // ignored.
                    filterAdapter.setItems(adapterDataBuilder.addEntities(it).build())
                    filterAdapter.notifyAllItemsChanged()
                }
            }
        })


        filterManagerViewModel.getRemoveEvent().observeNoSticky(viewLifecycleOwner, object : NoStickLiveData.VersionedObserver<Filter>() {
            override fun onChanged(t: Filter?) {
                t?.let {

                    // Copies the event's state onto the manager's cached filter and resets its
                    // progress to 0; if the manager has no filter with that id, only the event
                    // object is used below.
                    NewBeautyFilterManager.getInstance().getFilter(it.filterId)?.let {filter ->
                        filter.needShow = t.needShow
                        filter.collectedState = t.collectedState
                        filter.downloadState = t.downloadState
                        filter.isDeleteState = t.isDeleteState
                        filter.downloadProgress = 0
                    }

                    // Stops any running download before its file is deleted, then saves the event
                    // filter's state.
                    NewBeautyFilterManager.getInstance().cancelDownload(it)
                    NewBeautyFilterManager.getInstance().deleteFilterFile(it)
                    NewBeautyFilterManager.getInstance().updateFilterToDb(it)

                    // Reloading makes the list observer redraw without the changed entry's old
                    // state.
                    filterManagerViewModel.loadFilters()

                    dataChange = true
                }
            }
        })

        filterManagerViewModel.getCollectEvent().observeNoSticky(viewLifecycleOwner, object : NoStickLiveData.VersionedObserver<Filter>() {
            override fun onChanged(t: Filter?) {
                t?.let {

                    // Only the collection time and state are copied; download fields are left as
                    // they are.
                    NewBeautyFilterManager.getInstance().getFilter(it.filterId)?.let { filter ->
                        filter.collectedTime = t.collectedTime
                        filter.collectedState = t.collectedState
                    }

                    NewBeautyFilterManager.getInstance().updateFilterToDb(it)

                    filterManagerViewModel.loadFilters()

                    // Uses the new collectedState to decide whether the title slides in or out.
                    processTip(it)

                    dataChange = true
                }
            }
        })

        // Runs after all observers are registered, so the first list emission reaches the adapter.
        filterManagerViewModel.loadFilters()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter_manager, container, false)
        return viewBinding.root
    }

    /**
     * Signals the manager only if a remove or collect event arrived while this view existed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (dataChange) {
            NewBeautyFilterManager.getInstance().obtainDataChangeEvent().value = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must come before initObservers because the observers read filterAdapter and
        // adapterDataBuilder.
        initView()
        initObservers()
    }

    private fun processTip(filter: Filter) {
        // Collecting: from rest the title slides down; if it is already down, the pending
        // slide-back is cancelled so the 2300 ms restart. Example: collects at 0 s and 1 s make
        // the title slide back at 3.3 s.
        if (filter.collectedState == 1) {
               if (viewBinding.titleText.translationY == 0f) {
                   repeatAnimator.animate(true) {
                       viewBinding.titleText.translationY = DeviceUtils.dipToPxFloat(52f) * it
                   }
               } else {
                   delayHandler.removeCallbacksAndMessages(null)
               }
               delayHandler.postDelayed({
                   repeatAnimator.animate(false) {
                       viewBinding.titleText.translationY = DeviceUtils.dipToPxFloat(52f) * it
                   }
               }, 2300)
        } else {
            // 取消收藏 校验是否还有滤镜收藏
            if (filterManagerViewModel.hasCollectedFilter()) {
                return
            } else {
                // No collected filters remain, so the timer is dropped and the title slides back
                // at once.
                delayHandler.removeCallbacksAndMessages(null)
                repeatAnimator.animate(false) {
                    viewBinding.titleText.translationY = DeviceUtils.dipToPxFloat(52f) * it
                }
            }
        }
    }


}
