package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.suspend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentBeautySuspendBinding
import com.elrovio.camera.widget.CameraContractImageView
import com.elrovio.widget.XSeekBar
import com.telriren.twocamera.onefoto.BpCameraViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.BaseBottomSubFragment
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.beauty.BeautyFaceViewModel

/**
 * The slider of the chosen beauty item, above the beauty panel; pressing the compare image shows
 * the picture without effects.
 */
class BeautySuspendFragment : BaseBottomSubFragment() {

    lateinit var mViewBinding: FragmentBeautySuspendBinding

    val beautyViewModel: BeautyFaceViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(BeautyFaceViewModel::class.java)
    }

    val bpCameraViewModel: BpCameraViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(BpCameraViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_beauty_suspend, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.seekBar.setOnProgressChangeListener(object : XSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(progress: Int, position: Float, fromUser: Boolean) {
                if (!fromUser) return
                mViewBinding.textView.text = progress.toString()
                // The one-key item (simple beauty) moves its linked effects together.
                if (beautyViewModel.isSelectedCurrent()) beautyViewModel.applySelectedProgress(progress)
                else beautyViewModel.setEntityProgress(beautyViewModel.currentLiveData.value, progress)
            }
        })
        beautyViewModel.currentLiveData.observe(viewLifecycleOwner, Observer { entity ->
            entity ?: return@Observer
            mViewBinding.seekBar.setProgress(entity.progress)
            mViewBinding.textView.text = entity.progress.toString()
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
