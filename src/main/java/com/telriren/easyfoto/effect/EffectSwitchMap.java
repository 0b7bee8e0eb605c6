/*
 * Builds two lookup tables, both indexed by ordinal(). The first labels sixteen SubModuleEnum
 * constants 1 to 16 and covers beauty and AI modules alike. The second labels Particle, the only
 * UnCuringEffectEnum constant listed, as 1. Any constant not listed reads 0, since a new int array
 * starts zeroed.
 */
package com.telriren.easyfoto.effect;

import com.telriren.easyfoto.sub.SubModuleEnum;
import com.telriren.easyfoto.sub.UnCuringEffectEnum;

public final class EffectSwitchMap {
    /**
     * The numbering differs from the other tables: Smooth is 2 here but 1 in
     * BeautyModuleSwitchMap, and AiEnhance is 14 here but 1 in AiToolSwitchMap.
     */
    public static final int[] $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum = new int[SubModuleEnum.values().length];
    /**
     * It has no initializer; the static block assigns it once, after the SubModuleEnum table is
     * filled.
     */
    public static final int[] $SwitchMap$com$telriren$easyfoto$sub$UnCuringEffectEnum;

    static {
        // OneKeyBeauty appears in no other table in these files.
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.OneKeyBeauty.ordinal()] = 1;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.Smooth.ordinal()] = 2;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.Acne.ordinal()] = 3;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.Slim.ordinal()] = 4;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.Countouring.ordinal()] = 5;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.EyeEnlarge.ordinal()] = 6;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.EyeBrightness.ordinal()] = 7;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.DarkCircles.ordinal()] = 8;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.TeethWhiten.ordinal()] = 9;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.NoseSwing.ordinal()] = 10;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.RemoveWrinkle.ordinal()] = 11;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.Relight.ordinal()] = 12;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.GaldaRix.ordinal()] = 13;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.AiEnhance.ordinal()] = 14;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.EliminationPen.ordinal()] = 15;
        // Shrink appears in no other table in these files.
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.Shrink.ordinal()] = 16;
        $SwitchMap$com$telriren$easyfoto$sub$UnCuringEffectEnum = new int[UnCuringEffectEnum.values().length];
        // Every other UnCuringEffectEnum constant reads 0 in this table.
        $SwitchMap$com$telriren$easyfoto$sub$UnCuringEffectEnum[UnCuringEffectEnum.Particle.ordinal()] = 1;
    }
}
