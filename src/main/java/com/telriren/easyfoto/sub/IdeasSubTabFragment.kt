/*
 * Shows the creative sub-module entries in a horizontal list with no view model of its own.
 * Tapping an entry posts it to studioViewModel.subModuleEvent and logs it, unless ClickUtils
 * reports a fast click. An observer of that same event scrolls to entries that arrive with a
 * Bundle, and for Decoration or Doodle it clears the entry's new tag in BeautyPrefs and redraws
 * that item, so a tap here also clears the tag.
 */
package com.telriren.easyfoto.sub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.beauty.prefs.BeautyPrefs
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentSubTabEditBinding
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.common.ClickUtils
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.telriren.fotoeditor.widget.CenterScrollLayoutManager

/**
 * 创意Tab的子模块
 */
class IdeasSubTabFragment : BaseSubTabFragment() {

    lateinit var viewBinding: FragmentSubTabEditBinding

    private lateinit var functionAdapter: BaseRecyclerViewAdapter

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentSubTabEditBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        functionAdapter = BaseRecyclerViewAdapter(mActivity)
        viewBinding.rvFunction.adapter = functionAdapter
        viewBinding.rvFunction.layoutManager = CenterScrollLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        functionAdapter.addItems(SubTabEnum.getIdeasFunctions(), SubFunctionViewHolder::class.java)
        functionAdapter.setItemClickListener(SubModuleEnum::class.java, object : BaseRecyclerViewAdapter.ItemClickListener<SubModuleEnum> {
            override fun onItemClick(position: Int, item: SubModuleEnum): Boolean {
                // A tap that ClickUtils reports as a fast click posts nothing and logs nothing,
                // yet the listener still returns true.
                if (!ClickUtils.isFastClick()) {
                    // Setting value runs the observer below at once, and that observer clears the
                    // new tag for Decoration or Doodle.
                    studioViewModel.subModuleEvent.value = Pair(item, null)
                    AnalyticsAgent2.logEventWithParam("beauty_appr_creativity_clk", "子功能", item.statisticName)
                }
                return true
            }
        })


        studioViewModel.subModuleEvent.observe(viewLifecycleOwner, object : Observer<Pair<SubModuleEnum?, Bundle?>?> {
            override fun onChanged(pair: Pair<SubModuleEnum?, Bundle?>?) {
                // Only events with a Bundle scroll, since taps in this list pass null there.
                if (pair != null && pair.second != null) {
                    val position = functionAdapter.getPosition(pair.first)
                    if (position != -1) {
                        viewBinding.rvFunction.smoothScrollToPosition(position)
                    }
                }

                //点击子功能，关闭小红点
                if (pair != null) {
                    val subModuleEnum = pair.first
                    // Only Decoration and Doodle have their tag cleared here; any other module
                    // leaves BeautyPrefs untouched.
                    if (subModuleEnum != null && (subModuleEnum == SubModuleEnum.Decoration || subModuleEnum == SubModuleEnum.Doodle)) {
                        BeautyPrefs.setSubModuleNewTag(subModuleEnum, false)
                        functionAdapter.refreshItem(subModuleEnum)
                    }
                }
            }
        })
    }

    override fun animateIn(isLeftToRight: Boolean) {
        // The view check keeps lateinit viewBinding from being read before onCreateView has set
        // it.
        if (view != null) {
            viewBinding.rvFunction.scrollToPosition(0)
        }
        super.animateIn(isLeftToRight)
        super.animateIn(isLeftToRight)
    }

}
