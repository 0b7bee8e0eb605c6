package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentFilterSuspendBinding
import com.elrovio.widget.XSeekBar
import com.telriren.twocamera.onefoto.BpCameraViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.BaseBottomSubFragment

/**
 * The slider above the filter panel: the strength of the filter applied now.
 */
class FilterSuspendFragment : BaseBottomSubFragment() {

    lateinit var mViewBinding: FragmentFilterSuspendBinding

    private val filterViewModel: CameraFilterViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(CameraFilterViewModel::class.java)
    }

    private val bpCameraViewModel: BpCameraViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(BpCameraViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter_suspend, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.seekBar.setOnProgressChangeListener(object : XSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(progress: Int, position: Float, fromUser: Boolean) {
                if (fromUser) bpCameraViewModel.applyFilterAlpha(filterViewModel.selectedFilter.value, progress)
            }
        })
        filterViewModel.selectedFilter.observe(viewLifecycleOwner, Observer { filter ->
            mViewBinding.titleText.text = filter?.getFilterName() ?: ""
            mViewBinding.seekBar.setProgress(if (filter == null || filter.userAlpha < 0) filter?.filterDefaultAlpha ?: 0 else filter.userAlpha)
        })
    }
}
