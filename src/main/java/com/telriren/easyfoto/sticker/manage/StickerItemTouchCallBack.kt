package com.telriren.easyfoto.sticker.manage

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.telriren.easyfoto.sticker.StickerConfig
import com.telriren.easyfoto.sticker.StickerViewModel
import com.zenralor.sweetphoto.bean.StickerGroup
import java.util.Collections

/**
 * 贴纸包管理页的拖动排序：拖动由行尾的排序把手发起（StickerManagerViewHolder 调 startDrag），
 * 松手后保存新的顺序，并让贴纸面板在管理页关闭时按新顺序刷新。
 */
class StickerItemTouchCallBack(private val recyclerView: RecyclerView) : ItemTouchHelper.Callback() {

    private var moved = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    /** 只由把手发起拖动 */
    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val adapter = recyclerView.adapter as? BaseRecyclerViewAdapter ?: return false
        @Suppress("UNCHECKED_CAST")
        val items = adapter.items as MutableList<BaseItem<*>>? ?: return false
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        if (from !in items.indices || to !in items.indices) {
            return false
        }
        Collections.swap(items, from, to)
        adapter.notifyItemMoved(from, to)
        moved = true
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (!moved) {
            return
        }
        moved = false
        val adapter = recyclerView.adapter as? BaseRecyclerViewAdapter ?: return
        val ids = adapter.items?.mapNotNull { (it.data as? StickerGroup)?.groupId } ?: return
        StickerConfig.sortEffects()
        StickerConfig.updateConfigJson(ids)
        (recyclerView.context as? FragmentActivity)?.let {
            ViewModelProvider(it).get(StickerViewModel::class.java).isUserCustomerSort = true
        }
    }
}
