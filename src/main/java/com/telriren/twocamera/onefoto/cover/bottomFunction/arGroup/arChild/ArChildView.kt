package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arChild

import android.content.Context
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArGroupViewModel as ArViewModel
import com.zenralor.sweetphoto.bean.ArMaterialGroup

/**
 * Only holds a group and a view model for outside callers; both start null and may be set back to
 * null.
 */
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
}
