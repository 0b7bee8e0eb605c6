/*
 * Builds a camera effect chain for a camera builder and an AR camera builder, then routes slider,
 * filter, makeup and model-path changes to the individual render proxies. The constructor runs a
 * fixed sequence: animal and segment detectors, the render pipeline with the AR makeup proxy, the
 * beauty, dark-corner, filter, blur and soft-hair proxies with GIF and optional picture-in-picture
 * renderers, beauty defaults, and last the AI engine detector. Most proxies are lateinit fields,
 * so public methods rely on that sequence having finished. getRendererOrder builds the draw order
 * from the same proxies, and changeBeautyAlpha turns 0–100 slider values into mostly 0–1 proxy
 * levels.
 */
package com.telriren.twocamera.onefoto

import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper
import com.quarerio.cameraselfie.telriren.sweetcamera.util.SliderUtils
import com.elrovio.camera.BeautyConfigHelper
import com.elrovio.camera.DetectorListener
import com.elrovio.camera.aiengine.MTAiEngineDetectorManager
import com.elrovio.camera.mvp.base.MainCameraComponent
import com.elrovio.camera.datas.BeautyDefaultConfigVaule
import com.elrovio.camera.montage.PicInPicRenderer
import com.elrovio.camera.montage.PicInPicPreview as SmallSizePreviewHelper
import com.elrovio.camera.newrender.MTCameraRenderPipeline
import com.elrovio.camera.effect.MakeupRenderer
import com.elrovio.camera.effect.BeautyRenderProxy
import com.elrovio.camera.effect.BlurAlongRenderProxy as BlurRenderProxy
import com.elrovio.camera.effect.FilterRenderProxy as DarkCornerRenderProxy
import com.elrovio.camera.effect.FilterRendererProxy as FilterRenderProxy
import com.elrovio.camera.effect.RtEffectHelper
import com.elrovio.camera.effect.SoftHairRenderProxy
import com.elrovio.camera.render.MTGifRenderProxy
import com.elrovio.camera.support.BeautyConfigLoader
import com.elrovio.camera.support.FaceDetectConfig as FaceTrackerHelper
import com.elrovio.materialmanager.ImageSegmentExecutor
import com.elrovio.util.AppTools
import com.renvozo.core.MTRtEffectConfigJNI
import com.renvozo.library.application.BaseApplication
import com.renvozo.library.arcore.camera.MTArCoreCamera
import com.renvozo.library.camera.MTCamera
import com.renvozo.library.component.segmentdetector.SegmentDetector as MTSegmentDetector
import com.renvozo.library.renderarch.arch.consumer.RendererManager
import com.renvozo.library.renderarch.arch.customlifecycle.MTCustomLifecycleEglEngine
import com.renvozo.library.util.Debug.Debug
import com.renvozo.mt_animal_detection_manager.MTAnimalDetectionManager
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupWrapper
import com.zenralor.sweetphoto.bean.Filter
import app.beauty.prefs.ArMaterialConfig
import app.beauty.prefs.DefaultConfigPrefs
import com.renvozo.global.billing.util.AppContext
import java.io.FileNotFoundException

/**
 * The constructor parameters are used only during init; apart from lifecycleEglEngine, none of
 * them is kept as a field.
 */
