/*
 * Recycler adapter that holds a material group and an AR view model for its owner, and reports
 * selection changes to one listener. Both selection entry points record the old position and data
 * before delegating to the base adapter, then compare them with the new state.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arChild

import android.content.Context
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArGroupViewModel as ArViewModel
import com.zenralor.sweetphoto.bean.ArMaterialGroup

class ArChildView(context: Context) : BaseRecyclerViewAdapter(context) {

    private var materialGroup: ArMaterialGroup? = null
    private var arViewModel: ArViewModel? = null

    fun setMaterialGroup(group: ArMaterialGroup?) {
        materialGroup = group
    }

    fun getMaterialGroup() = materialGroup

    fun getArViewModel() = arViewModel

    fun setArViewModel(model: ArViewModel?) {
        arViewModel = model
    }

    /** Told when a material item stops or starts being the selected one. */
    fun interface OnSelectListener {
        fun onSelect(isSelect: Boolean, adapterPosition: Int, data: Any?)
    }

    private var onSelectListener: OnSelectListener? = null

    fun setOnSelectListener(listener: OnSelectListener?) {
        onSelectListener = listener
    }

    override fun selectByData(data: Any?) {
        // Old values are captured before the super call because the base adapter overwrites
        // selectedPosition and selectedData.
        val oldPosition = selectedPosition
        val oldData = selectedData
        super.selectByData(data)
        notifySelectChange(oldPosition, oldData)
    }

    override fun selectItem(position: Int) {
        val oldPosition = selectedPosition
        val oldData = selectedData
        super.selectItem(position)
        notifySelectChange(oldPosition, oldData)
    }

    /**
     * Nothing fires without a listener or when neither position nor data changed. Otherwise the
     * old item gets a deselect first, then the new item a select, each only with non-null data and
     * a non-negative position. Moving from 2 to 5 gives onSelect(false, 2, old) and then
     * onSelect(true, 5, new).
     */
    private fun notifySelectChange(oldPosition: Int, oldData: Any?) {
        val listener = onSelectListener ?: return
        if (oldPosition == selectedPosition && oldData == selectedData) return
        if (oldData != null && oldPosition >= 0) listener.onSelect(false, oldPosition, oldData)
        if (selectedData != null && selectedPosition >= 0) listener.onSelect(true, selectedPosition, selectedData)
    }
}
