/*
 * Shows AR hints over the camera preview: a help hint for the current material, an animated AR
 * core guidance panel, a text tip when no face is found, and an undo-paint button. The shared
 * state lives in four activity-scoped view models, and initData subscribes to their live data so
 * that each event becomes a view change here. initView must assign arTipsHelper before any
 * observer fires. A DetectorListener registered with the effect manager turns animal, touch and
 * gesture detections into rule numbers and hides the help hint when a rule equals the current
 * material's help rule.
 */
package com.telriren.twocamera.onefoto.cover.tips

import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.CoverArTipsBinding
import com.elrovio.camera.DetectorListener
import com.elrovio.camera.effect.MakeupPlistUtils
import com.elrovio.camera.mvp.helper.ArHelpView as ArTipsHelper
import com.elrovio.camera.mvp.helper.ViewStubUtils
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.ViewUtils
import com.elrovio.util.orDefault
import com.renvozo.library.device.DeviceUtils
import com.telriren.twocamera.onefoto.BpCameraViewModel
import com.telriren.twocamera.onefoto.cover.AbsCover
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunctionViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArGroupViewModel as ArViewModel

class ArTipsCover : AbsCover<CoverArTipsBinding>() {

    /**
     * Each view model is obtained from container.mActivity, so any other component asking the same
     * activity for the same class gets the same instance and sees the same live data.
     */
    private val tipsViewModel by lazy {
        ViewModelProviders.of(container.mActivity).get(
            TipsViewModel::class.java
        )
    }
    private val arViewModel by lazy {
        ViewModelProviders.of(container.mActivity).get(
            ArViewModel::class.java
        )
    }
    private val bpCameraViewModel by lazy {
        ViewModelProviders.of(container.mActivity).get(
            BpCameraViewModel::class.java
        )
    }
    private val bottomViewModel by lazy {
        ViewModelProviders.of(container.mActivity).get(
            BottomFunctionViewModel::class.java
        )
    }

    /**
     * Used by several observers in initData, so reading it before initView assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var arTipsHelper: ArTipsHelper

    /**
     * Returns true only when a material is selected, its tip type is 1 and its arCoreType is 0;
     * with no material the explicit null check makes the result false.
     */
    private fun shouldShowNoFaceTips(): Boolean {

        val violation =
            arViewModel.currentMaterialLive.value
        return (violation?.getArTipType()).orDefault() == 1 && violation != null && violation.arCoreType == 0
    }

    override fun getLayoutId(): Int {
        return R.layout.cover_ar_tips
    }