class CameraEffectManager(
    cameraBuilder: MTCamera.Builder,
    arCameraBuilder: MTArCoreCamera.Builder,
    lifecycleEglEngine: MTCustomLifecycleEglEngine,
    extraComponent: MainCameraComponent
) {

    /**
     * 渲染管线：AR、美颜、滤镜等效果
     */
    private lateinit var cameraRenderNode: MTCameraRenderPipeline

    /**
     * 滤镜和暗角效果 Renderer.
     */
    private lateinit var filterRenderProxy: FilterRenderProxy
    /**
     * Created before filterRenderProxy, because the filter proxy receives this instance in its
     * constructor.
     */
    private lateinit var darkCornerRenderProxy: DarkCornerRenderProxy

    /**
     * AR 美妆效果 Renderer.
     */
    lateinit var arRenderProxy: MakeupRenderer

    /**
     * 基础美颜
     */
    lateinit var beautyRenderProxy: BeautyRenderProxy

    /**
     * 柔发效果 Renderer.
     */
    val softHairRenderProxy: SoftHairRenderProxy by lazy { SoftHairRenderProxy() }

    /**
     * 模糊效果
     */
    private lateinit var blurRenderProxy: BlurRenderProxy

    /**
     * Mtgif 渲染处理
     */
    lateinit var mtGifRenderProxy: MTGifRenderProxy

    /**
     * 画中画 渲染处理
     */
    var picInPicRenderer: PicInPicRenderer? = null

    /**
     * 动物检测
     */
    private lateinit var mtAnimalDetectionManager: MTAnimalDetectionManager

    /**
     * 小尺寸预览
     */
    private var mSmallSizePreviewHelper: SmallSizePreviewHelper? = null

    /**
     * AI 引擎检测管理
     */
    private lateinit var mAiEngineManger: MTAiEngineDetectorManager

    /**
     * 分割检测
     */
    private var mtSegmentDetector: MTSegmentDetector? = null

    /**
     * Assigned first in init, because initArComponent and initMTEffectRenders both read it to
     * build the pipeline and the GIF and picture-in-picture renderers.
     */
    private val lifecycleEglEngine: MTCustomLifecycleEglEngine


    /**
     * Order matters here. initArComponent creates cameraRenderNode, which initMTEffectRenders adds
     * proxies to. initBeautyEffectConfig reads the beautyRenderProxy created there. Moving any
     * step earlier would make it touch an unset lateinit and throw
     * UninitializedPropertyAccessException.
     */
    init {
        this.lifecycleEglEngine = lifecycleEglEngine
        initMTAnimalDetectionManager(cameraBuilder)
        // This can be null when a model file is missing, and the null is still handed to both
        // builders below.
        mtSegmentDetector = createSegmentDetector()
        cameraBuilder.a(mtSegmentDetector)
        arCameraBuilder.a(mtSegmentDetector)
        initArComponent(cameraBuilder, arCameraBuilder, extraComponent)
        initMTEffectRenders(cameraBuilder, arCameraBuilder)
        initBeautyEffectConfig()
        initAiEngineDetector(cameraBuilder, arCameraBuilder)
    }

    /**
     * Configures mode 0 and fills shader slots 0 and 1: a bundled asset path and the model path
     * from ImageSegmentExecutor. If either path raises FileNotFoundException, the error is logged
     * and null is returned, so later calls go through the nullable field.
     */
    private fun createSegmentDetector(): MTSegmentDetector? {
        return try {
            MTSegmentDetector(AppContext.getContext()).apply {
                setTargetMode(0)
                setShaderPath("segment/rhb2.0.6..16_1d13.manis", 0)
                setShaderPath(ImageSegmentExecutor.getRhModelPath(), 1)
            }
        } catch (e: FileNotFoundException) {
            Debug.error(e)
            null
        }
    }

    /**
     * Turns on caching and, when the AbTestHelper flag is set, beauty type 2. Loaded bright-eye,
     * black-eye and white-teeth defaults are applied only if the loader returns a config and the
     * stored preference is neither of the two opt-out strings.
     */
    private fun initBeautyEffectConfig() {
        beautyRenderProxy.isCacheEnabled = true
        if (AbTestHelper.isFeatureJ()) {
            beautyRenderProxy.setBeautyType(2, false)
        }

        //设置亮眼的默认值
        val defaultConfigUse = DefaultConfigPrefs.getConfigUse(BaseApplication.getApplication())
        val beautyDefaultConfigVaule = BeautyConfigLoader.load(
            BaseApplication.getApplication()
        )
        if (beautyDefaultConfigVaule != null &&
            "KEY_DEFAULT_CONFIG_UNUSE" != defaultConfigUse &&
            "DEFAULT_CONFIG_DISCARD" != defaultConfigUse
        ) {
            changeBrightEyeDefaultConfig(beautyDefaultConfigVaule)
        }
    }

    /**
     * Reading softHairRenderProxy here never creates it for the first time, because init already
     * touched the lazy value.
     */
    fun isSoftHairEnable(): Boolean {
        return softHairRenderProxy.isEnabled
    }

    fun setAnimalModel() {
        mtAnimalDetectionManager.c(ImageSegmentExecutor.getAnimalModelPath())
    }

    /**
     * Reloads only slot 1 of the segment detector. It does nothing when the detector failed to
     * build, and it logs instead of throwing if the file is missing.
     */
    fun setDyeModel() {
        try {
            mtSegmentDetector?.setShaderPath(ImageSegmentExecutor.getRhModelPath(), 1)
        } catch (e: FileNotFoundException) {
            Debug.error(e)
        }
    }

    /**
     * Skipped entirely until ImageSegmentExecutor reports the human model ready. Both setters
     * receive the same hand model directory.
     */
    fun setHumanModel() {
        if (ImageSegmentExecutor.isHumanReady()) {
            mAiEngineManger.setFRModelPath(ImageSegmentExecutor.getHandModelDir(), false)
            mAiEngineManger.setHandGestureModelPath(ImageSegmentExecutor.getHandModelDir(), false)
        }
    }


    fun setNecklaceModel() {
        mAiEngineManger?.setHandPoseModelPath(ImageSegmentExecutor.getMaterialDir(), false)
    }

    /**
     * Native effect config is initialised before any proxy is built. The beauty, dark-corner,
     * filter, blur and soft-hair proxies join cameraRenderNode in that order. The GIF proxy and
     * picture-in-picture renderer are passed to cameraBuilder.a instead, and only the non-AR
     * builder gets them.
     */
    private fun initMTEffectRenders(
        cameraBuilder: MTCamera.Builder,
        arCameraBuilder: MTArCoreCamera.Builder
    ) {

        MTRtEffectConfigJNI.ndkInit(AppContext.getContext())


        //配置美颜lib的日志等级
        if (AppTools.isLegacyMode()) {
            MTRtEffectConfigJNI.setLogLevel(MTRtEffectConfigJNI.MTRtEffectLogLevel.MTRTEFFECT_LOG_LEVEL_DEBUG)
        } else {
            MTRtEffectConfigJNI.setLogLevel(MTRtEffectConfigJNI.MTRtEffectLogLevel.MTRTEFFECT_LOG_LEVEL_INFO)
        }

        //美颜
        beautyRenderProxy = BeautyRenderProxy().apply {
            useOriginalAlpha = true
        }
        cameraRenderNode.addRenderProxy(beautyRenderProxy)

        //暗角效果渲染处理
        darkCornerRenderProxy = DarkCornerRenderProxy()
        cameraRenderNode.addRenderProxy(darkCornerRenderProxy)

        //滤镜效果渲染处理
        filterRenderProxy = FilterRenderProxy(darkCornerRenderProxy)
        cameraRenderNode.addRenderProxy(filterRenderProxy)

        //模糊效果渲染处理
        blurRenderProxy = BlurRenderProxy()
        cameraRenderNode.addRenderProxy(blurRenderProxy)
        //柔发
        cameraRenderNode.addRenderProxy(softHairRenderProxy)

        // MTGif 贴纸渲染处理
        mtGifRenderProxy = MTGifRenderProxy.Builder(AppContext.getContext(), lifecycleEglEngine)
            .setEnabled(true)
            .build()
        cameraBuilder.a(mtGifRenderProxy)

        //是否开启画中画 预览功能
        if (ArMaterialConfig.isArTipAllowed() && mSmallSizePreviewHelper == null) {
            //画中画 渲染处理
            picInPicRenderer = PicInPicRenderer(AppContext.getContext(), lifecycleEglEngine, false)
            cameraBuilder.a(picInPicRenderer)
        }
    }

    fun setFrameAvailable(available: Boolean) {
        cameraRenderNode.setFrameAvailable(available)
    }

    fun setHeadScaleAlpha(alpha: Float) {
        arRenderProxy.lightModule.setIntensity(alpha)
    }

    fun setArMakeupLevel(value: Float) {
        arRenderProxy.stickerModule.setDefaultLevel(value)
    }

    /**
     * Creates cameraRenderNode and makes the AR makeup proxy its first proxy. The same pipeline
     * instance is then passed to both builders, so proxies added later in initMTEffectRenders
     * reach both cameras through it.
     */
    private fun initArComponent(
        cameraBuilder: MTCamera.Builder,
        arCameraBuilder: MTArCoreCamera.Builder,
        extraComponent: MainCameraComponent
    ) {
        //render
        cameraRenderNode = MTCameraRenderPipeline(lifecycleEglEngine)

        //ar 渲染处理
        arRenderProxy = MakeupRenderer(false)
        arRenderProxy.setupPipeline(cameraBuilder, arCameraBuilder, extraComponent)
        cameraRenderNode.addRenderProxy(arRenderProxy)

        cameraBuilder.a(cameraRenderNode)
        arCameraBuilder.a(cameraRenderNode)
    }


    fun setOnArDetectListener(detectorListener: DetectorListener) {
        arRenderProxy.setListener(detectorListener)
    }


    private fun initMTAnimalDetectionManager(cameraBuilder: MTCamera.Builder) {
        mtAnimalDetectionManager = MTAnimalDetectionManager.Builder().build()
        cameraBuilder.a(mtAnimalDetectionManager)
    }


    /**
     * 切换相机后是否重新加载特效
     */
    fun setReloadEffectAfterCameraSwitch(shouldReload: Boolean) {
        // The flag is forwarded unchanged to setFrontCamera on the AR proxy.
        arRenderProxy.setFrontCamera(shouldReload)
    }

    /**
     * Returns a new list each call, and beauty is inserted at index 0 last, so it always draws
     * first. With true the order is beauty, soft hair, blur, dark corner, filter, optional
     * picture-in-picture, AR, GIF. With false it is beauty, optional picture-in-picture, soft
     * hair, AR, GIF, blur, dark corner, filter.
     */
    fun getRendererOrder(needFilterBeforeAR: Boolean): List<RendererManager.Renderer> {
        val drawCallbacks: MutableList<RendererManager.Renderer> = ArrayList()
        if (needFilterBeforeAR) {
            drawCallbacks.add(softHairRenderProxy.renderCallback)
            drawCallbacks.add(blurRenderProxy.renderCallback)
            drawCallbacks.add(darkCornerRenderProxy.renderCallback)
            drawCallbacks.add(filterRenderProxy.renderCallback)
            if (picInPicRenderer != null) {
                drawCallbacks.add(picInPicRenderer!!.hook)
            }
            drawCallbacks.add(arRenderProxy.renderCallback)
            drawCallbacks.add(mtGifRenderProxy.hook)

            //美颜效果
            drawCallbacks.add(0, beautyRenderProxy.renderCallback)
        } else {
            if (picInPicRenderer != null) {
                drawCallbacks.add(picInPicRenderer!!.hook)
            }
            drawCallbacks.add(softHairRenderProxy.renderCallback)
            drawCallbacks.add(arRenderProxy.renderCallback)
            drawCallbacks.add(mtGifRenderProxy.hook)

            drawCallbacks.add(blurRenderProxy.renderCallback)
            drawCallbacks.add(darkCornerRenderProxy.renderCallback)
            drawCallbacks.add(filterRenderProxy.renderCallback)

            //美颜效果
            drawCallbacks.add(0, beautyRenderProxy.renderCallback)
        }
        return drawCallbacks
    }


    /**
     * 设置美颜配置模式
     */
    fun setEffectConfig(@RtEffectHelper.ConfigMode effectConfig: Int) {
        beautyRenderProxy.setBeautyType(effectConfig, false)
    }

    /**
     * 设置滤镜效果
     */
    fun setFilter(filter: Filter?) {
        // A null filter still calls the proxy, with alpha 100. A non-null filter uses its own
        // userAlpha.
        if (filter != null) {
            filterRenderProxy.setFilterWithAlpha(filter, filter.userAlpha)
        } else {
            filterRenderProxy.setFilterWithAlpha(null, 100)
        }
    }

    /**
     * 设置滤镜透明度
     */
    fun setFilterAlpha(filter: Filter?, alpha: Int) {
        // A null filter ignores the alpha. needNewMode equal to 1 selects applyFilterAlpha, and
        // any other value selects setFilterAlpha.
        filter?.let {
            if (filter.needNewMode == 1) {
                filterRenderProxy.applyFilterAlpha(alpha)
            } else {
                filterRenderProxy.setFilterAlpha(alpha)
            }
        }

    }

    /**
     * 设置AR 美妆等级
     */
    fun setArBeautyLevel(type: Int, value: Float) {
        arRenderProxy.stickerModule.setKeyedLevel(type, value)
    }

    /**
     * 设置AR 脸型level
     *
     * @param mkingType
     * @param alpha 0 - 100
     */
    fun changeBeautyAlpha(@BeautyConfigHelper.BeautyTypeIndex mkingType: Int, alpha: Int) {


        // Types 10 and 11 are inverted, so alpha 30 becomes slider 70. Cases 0, 2, 4, 8, 12 and 13
        // return early. The other cases fall to the end of the method, which has the same effect.
        if (SliderUtils.isUnsupported(mkingType)) return

        // 10、11 反向处理
        val slider = if (mkingType == 10 || mkingType == 11) 100 - alpha else alpha

        when (mkingType) {
            0 -> {
                // The slim curve is applied before the value reaches face-lift index 0; slider 90
                // gives 0.9, which maps to 0.85.
                mappingFaceliftSlimSlider(slider / 100f).let { faceSlim ->
                    arRenderProxy.effectModule.setFaceLiftLevel(0, faceSlim)
                }
                return
            }
            2 -> {
                mappingFaceliftEyeSlider(slider / 100F).let { eye ->
                    arRenderProxy.effectModule.setFaceLiftLevel(2, eye)
                }
                return
            }
            4 -> {
                beautyRenderProxy.setReady(true)
                beautyRenderProxy.setBlurLevel(slider / 100F)
                beautyRenderProxy.setShadowSmoothLevel(slider / 100F)
                return
            }
            8 -> {
                // Receives the raw alpha, not slider. This only matters for types 10 and 11, so
                // here the two are equal.
                softHairRenderProxy.setHairLevel(alpha)
                return
            }

            12 -> {
                beautyRenderProxy.setReady(true)
                // Unlike the other beauty setters, this one takes the integer slider without
                // dividing by 100.
                beautyRenderProxy.setFaceColorLevel(slider)
                return
            }

            13 -> {
                arRenderProxy.lightModule.setIntensity(slider / 100F)
                return
            }
            // One slider drives three face-lift indexes. Slider 90 gives slim 0.85, eye 0.233 +
            // 0.667 × 0.9 ≈ 0.833, and index 3 gets 0.9 unmapped.
            14 -> {
                var beautyLevel = slider / 100F
                arRenderProxy.effectModule.apply {
                    setFaceLiftLevel(0, mappingFaceliftSlimSlider(beautyLevel))
                    setFaceLiftLevel(2, mappingFaceliftEyeSlider(beautyLevel))
                    setFaceLiftLevel(3, beautyLevel)
                }
            }
            15 -> {
                // Acne cleaning turns on only at exactly 100; any lower value, such as 99, turns
                // it off.
                beautyRenderProxy.acneCleanEnabled = (slider == 100)
            }

            16 -> {
                beautyRenderProxy.setLaughLineLevel(slider / 100F)
            }

            // A single slider sets both pouch removal and tear trough to the same level.
            17 -> {
                beautyRenderProxy.setRemovePouchLevel(slider / 100F)
                beautyRenderProxy.setTearTroughLevel(slider / 100F)
            }
            18 -> {
                beautyRenderProxy.setBrightEyeLevel(slider / 100F)
            }
            19 -> {
                beautyRenderProxy.setWhiteTeethLevel(slider / 100F)
            }

            else -> {
                // Any other type becomes a face-lift index directly; type 10 with alpha 30 sets
                // index 10 to 0.7.
                arRenderProxy.effectModule.setFaceLiftLevel(mkingType, slider / 100F)
            }

        }

    }

    /**
     * 改变妆容的透明度
     *
     * @param makeupEntity
     */
    fun changeMakeUpAlpha(makeupEntity: MakeupWrapper) {
        // The wrapper's subType is used as a 0–100 alpha, so 60 becomes 0.6 for that category.
        arRenderProxy.stickerModule.setMakeupAlpha(makeupEntity.getCategory(), makeupEntity.subType / 100F)
    }

    /**
     * Always targets makeup category 2, scaling alpha 0–100 to 0–1.
     */
    fun changeLookMakeupAlpha(alpha: Int) {
        arRenderProxy.stickerModule.setMakeupAlpha(2, alpha / 100F)
    }
    /**
     * 映射眼睛的 slider
     * @param inputValue y = x, if x <= 0.7
     * y = 0.233 + 0.667x, if x > 0.7
     */
    fun mappingFaceliftEyeSlider(inputValue: Float): Float {
        // The two pieces meet at 0.7 (0.233 + 0.4669 ≈ 0.7). Above that, input 1.0 gives 0.9, so
        // the top end is compressed.
        return if (inputValue <= 0.7f) inputValue else 0.233f + 0.667f * inputValue
    }

    /**
     * @param inputValue 美型的时候，脸型的slider 映射到realValue
     * y = x, if x <= 0.8
     * y = 0.4 + 0.5x, if x > 0.8
     * x = 1.0 is y = 0.9
     */
    fun mappingFaceliftSlimSlider(inputValue: Float): Float {
        // Continuous at 0.8, since 0.4 + 0.5 × 0.8 = 0.8. Input 0.9 gives 0.85.
        return if (inputValue <= 0.8f) inputValue else 0.4f + 0.5f * inputValue
    }

    /**
     * Runs last in init, so setHumanModel and setNecklaceModel work only after construction. The
     * detector takes its params from the shared FaceTrackerHelper instance, and the face limit of
     * 5 is set on that same shared instance.
     */
    private fun initAiEngineDetector(
        cameraBuilder: MTCamera.Builder,
        arCameraBuilder: MTArCoreCamera.Builder
    ) {
        // ar 的检测管理对象
        mAiEngineManger = MTAiEngineDetectorManager()
        mAiEngineManger.bpaiEngine = FaceTrackerHelper.getInstance().params
        FaceTrackerHelper.getInstance().setFaceLimit(5)
        cameraBuilder.a(mAiEngineManger)
        arCameraBuilder.a(mAiEngineManger)
    }

    /**
     * 设置黑眼圈、亮眼、白牙的默认值
     */
    fun changeBrightEyeDefaultConfig(beautyDefaultConfigVaule: BeautyDefaultConfigVaule?) {
        // Uses the same beauty setters as slider types 17, 18 and 19 in changeBeautyAlpha.
        if (beautyDefaultConfigVaule == null) return
        val beautyConfig = beautyDefaultConfigVaule.beauty
        beautyRenderProxy.setRemovePouchLevel(beautyConfig.removeBlackEye)
        beautyRenderProxy.setBrightEyeLevel(beautyConfig.lightenEye)
        beautyRenderProxy.setWhiteTeethLevel(beautyConfig.whitenTeeth)
    }


    /**
     * 设置柔发程度
     */

    fun setSoftHairBlurAlpha(alpha: Int) {
        // Same call as slider type 8 in changeBeautyAlpha, using the raw integer level.
        softHairRenderProxy.setHairLevel(alpha)
    }

}
