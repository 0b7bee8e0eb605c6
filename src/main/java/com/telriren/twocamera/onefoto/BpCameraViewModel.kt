package com.telriren.twocamera.onefoto

import android.app.Application
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import com.elrovio.camera.VideoSessionManager
import com.elrovio.camera.fastcapture.SelfiePhotoData
import com.elrovio.camera.mvp.CameraParamsModel
import com.elrovio.camera.mvp.base.MainCameraComponent
import com.quarerio.cameraselfie.telriren.sweetcamera.data.BeautyFaceBodyEntity
import com.telriren.twocamera.onefoto.bean.CaptureResultBean
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupWrapper
import com.zenralor.sweetphoto.bean.Filter
import com.zenralor.sweetphoto.bean.EffectState as FilterMaterial

/**
 * The selfie camera screen's camera: [BaseBpCameraViewModel] plus the live effects, the video
 * session, and turning a capture into the [SelfiePhotoData] that the confirm page takes.
 */
class BpCameraViewModel(application: Application) : BaseBpCameraViewModel(application) {

    /** False while the camera may not be switched (during a capture or a recording). */
    val switchCameraEvent: MutableLiveData<Boolean> = MutableLiveData(true)

    /** False while something on top (an AR dialog) holds the camera's touches. */
    val cameraInteractiveEvent: MutableLiveData<Boolean> = MutableLiveData(true)

    /** The clips of the current movie/video session. */
    val videoSessionManager: VideoSessionManager = VideoSessionManager(CameraParamsModel())

    /** The effects live on the camera now. */
    val effectState: EffectState = EffectState()

    lateinit var cameraEffectManager: CameraEffectManager

    /** The makeup panel's applied materials (one per makeup type); the shots take them. */
    private var makeupWrappers: SparseArray<MakeupWrapper>? = null

    /**
     * Puts the effect nodes on both cameras; call before [initCamera].
     */
    fun setupEffects(extraComponent: MainCameraComponent) {
        onCameraAddNode { cameraBuilder, arCameraBuilder ->
            cameraEffectManager = CameraEffectManager(cameraBuilder, arCameraBuilder, getLifecycleEglEngine(), extraComponent)
        }
    }

    fun isVideoRecording(): Boolean = videoSessionManager.hasClips()

    fun setCameraInteractive(interactive: Boolean) {
        cameraInteractiveEvent.value = interactive
        setPinchZoomEnabled(interactive)
    }

    /**
     * While the compare button is held the effects are off, so the plain camera picture shows.
     */
    fun setContractEnabled(enabled: Boolean) {
        cameraEffectManager.setFrameAvailable(enabled)
    }

    /** Puts the filter chosen in the filter panel (null for none) on the live picture. */
    fun applyFilter(filter: Filter?) {
        effectState.filter = filter
        effectState.arFilterMaterial = FilterMaterial("", false).apply { secondaryFilter = filter }
        if (::cameraEffectManager.isInitialized) cameraEffectManager.setFilter(filter)
    }

    /** The filter panel's slider: the strength of the filter on the live picture. */
    fun applyFilterAlpha(filter: Filter?, alpha: Int) {
        filter?.userAlpha = alpha
        if (::cameraEffectManager.isInitialized) cameraEffectManager.setFilterAlpha(filter, alpha)
    }

    /** Puts the makeup panel's applied materials on the live picture, each at its own strength. */
    fun applyMakeup(makeups: SparseArray<MakeupWrapper>?) {
        makeupWrappers = makeups
        if (makeups == null || !::cameraEffectManager.isInitialized) return
        for (i in 0 until makeups.size()) cameraEffectManager.changeMakeUpAlpha(makeups.valueAt(i))
    }

    fun applyBeautyEntity(entity: BeautyFaceBodyEntity) {
        cameraEffectManager.changeBeautyAlpha(entity.beautyType, entity.progress)
    }

    /** The paint-undo button of an ARCore paint material: takes back the last stroke. */
    fun onArCorePaintClick() {
        cameraEffectManager.arRenderProxy.kernel?.postMessage("PAINT_UNDO", "")
    }

    fun takePicture(takePictureInfo: TakePictureInfo) {
        switchCameraEvent.value = false
        takeScreenShot(true, true, true, null, takePictureInfo)
    }

    /**
     * A capture becomes the confirm page's photo: the effect frame is the picture, the original
     * frame is kept beside it, and the live effects and camera state go with it.
     */
    fun createPhotoData(result: CaptureResultBean): SelfiePhotoData {
        switchCameraEvent.value = true
        val data = SelfiePhotoData()
        val picture = result.effectBitmap ?: result.oriBitmap
        data.setGlEffectBitmap(picture)
        data.setGlOriBitmap(result.oriBitmap ?: picture)
        data.setScreenShotBitmap(picture)
        data.setScreenShot(true)
        data.setWidth(picture?.width ?: 0)
        data.setHeight(picture?.height ?: 0)
        data.setScreenOrientation(result.orientation)
        data.mTakePictureRatio = cameraParams.pictureRatio
        data.setmIsFullScreen(cameraParams.pictureRatio == 3)
        data.setFront(isFrontCamera())
        data.setFlashMode(cameraParams.flashMode)
        data.setExportValue(cameraParams.exportValue)
        data.setFaceCount(cameraParams.faceCount)
        data.setAiFaceData(faceDetectEvent.value)
        data.setFilterId(effectState.filterId)
        data.setFilter(effectState.activeFilter)
        data.setBeautyEntities(effectState.beautyEntities)
        data.setLookMaterial(effectState.lookMaterial)
        data.setMakeupWrappers(makeupWrappers)
        val arMaterial = effectState.arMaterial
        data.setArMaterial(arMaterial)
        data.setmIsAr(arMaterial != null)
        data.setmArMaterialId(effectState.arMaterialNumber)
        data.setArMaterialLongId(effectState.arMaterialNumber.toLong())
        result.takePictureInfo?.let {
            data.setTakePictureBtn(it.takePictureBtn)
            data.setDelayMode(it.delayMode)
            data.setFillLight(it.isFlashCapture() && isFrontCamera())
        }
        return data
    }
}
