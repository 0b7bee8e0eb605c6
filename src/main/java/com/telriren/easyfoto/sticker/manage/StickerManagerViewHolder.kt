/*
 * Binds one sticker-group row in a management list; each row can slide left to reveal a delete
 * button, delete its group, or be dragged by a handle to reorder. onBindViewHolder sets colours,
 * name and thumbnail, places the row by the item's isDeleteState, then wires the listeners;
 * doAnimator moves the row between closed and open. Opening one row clears isDeleteState on the
 * other rows and notifies them with payload 123, and their rebind then animates them closed.
 * Deleting updates the adapter, the activity-scoped StickerViewModel, the stored config order and
 * the group's saved state.
 */
package com.telriren.easyfoto.sticker.manage

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemStickerManagerBinding
import com.elrovio.camera.support.FilterStates
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.GlideProxy
import com.elrovio.util.ResourceUtils
import com.elrovio.util.common.ClickUtils
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.renvozo.library.device.DeviceUtils
import com.telriren.easyfoto.sticker.StickerConfig
import com.telriren.easyfoto.sticker.StickerManager
import com.telriren.easyfoto.sticker.StickerViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.RepeatAnimator
import com.zenralor.sweetphoto.bean.StickerGroup
import app.toast.ToastUtils

class StickerManagerViewHolder(val context: Context, parent: ViewGroup) :
    BaseViewHolder<StickerGroup>(context, parent, R.layout.item_sticker_manager) {

    /**
     * How far the content slides left when fully open; the animation value scales it, so at 0.5
     * the content sits about 49.25dp left.
     */
    private var targetTranslationX: Float = DeviceUtils.dipToPxFloat(98.5f)

    private val viewBinding: ItemStickerManagerBinding =
        ItemStickerManagerBinding.bind(itemView)

    private val animator: RepeatAnimator = RepeatAnimator()

    /**
     * Scoped to the activity, so other holders and screens share the same manageDelEvent; the cast
     * requires the context to be a FragmentActivity, checked only on first use.
     */
    private val mViewModel: StickerViewModel by lazy {
        ViewModelProviders.of(context as FragmentActivity).get(
            StickerViewModel::class.java
        )
    }

    private var group: StickerGroup? = null
    /**
     * Taken from the adapter's tag on bind; if the tag is not an ItemTouchHelper it stays null,
     * and the drag handle only closes rows.
     */
    private var mCallBack: ItemTouchHelper? = null

    init {
        viewBinding.executePendingBindings()
    }

    /**
     * Slides the row to show or hide the delete button according to the item's delete state.
     */
    fun doAnimator() {
        // The callback gets a progress value from 0 (closed) to 1 (open), driven towards whichever
        // end isDeleteState selects.
        animator.animate(
            item.data.isDeleteState
        ) { it: Float ->
            viewBinding.contentContainer.translationX = -it * targetTranslationX
            viewBinding.groupSort.alpha = 1 - it
            // Below this threshold the delete icon moves 104dp per unit of progress, at and above
            // it 102dp; at 0.5 it sits 52dp left.
            if (it < 0.9807692f) {
                viewBinding.deleteIconRight.translationX = -it * DeviceUtils.dipToPx(104f)
            } else {
                viewBinding.deleteIconRight.translationX = -it * DeviceUtils.dipToPx(102f)
            }
            // The tinted background shows only at exactly full open; any partial position uses
            // white.
            if (it == 1.0f) {
                viewBinding.contentContainer.setBackgroundColor(ResourceUtils.getColor(R.color.color_fbfbfd))
            } else {
                viewBinding.contentContainer.setBackgroundColor(ResourceUtils.getColor(com.seltezo.R.color.white))
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(
        position: Int,
        item: BaseItem<StickerGroup>,
        payloads: MutableList<Any>?
    ) {
        super.onBindViewHolder(position, item, payloads)
        val touchHelper = adapter?.tag
        if (touchHelper is ItemTouchHelper) {
            mCallBack = touchHelper
        }
        // Looked up by id only for the displayed name; a missing group leaves the name text null.
        group = StickerManager.getStickerGroup(item.data.groupId)
        // internalState 1 marks a group that cannot be deleted: its front icon and delete button
        // are greyed, and a delete tap only shows a toast.
        viewBinding.iconFront.setTextColor(
            if (item.data.internalState == 1)
                ResourceUtils.getColor(R.color.color_cccccc)
            else
                ResourceUtils.getColor(R.color.color_e45252)
        )
        viewBinding.deleteIconRight.setBackgroundResource(
            if (item.data.internalState != 1)
                R.color.color_e45252
            else
                R.color.color_cccccc
        )
        viewBinding.groupName.text = group?.groupName
        GlideProxy.with(this.context)
            .load(FilterStates.toAssetPath(item.data.groupThumbnail))
            .placeholder(R.drawable.sticker_place_holder)
            .into(viewBinding.icon)

        // Open rows snap straight to the open offsets, and the animator state is synced so a later
        // close animates from the open end.
        if (item.data.isDeleteState) {
            viewBinding.contentContainer.setBackgroundColor(ResourceUtils.getColor(R.color.color_fbfbfd))
            // The icon's width is 0 until the view has been laid out.
            viewBinding.deleteIconRight.translationX = -viewBinding.deleteIconRight.width.toFloat()
            viewBinding.contentContainer.translationX = -targetTranslationX
            viewBinding.groupSort.alpha = 0f
            animator.setState(true)
        } else {
            // A non-null payload list, as sent by notifyItemsChanged(group, 123) from the
            // listeners below, animates the close; a null list snaps the row shut.
            if (payloads != null) {
                doAnimator()
            } else {
                viewBinding.contentContainer.setBackgroundColor(ResourceUtils.getColor(com.seltezo.R.color.white))
                viewBinding.deleteIconRight.translationX = 0f
                viewBinding.contentContainer.translationX = 0f
                viewBinding.groupSort.alpha = 1f
                animator.setState(false)
            }
        }

        viewBinding.deleteIconRight.setOnClickListener {
            if (item.data.internalState != 1) {
                item.data.needShow = 1
                item.data.isDeleteState = false
                val group = StickerManager.getStickerGroup(item.data.groupId)
                if (group != null) {
                    group.groupDownloadStatus = 0
                    group.needShow = 1
                    group.isDeleteState = true
                    // The position is read before removal so notifyItemRemoved gets the row's old
                    // index.
                    val index = adapter.getPosition(item.data)
                    adapter.items.remove(item)
                    adapter.notifyItemRemoved(index)
                    // Collects the remaining group ids in adapter order;
                    // StickerConfig.updateConfigJson receives this list.
                    val newIds = ArrayList<Int>()
                    adapter.items?.forEach {
                        if (it.data is StickerGroup) {
                            newIds.add((it.data as StickerGroup).groupId)
                        }
                    }

                    // Publishes the deleted group id to observers of the shared view model before
                    // the config and storage updates run.
                    mViewModel.manageDelEvent.value = item.data.groupId
                    StickerConfig.sortEffects()
                    StickerConfig.updateConfigJson(newIds)
                    StickerManager.cancelDownload(group)
                    StickerManager.deleteStickerGroup(group)
                    StickerManager.updateGroupToDb(group)
                }

            } else {
                ToastUtils.showShortRes(R.string.sticker_not_support_delete)
            }

            // Logged on every tap, including refused ones, with the group id and category id as
            // values.
            val map = HashMap<String, String>(4)
            map["贴纸包ID"] = "" + item.data.groupId
            map["贴纸分类ID"] = "" + item.data.categoryId
            AnalyticsAgent2.logEvent("beau_sticker_delete", map)
        }

        viewBinding.iconFront.setOnClickListener {
            // Repeated taps in quick succession are ignored; otherwise every other row is closed
            // with payload 123 before this row opens.
            if (!ClickUtils.isFastClick()) {
                adapter.items.forEach {
                    val group = it.data as StickerGroup
                    if (group.groupId != item.data.groupId) {
                        group.isDeleteState = false
                        adapter.notifyItemsChanged(group, 123)
                    }
                }
                item.data.isDeleteState = true
                doAnimator()
            }
        }

        viewBinding.contentContainer.setOnClickListener {
            // Closes only the first open row found, then stops.
            for (it in adapter.items) {
                val group = it.data as StickerGroup
                if (group.isDeleteState) {
                    group.isDeleteState = false
                    adapter.notifyItemsChanged(group, 123)
                    break
                }
            }
        }
        // Returns true, so the handle consumes every touch; on press it first closes any open row
        // through the content click, then starts the drag.
        viewBinding.groupSort.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                viewBinding.contentContainer.performClick()
                mCallBack?.startDrag(this)
            }
            true
        }
    }


}
