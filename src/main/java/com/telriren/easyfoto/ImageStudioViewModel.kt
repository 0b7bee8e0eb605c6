package com.telriren.easyfoto

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.FragmentActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.deeplink.EditUriHelper
import com.quarerio.cameraselfie.telriren.sweetcamera.face.FaceDetector
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil
import app.beauty.prefs.SubscribePrefs
import com.elrovio.beautyfilter.NoStickLiveData
import com.elrovio.camera.newrender.recognize.FaceDetectResult
import com.elrovio.util.BitmapSaver
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.TaskExecutor
import com.elrovio.util.thread.AbstractNamedRunnable
import com.elrovio.widget.ProView
import com.elrovio.widget.XSeekBar
import com.telriren.easyfoto.sticker.PosterChain
import com.telriren.easyfoto.component.StudioProViewModel
import com.telriren.easyfoto.effect.EffectResult
import com.telriren.easyfoto.effect.WorkStack
import com.telriren.easyfoto.effect.WorkState
import com.telriren.easyfoto.function.BaseSubFragment
import com.telriren.easyfoto.sub.BaseSubTabFragment
import com.telriren.easyfoto.sub.EditSubTabFragment
import com.telriren.easyfoto.sub.SubModuleEnum
import com.telriren.easyfoto.sub.SubTabEnum
import com.telsatec.fotosweet.sweetselfieplus.xfoto.DeepLinkEntity
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity
import java.io.File
import java.io.FileOutputStream

/**
 * 图片编辑页的数据中心：原图与人脸数据、渲染器、效果堆栈（撤销/重做）以及页面事件。
 * Shared by the studio activity, its tab fragments, its sub-function fragments and its layers.
 */
class ImageStudioViewModel(application: Application) : OwnerViewModel(application), LifecycleObserver {

    /** 编辑中的图片 */
    lateinit var imageData: FrameData

    /** 人脸检测结果 */
    lateinit var detectData: RecognizeResults

    /** 图片显示与特效渲染 */
    lateinit var studioRenderer: EffectRenderer

    /** 付费状态与开通入口 */
    val proViewModel = StudioProViewModel(application)

    val workState = WorkState()
    val workStack = WorkStack(workState)

    var imagePath: String? = null
    var from = 0
    var webEntity: WebEntity? = null
    var oneThingReselect = false

    /** 多人脸时选中的人脸 */
    var selectFaceIndex = 0
        set(value) {
            field = value
            selectFaceEvent.value = value
        }
    val selectFaceEvent = NoStickLiveData<Int>()

    /** 画布尺寸 (宽, 高) */
    val canvasSizeEvent = MutableLiveData<Pair<Int, Int>>()
    val subTabEvent = MutableLiveData<SubTabEnum>()
    /** 打开子功能 (null 为退出子功能) */
    val subModuleEvent = MutableLiveData<Pair<SubModuleEnum, Bundle?>?>()
    /** 等待框 */
    val loadingState = MutableLiveData<Boolean>()
    val stickerChainEvent = MutableLiveData<PosterChain>()
    /** 保存完成，值为保存路径 */
    val saveEvent = MutableLiveData<String>()
    val titleEvent = MutableLiveData<String>()
    val scaleTipEvent = MutableLiveData<Boolean>()
    /** 滤镜页退出 */
    val exitEvent = NoStickLiveData<Boolean>()
    /** 图片无法读取 */
    val imageBadEvent = MutableLiveData<Boolean>()
    val oneThingEvent = MutableLiveData<Boolean>()
    val isProUnlocked = MutableLiveData<Boolean>()
    val proMode = MutableLiveData<ProView.Mode>()
    val proBannerTips = MutableLiveData<List<String>>()
    val showProTipEvent = MutableLiveData<Boolean>()
    val sliderProgress = NoStickLiveData<Int>()
    val decoratesEvent = MutableLiveData<List<DecorateOverlay>?>()
    val hasPaidEffect = MutableLiveData<Boolean>(false)
    /** 自动/手动切换：切回自动且没有新的手动修改时为 false */
    val autoSwitchEvent = MutableLiveData<Boolean>()
    /** 柔焦的蒙版提示本次编辑是否已播放过 */
    private var maskTipsShown = false
    private val needCacheImage = MutableLiveData<Boolean>(false)

