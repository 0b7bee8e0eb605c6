/*
 * Shows a titled home module whose materials scroll sideways in a center-snapping pager that loops
 * once it holds three or more items. The layout manager's page-change callback drives selection:
 * it tints the content background toward the centered material's color and moves the line
 * indicator. The scroll listener stores the settled position in the adapter's extras under
 * SCROLL_PAYLOAD_KEY, or -1 while moving, so the centered MaterialVH can enlarge itself.
 * MaterialVH reads that same extra on every bind, which keeps recycled cards in step. The centered
 * index is also saved on the module item, so bind restores the scroll position and tint, while
 * show-state callbacks feed module and per-card exposure analytics.
 */
package com.telriren.rolling.material

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemHomeAr2ModuleBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemHomeArMaterial2Binding
import com.elrovio.util.GlideProxy
import com.elrovio.util.ModeConstants
import com.elrovio.util.ViewUtils2
import com.elrovio.util.common.ColorUtils
import com.elrovio.widget.CircleImageView
import com.elrovio.widget.IndicatorLineView
import com.elrovio.widget.infiniteview.InfinitePagerLayoutManager
import com.elrovio.widget.recycler.AdapterDataBuilder
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.elrovio.widget.recycler.BaseViewHolder
import com.renvozo.library.device.DeviceUtils
import com.telriren.rolling.BaseHomeModuleVH
import com.telriren.rolling.CardLayoutSizes
import com.telriren.rolling.InnerRecyclerView
import com.telriren.rolling.entity.ContentModule
import com.telriren.rolling.entity.MaterialItem as MaterialContent
import kotlin.math.min

