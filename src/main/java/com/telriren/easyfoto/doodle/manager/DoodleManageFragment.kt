package com.telriren.easyfoto.doodle.manager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentDoodleManagerBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.fragment.BaseFragment
import com.elrovio.widget.recycler.AdapterDataBuilder
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.telriren.easyfoto.doodle.DoodleManager
import com.telriren.easyfoto.doodle.DoodleViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.FragmentBuilder

/**
 * 涂鸦笔管理页：按分类列出涂鸦笔，可收藏、可选为默认笔。
 */
class DoodleManageFragment : BaseFragment() {

    private lateinit var viewBinding: FragmentDoodleManagerBinding

    private val adapter: BaseRecyclerViewAdapter by lazy { BaseRecyclerViewAdapter(mActivity) }

    private val viewModel: DoodleViewModel by lazy {
        ViewModelProvider(mActivity as FragmentActivity).get(DoodleViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentDoodleManagerBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.doodleList.layoutManager = LinearLayoutManager(mActivity)
        viewBinding.doodleList.adapter = adapter
        viewBinding.doodleIcon.setOnClickListener { FragmentBuilder.instance.remove(DoodleManageFragment::class.java) }
        viewModel.collectAnimEvent.observe(viewLifecycleOwner) { refreshList() }
        refreshList()
    }

    /** 标题行（分类名）后接该分类下的涂鸦笔；默认选中的笔标为已选。 */
    private fun refreshList() {
        val builder = AdapterDataBuilder.create()
        var count = 0
        DoodleManager.getBeautyDoodleCategory().filter { it.categoryId > 0 }.forEach { category ->
            val doodles = category.doodleList.orEmpty()
            if (doodles.isNotEmpty()) {
                builder.add(listOf(DoodleManageItem(categoryName = category.categoryName)), CategoryViewHolder::class.java)
                builder.add(doodles.map { DoodleManageItem(it, category.categoryName, it.doodleId == viewModel.defaultSelectId) },
                    DoodleManagerViewHolder::class.java)
                count += doodles.size
            }
        }
        adapter.setItems(builder.build())
        viewBinding.countText.text = count.toString()
        viewBinding.emptyView.visibility = if (count == 0) View.VISIBLE else View.GONE
        viewBinding.emptyText.visibility = viewBinding.emptyView.visibility
    }
}
