package com.telriren.easyfoto.function

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ImageStudioActivityBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.fragment.BaseFragment
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil
import com.elrovio.util.MainThreadHelper
import com.renvozo.core.util.CacheUtil
import com.elrovio.widget.ProView
import com.telriren.easyfoto.DimenConfig
import com.telriren.easyfoto.ImageStudioViewModel
import com.telriren.easyfoto.component.ComponentOwner
import com.telriren.easyfoto.component.StudioProViewModel
import com.telriren.easyfoto.effect.EffectResult
import com.telriren.easyfoto.layer.BaseLayer
import com.telriren.easyfoto.layer.ComponentLayer
import com.telriren.easyfoto.processor.BaseEffectProcessor
import com.telriren.easyfoto.sub.SubModuleEnum
import com.telriren.fotoeditor.utils.opengl.FBOEntity
import com.telsatec.fotosweet.sweetselfieplus.xfoto.DeepLinkEntity
import java.io.File
import java.util.LinkedList

/**
 * 图片编辑页每个子功能（面板）的基类。
 * 生命周期：进入动画 → 渲染线程上 onInitComplete（子类创建处理器）→ 主线程 onGlResourceInit；
 * 确认时 confirmEffect 把效果入栈并退出，取消时 onClickExit 直接退出；退出时在渲染线程上 onGlResourceRelease。
 *
 * @param renderEffect 子功能是否渲染到图片上（贴纸只在 layer 上绘制，不渲染）
 */
abstract class BaseSubFragment<T : EffectResult>(val renderEffect: Boolean = true) : BaseFragment(), ComponentOwner {

    override lateinit var storeOwner: ViewModelStoreOwner
    override lateinit var lifeOwner: LifecycleOwner

    abstract var effectResult: T

    /** 面板高度 */
    open var panelHeight: Float = DimenConfig.size152.toFloat()

    lateinit var studioViewModel: ImageStudioViewModel

    /** 付费状态与开通入口 */
    val proViewModel: StudioProViewModel
        get() = studioViewModel.proViewModel
    lateinit var studioBinding: ImageStudioActivityBinding
    lateinit var subModuleEnum: SubModuleEnum

    /** 打开子功能时带入的参数 */
    var extras: Bundle? = null

    /** 深度链接打开子功能时的参数 */
    val deepLinkEntity: DeepLinkEntity?
        get() = extras?.get("EXTRA_DEEP_LINK") as DeepLinkEntity?

    /** 强制手动模式（深度链接指定） */
    var isForceManualMode = false

    /** 进入/退出是否播放面板动画 */
    var needAnimation = true

    private val layers = LinkedList<BaseLayer>()
    private val processors = LinkedList<BaseEffectProcessor>()
    private var isExiting = false

    /** 由系统重建（有保存的状态）而非新进入 */
    private var restored = false

    fun isRestored(): Boolean = restored

    init {
        storeOwner = this
        lifeOwner = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The activity's view model is read before the subclass builds its views and layers.
        studioViewModel = ViewModelProvider(requireActivity()).get(ImageStudioViewModel::class.java)
        restored = savedInstanceState != null
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind(this as androidx.fragment.app.Fragment)
        if (!renderEffect || !studioViewModel.isImageReady()) {
            onGlResourceInit()
            effectReady = true
            onInitComplete()
            return
        }
        runOnGlThread {
            onGlResourceInit()
            effectReady = true
            MainThreadHelper.runOnMain {
                if (isAdded) {
                    onInitComplete()
                }
            }
        }
    }

    /**
     * 主线程：处理器创建完毕，子类在此绑定界面、观察数据。
     */
    open fun onInitComplete() {}

    /**
     * 渲染线程：图片与渲染器已就绪，子类在此创建处理器、读取纹理。
     */
    open fun onGlResourceInit() {}

    /**
     * 渲染线程：退出时释放处理器。
     */
    open fun onGlResourceRelease() {
        for (processor in processors) {
            processor.releaseGlResource()
        }
        processors.clear()
        studioViewModel.studioRenderer.releaseProxyFBO()
    }

    /** 加入 layer 到画布，退出时移除 */
    fun addLayer(layer: BaseLayer) {
        // A layer with view models takes this tool as their owner.
        (layer as? ComponentLayer)?.bindFragment(this)
        layers.add(layer)
        studioBinding.layersContainer.addLayer(layer)
    }

    fun removeLayer(layer: BaseLayer) {
        layers.remove(layer)
        studioBinding.layersContainer.removeLayer(layer)
    }