    override fun initData() {
        // On every material change the AR core panel is reset with type 0 and the paint stub is
        // hidden, so guidance from the previous material never stays on screen.
        arViewModel.currentMaterialLive.observe(
            container.mActivity, Observer {
                if (it == null) {
                    arTipsHelper.hide()
                } else {
                    // The hint is hidden before it is shown for the new material, and the layout
                    // uses the current camera ratio, or 1 if no ratio has been posted yet.
                    arTipsHelper.hideWithAction(0)
                    arTipsHelper.show(
                        it,
                        bpCameraViewModel.cameraRatioEvent.value.orDefault(1)
                    )
                }
                showArCoreTips(0)
                ViewStubUtils.setStubGone(mViewBinding.vsArCorePaint)
            })

        bpCameraViewModel.cameraRatioEvent.observe(container.mActivity, Observer { ratio ->
            arTipsHelper.adjustLayout(ratio)
        })
        tipsViewModel.showArCoreTipsEvent.observe(container.mActivity, Observer { tipsType ->
            showArCoreTips(tipsType)
        })
        tipsViewModel.showOrDismissUndoPaintEvent.observe(container.mActivity, Observer { isShow ->
            if (isShow) {
                ViewStubUtils.inflateAndShow(mViewBinding.vsArCorePaint)
                // The margin is the bottom panel height plus 62dp in pixels, so the button sits
                // above that panel; a 200px panel at density 3 gives 200 + 186 = 386px.
                ViewUtils.setBottomMargin(
                    mViewBinding.vsArCorePaint.root,
                    bottomViewModel.item.bottomHeight + DeviceUtils.dipToPx(62f)
                )
                // A click is passed to the camera view model, which decides what the undo does.
                mViewBinding.vsArCorePaint.root.setOnClickListener {
                    bpCameraViewModel.onArCorePaintClick()
                }
            } else {
                ViewStubUtils.setStubGone(mViewBinding.vsArCorePaint)
            }
        })
        bpCameraViewModel.faceDetectEvent.observe(container.mActivity, Observer {
            // The text tip appears only when the face count is zero and shouldShowNoFaceTips
            // agrees; any other case hides the tip and clears its text.
            if (((it?.faces?.size).orDefault() == 0) && shouldShowNoFaceTips()) {
                mViewBinding.tvCameraTips.setText(R.string.selfie_unface_tips)
                mViewBinding.tvCameraTips.visibility = View.VISIBLE
            } else {
                mViewBinding.tvCameraTips.visibility = View.GONE
                mViewBinding.tvCameraTips.text = null
            }
        })
        // A new listener instance is registered each time initData runs, and all of its callbacks
        // report to arTipsHelper.
        bpCameraViewModel.cameraEffectManager.setOnArDetectListener(ArDetectorListenerImpl())
    }

    override fun initView() {
        arTipsHelper = ArTipsHelper(mViewBinding.hintStub)
    }


    /**
     * Cancels any running alpha animation and fades the panel to full opacity over 200ms, so the
     * new fade does not compete with an older one.
     */
    fun showArCoreTips(@MakeupPlistUtils.FrameModeDef tipsType: Int) {
        mViewBinding.rlArCoreTips.animate().cancel()
        mViewBinding.rlArCoreTips.animate().alpha(1.0f)
            .setDuration(200L)
            .start()
        // Type 0 hides the panel; types 1, 3, 4 and 6 load a Lottie asset and a text; type 5 shows
        // only the text; any other value leaves the panel's visibility unchanged, though its alpha
        // is still reset.
        if (tipsType == 0) {
            mViewBinding.rlArCoreTips.visibility = View.GONE
            return
        }
        if (tipsType == 1) {
            // The current animation is cleared before a new asset is loaded, so the view does not
            // go on playing the previous clip.
            mViewBinding.lavArCore.clearAnimation()
            mViewBinding.lavArCore.setAnimation("lottie/ar_core_looking_space.json")
            mViewBinding.lavArCore.playAnimation()
            mViewBinding.lavArCore.visibility = View.VISIBLE
            mViewBinding.tipsText.setText(
                R.string.move_your_phone_left_and_right_to_enter_facial_recognition_mode
            )
            mViewBinding.rlArCoreTips.visibility = View.VISIBLE
            return
        }
        if (tipsType == 4) {
            mViewBinding.lavArCore.clearAnimation()
            mViewBinding.lavArCore.setAnimation("lottie/ar_core_tap_screen.json")
            mViewBinding.lavArCore.playAnimation()
            mViewBinding.lavArCore.visibility = View.VISIBLE
            mViewBinding.tipsText.setText(R.string.press_and_hold_your_finger_on_the_screen_to_freeze)
            mViewBinding.rlArCoreTips.visibility = View.VISIBLE
            return
        }
        if (tipsType == 6) {
            mViewBinding.lavArCore.clearAnimation()
            mViewBinding.lavArCore.setAnimation("lottie/ar_core_display_model.json")
            mViewBinding.lavArCore.playAnimation()
            mViewBinding.lavArCore.visibility = View.VISIBLE
            mViewBinding.tipsText.setText(R.string.press_and_hold_the_device)
            mViewBinding.rlArCoreTips.visibility = View.VISIBLE
            return
        }
        if (tipsType == 3) {
            mViewBinding.lavArCore.clearAnimation()
            mViewBinding.lavArCore.setAnimation("lottie/ar_core_tap_screen_and_move.json")
            mViewBinding.lavArCore.playAnimation()
            mViewBinding.lavArCore.visibility = View.VISIBLE
            mViewBinding.tipsText.setText(R.string.hold_the_screen_while_moving_the_phone)
            mViewBinding.rlArCoreTips.visibility = View.VISIBLE
            return
        }
        if (tipsType == 5) {
            mViewBinding.lavArCore.clearAnimation()
            // This type has no animation, so the Lottie view is hidden and only the text stays.
            mViewBinding.lavArCore.visibility = View.GONE
            mViewBinding.tipsText.setText(R.string.move_your_phone_around_to_view_your_surroundings)
            mViewBinding.rlArCoreTips.visibility = View.VISIBLE
            return
        }
    }

