/*
 * Shows a section title row in the doodle manager list. It binds only the category name of a
 * DoodleManageItem into a data-bound title layout, whose binding object is created once per holder
 * and reused on every bind.
 */
package com.telriren.easyfoto.doodle.manager

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.DoodleManagerTitleBinding
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder

class CategoryViewHolder(val context: Context, parent: ViewGroup) :
    BaseViewHolder<DoodleManageItem>(context, parent, styleResId) {

    private val viewBinding = DoodleManagerTitleBinding.bind(itemView)

    init {
        // Runs any pending data-binding work once, immediately at construction.
        viewBinding.executePendingBindings()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(position: Int, item: BaseItem<DoodleManageItem>, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        viewBinding.categoryName.text = item.entity.categoryName
    }

    companion object {
        private val styleResId = R.layout.item_doodle_manager_title
    }
}
