/*
 * Applies face reshaping through two parts held inside a composite effect. A face-lift makeup
 * renderer handles most face, eye, nose and mouth sliders, and a tune processor handles the
 * eyebrow sliders. onPrepare loads the default reshaping material asynchronously.
 * applyRemoldParams then sends each RemoldEntity value to whichever part owns that feature.
 */
package com.telriren.easyfoto.effect2

import android.util.SparseArray
import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils
import com.elrovio.camera.effect.MakeupRenderer
import com.elrovio.camera.ar.tracking.FaceLiftEffect
import com.elrovio.camera.param.MakeupParam
import com.renvozo.core.openglEffect.MTTuneEffectParam
import com.telriren.easyfoto.effect.remold.RemoldEntity
import com.telriren.easyfoto.effect.remold.RemoldEnum
import com.telriren.fotoeditor.utils.opengl.TuneEffectProcessor

class RemoldProxy : CompositeEffect() {



    /**
     * 用于专门处理美型的组件
     */
    private val arRenderProxy = MakeupRenderer().addModule(FaceLiftEffect())
    /**
     * 用于眉毛美型的组件
     */
    private val effectProcessor = TuneEffectProcessor()

    override fun onPrepare() {
        super.onPrepare()
        //还原美型参数
        val paramMap=HashMap<Int,MakeupParam>(8).apply {
            put(12,ArMaterialUtils.createRemoldParam())

        }
        // The task is applied asynchronously, so this call can return before the parameters are
        // active.
        arRenderProxy.createTask()
            .setParams(paramMap)
            .applyAsync()
    }



    fun applyRemoldParams(params: SparseArray<RemoldEntity>) {

        // The loop goes over SparseArray entries by position, not by key. Each entry is sent on
        // its own, and a later entry for the same feature overwrites an earlier one.
        for (index in 0 until params.size()) {
            val entity = params.valueAt(index)
            // Each enum value goes to one face-shape parameter or tune parameter, with the entity
            // value passed through unchanged. The exception is MouthSize, which is negated. Any
            // enum value not listed here falls into the empty else branch and is ignored.
            when (entity.remoldEnum) {
                //美颜处理
                RemoldEnum.MouthThick -> arRenderProxy.effectModule.setFaceShapeParam(4188, entity.value)
                RemoldEnum.SlimFace -> arRenderProxy.effectModule.setFaceShapeParam(0, entity.value)
                RemoldEnum.FaceWidth -> arRenderProxy.effectModule.setFaceShapeParam(4125, entity.value)
                RemoldEnum.JawReduction -> arRenderProxy.effectModule.setFaceShapeParam(4170, entity.value)
                RemoldEnum.BottomHalfOfFace -> arRenderProxy.effectModule.setFaceShapeParam(4186, entity.value)
                RemoldEnum.Chin -> arRenderProxy.effectModule.setFaceShapeParam(1, entity.value)
                RemoldEnum.HairLine -> arRenderProxy.effectModule.setFaceShapeParam(4114, entity.value)
                RemoldEnum.EyeEnlarge -> arRenderProxy.effectModule.setFaceShapeParam(4097, entity.value)
                RemoldEnum.EyeHeight -> arRenderProxy.effectModule.setFaceShapeParam(4176, entity.value)
                RemoldEnum.EyeWidth -> arRenderProxy.effectModule.setFaceShapeParam(4109, entity.value)
                RemoldEnum.EyeAngle -> arRenderProxy.effectModule.setFaceShapeParam(4178, entity.value)
                // The three eyebrow sliders go to TuneEffectProcessor, not to the face-lift
                // module.
                RemoldEnum.EyeBrowHeight -> effectProcessor.setTuneParam(
                    MTTuneEffectParam.EyeBrowHeight,
                    entity.value
                )
                RemoldEnum.EyeBrowAngle -> effectProcessor.setTuneParam(
                    MTTuneEffectParam.EyeBrowTilt,
                    entity.value
                )
                RemoldEnum.EyeBrowSize -> effectProcessor.setTuneParam(
                    MTTuneEffectParam.EyeBrowThick,
                    entity.value
                )
                RemoldEnum.NoseSize -> arRenderProxy.effectModule.setFaceShapeParam(4100, entity.value)
                RemoldEnum.NoseHeight -> arRenderProxy.effectModule.setFaceShapeParam(4111, entity.value)
                RemoldEnum.NoseSwing -> arRenderProxy.effectModule.setFaceShapeParam(4131, entity.value)
                RemoldEnum.NoseBridge -> arRenderProxy.effectModule.setFaceShapeParam(4158, entity.value)
                RemoldEnum.NoseTip -> arRenderProxy.effectModule.setFaceShapeParam(4159, entity.value)
                // The value is sent with its sign flipped; for example, a value of 0.3 becomes
                // -0.3.
                RemoldEnum.MouthSize -> arRenderProxy.effectModule.setFaceShapeParam(4101, -entity.value)
                // The smile value goes to the face-lift smile slider (flag 4187).
                RemoldEnum.Smile -> {
                    arRenderProxy.effectModule.setFaceShapeParam(4187, entity.value)
                }
                RemoldEnum.MouthHeight -> arRenderProxy.effectModule.setFaceShapeParam(4157, entity.value)
                else -> {
                }
            }
        }
    }

    /**
     * This block must stay below both property declarations, because Kotlin runs initializers in
     * source order. It adds the face-lift renderer to the composite's effects first, then the
     * eyebrow processor.
     */
    init {
        effects.run {
            add(arRenderProxy)
            add(effectProcessor)
        }
    }

}
