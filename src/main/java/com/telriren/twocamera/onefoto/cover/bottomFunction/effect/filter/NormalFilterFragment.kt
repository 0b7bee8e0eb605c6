package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrovio.widget.recycler.AdapterDataBuilder
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.zenralor.sweetphoto.bean.Filter

/**
 * A page of the new filter panel's pager: the filters of the groups in a row; tapping one applies
 * it (or downloads it first) through [CameraFilterViewModel].
 */
open class NormalFilterFragment : Fragment() {

    protected lateinit var adapter: BaseRecyclerViewAdapter

    fun viewModel(): CameraFilterViewModel =
        ViewModelProviders.of(requireActivity()).get(CameraFilterViewModel::class.java)

    /** The filters this page shows. */
    open fun pageFilters(data: NewFilterData): List<Filter> = data.groupFilters

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context, RecyclerView.HORIZONTAL, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = BaseRecyclerViewAdapter(view.context)
        (view as RecyclerView).adapter = adapter
        adapter.setItemClickListener(Filter::class.java, object : BaseRecyclerViewAdapter.ItemClickListener<Filter> {
            override fun onItemClick(position: Int, data: Filter): Boolean {
                viewModel().onFilterClick(position, data)
                return false
            }
        })
        viewModel().filterData.observe(viewLifecycleOwner, Observer { data ->
            data ?: return@Observer
            adapter.setItems(AdapterDataBuilder.create().addSelectable(pageFilters(data), FilterViewHolder::class.java).build(), false)
            adapter.selectByData(viewModel().selectedFilter.value)
        })
        viewModel().selectedFilter.observe(viewLifecycleOwner, Observer { adapter.selectByData(it) })
        viewModel().downloadEvent.observe(viewLifecycleOwner, Observer {
            adapter.notifyItemsChanged(it, NormalFilterViewHolder.PAYLOAD_PROGRESS)
            if (it.isDownloaded()) viewModel().applyDownloadedFilter(it)
        })
    }
}
