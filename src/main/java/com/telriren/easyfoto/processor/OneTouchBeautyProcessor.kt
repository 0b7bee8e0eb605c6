/*
 * Drives a one-touch face beauty effect built from two render proxies, a real-time effect proxy
 * and an AR makeup renderer. GL resource init builds both, keeps them in one shared list and
 * prepares them. render passes that list, with the source and destination framebuffers, to
 * requestRenderWith, and release releases each one. Setting effectAlpha maps one strength onto
 * every beauty parameter through getParams, flushes them into the real-time renderer and gives the
 * raw strength to the AR sticker module.
 */
package com.telriren.easyfoto.processor

import com.elrovio.camera.effect.MakeupRenderer as ArRenderProxy
import com.elrovio.camera.effect.RecognizeProcessor as BaseRenderProxy
import com.elrovio.camera.ar.tracking.MakeupEffect
import com.elrovio.camera.param.MakeupParam
import com.elrovio.util.ArParamUtils
import com.telriren.easyfoto.effect2.FaceBeautyEffect as RtEffectProxy
import com.telriren.fotoeditor.utils.opengl.FBOEntity
import app.beauty.prefs.CameraConfig2
import com.renvozo.global.billing.util.AppContext
import java.util.HashMap
import java.util.LinkedList

open class OneTouchBeautyProcessor: BaseEffectProcessor() {

    companion object {
        const val RT_CONFIG_PATH = "rt_effect_config/configuration_auto_beauty_v11.plist"
    }

    private val renderProxies = LinkedList<BaseRenderProxy>()

    lateinit var arRenderProxy: ArRenderProxy
    lateinit var rtEfRenderProxy: RtEffectProxy


    /**
     * The setter reads both lateinit proxies, so assigning it before onGlResourceInit throws
     * UninitializedPropertyAccessException.
     */
    var effectAlpha = 0f
    set(value) {
        field = value
        applyEffectAlpha(value)
    }

    private fun applyEffectAlpha(percentage: Float) {
        val anattaParameter = rtEfRenderProxy.rtEffectRender.anattaParameter
        // Any strength above 0 turns the effects on, while 0 or a negative value turns them off
        // and still writes the scaled alphas.
        val enable = percentage > 0f
        val params = SimpleBeautyParams
        anattaParameter.blurSwitch = enable
        anattaParameter.blurAlpha = getParams(params.blur, percentage)
        anattaParameter.faceColorSwitch = enable
        anattaParameter.faceColorAlpha = getParams(params.faceColor, percentage)
        anattaParameter.sharpenSwitch = enable
        anattaParameter.sharpenAlpha = getParams(params.sharpen, percentage)
        anattaParameter.laughLineSwitch = enable
        anattaParameter.laughLineAlpha = getParams(params.laughLine, percentage)
        anattaParameter.shadowLightSwitch = enable
        anattaParameter.shadowLightAlpha = getParams(params.shadowLight, percentage)
        anattaParameter.brightEyeSwitch = enable
        anattaParameter.brightEyeAlpha = getParams(params.brightEye, percentage)
        anattaParameter.removePouchSwitch = enable
        anattaParameter.removePouchAlpha = getParams(params.removePouch, percentage)
        anattaParameter.whiteTeethSwitch = enable
        anattaParameter.whiteTeethAlpha = getParams(params.whiteTeeth, percentage)
        // Auto contrast is switched on even at strength 0, and only its alpha drops to 0.
        anattaParameter.autoContrastSwitch = true
        anattaParameter.autoContrastAlpha = getParams(params.autoContrast, percentage)
        anattaParameter.tearTroughSwitch = enable
        anattaParameter.tearTroughAlpha = getParams(params.tearTrough, percentage)
        //祛斑祛痘
        val fleckFlaw = CameraConfig2.isFleckFlawEnabled(AppContext.getContext())
        anattaParameter.fleckFlawSwitch = fleckFlaw && enable

        // The alphas and switches above reach the renderer only through this flush, so it must
        // come after every assignment.
        rtEfRenderProxy.rtEffectRender.flushAnattaParameter()

        // The sticker module gets the unscaled strength, unlike the beauty alphas.
        arRenderProxy.stickerModule.setDefaultLevel(percentage)
    }

