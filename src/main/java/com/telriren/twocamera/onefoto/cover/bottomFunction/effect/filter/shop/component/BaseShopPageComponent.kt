/*
 * Shows a paged shop: a horizontal list of tags and, below it, a vertical list of the items for
 * the page chosen by curPageIndex. Tag i and contentDataSource[i] describe the same page. Callers
 * register item binders with bindContentFactory and bindTagFactory, then pass data to setTagData
 * and setContentData, which build rows with those binders. Tag clicks and the swipe callbacks of
 * pageLayout all end in setCurrentPage, which swaps the item list and refreshes the header and
 * footer prompts, while both tag lists keep the same page selected. The tags first appear as a
 * two-row grid, which gives way to a single row once pageLayout reports that its top space has
 * moved far enough.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.component

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.LayoutBaseShopPageBinding
import com.elrovio.util.ResourcesUtils
import com.elrovio.util.gone
import com.elrovio.util.or
import com.elrovio.util.visibility
import com.elrovio.widget.recycler.AdapterDataBuilder
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.renvozo.library.device.DeviceUtils
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.FastCenterScrollLayoutManager
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.CenterPosLayoutManager

/**
 * T is the tag type, which supplies pageTitle and pageSize; K is the type of the items shown in
 * the page list.
 */
abstract class BaseShopPageComponent<T : PageConfig, K>(ctx: Context, attrs: AttributeSet?) :
    FrameLayout(ctx, attrs) {
    /**
     * The outer index is the page and matches the same index in tagDataSource; each inner list
     * holds the items of that page.
     */
    var contentDataSource: ArrayList<ArrayList<K>>? = null
    var tagDataSource: ArrayList<T>? = null

    private val viewBinding: LayoutBaseShopPageBinding = LayoutBaseShopPageBinding.inflate(LayoutInflater.from(context))
    /**
     * Builds the one-line tag rows, while tagDataBuilder2 builds the same tags for the two-row
     * grid using the second binder from bindTagFactory.
     */
    private val tagDataBuilder: AdapterDataBuilder = AdapterDataBuilder.create()
    private val tagDataBuilder2: AdapterDataBuilder = AdapterDataBuilder.create()
    private val groupDataBuilder: AdapterDataBuilder = AdapterDataBuilder.create()
    /**
     * One animator is shared by both swipe directions, and each swipe resets its range and
     * duration before starting it.
     */
    private val pageAnim = ValueAnimator()
    private var oneLineTagAdapter: BaseRecyclerViewAdapter? = null
    private var twoLineTagAdapter: BaseRecyclerViewAdapter? = null
    var groupAdapter: BaseRecyclerViewAdapter? = null
    /**
     * Index into both contentDataSource and tagDataSource; it is changed by swipes and tag clicks
     * and is kept across setContentData.
     */
    var curPageIndex = 0
    var clickItemAction: ((K) -> Unit)? = null
    var clickTagAction: ((T) -> Unit)? = null

    init {
        addView(viewBinding.root)

        initOneLineRv()
        initTwoLineRv()
        initGroupRv()
    }

    /**
     * Passed to pageLayout.updateFollowMode on every page change; subclasses override it to change
     * how pageLayout follows the item list.
     */
    open fun isItemFillViewGroup() = true

    private fun initTwoLineRv() {
        twoLineTagAdapter = BaseRecyclerViewAdapter(context)
        viewBinding.twoLineRv.run {
            // Lays out two rows horizontally, so adapter positions 0 and 1 form the first column,
            // which TwoLineItemDecoration relies on.
            layoutManager = CenterPosLayoutManager(2, RecyclerView.HORIZONTAL)
            itemAnimator = null
            addItemDecoration(TwoLineItemDecoration())
            adapter = twoLineTagAdapter
        }
    }

    /**
     * A pageIndex outside contentDataSource (an empty shop) shows nothing. The header names the
     * previous tag's pageTitle and the footer names the next one. Neither is shown past the
     * matching end of the list.
     */
    private fun setCurrentPage(pageIndex: Int) {
        contentDataSource?.let { dataSet ->
            dataSet.getOrNull(pageIndex)?.let { data ->
                viewBinding.pageLayout.updateFollowMode(isItemFillViewGroup())
                groupAdapter?.run {
                    setItems(groupDataBuilder.add(data).build(), false)
                    // Example with three pages: index 1 shows tag 0 in the header and tag 2 in the
                    // footer, and index 2 falls to the last branch. A single page always lands in
                    // the index 0 branch with no footer, because getOrNull(1) is null.
                    if (pageIndex > 0 && pageIndex < dataSet.lastIndex) {
                        tagDataSource?.get(pageIndex - 1)?.let {
                            viewBinding.promptHeader.visibility()
                            viewBinding.promptHeader.text = String.format(ResourcesUtils.getString(R.string.slide_down_filter), it.pageTitle)
                        }
                        tagDataSource?.get(pageIndex + 1)?.let {
                            viewBinding.promptFooter.visibility()
                            viewBinding.promptFooter.text = String.format(ResourcesUtils.getString(R.string.slide_up_filter), it.pageTitle)
                        }
                    } else if (pageIndex == 0) {
                        // Both prompts are cleared first so nothing from an earlier page lingers;
                        // only the footer can come back.
                        viewBinding.promptHeader.gone()
                        viewBinding.promptHeader.text = ""
                        viewBinding.promptFooter.gone()
                        viewBinding.promptFooter.text = ""
                        tagDataSource?.getOrNull(pageIndex + 1)?.let {
                            viewBinding.promptFooter.visibility()
                            viewBinding.promptFooter.text = String.format(ResourcesUtils.getString(R.string.slide_up_filter), it.pageTitle)
                        }
                    } else {
                        tagDataSource?.get(pageIndex - 1)?.let {
                            viewBinding.promptHeader.visibility()
                            viewBinding.promptHeader.text = String.format(ResourcesUtils.getString(R.string.slide_down_filter), it.pageTitle)
                        }
                        viewBinding.promptFooter.gone()
                        viewBinding.promptFooter.text = ""
                    }
                }
            }
        }
    }

    private fun initGroupRv() {
        groupAdapter = BaseRecyclerViewAdapter(context)
        viewBinding.groupRv.run {
            layoutManager = LinearLayoutManager(this@BaseShopPageComponent.context)
            addItemDecoration(GroupItemDecoration())
            adapter = groupAdapter
        }
        viewBinding.pageLayout.nextPageAction = {
            if (curPageIndex < contentDataSource?.lastIndex.or(0)) {
                // A running slide is cancelled before its range is reset for the new page.
                if (pageAnim.isRunning) {
                    pageAnim.cancel()
                }
                curPageIndex++
                viewBinding.pageLayout.setAsNextPageState()
                setCurrentPage(curPageIndex)

                viewBinding.pageLayout.updateFollowMode(isItemFillViewGroup())
                viewBinding.pageLayout.visibility = VISIBLE
                // Slides the new page in from below: with a height of 800 px, translationY runs
                // from 800 to 0 over 300 ms.
                pageAnim.setFloatValues(viewBinding.pageLayout.height.toFloat(), 0f)
                pageAnim.duration = 300L
                pageAnim.addUpdateListener {
                    viewBinding.pageLayout.translationY = it.animatedValue as Float
                }
                pageAnim.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        // Tag selection follows the page only after the slide ends, and then both
                        // tag lists scroll to bring the selected tag into view.
                        oneLineTagAdapter?.selectByData(tagDataSource?.get(curPageIndex))
                        twoLineTagAdapter?.selectByData(tagDataSource?.get(curPageIndex))
                        viewBinding.twoLineRv.smoothScrollToPosition(twoLineTagAdapter?.selectedPosition.or(0))
                        viewBinding.oneLineRv.smoothScrollToPosition(oneLineTagAdapter?.selectedPosition.or(0))
                    }
                })
                pageAnim.start()
            }
        }
        viewBinding.pageLayout.lastPageAction = {
            if (curPageIndex > 0) {
                // Going back stops at page 0.
                curPageIndex--
                viewBinding.pageLayout.setAsLastPageState()
                setCurrentPage(curPageIndex)

                viewBinding.pageLayout.updateFollowMode(isItemFillViewGroup())
                viewBinding.pageLayout.visibility = VISIBLE
                // Mirrors the forward slide: the page enters from above, with translationY running
                // from minus its height to 0.
                pageAnim.setFloatValues(-viewBinding.pageLayout.height.toFloat(), 0f)
                pageAnim.duration = 300L
                pageAnim.addUpdateListener {
                    viewBinding.pageLayout.translationY = it.animatedValue as Float
                }
                pageAnim.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        // Unlike the forward swipe, this reselects the tags but does not scroll
                        // the tag lists.
                        oneLineTagAdapter?.selectByData(tagDataSource?.get(curPageIndex))
                        twoLineTagAdapter?.selectByData(tagDataSource?.get(curPageIndex))
                    }
                })
                pageAnim.start()
            }

        }
        // Once the top space has moved far enough, the two-line tag list is swapped for the one-line list
        viewBinding.pageLayout.topSpaceStateChangeAction = {
            viewBinding.twoLineRv.translationY = -it.toFloat()
            if (it >= DeviceUtils.dipToPx(40f)) {
                viewBinding.twoLineRv.gone()
                viewBinding.oneLineRv.visibility()
                viewBinding.divider.visibility()
            } else {
                // Below the threshold the grid comes back, still shifted up by the offset so that
                // it moves with the top space.
                viewBinding.divider.gone()
                viewBinding.oneLineRv.gone()
                viewBinding.twoLineRv.visibility()
            }
        }
    }

    private fun initOneLineRv() {
        oneLineTagAdapter = BaseRecyclerViewAdapter(context)
        viewBinding.oneLineRv.run {
            layoutManager = FastCenterScrollLayoutManager(this@BaseShopPageComponent.context, RecyclerView.HORIZONTAL, false)
            // Stores a line count of 1 on this adapter under LINE_COUNT_TAG; the two-row adapter
            // gets no such extra.
            oneLineTagAdapter?.putExtra("LINE_COUNT_TAG", 1)
            addItemDecoration(OneLineItemDecoration())
            adapter = oneLineTagAdapter
        }
    }

    fun setContentData(contentData: ArrayList<ArrayList<K>>) {
        this.contentDataSource = contentData
        // If the remembered page falls outside the new data, the item list is left as it was and
        // setCurrentPage draws nothing.
        if (curPageIndex in contentData.indices) {
            groupAdapter?.setItems(groupDataBuilder.add(contentData[curPageIndex]).build(), false)
        }
        setCurrentPage(curPageIndex)
    }

    /**
     * Registers the binder that setContentData and setCurrentPage later use to build item rows; a
     * click on any item of type K is passed to clickItemAction.
     */
    fun bindContentFactory(tClass: Class<K>, factory: AdapterDataBuilder.ItemBinder<K>) {
        groupDataBuilder.register(tClass, factory)
        groupAdapter?.setItemClickListener(tClass, object : BaseRecyclerViewAdapter.ItemClickListener<K> {
            override fun onItemClick(position: Int, model: K): Boolean {
                clickItemAction?.invoke(model)
                return true
            }
        })
    }

    /**
     * factory serves the one-line row and factory2 the two-row grid, and a click in either list
     * goes to onTagClick.
     */
    fun bindTagFactory(tClass: Class<T>, factory: AdapterDataBuilder.ItemBinder<T>, factory2: AdapterDataBuilder.ItemBinder<T>) {
        tagDataBuilder.register(tClass, factory)
        tagDataBuilder2.register(tClass, factory2)
        twoLineTagAdapter?.setItemClickListener(tClass, object : BaseRecyclerViewAdapter.ItemClickListener<T> {
            override fun onItemClick(position: Int, model: T): Boolean {
                onTagClick(model, position)
                return true
            }

        })
        oneLineTagAdapter?.setItemClickListener(tClass, object : BaseRecyclerViewAdapter.ItemClickListener<T> {
            override fun onItemClick(position: Int, model: T): Boolean {
                // Calls setTopSpaceState(false) on pageLayout before switching pages; clicks in
                // the grid skip this step.
                viewBinding.pageLayout.setTopSpaceState(false)
                onTagClick(model, position)
                return true
            }
        })
    }

    fun setTagData(tagData: ArrayList<T>, defaultId: Int) {
        tagDataSource = tagData
        // The default tag is the first one whose pageSize equals defaultId: with pageSizes 3, 5
        // and 8 and defaultId 5, the second tag is selected. curPageIndex is not changed here.
        val defaultPage = tagData.firstOrNull { it.pageSize == defaultId }
        oneLineTagAdapter?.run {
            setItems(tagDataBuilder.add(tagData).build())
        }
        twoLineTagAdapter?.run {
            setItems(tagDataBuilder2.add(tagData).build())
        }
        twoLineTagAdapter?.selectByData(defaultPage)
        oneLineTagAdapter?.selectByData(defaultPage)
        viewBinding.twoLineRv.smoothScrollToPosition(twoLineTagAdapter?.selectedPosition.or(0))
        viewBinding.oneLineRv.smoothScrollToPosition(oneLineTagAdapter?.selectedPosition.or(0))
    }

    /**
     * pos is the adapter position of the clicked tag and becomes the page index, so the tag order
     * has to match the page order in contentDataSource.
     */
    private fun onTagClick(tag: T, pos: Int) {
        clickTagAction?.invoke(tag)
        twoLineTagAdapter?.selectByData(tag)
        oneLineTagAdapter?.selectByData(tag)
        viewBinding.twoLineRv.smoothScrollToPosition(twoLineTagAdapter?.selectedPosition.or(0))
        viewBinding.oneLineRv.smoothScrollToPosition(oneLineTagAdapter?.selectedPosition.or(0))
        // Scrolls the item list back to the top so the new page starts at its first item.
        viewBinding.groupRv.scrollToPosition(0)
        curPageIndex = pos
        setCurrentPage(pos)
    }

    class OneLineItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val h = DeviceUtils.dipToPx(16f)
            val v = DeviceUtils.dipToPx(12f)
            if (parent.getChildAdapterPosition(view) == 0) {
                // Kotlin's indexed set on Rect calls set(left, top, right, bottom): the first tag
                // gets a 16 dp left inset, and every tag gets 12 dp at the top and right.
                outRect[h, v, v] = 0
            } else {
                outRect[0, v, v] = 0
            }
        }
    }

    class TwoLineItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val h = DeviceUtils.dipToPx(16f)
            val v = DeviceUtils.dipToPx(10f)
            // Positions 0 and 1 are the two cells of the first column in the two-row grid, so both
            // get the left inset.
            if (parent.getChildAdapterPosition(view) <= 1) {
                outRect[h, v, v] = 0
            } else {
                outRect[0, v, v] = 0
            }
        }
    }

    class GroupItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val h = DeviceUtils.dipToPx(16f)
            val v = DeviceUtils.dipToPx(12f)
            if (parent.getChildAdapterPosition(view) == 0) {
                // Every item gets 16 dp on both sides and 12 dp below; only the first item also
                // gets 5 dp above.
                outRect[h, DeviceUtils.dipToPx(5f), h] = v
            } else {
                outRect[h, 0, h] = v
            }
        }
    }
}