    /**
     * 加入处理器：输入为上次确认的效果图，输出为预览图。GL 部分在渲染线程上执行。
     */
    fun addProcessor(processor: BaseEffectProcessor) {
        val renderer = studioViewModel.studioRenderer
        processors.add(processor)
        val init = {
            processor.attach(renderer, studioViewModel.detectData)
            processor.onGlResourceInit()
            renderer.addSubProcess(processor)
        }
        if (renderer.eglProvider.eglThread.isGlThread) {
            init()
        } else {
            renderer.eglProvider.post { init() }
        }
    }

    /** 上次确认的效果图 */
    fun getOriginalFbo(): FBOEntity? = studioViewModel.studioRenderer.lastConfirmEffectFBOEntity

    /**
     * 在渲染线程上执行，执行后（needRender）刷新屏幕；已在渲染线程上（inGlThread）时直接执行。
     */
    fun runOnGlThread(action: () -> Unit) {
        runOnGlThread(action, true)
    }

    fun runOnGlThread(action: () -> Unit, needRender: Boolean, inGlThread: Boolean = false) {
        val task = {
            action()
            if (needRender) {
                studioViewModel.requestRender()
            }
        }
        if (inGlThread) {
            task()
        } else {
            studioViewModel.studioRenderer.eglProvider.post { task() }
        }
    }

    fun requestRender() {
        studioViewModel.requestRender()
    }

    /** 处理器已建好（onGlResourceInit 已返回），可以应用效果 */
    private var effectReady = false

    fun isEffectReady(): Boolean = effectReady

    /** 点击付费横幅：为当前效果开通 */
    open fun onProClick() {
        proViewModel.toPro(requireActivity(), effectResult)
    }

    fun showProView(mode: ProView.Mode) {
        studioViewModel.proMode.value = mode
    }

    // ---------------------------------------------------------------- 进入与退出

    /** 加入页面后播放进入动画 */
    fun enter() {
        beforeAnimateIn()
        if (!needAnimation) {
            afterAnimateIn()
            studioViewModel.setAnimateInFinished(true)
            return
        }
        animateIn(view) {
            afterAnimateIn()
            studioViewModel.setAnimateInFinished(true)
        }
    }

    open fun animateIn(animationView: View?, action: () -> Unit) {
        if (animationView == null) {
            action()
            return
        }
        animationView.translationY = panelHeight
        animationView.animate().translationY(0f).setDuration(ANIMATION_DURATION)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    action()
                }
            }).start()
    }

    open fun animateOut(animationView: View?, action: () -> Unit) {
        if (animationView == null || !needAnimation) {
            action()
            return
        }
        animationView.animate().translationY(panelHeight).setDuration(ANIMATION_DURATION)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    action()
                }
            }).start()
    }

    open fun beforeAnimateIn() {}

    open fun afterAnimateIn() {}

    open fun beforeAnimateOut() {}

    /** 确认按钮 */
    open fun onClickConfirm() {
        confirmEffect(effectResult)
    }

    /** 取消按钮 / 返回键 */
    open fun onClickExit() {
        exit(true)
    }

    /**
     * 确认效果：入栈（可撤销）后退出子功能。
     */
    open fun confirmEffect(result: EffectResult, bitmap: Bitmap? = null, inWorkThread: Boolean = false) {
        if (bitmap != null) {
            result.imageWeakReference = java.lang.ref.WeakReference(bitmap)
            // 结果图写入缓存：弱引用被回收后 generateBitmap 从缓存读回
            result.imageCachePath = PathUtil.getStudioCacheDir(requireContext(), "effect_result") + File.separator + PathUtil.createBaseFileName()
            CacheUtil.androidBitmap2Cache(bitmap, result.imageCachePath)
        }
        if (result.hasEffect()) {
            result.consumeFreeUseTimes()
            studioViewModel.pushEffect(result)
        }
        if (inWorkThread) {
            MainThreadHelper.runOnMain { exit(false) }
        } else {
            exit(false)
        }
    }

    /**
     * 退出子功能：播放退出动画，释放 layer 与处理器，移除页面。
     */
    open fun exit(isCancel: Boolean) {
        if (isExiting || !isAdded) {
            return
        }
        isExiting = true
        beforeAnimateOut()
        animateOut(view) {
            for (layer in ArrayList(layers)) {
                removeLayer(layer)
            }
            if (renderEffect && studioViewModel.isImageReady()) {
                runOnGlThread { onGlResourceRelease() }
            }
            studioViewModel.requestRender()
            studioViewModel.exitSubFunction()
            val activity = activity as FragmentActivity? ?: return@animateOut
            if (!activity.supportFragmentManager.isDestroyed) {
                activity.supportFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            }
        }
    }

    companion object {
        const val ANIMATION_DURATION = 200L
    }
}
