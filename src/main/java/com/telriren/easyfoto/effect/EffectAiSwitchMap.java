/*
 * Builds both tables once, in the static block, and fills the first before the second is created.
 * Any constant not listed in a table reads 0. The second table holds the same five pairs as
 * AiToolSwitchMap.
 */
package com.telriren.easyfoto.effect;

import com.telriren.easyfoto.sub.SubModuleEnum;

/**
 * Two tables over SubModuleEnum that share labels 1 to 3 for AiEnhance, GaldaRix and
 * EliminationPen.
 */
public final class EffectAiSwitchMap {
    public static final int[] $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum = new int[SubModuleEnum.values().length];
    /**
     * It has no initializer, so the static block must assign it exactly once, as Java requires for
     * a final static field.
     */
    public static final int[] $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum$;

    static {
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.AiEnhance.ordinal()] = 1;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.GaldaRix.ordinal()] = 2;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum[SubModuleEnum.EliminationPen.ordinal()] = 3;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum$ = new int[SubModuleEnum.values().length];
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum$[SubModuleEnum.AiEnhance.ordinal()] = 1;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum$[SubModuleEnum.GaldaRix.ordinal()] = 2;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum$[SubModuleEnum.EliminationPen.ordinal()] = 3;
        // Relight and RemoveWrinkle appear only in this second table, so both read 0 in the first.
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum$[SubModuleEnum.Relight.ordinal()] = 4;
        $SwitchMap$com$telriren$easyfoto$sub$SubModuleEnum$[SubModuleEnum.RemoveWrinkle.ordinal()] = 5;
    }
}