    inner class ArDetectorListenerImpl : DetectorListener {
        /**
         * Type codes compared against the values that animalDetectorData and gestureDetectorData
         * receive.
         */
        private val animalAllFace = 1
        private val animalDogFace = 3
        private val animalCatFace = 2
        private val handActionCongratulate = 0
        private val handActionFingerHeart = 1
        private val handActionFingerIndex = 2
        private val handActionGood = 3
        private val handActionHoldUp = 4
        private val handActionLove = 5
        private val handActionOk = 6
        private val handActionPalm = 7
        private val handActionPistol = 8
        private val handActionScissor = 9

        // Hides the AR help on the main thread when the detected rule is the current material's help rule.
        private fun showArHelpIfRuleMatches(currentRule: Int) {
            val violation = bpCameraViewModel.effectState.arMaterial
            if (violation != null && currentRule == violation.arHelpRule) {
                MainThreadHelper.runOnMain(
                    Runnable {
                        arTipsHelper.hideWithAction(2)
                    }
                )
            }
        }

        override fun animalDetectorData(animalType: Int) {
            // Type 3 is caught by this first branch, so the later check lets only type 2 reach
            // rule 3: types 1 and 3 give rule 4, type 2 gives rule 3, and type 0 gives no rule.
            if (animalType == animalAllFace || animalType == animalDogFace) {
                showArHelpIfRuleMatches(4)
                return
            }
            if (animalType != animalCatFace && animalType != animalDogFace) {
                return
            }
            showArHelpIfRuleMatches(3)
        }

        override fun onTouchEvent(event: MotionEvent) {
            // Any touch event, whatever its action, is checked against rule 2.
            showArHelpIfRuleMatches(2)
        }

        override fun gestureDetectorData(gestureType: Int, rectF: RectF) {
            // Gesture types 0 to 9 map to rules 5 to 14, so rule = gestureType + 5; for example
            // handActionPalm (7) gives rule 12. Types outside that range are ignored.
            if (gestureType == handActionCongratulate) {
                showArHelpIfRuleMatches(5)
            } else if (gestureType == handActionFingerHeart) {
                showArHelpIfRuleMatches(6)
            } else if (gestureType == handActionFingerIndex) {
                showArHelpIfRuleMatches(7)
            } else if (gestureType == handActionGood) {
                showArHelpIfRuleMatches(8)
            } else if (gestureType == handActionHoldUp) {
                showArHelpIfRuleMatches(9)
            } else if (gestureType == handActionLove) {
                showArHelpIfRuleMatches(10)
            } else if (gestureType == handActionOk) {
                showArHelpIfRuleMatches(11)
            } else if (gestureType == handActionPalm) {
                showArHelpIfRuleMatches(12)
            } else if (gestureType == handActionPistol) {
                showArHelpIfRuleMatches(13)
            } else if (gestureType == handActionScissor) {
                showArHelpIfRuleMatches(14)
            }
        }
    }
}
