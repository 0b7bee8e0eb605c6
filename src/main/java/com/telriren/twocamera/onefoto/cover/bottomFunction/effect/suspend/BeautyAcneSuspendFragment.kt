/*
 * Shows an on/off segment control for one beauty setting and keeps it in step with shared beauty
 * state, plus a press-and-hold image that switches contract mode. The segment takes its starting
 * position from CameraConfig2 when the view is created and again on every resume. A selection
 * writes -100 or 100 into the current beauty entity, applies it through the camera view model,
 * saves the flag and records the progress in the beauty view model. Changes to the beauty view
 * model's current entity move the segment back the other way. The binding must be inflated in
 * onCreateView before onViewCreated or onResume use it.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.suspend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.beauty.prefs.CameraConfig2
import com.telsatec.fotosweet.sweetselfieplus.androidfoto.XSegmentButtonGroup
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.data.BeautyFaceBodyEntity
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentSuspendBeautyAcneBinding
import com.elrovio.camera.widget.CameraContractImageView
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.VibratorHelper
import com.telriren.twocamera.onefoto.BpCameraViewModel
import com.telriren.twocamera.onefoto.cover.CameraCaptureViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.BaseBottomSubFragment
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.beauty.BeautyFaceViewModel as BeautyViewModel
import com.telriren.twocamera.onefoto.cover.tips.TipsViewModel

class BeautyAcneSuspendFragment : BaseBottomSubFragment() {

    /**
     * Set in onCreateView; as a lateinit, reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: FragmentSuspendBeautyAcneBinding

    /**
     * The view models are activity-scoped and shared with other fragments. fragmentActivity must be a
     * BaseActivity by first access.
     */
    val tipsViewModel: TipsViewModel by lazy {
        ViewModelProviders.of(fragmentActivity as BaseActivity).get(TipsViewModel::class.java)
    }

    val bpCameraViewModel: BpCameraViewModel by lazy {
        ViewModelProviders.of(fragmentActivity as BaseActivity).get(BpCameraViewModel::class.java)
    }

    val beautyViewModel: BeautyViewModel by lazy {
        ViewModelProviders.of(fragmentActivity as BaseActivity).get(BeautyViewModel::class.java)
    }

    val cameraCaptureViewModel: CameraCaptureViewModel by lazy {
        ViewModelProviders.of(fragmentActivity as BaseActivity).get(CameraCaptureViewModel::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated as the general binding type and then cast; the cast throws ClassCastException
        // if the layout's generated binding is a different class.
        val viewBinding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_suspend_beauty_acne, container, false)
        mViewBinding = viewBinding as FragmentSuspendBeautyAcneBinding
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Reads the saved flag again on each resume, so changes made while the fragment was paused
        // show up: true selects position 1 and false selects position 0.
        mViewBinding.xsbg.selectPosition(if (CameraConfig2.isAcneSpotOn(fragmentActivity)) 1 else 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.xsbg.setSupportInvertSelect(true)
        mViewBinding.xsbg.setSelected(if (CameraConfig2.isAcneSpotOn(fragmentActivity)) 1 else 0)
        mViewBinding.xsbg.setOnSelectListener(object : XSegmentButtonGroup.OnSelectListener {
            override fun onSelect(position: Int, fromUser: Boolean) {
                // Acts on beauty state only when a current entity exists and its beautyType is 15;
                // in any other case a selection only reaches the analytics below.
                beautyViewModel.currentLiveData.value?.let { entity ->
                    if (entity.beautyType == 15) {
                        // Position 0 means off and writes -100; any other position writes 100.
                        // Both branches apply the entity to the camera before saving the flag.
                        if(position == 0) {
                            entity.progress = -100
                            bpCameraViewModel.applyBeautyEntity(entity)
                            CameraConfig2.setAcneSpotOn(fragmentActivity, false)
                        }
                        else {
                            entity.progress = 100
                            bpCameraViewModel.applyBeautyEntity(entity)
                            CameraConfig2.setAcneSpotOn(fragmentActivity, true)
                        }
                        // Records the new progress in the shared beauty view model as well as
                        // applying it to the camera.
                        beautyViewModel.setEntityProgress(entity, entity.progress)
                    }
                }
                // Logs only selections made by the user. The event prefix is chosen by checking
                // video mode, then movie mode, and falls back to selfie.
                if (fromUser) {
                    if (cameraCaptureViewModel.isVideoMode()) {
                        AnalyticsAgent2.logEventWithParam("video_clk_beauty_category_slip", "祛斑祛痘开关", if (position == 1) "开" else "关")
                    }else if(cameraCaptureViewModel.isMovieMode()){
                        AnalyticsAgent2.logEventWithParam("movie_clk_beauty_category_slip", "祛斑祛痘开关", if (position == 1) "开" else "关")
                    } else {
                        AnalyticsAgent2.logEventWithParam("selfie_clk_beauty_category_slip", "祛斑祛痘开关", if (position == 1) "开" else "关")
                    }
                }
            }
        })

        // Tied to viewLifecycleOwner, so it stops when the view is destroyed. Only type-15
        // entities move the segment: progress -100 selects 0, and any other value, such as 0 or
        // 50, selects 1.
        beautyViewModel.currentLiveData.observe(viewLifecycleOwner,  object: Observer<BeautyFaceBodyEntity>{
            override fun onChanged(entity: BeautyFaceBodyEntity) {
                entity?.takeIf { it.beautyType == 15 }?.apply {
                    if(progress == -100)
                        mViewBinding.xsbg.selectPosition(0)
                    else
                        mViewBinding.xsbg.selectPosition(1)
                }
            }

        })

        // A press turns contract off, shrinks the image to 90% over 200 ms and vibrates for 30 ms.
        // A release turns it back on and restores full scale. Each handler cancels the running
        // animation before starting its own.
        mViewBinding.contractImage.setContractTouchListener(object :
            CameraContractImageView.ContractTouchListener {
            override fun onContractPressed() {
                bpCameraViewModel.setContractEnabled(false)
                mViewBinding.contractImage.animate().cancel()
                mViewBinding.contractImage.animate().scaleX(0.9f).scaleY(0.9f).setDuration(200).start()
                VibratorHelper.vibrate(30)
            }

            override fun onContractReleased() {
                bpCameraViewModel.setContractEnabled(true)
                mViewBinding.contractImage.animate().cancel()
                mViewBinding.contractImage.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start()
            }
        })
    }
}
