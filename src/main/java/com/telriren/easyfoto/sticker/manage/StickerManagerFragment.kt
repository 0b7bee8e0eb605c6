/*
 * Shows the user's sticker groups in a reorderable list and lets them leave delete mode, dismiss a
 * one-time prompt and close the screen. onViewCreated runs initView, which wires the adapter,
 * spacing, drag helper, touch listeners and data observer, and then doFillData loads the groups
 * from StickerManager. Each later data-change event refills the list the same way. When the view
 * is destroyed, a custom sort recorded in the activity-scoped StickerViewModel is announced
 * through manageChangeDataEvent.
 */
package com.telriren.easyfoto.sticker.manage

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentStickerManagerBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.fragment.BaseFragment
import com.elrovio.beautyfilter.NoStickLiveData
import com.elrovio.util.common.ClickUtils
import com.elrovio.util.gone
import com.elrovio.util.orF
import com.elrovio.util.visible
import com.elrovio.widget.recycler.AdapterDataBuilder
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.renvozo.library.device.DeviceUtils
import com.telriren.easyfoto.sticker.StickerConfig
import com.telriren.easyfoto.sticker.StickerManager
import com.telriren.easyfoto.sticker.StickerViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.FragmentBuilder
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.TimingScrollLayoutManager
import com.zenralor.sweetphoto.bean.StickerGroup

class StickerManagerFragment : BaseFragment() {
    private lateinit var viewBinding: FragmentStickerManagerBinding
    private lateinit var stickerAdapter: BaseRecyclerViewAdapter

    private val adapterDataBuilder: AdapterDataBuilder = AdapterDataBuilder.create()

    /**
     * Scoped to the host activity, so this fragment shares the ViewModel instance with other
     * fragments of the same activity.
     */
    private val viewModelLazy = lazy {
        ViewModelProviders.of(mActivity as FragmentActivity).get(StickerViewModel::class.java)
    }

    private val mViewModel: StickerViewModel by viewModelLazy

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {

        stickerAdapter = BaseRecyclerViewAdapter(mActivity)

        viewBinding.stickerGroupRv.layoutManager = TimingScrollLayoutManager(mActivity)
        // Every StickerGroup entity added through the builder is shown by
        // StickerManagerViewHolder.
        adapterDataBuilder.register(StickerGroup::class.java) { baseItem, entity -> baseItem.setViewHolderClass(StickerManagerViewHolder::class.java) }

        viewBinding.stickerGroupRv.adapter = stickerAdapter
        viewBinding.stickerGroupRv.addItemDecoration(StickerSpacingDecoration())

        val mStickerItemTouchCallBack = StickerItemTouchCallBack(viewBinding.stickerGroupRv)
        val touchHelper = ItemTouchHelper(mStickerItemTouchCallBack)
        touchHelper.attachToRecyclerView(viewBinding.stickerGroupRv)
        // The drag helper is kept as the adapter's tag, where other code holding the adapter can
        // reach it.
        stickerAdapter.tag = touchHelper

        // The first touch on the barrier dismisses the prompt together with the barrier itself
        viewBinding.barrier.setOnTouchListener { _, _ ->

            if (viewBinding.managerPromptLayout.promptContainer.visibility == View.VISIBLE) {
                viewBinding.managerPromptLayout.promptContainer.gone()
                // Removing the listener after the first dismissal lets later touches pass through
                // without being checked.
                viewBinding.barrier.setOnTouchListener(null)
                viewBinding.barrier.gone()
            }

            // Returning false leaves the touch unconsumed, so views under the barrier still
            // receive it.
            return@setOnTouchListener false
        }

        // A press below the last visible item leaves delete mode on the first group found in it
        viewBinding.stickerGroupRv.setOnTouchListener { _, event ->

            val layoutManager = viewBinding.stickerGroupRv.layoutManager as LinearLayoutManager
            // If nothing is visible, view and endY are null and the orF(0) fallback is used for
            // the comparison.
            val view = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition())
            val endY = view?.bottom
            // For example, if the last visible item ends at y=800, a press at y=900 clears delete
            // mode and a press at y=500 does nothing.
            if (event.action == MotionEvent.ACTION_DOWN && event.y > endY.orF(0)) {
                for (eveyItem in stickerAdapter.getItems()) {

                    val stickerGroup = eveyItem.getEntity() as StickerGroup
                    if (stickerGroup.isDeleteState) {
                        stickerGroup.isDeleteState = false
                        stickerAdapter.notifyEntityChanged(stickerGroup, 123)
                        // Stopping at the first match means at most one group leaves delete mode
                        // per press.
                        break
                    }
                }
            }

            // Not consuming the event keeps the list's own scrolling and item touches working.
            return@setOnTouchListener false
        }

        // Posting defers the check until the list has been attached and laid out. The flag is
        // stored before the prompt is shown, so it appears only on the first visit.
        viewBinding.stickerGroupRv.post {

            if (!StickerConfig.isManagePromptShown()) {
                StickerConfig.markManagePromptShown()
                viewBinding.managerPromptLayout.promptContainer.visible()
            }

        }

        viewBinding.iconView.setOnClickListener {
            // Taps that ClickUtils reports as fast with a 500 ms window are ignored, so the
            // fragment is removed only once.
            if (!ClickUtils.isFastClick(500L)) {
                FragmentBuilder.instance.remove(StickerManagerFragment::class.java)
            }
        }

        // The observer is bound to the view's lifecycle. The first fill comes from onViewCreated
        // rather than from this event.
        StickerManager.obtainDataChangeEvent().observeNoSticky(viewLifecycleOwner, object : NoStickLiveData.VersionedObserver<Boolean>() {
            override fun onValueChanged(t: Boolean) {
                doFillData()
            }
        })

    }

    private fun doFillData() {
        val visibleGroups = StickerManager.getManagerStickerGroup()

        // Every refreshed list starts with no group in delete mode.
        for (mutableGroup in visibleGroups) {
            mutableGroup.isDeleteState = false
        }

        stickerAdapter.setItems(adapterDataBuilder.addEntities(visibleGroups).build())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentStickerManagerBinding.inflate(inflater)


        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The change event is posted only when the user has reordered groups.
        if (mViewModel.isUserCustomerSort) {
            mViewModel.manageChangeDataEvent.value = true
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        doFillData()
    }

    class StickerSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

            when (parent.getChildAdapterPosition(view)) {
                // The first item gets 15 dp above and 10 dp below. Every other position, including
                // -1 for views no longer in the adapter, gets only 10 dp below.
                0 -> outRect[0, DeviceUtils.dipToPx(15f), 0] = DeviceUtils.dipToPx(10f)
                else -> outRect[0, 0, 0] = DeviceUtils.dipToPx(10f)
            }
        }
    }


}
