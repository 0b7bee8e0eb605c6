package com.telriren.easyfoto.doodle.shop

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
import com.telriren.easyfoto.doodle.DoodleManager
import com.zenralor.sweetphoto.bean.Doodle
import com.zenralor.sweetphoto.bean.DoodleCategory

/**
 * 涂鸦笔商店（与贴纸商店同一版式）：上方分类标签，下方该分类的涂鸦笔；
 * 点击已下载的笔把它的 doodleId 交回涂鸦面板，未下载的先下载，付费笔对未订阅用户先去开通。
 */
class DoodleShopActivity : BaseActivity() {

    private lateinit var viewBinding: StickerShopBinding
    private lateinit var tagAdapter: BaseRecyclerViewAdapter
    private lateinit var doodleAdapter: BaseRecyclerViewAdapter

    private val viewModel: DoodleShopViewModel by lazy {
        ViewModelProvider(this).get(DoodleShopViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = StickerShopBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        tagAdapter = BaseRecyclerViewAdapter(this)
        viewBinding.recyclerTop.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.recyclerTop.adapter = tagAdapter
        doodleAdapter = BaseRecyclerViewAdapter(this)
        viewBinding.recyclerGrid.layoutManager = GridLayoutManager(this, 1)
        viewBinding.recyclerGrid.adapter = doodleAdapter
        viewBinding.iconFront.setOnClickListener { onBackPressed() }

        tagAdapter.setItemClickListener(DoodleCategory::class.java, object : BaseRecyclerViewAdapter.ItemClickListener<DoodleCategory> {
            override fun onItemClick(position: Int, item: DoodleCategory): Boolean {
                viewModel.selectTag = position
                tagAdapter.selectItem(position)
                viewModel.loadDoodleData(item.categoryId)
                return true
            }
        })
        doodleAdapter.setItemClickListener(Doodle::class.java, object : BaseRecyclerViewAdapter.ItemClickListener<Doodle> {
            override fun onItemClick(position: Int, item: Doodle): Boolean {
                when {
                    item.doodleId == -100 -> viewModel.subscribeEvent.value = item.doodleId
                    item.needDownload() -> {
                        if (!item.isDownloading) {
                            DoodleManager.downloadOneDoodle(item, true)
                        }
                    }
                    else -> viewModel.uiReplyEvent.value = item.doodleId
                }
                return true
            }
        })
        viewModel.tagDataEvent.observe(this) { tags ->
            tagAdapter.setItems(tags, DoodleTagViewHolder::class.java, true)
            val index = tags.indexOfFirst { it.categoryId == viewModel.needShowGroupId }.coerceAtLeast(0)
            viewModel.selectTag = index
            tagAdapter.selectItem(index)
            tags.getOrNull(index)?.let { viewModel.loadDoodleData(it.categoryId) }
        }
        viewModel.doodleDataEvent.observe(this) { doodles ->
            doodleAdapter.setItems(AdapterDataBuilder.create()
                .add(doodles.filter { it.doodleId == -100 }, DoodleShopPremiumItemViewHolder::class.java)
                .add(doodles.filter { it.doodleId != -100 }, ShopDoodleItemHolder::class.java)
                .build())
        }
        DoodleManager.obtainProgressChangeEvent().observe(this) { doodleAdapter.refreshItem(it) }
        viewModel.uiReplyEvent.observe(this) { doodleId ->
            setResult(RESULT_OK, Intent().putExtra(EXTRA_DOODLE_ID, doodleId))
            finish()
            pushDownTransition()
        }
        viewModel.subscribeEvent.observe(this) {
            ProcessHandler(this).execute(object : SourceSubscribeProcess("涂鸦笔商店页") {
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
        super.onBackPressed()
        pushDownTransition()
    }

    companion object {
        const val EXTRA_DOODLE_ID = "EXTRA_DOODLE_ID"
    }
}
