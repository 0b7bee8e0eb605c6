package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.widget.ViewPager2
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentCameraNewFilterBinding
import com.renvozo.library.device.DeviceUtils
import com.telriren.twocamera.onefoto.BpCameraViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.BaseBottomSubFragment
import com.telriren.twocamera.onefoto.cover.tips.TipsViewModel

/**
 * The new filter panel (filter list A/B test): the collected, recommended and grouped filters on
 * three pages ([FilterPagerAdapter]); the chosen filter goes on the live picture.
 */
class CameraNewFilterFragment : BaseBottomSubFragment() {

    companion object {
        /** How far the panel slides sideways when the effect tabs switch. */
        val slideOffset: Float = DeviceUtils.dipToPxFloat(20f)
    }

    lateinit var mViewBinding: FragmentCameraNewFilterBinding

    private val filterViewModel: CameraFilterViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(CameraFilterViewModel::class.java)
    }

    private val bpCameraViewModel: BpCameraViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(BpCameraViewModel::class.java)
    }

    private val tipsViewModel: TipsViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(TipsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_camera_new_filter, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.viewPager.adapter = FilterPagerAdapter(this)
        mViewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                filterViewModel.selectPage(position)
            }
        })
        filterViewModel.pageIndexEvent.observe(viewLifecycleOwner, Observer {
            if (it != null && it != mViewBinding.viewPager.currentItem) mViewBinding.viewPager.currentItem = it
        })
        filterViewModel.selectedFilter.observe(viewLifecycleOwner, Observer { bpCameraViewModel.applyFilter(it) })
        // A filter the user picks shows its name and category over the camera (TipsCover).
        filterViewModel.selectIndexEvent.observe(viewLifecycleOwner, Observer {
            if (it != null && filterViewModel.selectIndexEvent.isFromUser) {
                tipsViewModel.showFilterFloatingTips(it.filter, it.categoryInfo?.categoryName, isLeftToRight = filterViewModel.lastSelectPosition > it.selectPosition)
            }
        })
        filterViewModel.loadFilterData()
    }
}
