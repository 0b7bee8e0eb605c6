package com.telriren.easyfoto.sticker.shop

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.StickerShopBinding
import com.elrovio.util.delegate.ProcessHandler
import com.elrovio.util.delegate.process.SourceSubscribeProcess
import com.elrovio.util.pushDownTransition
import com.elrovio.widget.recycler.AdapterDataBuilder
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.telriren.easyfoto.sticker.StickerManager
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.FragmentBuilder
import com.zenralor.sweetphoto.bean.StickerCategory
import com.zenralor.sweetphoto.bean.StickerGroup

/**
 * 贴纸商店：上方分类标签，下方该分类的贴纸包；选用某个贴纸包时把它的 groupId 交回贴纸面板。
 */
class StickerShopActivity : BaseActivity() {

    private lateinit var viewBinding: StickerShopBinding
    private lateinit var tagAdapter: BaseRecyclerViewAdapter
    private lateinit var groupAdapter: BaseRecyclerViewAdapter

    private val viewModel: StickerShopViewModel by lazy {
        ViewModelProvider(this).get(StickerShopViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = StickerShopBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        tagAdapter = BaseRecyclerViewAdapter(this)
        viewBinding.recyclerTop.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.recyclerTop.adapter = tagAdapter
        groupAdapter = BaseRecyclerViewAdapter(this)
        viewBinding.recyclerGrid.layoutManager = GridLayoutManager(this, 1)
        viewBinding.recyclerGrid.adapter = groupAdapter
        viewBinding.iconFront.setOnClickListener { onBackPressed() }

        tagAdapter.setItemClickListener(StickerCategory::class.java, object : BaseRecyclerViewAdapter.ItemClickListener<StickerCategory> {
            override fun onItemClick(position: Int, item: StickerCategory): Boolean {
                viewModel.selectTag = position
                tagAdapter.selectItem(position)
                viewModel.loadGroupData(item.categoryId)
                return true
            }
        })
        // 点击贴纸包卡片打开它的详情页
        groupAdapter.setItemClickListener(StickerGroup::class.java, object : BaseRecyclerViewAdapter.ItemClickListener<StickerGroup> {
            override fun onItemClick(position: Int, item: StickerGroup): Boolean {
                if (item.groupId != -100) {
                    FragmentBuilder.instance.show(viewBinding.frameContainer, StickerShopDetailFragment::class.java,
                        Bundle().apply { putInt("GROUP_ID", item.groupId) })
                }
                return true
            }
        })
        viewModel.tagDataEvent.observe(this) { tags ->
            tagAdapter.setItems(tags, StickerTagViewHolder::class.java, true)
            // 默认选中 needShowGroupId 对应的分类
            val index = tags.indexOfFirst { it.categoryId == viewModel.needShowGroupId }.coerceAtLeast(0)
            viewModel.selectTag = index
            tagAdapter.selectItem(index)
            tags.getOrNull(index)?.let { viewModel.loadGroupData(it.categoryId) }
        }
        viewModel.groupDataEvent.observe(this) { groups ->
            // 未订阅时第一位是开通会员的条目（groupId -100）
            groupAdapter.setItems(AdapterDataBuilder.create()
                .add(groups.filter { it.groupId == -100 }, StickerShopPremiumItemViewHolder::class.java)
                .add(groups.filter { it.groupId != -100 }, ShopStickerGroupItemHolder::class.java)
                .build())
        }
        // 贴纸包下载状态变化时刷新对应的卡片
        StickerManager.obtainGroupDownloadStateEvent().observe(this) { groupAdapter.refreshItem(it) }
        viewModel.uiReplyEvent.observe(this) { groupId ->
            setResult(RESULT_OK, Intent().putExtra(EXTRA_GROUP_ID, groupId))
            finish()
            pushDownTransition()
        }
        viewModel.subscribeEvent.observe(this) {
            ProcessHandler(this).execute(object : SourceSubscribeProcess("贴纸商店页") {
                override fun onSubscribeResult(hasSubscribe: Boolean) {
                    if (hasSubscribe) {
                        viewModel.refreshDataOnSubscribe()
                    }
                }
            })
        }
        viewModel.loadTagData()
    }

    override fun onBackPressed() {
        if (FragmentBuilder.instance.remove(StickerShopDetailFragment::class.java)) {
            return
        }
        super.onBackPressed()
        pushDownTransition()
    }

    companion object {
        const val EXTRA_GROUP_ID = "EXTRA_GROUP_ID"
    }
}
