/*
 * Holds one home-feed module made of a title and a horizontal list of AR material cards, and
 * reports what the user sees and taps. The init block sets up the inner list's layout manager,
 * adapter, spacing, scroll listener and click listener once, and bind refills it for each module.
 * onModuleShowStateChange records how visible the module is in contentRvShowState, and
 * analyzeContentShow reads that value to report each card that counts as fully shown. Scrolling
 * runs the same check again and stores the first fully visible card under KEY_CENTER_POSITION, so
 * a later bind can scroll back to it.
 */
package com.telriren.rolling.material

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemHomeArMaterialBinding
import com.elrovio.util.ModeConstants
import com.elrovio.util.ViewUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.util.GlideProxy
import com.elrovio.util.common.BaseCallback2
import com.elrovio.util.common.ColorUtils
import com.elrovio.widget.recycler.AdapterDataBuilder
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.elrovio.widget.recycler.BaseViewHolder
import com.renvozo.library.device.DeviceUtils
import com.telriren.rolling.BaseHomeModuleVH
import com.telriren.rolling.CardLayoutSizes
import com.telriren.rolling.InnerRecyclerView
import com.telriren.rolling.entity.ContentModule
import com.telriren.rolling.entity.MaterialItem

class HomeArModuleVH(context: Context, parent: ViewGroup) : BaseHomeModuleVH<ContentModule>(context, parent, R.layout.item_home_module_common) {
    /**
     * One adapter per module holder, kept across binds; each bind swaps its item list rather than
     * making a new adapter.
     */
    private val mMaterialAdapter: BaseRecyclerViewAdapter = BaseRecyclerViewAdapter(context)

    /**
     * 当前 [itemView] 内容区可视状态集合中最小的，为 0 ~ 2
     */
    private var contentRvShowState = 0

