/*
 * Maps AiEnhance, GaldaRix, EliminationPen, Relight and RemoveWrinkle of SubModuleEnum to labels 1
 * to 5 by ordinal(). Any module not listed reads 0. It has the same contents as
 * AiToolAltSwitchMap.
 */
package com.telriren.easyfoto.component;

import com.telriren.easyfoto.sub.SubModuleEnum;

public final class AiToolSwitchMap {
    /**
     * Sized from values().length at class load, so an added module gets a slot that reads 0.
     */
    public static final int[] $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum = new int[SubModuleEnum.values().length];

    static {
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.AiEnhance.ordinal()] = 1;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.GaldaRix.ordinal()] = 2;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.EliminationPen.ordinal()] = 3;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.Relight.ordinal()] = 4;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.RemoveWrinkle.ordinal()] = 5;
    }
}
