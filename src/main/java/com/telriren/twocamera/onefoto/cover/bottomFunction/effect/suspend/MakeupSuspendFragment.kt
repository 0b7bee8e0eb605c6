package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.suspend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentMakeupSuspendBinding
import com.elrovio.camera.widget.CameraContractImageView
import com.elrovio.widget.XSeekBar
import com.telriren.twocamera.onefoto.BpCameraViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.BaseBottomSubFragment
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupViewModel

/**
 * The slider of the makeup applied in the open makeup group; pressing the compare image shows
 * the picture without effects.
 */
class MakeupSuspendFragment : BaseBottomSubFragment() {

    lateinit var mViewBinding: FragmentMakeupSuspendBinding

    private val makeupViewModel: MakeupViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(MakeupViewModel::class.java)
    }

    private val bpCameraViewModel: BpCameraViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(BpCameraViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_makeup_suspend, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.seekBar.setOnProgressChangeListener(object : XSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(progress: Int, position: Float, fromUser: Boolean) {
                if (!fromUser) return
                val type = makeupViewModel.selectedGroupLiveData.value?.localIndex ?: return
                val entity = makeupViewModel.findEntity(type) ?: return
                entity.setLevel(progress)
                makeupViewModel.setCurrentEntity(entity)
            }
        })
        makeupViewModel.selectedGroupLiveData.observe(viewLifecycleOwner, Observer { group ->
            val entity = group?.let { makeupViewModel.findEntity(it.localIndex) }
            mViewBinding.label.text = group?.name ?: ""
            mViewBinding.seekBar.setProgress(entity?.subType ?: 0)
        })
        mViewBinding.contractImage.setContractTouchListener(object :
            CameraContractImageView.ContractTouchListener {
            override fun onContractPressed() {
                bpCameraViewModel.setContractEnabled(false)
            }

            override fun onContractReleased() {
                bpCameraViewModel.setContractEnabled(true)
            }
        })
    }
}
