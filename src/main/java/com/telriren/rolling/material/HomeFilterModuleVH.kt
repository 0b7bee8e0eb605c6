/*
 * Renders a home-feed module as a titled horizontal strip of filter materials and reports
 * analytics for it. bind fills the title, sizes the inner list, feeds the materials to the adapter
 * as FilterViewHolder rows, and restores a scroll index from the item's extras that the scroll
 * listener keeps updated. onModuleShowStateChange logs module visibility and caches it in
 * contentRvShowState. analyzeContentShow logs per-material impressions only while that cached
 * state is non-zero. Row clicks go to the content view model and are logged with 1-based module
 * and row positions.
 */
package com.telriren.rolling.material

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.HomeFilterItemBinding
import com.elrovio.util.GlideProxy
import com.elrovio.util.ModeConstants as ModeShowState
import com.elrovio.util.ViewUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.util.common.ColorUtils
import com.elrovio.widget.recycler.AdapterDataBuilder
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.elrovio.widget.recycler.BaseViewHolder
import com.telriren.rolling.BaseHomeModuleVH
import com.telriren.rolling.CardLayoutSizes
import com.telriren.rolling.InnerRecyclerView
import com.telriren.rolling.entity.ContentModule
import com.telriren.rolling.entity.MaterialItem
import kotlin.math.min
import kotlin.ranges.coerceAtMost

