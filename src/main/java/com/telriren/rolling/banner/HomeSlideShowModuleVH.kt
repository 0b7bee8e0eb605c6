/*
 * Shows a home-feed module as a looping, horizontally paging banner of slideshow pictures with a
 * line indicator, which advances on its own every 3 seconds. bind fills the inner adapter,
 * restores the saved page and restarts the timer. Each page selection updates the indicator,
 * stores the page in the item's extras, reports a content show and re-arms the timer. The timer
 * runs only while there is more than one slide, the module show state is non-zero and the activity
 * has resumed, and a user drag cancels it.
 */
package com.telriren.rolling.banner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemPagerBannerBinding
import com.elrovio.util.GlideProxy
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.ModeConstants
import com.elrovio.util.ViewUtils
import com.elrovio.util.common.ValueCallback2
import com.elrovio.widget.IndicatorLineView
import com.elrovio.widget.infiniteview.InfinitePagerLayoutManager
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.elrovio.widget.recycler.BaseViewHolder
import com.renvozo.library.device.DeviceUtils
import com.telriren.rolling.BaseHomeModuleVH
import com.telriren.rolling.CardLayoutSizes
import com.telriren.rolling.InnerRecyclerView
import com.telriren.rolling.entity.ContentModule
import com.telriren.rolling.entity.SlideshowItem

