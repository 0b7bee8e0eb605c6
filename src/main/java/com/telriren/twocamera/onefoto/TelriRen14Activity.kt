package com.telriren.twocamera.onefoto

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.elrovio.camera.beauty.SelfieEffectProcessor
import com.elrovio.camera.beauty.SelfiePhotoProcessor
import com.elrovio.camera.confirm.BaseCameraConfirmFragment
import com.elrovio.camera.confirm.ModeState
import com.elrovio.util.common.BackPressHelper
import com.elrovio.widget.dialog.pager.ConfirmDialog
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ActivityCameraNewBinding
import com.telriren.overlay.TelriRen3Activity
import com.telriren.twocamera.onefoto.bean.CaptureResultBean
import com.telriren.twocamera.onefoto.cover.CameraCaptureCover
import com.telriren.twocamera.onefoto.cover.CameraCaptureViewModel
import com.telriren.twocamera.onefoto.cover.CameraConfigViewModel
import com.telriren.twocamera.onefoto.cover.CameraFilterManageCover
import com.telriren.twocamera.onefoto.cover.CameraVideoRecordTopBarCover
import com.telriren.twocamera.onefoto.cover.CameraWindowCover
import com.telriren.twocamera.onefoto.cover.FillLightCover
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunction
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunctionFragment
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunctionViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.SupportVisibleFragment
import com.telriren.twocamera.onefoto.cover.montage.CreateMontageCover
import com.telriren.twocamera.onefoto.cover.montage.CreateMontageViewModel
import com.telriren.twocamera.onefoto.cover.montage.MontageLoadingCover
import com.telriren.twocamera.onefoto.cover.montage.MontageTopBarCover
import com.telriren.twocamera.onefoto.cover.tips.ArTipsCover
import com.telriren.twocamera.onefoto.cover.movieconfirm.MovieConfirmFragment
import com.telriren.twocamera.onefoto.cover.selfieConfirm.ConfirmViewModel
import com.telriren.twocamera.onefoto.cover.selfieConfirm.SelfieConfirmFragment
import com.telriren.twocamera.onefoto.cover.tips.TipsCover
import com.telriren.twocamera.onefoto.cover.tips.TipsViewModel
import com.telriren.twocamera.onefoto.cover.transaction.BeautyTransaction
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 自拍相机页：相机预览上叠加各个 cover（拍摄栏、视频顶栏、补光、提示），拍照后进入确认页
 * [SelfieConfirmFragment]；由 App 内拍照（IN_APP_CAPTURE）打开时，照片写到调用方给的
 * EXTRA_OUTPUT 并把结果返回。
 */
class TelriRen14Activity : BaseActivity() {

    companion object {
        const val KEY_WEB_ENTITY = "KEY_WEB_ENTITY"
        const val IN_APP_CAPTURE = "IN_APP_CAPTURE"
        const val IS_FROM_HOME = "IS_FROM_HOME"
        const val CONTINUE_TAKE_VIDEO = "CONTINUE_TAKE_VIDEO"
        private const val CONFIRM_TAG = "SelfieConfirmFragment"
    }

    lateinit var binding: ActivityCameraNewBinding

    val bpCameraViewModel: BpCameraViewModel by lazy {
        ViewModelProviders.of(this).get(BpCameraViewModel::class.java)
    }

    private val captureViewModel: CameraCaptureViewModel by lazy {
        ViewModelProviders.of(this).get(CameraCaptureViewModel::class.java)
    }

    private val tipsViewModel: TipsViewModel by lazy {
        ViewModelProviders.of(this).get(TipsViewModel::class.java)
    }

    private val confirmViewModel: ConfirmViewModel by lazy {
        ViewModelProviders.of(this).get(ConfirmViewModel::class.java)
    }

    private val bottomFunctionViewModel: BottomFunctionViewModel by lazy {
        ViewModelProviders.of(this).get(BottomFunctionViewModel::class.java)
    }

    private val createMontageViewModel: CreateMontageViewModel by lazy {
        ViewModelProviders.of(this).get(CreateMontageViewModel::class.java)
    }

    private val permissionHelper = PermissionHelper(this)

