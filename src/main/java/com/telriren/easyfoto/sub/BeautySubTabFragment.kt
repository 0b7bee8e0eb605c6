/*
 * Shows the beauty sub-functions as a horizontal list and shows hint bubbles on the BodyShape and
 * Makeup items until the user has opened each one. onViewCreated builds the adapter and click
 * handling, then adds scroll listeners that store the holder of each bubble item and show or hide
 * its bubble. afterAnimateIn and beforeAnimateOut use those stored holders, so bubbles only appear
 * for items that a scroll event has already found. Clicks and auto-scroll both go through
 * studioViewModel.subModuleEvent.
 */
package com.telriren.easyfoto.sub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentSubTabEditBinding
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.widget.ArUtils
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.renvozo.library.device.DeviceUtils
import com.telriren.easyfoto.StudioConfig
import com.telriren.fotoeditor.widget.CenterScrollLayoutManager
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupViewModel
import com.renvozo.global.billing.util.AppContext

/**
 * 美体美妆子功能列表
 */
class BeautySubTabFragment : BaseSubTabFragment() {

    /**
     * 功能列表
     */
    private lateinit var functionAdapter: BaseRecyclerViewAdapter

    /**
     * 美型、美妆气泡所在的 ViewHolder
     */
    private var bodyShapeViewHolder: SubFunctionViewHolder? = null
    /**
     * Null until a scroll event finds the Makeup item laid out, and then only as fresh as the last
     * scroll.
     */
    private var makeupViewHolder: SubFunctionViewHolder? = null

    /**
     * Set in onCreateView, so it must not be read before the view exists.
     */
    lateinit var viewBinding: FragmentSubTabEditBinding

    companion object {
        /**
         * 气泡距离列表左右边缘的最小距离
         */
        val bubbleOffset = DeviceUtils.dipToPxFloatDefault(50f)
    }