class HomeSlideShowModuleVH(context: Context, parent: ViewGroup) :
    BaseHomeModuleVH<ContentModule>(context, parent, R.layout.home_slide_show_module) {

    /**
     * Inner adapter for the pager; bind adds the module's slideshow list to it, with
     * PagerBannerViewHolder as the row holder.
     */
    var mPagerAdapter = BaseRecyclerViewAdapter(context)

    /**
     * Advance step that re-posts itself; start and stop share this one instance, so removeFromMain
     * cancels exactly what was posted.
     */
    private var autoScrollRunnable: Runnable? = null

    /**
     * Last state given to onModuleShowStateChange; 0 blocks auto-scroll and show reports, and only
     * 2 lets analyzeContentShow report a slide.
     */
    private var contentRvShowState: Int = 0

    /**
     * Set by onActivityResume and cleared by onActivityPause; it starts false, so nothing
     * auto-scrolls before the first resume.
     */
    private var isResume: Boolean = false

    init {
        ViewUtils.setHeight(itemView, CardLayoutSizes.itemHeight)
        val layoutManager = InfinitePagerLayoutManager()
        layoutManager.setItemSpace(DeviceUtils.dipToPx(10f))
        layoutManager.setOnPageSelectedListener(object : ValueCallback2<Int>{
            override fun onResult(obj: Int) {
                itemView.findViewById<IndicatorLineView>(R.id.idvPager).select(obj)
                // remember the current page so that a rebind restores it
                item.putExtra(KEY_CENTER_POSITION, obj)
                // startAutoScroll removes any pending post before posting, so a page change
                // restarts the 3 s countdown instead of stacking advances.
                analyzeContentShow()
                startAutoScroll()
            }
        })

        autoScrollRunnable = Runnable {
            // The next page wraps around: with 3 slides and index 2, (2+1) % 3 = 0 scrolls back to
            // the first slide.
            val idx = (itemView.findViewById<IndicatorLineView>(R.id.idvPager).selectIndex + 1) % mPagerAdapter.itemCount
            itemView.findViewById<InnerRecyclerView>(R.id.rvPager).smoothScrollToPosition(idx)
            // Re-posts only while the same conditions as startAutoScroll still hold, so a pause or
            // hide between ticks ends the loop.
            if (mPagerAdapter.itemCount > 1 && contentRvShowState != 0 && isResume) {
                MainThreadHelper.postDelayedToMain(autoScrollRunnable, 3000)
            }
        }

        itemView.findViewById<InnerRecyclerView>(R.id.rvPager).apply {
            adapter = mPagerAdapter
            this.layoutManager = layoutManager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // A drag cancels the pending advance; the idle state after a drag or smooth
                    // scroll arms a fresh 3 s delay.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        stopAutoScroll()
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        startAutoScroll()
                    }
                }
            })
            setItemViewCacheSize(0)
        }

        mPagerAdapter.setItemClickListener(SlideshowItem::class.java,
            object : BaseRecyclerViewAdapter.ItemClickListener<SlideshowItem> {
                override fun onItemClick(position: Int, item: SlideshowItem?): Boolean {
                    // Passes the host module's data and the tapped slide to the view model, then
                    // sends click and position analytics with 1-based module and slide positions.
                    contentViewModel.onClickSlideshow(mActivity, this@HomeSlideShowModuleVH.item.data, item!!)
                    //push点击事件
                    contentViewModel.analyzeHelper.analyzeContentClick(
                        adapterPosition + 1,
                        this@HomeSlideShowModuleVH.item.data,
                        position + 1,
                        item
                    )
                    contentViewModel.analyzeHelper.updateSpmContent(
                        "HTB",
                        adapterPosition + 1,
                        this@HomeSlideShowModuleVH.item.data,
                        position + 1,
                        item
                    )
                    return true
                }
            })
    }

    /**
     * Reports the slide under the indicator as shown, but only in state 2 and only for an index
     * inside the slideshow list.
     */
    private fun analyzeContentShow(){
        if(contentRvShowState == 0){
            return
        }
        val last = itemView.findViewById<IndicatorLineView>(R.id.idvPager).selectIndex
        val count = item?.data?.slideshowList?.size!!
        // An index outside the list returns without reporting, e.g. index 3 with 3 slides.
        if (last !in 0 until count) {
            return
        }
        val item = this.item?.data?.slideshowList?.get(last)!!
        if(contentRvShowState == 2) {
            contentViewModel.analyzeHelper.analyzeContentShow(layoutPosition + 1, this.item.data, last + 1, item)
        }
    }

    /**
     * Removing before posting keeps at most one advance pending, however often this is called.
     */
    private fun startAutoScroll() {
        autoScrollRunnable?.let {
            if (mPagerAdapter.itemCount > 1 && contentRvShowState != 0 && isResume) {
                MainThreadHelper.removeFromMain(it)
                MainThreadHelper.postDelayedToMain(it, 3000)
            }
        }
    }

    private fun stopAutoScroll() {
        autoScrollRunnable?.let { MainThreadHelper.removeFromMain(it) }
    }

    override fun onActivityPause() {
        isResume = false
        stopAutoScroll()
    }

    override fun onActivityResume() {
        isResume = true
        startAutoScroll()
    }

    override fun bind(
        position: Int,
        item: BaseItem<ContentModule>?,
        payloads: MutableList<Any>?
    ) {
        super.bind(position, item, payloads)
        // Fills the inner pager adapter with the module's slideshow list, one
        // PagerBannerViewHolder row per slide.
        mPagerAdapter.addItems(item?.data?.slideshowList, PagerBannerViewHolder::class.java)
        // Restores the page saved by the page-selected listener; it falls back to 0 when no Int
        // was stored.
        val centerPosition = item?.getExtra(KEY_CENTER_POSITION) as? Int ?: 0
        itemView.findViewById<InnerRecyclerView>(R.id.rvPager).scrollToPosition(centerPosition)
        // Cancels any advance left over from a previous bind before deciding whether to start
        // again.
        MainThreadHelper.removeFromMain(autoScrollRunnable)
        // With one slide or none, the indicator is hidden and the timer is not started.
        if (mPagerAdapter.itemCount > 1) {
            itemView.findViewById<IndicatorLineView>(R.id.idvPager).setCount(mPagerAdapter.itemCount)
            itemView.findViewById<IndicatorLineView>(R.id.idvPager).visibility = View.VISIBLE
            startAutoScroll()
        } else {
            itemView.findViewById<IndicatorLineView>(R.id.idvPager).visibility = View.GONE
        }
        itemView.findViewById<IndicatorLineView>(R.id.idvPager).select(centerPosition, false)
    }

    /**
     * State 1 reports a module show, 2 also reports a complete show, and 0 stops the timer. The
     * new state is then stored, and every call ends by reporting the current slide.
     */
    override fun onModuleShowStateChange(@ModeConstants viewShowState: Int) {
        when(viewShowState){
            1->{
                contentViewModel.analyzeHelper.analyzeModuleShow(layoutPosition+1,item.data)
            }
            2->{
                contentViewModel.analyzeHelper.analyzeModuleShow(layoutPosition + 1, item.data)
                contentViewModel.analyzeHelper.analyzeModuleCompleteShow(layoutPosition + 1, item.data)
            }
            0->{
                stopAutoScroll()
            }
            else -> {}
        }
        if(contentRvShowState != viewShowState) {
            val last = contentRvShowState
            contentRvShowState = viewShowState
            // Only a change away from 0 restarts the timer, e.g. 0 to 1; a change from 1 to 2
            // leaves the pending advance as it is.
            if(last == 0)
                startAutoScroll()
        }
        analyzeContentShow()
    }

    /**
     * Row holder for one slide: it loads the slide's picture into ivImage, center-cropped with a
     * 400 ms fade, over a gradient placeholder whose colour depends on the row position.
     */
    class PagerBannerViewHolder(context: Context, parent: ViewGroup) :
        BaseViewHolder<SlideshowItem>(context, parent, R.layout.item_pager_banner) {
        init {
            ItemPagerBannerBinding.bind(itemView)
        }

        override fun bind(
            position: Int,
            item: BaseItem<SlideshowItem>?,
            payloads: MutableList<Any>?
        ) {
            super.bind(position, item, payloads)
            val picPath = item?.data?.picture
            GlideProxy.with(context)
                .load(picPath)
                .placeholderDrawableOf(
                    CardLayoutSizes.createGradientDrawable(
                        CardLayoutSizes.getGradientColor(position),
                        0f
                    )
                )
                .requestOptions(CardLayoutSizes.centerCropRequestOptions)
                .fadeDuration(400)
                .into(itemView.findViewById<ImageView>(R.id.ivImage))
        }
    }
}
