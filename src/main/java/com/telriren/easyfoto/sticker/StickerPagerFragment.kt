package com.telriren.easyfoto.sticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentStickerPagerBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.fragment.BaseFragment
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.zenralor.sweetphoto.bean.Sticker
import com.zenralor.sweetphoto.bean.StickerGroup

/**
 * 贴纸分组的一页：按 5 列展示分组内的贴纸，点击交给 StickerFragment 处理（下载或贴到画布）。
 */
class StickerPagerFragment : BaseFragment() {

    private var group: StickerGroup? = null

    private var viewBinding: FragmentStickerPagerBinding? = null

    private val adapter: BaseRecyclerViewAdapter by lazy { BaseRecyclerViewAdapter(mActivity) }

    private val viewModel: StickerViewModel by lazy {
        ViewModelProvider(mActivity as FragmentActivity).get(StickerViewModel::class.java)
    }

    fun setGroup(group: StickerGroup?) {
        this.group = group
        if (viewBinding != null) {
            adapter.setItems(group?.stickerList, StickerHolder::class.java, true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentStickerPagerBinding.inflate(inflater)
        viewBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = viewBinding!!.recyclerView
        recyclerView.layoutManager = GridLayoutManager(mActivity, 5)
        recyclerView.addItemDecoration(StickerItemDecoration())
        recyclerView.adapter = adapter
        adapter.setItems(group?.stickerList, StickerHolder::class.java, true)
        adapter.setItemClickListener(Sticker::class.java, object : BaseRecyclerViewAdapter.ItemClickListener<Sticker> {
            override fun onItemClick(position: Int, item: Sticker): Boolean {
                viewModel.clickStickerEvent.value = item
                return true
            }
        })
        // 下载进度与完成都刷新对应的格子
        viewModel.downloadProgressEvent.observe(viewLifecycleOwner) { adapter.refreshItem(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