    /** 当前打开的子功能 */
    var currentSubFragment: BaseSubFragment<*>? = null
    var currentSubTab: SubTabEnum? = null
    var currentUnCuringModule: SubModuleEnum? = null
    private var editSubViewModel: EditSubTabFragment.EditSubTabViewModel? = null
    private var animateInFinished = true
    private var touchEnabled = true

    /**
     * Reads the picture the activity was started with and detects its faces off the main thread.
     * The canvas size is posted once the picture is ready; a picture that cannot be read posts
     * imageBadEvent.
     */
    fun init(activity: Activity, renderer: EffectRenderer) {
        studioRenderer = renderer
        editSubViewModel = ViewModelProvider(activity as FragmentActivity).get(EditSubTabFragment.EditSubTabViewModel::class.java)
        val intent = activity.intent
        imagePath = intent.getStringExtra("extra_path")
        from = intent.getIntExtra("EXTRA_FROM", 0)
        webEntity = intent.getSerializableExtra("KEY_WEB_ENTITY") as? WebEntity
        oneThingReselect = intent.getBooleanExtra("EXTRA_OTITE_RESELECT", false)
        isProUnlocked.value = SubscribePrefs.isSubscribed()
        proViewModel.onThingInTheEndEvent.value = oneThingReselect
        subTabEvent.value = SubTabEnum.Edit
        loadingState.value = true
        touchEnabled = false
        TaskExecutor.submitFast(object : AbstractNamedRunnable("StudioLoadImage") {
            override fun execute() {
                val bitmap = decodeImage(imagePath)
                if (bitmap == null) {
                    loadingState.postValue(false)
                    imageBadEvent.postValue(true)
                    return
                }
                val faceResult = FaceDetectResult()
                FaceDetector.getInstance().detectFaceData(bitmap)?.let {
                    faceResult.setFaceData(it)
                    faceResult.splitFaces()
                }
                imageData = FrameData(bitmap)
                detectData = RecognizeResults(bitmap, faceResult)
                studioRenderer.eglProvider.post {
                    studioRenderer.initImage(imageData, detectData)
                    studioRenderer.eglProvider.start()
                }
                touchEnabled = true
                loadingState.postValue(false)
                canvasSizeEvent.postValue(Pair(bitmap.width, bitmap.height))
                openDeepLinkModule()
            }
        })
    }

    /** 深度链接指定的子功能：切到它所在的 tab，再带着链接打开它 */
    private fun openDeepLinkModule() {
        val deepLink = DeepLinkEntity(webEntity?.uriString ?: return)
        var moduleId = deepLink.getParameterInt("subModule")
        if (moduleId == -1) {
            // p_edit 链接以路径末段的 key 指定子功能
            moduleId = EditUriHelper.getSubModuleIdByKey(deepLink.lastPathSegment())
        }
        val module = SubModuleEnum.values().firstOrNull { it.id == moduleId } ?: return
        SubTabEnum.findTabByModule(module)?.let { subTabEvent.postValue(it) }
        editSubViewModel?.selectByModule(module)
        subModuleEvent.postValue(Pair(module, Bundle().apply { putSerializable("EXTRA_DEEP_LINK", deepLink) }))
    }

    private fun decodeImage(path: String?): Bitmap? {
        if (path == null || !File(path).exists()) {
            return null
        }
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        // 长边不超过 MAX_IMAGE_SIDE
        var sample = 1
        while (maxOf(options.outWidth, options.outHeight) / sample > MAX_IMAGE_SIDE) {
            sample *= 2
        }
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }

    fun isImageReady() = this::imageData.isInitialized

    /** 是否检测到人脸 */
    fun hasFace(): Boolean = this::detectData.isInitialized && detectData.faceData.faceCount > 0

    /** 柔焦的蒙版提示只在本次编辑第一次进入时播放 */
    fun isShowMaskTips(): Boolean {
        if (maskTipsShown) return false
        maskTipsShown = true
        return true
    }

    /** 是否有未保存的编辑 */
    fun hasEffect(): Boolean = !workStack.isUndoStackEmpty()

    fun isTouchEnabled() = touchEnabled

    fun isAnimateInFinished() = animateInFinished

    fun setAnimateInFinished(finished: Boolean) {
        animateInFinished = finished
    }

    fun requestRender() {
        if (this::studioRenderer.isInitialized) {
            studioRenderer.eglProvider.start()
        }
    }

