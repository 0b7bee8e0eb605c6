/*
 * Shows one doodle category as a five-column grid and keeps it in step with a DoodleViewModel that
 * is shared through the parent fragment. A tap posts the doodle to userCollectEvent, while a press
 * toggles its collect state in DoodleManager and posts it to clickDoodleEvent. Observers on the
 * ViewModel refresh single items on download progress or success and move the selection. They also
 * either patch the matching item or, for the category with id -1, which is treated as the
 * collection list, add or remove the doodle and reload the grid. When that collection list is
 * empty, a first-time animated prompt plays, or else an empty view is shown. initView must run
 * before initViewModel, as onViewCreated does, because the observers use the adapter set up there.
 */
package com.telriren.easyfoto.doodle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentDoodlePagerBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.fragment.BaseFragment
import com.elrovio.util.GlideProxy
import com.elrovio.util.MaterialVisibleTracker
import com.elrovio.util.VibratorHelper
import com.elrovio.util.ViewUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.elrovio.widget.recycler.BaseViewHolder
import com.renvozo.library.device.DeviceUtils
import com.telriren.easyfoto.sticker.StickerItemDecoration
import com.zenralor.sweetphoto.bean.Doodle
import com.zenralor.sweetphoto.bean.DoodleCategory

class DoodlePagerFragment : BaseFragment() {

    /**
     * Set by whoever creates the page, before its view is built; with null, the observers skip
     * their list work and showPromptIfNeed only hides the empty view.
     */
    var doodleCategory: DoodleCategory? = null

    /**
     * 视图绑定对象
     */
    private lateinit var viewBinding: FragmentDoodlePagerBinding

    /**
     * True while the first-time collect prompt animation runs, so showPromptIfNeed does not show
     * the empty view under it; it is cleared at the end of the animation chain.
     */
    private var isCollectAnimating = false

    /**
     * 列表适配器
     */
    private val adapter: BaseRecyclerViewAdapter by lazy {
        BaseRecyclerViewAdapter(mActivity)
    }

    /**
     * ViewModel
     */
    private val viewModel: DoodleViewModel by lazy {
        // Scoped to the parent fragment, so every page resolves the same DoodleViewModel and its
        // events; this throws if the fragment has no parent.
        ViewModelProvider(parentFragment!!)[DoodleViewModel::class.java]
    }

    /**
     * Created on first use in initView; every page passes the same viewModel.visibleArray to its
     * tracker.
     */
    val tracker: MaterialVisibleTracker by lazy {
        DoodleVisibleTracker(this, viewModel.visibleArray)
    }

    private fun initView() {
        val list = doodleCategory?.doodleList
        // Five items per row; StickerItemDecoration.itemWidth is later reused to size the prompt
        // item like one cell.
        viewBinding.rv.layoutManager = GridLayoutManager(mActivity, 5)
        viewBinding.rv.addItemDecoration(StickerItemDecoration())
        viewBinding.rv.adapter = adapter

        tracker.attachTo(viewBinding.rv)

        adapter.setItems(list, DoodleViewHolder::class.java, true)

        adapter.setItemClickListener(
            Doodle::class.java, object : BaseRecyclerViewAdapter.ItemClickListener<Doodle> {
                override fun onItemClick(position: Int, item: Doodle): Boolean {
                    ViewUtils2.log("doodle inside = ${item.internalState}", "dev")
                    // A tap only forwards the doodle; collecting is done by the press listener
                    // below.
                    viewModel.userCollectEvent.value = item
                    return true
                }
            }
        )

        adapter.setItemPressListener(object : BaseViewHolder.OnItemPressListener {
            override fun onPress(isSelect: Boolean, position: Int, item: BaseItem<*>) {
                // Only the selecting press acts: it flips the stored record between collected
                // (state 1 with the current time) and not collected (state 0 and time 0), copies
                // both fields onto the list item and saves the record.
                if (isSelect) {
                    val doodle = item.data as Doodle
                    DoodleManager.getDoodle(doodle.doodleId)?.let { doodleDb ->
                        if (doodleDb.collectState == 1) {
                            // 取消收藏
                            doodleDb.collectState = 0
                            doodleDb.collectTime = 0
                        } else {
                            // 收藏
                            doodleDb.collectState = 1
                            doodleDb.collectTime = System.currentTimeMillis()
                        }
                        doodle.collectState = doodleDb.collectState
                        doodle.collectTime = doodleDb.collectTime
                        DoodleManager.updateDoodleToDb(doodleDb)
                    }
                    // The vibration and clickDoodleEvent happen even when DoodleManager has no
                    // record for the id, and then the item keeps its old state.
                    VibratorHelper.vibrate(8)
                    viewModel.clickDoodleEvent.value = doodle
                }
            }
        })

        // Applies a selection that was made before this page's view existed.
        adapter.selectByData(viewModel.manageUserSelectEvent.value)
    }

