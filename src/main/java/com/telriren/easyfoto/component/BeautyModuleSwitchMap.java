/*
 * Gives thirteen beauty modules of SubModuleEnum the labels 1 to 13 in the order listed, indexed
 * by ordinal(). Modules not listed here, such as AiEnhance or OneKeyBeauty, read 0.
 */
package com.telriren.easyfoto.component;

import com.telriren.easyfoto.sub.SubModuleEnum;

public final class BeautyModuleSwitchMap {
    /**
     * Labels are tied to constants, not to their positions, so reordering SubModuleEnum keeps
     * every label; a new constant adds a slot that reads 0.
     */
    public static final int[] $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum = new int[SubModuleEnum.values().length];

    static {
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.Smooth.ordinal()] = 1;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.Tones.ordinal()] = 2;
        // Labels only compare within one table: Remold is 3 here, while EliminationPen is 3 in
        // AiToolSwitchMap.
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.Remold.ordinal()] = 3;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.Acne.ordinal()] = 4;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.RemoveWrinkle.ordinal()] = 5;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.Slim.ordinal()] = 6;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.Countouring.ordinal()] = 7;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.BodyShape.ordinal()] = 8;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.EyeEnlarge.ordinal()] = 9;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.NoseSwing.ordinal()] = 10;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.EyeBrightness.ordinal()] = 11;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.DarkCircles.ordinal()] = 12;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.TeethWhiten.ordinal()] = 13;
    }
}
