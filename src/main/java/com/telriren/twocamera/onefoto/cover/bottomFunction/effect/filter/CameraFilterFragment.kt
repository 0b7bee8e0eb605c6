package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentCameraFilterBinding
import com.elrovio.widget.recycler.AdapterDataBuilder
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.telriren.twocamera.onefoto.BpCameraViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.BaseBottomSubFragment
import com.telriren.twocamera.onefoto.cover.tips.TipsViewModel
import com.zenralor.sweetphoto.bean.Filter

/**
 * The camera's filter panel: every filter of the selfie categories in one row; tapping one puts
 * it on the live picture (a filter not yet downloaded is downloaded and applied when ready).
 */
class CameraFilterFragment : BaseBottomSubFragment() {

    lateinit var mViewBinding: FragmentCameraFilterBinding

    private lateinit var adapter: BaseRecyclerViewAdapter

    private val filterViewModel: CameraFilterViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(CameraFilterViewModel::class.java)
    }

    private val bpCameraViewModel: BpCameraViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(BpCameraViewModel::class.java)
    }

    private val tipsViewModel: TipsViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(TipsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_camera_filter, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = BaseRecyclerViewAdapter(view.context)
        mViewBinding.filterList.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        mViewBinding.filterList.adapter = adapter
        adapter.setItemClickListener(Filter::class.java, object : BaseRecyclerViewAdapter.ItemClickListener<Filter> {
            override fun onItemClick(position: Int, data: Filter): Boolean {
                filterViewModel.onFilterClick(position, data)
                return false
            }
        })
        // The manage entry at the row's end opens the filter manager (CameraFilterManageCover).
        adapter.setItemClickListener(Int::class.javaObjectType, object : BaseRecyclerViewAdapter.ItemClickListener<Int> {
            override fun onItemClick(position: Int, data: Int): Boolean {
                filterViewModel.openManagerEvent.value = true
                return true
            }
        })
        filterViewModel.filterData.observe(viewLifecycleOwner, Observer {
            val filters = filterViewModel.filterIndexMap.allFilters ?: return@Observer
            adapter.setItems(AdapterDataBuilder.create().addSelectable(filters, FilterViewHolder::class.java)
                .addItems(arrayListOf(1), FilterManageViewHolder::class.java).build(), false)
            adapter.selectByData(filterViewModel.selectedFilter.value)
        })
        filterViewModel.selectedFilter.observe(viewLifecycleOwner, Observer { filter ->
            adapter.selectByData(filter)
            bpCameraViewModel.applyFilter(filter)
        })
        // A filter the user picks shows its name and category over the camera (TipsCover).
        filterViewModel.selectIndexEvent.observe(viewLifecycleOwner, Observer {
            if (it != null && filterViewModel.selectIndexEvent.isFromUser) {
                tipsViewModel.showFilterFloatingTips(it.filter, it.categoryInfo?.categoryName, isLeftToRight = filterViewModel.lastSelectPosition > it.selectPosition)
            }
        })
        filterViewModel.downloadEvent.observe(viewLifecycleOwner, Observer {
            adapter.notifyItemsChanged(it, NormalFilterViewHolder.PAYLOAD_PROGRESS)
            if (it.isDownloaded()) filterViewModel.applyDownloadedFilter(it)
        })
        // The manager's collects and deletes reach the list when it closes.
        filterViewModel.dataChangeEvent.observe(viewLifecycleOwner, Observer {
            if (it == true) filterViewModel.loadFilterData()
        })
        filterViewModel.loadFilterData()
    }
}
