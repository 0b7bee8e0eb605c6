/*
 * Hosts the ID-card camera screen on top of SimpleCameraActivity and supplies its layout,
 * data-binding variable ids and a front-camera default. setupViews binds the cover container to
 * the camera layout and focus view, then stacks the ID-card covers before building the container.
 * Physical key events go to the covers first. They reach the activity only when no cover consumes
 * them. On destroy, an app-wide flag is cleared before normal teardown.
 */
package com.telriren.twocamera.onefoto.idcard

import android.view.KeyEvent
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ActivityIdCardBinding
import com.elrovio.camera.mvp.SimpleFocusView
import com.renvozo.library.camera.MTCameraLayout
import com.telriren.cropper.SimpleCameraActivity
import com.telriren.twocamera.onefoto.cover.CoverContainer
import com.telriren.twocamera.onefoto.cover.tips.TipsCover
import com.zenralor.arrayone.serviceone.spm.PageTracker
import com.zenralor.arrayone.serviceone.spm.model.PositionModel
import app.beauty.prefs.AppSettings

class TelriRen15Activity : SimpleCameraActivity<ActivityIdCardBinding, IDCardViewModel>() {


    override fun shouldResumeCamera(): Boolean {
        return true
    }

    override fun getCameraVariableId(): Int {
        return 2131297310
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_id_card
    }

    override fun getViewModelVariableId(): Int {
        return 2131297302
    }

    override fun initListeners() {

    }

    override fun setupViews() {
        super.setupViews()
        // The covers are added in this order after the container is bound, and build is called
        // after the last addCover.
        binding.coverContainer
            .bind(this, binding.cameraLayout, binding.focusView)
            .addCover(IDCardCameraLayoutCover())
            .addCover(IDCardCover())
            .addCover(TipsCover())
            .addCover(IDCardFillLightCover())
            .addCover(IDCardConfirmCover())
            .build()
    }

    fun addSpm() {
        // Reports that this page was entered to the page tracker, using the activity's simple
        // class name as the page id.
        val positionModel = PositionModel()
        positionModel.setRef(this)
        positionModel.setPageId(TelriRen15Activity::class.java.simpleName)
        PageTracker.getInstance().onPageEnter(positionModel)
    }

    fun isNeedVideoFunc(): Boolean {
        return false
    }

    override fun isFrontCamera(): Boolean {
        return true
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return if (binding.coverContainer
                .dispatchPhysicKeyEvent(event)
        ) {
            true
        } else super.dispatchKeyEvent(event)
    }

    override fun onDestroy() {
        // The flag is reset before super.onDestroy runs.
        AppSettings.setAuxFlag(false)
        super.onDestroy()
    }
}