    /**
     * 强度条进度：拖动中 (isTracking) 只实时预览，松手后作为一步编辑。
     */
    fun onSliderProgress(progress: Int, isTracking: Boolean) {
        sliderProgress.value = progress
        // 修图页的调节效果：拖动中实时渲染，松手后入栈
        val effect = editSubViewModel?.getSelectedEffect()
        if (effect != null && isImageReady()) {
            editSubViewModel?.setEffectIntensity(progress / 100f)
            studioRenderer.eglProvider.post { studioRenderer.generateUnCuringRenderProxy(effect) }
            if (!isTracking) {
                pushEffect(effect)
            }
        }
        requestRender()
    }

    fun onSelectUnCuringEffect(seekBar: XSeekBar, subModule: SubModuleEnum?) {
        currentUnCuringModule = subModule
    }

    /** 点击顶部栏：子功能打开时不响应；可换图时回到相册重选 */
    fun onClickToolbar(activity: Activity, fragment: BaseSubFragment<*>?) {
        if (fragment == null && oneThingReselect) {
            activity.finish()
        }
    }

    fun onSubTabSelected(fragment: BaseSubTabFragment, tab: SubTabEnum) {
        currentSubTab = tab
        titleEvent.value = null
    }

    fun onSubFunctionSelected(fragment: BaseSubFragment<*>, module: SubModuleEnum) {
        currentSubFragment = fragment
        animateInFinished = false
        proViewModel.subEffectResult = fragment.effectResult
        titleEvent.value = module.moduleName
    }

    /** 子功能退出 */
    fun exitSubFunction() {
        currentSubFragment = null
        proViewModel.subEffectResult = null
        titleEvent.value = null
        subModuleEvent.value = null
    }

    /**
     * 一步编辑入栈：之后可撤销/重做。
     */
    fun pushEffect(effectResult: EffectResult) {
        workStack.pushWorkStep(effectResult)
        onStackChanged()
    }

    private fun onStackChanged() {
        editSubViewModel?.applyWorkState(workState)
        val paid = workState.imageEffects.any { !it.canFreeUse() } || workState.stickers?.decorateObjects?.any { it.isLocked() } == true
        hasPaidEffect.postValue(paid)
        needCacheImage.postValue(!workStack.isUndoStackEmpty())
        requestRender()
    }

    fun needCacheImage(): LiveData<Boolean> = needCacheImage

    /** 当前结果图：最后一步编辑生成的图，没有编辑时为原图 */
    fun currentBitmap(): Bitmap? {
        for (result in workState.imageEffects.reversed()) {
            result.generateBitmap()?.let { return it }
        }
        return if (isImageReady()) imageData.image else null
    }

    /** 缓存当前结果图 (付费开通页展示用) */
    fun cacheImage(action: (String?) -> Unit) {
        TaskExecutor.submitFast(object : AbstractNamedRunnable("StudioCacheImage") {
            override fun execute() {
                val dir = getApplication<Application>().cacheDir
                val path = writeBitmap(currentBitmap(), File(dir, "studio_cache.jpg"))
                MainThreadHelper.runOnMain { action(path) }
            }
        })
    }

    /** 保存结果图，完成后发出 saveEvent */
    fun saveImage() {
        loadingState.value = true
        TaskExecutor.submitFast(object : AbstractNamedRunnable("StudioSaveImage") {
            override fun execute() {
                val savePath = PathUtil.createSaveImagePath()
                val path = if (BitmapSaver.saveJpegRecorded(currentBitmap(), 0, savePath)) savePath else null
                loadingState.postValue(false)
                if (path != null) {
                    saveEvent.postValue(path)
                }
            }
        })
    }

    private fun writeBitmap(bitmap: Bitmap?, file: File): String? {
        if (bitmap == null) return null
        file.parentFile?.mkdirs()
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    /** 回到前台时重新读取付费状态 */
    fun refreshProState() {
        isProUnlocked.value = SubscribePrefs.isSubscribed()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        if (this::studioRenderer.isInitialized) {
            studioRenderer.eglProvider.post { studioRenderer.releaseAllRender() }
        }
        if (this::detectData.isInitialized) {
            studioRenderer.eglProvider.post { detectData.release() }
        }
    }

    companion object {
        const val MAX_IMAGE_SIDE = 2048
    }
}
