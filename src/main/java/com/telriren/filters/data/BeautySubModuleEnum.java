package com.telriren.filters.data;

import app.beauty.prefs.BeautyPrefs;

import com.telriren.easyfoto.sub.SubModuleEnum;

/**
 * The beauty modules as the module lists of BeautyConfig name them; each stands for one studio
 * SubModuleEnum and shows its title and icon.
 */
public enum BeautySubModuleEnum {
    Acne(SubModuleEnum.Acne),
    AiEnhance(SubModuleEnum.AiEnhance),
    Brightness(SubModuleEnum.Brightness),
    ColorTemperature(SubModuleEnum.ColorTemperature),
    Contrast(SubModuleEnum.Contrast),
    Countouring(SubModuleEnum.Countouring),
    Crop(SubModuleEnum.Crop),
    DarkCircles(SubModuleEnum.DarkCircles),
    DeFocus(SubModuleEnum.DeFocus),
    Decoration(SubModuleEnum.Decoration),
    Definition(SubModuleEnum.Definition),
    Dispersion(SubModuleEnum.Dispersion),
    EliminationPen(SubModuleEnum.EliminationPen),
    EyeBrightness(SubModuleEnum.EyeBrightness),
    EyeEnlarge(SubModuleEnum.EyeEnlarge),
    FadeColor(SubModuleEnum.FadeColor),
    FillLight(SubModuleEnum.FillLight),
    Frame(SubModuleEnum.Frame),
    GaldaRix(SubModuleEnum.GaldaRix),
    Halation(SubModuleEnum.Halation),
    HighLight(SubModuleEnum.Highlight),
    Magic(SubModuleEnum.Magic),
    MosaicPen(SubModuleEnum.MosaicPen),
    NoseSwing(SubModuleEnum.NoseSwing),
    OneKeyBeauty(SubModuleEnum.OneKeyBeauty),
    Particle(SubModuleEnum.Particle),
    Relight(SubModuleEnum.Relight),
    Remold(SubModuleEnum.Remold),
    RemoveWrinkle(SubModuleEnum.RemoveWrinkle),
    Rotate(SubModuleEnum.Rotate),
    Saturation(SubModuleEnum.Saturation),
    Shadow(SubModuleEnum.Shadow),
    Shrink(SubModuleEnum.Shrink),
    Slim(SubModuleEnum.Slim),
    Smooth(SubModuleEnum.Smooth),
    Taller(SubModuleEnum.Taller),
    TeethWhiten(SubModuleEnum.TeethWhiten),
    Tones(SubModuleEnum.Tones);

    private final SubModuleEnum module;

    BeautySubModuleEnum(SubModuleEnum module) {
        this.module = module;
    }

    public int getTitleId() {
        return module.getTitleId();
    }

    public boolean isUseIconFontToShow() {
        return module.getIconFontRes() != 0;
    }

    public int getIconFontId() {
        return module.getIconFontRes();
    }

    public int getDrawableId() {
        return module.getDrawableRes();
    }

    public boolean isShowNewIcon() {
        return BeautyPrefs.isSubModuleNewTag(module);
    }

    /**
     * The studio module id.
     */
    public int getType() {
        return module.getId();
    }
}
