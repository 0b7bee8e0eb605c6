package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FilterSearchBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.fragment.ActivityFragment
import com.elrovio.beautyfilter.NoStickLiveData
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.recycler.AdapterDataBuilder
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.FilterShopViewModel

/**
 * The filter shop's search page: a search word finds filter groups by name (or single filters);
 * with no result, related words are offered to tap.
 */
class FilterSearchFragment : ActivityFragment() {

    private lateinit var viewBinding: FilterSearchBinding

    private val searchViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FilterSearchViewModel::class.java)
    }

    private val filterShopViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FilterShopViewModel::class.java)
    }

    private lateinit var adapter: BaseRecyclerViewAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter_search, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = BaseRecyclerViewAdapter(view.context)
        viewBinding.searchList.layoutManager = LinearLayoutManager(view.context)
        viewBinding.searchList.adapter = adapter

        viewBinding.backIcon.setOnClickListener { filterShopViewModel.backEvent.value = true }
        viewBinding.clearText.setOnClickListener { viewBinding.searchEdit.setText("") }
        viewBinding.searchEdit.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                search(textView.text.toString())
                true
            } else {
                false
            }
        }

        searchViewModel.showSearchResultEvent.observeNoSticky(viewLifecycleOwner,
            object : NoStickLiveData.VersionedObserver<List<FilterSearchEntity>>() {
                override fun onValueChanged(value: List<FilterSearchEntity>?) {
                    val results = value ?: emptyList()
                    // A search finds either groups (expanded rows) or single filters.
                    val holder = if (results.firstOrNull()?.isExpanded == true)
                        SearchGroupViewHolder::class.java else SearchFilterViewHolder::class.java
                    adapter.setItems(AdapterDataBuilder.create().add(results, holder).build())
                    ViewUtils2.hideView(viewBinding.tagLayout)
                    ViewUtils2.showView(viewBinding.searchList)
                }
            })
        searchViewModel.showRelatedTagEvent.observeNoSticky(viewLifecycleOwner,
            object : NoStickLiveData.VersionedObserver<List<String>?>() {
                override fun onValueChanged(value: List<String>?) {
                    adapter.setItems(emptyList())
                    viewBinding.tagLayout.removeAllViews()
                    value?.forEach { word ->
                        val tag = LayoutInflater.from(view.context)
                            .inflate(R.layout.item_filter_search_tag, viewBinding.tagLayout, false) as TextView
                        tag.text = word
                        tag.setOnClickListener {
                            viewBinding.searchEdit.setText(word)
                            search(word)
                        }
                        viewBinding.tagLayout.addView(tag)
                    }
                    if (value.isNullOrEmpty()) ViewUtils2.hideView(viewBinding.tagLayout) else ViewUtils2.showView(viewBinding.tagLayout)
                }
            })
    }

    private fun search(word: String) {
        if (word.isNotBlank()) {
            searchViewModel.search(word.trim())
        }
    }
}
