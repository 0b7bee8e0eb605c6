/*
 * Lists the adjustment effects. Each entry ties a SubModuleEnum entry to the render class that
 * applies it, a subtype of RecognizeProcessor imported as BaseRenderProxy. It also carries an
 * integer id and a bothWay flag that defaults to false.
 */
package com.telriren.easyfoto.sub

import com.elrovio.camera.effect.RecognizeProcessor as BaseRenderProxy
import com.telriren.easyfoto.effect2.ShadowEffect
import com.telriren.easyfoto.effect2.SaturationEffect
import com.telriren.easyfoto.effect2.SharpnessEffect
import com.telriren.easyfoto.effect2.StudioBrightnessFilter
import com.telriren.easyfoto.effect2.StudioComparisonFilter
import com.telriren.easyfoto.effect2.StudioDarkVignetteFilter
import com.telriren.easyfoto.effect2.StudioFadeFilter
import com.telriren.easyfoto.effect2.StudioHighlightFilter
import com.telriren.easyfoto.effect2.StudioTemperatureFilter
import com.telriren.easyfoto.effect2.StudioVignetteFilter
import com.telriren.easyfoto.effect2.UnCuringParticleEffect

enum class UnCuringEffectEnum(
    var id: Int,
    val functionEnum: SubModuleEnum,
    val fgClass: Class<out BaseRenderProxy>?,
    val bothWay:Boolean=false
) {

    Brightness(0, SubModuleEnum.Brightness, StudioBrightnessFilter::class.java,true),
    Comparison(1, SubModuleEnum.Contrast, StudioComparisonFilter::class.java,true),
    Definition(1, SubModuleEnum.Definition, SharpnessEffect::class.java),
    Saturation(2, SubModuleEnum.Saturation, SaturationEffect::class.java,true),
    ColorTemperature(2, SubModuleEnum.ColorTemperature, StudioTemperatureFilter::class.java,true),
    FillLight(2, SubModuleEnum.FillLight, StudioDarkVignetteFilter::class.java,true),
    HighLight(2, SubModuleEnum.Highlight, StudioHighlightFilter::class.java,true),
    Shadow(2, SubModuleEnum.Shadow, ShadowEffect::class.java,true),
    Fade(2, SubModuleEnum.FadeColor, StudioFadeFilter::class.java),
    Vignette(2, SubModuleEnum.Halation, StudioVignetteFilter::class.java,true),
    Particle(2, SubModuleEnum.Particle, UnCuringParticleEffect::class.java),

}
