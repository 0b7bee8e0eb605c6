/*
 * Shows a home-feed module with a horizontally paged, infinite carousel of filter materials, where
 * the centered card is enlarged and its color tints the module background. The outer holder owns
 * the layout manager and the adapter. Page selection updates the indicator, stores the center
 * position on the module item and changes the background color. Scroll-state changes write the
 * settled position, or -1 while moving, into the adapter extras under payloadScrollStateChange,
 * and each MaterialVH reads that extra to grow or shrink itself. Show-state changes drive
 * analytics, and reporting of visible items only runs while contentRvShowState is non-zero.
 */
package com.telriren.rolling.material

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.HomeFilter2ModuleBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.HomeFilterMaterialItemBinding
import com.elrovio.util.GlideProxy
import com.elrovio.util.ModeConstants
import com.elrovio.util.ViewUtils2
import com.elrovio.util.common.BaseCallback2
import com.elrovio.util.common.ColorUtils
import com.elrovio.util.common.ValueCallback2
import com.elrovio.widget.IndicatorLineView
import com.elrovio.widget.infiniteview.InfinitePagerLayoutManager
import com.elrovio.widget.recycler.AdapterDataBuilder
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.elrovio.widget.recycler.BaseViewHolder
import com.renvozo.library.device.DeviceUtils
import com.telriren.rolling.BaseHomeModuleVH
import com.telriren.rolling.CardLayoutSizes
import com.telriren.rolling.entity.ContentModule
import com.telriren.rolling.entity.MaterialItem

