/*
 * Gives each of twenty-two RemoldEnum constants a label from 1 to 22 in the order listed, indexed
 * by ordinal(). MouthThick takes 1, while the other mouth constants take 20 to 22. Any RemoldEnum
 * constant not listed reads 0.
 */
package com.telriren.easyfoto.effect2;

import com.telriren.easyfoto.effect.remold.RemoldEnum;

public final class RemoldSwitchMap {
    /**
     * Sized from values().length at class load. Labels follow constants, so reordering RemoldEnum
     * keeps every label.
     */
    public static final int[] $SwitchMap$com$telriren$easyfoto$effect$remold$RemoldEnum = new int[RemoldEnum.values().length];

    static {
        // For example, indexing with RemoldEnum.Chin.ordinal() reads the slot set to 6 below,
        // wherever Chin sits in the enum.
        $SwitchMap$com$telriren$easyfoto$effect$remold$RemoldEnum[RemoldEnum.MouthThick.ordinal()] = 1;
        $SwitchMap$com$telriren$easyfoto$effect$remold$RemoldEnum[RemoldEnum.SlimFace.ordinal()] = 2;
        $SwitchMap$com$telriren$easyfoto$effect$remold$RemoldEnum[RemoldEnum.FaceWidth.ordinal()] = 3;
        $SwitchMap$com$telriren$easyfoto$effect$remold$RemoldEnum[RemoldEnum.JawReduction.ordinal()] = 4;
        $SwitchMap$com$telriren$easyfoto$effect$remold$RemoldEnum[RemoldEnum.BottomHalfOfFace.ordinal()] = 5;
        $SwitchMap$com$telriren$easyfoto$effect$remold$RemoldEnum[RemoldEnum.Chin.ordinal()] = 6;
        $SwitchMap$com$telriren$easyfoto$effect$remold$RemoldEnum[RemoldEnum.HairLine.ordinal()] = 7;
        // EyeEnlarge and NoseSwing here are RemoldEnum constants, separate from the SubModuleEnum
        // constants of the same names in other tables.
        $SwitchMap$com$telriren$easyfoto$effect$remold$RemoldEnum[RemoldEnum.EyeEnlarge.ordinal()] = 8;
        $SwitchMap$com$telriren$easyfoto$effect$remold$RemoldEnum[RemoldEnum.EyeHeight.ordinal()] = 9;
        $SwitchMap$com$telriren$easyfoto$effect$remold$RemoldEnum[RemoldEnum.EyeWidth.ordinal()] = 10;
        $SwitchMap$com$telriren$easyfoto$effect$remold$RemoldEnum[RemoldEnum.EyeAngle.ordinal()] = 11;
        // The brow constants take 12 to 14 and the nose constants 15 to 19, so each group keeps a
        // run of labels.
        $SwitchMap$com$telriren$easyfoto$effect$remold$RemoldEnum[RemoldEnum.EyeBrowHeight.ordinal()] = 12;
        $SwitchMap$com$telriren$easyfoto$effect$remold$RemoldEnum[RemoldEnum.EyeBrowAngle.ordinal()] = 13;
        $SwitchMap$com$telriren$easyfoto$effect$remold$RemoldEnum[RemoldEnum.EyeBrowSize.ordinal()] = 14;
        $SwitchMap$com$telriren$easyfoto$effect$remold$RemoldEnum[RemoldEnum.NoseSize.ordinal()] = 15;
        $SwitchMap$com$telriren$easyfoto$effect$remold$RemoldEnum[RemoldEnum.NoseHeight.ordinal()] = 16;
        $SwitchMap$com$telriren$easyfoto$effect$remold$RemoldEnum[RemoldEnum.NoseSwing.ordinal()] = 17;
        $SwitchMap$com$telriren$easyfoto$effect$remold$RemoldEnum[RemoldEnum.NoseBridge.ordinal()] = 18;
        $SwitchMap$com$telriren$easyfoto$effect$remold$RemoldEnum[RemoldEnum.NoseTip.ordinal()] = 19;
        $SwitchMap$com$telriren$easyfoto$effect$remold$RemoldEnum[RemoldEnum.MouthSize.ordinal()] = 20;
        $SwitchMap$com$telriren$easyfoto$effect$remold$RemoldEnum[RemoldEnum.Smile.ordinal()] = 21;
        // MouthHeight takes 22, the highest label, so no slot in this table holds more than 22.
        $SwitchMap$com$telriren$easyfoto$effect$remold$RemoldEnum[RemoldEnum.MouthHeight.ordinal()] = 22;
    }
}
