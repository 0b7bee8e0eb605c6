/*
 * Gives Edit, Beauty and Ideas of SubTabEnum the labels 1, 2 and 3, indexed by ordinal(). Any
 * other constant reads 0, the starting value of an int array slot.
 */
package com.telriren.easyfoto;

import com.telriren.easyfoto.sub.SubTabEnum;

public final class SubTabSwitchMap {
    public static final int[] $SwitchMap$com$telriren$easyfoto$sub$SubTabEnum = new int[SubTabEnum.values().length];

    static {
        $SwitchMap$com$telriren$easyfoto$sub$SubTabEnum[SubTabEnum.Edit.ordinal()] = 1;
        $SwitchMap$com$telriren$easyfoto$sub$SubTabEnum[SubTabEnum.Beauty.ordinal()] = 2;
        $SwitchMap$com$telriren$easyfoto$sub$SubTabEnum[SubTabEnum.Ideas.ordinal()] = 3;
    }
}
