/*
 * Binds one row of a filter management list: the thumbnail, the names, a favorite icon and a
 * slide-out delete button. onBindViewHolder fills in the row's content. It then either snaps the
 * row to its open-delete or closed position, or, when payloads are given and the row is not in
 * delete state, slides it through doAnimator and RepeatAnimator. Clicks on the delete icon and on
 * the divider change the Filter entity in place and publish it through removeEvent or collectEvent
 * on a FilterManagerViewModel. A click on the content clears the delete state of the first row
 * found with it set.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemFilterManagerBinding
import com.elrovio.beautyfilter.NewBeautyFilterManager
import com.elrovio.camera.support.FilterStates
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.GlideProxy
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.ResourceUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.renvozo.library.device.DeviceUtils
import com.zenralor.sweetphoto.bean.Filter
import com.zenralor.sweetphoto.bean.FilterGroup
import app.toast.ToastUtils
import java.util.HashMap

class FilterManagerViewHolder(context: Context, parent: ViewGroup)
    : BaseViewHolder<Filter>(context, parent, R.layout.item_filter_manager) {

    private var group : FilterGroup? = null
    /**
     * Distance in pixels, converted from 44dp, that the content slides left when the delete state
     * is fully open.
     */
    private var targetTranslationX: Float = DeviceUtils.dipToPxFloatDefault(44f)
    private val viewBinding = ItemFilterManagerBinding.bind(itemView)
    private val animator = RepeatAnimator()
    /**
     * Resolved on first use and scoped to the activity, so every holder in that activity posts to
     * the same model; the context must be a FragmentActivity or the cast throws.
     */
    private val filterManagerViewModel: FilterManagerViewModel by lazy {
        ViewModelProvider(context as FragmentActivity).get(FilterManagerViewModel::class.java)
    }

    init {
        viewBinding.executePendingBindings()
    }

    fun doAnimator() {
        // value runs between 0 (closed) and 1 (open). For example, at 0.5 the content moves -22dp,
        // the favorite icon is half transparent and the delete icon moves -52dp.
        animator.animate(item.entity.isDeleteState) { value ->
            viewBinding.contentContainer.translationX = -value * targetTranslationX
            viewBinding.collectIcon.alpha = 1 - value
            // At or past this value the delete icon is not moved again, so it keeps the last
            // position set below it.
            if (value < 0.9807692f) {
                viewBinding.deleteIcon.translationX = -value * DeviceUtils.dipToPxFloatDefault(104f)
            }
            // Only an exact 1f gives the open-state background; every other value, including
            // mid-animation ones, sets white.
            if (value == 1f) {
                viewBinding.contentContainer.setBackgroundColor(ResourceUtils.getColor(R.color.color_fbfbfd))
            } else {
                viewBinding.contentContainer.setBackgroundColor(ResourceUtils.getColor(com.seltezo.R.color.white))
            }
        }
    }

    override fun onBindViewHolder(position: Int, item: BaseItem<Filter>, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        viewBinding.filter = item.entity
        // The group may be null, in which case the placeholder falls back to blue.
        group = NewBeautyFilterManager.getInstance().getFilterGroup(item.entity.groupId)
        viewBinding.collectIcon.setImageResource(
                if (item.entity.collectedState == 1)
                    R.drawable.filter_manager_collected else
                    R.drawable.filter_manager_not_collect
        )
        // 内置滤镜不可删，个背景色会和可删除的不一样
        viewBinding.deleteIcon.setBackgroundResource(
                if (item.entity.internalState == 1)
                    R.color.color_cccccc else R.color.color_e45252
        )

        val filterOldName = item.entity.filterOldName
        viewBinding.oldName.visibility = if (filterOldName.isNullOrBlank()) View.GONE else View.VISIBLE
        GlideProxy.with(context)
            .load(FilterStates.toAssetPath(item.entity.filterThumbnail))
            .placeholder(ColorDrawable(ViewUtils2.getColorOrDefault(group?.getColorValue(), Color.BLUE)))
            .into(viewBinding.avatarImage)

        // A row already in delete state is snapped to its open layout without animating, and the
        // animator is marked as being at its end so a later animation starts from there.
        if (item.entity.isDeleteState) {
            viewBinding.contentContainer.setBackgroundColor(ResourceUtils.getColor(R.color.color_fbfbfd))
            viewBinding.deleteIcon.translationX = -viewBinding.deleteIcon.width.toFloat()
            viewBinding.contentContainer.translationX = -targetTranslationX
            viewBinding.collectIcon.alpha = 0f
            animator.setState(isEndState = true)
        } else {
            // Non-null payloads are taken as a request to animate; a full rebind resets the row to
            // closed at once.
            if (payloads != null) {
                // Animator
                doAnimator()
            } else { // 未有动画，直接更新
                viewBinding.contentContainer.setBackgroundColor(ResourceUtils.getColor(com.seltezo.R.color.white))
                viewBinding.deleteIcon.translationX = 0f
                viewBinding.contentContainer.translationX = 0f
                viewBinding.collectIcon.alpha = 1f
                animator.setState(isEndState = false)
            }
        }

        // Listeners are set again on every bind, so they act on the item bound last.
        viewBinding.deleteIcon.setOnClickListener {
            if (item.entity.internalState != 1) { // 是否是内置滤镜
                AnalyticsAgent2.logEvent("filter_manage_clk_delete", NewBeautyFilterManager.getStatisticParams(item.entity))
                // Download and favorite fields are reset and the delete flag cleared before the
                // entity is posted; removing the row is left to whoever observes removeEvent.
                item.entity.needShow = 2
                item.entity.collectedState = 0
                item.entity.downloadState = 0
                item.entity.downloadProgress = 0
                item.entity.isDeleteState = false
                filterManagerViewModel.removeEvent.value = item.entity
            } else {
                ToastUtils.showShortRes(R.string.filter_not_support_delete)
            }
        }

        viewBinding.divider.setOnClickListener {
            val eventParams = HashMap<String, String>()
            eventParams["来源"] = "滤镜管理页"
            // Clicking the content first clears the delete state of any open row before the
            // favorite is toggled.
            viewBinding.contentContainer.performClick()
            eventParams.putAll(NewBeautyFilterManager.getStatisticParams(item.entity))
            if (item.entity.collectedState == 1) {// 去取消收藏
                item.entity.collectedState = 0
                // collectedTime is 0 while not collected and the current time in milliseconds once
                // collected.
                item.entity.collectedTime = 0L
                AnalyticsAgent2.logEvent("filter_favorite_remove", eventParams)
            } else {// 去收藏
                item.entity.collectedTime = System.currentTimeMillis()
                item.entity.collectedState = 1
                AnalyticsAgent2.logEvent("filter_favorite", eventParams)
            }
            viewBinding.collectIcon.setImageResource(
                    if (item.entity.collectedState == 1)
                        R.drawable.filter_manager_collected else
                        R.drawable.filter_manager_not_collect
            )
            filterManagerViewModel.collectEvent.value = item.entity
        }

        viewBinding.contentContainer.setOnClickListener {
            // Only the first item found in delete state is cleared, and its refresh is posted to
            // the main thread with payload 123 so it rebinds with payloads.
            for (eveyItem in adapter.items) {
                val filter = eveyItem.entity as Filter
                if (filter.isDeleteState) {
                    filter.isDeleteState = false
                    MainThreadHelper.postToMain {
                        adapter?.notifyItemsChanged(filter, 123)
                    }
                    break
                }
            }
        }

        // This overrides the visibility set above: with an old name, that name becomes the main
        // title and the new name moves to the oldName view; without one, only the new name shows.
        if (TextUtils.isEmpty(item.entity.filterOldName)) {
            ViewUtils2.show(viewBinding.newName)
            viewBinding.newName.text = item.entity.filterNewName
            ViewUtils2.hide(viewBinding.oldName)
        } else {
            ViewUtils2.show(viewBinding.newName)
            viewBinding.newName.text = item.entity.filterOldName
            viewBinding.oldName.text = item.entity.filterNewName
            ViewUtils2.show(viewBinding.oldName)
        }
    }
}
