/*
 * Links a horizontal top bar of AR material groups to a view pager with one page per group. Both
 * are fed by the same group list from an activity-scoped view model. Swiping the pager selects and
 * scrolls the matching top bar item and publishes that group to selectedGroupLive. Tapping a top
 * bar item also publishes its group. The constructor wires the callback, layout manager and
 * adapters before registering observers.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ipar

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.IparFragmentBinding
import com.elrovio.widget.recycler.AdapterDataBuilder
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialGroupFragment as ArFragment
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialGroupViewHolder
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArGroupViewModel as ArViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.FastCenterScrollLayoutManager
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arChild.ArGroupPagerAdapter as ArViewPagerAdapterNew
import com.zenralor.sweetphoto.bean.ArMaterialGroup

class NewIpArTab(
    private val mViewBinding: IparFragmentBinding,
    private val bindFragment: ArFragment
) {

    /**
     * Built with the fragment's view lifecycle owner, which the pager adapter receives along with
     * the activity.
     */
    private val mVPAdapter: ArViewPagerAdapterNew = ArViewPagerAdapterNew(
            bindFragment.fragmentActivity, bindFragment.viewLifecycleOwner)
    private val contentAdapter by lazy {
        BaseRecyclerViewAdapter(bindFragment.fragmentActivity)
    }

    /**
     * Scoping to the activity hands every caller using that activity the same view model, so group
     * lists and the selected group are shared with other views.
     */
    private val mViewModel = ViewModelProvider(bindFragment.fragmentActivity)[ArViewModel::class.java]

    init {
        mVPAdapter.setCallback(mViewModel)
        mViewBinding.ipTopBar.apply {
            layoutManager = FastCenterScrollLayoutManager(bindFragment.fragmentActivity, RecyclerView.HORIZONTAL, false)
            adapter = contentAdapter
        }
        mViewBinding.viewPager.adapter = mVPAdapter
        // Observers are registered last, so the first group list reaches adapters that are already
        // attached.
        initObserver()
    }

    private fun initObserver() {
        mViewBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Skips repeated selection and scrolling when the top bar already shows this
                // position.
                if (contentAdapter.selectedPosition != position) {
                    contentAdapter.selectItem(position)
                    mViewBinding.ipTopBar.smoothScrollToPosition(position)
                    mVPAdapter.currentPosition = position
                    // Read after selectItem so it reflects the new position; only ArMaterialGroup
                    // values are published.
                    val selectedGroup = contentAdapter.selectedData
                    if (selectedGroup is ArMaterialGroup) {
                        mViewModel.selectedGroupLive.value = selectedGroup
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })
        // Each emission replaces both the pager groups and the top bar items, then reapplies the
        // pager's current index. If the pager was on page 3, top bar item 3 is selected and
        // scrolled to again.
        mViewModel.getIpGroupsLive().observe(bindFragment.viewLifecycleOwner, Observer {
            mVPAdapter.setGroups(it)
            contentAdapter.setItems(AdapterDataBuilder.create().addSelectable(it, ArMaterialGroupViewHolder::class.java).build())
            setCurrentPage(mViewBinding.viewPager.currentItem)
        })
        // A tap only publishes the group to the view model; this listener does not move the pager
        // itself.
        contentAdapter.setItemClickListener(ArMaterialGroup::class.java, object : BaseRecyclerViewAdapter.ItemClickListener<ArMaterialGroup> {
            override fun onItemClick(positon: Int, entity: ArMaterialGroup): Boolean {
                mViewModel.selectedGroupLive.value = entity
                return false
            }
        })
    }

    fun getRootView(): View {
        return mViewBinding.root
    }

    fun getBindFragment(): ArFragment {
        return bindFragment
    }

    /**
     * Returns null when nothing is selected or the selected data is not a group.
     */
    fun getCurrentSelectGroup(): ArMaterialGroup? {
        val selectedGroup = contentAdapter.selectedData
        return selectedGroup as? ArMaterialGroup
    }

    fun getMViewBinding(): IparFragmentBinding {
        return mViewBinding
    }

    /**
     * Sets the pager page and top bar selection together. The scroll is posted so it runs after
     * the top bar handles pending work, such as laying out items just set.
     */
    fun setCurrentPage(pos: Int) {
        mViewBinding.viewPager.currentItem = pos
        contentAdapter.selectItem(pos)
        mViewBinding.ipTopBar.post {
            mViewBinding.ipTopBar.smoothScrollToPosition(pos)
        }
    }
}