    /** Where an in-app capture is written; null for a normal selfie. */
    private var captureOutput: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera_new)

        bpCameraViewModel.setupEffects(tipsViewModel)
        bpCameraViewModel.initCamera(this, binding.focusView.id, binding.cameraLayout.id)
        bpCameraViewModel.onCreate(savedInstanceState)

        binding.coverContainer.bind(this, binding.cameraLayout, binding.focusView)
            .addCover(CameraCaptureCover())
            .addCover(CameraVideoRecordTopBarCover())
            .addCover(FillLightCover())
            .addCover(TipsCover())
            .addCover(CameraWindowCover())
            .addCover(MontageTopBarCover())
            .addCover(CreateMontageCover())
            .addCover(MontageLoadingCover())
            .addCover(CameraFilterManageCover())
            .addCover(ArTipsCover())
            .addTransaction(BeautyTransaction())
            .build()
        // The covers and the confirm page place themselves where the camera picture shows.
        binding.cameraLayout.setCallback { _, rect, size -> ViewModelProviders.of(this).get(CameraConfigViewModel::class.java).updateViewPort(size, rect) }

        bpCameraViewModel.captureEvent.observe(this, Observer { result ->
            result?.let { onCaptured(it) }
        })
        bpCameraViewModel.showTipEvent.observe(this, Observer { tip ->
            tip?.let { tipsViewModel.showTips(it) }
        })
        bottomFunctionViewModel.functionLiveData.observe(this, Observer { showFunction(it) })

        // A refused permission tells why, as the group camera does (SimpleCameraActivity.handleCameraEvent).
        permissionHelper.permissionState.observe(this, Observer {
            when (it) {
                3 -> ConfirmDialog.showCameraPermissionDenied(this, 3, arrayOf(Manifest.permission.CAMERA))
                4 -> ConfirmDialog.showCameraPermissionDenied(this, 3, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                5 -> ConfirmDialog.showCameraPermissionDenied(this, 3, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                6, 7 -> ConfirmDialog.showSettingsPrompt(this)
                8 -> ConfirmDialog.showNetworkErrorDialog(this)
            }
        })
        permissionHelper.requestCameraPermissions()
        handleIntent(savedInstanceState == null)
        EventBus.getDefault().register(this)
    }

    override fun onNewIntent(intent: android.content.Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(true)
    }

    private fun handleIntent(firstTime: Boolean) {
        if (intent.getBooleanExtra(IN_APP_CAPTURE, false)) {
            captureOutput = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)
            captureViewModel.saveIsInAppCaptureMode(true)
        }
        if (intent.getBooleanExtra(CONTINUE_TAKE_VIDEO, false)) {
            captureViewModel.updateMode(CameraCaptureViewModel.MODE_VIDEO)
        }
        val webEntity = intent.getSerializableExtra(KEY_WEB_ENTITY) as? WebEntity
        if (webEntity != null && firstTime) {
            binding.coverContainer.dispatchProtocol(webEntity)
            binding.coverContainer.dispatchUIProtocol(webEntity)
        }
    }

    /**
     * An in-app capture goes back to its caller; a selfie goes on to the confirm page.
     */
    private fun onCaptured(result: CaptureResultBean) {
        // In the create-montage mode the shot is the face a new montage is made from (source 0: camera).
        if (captureViewModel.isCreateMontageMode()) {
            bpCameraViewModel.switchCameraEvent.value = true
            (result.effectBitmap ?: result.oriBitmap)?.let { createMontageViewModel.uploadMontageServer(it, 0, 0) }
            return
        }
        val output = captureOutput
        if (output != null) {
            val picture = result.effectBitmap ?: result.oriBitmap
            val saved = picture != null && contentResolver.openOutputStream(output)?.use {
                picture.compress(Bitmap.CompressFormat.JPEG, 95, it)
            } == true
            setResult(if (saved) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            finish()
            return
        }
        val photoData = bpCameraViewModel.createPhotoData(result)
        photoData.setmWebEntity(intent.getSerializableExtra(KEY_WEB_ENTITY) as? WebEntity)
        photoData.setmCapture(captureViewModel.isInAppCaptureMode())
        // An AR shot keeps its screen picture; others are rendered again from the original frame.
        if (photoData.ismIsAr()) SelfiePhotoProcessor.create().process(photoData) else SelfieEffectProcessor.create(false).process(photoData, null)
        confirmViewModel.publish(photoData)
        showConfirm()
        confirmViewModel.publishResult(photoData)
    }

    private fun showConfirm() {
        if (supportFragmentManager.findFragmentByTag(CONFIRM_TAG) != null) {
            return
        }
        // A shot in the movie mode goes to the movie confirm (flare, blur), others to the selfie confirm.
        val fragment = if (captureViewModel.isMovieMode()) MovieConfirmFragment() else SelfieConfirmFragment()
        fragment.arguments = Bundle()
        bpCameraViewModel.stopRenderToScreen()
        supportFragmentManager.beginTransaction()
            .add(binding.rootView.id, fragment, CONFIRM_TAG)
            .commitAllowingStateLoss()
    }

    /**
     * Shows the chosen bottom panel in its container (added under its tag the first time) and hides
     * the one before; null hides the current one. Each panel hears its show/hide through its helper,
     * and the switched-to function is reported to the page statistics.
     */
    private fun showFunction(function: BottomFunction?) {
        val transaction = supportFragmentManager.beginTransaction()
        bottomFunctionViewModel.lastFunction?.takeIf { it != function }?.let { last ->
            supportFragmentManager.findFragmentByTag(last.tag)?.let { transaction.hide(it) }
        }
        if (function != null) {
            val shown = supportFragmentManager.findFragmentByTag(function.tag)
            if (shown == null) {
                transaction.add(R.id.bottom_function_container, function.fgClass.newInstance(), function.tag)
            } else {
                transaction.show(shown)
            }
        }
        transaction.commitNowAllowingStateLoss()
        function ?: return
        val fragment = supportFragmentManager.findFragmentByTag(function.tag) ?: return
        (fragment as? SupportVisibleFragment)?.visibleHelper?.onFragmentShown()
        // A panel that rebuilds its pages on each show (the montage adjust panel) does it here.
        (fragment as? BottomFunctionFragment)?.onShowSuspend()
        bottomFunctionViewModel.reportFunction(fragment, function)
    }

    /**
     * The confirm page closed (ModeState -1): back to the live camera.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(state: ModeState) {
        supportFragmentManager.findFragmentByTag(CONFIRM_TAG)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        bpCameraViewModel.startRenderToScreen()
    }

    override fun onStart() {
        super.onStart()
        bpCameraViewModel.onStart()
    }

    override fun onResume() {
        super.onResume()
        bpCameraViewModel.onResume()
    }

    override fun onPause() {
        bpCameraViewModel.onPause()
        super.onPause()
    }

    override fun onStop() {
        bpCameraViewModel.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        bpCameraViewModel.onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        bpCameraViewModel.onSaveInstanceState(outState)
    }

    /**
     * The album's montage face pick: the photo and its chosen face make a new montage (source 1: album).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CreateMontageCover.REQUEST_MONTAGE_FACE && resultCode == Activity.RESULT_OK && data != null) {
            BitmapFactory.decodeFile(data.getStringExtra(TelriRen3Activity.RETURN_PATH_EXTRA))?.let {
                createMontageViewModel.uploadMontageServer(it, data.getIntExtra(TelriRen3Activity.RETURN_FACE_INDEX_EXTRA, 0), 1)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        bpCameraViewModel.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        val confirm = supportFragmentManager.findFragmentByTag(CONFIRM_TAG)
        // The confirm page takes the keys first (its volume keys save the photo).
        if (event != null && (confirm as? BaseCameraConfirmFragment)?.dispatchKeyEvent(event) == true) {
            return true
        }
        if (confirm == null && binding.coverContainer.dispatchPhysicKeyEvent(event)) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (supportFragmentManager.findFragmentByTag(CONFIRM_TAG) == null && binding.coverContainer.dispatchScreenGestureEvent(ev)) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        // The confirm page takes back first (it closes itself through ModeState).
        if ((supportFragmentManager.findFragmentByTag(CONFIRM_TAG) as? BackPressHelper.BackPressHandler)?.onBackPressed() == true) {
            return
        }
        if (binding.coverContainer.dispatchBackPressed()) {
            return
        }
        // An open bottom panel closes first; back leaves the camera only when none is shown.
        if (bottomFunctionViewModel.hasFunction()) {
            bottomFunctionViewModel.setFunction(null)
            return
        }
        super.onBackPressed()
    }
}