    /**
     * 手动添加 RecyclerView 滚动监听来控制气泡出现和消失， 只需要控制 美型和美妆的气泡即可
     */
    private fun initBodyShapeBubbleTips() {
        // 美型气泡
        if (!StudioConfig.isShowShapeGuide()) {
            // The position is read once, so the listener keeps checking the same adapter index
            // even if the list changes later.
            val bodyPosition = functionAdapter.getPosition(SubModuleEnum.BodyShape)
            viewBinding.rvFunction.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Checked again on each scroll because a click can set the flag after this
                    // listener was added, and the listener is never removed.
                    if (StudioConfig.isShowShapeGuide()) {
                        return
                    }
                    // Is null when the item is not laid out, for example when it is scrolled far
                    // off-screen, so every later use has to handle null.
                    bodyShapeViewHolder =
                        recyclerView.findViewHolderForAdapterPosition(bodyPosition) as SubFunctionViewHolder?
                    val showBubble = canShowBubble(bodyShapeViewHolder?.itemView)
                    // For example, with a bubbleOffset of 100 px in a 1080 px wide view, an item
                    // from 120 to 260 px shows the bubble, but one from 40 to 180 px hides it.
                    if (showBubble) {
                        bodyShapeViewHolder?.showTipsBubble()
                    } else {
                        bodyShapeViewHolder?.hideTipsBubble()
                    }
                }
            })
        }

        // 美妆气泡
        if (MakeupViewModel.isMakeupAvailable() && !StudioConfig.isShowMakeupGuide()) {
            val makeupPosition = functionAdapter.getPosition(SubModuleEnum.Makeup)
            viewBinding.rvFunction.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (StudioConfig.isShowMakeupGuide()) {
                        return
                    }
                    makeupViewHolder =
                        recyclerView.findViewHolderForAdapterPosition(makeupPosition) as SubFunctionViewHolder?
                    val showBubble = canShowBubble(makeupViewHolder?.itemView)
                    if (showBubble) {
                        makeupViewHolder?.showTipsBubble()
                    } else {
                        makeupViewHolder?.hideTipsBubble()
                    }
                }
            })
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentSubTabEditBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before items are set, and items must be set before
        // initBodyShapeBubbleTips, whose getPosition lookups need the list.
        functionAdapter = BaseRecyclerViewAdapter(mActivity)
        viewBinding.rvFunction.adapter = functionAdapter
        viewBinding.rvFunction.addItemDecoration(SelectedDotDecoration(2))
        viewBinding.rvFunction.layoutManager =
            CenterScrollLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        if (ArUtils.isUnsupported(AppContext.getContext())) {
            // This has to run before setItemEntities so the adapter never gets GaldaRix on
            // unsupported devices.
            SubTabEnum.getBeautyFunctions().remove(SubModuleEnum.GaldaRix)
        }
        functionAdapter.setItems(
            SubTabEnum.getBeautyFunctions(), SubFunctionViewHolder::class.java, false
        )
        // Marks the guide as seen so the scroll listeners stop showing the bubble, and hides it
        // straight away.
        functionAdapter.setOnEntityClickListener(SubModuleEnum::class.java,
            BaseRecyclerViewAdapter.OnEntityClickListener<SubModuleEnum> { position, module ->
                if (module == SubModuleEnum.BodyShape) {
                    StudioConfig.setShowShapeGuide(true)
                    bodyShapeViewHolder?.hideTipsBubble(false)
                }
                if (module == SubModuleEnum.Makeup) {
                    StudioConfig.setShowMakeupGuide(true)
                    makeupViewHolder?.hideTipsBubble(false)
                }
                // The second value is null here, so the observer below does not scroll for a plain
                // click. Only events sent with a non-null second value scroll the list.
                studioViewModel.subModuleEvent.value =
                    Pair(module, null)
                AnalyticsAgent2.logEventWithParam(
                    "beauty_appr_beau_clk",
                    "子功能",
                    module.statisticName
                )
                // Returns false for every module.
                false
            })
        // 跳转美妆、美型、AI美颜时自动滚动
        studioViewModel.subModuleEvent.observe(
            viewLifecycleOwner, Observer {
                if (it?.second != null) {
                    val position = functionAdapter.getPosition(it.first)
                    // findItemPosition gives -1 when the module is not in the list, for example
                    // GaldaRix after it was removed.
                    if (position != -1) {
                        viewBinding.rvFunction.scrollToPosition(position)
                    }
                }
            })
        // Adds the listeners last, after the adapter has its final list.
        initBodyShapeBubbleTips()
    }

    /**
     * Entering the tab fires no scroll event, so this checks the stored holders again against the
     * current item bounds and guide flags.
     */
    override fun afterAnimateIn() {
        bodyShapeViewHolder?.let {
            val showBubble = canShowBubble(it.itemView)
            if (showBubble && !StudioConfig.isShowShapeGuide()) {
                it.showTipsBubble()
            }
        }
        makeupViewHolder?.let {
            val showBubble = canShowBubble(it.itemView)
            if (showBubble && !StudioConfig.isShowMakeupGuide()) {
                it.showTipsBubble()
            }
        }
    }

    /**
     * Hides both bubbles before the tab animates away, so no bubble stays on screen over the other
     * tab.
     */
    override fun beforeAnimateOut() {
        bodyShapeViewHolder?.hideTipsBubble(false)
        makeupViewHolder?.hideTipsBubble(false)
    }

    /**
     * 判断是否可以显示美型气泡， 除了可见还要判断是否在可视区域
     */
    private fun canShowBubble(view: View?) =
        view != null && view.left > bubbleOffset && view.right < this.view!!.width - bubbleOffset

    /**
     * The view check is needed because this can be called when no view exists yet. The reset to
     * the first item happens before the base animation starts.
     */
    override fun animateIn(isLeftToRight: Boolean) {
        if (view != null) {
            viewBinding.rvFunction.scrollToPosition(0)
        }
        super.animateIn(isLeftToRight)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
