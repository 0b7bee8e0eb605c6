/*
 * Renders one doodle row in the manager list with a thumbnail, a collect toggle and a select
 * toggle. Click listeners are set once in init and read the holder's current item when clicked, so
 * they act on whichever item was bound last. A collect click writes the new state both to the
 * row's doodle and to the object returned by DoodleManager, saves that object to the database, and
 * signals DoodleViewModel. The view model is scoped to the hosting activity, so every row shares
 * one instance.
 */
package com.telriren.easyfoto.doodle.manager

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemDoodleManagerBinding
import com.elrovio.camera.support.FilterStates
import com.elrovio.util.GlideProxy
import com.elrovio.util.ResourceUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.telriren.easyfoto.doodle.DoodleManager
import com.telriren.easyfoto.doodle.DoodleViewModel

class DoodleManagerViewHolder(val context: Context, parent: ViewGroup) :
    BaseViewHolder<DoodleManageItem>(context, parent, styleResId){

    private val viewBinding = ItemDoodleManagerBinding.bind(itemView)
    private val mViewModel: DoodleViewModel by lazy {
        // The context must be a FragmentActivity, or this cast throws on first use.
        ViewModelProvider(context as FragmentActivity).get(
            DoodleViewModel::class.java
        )
    }

    init {
        viewBinding.executePendingBindings()
        viewBinding.selectItem.setOnClickListener {
            // A null doodle or id falls back to 0. The row's isSelected is not changed here, so
            // the labels are redrawn from its existing state.
            mViewModel.defaultSelectId = ViewUtils2.valueOrDefault(item.entity.doodle?.doodleId, 0)
            updateSelectState()
        }
        viewBinding.doodleCollect.setOnClickListener {
            // A state of 0 becomes 1 and any other value becomes 0. The next line sets collectTime
            // to 0 when uncollected, or to the current millis otherwise.
            item.entity.doodle?.collectState = if (item.entity.doodle?.collectState == 0) 1 else 0
            item.entity.doodle?.collectTime = if (item.entity.doodle?.collectState == 0) 0 else System.currentTimeMillis()
            // Persistence and the animation event happen only when DoodleManager returns a doodle
            // for this id. The row's own state and color update either way.
            DoodleManager.getDoodle(ViewUtils2.valueOrDefault(item.entity.doodle?.doodleId, 0))?.apply {
                mViewModel.isUserManageDoodle = true
                this.collectState = ViewUtils2.valueOrDefault(item.entity.doodle?.collectState, 0)
                this.collectTime = ViewUtils2.valueOrDefault(item.entity.doodle?.collectTime, 0L)
                DoodleManager.updateDoodleToDb(this)
                mViewModel.collectAnimEvent.value = true
            }

            updateCollectState()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(position: Int, item: BaseItem<DoodleManageItem>, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        val doodle = item.entity.doodle
        GlideProxy.with(context).load(FilterStates.toAssetPath(doodle?.doodleThumbnail)).placeholderDrawableRes(R.drawable.sticker_place_holder).into(viewBinding.imageView)
        updateCollectState()
        updateSelectState()
    }

    private fun updateCollectState() {
        viewBinding.doodleCollect.text = ResourceUtils.getString(R.string.if_doodle_collect)
        // The label text never changes, and only the color distinguishes state 1 from any other
        // state.
        viewBinding.doodleCollect.setTextColor(ResourceUtils.getColor(if (item.entity.doodle?.collectState == 1) com.renvozo.shortcut.R.color.color_fb5986
        else R.color.color_c4c4c4))
    }

    private fun updateSelectState() {
        // Hidden when internalState is 1 or when selection is disabled for all items.
        viewBinding.selectItem.visibility = if (item.entity.doodle?.internalState == 1 || !DoodleManageItem.isSelectEnabled())  View.GONE else View.VISIBLE
        viewBinding.selectItem.setTextColor(ResourceUtils.getColor(if (item.entity.isSelected) R.color.color_fb5986 else R.color.color_c4c4c4))
        viewBinding.selectItem.text = ResourceUtils.getString(if (item.entity.isSelected) R.string.if_doodle_manage_sel else R.string.if_doodle_manage_not_sel)
    }

    companion object {
        private val styleResId = com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.item_doodle_manager
    }
}
