package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.suspend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentLookSuspendBinding
import com.elrovio.widget.XSeekBar
import com.telsatec.fotosweet.sweetselfieplus.androidfoto.XSegmentButtonGroup
import com.telriren.twocamera.onefoto.BpCameraViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.BaseBottomSubFragment
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.look.LookViewModelLookBeautyProgressEvent
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.look.LookViewModelLookMakeupProgressEvent

/**
 * The applied look's sliders: segment 0 sets the look's beauty degree, segment 1 its makeup
 * degree (0..100, full by default).
 */
class LookSuspendFragment : BaseBottomSubFragment() {

    lateinit var mViewBinding: FragmentLookSuspendBinding

    /** 0: beauty, 1: makeup. */
    private var segment = 0

    private val bpCameraViewModel: BpCameraViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(BpCameraViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_look_suspend, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.segmentGroup.setOnSelectListener(object : XSegmentButtonGroup.OnSelectListener {
            override fun onSelect(selectPosition: Int, fromUser: Boolean) {
                segment = selectPosition
                showProgress()
            }
        })
        mViewBinding.seekBar.setOnProgressChangeListener(object : XSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(progress: Int, position: Float, fromUser: Boolean) {
                if (!fromUser) return
                if (segment == 0) {
                    LookViewModelLookBeautyProgressEvent.value = progress
                } else {
                    LookViewModelLookMakeupProgressEvent.value = progress
                    bpCameraViewModel.cameraEffectManager.changeLookMakeupAlpha(progress)
                }
            }
        })
        mViewBinding.segmentGroup.selectPosition(segment)
        showProgress()
    }

    private fun showProgress() {
        val progress = if (segment == 0) LookViewModelLookBeautyProgressEvent.value else LookViewModelLookMakeupProgressEvent.value
        mViewBinding.seekBar.setProgress(progress ?: 100)
    }
}