class HomeFilter2ModuleVH(context: Context, parent: ViewGroup) :
    BaseHomeModuleVH<ContentModule>(context, parent, R.layout.home_filter_2_module) {

    /**
     * Extras put on this adapter are what each MaterialVH reads back through its adapter in bind,
     * so this adapter is the channel between the scroll listener and the item holders.
     */
    private var materialAdapter = BaseRecyclerViewAdapter(context)
    /**
     * Paging is switched on or off in bind depending on the item count.
     */
    private var materialLayoutManager = InfinitePagerLayoutManager().apply {
        isInfinite = true
    }
    /**
     * The color last applied to llContent, used as the start of the next animated transition, so a
     * new transition begins from whatever color is shown at that moment.
     */
    private var currentThemeColor = 0
    /**
     * One animator is reused for every color change, and its update listeners are replaced on each
     * call.
     */
    private val colorTransition = ValueAnimator()

    companion object {
        // Adapter extra key whose value is the settled center position, or -1 while the list is
        // moving.
        const val payloadScrollStateChange = "PAYLOAD_SCROLL_STATE_CHANGE"
        const val magnifyScale = 1.2f
        // Upward shift of a fully enlarged card. With a scaledWidth of 300 px and 20 dp equal to
        // 60 px, this is -((300 × 0.2 + 60) × 0.37) = -44.4 px.
        val translationOffset =
            -((CardLayoutSizes.scaledWidth * (magnifyScale - 1) + DeviceUtils.dipToPxFloatDefault(
                20f
            )) * 0.37f)
    }

    init {
        HomeFilter2ModuleBinding.bind(itemView).executePendingBindings()
        val layoutManager = materialLayoutManager
        // Runs on every page change: the theme color and stored center come first, then the
        // indicator follows.
        layoutManager.setOnPageSelectedListener(object : ValueCallback2<Int> {
            override fun onResult(integer: Int) {
                onSelectCenterIndex(integer)
                itemView.findViewById<IndicatorLineView>(R.id.idvPager).select(integer)
            }
        })

        itemView.findViewById<RecyclerView>(R.id.rvMaterial)?.apply {
            this.layoutManager = layoutManager
            adapter = materialAdapter
            addItemDecoration(SpacingItemDecoration())
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // State 0 is RecyclerView.SCROLL_STATE_IDLE. The extra is written before the
                    // direct update, so any holder bound later sees the same center.
                    if (newState == 0) {
                        materialAdapter.putExtra(
                            payloadScrollStateChange,
                            layoutManager.currentPosition
                        )
                        (itemView.findViewById<RecyclerView>(R.id.rvMaterial).findViewHolderForAdapterPosition(layoutManager.currentPosition) as? MaterialVH)?.updateMagnifyIndex(
                            layoutManager.currentPosition
                        )
                    } else {
                        // -1 matches no adapterPosition, so the holder at the current position
                        // shrinks back to progress 0 as soon as dragging or settling starts.
                        materialAdapter.putExtra(payloadScrollStateChange, -1)
                        (itemView.findViewById<RecyclerView>(R.id.rvMaterial).findViewHolderForAdapterPosition(layoutManager.currentPosition) as? MaterialVH)?.updateMagnifyIndex(
                            -1
                        )
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Every scroll step re-runs the visibility reporting, so items that become
                    // fully visible while scrolling are reported.
                    refreshMagnifiedItems()
                }
            })
        }
        colorTransition.duration = 200
        colorTransition.setFloatValues(0f, 1f)

        materialAdapter.setItemClickListener(
            MaterialItem::class.java,
            object : BaseRecyclerViewAdapter.ItemClickListener<MaterialItem> {
                // Analytics positions are 1-based: the module's adapterPosition + 1 and the
                // clicked item's position + 1. Returning true is the same for null data.
                override fun onItemClick(position: Int, data: MaterialItem?): Boolean {
                    data?.let {
                        contentViewModel.onClickFilterMaterial(mActivity, data)
                        contentViewModel.analyzeHelper.analyzeContentClick(
                            adapterPosition + 1,
                            item.data,
                            position + 1,
                            data
                        )

                        contentViewModel.analyzeHelper.updateSpmContent(
                            "HFI",
                            adapterPosition + 1,
                            item.data,
                            position + 1,
                            data
                        )
                    }
                    return true
                }
            })
    }

    /**
     * 0 while the module is hidden, otherwise the smaller of the module's show mode and the list's
     * own show state; it gates refreshMagnifiedItems.
     */
    private var contentRvShowState = 0

    /**
     * Walks the visible item holders of rvMaterial and sends a show event for each item that is
     * fully shown. It does nothing while the module is hidden.
     */
    fun refreshMagnifiedItems() {
        if (contentRvShowState == 0) {
            return
        }
        ViewUtils2.dispatchVisibleItems(
            itemView.findViewById<RecyclerView>(R.id.rvMaterial),
            true,
            object : BaseCallback2<Int, RecyclerView.ViewHolder> {
                override fun onCallback(integer: Int, viewHolder: RecyclerView.ViewHolder?) {
                    if (viewHolder != null) {
                        // The bound module must have a materialList here, or this line throws.
                        val size: Int = item?.data?.materialList?.size!!
                        // Positions outside 0 until size, such as -1 during a layout change, are
                        // skipped.
                        if (size > viewHolder.adapterPosition && viewHolder.adapterPosition >= 0) {
                            val h: MaterialItem = item?.data?.materialList?.get(viewHolder.adapterPosition)!!
                            // report only items that are fully shown
                            if (Math.min(
                                    integer,
                                    contentRvShowState
                                ) == 2
                            ) {
                                contentViewModel.analyzeHelper.analyzeContentShow(
                                    layoutPosition + 1,
                                    item.data,
                                    viewHolder.adapterPosition + 1,
                                    h
                                )
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Mode 1 sends only the module-show event, mode 2 sends both show and complete-show events,
     * and mode 0 sends nothing and resets the gate.
     */
    override fun onModuleShowStateChange(@ModeConstants mode: Int) {
        when (mode) {
            1 -> {
                contentViewModel.analyzeHelper.analyzeModuleShow(
                    layoutPosition + 1,
                    item.data
                )
            }
            2 -> {
                contentViewModel.analyzeHelper.analyzeModuleShow(
                    layoutPosition + 1,
                    item.data
                )
                contentViewModel.analyzeHelper.analyzeModuleCompleteShow(
                    layoutPosition + 1,
                    item.data
                )
            }
        }
        if (mode == 0) {
            contentRvShowState = 0
        } else {
            // A mode of 2 is lowered to 1 if the list itself is only partly visible.
            contentRvShowState = mode.coerceAtMost(getViewShowState(itemView.findViewById<RecyclerView>(R.id.rvMaterial)))
            refreshMagnifiedItems()
        }
    }

    private fun onSelectCenterIndex(position: Int, withAnim: Boolean = true) {
        // A null list, a null item or a position outside materialList is skipped.
        item?.data?.materialList?.getOrNull(position)?.let { material ->
            material.color?.let {
                translateThemeColor(ViewUtils2.parseColor(it), withAnim)
            }
            // Stored on the module item so that a later bind of a recycled holder restores the
            // same center.
            item.putExtra(KEY_CENTER_POSITION, position)
        }
    }

    /**
     * Order matters here: items are set, the center is restored without animation, and the extra
     * is written before scrollToPosition, so the holders bound by that scroll read the right
     * center.
     */
    override fun bind(position: Int, item: BaseItem<ContentModule>?, payloads: List<Any>?) {
        super.bind(position, item, payloads)
        itemView.findViewById<TextView>(R.id.tvTitle).text = item?.data?.title
        materialAdapter.setItems(
            AdapterDataBuilder.create()
                .add(item?.data?.materialList, MaterialVH::class.java).build(), false
        )
        // With fewer than 3 materials, for example 2, paging is switched off.
        materialLayoutManager.setEnabled(materialAdapter.itemCount >= 3)
        // Falls back to 0 when no center has been stored yet.
        val centerItemPosition: Int = item?.getExtra(KEY_CENTER_POSITION) as? Int ?: 0

        onSelectCenterIndex(centerItemPosition, false)

        materialAdapter.putExtra(payloadScrollStateChange, centerItemPosition)

        itemView.findViewById<RecyclerView>(R.id.rvMaterial).scrollToPosition(centerItemPosition)
        itemView.findViewById<IndicatorLineView>(R.id.idvPager).count = materialAdapter.itemCount
        itemView.findViewById<IndicatorLineView>(R.id.idvPager).select(centerItemPosition, false)

        // Only the placeholder drawable is applied to the background image.
        GlideProxy.with(context).placeholderRes(R.drawable.home_material_2_background)
            .into(itemView.findViewById<ImageView>(R.id.civBackground))
    }

    private fun translateThemeColor(
        color: Int,
        withAnim: Boolean = true
    ) {
        if (withAnim) {
            val oldColor = currentThemeColor
            // Clearing listeners and cancelling before the restart keeps one transition in charge
            // of the color.
            colorTransition.removeAllUpdateListeners()
            colorTransition.cancel()
            colorTransition.start()
            colorTransition.addUpdateListener {
                val fraction = it?.animatedValue as Float
                // fraction runs from 0 to 1 over 200 ms, blending from the color captured at the
                // call to the new color.
                currentThemeColor = ColorUtils.blend(oldColor, color, fraction)
                ViewUtils2.setBgColor(
                    itemView.findViewById<View>(R.id.llContent),
                    currentThemeColor.and(0x80FFFFFF.toInt())
                )
            }
        } else {
            currentThemeColor = color
            ViewUtils2.setBgColor(
                itemView.findViewById<View>(R.id.llContent),
                currentThemeColor.and(0x80FFFFFF.toInt())
            )
        }
    }

    /**
     * Gives 1.5 dp on each side, so two neighbouring cards sit 3 dp apart.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.right = DeviceUtils.dipToPx(1.5f)
            outRect.left = DeviceUtils.dipToPx(1.5f)
        }
    }

    class MaterialVH(context: Context, parent: ViewGroup) :
        BaseViewHolder<MaterialItem>(context, parent, R.layout.home_filter_material_item) {
        /**
         * 0 means normal size and 1 means fully enlarged. It holds the current value so that
         * animations start from what is on screen.
         */
        private var animateProgress = 0f
        private var animator = ValueAnimator().apply {
            this.addUpdateListener {
                transViewByAnimateProgress(it.animatedValue as Float)
            }
            this.duration = 200
        }

        init {
            HomeFilterMaterialItemBinding.bind(itemView).executePendingBindings()
            // The pivot at the horizontal middle of a card and at its top edge makes the card grow
            // down and sideways, and translationY then lifts it.
            itemView.rootView.apply {
                pivotX = CardLayoutSizes.cardWidth / 2f
                pivotY = 0f
            }
        }

        override fun bind(position: Int, item: BaseItem<MaterialItem>?, payloads: List<Any>?) {
            super.bind(position, item, payloads)
            // Black is used when the material has no color string.
            val blendColor =
                if (item?.data != null && item.data.color != null) ViewUtils2.parseColor(item.data.color) else Color.BLACK
            ViewUtils2.setBgColor(itemView.findViewById<View>(R.id.vBackGround), blendColor)
            itemView.findViewById<TextView>(R.id.tvFilterName).text = item?.data?.title
            GlideProxy.with(context).load(item?.data?.picture)
                .placeholderDrawableOf(CardLayoutSizes.createGradientDrawable(ColorUtils.blendWith(blendColor, Color.WHITE, 0.3f)))
                .requestOptionsOf(CardLayoutSizes.roundedRequestOptions).crossFadeDuration(400)
                .into(itemView.findViewById<ImageView>(R.id.ivImage))
            // A missing extra is treated as -1, so nothing is enlarged.
            val i = adapter.getExtra(payloadScrollStateChange) as? Int
            itemView.findViewById<ImageView>(R.id.ivIap).setImageResource(if (item != null && item.data != null && item.data.isUnlocked()) R.drawable.home_iap_filter_icon else 0)
            // Without animation, so a recycled holder jumps straight to its state instead of
            // animating from the previous item's state.
            updateMagnifyIndex(i ?: -1, false)
        }

        /**
         * Enlarges this holder only if index equals its adapterPosition, and shrinks it otherwise.
         * For example, at progress 0.4 with a matching index, it animates from 0.4 to 1. If the
         * target equals the current progress, nothing happens after the cancel.
         */
        fun updateMagnifyIndex(index: Int, withAnim: Boolean = true) {
            val target = if (index == adapterPosition) 1f else 0f
            animator.cancel()
            if (target != animateProgress) {
                if (withAnim) {
                    animator.setFloatValues(animateProgress, target)
                    animator.start()
                } else {
                    transViewByAnimateProgress(target)
                }
            }
        }

        /**
         * Fades the masks and labels in step with progress and scales the card. At 0.5 the card is
         * scaled 1.1 and shifted by half of translationOffset, and at 1 it is scaled 1.2 with the
         * full shift.
         */
        private fun transViewByAnimateProgress(progress: Float) {
            itemView.findViewById<View>(R.id.vTopMask).alpha = progress
            itemView.findViewById<View>(R.id.vMask).alpha = 1 - progress
            itemView.findViewById<View>(R.id.vBackGround).alpha = progress
            itemView.findViewById<View>(R.id.llTryNow).alpha = progress
            itemView.findViewById<ImageView>(R.id.ivIap).alpha = progress
            itemView.findViewById<TextView>(R.id.tvFilterName).alpha = progress
            itemView.scaleX = 1f + (magnifyScale - 1) * progress
            itemView.scaleY = 1f + (magnifyScale - 1) * progress
            itemView.translationY = translationOffset * progress
            // Saved so that the next updateMagnifyIndex compares against the state actually shown.
            animateProgress = progress
        }
    }
}