class HomeAr2ModuleVH(context: Context, parent: ViewGroup) :
    BaseHomeModuleVH<ContentModule>(context, parent, R.layout.item_home_ar2_module) {

    /**
     * Adds 1.5dp on both sides of each card, so neighbouring cards sit 3dp apart.
     */
    class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.right = DeviceUtils.dipToPx(1.5f)
            outRect.left = DeviceUtils.dipToPx(1.5f)
        }
    }

    companion object {
        /**
         * Upward shift for a fully enlarged card: the extra image height from scaling plus 18.5dp,
         * times 0.46. With a 200px image height and 18.5dp at 37px, this is -(200 × 0.2 + 37) ×
         * 0.46 ≈ -35.4px. SELECTED_SCALE is a const, so it is inlined here even though it is
         * declared below.
         */
        private val TRANSLATE_Y =
            -(CardLayoutSizes.cardImageHeight * (SELECTED_SCALE - 1f) + DeviceUtils.dipToPxFloatDefault(18.5f)) * 0.46f

        const val SELECTED_SCALE = 1.2f

        /**
         * Adapter extra key holding the index of the card that should be enlarged; -1 means none.
         */
        const val SCROLL_PAYLOAD_KEY = "PAYLOAD_SCROLL_STATE_CHANGE"

        fun getTranslateY(): Float {
            return TRANSLATE_Y
        }
    }


    /**
     * Color currently shown behind the content, starting at 0; the blend animation uses it as its
     * start point.
     */
    private var mCurrentThemeColor = 0
    /**
     * Runs the theme color blend from 0 to 1 over 200ms; its update listener is replaced on each
     * new target.
     */
    private val mColorTransition: ValueAnimator = ValueAnimator()

    private var mMaterialAdapter: BaseRecyclerViewAdapter = BaseRecyclerViewAdapter(context)
    private var mMaterialLayoutManager: InfinitePagerLayoutManager = InfinitePagerLayoutManager().apply {
        setCenterSnapEnabled(true)
    }

    init {
        ItemHomeAr2ModuleBinding.bind(itemView).executePendingBindings()
        // Fires with the new centered index, so the selection and the indicator change together.
        mMaterialLayoutManager.setOnPageChangeListener { centerIndex: Int ->
            onSelectCenterIndex(centerIndex)
            itemView.findViewById<IndicatorLineView>(R.id.idvPager).setCurrentIndex(centerIndex)
        }

        itemView.findViewById<InnerRecyclerView>(R.id.rvMaterial)?.run {
            layoutManager = mMaterialLayoutManager
            adapter = mMaterialAdapter
            addItemDecoration(ItemSpacingDecoration())

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only a settled pager gets an enlarged card; during any drag or fling the
                    // extra becomes -1 and the current card shrinks back.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Stored before touching the holder so that cards bound later read the
                        // same selection.
                        mMaterialAdapter.putExtra(
                            SCROLL_PAYLOAD_KEY,
                            mMaterialLayoutManager.currentPosition
                        )
                        val holder: RecyclerView.ViewHolder? =
                            itemView.findViewById<InnerRecyclerView>(R.id.rvMaterial)
                                .findViewHolderForAdapterPosition(mMaterialLayoutManager.currentPosition)
                        if (holder is MaterialVH) {
                            holder.updateMagnifyIndex(mMaterialLayoutManager.currentPosition)
                        }
                    } else {
                        mMaterialAdapter.putExtra(SCROLL_PAYLOAD_KEY, -1)
                        val holder: RecyclerView.ViewHolder? =
                            itemView.findViewById<InnerRecyclerView>(R.id.rvMaterial)
                                .findViewHolderForAdapterPosition(mMaterialLayoutManager.currentPosition)
                        if (holder is MaterialVH) {
                            holder.updateMagnifyIndex(-1)
                        }
                    }
                }

                // Every scroll movement re-checks which cards are visible for exposure reporting.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    analyzeContentShow()
                }
            })
        }

        mColorTransition.apply {
            duration = 200
            setFloatValues(0f, 1f)
        }

        // Module and card positions are passed one-based. The listener returns true even when no
        // material is given.
        mMaterialAdapter.setItemClickListener(
            MaterialContent::class.java,
            object : BaseRecyclerViewAdapter.ItemClickListener<MaterialContent> {
                override fun onItemClick(position: Int, material: MaterialContent?): Boolean {
                    material?.let {
                        contentViewModel.onClickArMaterial(mActivity, it)
                        contentViewModel.analyzeHelper.analyzeContentClick(
                            adapterPosition + 1,
                            item.data,
                            position + 1,
                            material
                        )
                        contentViewModel.analyzeHelper.updateSpmContent(
                            "HAR",
                            adapterPosition + 1,
                            item.data,
                            position + 1,
                            material
                        )
                    }
                    return true
                }
            }
        )
    }

    /**
     * Smaller of the module's show state and the inner list's own show state; 0 turns card
     * exposure reporting off.
     */
    private var contentRvShowState = 0

    /**
     * Walks the visible cards of the inner list and reports a complete show only for cards whose
     * state, capped by contentRvShowState, reaches 2. Holders whose adapter position falls outside
     * materialList are skipped.
     */
    fun analyzeContentShow() {
        if (contentRvShowState == 0) return
        ViewUtils2.dispatchVisibleItems(itemView.findViewById<InnerRecyclerView>(R.id.rvMaterial), true) { state, holder ->
            if (holder != null) {
                val count = (item?.data?.materialList?.size)!!
                if (holder.adapterPosition in 0 until count) {
                    val material = (item?.data?.materialList?.get(holder.adapterPosition))!!
                    // For example, a card with state 2 inside a module that is only partly shown,
                    // state 1, gives 1 and is not reported.
                    val moduleState = min(state, contentRvShowState)
                    if (moduleState == 2) {
                        contentViewModel.analyzeHelper.analyzeContentCompleteShow(
                            layoutPosition + 1,
                            item.data,
                            holder.adapterPosition + 1,
                            material
                        )
                    }
                }
            }
        }
    }

    /**
     * State 1 reports the module as shown; state 2 reports it as both shown and completely shown.
     * Other states report nothing here.
     */
    override fun onModuleShowStateChange(@ModeConstants viewShowState: Int) {
        when (viewShowState) {
            1 -> {
                contentViewModel.analyzeHelper.analyzeModuleShow(layoutPosition + 1, item.data)
            }
            2 -> {
                contentViewModel.analyzeHelper.analyzeModuleShow(layoutPosition + 1, item.data)
                contentViewModel.analyzeHelper.analyzeModuleCompleteShow(layoutPosition + 1, item.data)
            }
        }
        // Leaving view clears the card cap; any other state recomputes it and at once reports the
        // cards currently visible.
        if (viewShowState == 0) {
            contentRvShowState = 0
        } else {
            contentRvShowState = min(viewShowState, getViewShowState(itemView.findViewById<InnerRecyclerView>(R.id.rvMaterial)))
            analyzeContentShow()
        }
    }

    /**
     * When animated, the blend starts from the color displayed right now, so switching targets
     * mid-animation continues from there instead of jumping. Otherwise the color is set at once,
     * as on bind.
     */
    private fun translateThemeColor(targetColor: Int, animate: Boolean = true) {
        if (animate) {
            val startColor: Int = mCurrentThemeColor
            mColorTransition.apply {
                // Drops the previous listener, which captured an older start and target color.
                removeAllUpdateListeners()
                cancel()
                start()
                addUpdateListener {
                    val floatValue: Float = it?.animatedValue as Float
                    mCurrentThemeColor = ColorUtils.blend(startColor, targetColor, floatValue)
                    // The mask keeps only the top alpha bit: an opaque color is drawn at alpha
                    // 0x80, about half opacity, and a color with alpha below 0x80 becomes fully
                    // transparent; RGB is kept.
                    ViewUtils2.setBackgroundColor(
                        itemView.findViewById<LinearLayout>(R.id.llContent),
                        mCurrentThemeColor and 0x80FFFFFF.toInt()
                    )
                }
            }
        } else {
            mCurrentThemeColor = targetColor
            ViewUtils2.setBackgroundColor(
                itemView.findViewById<LinearLayout>(R.id.llContent),
                mCurrentThemeColor and 0x80FFFFFF.toInt()
            )
        }
    }

    /**
     * The tint change animates only when smooth is true; bind passes false.
     */
    private fun onSelectCenterIndex(centerIndex: Int, smooth: Boolean = true) {
        // A centerIndex outside materialList selects nothing. It is stored on
        // the item so a rebind restores it.
        item?.data?.materialList?.getOrNull(centerIndex)?.run {
            color?.let { translateThemeColor(ViewUtils2.parseColor(it), smooth) }
            item.putExtra(KEY_CENTER_POSITION, centerIndex)
        }
    }

    override fun bind(
        position: Int,
        item: BaseItem<ContentModule>?,
        payloads: MutableList<Any>?
    ) {
        super.bind(position, item, payloads)

        itemView.findViewById<TextView>(R.id.tvTitle).text = item?.getData()?.title

        mMaterialAdapter.setItems(
            AdapterDataBuilder.create()
                .add(item?.data?.materialList, MaterialVH::class.java).build(), false
        )

        // Looping is turned on only with three or more cards.
        mMaterialLayoutManager.setLoopEnabled(mMaterialAdapter.itemCount >= 3)

        // A missing or non-Int extra falls back to the first card.
        val centerPosition = item?.getExtra(KEY_CENTER_POSITION) as? Int ?: 0
        onSelectCenterIndex(centerPosition, false)
        // Set before scrolling so the cards bound for this position read it and appear enlarged
        // without animation.
        mMaterialAdapter.putExtra(SCROLL_PAYLOAD_KEY, centerPosition)

        itemView.findViewById<InnerRecyclerView>(R.id.rvMaterial).scrollToPosition(centerPosition)

        itemView.findViewById<IndicatorLineView>(R.id.idvPager).count = mMaterialAdapter.itemCount
        itemView.findViewById<IndicatorLineView>(R.id.idvPager).setCurrentIndex(centerPosition, false)

        GlideProxy.with(context)
            .placeholder(R.drawable.home_material_2_background)
            .into(itemView.findViewById<CircleImageView>(R.id.civBackground))
    }

    /**
     * One card in the pager. Its magnify progress, 0 for normal and 1 for centered, drives
     * background, button and icon alpha, scale and upward shift together.
     */
    class MaterialVH(context: Context, parent: ViewGroup) :
        BaseViewHolder<MaterialContent>(context, parent, R.layout.item_home_ar_material2) {

        /**
         * Last progress applied to the views; new animations start from it.
         */
        private var mAnimateProgress = 0F
        private val mAnimator: ValueAnimator = ValueAnimator()

        init {
            ItemHomeArMaterial2Binding.bindView(itemView).executePendingBindings()
            mAnimator.addUpdateListener { animation: ValueAnimator ->
                transViewByAnimateProgress(animation.animatedValue as Float)
            }
            mAnimator.duration = 200
            // Scaling pivots on the middle of the card width and the top edge, so an enlarged card
            // grows downward and sideways while TRANSLATE_Y lifts it.
            itemView.rootView.pivotX = CardLayoutSizes.cardWidth / 2f
            itemView.rootView.pivotY = 0f
        }

        override fun bind(
            position: Int,
            item: BaseItem<MaterialContent>?,
            payloads: MutableList<Any>?
        ) {
            super.bind(position, item, payloads)
            // A missing color falls back to -0x1000000, which is 0xFF000000, opaque black.
            val bgColor = item?.data?.color?.let { ViewUtils2.parseColor(it) } ?: -0x1000000
            ViewUtils2.setBackgroundColor(itemView.findViewById<View>(R.id.vBackGround), bgColor)

            val picture = item?.getData()?.picture

            GlideProxy.with(context)
                .load(picture)
                .placeholderDrawable(CardLayoutSizes.createGradientDrawable(ColorUtils.mix(bgColor, -1, 0.3f)))
                .transform(CardLayoutSizes.roundedTransform)
                .crossFade(400)
                .into(itemView.findViewById<ImageView>(R.id.ivImage))

            // Resource 0 clears the icon when isUnlocked() is not true.
            itemView.findViewById<ImageView>(R.id.ivIap).setImageResource(if (item?.getData()?.isUnlocked() == true) R.drawable.home_iap_filter_icon else 0)

            // Applies the pager's stored selection without animation, so a recycled card
            // immediately matches whether it sits at the settled center.
            val selected: Int = adapter.getExtra(SCROLL_PAYLOAD_KEY) as? Int ?: -1
            updateMagnifyIndex(selected, false)
        }

        /**
         * Compares against adapterPosition, so centerIndex must be an adapter position; -1 never
         * matches and shrinks the card.
         */
        fun updateMagnifyIndex(centerIndex: Int, animate: Boolean = true) {
            val f = if (centerIndex == adapterPosition) 1f else 0f
            mAnimator.cancel()
            // After a cancel mid-animation the progress holds its partial value, so the next
            // animation resumes from there; if it already equals the target, nothing runs.
            if (f != mAnimateProgress) {
                if (animate) {
                    mAnimator.setFloatValues(mAnimateProgress, f)
                    mAnimator.start()
                } else {
                    transViewByAnimateProgress(f)
                }
            }
        }

        private fun transViewByAnimateProgress(progress: Float) {
            itemView.findViewById<View>(R.id.vBackGround).alpha = progress
            itemView.findViewById<LinearLayout>(R.id.llTryNow).alpha = progress
            itemView.findViewById<ImageView>(R.id.ivIap).alpha = progress
            // Progress 0.5 gives scale 1.1 and half of TRANSLATE_Y; progress 1 gives 1.2 and the
            // full shift.
            val scale = 1f + (SELECTED_SCALE - 1f) * progress
            itemView.scaleX = scale
            itemView.scaleY = scale
            itemView.translationY = getTranslateY() * progress
            mAnimateProgress = progress
        }
    }

}