    private fun initArRenderProxy(): ArRenderProxy {
        val renderer = ArRenderProxy()
            .addModule(MakeupEffect())

        // The map holds one entry, the simple beauty parameter set, and the task applies it
        // asynchronously.
        val parms = HashMap<Int, MakeupParam>(4)
        parms[148] = ArParamUtils.simpleBeautyParam()
        renderer.createTask()
            .setParams(parms)
            .applyAsync()

        renderer.setFaceFlag(true)
        arRenderProxy = renderer
        return renderer
    }

    /**
     * Multi-face mode is off, and the proxy is stored so that applyEffectAlpha can reach its
     * renderer.
     */
    private fun initRtEffectProxy(): RtEffectProxy {
        val proxy = RtEffectProxy(RT_CONFIG_PATH)
        proxy.multiFaceEnabled = false
        rtEfRenderProxy = proxy
        return proxy
    }


    override fun render(disFBO: FBOEntity) {
        requestRenderWith(srcFBOEntity, disFBO, renderProxies)
    }

    /**
     * The real-time proxy is added before the AR proxy, and onPrepare is called on both only after
     * both are in the list.
     */
    override fun onGlResourceInit() {
        super.onGlResourceInit()
        renderProxies.add(initRtEffectProxy())
        renderProxies.add(initArRenderProxy())
        renderProxies.forEach { it.onPrepare() }
    }

    override fun onGlResourceRelease() {
        super.onGlResourceRelease()
        renderProxies.forEach { it.release() }

    }


    /**
     * Serves only as a holder for the integer ids that getParams switches on, from 1 to 11.
     */
    @Target(AnnotationTarget.TYPE)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class SimpleBeautyParams {
        companion object{
            var blur: Int = 1
            var faceColor: Int = 2
            var sharpen: Int = 3
            var laughLine: Int = 4
            var shadowLight: Int = 5
            var brightEye: Int = 6
            var removePouch: Int = 7
            var whiteTeeth: Int = 8
            var autoContrast: Int = 9
            var tearTrough: Int = 10
            var fleckFlaw: Int = 11
        }
    }


    /**
     * Scales the strength by a fixed factor per effect id. At 0.5, faceColor gives 0.14 and
     * sharpen gives 0.175. Ids with no branch of their own, such as tearTrough, fall through to
     * the unscaled value.
     */
    private fun getParams(type:Int, percent: Float): Float {
        return when(type){
            // Blur first goes through the smoothing curve, so 0.5 becomes 0.7 and then 0.56, and
            // 1.0 caps at 0.8.
            SimpleBeautyParams.blur ->{
                getSmoothMapValue(percent) * 0.8F
            }
            SimpleBeautyParams.faceColor ->{
                percent * 0.28f
            }
            SimpleBeautyParams.sharpen ->{
                percent * 0.35f
            }
            SimpleBeautyParams.laughLine ->{
                percent * 0.6f
            }
            SimpleBeautyParams.shadowLight ->{
                percent * 0.5f
            }
            SimpleBeautyParams.brightEye ->{
                percent * 0.65f
            }
            SimpleBeautyParams.removePouch ->{
                percent * 1.0f
            }
            SimpleBeautyParams.whiteTeeth ->{
                percent * 0.7f
            }
            SimpleBeautyParams.autoContrast ->{
                percent * 1.0f
            }
            else ->{ percent * 1.0f }
        }
    }

    /**
     * A two-part linear curve that is steeper below 0.5 (times 1.4) and flatter above it (0.6x +
     * 0.4). Both parts give 0.7 at 0.5 and 1.0 at 1, and values above 1 pass through unchanged.
     * Subclasses may override it to change only the blur response.
     */
    open fun getSmoothMapValue(oriValue: Float): Float{
        var value = oriValue
        if (oriValue <= 0.5f) {
            value = oriValue * 1.4f
        } else if (oriValue <= 1f) {
            value = oriValue * 0.6f + 0.4f
        }
        return value
    }
}