    private fun initViewModel() {
        viewModel.downloadProgressEvent.observe(
            viewLifecycleOwner
        ) {
            adapter.refreshItem(it)
        }

        viewModel.manageUserSelectEvent.observe(
            viewLifecycleOwner
        ) {
            // After selecting, a pending focusDoodleId is used only when it matches the new
            // selection; it is reset to -1 so the scroll runs once. Example: with focusDoodleId 42
            // and doodle 42 selected at position 7, the grid scrolls to 7, but selecting doodle 5
            // leaves the focus pending.
            adapter.selectByData(it)
            val newSelect = adapter.selectedData as Doodle?
            if (viewModel.focusDoodleId != -1) {
                if (newSelect != null && newSelect.doodleId == viewModel.focusDoodleId) {
                    val position = adapter.selectedPosition
                    viewModel.focusDoodleId = -1
                    viewBinding.rv.smoothScrollToPosition(position)
                }
            }
        }

        viewModel.clickDoodleEvent.observe(
            viewLifecycleOwner,
            Observer {
                if (it == null) {
                    return@Observer
                }
                val currentCategory = doodleCategory ?: return@Observer
                // For the collection list, a collected doodle is added at the front if it is
                // missing and an uncollected one is removed by id; the grid is then reloaded and
                // the empty state checked again.
                if (currentCategory.categoryId == -1) {
                    if (it.collectState == 1) {
                        if (currentCategory.doodleList?.contains(it) == false) {
                            // 第一次收藏，添加到集合中
                            (currentCategory.doodleList as MutableList<Doodle>?)?.add(0, it)
                        }
                    } else {
                        // 取消收藏，从收藏列表中移除
                        val remove = currentCategory.doodleList?.find { data -> data.doodleId == it.doodleId }
                        if (remove != null) {
                            (currentCategory.doodleList as MutableList<Doodle>?)?.remove(remove)
                        }
                    }
                    adapter.setItems(doodleCategory?.doodleList, DoodleViewHolder::class.java, true)
                    showPromptIfNeed()
                } else {
                    // Other categories only copy the new collect fields onto their own item with
                    // the same id and redraw it; doodles that are not on this page are ignored.
                    val find = currentCategory.doodleList?.find { data -> data.doodleId == it.doodleId }
                    find?.apply {
                        collectTime = it.collectTime
                        collectState = it.collectState
                        adapter.refreshItem(this)
                    }
                }
            })

        viewModel.downloadSuccessEvent.observe(
            viewLifecycleOwner,
            Observer {
                if (it == null) {
                    return@Observer
                }

                // Redraws this page's copy of the downloaded doodle, matched by id.
                doodleCategory?.doodleList?.let { list ->
                    list.find { data -> data.doodleId == it.doodleId }?.apply {
                        adapter.refreshItem(this)
                    }
                }
            })

        viewModel.showProtocolDialogEvent.observe(
            viewLifecycleOwner,
            Observer {
                showPromptIfNeed()
            })
    }