    /**
     * Adds a right gap of CardLayoutSizes.spacing after every card, including the last one.
     */
    class MaterialItemDecoration internal constructor() : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.right = CardLayoutSizes.spacing
        }
    }

    /**
     * Card for one MaterialItem; setIconColor can be called from outside to retint the icon ring
     * and name.
     */
    class MaterialVH(context: Context, parent: ViewGroup) : BaseViewHolder<MaterialItem?>(context, parent, R.layout.item_home_ar_material) {
        override fun bind(position: Int, item: BaseItem<MaterialItem?>?, payloads: List<Any?>?) {
            super.bind(position, item, payloads)
            // A null item or null data leaves the card as its last bind left it.
            val mModel = item?.data ?: return
            // Without a color string, the placeholder is black mixed 30% toward white.
            val color = if (mModel.color != null) ViewUtils2.parseColor(mModel.color!!) else Color.BLACK
            GlideProxy.with(context)
                .load(mModel.picture)
                .placeholderDrawableOf(CardLayoutSizes.createGradientDrawable(ColorUtils.mixColor(color, Color.WHITE, 0.3f)))
                .requestOptions(CardLayoutSizes.roundedRequestOptions)
                .transitionDuration(400)
                .into(itemView.findViewById<ImageView>(R.id.ivImage))
            // The ivIap view is reused between cards, so the else branch must clear it with
            // resource 0, or a recycled card keeps the old icon.
            if (mModel.isUnlocked()) {
                itemView.findViewById<ImageView>(R.id.ivIap).setImageResource(R.drawable.home_iap_filter_icon)
            } else {
                itemView.findViewById<ImageView>(R.id.ivIap).setImageResource(0)
            }
        }

        fun setIconColor(color: Int) {
            val ivIcon = itemView.findViewById<ImageView>(R.id.ivIcon)
            // Assumes the icon background is a GradientDrawable; the stroke and fill are changed
            // on that drawable in place.
            val background = ivIcon.background as GradientDrawable
            background.setStroke(DeviceUtils.dipToPx(1f), color)
            // Keeps the RGB bits and ANDs the alpha with 0x88, so 0xFFFF0000 becomes 0x88FF0000, a
            // half-see-through fill of the same hue.
            val bgColor = color and 0x88FFFFFF.toInt()
            background.setColor(bgColor)
            itemView.findViewById<TextView>(R.id.tvName).setTextColor(color)
        }

        init {
            ItemHomeArMaterialBinding.bind(itemView).executePendingBindings()
            // Runs once at construction, so it only rewrites the label the layout supplies, not
            // text set later by bind.
            if ("Stickers" == itemView.findViewById<TextView>(R.id.tvName).text) {
                itemView.findViewById<TextView>(R.id.tvName).text = "STICKER"
            }
        }
    }

    override fun bind(position: Int, item: BaseItem<ContentModule>?, payloads: List<Any?>?) {
        super.bind(position, item, payloads)
        itemView.findViewById<TextView>(R.id.tvTitle).text = item?.data?.title
        // Height is set again on every bind so the list matches CardLayoutSizes.cardContentHeight.
        ViewUtils.setHeight(itemView.findViewById<InnerRecyclerView>(R.id.rvMaterial), CardLayoutSizes.cardContentHeight)
        val builder = AdapterDataBuilder.create().add(item?.data?.materialList, MaterialVH::class.java)
        mMaterialAdapter.setItems(builder.build(), false)
        // The saved position comes from the scroll listener in init; a missing or non-Int value
        // falls back to the first card.
        val left = item?.getExtra(KEY_CENTER_POSITION)
        var leftPosition = 0
        if (left is Int) {
            leftPosition = left
        }
        itemView.findViewById<InnerRecyclerView>(R.id.rvMaterial).scrollToPosition(leftPosition)
    }

    /**
     * 内容区可视情况分析，可视逻辑见 [ViewUtils2.checkChildShowState]
     */
    fun analyzeContentShow() {
        // State 0 means the module is not shown, so no card is checked or reported.
        if (contentRvShowState == 0) {
            return
        }
        val rvMaterial = itemView.findViewById<InnerRecyclerView>(R.id.rvMaterial)
        ViewUtils2.checkChildShowState(rvMaterial, true, object : BaseCallback2<Int, RecyclerView.ViewHolder> {
            override fun onCallback(value: Int?, holder: RecyclerView.ViewHolder?) {
                if (holder == null) {
                    return
                }
                val count: Int = item?.data?.materialList?.size!!
                val adapterPos: Int = holder.adapterPosition
                // Skips holders whose adapter position is outside the current list, such as cards
                // still on screen during a list change.
                if (adapterPos in 0 until count) {
                    val materialItem: MaterialItem = item?.data?.materialList?.get(holder.adapterPosition)!!
                    // A card is reported only when both its own state and the module state are 2;
                    // for example module 2 with card 1 gives 1, so nothing is sent.
                    if (Math.min(
                            value!!, contentRvShowState
                        ) == 2
                    ) {
                        // Positions are sent 1-based: the module's layout position and the card's
                        // adapter position each get 1 added.
                        contentViewModel.analyzeHelper.analyzeContentShow(
                            layoutPosition + 1,
                            item.data,
                            holder.adapterPosition + 1,
                            materialItem
                        )
                    }
                }
            }
        })
    }

    override fun onModuleShowStateChange(@ModeConstants state: Int) {
        when (state) {
            // Full visibility reports both a module show and a complete show; state 1 reports only
            // the show.
            2 -> {
                contentViewModel.analyzeHelper.analyzeModuleShow(
                    layoutPosition + 1,
                    item.data,
                )
                contentViewModel.analyzeHelper.analyzeModuleCompleteShow(
                    layoutPosition + 1,
                    item.data,
                )
            }
            1 -> {
                contentViewModel.analyzeHelper.analyzeModuleShow(
                    layoutPosition + 1,
                    item.data,
                )
            }
        }
        // Clearing to 0 makes later scroll callbacks return early in analyzeContentShow.
        if (state == 0) {
            contentRvShowState = 0
            return
        }
        // Takes the smaller of the module state and the inner list's own state, so state 2 with
        // list state 1 stores 1.
        contentRvShowState = state.coerceAtMost(getViewShowState(itemView.findViewById<InnerRecyclerView>(R.id.rvMaterial)))
        analyzeContentShow()
    }

    init {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        itemView.findViewById<InnerRecyclerView>(R.id.rvMaterial).layoutManager = layoutManager
        itemView.findViewById<InnerRecyclerView>(R.id.rvMaterial).adapter = mMaterialAdapter
        itemView.findViewById<InnerRecyclerView>(R.id.rvMaterial).addItemDecoration(MaterialItemDecoration())
        itemView.findViewById<InnerRecyclerView>(R.id.rvMaterial).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Each scroll re-runs the card check and saves the first fully visible position into
            // the bound item's extras.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                analyzeContentShow()
                val firstCompleteVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                item?.putExtra(KEY_CENTER_POSITION, firstCompleteVisiblePosition)
            }
        })
        mMaterialAdapter.setItemClickListener(
            MaterialItem::class.java,
            object : BaseRecyclerViewAdapter.ItemClickListener<MaterialItem?> {
                // Returns true in both branches; a null model is dropped without any handling or
                // report.
                override fun onItemClick(position: Int, model: MaterialItem?): Boolean {
                    if (model == null) {
                        return true
                    }
                    contentViewModel.onClickArMaterial(mActivity, model)
                    contentViewModel.analyzeHelper.analyzeContentClick(
                        adapterPosition + 1,
                        item.data,
                        position + 1,
                        model
                    )
                    // Uses the same 1-based module and card positions as the click report, under
                    // the fixed tag "HAR".
                    contentViewModel.analyzeHelper.updateSpmContent(
                        "HAR",
                        adapterPosition + 1,
                        item.data,
                        position + 1,
                        model
                    )
                    return true
                }
            })
    }
}
