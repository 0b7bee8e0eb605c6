/*
 * Prepares and saves a movie-style photo. From the captured SelfiePhotoData it builds a source
 * bitmap, gets face data and a body mask, can remove flecks, then runs a defocus flare pass and
 * draws a watermark on the result. Heavy work runs in TaskExecutor tasks, which report to the UI
 * through the MutableLiveData fields with postValue, while UI-thread calls use setValue.
 * initEffect must run first, since it sets the lateinit photoData and the bitmaps, mask and face
 * data that flare changes, saving and statistics read. Flare mode and alpha live in one mutable
 * FlareEffect that processing, saving and the change check all use.
 */
package com.telriren.twocamera.onefoto.cover.movieconfirm

import android.app.Application
import android.graphics.Bitmap
import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity
import com.quarerio.cameraselfie.telriren.sweetcamera.face.FaceDetector
import com.elrovio.camera.beauty.UserImage
import com.elrovio.camera.beauty.SaveTaskManager
import com.elrovio.camera.beauty.SelfieEffectUtils
import com.elrovio.camera.beauty.WatermarkUtils
import com.elrovio.camera.detect.RecognizePipeline
import com.elrovio.camera.fastcapture.SelfiePhotoData
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.statistics.AppsFlyerController
import com.elrovio.util.StorageUtils
import com.elrovio.util.TaskExecutor
import com.elrovio.util.ViewUtils2
import com.elrovio.util.download.TimedTask
import com.renvozo.core.processor.BlurProcessor
import com.renvozo.core.processor.ImageSegment
import com.renvozo.core.types.FaceData
import com.renvozo.core.types.NativeBitmap
import com.telriren.filters.utils.RatingPrompter
import ai.body.AiEngineSegmentUtils
import app.beauty.prefs.CameraConfig2
import com.renvozo.global.billing.util.AppContext
import kotlin.math.roundToInt

class MovieConfirmViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * 是否后台保存
     */
    var isSaveOnBg = false

    /**
     * Set only by initEffect; save, shouldShowFull and the statistics read it, so calling them
     * earlier throws.
     */
    lateinit var photoData: SelfiePhotoData
    var mCaptureEffectBitmap: Bitmap? = null
    var mOriBitmap: Bitmap? = null
    /**
     * Watermarked output of the latest flare pass; each mode or alpha change replaces it.
     */
    var mResultBitmap: Bitmap? = null

    // bodyMask
    private var mBodyMaskBitmap: NativeBitmap? = null

    // mt人脸
    private var mFaceData: FaceData? = null

    /**
     * Becomes true only after every init step returns non-null, and it is set on a worker thread.
     * Until then the flare change methods do nothing.
     */
    var isInitEffectDone = false

    /**
     * Starts in mode A with the stored alpha; its fields are changed in place rather than the
     * object being replaced.
     */
    var mFlareEffect = FlareEffect(FLARE_MODE_A, CameraConfig2.getFlareAlpha(AppContext.getContext()))

    val oriBitmapEvent = MutableLiveData<Bitmap?>()
    val displayBitmapEvent = MutableLiveData<Bitmap?>()
    val loadingEvent = MutableLiveData<Boolean>()
    val checkSDCardEvent = MutableLiveData<Boolean>()
    val onSaveEvent = MutableLiveData<Boolean>()

    val shareEvent = MutableLiveData<UserImage?>()
    val saveSuccessEvent = MutableLiveData<Boolean>()

    /**
     * Used by both save paths and by isNeedSave.
     */
    private val mSaveHelper = SelfieSaveHelper()

    /**
     * Needs 50 MB free, otherwise only checkSDCardEvent fires. Types 0 and 1 save in the
     * background when allowed; other types, captures and share flows save in the foreground and
     * report the outcome through saveSuccessEvent.
     */
    @UiThread
    fun save(saveType: Int) {
        if (!StorageUtils.hasFreeSpaceMb(50)) {
            checkSDCardEvent.setValue(true)
            return
        }

        // In this branch the save count goes up before the save runs, unless the referral flag is
        // set, and onSaveEvent is posted false at once.
        if ((saveType == 0 || saveType == 1) && isCanSaveOnBg()) {
            RatingPrompter.getInstance().recordLaunch()
            val curSaveCount = CameraConfig2.getPictureSaveCount() + 1

            // 已经显示过referral弹窗，就不在记录数量
            if (!CameraConfig2.isShowReferral()) {
                CameraConfig2.setPictureSaveCount(curSaveCount)
            }

            isSaveOnBg = true
            onSaveEvent.postValue(false)
            SaveTaskManager.getInstance().runSave(object :
                SaveTaskManager.SaveCondition() {
                override fun save(): Boolean {
                    return mSaveHelper.saveSelfie(
                        mCaptureEffectBitmap,
                        mResultBitmap,
                        photoData,
                        mFlareEffect
                    )
                }
            }, 0)


        } else {
            // Here the count goes up only after a successful save, with no referral check.
            isSaveOnBg = false
            onSaveEvent.setValue(true)
            TaskExecutor.submitFast(object : TimedTask("MovieSaveTask") {
                public override fun execute() {
                    val isSucc = mSaveHelper.saveSelfie(
                        mCaptureEffectBitmap,
                        mResultBitmap,
                        photoData,
                        mFlareEffect
                    )
                    if (isSucc) {
                        var curSaveCount = CameraConfig2.getPictureSaveCount()
                        curSaveCount++
                        CameraConfig2.setPictureSaveCount(curSaveCount)
                        onSaveEvent.postValue(false)
                        saveSuccessEvent.postValue(true)
                    } else {
                        saveSuccessEvent.postValue(false)
                    }
                }
            })
        }
        // Runs in both branches right after the save is queued, not after it finishes.
        doImageSaveStatistic()
    }

    /**
     * Each call reruns the full flare pass, even when alpha is unchanged; loadingEvent stays true
     * until the task posts false.
     */
    fun onChangeFlareAlpha(alpha: Int) {
        if (isInitEffectDone) {
            loadingEvent.setValue(true)
            mFlareEffect.flareAlpha = alpha

            TaskExecutor.submitFast(object : TimedTask("MovieBlurProcessTask") {
                public override fun execute() {
                    processFlareEffect()
                    loadingEvent.postValue(false)
                }
            })
        }
    }

    /**
     * Returns false and does nothing if init is unfinished or the mode is already current, so the
     * caller can tell whether a new pass started.
     */
    fun onChangeFlareMode(mode: Int): Boolean {
        if (isInitEffectDone && mFlareEffect.flareMode != mode) {
            loadingEvent.setValue(true)
            mFlareEffect.flareMode = mode

            TaskExecutor.submitFast(object : TimedTask("MovieBlurProcessTask") {
                public override fun execute() {
                    processFlareEffect()
                    loadingEvent.postValue(false)
                }
            })
            return true
        }
        return false
    }

    fun initEffect(selfiePhotoData: SelfiePhotoData) {
        this.photoData = selfiePhotoData

        // Each step returns null to abort. The chain stops at the first failure and
        // isInitEffectDone stays false, so the screen keeps whatever oriBitmapEvent posted.
        TaskExecutor.submitFast(object : TimedTask("MovieBlurProcessTask") {
            public override fun execute() {
                val bitmap = initOriBitmap()
                bitmap ?: return
                initMTFaceData() ?: return
                initBodyMask() ?: return
                processRemoveBeverageAcne() ?: return
                processFlareEffect() ?: return

                isInitEffectDone = true
            }
        })
    }

    @WorkerThread
    private fun initOriBitmap(): Bitmap? {
        // With a usable GL bitmap both fields come from photoData; otherwise both point at the one
        // reloaded image.
        if (com.renvozo.library.k.e.BitmapUtils.isAvailable(photoData.getGlOriBitmap())) {
            mCaptureEffectBitmap = photoData.getGlOriBitmap()
            mOriBitmap = photoData.getGlEffectBitmap()
        } else {
            // 没有可用的GL原图时，从拍照数据重新生成图片
            val bitmap = SelfieEffectUtils.loadEffectBitmap(
                photoData,
                photoData.getmImageMaxSize()
            )
            mOriBitmap = bitmap?.image
            mCaptureEffectBitmap = mOriBitmap
            bitmap?.recycle()
        }

        oriBitmapEvent.postValue(mCaptureEffectBitmap)

        return mOriBitmap
    }

    @WorkerThread
    private fun initMTFaceData(): FaceData? {
        // Face data stored at capture is reused; detection runs only when none was stored.
        if (photoData.getFaceData() != null) {
            mFaceData = photoData.getFaceData()
        } else {
            mFaceData = FaceDetector.getInstance().detectFaceData(mOriBitmap)
        }

        return mFaceData
    }

    private fun initBodyMask(): NativeBitmap? {
        // Body segmentation runs only when at least one face is present.
        if (mFaceData != null && mFaceData!!.faceCount!! > 0) {
            mBodyMaskBitmap = NativeBitmap.createBitmap(
                AiEngineSegmentUtils.detectBody(
                    mOriBitmap
                )
            )
        }
        // 如果没有人体mask图（没有检测到人脸，或者人像检测失败），就生成全蒙版mask图
        if (mBodyMaskBitmap == null) {
            // Fallback mask the size of the source, built around focus point 0.5, 0.5, so the
            // flare pass still gets a mask.
            mBodyMaskBitmap =
                NativeBitmap.createBitmap(mOriBitmap!!.width, mOriBitmap!!.height)
            ImageSegment.getMaskWithFocus(mBodyMaskBitmap, 0.5f, 0.5f)
        }
        return mBodyMaskBitmap
    }

    /**
     * Works on mOriBitmap in place when the setting is on, so later flare passes start from the
     * cleaned image. It returns that bitmap only to keep the null-check chain going.
     */
    private fun processRemoveBeverageAcne(): Bitmap? {
        if (CameraConfig2.isRemoveFlecksOn(AppContext.getContext())) {
            RecognizePipeline.removeFlecks(mOriBitmap, mFaceData)
        }
        return mOriBitmap
    }

    @WorkerThread
    private fun processFlareEffect(): Bitmap? {
        // Wraps mOriBitmap in a new NativeBitmap on every pass, so repeated passes do not stack on
        // earlier results.
        val nativeBitmap: NativeBitmap = NativeBitmap.createBitmap(
            mOriBitmap
        )
        // 光晕强度
        val flareAlpha: Float = mFlareEffect.flareAlpha * 0.00145f * 0.65f
        // 光晕模糊半径
        val radius: Int = (mFlareEffect.flareAlpha * 0.09f).roundToInt()
        // Alpha 100 gives strength 100 × 0.00145 × 0.65 = 0.09425 and radius round(9.0) = 9. Alpha
        // 5 gives radius round(0.45) = 0, which is raised to 1, so the radius passed in is never
        // zero.
        BlurProcessor.defocus(
            nativeBitmap,  // 原图
            mFaceData,  // 人脸信息
            mBodyMaskBitmap,  // bodymask图
            "style/defocus",
            "style/defocus",
            mFlareEffect.flareMode,  // 光晕样式
            flareAlpha,
            if (radius == 0) 1 else radius
        )

        // The watermark is drawn onto mResultBitmap itself, so the bitmap posted to the UI and
        // later handed to saveSelfie both carry it.
        mResultBitmap = nativeBitmap.image
        //添加水印
        WatermarkUtils.drawMovieWatermark(mResultBitmap)
        displayBitmapEvent.postValue(mResultBitmap)
        nativeBitmap.recycle()

        return mResultBitmap
    }

    /**
     * True when the save helper reports that the current FlareEffect differs from the parameters
     * it holds.
     */
    fun isNeedSave(): Boolean {
        return !mSaveHelper.isSameParams(mFlareEffect)
    }

    /**
     * For orientation 90 or 270, full screen needs the flag plus an angle of 45–135 or 225–315
     * degrees: angle 100 gives true, angle 20 gives false. Any other orientation returns the flag
     * alone.
     */
    fun shouldShowFull(angle: Float): Boolean {
        if (photoData.getScreenOrientation() == 90 ||
            photoData.getScreenOrientation() == 270
        ) {
            if (photoData.ismIsFullScreen()) {
                if (angle >= 45 && angle <= 135 || angle >= 225 && angle <= 315) {

                    return true
                }
            }
        } else {
            return photoData.ismIsFullScreen()
        }
        return false
    }


    /**
     * Background saving is refused for captures and for photos whose web entity calls for sharing.
     */
    private fun isCanSaveOnBg(): Boolean {
        return !photoData.ismCapture() && !WebEntity.needShare(photoData.getmWebEntity())
    }

    private fun doImageSaveStatistic() {
        AppsFlyerController.trackSaveCount(AppContext.getContext())
        AppsFlyerController.trackInstallWindow(AppContext.getContext())

        // Missing IDs fall back to "0", "00000" and "null"; light_id records the current flare
        // mode.
        val properties = HashMap<String, String>(4)
        properties["特效ID"] = ViewUtils2.valueOrDefault(
            photoData
                .getLookEffectBean()?.secondaryFilter?.getFilterStatisticId(), "0"
        )
        properties["Look素材ID"] = ViewUtils2.valueOrDefault(
            photoData
                .getLookMaterial()?.getStatisticId(), "00000"
        )
        properties["light_id"] = mFlareEffect.flareMode.toString()
        properties["滤镜分类"] = ViewUtils2.valueOrDefault(
            photoData
                .getLookEffectBean()?.secondaryFilter?.getFilterStatisticCategoryId(),
            "null"
        )
        AnalyticsAgent2.logEvent("movecheck_save", properties)
    }

    /**
     * 录屏界面的闪光配置参数
     */
    data class FlareEffect(
        var flareMode: Int, // 光晕样式参数: A=2, B=3, C=4
        var flareAlpha: Int // 光晕透明度、模糊参数
    )

    /**
     * Flare mode values, passed to BlurProcessor.defocus as its style argument; mode A is the
     * starting mode.
     */
    companion object {
        // 光晕样式参数: A=2, B=3, C=4, D=7
        const val FLARE_MODE_A = 2
        const val FLARE_MODE_B = 3
        const val FLARE_MODE_C = 4
        const val FLARE_MODE_D = 7

    }
}
