package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import java.util.Collections

/**
 * Lets the filter manager's rows be dragged up and down to change their order.
 */
class DragSortCallback(private val recyclerView: RecyclerView) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
        val adapter = recyclerView.adapter as? BaseRecyclerViewAdapter ?: return false
        val items = adapter.items ?: return false
        val fromPos = from.adapterPosition
        val toPos = to.adapterPosition
        if (fromPos !in items.indices || toPos !in items.indices) return false
        Collections.swap(items, fromPos, toPos)
        adapter.notifyItemMoved(fromPos, toPos)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
