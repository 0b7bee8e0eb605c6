package com.telriren.filters.data;

import app.beauty.prefs.BeautyPrefs;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.global.billing.util.AppContext;

/**
 * The beauty modules that BeautyConfig lists, with the studio module id as their type and the
 * same titles and icons as the studio's modules. An icon font of 0 means the drawable is shown.
 */
public enum BeautySubModuleEnum {
    Acne(209, R.string.studio_module_acne, 0, R.drawable.ic_studio_sub_module),
    AiEnhance(103, R.string.studio_module_ai_enhance, 0, R.drawable.ic_studio_sub_module),
    Brightness(111, R.string.studio_module_brightness, 0, R.drawable.ic_studio_sub_module),
    ColorTemperature(115, R.string.studio_module_color_temperature, 0, R.drawable.ic_studio_sub_module),
    Contrast(112, R.string.studio_module_contrast, 0, R.drawable.ic_studio_sub_module),
    Countouring(210, R.string.studio_module_contouring, 0, R.drawable.ic_studio_sub_module),
    Crop(101, R.string.studio_module_crop, 0, R.drawable.ic_studio_sub_module),
    DarkCircles(214, R.string.studio_module_dark_circles, 0, R.drawable.ic_studio_sub_module),
    DeFocus(104, R.string.studio_module_defocus, 0, R.drawable.ic_studio_sub_module),
    Decoration(301, R.string.studio_module_decoration, 0, R.drawable.ic_studio_sub_module),
    Definition(113, R.string.studio_module_definition, 0, R.drawable.ic_studio_sub_module),
    Dispersion(306, R.string.studio_module_dispersion, 0, R.drawable.ic_studio_sub_module),
    EliminationPen(304, R.string.studio_module_elimination_pen, 0, R.drawable.ic_studio_sub_module),
    EyeBrightness(215, R.string.studio_module_eye_brightness, 0, R.drawable.ic_studio_sub_module),
    EyeEnlarge(208, R.string.studio_module_eye_enlarge, 0, R.drawable.ic_studio_sub_module),
    FadeColor(119, R.string.studio_module_fade_color, 0, R.drawable.ic_studio_sub_module),
    FillLight(116, R.string.studio_module_fill_light, 0, R.drawable.ic_studio_sub_module),
    Frame(303, R.string.studio_module_frame, 0, R.drawable.ic_studio_sub_module),
    GaldaRix(217, R.string.studio_module_galda_rix, 0, R.drawable.ic_studio_sub_module),
    Halation(120, R.string.studio_module_halation, 0, R.drawable.ic_studio_sub_module),
    HighLight(117, R.string.studio_module_highlight, 0, R.drawable.ic_studio_sub_module),
    Magic(307, R.string.studio_module_magic, 0, R.drawable.ic_studio_sub_module),
    MosaicPen(305, R.string.studio_module_mosaic_pen, 0, R.drawable.ic_studio_sub_module),
    NoseSwing(211, R.string.studio_module_nose_swing, 0, R.drawable.ic_studio_sub_module),
    OneKeyBeauty(201, R.string.studio_module_one_key_beauty, 0, R.drawable.ic_studio_sub_module),
    Particle(121, R.string.studio_module_particle, 0, R.drawable.ic_studio_sub_module),
    Relight(218, R.string.studio_module_relight, 0, R.drawable.ic_studio_sub_module),
    Remold(202, R.string.studio_module_remold, 0, R.drawable.ic_studio_sub_module),
    RemoveWrinkle(219, R.string.studio_module_remove_wrinkle, 0, R.drawable.ic_studio_sub_module),
    Rotate(102, R.string.studio_module_rotate, 0, R.drawable.ic_studio_sub_module),
    Saturation(114, R.string.studio_module_saturation, 0, R.drawable.ic_studio_sub_module),
    Shadow(118, R.string.studio_module_shadow, 0, R.drawable.ic_studio_sub_module),
    Shrink(207, R.string.studio_module_shrink, 0, R.drawable.ic_studio_sub_module),
    Slim(204, R.string.studio_module_slim, 0, R.drawable.ic_studio_sub_module),
    Smooth(206, R.string.studio_module_smooth, 0, R.drawable.ic_studio_sub_module),
    Taller(213, R.string.studio_module_taller, 0, R.drawable.ic_studio_sub_module),
    TeethWhiten(216, R.string.studio_module_teeth_whiten, 0, R.drawable.ic_studio_sub_module),
    Tones(205, R.string.studio_module_tones, 0, R.drawable.ic_studio_sub_module);

    private final int type;
    private int titleId;
    private final int iconFontId;
    private final int drawableId;

    BeautySubModuleEnum(int type, int titleId, int iconFontId, int drawableId) {
        this.type = type;
        this.titleId = titleId;
        this.iconFontId = iconFontId;
        this.drawableId = drawableId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public boolean isUseIconFontToShow() {
        return iconFontId != 0;
    }

    public int getIconFontId() {
        return iconFontId;
    }

    public int getDrawableId() {
        return drawableId;
    }

    /**
     * True until the module's "new" mark has been cleared.
     */
    public boolean isShowNewIcon() {
        return BeautyPrefs.isShowSubModuleNew(AppContext.getContext(), type);
    }

    public int getType() {
        return type;
    }
}
