/*
 * Maps five SubModuleEnum modules, AiEnhance through RemoveWrinkle, to labels 1 to 5 by ordinal().
 * Every other module reads 0. It holds the same five pairs as AiToolSwitchMap.
 */
package com.telriren.easyfoto.component;

import com.telriren.easyfoto.sub.SubModuleEnum;

public final class AiToolAltSwitchMap {
    /**
     * Sized from values().length when the class loads, so every constant has a slot.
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
