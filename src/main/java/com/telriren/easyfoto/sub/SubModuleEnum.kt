package com.telriren.easyfoto.sub

import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.renvozo.global.billing.util.AppContext
import com.telriren.easyfoto.doodle.DoodleFragment
import com.telriren.easyfoto.function.AcneFragment
import com.telriren.easyfoto.function.BaseSubFragment
import com.telriren.easyfoto.function.BrightenEyesFragment
import com.telriren.easyfoto.function.DarkCircleFragment
import com.telriren.easyfoto.function.DispersionFragment
import com.telriren.easyfoto.function.EliminateFragment
import com.telriren.easyfoto.function.EyeEnlargeFragment
import com.telriren.easyfoto.function.FrameFragment
import com.telriren.easyfoto.function.GaldaRixFragment
import com.telriren.easyfoto.function.MosaicFragment
import com.telriren.easyfoto.function.RelightFragment
import com.telriren.easyfoto.function.RemoveWrinkleFragment
import com.telriren.easyfoto.function.SlimFragment
import com.telriren.easyfoto.function.SmoothFragment
import com.telriren.easyfoto.function.TeethWhiteFragment
import com.telriren.easyfoto.function.bodyshape.BodyShapeFragment
import com.telriren.easyfoto.function.composition.CropRotateFragment
import com.telriren.easyfoto.function.defocus.DeFocusFragment
import com.telriren.easyfoto.function.makeup.StudioMakeupFragment
import com.telriren.easyfoto.function.remold.RemoldFragment
import com.telriren.easyfoto.sticker.StickerFragment

/**
 * 图片编辑页的子功能：id、名称、图标、统计名与打开它的 Fragment。
 * A module without a fragment class does not open (the tone adjustments of the Edit tab run
 * through UnCuringEffectEnum instead).
 */
