/*
 * Holds a table sized to the number of BottomFunction constants in which only AR gets case 1, and
 * every other constant stays 0, so a switch can branch on AR alone.
 */
package com.telriren.twocamera.onefoto.cover.transaction;

import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunction;

public final class BottomFunctionSwitchMap {
    // Maps BottomFunction ordinals to switch case indexes
    public static final int[] $SwitchMap$com$telriren$twocamera$onefoto$cover$bottomFunction$BottomFunction = new int[BottomFunction.values().length];

    static {
        $SwitchMap$com$telriren$twocamera$onefoto$cover$bottomFunction$BottomFunction[BottomFunction.AR.ordinal()] = 1;
    }
}