class HomeFilterModuleVH(context: Context, parent: ViewGroup) :
    BaseHomeModuleVH<ContentModule>(context, parent, R.layout.home_filter_module) {

    /**
     * One adapter per module holder, reused across binds; bind replaces its items instead of
     * building a new adapter.
     */
    private val mMaterialAdapter: BaseRecyclerViewAdapter = BaseRecyclerViewAdapter(context)
    /**
     * Cached module visibility, capped by the inner list's own visibility; while it is 0,
     * analyzeContentShow returns early and no material impressions are logged.
     */
    private var contentRvShowState = 0

    init {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        itemView.findViewById<InnerRecyclerView>(R.id.rvMaterial).layoutManager = layoutManager
        itemView.findViewById<InnerRecyclerView>(R.id.rvMaterial).adapter = this.mMaterialAdapter
        itemView.findViewById<InnerRecyclerView>(R.id.rvMaterial).addItemDecoration(ItemSpacingDecoration())
        // Every scroll re-runs impression logging and stores the first fully visible row on the
        // bound item, so a later bind of the same item can scroll back to it.
        itemView.findViewById<InnerRecyclerView>(R.id.rvMaterial).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                analyzeContentShow()
                val completePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                // Remember the scroll position so it can be restored on rebind
                item?.putExtra(KEY_CENTER_POSITION, completePosition)
            }
        })
        this.mMaterialAdapter.setItemClickListener(MaterialItem::class.java, object: BaseRecyclerViewAdapter.ItemClickListener<MaterialItem> {

            // Returns true for every click, including a null item, in which case nothing is
            // forwarded or logged.
            override fun onItemClick(position: Int, item: MaterialItem?): Boolean {
                if (item != null) {
                    this@HomeFilterModuleVH.contentViewModel.onClickFilterMaterial(mActivity, item)
                    this@HomeFilterModuleVH.contentViewModel.analyzeHelper.analyzeContentClick(
                        this@HomeFilterModuleVH.adapterPosition + 1,
                        this@HomeFilterModuleVH.item!!.data,
                        position + 1,
                        item
                    )
                    // Sends the "HFI" tag with the same 1-based module and row positions as the
                    // click event above.
                    this@HomeFilterModuleVH.contentViewModel.analyzeHelper.updateSpmContent(
                        "HFI",
                        this@HomeFilterModuleVH.adapterPosition + 1,
                        this@HomeFilterModuleVH.item!!.data,
                        position + 1,
                        item
                    )
                }
                return true
            }
        })
    }

    fun analyzeContentShow() {
        if (contentRvShowState == 0) {
            return
        }
        // The callback gets each visible row's show state; rows whose adapter position falls
        // outside materialList, including -1 for a holder with no position, are skipped.
        ViewUtils2.dispatchVisibleItems(itemView.findViewById<InnerRecyclerView>(R.id.rvMaterial), true
        ) callback@{ viewShowState, viewHolder ->
            if (viewHolder != null) {
                val materialCount = item?.data?.materialList?.size!!
                val adapterPosition = viewHolder.adapterPosition
                if (adapterPosition < 0 || materialCount <= adapterPosition) {
                    return@callback
                }
                val material = item?.data?.materialList?.get(viewHolder.adapterPosition) ?: throw NullPointerException()
                // The row's state is capped by the module's, so a row at 2 in a module cached at 1
                // gives 1 and logs nothing; an impression needs 2 on both sides.
                val showState = min(viewShowState!!, contentRvShowState)
                if (showState == 2) {
                    contentViewModel.analyzeHelper.analyzeContentShow(layoutPosition + 1, item!!.data, viewHolder.adapterPosition + 1, material)
                }
            }
        }
    }

    override fun bind(
        position: Int,
        item: BaseItem<ContentModule>?,
        payloads: MutableList<Any>?
    ) {
        super.bind(position, item, payloads)
        itemView.findViewById<TextView>(R.id.tvTitle).text = item?.data?.title
        ViewUtils.setHeight(
            itemView.findViewById<InnerRecyclerView>(R.id.rvMaterial),
            CardLayoutSizes.cardFullHeight
        )
        val list = AdapterDataBuilder.create()
            .add(item?.data?.materialList, FilterViewHolder::class.java)
            .build()
        mMaterialAdapter.setItems(list, false)
        // Restore the scroll position saved for this module
        val extra = item?.getExtra(KEY_CENTER_POSITION)
        // A missing or non-Int extra falls back to 0, so the first bind of an item starts at the
        // beginning of the list.
        val positionKey = if (extra is Int) extra else 0
        itemView.findViewById<InnerRecyclerView>(R.id.rvMaterial).scrollToPosition(positionKey)
    }

    override fun onModuleShowStateChange(@ModeShowState viewShowState: Int) {
        when (viewShowState) {
            // State 1 logs only the module show; state 2 logs the show and then the complete show.
            1 -> contentViewModel.analyzeHelper.analyzeModuleShow(layoutPosition + 1, item!!.data)
            2 -> {
                contentViewModel.analyzeHelper.analyzeModuleShow(layoutPosition + 1, item!!.data)
                contentViewModel.analyzeHelper.analyzeModuleCompleteShow(layoutPosition + 1, item!!.data)
            }
        }
        // Resetting to 0 on hide stops scroll-driven impression logging until the module is shown
        // again.
        if (viewShowState == 0) {
            contentRvShowState = 0
        } else {
            // The module state is capped by the inner list's own state, so a module at 2 with the
            // list at 1 stores 1.
            contentRvShowState = viewShowState.coerceAtMost(getViewShowState(itemView.findViewById<InnerRecyclerView>(R.id.rvMaterial)))
            analyzeContentShow()
        }
    }

    class FilterViewHolder(context: Context, parent: ViewGroup) :
        BaseViewHolder<MaterialItem>(context, parent, R.layout.item_home_filter_material) {
        init {
            val mBinding = HomeFilterItemBinding.bind(this.itemView)
            mBinding.executePendingBindings()
            // Upper-cases the label only when the inflated text is exactly "Filter"; this runs
            // once per holder at creation, not on each bind.
            if ("Filter" == itemView.findViewById<TextView>(R.id.tvType).text) {
                itemView.findViewById<TextView>(R.id.tvType).text = "FILTER"
            }
        }

        override fun bind(
            position: Int,
            item: BaseItem<MaterialItem>?,
            payloads: MutableList<Any>?
        ) {
            super.bind(position, item, payloads)
            if (item == null) {
                return
            }
            val material = item.data ?: return
            // A null color falls back to black; the same color tints the name and, blended with
            // white at a 0.3 ratio, fills the image placeholder.
            val filterColor = material.color?.let { ViewUtils2.parseColor(it) } ?: Color.BLACK
            setNameColor(filterColor)
            itemView.findViewById<TextView>(R.id.tvName).text = material.title

            GlideProxy.with(context)
                .load(material.picture)
                .placeholderDrawableOf(CardLayoutSizes.createGradientDrawable(ColorUtils.blendColors(filterColor, Color.WHITE, 0.3f)))
                .options(CardLayoutSizes.roundedRequestOptions)
                .diskCacheStrategyOf(400)
                .into(itemView.findViewById<ImageView>(R.id.ivImage))
            // Unlocked materials show the filter IAP icon; all others get resource 0, which clears
            // the image so a recycled holder does not keep the previous row's icon.
            if (material.isUnlocked()) {
                itemView.findViewById<ImageView>(R.id.ivIap).setImageResource(R.drawable.home_iap_filter_icon)
            } else {
                itemView.findViewById<ImageView>(R.id.ivIap).setImageResource(0)
            }
        }


        fun setNameColor(color: Int) {
            itemView.findViewById<TextView>(R.id.tvName).setTextColor(color)
        }
    }

    private class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only the right edge is offset, so every row, the last included, is followed by
            // CardLayoutSizes.spacing.
            outRect.right = CardLayoutSizes.spacing
        }
    }
}
