/*
 * Renders one home-feed module as a title above a horizontally paged article carousel. The
 * constructor sets up the inner RecyclerView once, with a shared adapter, an
 * InfinitePagerLayoutManager and a spacing decoration. Each bind writes the module title and
 * passes the module's article list to that adapter, which builds an ArticleViewHolder for each
 * article.
 */
package com.telriren.rolling.article

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import androidx.recyclerview.widget.RecyclerView
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.HomeArticleItemBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.HomeArticleModuleItemBinding
import com.elrovio.util.GlideProxy
import com.elrovio.widget.CircleImageView
import com.elrovio.widget.infiniteview.InfinitePagerLayoutManager
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.elrovio.widget.recycler.BaseViewHolder
import com.telriren.rolling.BaseHomeModuleVH
import com.telriren.rolling.CardLayoutSizes
import com.telriren.rolling.entity.ContentItem
import com.telriren.rolling.entity.ContentModule
import com.quarerio.cameraselfie.telriren.sweetcamera.R as AppR

class HomeArticleModuleVH(context: Context, parent: ViewGroup) :
    BaseHomeModuleVH<ContentModule>(context, parent, R.layout.item_home_article_module) {
    /**
     * There is one adapter per module holder, and it is kept across binds, so the carousel reuses
     * it whenever this holder shows another module.
     */
    var mPagerAdapter: BaseRecyclerViewAdapter = BaseRecyclerViewAdapter(context)

    init {
        val mHomeArticleBinding: HomeArticleModuleItemBinding = HomeArticleModuleItemBinding.bindView(itemView)

        mHomeArticleBinding.rvArticle.adapter = mPagerAdapter
        mHomeArticleBinding.rvArticle.layoutManager = InfinitePagerLayoutManager(false)
        mHomeArticleBinding.rvArticle.addItemDecoration(SpaceItemDecoration())
    }

    override fun bind(position: Int, item: BaseItem<ContentModule>?, payloads: MutableList<Any>?) {
        super.bind(position, item, payloads)

        // A null item or null data sets the title text to null, and TextView shows that as empty.
        itemView.findViewById<TextView>(AppR.id.tvTitle).text = item?.data?.title

        val articleList = item?.data?.articleList
        // Each article becomes one page in the carousel, built by ArticleViewHolder from its
        // ContentItem.
        mPagerAdapter.addItems(articleList, ArticleViewHolder::class.java)
    }

    class ArticleViewHolder(context: Context, parent: ViewGroup) :
        BaseViewHolder<ContentItem>(context, parent, R.layout.item_home_article) {

        init {
            val mArticleItemBinding: HomeArticleItemBinding = HomeArticleItemBinding.bind(itemView)
            mArticleItemBinding.executePendingBindings()

        }

        override fun bind(position: Int, item: BaseItem<ContentItem>?, payloads: MutableList<Any>?) {
            super.bind(position, item, payloads)
            // The title and summary come straight from the article, and the image is then loaded
            // into the round CircleImageView on the same card.
            itemView.findViewById<TextView>(AppR.id.tvTile).text = item?.data?.title
            itemView.findViewById<TextView>(AppR.id.tvSummary).text = item?.data?.summary
            GlideProxy.with(context)
                .load(item?.data?.picture)
                .placeholderDrawableRes(0)
                .diskCacheStrategyOf(400)
                .into(itemView.findViewById<CircleImageView>(AppR.id.ivImage))
        }

    }

    class SpaceItemDecoration internal constructor() : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Half of the shared spacing on each side adds up to a full gap between neighbours.
            // With a spacing of 16, each card gets 8 on the left and 8 on the right, so two cards
            // sit 16 apart, while the outer edges of the first and last cards get only 8.
            outRect.right = CardLayoutSizes.spacing / 2
            outRect.left = CardLayoutSizes.spacing / 2
        }

    }
}