    private fun showPromptIfNeed() {
        val currentCategory = doodleCategory
        // Acts only on an empty collection list; any other page, or a list with items, just hides
        // the empty view.
        if (currentCategory != null && currentCategory.categoryId == -1 && currentCategory.doodleList?.isEmpty() == true) {
            // 收藏列表
            if (!DoodleConfig.config.isPromptShown()) {
                // 没有显示过手势摸索提示，优先显示收藏手势探索提示
                DoodleConfig.config.markPromptShown()
                // The prompt is marked as shown before the animation starts, so a later call takes
                // the empty-view branch, which isCollectAnimating holds back until the chain ends.
                isCollectAnimating = true
                // The doodle that the prompt shows and collects; if it is null, only the
                // placeholder icon is drawn.
                val promptDoodle = DoodleManager.getDoodle(400001)
                ViewUtils.setWidth(
                    viewBinding.promptContainerLayer.doodleItem,
                    StickerItemDecoration.itemWidth
                )
                ViewUtils.setHeight(
                    viewBinding.promptContainerLayer.doodleItem,
                    StickerItemDecoration.itemWidth
                )
                viewModel.showCollectAnimateEvent.value = true
                GlideProxy.with(mActivity)
                    .load(promptDoodle?.doodleThumbnail)
                    .placeholderDrawableRes(R.drawable.ic_doodle_default)
                    .into(viewBinding.promptContainerLayer.doodleIcon)
                ViewUtils2.show(viewBinding.promptContainerLayer.root)
                viewBinding.promptContainerLayer.promptHint.animate().setDuration(600).alpha(0f).start()
                // Each step starts from the previous step's withEndAction: the title fades in,
                // then the long-press label slides in with the hand, then the hand tilts, and then
                // the ripple grows while the collect label fades in.
                viewBinding.promptContainerLayer.promptTitle.animate()
                    .setDuration(600).alpha(1f).withEndAction {
                        ViewUtils2.show(viewBinding.promptContainerLayer.doodleLongPress)
                        ViewUtils2.show(viewBinding.promptContainerLayer.clickHand)
                        viewBinding.promptContainerLayer.doodleLongPress.animate()
                            .setDuration(300).alpha(1f).translationX(0f).withEndAction {
                                viewBinding.promptContainerLayer.clickHand.animate()
                                    .setDuration(300).rotation(-3f).withEndAction {
                                        // 点击效果
                                        ViewUtils2.show(viewBinding.promptContainerLayer.doodleRipple)
                                        viewBinding.promptContainerLayer.doodleRipple.animate()
                                            .setDuration(800).scaleX(2f).scaleY(2f)
                                            .withEndAction {
                                                // 点击完成，隐藏点击效果
                                                ViewUtils2.hide(viewBinding.promptContainerLayer.clickHand)
                                                ViewUtils2.hide(viewBinding.promptContainerLayer.doodleRipple)
                                                // dx and dy are half the free space in the prompt
                                                // container minus the decoration spacing; for
                                                // example, a width of 1080, an item of 200 and a
                                                // spacing of 10 give (1080 - 200) / 2 - 10 = 430, so
                                                // the item moves 430 px to the left.
                                                val dx = (viewBinding.promptContainerLayer.root.width - viewBinding.promptContainerLayer.doodleItem.width) / 2f - StickerItemDecoration.spacing
                                                val dy = (viewBinding.promptContainerLayer.root.height - viewBinding.promptContainerLayer.doodleItem.height) / 2f - StickerItemDecoration.spacing
                                                viewBinding.promptContainerLayer.doodleLongPress.animate()
                                                    .setDuration(300).alpha(0f).translationX(
                                                        DeviceUtils.dipToPxFloatDefault(20f)
                                                    ).translationY(-DeviceUtils.dipToPxFloatDefault(20f)).start()
                                                viewBinding.promptContainerLayer.doodleItem.animate()
                                                    .setDuration(600).translationX(-dx)
                                                    .translationY(-dy)
                                                    .withEndAction {
                                                        // 收藏素材动画完成
                                                        promptDoodle?.let { dodle ->
                                                            dodle.collectTime = System.currentTimeMillis()
                                                            dodle.collectState = 1
                                                            DoodleManager.updateDoodleToDb(dodle)
                                                            // This runs the collection-list observer, which adds
                                                            // the doodle and calls showPromptIfNeed again; the
                                                            // list is no longer empty, so the empty view stays
                                                            // hidden.
                                                            viewModel.clickDoodleEvent.value = dodle
                                                            ViewUtils2.hide(viewBinding.promptContainerLayer.root)
                                                            viewModel.showCollectAnimateEvent.value =
                                                                false
                                                            isCollectAnimating = false
                                                        }

                                                    }.start()
                                            }.start()
                                        ViewUtils2.show(viewBinding.promptContainerLayer.doodleCollect)
                                        viewBinding.promptContainerLayer.doodleCollect.animate().setDuration(300)
                                            .alpha(1f).start()
                                    }.start()
                            }.start()
                    }.start()
            } else {
                // The empty view appears only when no prompt animation is running.
                if (!isCollectAnimating) {
                    ViewUtils2.show(viewBinding.emptyDoodleCollect.root)
                }
            }
        } else {
            ViewUtils2.hide(viewBinding.emptyDoodleCollect.root)
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Each time the page becomes visible, the tracker is asked to report exposure for the
        // grid.
        tracker.reportExposure(viewBinding.rv)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentDoodlePagerBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initViewModel()
    }
}