enum class SubModuleEnum(
    val id: Int,
    var titleId: Int,
    val iconFontRes: Int,
    val drawableRes: Int,
    val statisticName: String,
    val fragmentClass: Class<out BaseSubFragment<*>>?
) {
    Crop(101, R.string.studio_module_crop, 0, R.drawable.ic_studio_sub_module, "裁剪", CropRotateFragment::class.java),
    Rotate(102, R.string.studio_module_rotate, 0, R.drawable.ic_studio_sub_module, "旋转", CropRotateFragment::class.java),
    AiEnhance(103, R.string.studio_module_ai_enhance, 0, R.drawable.ic_studio_sub_module, "AI画质增强", null),
    DeFocus(104, R.string.studio_module_defocus, 0, R.drawable.ic_studio_sub_module, "柔焦", DeFocusFragment::class.java),
    Brightness(111, R.string.studio_module_brightness, 0, R.drawable.ic_studio_sub_module, "亮度", null),
    Contrast(112, R.string.studio_module_contrast, 0, R.drawable.ic_studio_sub_module, "对比度", null),
    Definition(113, R.string.studio_module_definition, 0, R.drawable.ic_studio_sub_module, "清晰度", null),
    Saturation(114, R.string.studio_module_saturation, 0, R.drawable.ic_studio_sub_module, "饱和度", null),
    ColorTemperature(115, R.string.studio_module_color_temperature, 0, R.drawable.ic_studio_sub_module, "色温", null),
    FillLight(116, R.string.studio_module_fill_light, 0, R.drawable.ic_studio_sub_module, "暗角补光", null),
    Highlight(117, R.string.studio_module_highlight, 0, R.drawable.ic_studio_sub_module, "高光", null),
    Shadow(118, R.string.studio_module_shadow, 0, R.drawable.ic_studio_sub_module, "阴影", null),
    FadeColor(119, R.string.studio_module_fade_color, 0, R.drawable.ic_studio_sub_module, "褪色", null),
    Halation(120, R.string.studio_module_halation, 0, R.drawable.ic_studio_sub_module, "暗角", null),
    Particle(121, R.string.studio_module_particle, 0, R.drawable.ic_studio_sub_module, "颗粒", null),
    OneKeyBeauty(201, R.string.studio_module_one_key_beauty, 0, R.drawable.ic_studio_sub_module, "一键美颜", null),
    Remold(202, R.string.studio_module_remold, 0, R.drawable.ic_studio_sub_module, "美型", RemoldFragment::class.java),
    Makeup(203, R.string.studio_module_makeup, 0, R.drawable.ic_studio_sub_module, "美妆", StudioMakeupFragment::class.java),
    Slim(204, R.string.studio_module_slim, 0, R.drawable.ic_studio_sub_module, "瘦脸", SlimFragment::class.java),
    Tones(205, R.string.studio_module_tones, 0, R.drawable.ic_studio_sub_module, "肤色", null),
    Smooth(206, R.string.studio_module_smooth, 0, R.drawable.ic_studio_sub_module, "磨皮", SmoothFragment::class.java),
    Shrink(207, R.string.studio_module_shrink, 0, R.drawable.ic_studio_sub_module, "小头", null),
    EyeEnlarge(208, R.string.studio_module_eye_enlarge, 0, R.drawable.ic_studio_sub_module, "大眼", EyeEnlargeFragment::class.java),
    Acne(209, R.string.studio_module_acne, 0, R.drawable.ic_studio_sub_module, "祛痘", AcneFragment::class.java),
    Countouring(210, R.string.studio_module_contouring, 0, R.drawable.ic_studio_sub_module, "立体", null),
    NoseSwing(211, R.string.studio_module_nose_swing, 0, R.drawable.ic_studio_sub_module, "瘦鼻", null),
    BodyShape(212, R.string.studio_module_body_shape, 0, R.drawable.ic_studio_sub_module, "美体", BodyShapeFragment::class.java),
    Taller(213, R.string.studio_module_taller, 0, R.drawable.ic_studio_sub_module, "增高", null),
    DarkCircles(214, R.string.studio_module_dark_circles, 0, R.drawable.ic_studio_sub_module, "黑眼圈", DarkCircleFragment::class.java),
    EyeBrightness(215, R.string.studio_module_eye_brightness, 0, R.drawable.ic_studio_sub_module, "亮眼", BrightenEyesFragment::class.java),
    TeethWhiten(216, R.string.studio_module_teeth_whiten, 0, R.drawable.ic_studio_sub_module, "美白牙齿", TeethWhiteFragment::class.java),
    GaldaRix(217, R.string.studio_module_galda_rix, 0, R.drawable.ic_studio_sub_module, "AI美颜", GaldaRixFragment::class.java),
    Relight(218, R.string.studio_module_relight, 0, R.drawable.ic_studio_sub_module, "补光", RelightFragment::class.java),
    RemoveWrinkle(219, R.string.studio_module_remove_wrinkle, 0, R.drawable.ic_studio_sub_module, "祛皱", RemoveWrinkleFragment::class.java),
    Filter(239, R.string.studio_module_filter, 0, R.drawable.ic_studio_sub_module, "滤镜", StudioBeautyFilterFragment::class.java),
    Decoration(301, R.string.studio_module_decoration, 0, R.drawable.ic_studio_sub_module, "贴纸", StickerFragment::class.java),
    Doodle(302, R.string.studio_module_doodle, 0, R.drawable.ic_studio_sub_module, "涂鸦笔", DoodleFragment::class.java),
    Frame(303, R.string.studio_module_frame, 0, R.drawable.ic_studio_sub_module, "边框", FrameFragment::class.java),
    EliminationPen(304, R.string.studio_module_elimination_pen, 0, R.drawable.ic_studio_sub_module, "消除笔", EliminateFragment::class.java),
    MosaicPen(305, R.string.studio_module_mosaic_pen, 0, R.drawable.ic_studio_sub_module, "马赛克", MosaicFragment::class.java),
    Dispersion(306, R.string.studio_module_dispersion, 0, R.drawable.ic_studio_sub_module, "碎片", DispersionFragment::class.java),
    Magic(307, R.string.studio_module_magic, 0, R.drawable.ic_studio_sub_module, "魔法笔", DoodleFragment::class.java);

    /**
     * The shown name, in the app's language.
     */
    val moduleName: String
        get() = AppContext.getContext().getString(titleId)

    companion object {
        /**
         * Modules that run on the server, so they need a network connection.
         */
        private val networkModules = arrayListOf(AiEnhance, GaldaRix)

        /**
         * Modules that only work on a detected face.
         */
        private val faceModules = arrayListOf(OneKeyBeauty, Remold, Makeup, Shrink, Countouring, NoseSwing, GaldaRix, RemoveWrinkle)

        /**
         * Modules of the paid subscription.
         */
        private val vipModules = arrayListOf(GaldaRix, Remold, Relight, RemoveWrinkle, BodyShape, EliminationPen, Dispersion)

        @JvmStatic
        fun b(): List<SubModuleEnum> = networkModules

        @JvmStatic
        fun c(): List<SubModuleEnum> = faceModules

        @JvmStatic
        fun getVipModules(): List<SubModuleEnum> = vipModules
    }
}
